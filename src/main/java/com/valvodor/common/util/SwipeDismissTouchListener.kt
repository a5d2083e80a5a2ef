package com.valvodor.common.util

import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * An [View.OnTouchListener] that can be attached to any [View] to detect a swipe gesture and
 * report it through [DismissCallbacks].
 *
 * Only swiping down is currently supported.
 */
class SwipeDismissTouchListener(
	private val mView: View, private val token: Any?,
	private val callbacks: DismissCallbacks
) : View.OnTouchListener {
	private val mGestureDetector = GestureDetector(mView.context, GestureListener(token))
	override fun onTouch(v: View, event: MotionEvent): Boolean {
		return mGestureDetector.onTouchEvent(event)
	}

	interface DismissCallbacks {
		/**
		 * Called to determine whether the view can be dismissed.
		 */
		fun canDismiss(token: Any?): Boolean

		/**
		 * Called when the user dismisses the view.
		 */
		fun onDismiss(view: View, token: Any?)
	}

	/**
	 * An implementation of [GestureDetector.OnGestureListener] that listens for the fling
	 * gesture and reports it as a dismissal.
	 */
	private inner class GestureListener(private val mToken: Any?) :
		SimpleOnGestureListener() {
		/**
		 * Returning true consumes ACTION_DOWN so the rest of the gesture is delivered; otherwise
		 * onFling never fires.
		 */
		override fun onDown(event: MotionEvent): Boolean {
			return true
		}

		override fun onFling(
			event1: MotionEvent, event2: MotionEvent, velocityX: Float,
			velocityY: Float
		): Boolean {
			// Only support down swipe
			val yDiff = event2.y - event1.y
			// && binds tighter than ||, so a downward drag over 100 px dismisses at any velocity,
			// while a shorter fling needs over 120 px/s downward velocity that is mostly vertical.
			if (yDiff > MIN_SWIPE_DISTANCE
				|| velocityY > MIN_SWIPE_VELOCITY && abs(velocityY) > abs(
					velocityX
				)
			) {
				// If dismissal is refused, the fling falls through as unhandled.
				if (callbacks.canDismiss(mToken)) {
					callbacks.onDismiss(mView, mToken)
					return true
				}
			}
			return false
		}
	}

	companion object {
		/**
		 * Distance is in pixels; velocity is in pixels per second.
		 */
		private const val MIN_SWIPE_DISTANCE = 100f
		private const val MIN_SWIPE_VELOCITY = 120f
	}
}
