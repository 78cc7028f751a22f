/*
 * Supplies a Parcelable creator for ExtendableSavedState that hands parcel reading, class loader
 * included, to that class's own CREATOR.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
        // Passes a null loader to the two-argument form.
        return createFromParcel(in, null);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        // The cast throws ClassCastException if CREATOR is not a ClassLoaderCreator.
        return ((Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR).createFromParcel(in, loader);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
