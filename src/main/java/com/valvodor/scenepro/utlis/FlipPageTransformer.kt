/*
 * Provides a ViewPager2 transformer that flips pages in place around the Y axis and shows only the
 * page nearest the centre. It also provides an extension that moves a pager to a given page over a
 * set duration by driving a fake drag from a ValueAnimator. That animator lives in a file-level
 * variable, which is cleared only when the animation ends, so any call made while one is running
 * does nothing.
 */
package com.valvodor.scenepro.utlis

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

import com.valvodor.common.logger.Logger

/*关于翻转动画*/
class FlipPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Cancels the pager's own sideways offset, so every page stays in one spot and only the
        // rotation shows movement.
        page.translationX = -position * page.width
        page.cameraDistance = 12000F
        //只显示离中心最近的页面
        if (Math.abs(position.toDouble()) < 1.0 / 2) {
            page.visibility = View.VISIBLE
        } else {
            page.visibility = View.INVISIBLE
        }
        if (position < -1.0f) { //最左边的
            page.alpha = 0f
        } else if (position <= 0f) { //向右滑动 消失的和出现中的,--------- 从左到右
            page.alpha = 1f
            // 根据偏移量旋转180度，即左右翻转
            page.rotationY = 180.0f * (1.0f - Math.abs(position) + 1.0f)
        } else if (position <= 1f) { //向左滑动 出现中的
            page.alpha = 1f
            // 根据偏移量旋转-180度，即左右翻转
            page.rotationY = -180.0f * (1.0f - Math.abs(position) + 1.0f)
        } else {  //最右边的
            page.alpha = 0f
            page.rotationY = 0f
        }
    }
}

var animator: ValueAnimator? = null

/*通过假拖动，按给定时长切换到指定页*/
fun ViewPager2.setCurrentItemDelay(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    Logger.e("SceneCompatFragment", "pagePxWidth $pagePxWidth")
    // For a 1080 px page moving from item 0 to item 2, this is 2160 px. Moving backwards gives a
    // negative distance.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    if (animator == null) {
        animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousValue = 0
        animator?.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // Drags by the change since the previous frame, negated because a leftward drag moves
            // the pager forward.
            fakeDragBy(-(currentValue - previousValue).toFloat())
            previousValue = currentValue
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                animator = null
                endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator?.interpolator = interpolator
        animator?.duration = duration
        animator?.start()
    }
}
