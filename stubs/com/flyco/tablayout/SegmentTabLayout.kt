// Stand-in for FlycoTabLayout's SegmentTabLayout (not served): a plain container; the app only
// inflates it from a layout and calls none of its members.
package com.flyco.tablayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SegmentTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
