/*
 * Gives every target view a rounded background, either a filled one built here or a drawable the
 * caller supplies. applyStyle builds a separate GradientDrawable for each target. Its color comes
 * from the device service's StyleFormat when one is returned, and from the fc_common_h5_help_color
 * resource otherwise. applyDrawable sets one given drawable on all targets instead.
 */
package com.q360.common.module.style;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.q360.common.module.api.bean.StyleFormat;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.R;
import com.q360.middle.util.DisplayUtils;
public class BackgroundStyler implements DrawableStyler {

    /**
     * Varargs array taken from the constructor; when it is null or empty, both apply methods do
     * nothing.
     */
    private BackgroundStyleable[] targets;
    public BackgroundStyler(BackgroundStyleable ... targets) {
        this.targets = targets;
    }

    @Override
    public void applyStyle() {

        if (targets != null) {
            for (int i = 0; i < targets.length; i++) {
                BackgroundStyleable theme = targets[i];

                // The color is resolved again for each target, so each one gets the style format
                // current at that moment.
                int color = ServiceHub.getContext().getResources().getColor(R.color.fc_common_h5_help_color);
                StyleFormat styleFormat = ServiceHub.getDeviceService().getStyleFormat();
                if (styleFormat != null) {
                    color = styleFormat.getColor();
                }
                // The 25dp corner radius is converted to pixels with the target view's own
                // context.
                int roundSize = DisplayUtils.dipToPixel(theme.getView().getContext(), 25f);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(color);
                gd.setCornerRadius(roundSize);
                theme.getView().setBackground(gd);
            }
        }
    }

    @Override
    public void applyDrawable(Drawable drawable) {
        if (targets != null) {
            for (int i = 0; i < targets.length; i++) {
                BackgroundStyleable theme = targets[i];
                theme.getView().setBackground(drawable);
            }
        }
    }
}
