/*
 * Holds typed references to seventeen views of the fragment_link_pro_chart layout, under a
 * ConstraintLayout root. They include three buttons, a SwipeRefreshLayout, a NestedScrollView, a
 * TabLayout, chart and summary containers, text views and a LoadLongTimeView. Callers get an
 * instance from inflate, which inflates the layout and passes its root to bind, or they call bind
 * on a view that is already inflated. bind looks up each id in field order and either builds the
 * binding from all seventeen views or throws on the first one it cannot find, so no public field
 * is ever null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;
import com.valvodor.device.impl.link.pro.view.LoadLongTimeView;

/**
 * Only bind can create instances, so every final field refers to a view that existed in the
 * hierarchy when bind ran, and the references never change afterwards.
 */
public final class FragmentLinkProChartBinding implements ViewBinding {
    /**
     * Exposed through getRoot with its ConstraintLayout type kept.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnClearData;

    @NonNull
    public final AppCompatButton btnExport;

    @NonNull
    public final AppCompatButton btnSyncData;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final AppCompatImageView ivCalendar;

    @NonNull
    public final ImageView ivCircle1;

    /**
     * This is a nested ConstraintLayout found beneath the root; it is not the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutSummary;

    @NonNull
    public final LinearLayoutCompat llChart;

    /**
     * The lookup casts to LoadLongTimeView, so the layout must use exactly that class, or a
     * subclass of it, at this id.
     */
    @NonNull
    public final LoadLongTimeView loadLongTimeView;

    @NonNull
    public final NestedScrollView meterScrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRL;

    @NonNull
    public final TabLayout tabChartRange;

    @NonNull
    public final LinearLayoutCompat tabsContainer;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvLastRecordTime;

    @NonNull
    public final AppCompatTextView tvSummary;

    /**
     * Typed as plain View, so this lookup accepts any widget class at its id.
     */
    @NonNull
    public final View vGrayBg;

    /**
     * Only stores views; it performs no checks, so the guarantee that each field is non-null comes
     * from bind rejecting any missing view before calling it.
     */
    private FragmentLinkProChartBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatButton btnClearData,
                                        @NonNull AppCompatButton btnExport,
                                        @NonNull AppCompatButton btnSyncData,
                                        @NonNull LinearLayout emptyLayout,
                                        @NonNull AppCompatImageView ivCalendar,
                                        @NonNull ImageView ivCircle1,
                                        @NonNull ConstraintLayout layoutSummary,
                                        @NonNull LinearLayoutCompat llChart,
                                        @NonNull LoadLongTimeView loadLongTimeView,
                                        @NonNull NestedScrollView meterScrollView,
                                        @NonNull SwipeRefreshLayout swipeRL,
                                        @NonNull TabLayout tabChartRange,
                                        @NonNull LinearLayoutCompat tabsContainer,
                                        @NonNull AppCompatTextView tvCount,
                                        @NonNull AppCompatTextView tvLastRecordTime,
                                        @NonNull AppCompatTextView tvSummary,
                                        @NonNull View vGrayBg) {
        this.rootView = rootView;
        this.btnClearData = btnClearData;
        this.btnExport = btnExport;
        this.btnSyncData = btnSyncData;
        this.emptyLayout = emptyLayout;
        this.ivCalendar = ivCalendar;
        this.ivCircle1 = ivCircle1;
        this.layoutSummary = layoutSummary;
        this.llChart = llChart;
        this.loadLongTimeView = loadLongTimeView;
        this.meterScrollView = meterScrollView;
        this.swipeRL = swipeRL;
        this.tabChartRange = tabChartRange;
        this.tabsContainer = tabsContainer;
        this.tvCount = tvCount;
        this.tvLastRecordTime = tvLastRecordTime;
        this.tvSummary = tvSummary;
        this.vGrayBg = vGrayBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so layout parameters on the layout's root element
     * are not resolved against any container.
     */
    @NonNull
    public static FragmentLinkProChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the root is otherwise added to
     * it with addView.
     */
    @NonNull
    public static FragmentLinkProChartBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Giving parent while passing false lets the inflater create layout parameters for the
        // root without attaching it. Attaching here would make inflate return the parent instead
        // of the layout root.
        View root = inflater.inflate(R.layout.fragment_link_pro_chart, parent, false);
        // Attaching manually afterwards means root is always the layout's top view, which bind
        // expects, whether or not it was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. The cast at the end enforces this only after all
     * seventeen lookups have succeeded, so a missing view is reported before a wrong root class.
     */
    @NonNull
    public static FragmentLinkProChartBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out of this labelled block with id still holding that
        // view's id, and no later id is checked. For example, if tabChartRange is missing, the
        // first eleven lookups succeed, the twelfth fails, and the message names tabChartRange.
        missingId: {
            id = R.id.btnClearData;
            // The generic lookup casts to the local's type. A view of the wrong class at an id
            // therefore throws ClassCastException during the assignment, not the missing-view
            // exception.
            AppCompatButton btnClearData = ViewBindings.findChildViewById(rootView, id);
            if (btnClearData == null) {
                break missingId;
            }

            id = R.id.btnExport;
            AppCompatButton btnExport = ViewBindings.findChildViewById(rootView, id);
            if (btnExport == null) {
                break missingId;
            }

            id = R.id.btnSyncData;
            AppCompatButton btnSyncData = ViewBindings.findChildViewById(rootView, id);
            if (btnSyncData == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.ivCalendar;
            AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendar == null) {
                break missingId;
            }

            id = R.id.ivCircle1;
            ImageView ivCircle1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle1 == null) {
                break missingId;
            }

            id = R.id.layoutSummary;
            ConstraintLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutSummary == null) {
                break missingId;
            }

            id = R.id.llChart;
            LinearLayoutCompat llChart = ViewBindings.findChildViewById(rootView, id);
            if (llChart == null) {
                break missingId;
            }

            id = R.id.loadLongTimeView;
            LoadLongTimeView loadLongTimeView = ViewBindings.findChildViewById(rootView, id);
            if (loadLongTimeView == null) {
                break missingId;
            }

            id = R.id.meterScrollView;
            NestedScrollView meterScrollView = ViewBindings.findChildViewById(rootView, id);
            if (meterScrollView == null) {
                break missingId;
            }

            id = R.id.swipeRL;
            SwipeRefreshLayout swipeRL = ViewBindings.findChildViewById(rootView, id);
            if (swipeRL == null) {
                break missingId;
            }

            id = R.id.tabChartRange;
            TabLayout tabChartRange = ViewBindings.findChildViewById(rootView, id);
            if (tabChartRange == null) {
                break missingId;
            }

            id = R.id.tabsContainer;
            LinearLayoutCompat tabsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabsContainer == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvLastRecordTime;
            AppCompatTextView tvLastRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLastRecordTime == null) {
                break missingId;
            }

            id = R.id.tvSummary;
            AppCompatTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            id = R.id.vGrayBg;
            View vGrayBg = ViewBindings.findChildViewById(rootView, id);
            if (vGrayBg == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root is then cast to
            // ConstraintLayout.
            return new FragmentLinkProChartBinding((ConstraintLayout) rootView, btnClearData,
                    btnExport, btnSyncData, emptyLayout, ivCalendar, ivCircle1, layoutSummary,
                    llChart, loadLongTimeView, meterScrollView, swipeRL, tabChartRange, tabsContainer,
                    tvCount, tvLastRecordTime, tvSummary, vGrayBg);
        }
        // Turns the failed id into its full package:type/entry resource name, so the message shows
        // exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here, at bind time, rather than later as a null field in code that
        // uses the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
