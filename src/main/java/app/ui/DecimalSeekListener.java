package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zenralio.randomnumber.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DecimalSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public DecimalSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView decimalText = activity.findViewById(ViewIds.text_decimal_places_number);
        Intrinsics.checkNotNullExpressionValue(decimalText, "text_decimal_places_number");
        // Truncating cast: progress 0 shows 0, and progress 50 gives 4.5, shown as 4. Unlike the
        // quantity bar, this listener does not run the no-repeat check.
        decimalText.setText(String.valueOf((int) (progress * 0.09)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
