/*
 * Handles quantity seek bar moves by writing a count derived from the progress into the activity's
 * quantity text, then running the activity's no-repeat check.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zenralio.randomnumber.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QuantitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public QuantitySeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView qtyText = activity.findViewById(ViewIds.text_quantity_number);
        Intrinsics.checkNotNullExpressionValue(qtyText, "text_quantity_number");
        // Truncates, then adds one: progress 0 shows 1, and progress 50 gives about 49.5, cut to
        // 49 and shown as 50.
        qtyText.setText(String.valueOf((int) (progress * 0.99) + 1));
        // Runs on every progress change, from the user or from code, because fromUser is not
        // looked at.
        activity.checkNoRepeat();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
