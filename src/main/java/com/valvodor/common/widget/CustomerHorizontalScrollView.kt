package com.valvodor.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The button pages' horizontal scroller: Scene3HorizontalScrollView's tap and long-press handling.
 */
class CustomerHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Scene3HorizontalScrollView(context, attrs, defStyleAttr)
