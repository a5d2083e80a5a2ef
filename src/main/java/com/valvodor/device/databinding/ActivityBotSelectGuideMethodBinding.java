package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

/**
 * 宣告 activity select guide method 的全域變數(view)。
 */
public final class ActivityBotSelectGuideMethodBinding implements ViewBinding {
    /**
     * 宣告 activity select guide method layout 內的 root view。
     *
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 宣告 activity select guide method layout 內的 itemTextImageGuide view。
     *
     */
    @NonNull
    public final ItemViewEvo itemTextImageGuide;

    /**
     * 宣告 activity select guide method layout 內的 itemVideoGuide view。
     *
     */
    @NonNull
    public final ItemViewEvo itemVideoGuide;

    /**
     * 宣告 activity select guide method layout 內的 llyInstallGuide view。
     *
     */
    @NonNull
    public final LinearLayout llyInstallGuide;

    /**
     * 宣告 activity select guide method layout 內的 tvGuideType view。
     *
     */
    @NonNull
    public final TextView tvGuideType;

    /**
     * 宣告 activity select guide method layout 內的 tvSkip view。
     *
     */
    @NonNull
    public final TextView tvSkip;

    /**
     * activity select guide method 的全域變數 constructor
     * 主要是變數初始化。
     *
     * @param rootView is view
     * @param itemTextImageGuide is view
     * @param itemVideoGuide is view
     * @param llyInstallGuide is view
     * @param tvGuideType is view
     * @param tvSkip is view
     */
    private ActivityBotSelectGuideMethodBinding(@NonNull LinearLayout rootView,
            @NonNull ItemViewEvo itemTextImageGuide, @NonNull ItemViewEvo itemVideoGuide,
            @NonNull LinearLayout llyInstallGuide, @NonNull TextView tvGuideType,
            @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.itemTextImageGuide = itemTextImageGuide;
        this.itemVideoGuide = itemVideoGuide;
        this.llyInstallGuide = llyInstallGuide;
        this.tvGuideType = tvGuideType;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBotSelectGuideMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBotSelectGuideMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the result, while parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_bot_select_guide_method, parent, false);
        // Calling with attachToParent true and a null parent is not allowed; addView is called on
        // parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBotSelectGuideMethodBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order, and the first view not found ends the block with its id.
            id = R.id.itemTextImageGuide;
            ItemViewEvo itemTextImageGuide = ViewBindings.findChildViewById(rootView, id);
            if (itemTextImageGuide == null) {
                break missingId;
            }

            id = R.id.itemVideoGuide;
            ItemViewEvo itemVideoGuide = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoGuide == null) {
                break missingId;
            }

            id = R.id.llyInstallGuide;
            LinearLayout llyInstallGuide = ViewBindings.findChildViewById(rootView, id);
            if (llyInstallGuide == null) {
                break missingId;
            }

            id = R.id.tvGuideType;
            TextView tvGuideType = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideType == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // itemTextImageGuide and itemVideoGuide share a type, as do tvGuideType and tvSkip, so
            // swapping either pair would still compile; the order must follow the constructor. The
            // root must be a LinearLayout or the cast throws.
            return new ActivityBotSelectGuideMethodBinding((LinearLayout) rootView,
                    itemTextImageGuide, itemVideoGuide, llyInstallGuide, tvGuideType, tvSkip);
        }
        // The resource name identifies which of the five views the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
