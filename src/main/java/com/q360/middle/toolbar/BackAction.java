/*
 * Toolbar back button built on the icon action, with a default black back icon.
 */
package com.q360.middle.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.q360.fastconnect.R;

public class BackAction extends RightIconAction {

    public BackAction(Context context) {
        this(context, R.drawable.fc_ic_back_black);
    }

    public BackAction(Context context, int iconResId) {
        super(context, iconResId, ActionType.BACK);
    }

    @Override
    public void onActionClick(View view) {
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
            return;
        }
    }

}
