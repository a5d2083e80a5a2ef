/*
 * A bottom-anchored dialog that shows a title above a list of guide elements. The constructor does
 * all the work: it sets the content, sizes the window to the full screen width and 90% of its
 * height, builds image and text views into llContent, and wires the OK button to dismiss.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuideElement;

import java.util.List;

public class GuideExtraDialog extends Dialog {
    private LinearLayout llContent;
    private TextView tvOk, tvTitle;
    public GuideExtraDialog(String title, List<GuideElement> extraElements, Context context){
        // The dialog_guide_extra layout must supply llContent, tvOk and tvTitle, because all three
        // are used without null checks.
        super(context, R.style.HowToRestTipDialog);
        setContentView(R.layout.dialog_guide_extra);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(context);
        // The cast truncates the result: a 2001px screen gives 1800.
        layoutParams.height = (int)(QMUIDisplayHelper.getScreenHeight(context) * 0.9);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = com.tuya.ota.R.style.AnimBottom;

        // The changed size, gravity and animation take effect only once the attributes are set
        // back on the window.
        window.setAttributes(layoutParams);
        llContent = findViewById(R.id.llContent);
        tvOk = findViewById(R.id.tvOk);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // extraElements must not be null; an empty list shows just the title and the OK button.
        for (int i = 0; i < extraElements.size(); i++) {
            GuideElement guideElement = extraElements.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only elements after the first get the 20dp top gap.
            if (i != 0) {
                lp.setMargins(0, QMUIDisplayHelper.dpToPx(20), 0, 0);
            }
            View view = null;
            // 1: picture, 2: text
            if (guideElement.getType() == 1) {
                ImageView iv = new ImageView(getContext());
                view = iv;
                // Images come only from local drawable resources.
                iv.setImageResource(guideElement.getResId());
                iv.setBackgroundResource(R.color.curtain_img_bg);
            } else if (guideElement.getType() == 2) {
                TextView tv = new TextView(getContext());
                view = tv;
                // The link mask is set before setText, because linkification is applied when the
                // text is set.
                tv.setAutoLinkMask(Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES
                        | Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
                tv.setText(guideElement.getResId());
                tv.setTextColor(context.getResources().getColor(R.color.cc4));
            }
            // Element types other than 1 or 2 produce no view and are skipped.
            if (view != null) {
                llContent.addView(view, lp);
            }
        }
        // OK only dismisses the dialog; nothing is reported back to the caller.
        tvOk.setOnClickListener(v -> dismiss());
    }
}
