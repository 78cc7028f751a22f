package app.ui;

import android.view.View;

import com.zenralio.randomnumber.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes clicks to the activity's generate with the clicked view. It holds the activity for
 * as long as the listener lives.
 */
public final class GenerateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GenerateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activity.generate(view);
    }
}
