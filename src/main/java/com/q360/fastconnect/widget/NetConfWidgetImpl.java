/*
 * Puts one "next" button on the given layer. Its click sends an action_connect_device route jump,
 * carrying the params given to show, through the activity behind the button.
 */
package com.q360.fastconnect.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.Button;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;

/**
 * A "next" button over the pairing guide: the same step the page's own button takes through the
 * JS bridge, going on to the pairing page of the product.
 */
public class NetConfWidgetImpl implements NetConfWidget {

    @Override
    public void show(ViewGroup layer, final NetConfParams params, DeviceConfInfo2 conf) {
        if (layer == null) {
            return;
        }
        // Clears the layer first, so calling show again replaces the button instead of adding a
        // second one.
        layer.removeAllViews();
        Button next = new Button(layer.getContext());
        next.setText(R.string.fc_next_step);
        next.setOnClickListener(v -> {
            // The button's context can be a wrapper, so the activity is looked up at click time;
            // with none found, the click does nothing.
            Activity activity = activityOf(v.getContext());
            if (activity != null) {
                H5ActionInfo info = new H5ActionInfo();
                info.userSelConnectionMode = "action_connect_device";
                info.data = params;
                ActivityNavigator.openRouteJump(activity, info, null);
            }
        });
        layer.addView(next);
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; a chain that ends in a
        // non-activity context, such as the application context, gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
