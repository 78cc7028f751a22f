/*
 * Robolectric tests drive MainActivity through its views: they fill the form with the synthetic
 * view properties, click the floating buttons and menu items, and check the result text,
 * clipboard, Snackbar and started intents. Each test gets a fresh activity, already resumed when
 * the controller field is built. Snackbar text is read only after idling the main looper, since it
 * appears once queued work runs.
 */
package com.zenralio.randomnumber

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView

import kotlinx.android.synthetic.main.activity_main.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * The two Int arguments are raw SeekBar progress, and the tests assert on the labels derived
     * from them.
     */
    private fun form(min: String, max: String, quantityProgress: Int, decimalProgress: Int = 0) {
        activity.edit_min.setText(min)
        activity.edit_max.setText(max)
        activity.seek_quantity.progress = quantityProgress
        activity.seek_decimal_places.progress = decimalProgress
    }

    /** The message of the Snackbar on screen, or null. */
    private fun snackbar(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // A missing Snackbar gives null here rather than an error.
        return activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()
    }

    private fun generate(): List<BigDecimal> {
        activity.fab_generate.performClick()
        // Results are joined by a comma and space, and an empty result would make BigDecimal
        // throw, so this helper suits only draws that succeed.
        return activity.text_result.text.split(", ").map { BigDecimal(it) }
    }

    @Test
    fun startsShowingTheForm() {
        assertEquals("0", activity.edit_min.text.toString())
        assertEquals("100", activity.edit_max.text.toString())
        assertEquals("1", activity.text_quantity_number.text.toString())
        assertEquals("0", activity.text_decimal_places_number.text.toString())
        assertFalse(activity.check_no_repeat.isChecked)
    }

    @Test
    fun slidersShowQuantityAndDecimalPlaces() {
        activity.seek_quantity.progress = 50
        activity.seek_decimal_places.progress = 50
        assertEquals("50", activity.text_quantity_number.text.toString())
        // The decimal label does not echo progress: 50 shows 4, while the quantity label shows 50
        // as is.
        assertEquals("4", activity.text_decimal_places_number.text.toString())
    }

    @Test
    fun noRepeatSwitchesOffWhenItCannotBeMet() {
        // 1 to 5 with no decimal places holds five integers, fewer than the 10 asked for, so
        // ticking no-repeat is undone and the reason shown.
        form("1", "5", 10)
        activity.check_no_repeat.isChecked = true
        assertFalse(activity.check_no_repeat.isChecked)
        assertEquals("Only 5 different numbers fit, so 10 cannot be drawn without repeats", snackbar())

        // Ticking is also undone with min above max, and with an empty min, each case giving its
        // own error string.
        form("5", "1", 0)
        activity.check_no_repeat.isChecked = true
        assertFalse(activity.check_no_repeat.isChecked)
        assertEquals(activity.getString(R.string.str_error_minmax), snackbar())

        form("", "1", 0)
        activity.check_no_repeat.isChecked = true
        assertFalse(activity.check_no_repeat.isChecked)
        assertEquals(activity.getString(R.string.str_error_fill), snackbar())
    }

    @Test
    fun generateDrawsTheQuantityWithinTheBounds() {
        form("-3", "3", 10)
        val numbers = generate()
        assertEquals(10, numbers.size)
        assertTrue(numbers.all { it >= BigDecimal(-3) && it <= BigDecimal(3) })
        assertTrue(activity.text_result_title.text.contains("seed : ${activity.seed},"))
    }

    @Test
    fun generateKeepsTheDecimalPlaces() {
        // Decimal progress 23 allows at most two decimal places, matching the label 2 checked
        // after recreation.
        form("1", "2", 20, 23)
        val numbers = generate()
        assertEquals(20, numbers.size)
        assertTrue(numbers.all { it.scale() <= 2 && it >= BigDecimal.ONE && it <= BigDecimal(2) })
    }

    @Test
    fun generateWithNoRepeatDrawsEachNumberOnce() {
        form("1", "10", 10)
        activity.check_no_repeat.isChecked = true
        // Ten draws from ten integers without repeats must, once sorted, be exactly 1 through 10.
        assertEquals((1..10).map { BigDecimal(it) }, generate().sorted())
    }

    @Test
    fun generateReportsAnEmptyFieldAndBoundsOutOfOrder() {
        form("", "10", 0)
        activity.fab_generate.performClick()
        assertEquals(activity.getString(R.string.str_error_fill), snackbar())
        assertEquals("", activity.text_result.text.toString())

        // Equal bounds count as out of order, and neither error writes a result.
        form("10", "10", 0)
        activity.fab_generate.performClick()
        assertEquals(activity.getString(R.string.str_error_minmax), snackbar())
        assertEquals("", activity.text_result.text.toString())
    }

    @Test
    fun copyPutsTheResultOnTheClipboard() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Before any draw the result is empty, so copying sets no clip and shows no Snackbar.
        activity.fab_copy.performClick()
        assertFalse(clipboard.hasPrimaryClip())
        assertNull(snackbar())

        generate()
        activity.fab_copy.performClick()
        assertEquals(activity.text_result.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.str_clipboard), snackbar())
    }

    @Test
    fun resetPutsTheFormBack() {
        form("7", "9", 40, 40)
        activity.check_no_repeat.isChecked = true
        shadowOf(activity).clickMenuItem(R.id.itemReset)
        startsShowingTheForm()
    }

    @Test
    fun aboutOffersTheStorePages() {
        // Each pass reopens About and presses one button, and the neutral page expects the
        // publisher name's space encoded as %20.
        for ((button, page) in listOf(AlertDialog.BUTTON_POSITIVE to "market://details?id=com.zenralio.randomnumber",
                AlertDialog.BUTTON_NEUTRAL to "market://search?q=pub:Example%20Studio")) {
            shadowOf(activity).clickMenuItem(R.id.itemAbout)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            dialog.getButton(button).performClick()
            // The dialog button's click goes through the looper, so it is drained before the
            // started intent is read.
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(page, intent.dataString)
        }
    }

    @Test
    fun theFormSurvivesPauseAndResume() {
        form("7", "70", 30, 23)
        activity.check_no_repeat.isChecked = true
        // The new activity is built with no saved-instance Bundle, so the form must come back from
        // state kept outside the destroyed instance.
        controller.pause().stop().destroy()

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("7", next.edit_min.text.toString())
        assertEquals("70", next.edit_max.text.toString())
        assertEquals("30", next.text_quantity_number.text.toString())
        assertEquals("2", next.text_decimal_places_number.text.toString())
        assertTrue(next.check_no_repeat.isChecked)
    }
}
