/*
 * Toolbar action shown as an image button: it inflates a button layout, sizes the button to a
 * fixed width at full height and sets the icon. The attach and click hooks do nothing, so clicks
 * only reach the toolbar listener or a subclass such as BackAction.
 */
package com.q360.middle.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.q360.fastconnect.R;

public class RightIconAction extends BaseAction {

    private int iconResId;
    private int buttonWidth;
    protected View mAction;

    public RightIconAction(Context context, int iconResId, ActionType actionType) {
        this.iconResId = iconResId;
        this.context = context;
        this.actionType = actionType;
        layout = LayoutInflater.from(context).inflate(R.layout.toolbar_right_btn_layout, null);
        // The width must be read before init, which uses it for the button's layout params.
        readButtonWidth(context);
        init();
    }

    private void init() {
        mAction = layout.findViewById(R.id.action);
        // If the layout has no ImageButton with id action, it is left as inflated, with no icon or
        // sizing.
        if (mAction == null || !(mAction instanceof ImageButton)) {
            return;
        }
        ImageButton mImageView = (ImageButton) mAction;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(params);
        mImageView.setImageResource(iconResId);
    }

    private void readButtonWidth(Context context) {
        buttonWidth = context.getResources().getDimensionPixelSize(R.dimen.actionbar_right_btn_height);
    }

    @Override
    public void attachTo(CustomToolbar toolbar) {
    }

    @Override
    public void onActionClick(View view) {
    }

    @Override
    public boolean isClick() {
        return click;
    }

    @Override
    public ActionType getActionType() {
        return actionType;
    }

    @Override
    public View getLayout() {
        return layout;
    }
}
