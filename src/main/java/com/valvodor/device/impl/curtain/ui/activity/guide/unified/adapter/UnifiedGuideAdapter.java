/*
 * Binds each GuidePage into the shared page layout's llContent container. A page with a nonzero
 * layout id is inflated from that layout, with pictures loaded from the server. Any other page is
 * built as a stack of image and text views from its element list. Either way, a page with an extra
 * entry gets a tappable text line appended. Taps route through showExtra, which opens a
 * GuideExtraDialog with the page's extra title and extra elements.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valvodor.common.util.ServerImageLoader;
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dialog.GuideExtraDialog;
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuideElement;
import com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto.GuidePage;

import java.util.List;

/**
 * Unified Adapter for Curtain Guide. Support to use the resource layout or add text or pictures directly.
 *
 */
public class UnifiedGuideAdapter extends BaseQuickAdapter<GuidePage, BaseViewHolder> {

    /**
     * Kept for color lookups and as the owner context of the dialog that showExtra creates.
     */
    private Context context;

    /**
     * Created once in the constructor and reused for every page inflation.
     */
    private LayoutInflater inflater;

    public UnifiedGuideAdapter(Context context, List<GuidePage> guideElements) {
        // Every page binds into item_unified_guide_page, so that layout must contain a
        // LinearLayout with id llContent.
        super(R.layout.item_unified_guide_page, guideElements);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuidePage item) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        // Holders are recycled, so views left from an earlier page must be cleared or they would
        // stack up.
        llContent.removeAllViews();
        // A layout id of 0 selects the built path, which reads getElements() instead.
        if (item.getLayoutId() != 0) {
            // With a non-null root, the two-argument inflate attaches the layout and returns the
            // root, so the lookups below search all of llContent.
            View view = inflater.inflate(item.getLayoutId(), llContent);
            ImageView iv = view.findViewById(R.id.ivPic);
            // The contentDescription holds the server picture name; a layout without ivPic, or
            // without a description, simply skips loading.
            if (iv != null && iv.getContentDescription() != null) {
                ServerImageLoader serverImageLoader = new ServerImageLoader();
                serverImageLoader.loadCurtainServerPic(iv , iv.getContentDescription().toString(), ".webp");
            }
            ImageView iv2 = view.findViewById(R.id.ivPic2);
            if (iv2 != null && iv2.getContentDescription() != null) {
                ServerImageLoader serverImageLoader = new ServerImageLoader();
                serverImageLoader.loadCurtainServerPic(iv2, iv2.getContentDescription().toString(), ".webp");
            }
            // Resets padding that a recycled holder may still carry from the built path.
            llContent.setPadding(0,0,0,0);
            // An id of 0 means the layout has no in-layout entry to wire up.
            if (item.getExtraEntryId() != 0) {
                View vExtra = view.findViewById(item.getExtraEntryId());
                if (vExtra != null) {
                    vExtra.setOnClickListener(v -> showExtra(item.getExtraTitle(), item.getExtraElements()));
                }
            }
        } else {
            // Built pages get 32dp side padding, 16dp top padding and no bottom padding.
            llContent.setPadding(QMUIDisplayHelper.dpToPx(32),QMUIDisplayHelper.dpToPx( 16),
                    QMUIDisplayHelper.dpToPx(32),QMUIDisplayHelper.dpToPx(0));
            // This path calls size() on getElements(), so the list must not be null for pages
            // without a layout id.
            for (int i = 0; i < item.getElements().size(); i++) {
                GuideElement guideElement = item.getElements().get(i);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Gaps go only between elements: three elements get top margins of 0, 20dp and
                // 20dp.
                if (i != 0) {
                    lp.setMargins(0, QMUIDisplayHelper.dpToPx(20), 0, 0);
                }
                View view = null;
                // 1: picture, 2: text
                if (guideElement.getType() == 1) {
                    ImageView iv = new ImageView(helper.itemView.getContext());
                    view = iv;
                    // A server path takes precedence, and the local resource id is used only when
                    // the path is null.
                    if (guideElement.getNameOrPath() != null) {
                        ServerImageLoader serverImageLoader = new ServerImageLoader();
                        serverImageLoader.loadCurtainServerPic(iv , guideElement.getNameOrPath(), ".webp");
                    } else {
                        iv.setImageResource(guideElement.getResId());
                    }
                    iv.setBackgroundResource(R.color.curtain_img_bg);
                } else if (guideElement.getType() == 2) {
                    TextView tv = new TextView(helper.itemView.getContext());
                    view = tv;
                    // For text elements, the resource id is a string resource.
                    tv.setText(guideElement.getResId());
                    tv.setTextColor(context.getResources().getColor(R.color.cc4));
                }
                if (view != null) {
                    llContent.addView(view, lp);
                }
            }
        }
        // This runs after both paths, so the extra line always sits below the page content, 20dp
        // down.
        if (item.getExtraEntry() != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, QMUIDisplayHelper.dpToPx(20), 0, 0);
            TextView tvExtra = new TextView(helper.itemView.getContext());
            tvExtra.setText(item.getExtraEntry().getResId());
            tvExtra.setTextColor(context.getResources().getColor(R.color.c1));
            llContent.addView(tvExtra, lp);
            // Uses the same handler as the in-layout entry, so both open the same dialog.
            tvExtra.setOnClickListener(v -> showExtra(item.getExtraTitle(), item.getExtraElements()));
        }
    }

    /**
     * Builds a new dialog on each tap and shows it at once.
     */
    private void showExtra(String title, List<GuideElement> extraElements) {
        GuideExtraDialog dialog = new GuideExtraDialog(title, extraElements, context);
        dialog.show();
    }
}
