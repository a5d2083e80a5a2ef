/*
 * Sets the text color of every target to the StyleFormat color from the device service. It falls
 * back to the fc_common_h5_help_color resource when no format is returned.
 */
package com.q360.common.module.style;

import android.widget.TextView;

import com.q360.common.module.api.bean.StyleFormat;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.R;

public class TextColorStyler implements TextStyler {

    private TextStyleable[] targets;

    public TextColorStyler(TextStyleable ... targets) {
        this.targets = targets;
    }

    @Override
    public void applyStyle() {

        if (targets != null) {
            for (int i = 0; i < targets.length; i++) {
                // The getView of each target must return a TextView, because the view is cast
                // before its color is set; any other view type throws ClassCastException.
                TextStyleable theme = targets[i];
                int color = ServiceHub.getContext().getResources().getColor(R.color.fc_common_h5_help_color);
                StyleFormat styleFormat = ServiceHub.getDeviceService().getStyleFormat();
                if (styleFormat != null) {
                    color = styleFormat.getColor();
                }
                ((TextView)(theme.getView())).setTextColor(color);
            }
        }
    }
}
