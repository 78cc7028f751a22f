/*
 * Draws a list of random numbers between two whole-number bounds with a chosen count of decimal
 * places, optionally without repeats, and shows them together with the seed used. onCreate
 * attaches seek-bar, checkbox and button listeners, each given this activity. generate reads the
 * min, max, quantity and decimal text and scales the bounds by ten to the number of decimal
 * places, so every draw is a whole number, then scales each value back. Before the no-repeat loop
 * runs, checkNoRepeat checks that the range holds enough distinct values, and copyResult puts the
 * shown result on the clipboard. Field values are saved to private preferences on pause and
 * written back to the views on resume.
 */
package com.zenralio.randomnumber

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import app.ui.CheckedChangeListener
import app.ui.CopyClickListener
import app.ui.DecimalSeekListener
import app.ui.DismissListener
import app.ui.GenerateClickListener
import app.ui.MoreClickListener
import app.ui.QuantitySeekListener
import app.ui.ReviewClickListener

import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_main.*

import java.math.BigDecimal
import java.util.Random
import kotlin.math.pow

class MainActivity : AppCompatActivity() {
    /**
     * Holds the seed of the last generation. Only generate sets it, and it is shown in the result
     * title.
     */
    var seed : Long = 0; private set
    /**
     * One generator kept for the activity's lifetime; generate reseeds it from its own output each
     * time.
     */
    private val random : Random = Random()

    /** Copy button **/
    fun copyResult(v: View) {
        // Nothing is copied while no result has been shown.
        if (text_result.length() > 0) {
            try {
                try {
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(v.windowToken, 0)
                    edit_min.clearFocus()
                    edit_max.clearFocus()
                    seek_quantity.clearFocus()

                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("com.zenralio.randomnumber", text_result.text.toString())
                    clipboard.setPrimaryClip(clip)
                    Snackbar.make(v, R.string.str_clipboard, Snackbar.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Snackbar.make(v, R.string.str_error_clipboard, Snackbar.LENGTH_SHORT).show()
                }
            } catch (e: NoClassDefFoundError) {
                try {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.text.ClipboardManager
                    clipboard.text = text_result.text.toString()
                    Snackbar.make(v, R.string.str_clipboard, Snackbar.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Snackbar.make(v, R.string.str_error_clipboard, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** Main **/
    fun generate(v: View) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(v.windowToken, 0)
        edit_min.clearFocus()
        edit_max.clearFocus()
        text_quantity.clearFocus()

        val calcTimeStart = System.currentTimeMillis()
        // The new seed is drawn from the generator itself and then applied, so with the same
        // inputs the drawn numbers follow from the shown seed alone under java.util.Random's fixed
        // algorithm.
        seed = random.nextInt().toLong()
        random.setSeed(seed)

        try {
            val decimal = text_decimal_places_number.text.toString().toInt()
            // Bounds are scaled by 10^decimal so every draw is a whole number of the smallest
            // step. For example, two places turn 1..3 into 100..300.
            val factor = BigDecimal(10.0.pow(decimal.toDouble()))
            val quantity = text_quantity_number.text.toString().toInt()

            val min = BigDecimal(edit_min.text.toString().toLong()).multiply(factor)
            val max = BigDecimal(edit_max.text.toString().toLong()).multiply(factor)
            var error = false
            // Both checks run before anything is drawn, so both messages may appear.
            if (!checkNoRepeat()) error = true
            // compareTo returns 1 only when max is greater, so equal bounds are rejected too.
            if (max.compareTo(min) != 1) {
                Snackbar.make(v, R.string.str_error_minmax, Snackbar.LENGTH_SHORT).show()
                error = true
            }

            if (!error) {
                // This is the inclusive count of steps. For example, min 0 and max 100 with one
                // decimal place give 0..1000 and a range of 1001.
                val range = max.subtract(min).add(BigDecimal.ONE)
                val stringBuilder = StringBuilder()
                val drawnNumbers = if (check_no_repeat.isChecked) ArrayList<BigDecimal>() else null

                var i = 0
                while (i < quantity) {
                    // floor(nextDouble * range) lies in 0..range-1, so adding min keeps the value
                    // within min..max. For example, 0.5 * 1001 = 500.5 truncates to 500.
                    var big = BigDecimal(BigDecimal(random.nextDouble()).multiply(range).toBigInteger().toString()).add(min)
                    // Scales the value back down: 500 divided by 10 gives 50 for one place. With
                    // no decimal places the value is kept as an integer.
                    big = if (decimal != 0) big.divide(BigDecimal(10.0.pow(decimal.toDouble()).toInt())) else BigDecimal(big.toBigInteger())

                    // i is not advanced on a repeat, so the loop ends only once quantity distinct
                    // values are found. checkNoRepeat has already required that the range holds at
                    // least that many.
                    if (drawnNumbers != null) {
                        // a number already drawn is drawn again for the same position
                        if (drawnNumbers.contains(big)) continue
                        drawnNumbers.add(big)
                        stringBuilder.append(big)
                        // The separator is left off after the last value.
                        if (i != quantity - 1) stringBuilder.append(", ")
                    } else {
                        stringBuilder.append(big)
                        if (i != quantity - 1) stringBuilder.append(", ")
                    }
                    i++
                }
                // The title carries the seed and the milliseconds elapsed since calcTimeStart.
                val resultTitle = StringBuilder(getString(R.string.str_result) + " (seed : ").append(seed).append(", ").append(System.currentTimeMillis() - calcTimeStart).append("ms)").toString()
                text_result_title.text = resultTitle
                text_result.text = stringBuilder.toString()
            }
        } catch (NE: NumberFormatException) {
            // Empty or non-numeric fields, or values too large for Long or Int, end here with a
            // fill-in message.
            Snackbar.make(v, R.string.str_error_fill, Snackbar.LENGTH_SHORT).show()
        } catch (E : Exception) {
            // Any other failure is shown as its exception text.
            Snackbar.make(v, E.toString(), Snackbar.LENGTH_SHORT).show()
        }
    }

    /** Check **/
    fun checkNoRepeat() : Boolean {
        // Returns true when the no-repeat box is off or enough distinct values exist. Otherwise it
        // unticks the box, explains why and returns false.
        if (check_no_repeat.isChecked) {
            try {
                val factor = BigDecimal(10.0.pow(text_decimal_places_number.text.toString().toInt().toDouble()))
                val quantity = text_quantity_number.text.toString().toInt()
                // Subtracting one makes max - min the inclusive count of values. For example, min
                // 1 and max 5 with no decimals give 5 - 0 = 5, so a quantity of 6 fails.
                val min = BigDecimal(edit_min.text.toString().toLong()).multiply(factor).subtract(BigDecimal.ONE)
                val max = BigDecimal(edit_max.text.toString().toLong()).multiply(factor)

                if (max.subtract(min).compareTo(BigDecimal(quantity)) == -1) {
                    val b = max.subtract(min)
                    check_no_repeat.isChecked = false
                    val s : Snackbar
                    // A negative count means max lies below min and is reported as a bounds error.
                    // A count of zero or more gets a message built from the count and the
                    // quantity.
                    if (b.compareTo(BigDecimal.ZERO) == -1) { s = Snackbar.make(check_no_repeat, R.string.str_error_minmax, Snackbar.LENGTH_SHORT) }
                    else {
                        val string = getString(R.string.str_error_cannotrepeat) + b + getString(R.string.str_error_canntorepeat2) + quantity + getString(R.string.str_error_canntorepeat3)
                        s = Snackbar.make(check_no_repeat, string, Snackbar.LENGTH_LONG) }
                    s.show()
                    return false
                }
            } catch (NE: NumberFormatException) {
                // Unreadable fields also untick the box, since no count can be checked.
                check_no_repeat.isChecked = false
                Snackbar.make(check_no_repeat, R.string.str_error_fill, Snackbar.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    /** Create **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)

        // Lets the user select parts of the result text as well as copy all of it.
        text_result.setTextIsSelectable(true)
        // Each listener is constructed with this activity.
        seek_quantity.setOnSeekBarChangeListener(QuantitySeekListener(this))
        seek_decimal_places.setOnSeekBarChangeListener(DecimalSeekListener(this))
        check_no_repeat.setOnCheckedChangeListener(CheckedChangeListener(this))
        fab_copy.setOnClickListener(CopyClickListener(this))
        fab_generate.setOnClickListener(GenerateClickListener(this))
    }

    /** Menu **/
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        when (item.itemId) {
            R.id.itemReset -> {
                edit_min.setText(R.string.str_min_number)
                edit_max.setText(R.string.str_max_number)
                // Moves both seek bars back to their lowest position.
                seek_quantity.progress = 0
                seek_decimal_places.progress = 0
                check_no_repeat.isChecked = false
                return true
            }
            R.id.itemAbout -> {
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle(getString(R.string.menu_about))
                alertDialog.setMessage("made by Example Studio\nVersion 1.1")
                alertDialog.setPositiveButton(getString(R.string.dialog_review), ReviewClickListener(this))
                alertDialog.setNeutralButton(getString(R.string.dialog_more), MoreClickListener(this))
                alertDialog.setNegativeButton(getString(R.string.dialog_close), DismissListener.instance)
                alertDialog.show()
                return true
            }
            else -> return false
        }
    }

    /** Pause **/
    override fun onPause() {
        // Field contents are stored in the private preferences file that onResume reads back,
        // under the same keys.
        val sharedPreferences = getSharedPreferences("r", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val min = edit_min.text.toString()
        val max = edit_max.text.toString()
        val quantity = seek_quantity.progress
        val decimal = seek_decimal_places.progress
        val norepeat = check_no_repeat.isChecked

        editor.putString("min", min)
        editor.putString("max", max)
        editor.putInt("quantity", quantity)
        editor.putInt("decimal", decimal)
        editor.putBoolean("norepeat", norepeat)
        // apply writes in the background, so pausing does not wait on disk access.
        editor.apply()
        super.onPause()
    }

    /** Resume **/
    override fun onResume() {
        val sharedPreferences = getSharedPreferences("r", Context.MODE_PRIVATE)
        // The defaults 0 and 100 apply on first run, before anything has been saved.
        val min = sharedPreferences.getString("min", "0")
        val max = sharedPreferences.getString("max", "100")
        val quantity = sharedPreferences.getInt("quantity", 0)
        val decimal = sharedPreferences.getInt("decimal", 0)
        val norepeat = sharedPreferences.getBoolean("norepeat", false)

        edit_min.setText(min)
        edit_max.setText(max)
        seek_quantity.progress = quantity
        seek_decimal_places.progress = decimal
        check_no_repeat.isChecked = norepeat
        super.onResume()
    }
}
