/*
 * A RecyclerView whose height wraps its rows up to a fixed 320dp ceiling, beyond which it scrolls.
 */
package com.q360.fastconnect.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.q360.voice.base.common.utils.DensityUtil;

public class WifiList extends RecyclerView {
    public WifiList(Context context) {
        super(context);
    }

    public WifiList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WifiList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //此处heightSpec为自适应高度，这里我们需要修改
        heightSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dipToPixel(getContext(), 320), MeasureSpec.AT_MOST);
        // The parent's height spec is discarded, so the 320dp limit applies even when the parent
        // offers more space.
        super.onMeasure(widthSpec, heightSpec);
    }
}
