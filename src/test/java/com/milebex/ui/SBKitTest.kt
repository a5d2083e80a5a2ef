/*
 * Runs the kit's dialogs, toast, table row and code input inside a themed Robolectric activity,
 * and checks their text, their vertical order on screen and their callbacks. Each test builds the
 * widget the way a screen would, then uses three helpers. readInOrder lets the main looper run and
 * asserts the views are shown, sized and stacked top to bottom; click checks a button's label and
 * presses it; texts flattens a view tree into its TextView strings. The main looper is idled after
 * clicks so that posted work, such as a dismissal, runs before the assertions.
 */
package com.milebex.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.dialog.SBBottomConfirmDialog
import com.milebex.ui.dialog.SBBottomSheetDialog
import com.milebex.ui.dialog.SBNumberPickerFactory
import com.milebex.ui.input.SBInputCodeView
import com.milebex.ui.list.SBTableView
import com.milebex.ui.loading.SBLoadingDialog
import com.milebex.ui.picker.SBNumberItem
import com.milebex.ui.picker.SBNumberPicker
import com.milebex.ui.picker.SBNumberPickerConfig
import com.milebex.ui.toast.SBToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 32-37: the kit's alert dialog, toast and table row, used the way the app's screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SBKitTest {
    /**
     * The theme is set before setup creates the activity's views, so kit views find AppTheme
     * attributes.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @Test
    fun alertDialogShowsAndCallsBack() {
        // One counter serves both dialogs, so the second click must bring it to 2.
        var deleted = 0
        val dialog = SBAlertDialog.Builder(activity).setTitle("Delete device?").setContent("It leaves the home.")
            .setNegativeButton("Cancel").setPositiveButton("Delete") { _, _ -> deleted++ }.show()
        assertEquals("Delete device?", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // title, message, then the two buttons side by side, each on screen
        readInOrder(dialog.findViewById(R.id.tvTitle)!!, dialog.findViewById(R.id.tvContent)!!, dialog.findViewById<ViewGroup>(R.id.negativeLayout)!!.getChildAt(0))
        readInOrder(dialog.findViewById(R.id.tvContent)!!, dialog.findViewById<ViewGroup>(R.id.positiveLayout)!!.getChildAt(0))
        click(dialog.findViewById(R.id.positiveLayout)!!, "Delete")
        assertEquals(1, deleted)
        // With auto-dismiss left at its default, the dialog closes after the callback.
        assertFalse(dialog.isShowing)

        // without auto-dismiss the dialog stays for the caller to close
        val kept = SBAlertDialog.Builder(activity).setAutoDismiss(false).setPositiveButton("OK") { _, _ -> deleted++ }.show()
        click(kept.findViewById(R.id.positiveLayout)!!, "OK")
        assertEquals(2, deleted)
        assertTrue(kept.isShowing)
    }

    @Test
    fun bottomSheetRunsTheTappedRowAndCloses() {
        var picked = ""
        val sheet = SBBottomSheetDialog.Builder(activity).setContent("Temperature unit")
            .addButton("°C") { _, _ -> picked = "C" }.addButton("°F") { _, _ -> picked = "F" }.setCancelButton("Cancel").show()
        // The rows are the children of buttonsLayout, in the order addButton was called.
        val rows = sheet.findViewById<ViewGroup>(R.id.buttonsLayout)!!
        assertEquals(listOf("°C", "°F"), texts(rows))
        // the title, each row, then Cancel, one under the other
        readInOrder(sheet.findViewById(R.id.tvContent)!!, rows.getChildAt(0), rows.getChildAt(1), sheet.findViewById(R.id.btnCancel)!!)
        // Tapping the second row must run its own lambda and close the sheet, once the looper has
        // run.
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("F", picked)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun bottomConfirmHandsOnThePickedValue() {
        // as DebugKit's server switch: a wheel of named values in a bottom confirm dialog
        val factory = SBNumberPickerFactory().addPicker(SBNumberPickerConfig().setList(listOf(SBNumberItem("生产", "prd"), SBNumberItem("开发", "dev"))))
        var chosen: Any? = null
        val dialog = SBBottomConfirmDialog.Builder(activity).setTitle("Server").setContentView(factory).setNegativeButton("Cancel")
            .setPositiveButton("OK") { _, _ -> chosen = factory.getAllPickerValue().first().data }.show()
        // The wheel is the first child of contentLayout, and the picker is the wheel's first
        // child.
        val wheel = dialog.findViewById<ViewGroup>(R.id.contentLayout)!!.getChildAt(0) as ViewGroup
        val picker = wheel.getChildAt(0) as SBNumberPicker
        // the title, the wheel showing its item's word, then the buttons
        readInOrder(dialog.findViewById(R.id.tvTitle)!!, picker, dialog.findViewById<ViewGroup>(R.id.positiveLayout)!!.getChildAt(0))
        // The picker starts at index 0 and shows the first item's label.
        assertEquals("生产", picker.displayedValues[picker.value])
        // Moving to index 1 makes OK hand back the second item's data, "dev".
        picker.value = 1
        click(dialog.findViewById(R.id.positiveLayout)!!, "OK")
        assertEquals("dev", chosen)
    }

    @Test
    fun toastShowsOverThePage() {
        SBToast.showToast(activity, "Saved")
        shadowOf(Looper.getMainLooper()).idle()
        // The global window views include windows outside the activity's, so the toast is found
        // wherever it is attached.
        assertTrue(WindowInspector.getGlobalWindowViews().any { texts(it).contains("Saved") })
    }

    @Test
    fun tableRowSwitchCallsBackOnlyOnUserChange() {
        val row = SBTableView(activity, null)
        activity.setContentView(row)
        row.setTitle("Notifications")
        row.setSwitchVisible(true)
        val changes = ArrayList<Boolean>()
        row.setOnCheckedChangeListener { _, checked -> changes.add(checked) }
        // Sets the switch without calling the listener, so changes stays empty until the user
        // click, which flips it to false: exactly [false].
        row.setRightSwitchCheckedNoEvent(true)
        assertTrue(row.getSwitchChecked())
        row.getRightSwitchButton().performClick()
        assertEquals(listOf(false), changes)
    }

    @Test
    fun codeEntryReportsCompletionAtSixDigits() {
        val input = SBInputCodeView(activity, null)
        activity.setContentView(input)
        val reports = ArrayList<Pair<String, Boolean>>()
        input.setCodeInputListener(object : SBInputCodeView.CodeInputListener {
            override fun onInput(code: String, completed: Boolean) {
                reports.add(code to completed)
            }
        })
        // Four digits give one report, marked incomplete.
        input.getEditText().setText("1234")
        // Seven digits are cut to six, and the field gives one complete report of "123456".
        input.getEditText().setText("1234567")
        assertEquals(listOf("1234" to false, "123456" to true), reports)
        // Single-character texts are the six boxes, each showing one digit.
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), texts(input).filter { it.length == 1 })
    }

    @Test
    fun loadingDialogDrawsItsShadow() {
        // as the home's edit steps: a loading dialog over the page
        val dialog = SBLoadingDialog(activity).show("Loading")
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow card is the parent of loadingLL.
        val card = dialog.findViewById<View>(R.id.loadingLL)!!.parent as View
        // the shadow layout paints its shadow in onDraw, which a view that will not draw never gets
        assertFalse(card.willNotDraw())
    }

    /** Each view is on screen, with a size, and below the one before it. */
    private fun readInOrder(vararg views: View) {
        // Lets 100ms of main-looper time pass so layout and posted work finish before sizes and
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // isShown also requires every ancestor to be visible and attached.
        assertTrue(views.all { it.isShown && it.width > 0 && it.height > 0 })
        // Index 1 of getLocationInWindow is the top; zipWithNext compares each neighbour pair, so
        // two views at the same top fail.
        assertTrue(views.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }.zipWithNext().all { (a, b) -> a < b })
    }

    private fun click(layout: ViewGroup, text: String) {
        // The container's first child must be a TextView, or the cast fails the test.
        val button = layout.getChildAt(0) as TextView
        assertEquals(text, button.text.toString())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks children depth-first in child order; views that are neither TextViews nor ViewGroups,
     * such as an ImageView, add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
