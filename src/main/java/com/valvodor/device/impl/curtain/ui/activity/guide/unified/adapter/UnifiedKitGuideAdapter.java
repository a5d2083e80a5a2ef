/*
 * Binds kit guide pages the same way as UnifiedGuideAdapter: it either inflates the page's own
 * layout or builds views from its elements. Built elements have three types (image, normal text
 * and bold text), and their spacing and text size come from dimension resources. Images come only
 * from local resources. Tapping an extra entry hands the whole GuidePage to showExtra. If the page
 * has elements, showExtra lists them in a GuideExtraDialog. Otherwise it opens the page's extra
 * URL in a Custom Tab, or does nothing when that URL is empty.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvodor.common.ext.ResourceExtKt;
import com.valvodor.common.util.ServerImageLoader;
import com.valvodor.common.widget.web.CustomTabActivityHelper;
import com.valvodor.common.widget.web.WebviewFallback;
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dialog.GuideExtraDialog;
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuideElement;
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuidePage;

import java.util.List;

/**
 * Unified Adapter for Kit Curtain Guide. Support to use the resource layout or add text or pictures directly.
 *
 */
public class UnifiedKitGuideAdapter extends BaseQuickAdapter<GuidePage, BaseViewHolder> {

    /**
     * Held as an Activity because opening a Custom Tab takes an Activity; it is also used for
     * colors and as the dialog's context.
     */
    private Activity activity;

    private LayoutInflater inflater;

    /**
     * The single-column page layout must contain a LinearLayout with id llContent.
     */
    public UnifiedKitGuideAdapter(Activity context, List<GuidePage> guideElements) {
        super(R.layout.item_unified_guide_page, guideElements);
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuidePage item) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        // Clears views left from whichever page last used this recycled holder.
        llContent.removeAllViews();
        if (item.getLayoutId() != 0) {
            // Returns llContent itself, because the inflated layout is attached to it.
            View view = inflater.inflate(item.getLayoutId(), llContent);
            ImageView iv = view.findViewById(R.id.ivPic);
            // The contentDescription serves as the server picture name; the picture is loaded only
            // when ivPic exists and has a description.
            if (iv != null && iv.getContentDescription() != null) {
                ServerImageLoader serverImageLoader = new ServerImageLoader();
                serverImageLoader.loadCurtainServerPic(iv , iv.getContentDescription().toString(), ".webp");
            }
            ImageView iv2 = view.findViewById(R.id.ivPic2);
            if (iv2 != null && iv2.getContentDescription() != null) {
                ServerImageLoader serverImageLoader = new ServerImageLoader();
                serverImageLoader.loadCurtainServerPic(iv2, iv2.getContentDescription().toString(), ".webp");
            }
            // Clears the padding that the built path below may have left on a recycled holder.
            llContent.setPadding(0,0,0,0);
            if (item.getExtraEntryId() != 0) {
                View vExtra = view.findViewById(item.getExtraEntryId());
                if (vExtra != null) {
                    // Passes the whole page, so showExtra can choose between the dialog and the
                    // URL.
                    vExtra.setOnClickListener(v -> showExtra(item.getExtraTitle(), item));
                }
            }
        } else {
            // Dimension values arrive as floats in pixels and are truncated to whole pixels by the
            // cast.
            llContent.setPadding((int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_16),(int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_10)
                    ,(int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_16),0);
            for (int i = 0; i < item.getElements().size(); i++) {
                GuideElement guideElement = item.getElements().get(i);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // 1: picture, 2: text, 3: bold text
                if (guideElement.getType() == 1) {
                    lp.setMargins(0, 0, 0, (int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_16));
                } else {
                    lp.setMargins(0, 0, 0, (int)ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_10));
                }
                View view = null;
                if (guideElement.getType() == 1) {
                    ImageView iv = new ImageView(helper.itemView.getContext());
                    view = iv;
                    // Unlike the other adapter, there is no server-path branch, so getResId() must
                    // name a drawable.
                    iv.setImageResource(guideElement.getResId());
                    iv.setBackgroundResource(R.color.curtain_img_bg);
                    // Lets the image height follow its aspect ratio when it is scaled to the full
                    // width.
                    iv.setAdjustViewBounds(true);
                } else if (guideElement.getType() == 2) {
                    TextView tv = new TextView(helper.itemView.getContext());
                    view = tv;
                    tv.setText(guideElement.getResId());
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value, already in pixels, is
                    // not scaled again.
                    tv.setTextSize(0, (int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.sp_16));
                    tv.setTextColor(activity.getResources().getColor(R.color.cc4));
                    // Setting the normal style explicitly keeps plain text distinct from the bold
                    // type 3 below.
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (guideElement.getType() == 3) {
                    TextView tv = new TextView(helper.itemView.getContext());
                    view = tv;
                    tv.setText(guideElement.getResId());
                    tv.setTextSize(0, (int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.sp_16));
                    tv.setTextColor(activity.getResources().getColor(R.color.cc4));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // Any type other than 1, 2 or 3 leaves view null and is skipped.
                if (view != null) {
                    llContent.addView(view, lp);
                }
            }
        }
        if (item.getExtraEntry() != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The extra line gets a dp_16 top margin and a dp_16 right margin.
            lp.setMargins(0, (int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_16), (int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_16), 0);
            TextView tvExtra = new TextView(helper.itemView.getContext());
            tvExtra.setText(item.getExtraEntry().getResId());
            tvExtra.setTextColor(activity.getResources().getColor(R.color.c1));
            llContent.addView(tvExtra, lp);
            // The same handler as the in-layout entry, so both entry points behave identically.
            tvExtra.setOnClickListener(v -> showExtra(item.getExtraTitle(), item));
        }
    }

    /**
     * The page's elements are checked first; the URL is used only when that list is null or empty.
     * When both are absent, a tap does nothing.
     */
    private void showExtra(String title, GuidePage item) {
        if (item.getElements() != null && item.getElements().size() > 0) {
            GuideExtraDialog dialog = new GuideExtraDialog(title, item.getElements(), activity);
            dialog.show();
        } else {
            if (!TextUtils.isEmpty(item.getExtraUrl())) {
                Uri uri = Uri.parse(item.getExtraUrl());
                CustomTabsIntent intent = new CustomTabsIntent.Builder()
                        .build();
                // Opens the URI through the shared helper, which is given a WebviewFallback.
                CustomTabActivityHelper.openCustomTab(activity, intent, uri, new WebviewFallback());
            }
        }
    }
}
