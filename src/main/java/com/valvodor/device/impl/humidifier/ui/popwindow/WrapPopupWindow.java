/*
 * Builds a popup window from a caller-supplied layout resource. The constructor inflates the
 * layout, sizes the window to its content, lets outside touches and focus reach it, and applies a
 * transparent background and an animation style from resources. Showing is passed unchanged to the
 * anchor-relative parent class. A private helper runs a circular reveal on the content view,
 * centred on the anchor's middle.
 */
package com.valvodor.device.impl.humidifier.ui.popwindow;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.RelativePopupWindow;

public class WrapPopupWindow extends RelativePopupWindow {
    public WrapPopupWindow(Context context, int layout){
        // The layout is inflated without a parent, so the window's own width and height set below
        // decide its size.
        View view = LayoutInflater.from(context).inflate(layout, null);
        setContentView(view);
        // 设置弹窗内容区域的尺寸
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 屏幕外的区域是否可以被点击
        setOutsideTouchable(true);
        // 是否获得焦点
        setFocusable(true);
        // The transparent drawable gives the window a background without hiding the layout's own
        // look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.BottomDialogsAnimation);
    }
    @Override
    public void showOnAnchor(final View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
    }

    /**
     圆形显示动画
     */
    private void circularReveal(final View anchor) {
        final View contentView = getContentView();
        // Posted so that it runs after the content view is laid out, when screen locations and
        // sizes are available.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] contentLocation = new int[2];
                int[] anchorLocation = new int[2];

                contentView.getLocationOnScreen(contentLocation);
                anchor.getLocationOnScreen(anchorLocation);

                // The centre is the anchor's middle, taken relative to the content's top-left
                // corner. For example, anchor x 300 with width 100 and content x 200 give cx = 300
                // - 200 + 50 = 150.
                int cx = anchorLocation[0] - contentLocation[0] + (anchor.getWidth() / 2);
                int cy = anchorLocation[1] - contentLocation[1] + (anchor.getHeight() / 2);
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                // The radius reaches the corner farthest from the centre, so the finished circle
                // covers the whole content. For example, cx 150 with width 400 gives 250, and cy
                // 20 with height 100 gives 80, so the radius is hypot(250, 80), about 262.5.
                float radius = (float) Math.hypot(Math.max(cx, contentView.getMeasuredWidth() - cx), Math.max(cy, contentView.getMeasuredHeight() - cy));

                Animator animator = ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0, radius);
                animator.setDuration(500);
                animator.start();
            }
        });
    }
}
