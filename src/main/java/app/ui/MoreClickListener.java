/*
 * A dialog-button listener that ignores which dialog and button fired it and has the held activity
 * start a VIEW intent for a market: search by publisher name.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenralio.randomnumber.MainActivity;

/** Opens the store's list of the maker's apps. */
public final class MoreClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uri.encode escapes the publisher name, so its space is sent as %20.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode("Example Studio"))));
    }
}
