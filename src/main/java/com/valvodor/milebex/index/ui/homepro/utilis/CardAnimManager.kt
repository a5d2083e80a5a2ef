/*
 * Drives the execution animations of home cards with one shared pair of animators. setState
 * records each card's views and status under a key. When a card enters EXECUTE_ING, playAnim runs
 * a one-second Lottie sweep and then loops a light band across the card. setAnimProgress applies
 * each tick to every card that is executing.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem.CardStatus
import java.lang.ref.SoftReference

object CardAnimManager {

    //存取view
    private val viewCache = hashMapOf<String, AnimViewCache>()

    //动画控制
    private val HOME_LOAD_LIGHT_WIDTH =
        com.valvodor.common.util.dp2Px(77f).toFloat()
    /**
     * Shared by all cards, so a new playAnim replaces the sweep or loop that another card started.
     */
    private var animator: ValueAnimator? = null
    internal var loadAnimate: ValueAnimator? = null

    /**
     * Example: a 1080 px screen with dp2Px(40) of 120 gives (1080 - 120) / 2 = 480.
     */
    private fun getCardWidth(context: Context): Int {
        return (getScreenWidth(context) - dp2Px(40)) / 2
    }


    fun setState(
        key: String,
        isSwitchOn: Boolean,
        cardStatus: CardStatus,
        iconView: LottieAnimationView,
        controlView: LottieAnimationView,
        loadView: ImageView
    ) {
        val cache: AnimViewCache = viewCache.get(key) ?: AnimViewCache()
        with(cache) {
            this.iconView = SoftReference(iconView)
            this.controlView = SoftReference(controlView)
            this.loadView = SoftReference(loadView)
        }
        viewCache[key] = cache

        if (cardStatus == CardStatus.EXECUTE_ING) {
            //忽略重复设置
            if (cache.cardStatus == CardStatus.EXECUTE_ING)
                // A repeated EXECUTE_ING for the same key returns here, before the status write
                // and the cancel check, so the running animation is not restarted.
                return
            playAnim(isSwitchOn)
        } else {
            // States other than executing jump straight to the end frame that matches the switch
            // and hide the light band.
            if (isSwitchOn) {
                iconView.progress = 1f
                controlView.progress = 1f
            } else {
                iconView.progress = 0f
                controlView.progress = 0f
            }
            loadView.visibility = View.GONE
            loadView.translationX = 0f
        }
        cache.cardStatus = cardStatus


        //取消动画
        val executing = viewCache.values.any { it.cardStatus == CardStatus.EXECUTE_ING }
        // The animators are shared, so they stop only when no card is still executing.
        if (!executing) {
            animator?.cancel()
            loadAnimate?.cancel()
        }

    }


    /**
     * 动画
     */
    private fun playAnim(isSwitchOn: Boolean) {
        // Cancelling also fires the old animator's onAnimationEnd, which can start the previous
        // loop. That loop is cancelled below before it is replaced.
        animator?.cancel()
        animator =
            if (isSwitchOn) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
        animator?.apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            addUpdateListener {
                setAnimProgress(1, it.animatedValue as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Resets every executing card's light band to its start, then begins the loop
                    // built later in playAnim.
                    setAnimProgress(0, 0f)
                    loadAnimate?.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
        loadAnimate?.cancel()
        val inits = getCardWidth(App.instance)
        // Goes from -77dp to the card width, so the band enters fully from the left and leaves
        // past the right edge every 2 s. A 480 px card means 480 px plus the band width per pass.
        loadAnimate = ValueAnimator.ofFloat(-HOME_LOAD_LIGHT_WIDTH, inits.toFloat()).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 2000L
            interpolator = LinearInterpolator()
            addUpdateListener {
                setAnimProgress(2, it.animatedValue as Float)
            }
        }
    }


    /**
     * Type 0 shows and resets the band, 1 sets both Lottie progress values, and 2 moves the band.
     * Only executing caches are touched, and collected views are skipped.
     */
    internal fun setAnimProgress(type: Int, progress: Float) {
        val executing = viewCache.values.filter { it.cardStatus == CardStatus.EXECUTE_ING }
        executing.forEach {
            when (type) {
                0 -> {
                    it.loadView.get()?.visibility = View.VISIBLE
                    it.loadView.get()?.translationX = -HOME_LOAD_LIGHT_WIDTH
                }

                1 -> {
                    it.iconView.get()?.progress = progress
                    it.controlView.get()?.progress = progress
                }

                2 -> {
                    it.loadView.get()?.translationX = progress
                }
            }
        }
    }
}
