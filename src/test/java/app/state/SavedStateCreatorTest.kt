/*
 * A Robolectric test writes an ExtendableSavedState holding a nested Bundle into a Parcel and
 * reads it back through SavedStateCreator, once with each createFromParcel overload, checking the
 * nested int survives.
 */
package app.state

import android.os.Bundle
import android.os.Parcel

import androidx.customview.view.AbsSavedState

import com.google.android.material.stateful.ExtendableSavedState

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedStateCreatorTest {
    @Test
    fun readsTheStateBackWithAndWithoutAClassLoader() {
        val state = ExtendableSavedState(AbsSavedState.EMPTY_STATE)
        state.extendableStates.put("form", Bundle().apply { putInt("quantity", 7) })
        // null selects the one-argument overload, while the test's own class loader drives the
        // two-argument one.
        for (loader in listOf(null, javaClass.classLoader)) {
            val parcel = Parcel.obtain()
            state.writeToParcel(parcel, 0)
            // Writing leaves the position at the end, so the parcel is rewound before reading.
            parcel.setDataPosition(0)
            val read = if (loader == null) SavedStateCreator().createFromParcel(parcel)
                       else SavedStateCreator().createFromParcel(parcel, loader)
            assertEquals(7, read.extendableStates["form"]!!.getInt("quantity"))
            parcel.recycle()
        }
    }
}
