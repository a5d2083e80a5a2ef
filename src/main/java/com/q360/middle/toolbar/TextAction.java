/*
 * Toolbar action shown as text: it fills a TextView with id action inside the given layout,
 * colours it from a colour resource and adds a right margin. The click flag both enables the
 * TextView and tells CustomToolbar whether to attach a click listener. The hooks are empty, so
 * clicks only reach the toolbar's listener.
 */
package com.q360.middle.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.q360.fastconnect.R;
import com.q360.middle.util.DisplayUtils;

public class TextAction extends BaseAction {

    private int colorResId;
    private String text;
    private TextView textView;
    private int marginRight = 0;

    /**
     * Inflates the standard right text layout and uses the colour resource color_444444.
     */
    public TextAction(Context context, boolean click, String text, int marginRight, ActionType actionType) {
        this(R.color.color_444444, text, click, LayoutInflater.from(context).inflate(R.layout.toolbar_right_text_layout, null), marginRight, actionType);
    }

    public TextAction(int colorResId, String text, boolean click, View layout, int marginRight, ActionType actionType) {
        this.colorResId = colorResId;
        this.text = text;
        this.click = click;
        this.layout = layout;
        this.actionType = actionType;
        this.marginRight=marginRight;
        init();
    }

    /**
     * Same as the six-argument form with a right margin of 0.
     */
    public TextAction(int colorResId, String text, boolean click, View layout,  ActionType actionType) {
        this.colorResId = colorResId;
        this.text = text;
        this.click = click;
        this.layout = layout;
        this.actionType = actionType;
        this.marginRight = 0;
        init();
    }



    /**
     * layout must hold a TextView with id action. marginRight is in dp and goes through
     * DisplayUtils.dipToPixel before it becomes the right margin.
     */
    private void init() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView = (TextView) layout.findViewById(R.id.action);
        textView.setText(text);
        textView.setEnabled(click);
        // colorResId is resolved as a resource id, not used as a colour value.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), getColorId()));
        params.rightMargin = DisplayUtils.dipToPixel(textView.getContext(), marginRight);
        textView.setLayoutParams(params);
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

    public int getColorId() {
        return colorResId;
    }
}
