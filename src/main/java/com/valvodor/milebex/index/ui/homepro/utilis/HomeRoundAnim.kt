/*
 * Overlays a loading image on a ConstraintLayout and spins it endlessly. One of the init methods
 * must run first. Each one sizes and positions the shared imageView, adds it to the layout hidden,
 * and sets isInited. startAnim throws if no init has run. cancelAnim stops the spin, resets the
 * rotation and hides the image, and startAnim can run again afterwards without a new init. Because
 * every init method adds the same imageView, and Android rejects adding a view that already has a
 * parent, an instance can be initialized only once.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import cn.valvodor.milebex.R

class HomeRoundAnim(val constraintLayout: ConstraintLayout) {

    var animator: ValueAnimator? = null

    var imageView: ImageView = ImageView(constraintLayout.context)

    var isInited = false

    fun initWith(view: View) {
        // 为 ImageView 设置布局参数
        val layoutParams =
            ConstraintLayout.LayoutParams(view.width, view.height)

        // 将图片添加到与按钮相同的位置
        imageView.layoutParams = layoutParams
        // view.x and view.y are relative to the view's own parent, so the overlay lines up only
        // when that parent has the same coordinate space as constraintLayout.
        imageView.x = view.x
        imageView.y = view.y

        // 将 ImageView 添加到 ConstraintLayout 中
        constraintLayout.addView(imageView)

        // 设置加载图片，初始隐藏
        imageView.setImageResource(R.mipmap.home_loading_img)
        imageView.visibility = View.INVISIBLE
        isInited = true
    }

    fun initWith(x: Float, y: Float, width: Int, height: Int) {
        // 为 ImageView 设置布局参数
        val layoutParams =
            ConstraintLayout.LayoutParams(width, height)

        // 将图片放到指定位置
        imageView.layoutParams = layoutParams
        imageView.x = x
        imageView.y = y

        // 将 ImageView 添加到 ConstraintLayout 中
        constraintLayout.addView(imageView)

        // 设置加载图片，初始隐藏
        imageView.setImageResource(R.mipmap.home_loading_img)
        imageView.visibility = View.INVISIBLE
        isInited = true
    }

    /**
     * This variant builds LinearLayout params but still adds the image to the ConstraintLayout.
     */
    fun initWithLinearLayout(x: Float, y: Float, width: Int, height: Int) {
        // 为 ImageView 设置布局参数
        val layoutParams =
            LinearLayout.LayoutParams(width, height)

        // 将图片放到指定位置
        imageView.layoutParams = layoutParams
        imageView.x = x
        imageView.y = y

        // 将 ImageView 添加到 ConstraintLayout 中
        constraintLayout.addView(imageView)

        // 设置加载图片，初始隐藏
        imageView.setImageResource(R.mipmap.home_loading_img)
        imageView.visibility = View.INVISIBLE
        isInited = true
    }

    fun startAnim() {
        if (isInited) {
            imageView.visibility = View.VISIBLE
            // The value runs from 0 to 1 every 2000 ms and is scaled to degrees, so 0.25 gives
            // 90°. RESTART jumps from 360° back to 0°, which looks the same, so the spin appears
            // continuous.
            animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator?.apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 2000
                addUpdateListener {
                    val value = it.animatedValue as Float
                    val rotation = value * 360
                    imageView.rotation = rotation
                }
            }?.start()
        } else {
            throw RuntimeException("请先初始化需要绑定的布局")
        }
    }

    fun cancelAnim() {
        animator?.cancel()
        imageView.rotation = 0.0f
        // GONE also frees the image's layout space, and startAnim sets it back to VISIBLE.
        imageView.visibility = View.GONE
    }

    /**
     * This is false before the first startAnim and after cancelAnim.
     */
    fun isRunning() = animator?.isRunning == true
}
