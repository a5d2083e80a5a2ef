// Stand-in for BlurKit's BlurLayout (not served): a plain container without the blur of what lies
// behind it; the app only inflates it from a layout and shows or hides it.
package io.alterac.blurkit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BlurLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
