/*
 * Per-card entry for CardAnimManager: the last status that was set, and soft references to the
 * card's views, which read as null once collected.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import java.lang.ref.SoftReference

internal class AnimViewCache {
    var cardStatus = HomeViewCardItem.CardStatus.DEFAULT
    var iconView = SoftReference<LottieAnimationView>(null)
    var controlView = SoftReference<LottieAnimationView>(null)
    var loadView = SoftReference<ImageView>(null)
}
