package app.ui;

import android.view.View;

import com.zenralio.randomnumber.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes clicks to the activity's copyResult with the clicked view. It holds the activity for as
 * long as the listener lives.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CopyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.copyResult(view);
    }
}
