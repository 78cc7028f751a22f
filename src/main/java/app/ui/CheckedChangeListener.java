package app.ui;

import android.widget.CompoundButton;

import com.zenralio.randomnumber.MainActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public CheckedChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Any toggle, on or off, runs the no-repeat check. The new checked value is not looked at here.
        activity.checkNoRepeat();
    }
}
