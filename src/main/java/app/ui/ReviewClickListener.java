/*
 * A dialog-button listener that ignores its arguments and has the held activity start a VIEW
 * intent on a market: details URI for this app.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenralio.randomnumber.MainActivity;

/** Opens the app's own page in the store. */
public final class ReviewClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ReviewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The package name is read at click time and becomes the id parameter, so the page matches
        // the running app's package.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
