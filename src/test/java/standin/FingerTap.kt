package standin

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** A finger's tap at (x, y) of the view, its centre unless told, dispatched to its window (it lands on whatever lies there); the page must be laid out. */
fun View.fingerTap(inX: Float = width / 2f, inY: Float = height / 2f) {
    assertTrue("a finger can't reach a view of ${width} x ${height} px", isShown && width > 0 && height > 0)
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + inX
    val y = at[1] + inY
    val t = SystemClock.uptimeMillis()
    rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger's tap a moment after the last one: the pages' double-tap guard, on the real clock, drops a quick second tap. */
fun View.fingerTapAfterAMoment() {
    Thread.sleep(700)
    shadowOf(Looper.getMainLooper()).idle()
    fingerTap()
}
