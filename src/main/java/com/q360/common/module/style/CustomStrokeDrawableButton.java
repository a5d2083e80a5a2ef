/*
 * An outlined button. It builds a rounded drawable with a 1dp stroke in the theme color and sets
 * no fill color. It hands this drawable to BackgroundStyler.applyDrawable and colors its text the
 * same. The color comes from the device service's StyleFormat when one is returned, and from the
 * fc_common_h5_help_color resource otherwise.
 */
package com.q360.common.module.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.q360.common.module.api.bean.StyleFormat;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.R;
import com.q360.middle.util.DisplayUtils;
public class CustomStrokeDrawableButton extends AppCompatButton implements BackgroundStyleable {

    public CustomStrokeDrawableButton(Context context) {
        this(context, null);
    }

    public CustomStrokeDrawableButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CustomStrokeDrawableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        // The resource is read through ServiceHub's context, while the pixel sizes below use the
        // constructor's context.
        int color = ServiceHub.getContext().getResources().getColor(R.color.fc_common_h5_help_color);
        StyleFormat styleFormat = ServiceHub.getDeviceService().getStyleFormat();
        if (styleFormat != null) {
            color = styleFormat.getColor();
        }

        BackgroundStyler backgroundStyler = new BackgroundStyler(this);
        int strokeWidth = DisplayUtils.dipToPixel(context, 1f);
        // The 24dp radius is one dp smaller than the 25dp that BackgroundStyler.applyStyle uses
        // for filled buttons.
        int roundSize = DisplayUtils.dipToPixel(context, 24f);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(roundSize);
        gd.setStroke(strokeWidth, color);
        // applyDrawable is used instead of applyStyle, because applyStyle would put a filled
        // background in place of this outline.
        backgroundStyler.applyDrawable(gd);

        // The text takes the same color as the stroke, so both follow the style format together.
        setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }
}
