/*
 * A LinearLayout that inflates a layout into itself as it is built. The three standard
 * constructors use the default bulb pop layout, while the (Context, int) constructor inflates
 * whatever layout resource the caller passes in.
 */
package com.valvodor.device.impl.bulb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.valvodor.milebex.R;

public class BulbTipsView extends LinearLayout {
    public BulbTipsView(Context context) {
        super(context);
        init();
    }

    /**
     * Only available from code, since layout inflation uses the AttributeSet constructors.
     */
    public BulbTipsView(Context context, int layoutResId){
        super(context);
        init(layoutResId);
    }

    public BulbTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BulbTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.layout_bulb_pop_layout, this);
    }

    private void init(int layoutResId){
        // The resource must be a layout; its views become children of this LinearLayout.
        inflate(getContext(), layoutResId, this);
    }
}
