/*
 * Extension properties give any Activity typed access to the activity_main views, each getter
 * calling requireViewById with the matching R.id. No view is cached: every read searches the view
 * tree again and returns the same view object each time. requireViewById throws rather than
 * returning null when the id is absent, so reading these on an activity showing another layout
 * fails at the call.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.zenralio.randomnumber.R

/** The views of layout activity_main, each found in the activity by its id. */
val Activity.toolbar: Toolbar get() = requireViewById(R.id.toolbar)
val Activity.edit_min: EditText get() = requireViewById(R.id.edit_min)
val Activity.edit_max: EditText get() = requireViewById(R.id.edit_max)
val Activity.text_quantity: TextView get() = requireViewById(R.id.text_quantity)
val Activity.text_quantity_number: TextView get() = requireViewById(R.id.text_quantity_number)
val Activity.seek_quantity: SeekBar get() = requireViewById(R.id.seek_quantity)
val Activity.text_decimal_places_number: TextView get() = requireViewById(R.id.text_decimal_places_number)
val Activity.seek_decimal_places: SeekBar get() = requireViewById(R.id.seek_decimal_places)
val Activity.check_no_repeat: CheckBox get() = requireViewById(R.id.check_no_repeat)
val Activity.text_result_title: TextView get() = requireViewById(R.id.text_result_title)
val Activity.text_result: TextView get() = requireViewById(R.id.text_result)
val Activity.fab_copy: ExtendedFloatingActionButton get() = requireViewById(R.id.fab_copy)
val Activity.fab_generate: ExtendedFloatingActionButton get() = requireViewById(R.id.fab_generate)
