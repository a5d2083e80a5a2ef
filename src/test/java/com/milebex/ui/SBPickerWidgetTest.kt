/*
 * Drives the time-range selector, the keyword text view and the check-box group through real views
 * in a Robolectric activity, and checks each one only through its public outputs. Each selector
 * test hands over a 24-slot all-false array, attaches the view, idles the main looper so it lays
 * out, then feeds it touch events built by hand. A selection reaches the data array only after
 * confirmSelect(true). The last test calls a clickable span directly and clicks check boxes in a
 * laid-out RecyclerView.
 */
package com.milebex.ui

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.milebex.ui.checkbox.SBCheckBoxGroup
import com.milebex.ui.textstyle.SBTextView
import com.milebex.ui.timearea.SBTimeAreaSelector
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 37 (time-range selector) and 38 (clickable keywords, check-box group), driven as the app's screens drive them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SBPickerWidgetTest {
    /**
     * Each test instance gets its own themed activity, because JUnit creates a new instance for
     * each test. The theme is set before setup() so the views inflate with the app's attributes.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @Test
    fun draggedHoursAreSetOnConfirm() {
        // as the camera's time-area plan: one day's hours, a drag, then "active"
        val selector = SBTimeAreaSelector(activity)
        // There is one entry per hour row, and all false means nothing is selected yet.
        selector.setData(Array(24) { false })
        val ranges = ArrayList<Pair<Int, Int>>()
        // Only the end callback is recorded, and it reports the first and last row of the drag,
        // both inclusive.
        selector.setSelectListener(object : SBTimeAreaSelector.OnSelectListener {
            override fun onSelectStart(min: Int, max: Int) {}
            override fun onSelectMove(min: Int, max: Int) {}
            override fun onSelectEnd(min: Int, max: Int) { ranges += min to max }
        })
        activity.setContentView(selector)
        // Idling runs the pending layout pass. Without it the view has no size, and the y
        // positions below would not map to hours.
        shadowOf(Looper.getMainLooper()).idle()
        // rows are 32 px apart (block 30 + divider 2) below a half-label top room
        fun touch(action: Int, row: Int) = selector.dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, row * 32f + 16, 0))
        // With y = row * 32 + 16, row 2 gives y = 80 and row 5 gives y = 176, which is the middle
        // of each row. x = 10 keeps the finger inside the view.
        touch(MotionEvent.ACTION_DOWN, 2)
        // The sleep is real time, and 350 leaves a 50 ms margin over the hold threshold.
        Thread.sleep(350) // a drag counts only after 300 ms of holding
        touch(MotionEvent.ACTION_MOVE, 5)
        touch(MotionEvent.ACTION_UP, 5)
        // Exactly one drag end is reported, with min 2 and max 5.
        assertEquals(listOf(2 to 5), ranges)
        selector.confirmSelect(true)
        // Confirming with true writes the dragged range into the data: slots 2, 3, 4 and 5 become
        // true, and the other 20 stay false.
        assertArrayEquals(Array(24) { it in 2..5 }, selector.getData())
    }

    @Test
    fun dragPastTheTopSelectsFromTheFirstHour() {
        val selector = SBTimeAreaSelector(activity)
        selector.setData(Array(24) { false })
        activity.setContentView(selector)
        shadowOf(Looper.getMainLooper()).idle()
        fun touch(action: Int, y: Float) = selector.dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
        // The press lands on row 3, at y = 112.
        touch(MotionEvent.ACTION_DOWN, 3 * 32f + 16)
        Thread.sleep(350)
        // the finger goes on above the view's top
        touch(MotionEvent.ACTION_MOVE, -100f)
        touch(MotionEvent.ACTION_UP, -100f)
        selector.confirmSelect(true)
        // The move to y = -100 ends on the first hour, so the range runs from 0 to the pressed row
        // 3, which is four hours.
        assertArrayEquals(Array(24) { it in 0..3 }, selector.getData())
    }

    @Test
    fun firstDragFromTheTopRowSelects() {
        val selector = SBTimeAreaSelector(activity)
        selector.setData(Array(24) { false })
        activity.setContentView(selector)
        shadowOf(Looper.getMainLooper()).idle()
        fun touch(action: Int, row: Int) = selector.dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, row * 32f + 16, 0))
        // nothing selected yet: a press on the first hour starts the selection there
        touch(MotionEvent.ACTION_DOWN, 0)
        Thread.sleep(350)
        touch(MotionEvent.ACTION_MOVE, 3)
        touch(MotionEvent.ACTION_UP, 3)
        selector.confirmSelect(true)
        // This is the same four hours as the drag past the top, reached from the other end.
        assertArrayEquals(Array(24) { it in 0..3 }, selector.getData())
    }

    @Test
    fun onlyBlockSetInCodeDropsTheHourColumn() {
        // as the plan summary's day columns, but switched to blocks only after being laid out
        val selector = SBTimeAreaSelector(activity)
        // The selector is wrap-content in both directions, so the width read later comes from the
        // selector's own measurement.
        activity.setContentView(FrameLayout(activity).apply { addView(selector, FrameLayout.LayoutParams(-2, -2)) })
        shadowOf(Looper.getMainLooper()).idle()
        // The switch comes after the first layout. The second idle lets the relayout it asks for
        // happen before the width is read.
        selector.setOnlyBlock(true)
        shadowOf(Looper.getMainLooper()).idle()
        // block 120 and a divider of 2 on each side
        assertEquals(124, selector.width)
    }

    @Test
    fun keywordTapsAndSingleChoice() {
        var taps = 0
        val tip = SBTextView(activity, null)
        // Only the listed keyword gets a span, and the lambda counts its taps.
        tip.setTextShow("Record on events only. Event video", listOf("Event video")) { taps++ }
        val spans = (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java)
        // The keyword ends the text, so the text from the span's start to the end must equal the
        // keyword exactly.
        assertEquals("Event video", tip.text.subSequence((tip.text as Spanned).getSpanStart(spans.single()), tip.text.length).toString())
        // Calling onClick directly runs the span's callback without touching laid-out text.
        spans.single().onClick(tip)
        assertEquals(1, taps)

        val group = SBCheckBoxGroup(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(group) })
        // The second argument turns on the single choice that the test asserts.
        group.setList(listOf("Mon", "Tue", "Wed"), true)
        // Idling lets the RecyclerView bind and lay out its three rows; getChildAt needs them
        // attached.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = group.findViewById<RecyclerView>(R.id.recyclerview)
        fun box(i: Int) = rows.getChildAt(i).findViewById<CheckBox>(R.id.cb)
        box(0).performClick()
        box(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Box 0 is clicked, then box 2. Under single choice, picking Wed drops Mon, so only Wed is
        // left checked.
        assertEquals(listOf("Wed"), group.getCheckTextArray())
    }
}
