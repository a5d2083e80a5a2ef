/*
 * Dialog that walks the user through six air-conditioner custom-remote steps in a card slider,
 * with a banner indicator that follows the slider. A static field holds the newest instance so
 * that static dissFragment, which the close and start buttons call, can reach it. dissFragment
 * runs the optional dismiss callback and then dismisses the dialog. Each card inflates all six
 * steps and shows only the one for its position. Two steps name the hub's display name.
 */
package com.valvodor.device.impl.remote.fragment.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.CardViewHolder;
import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;
import com.valvodor.common.widget.MyBGABanner;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.device.impl.remote.bean.CourseItemBean;
import com.valvodor.device.impl.remote.tool.RemoteUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class RemoteAirCourseFragment extends ControlBaseDialog implements PopupWindow.OnDismissListener {

    /**
     * Newest instance; it is shared so that static dissFragment and the card click listeners close
     * whichever dialog is showing.
     */
    private static RemoteAirCourseFragment remoteGuideFragment;

    private String hubType;  //parent hub type

    /**
     * In this class, only dissFragment invokes it, just before dismissing.
     */
    private Function0<Void> onDismissCallback;

    private final List<CourseItemBean> courseItemBeans = new ArrayList<>();

    public static void showFragment(FragmentActivity activity, String hubType) {
        remoteGuideFragment = new RemoteAirCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentType", hubType);
        remoteGuideFragment.setArguments(bundle);
        remoteGuideFragment.setMargin(16);
        remoteGuideFragment.setSize(0, 0);
        remoteGuideFragment.show(activity.getSupportFragmentManager());
    }

    public static void showFragment(FragmentActivity activity, String hubType, Function0<Void> onDismiss) {
        showFragment(activity, hubType);
        // Attached to the instance that the one-argument overload has just stored in
        // remoteGuideFragment.
        remoteGuideFragment.onDismissCallback = onDismiss;
    }

    public static void dissFragment() {
        // Does nothing when no dialog has been shown.
        if (remoteGuideFragment != null) {
            if (remoteGuideFragment.onDismissCallback != null) {
                remoteGuideFragment.onDismissCallback.invoke();
            }
            remoteGuideFragment.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a different instance is created while an older one holds the static slot, the new
        // one inherits the older callback unless it already has one, and then takes over the slot.
        if (remoteGuideFragment != null && remoteGuideFragment != this && onDismissCallback == null) {
            onDismissCallback = remoteGuideFragment.onDismissCallback;
        }
        remoteGuideFragment = this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void convertView(ViewHolder holder, ControlBaseDialog dialog) {
        // Defaults to the WoLink type code; any arguments bundle replaces it, with null if
        // "parentType" is absent.
        hubType = DeviceType.WoLink.getCode();
        if (getArguments() != null) {
            hubType = getArguments().getString("parentType");
        }
        CardSlideView csv = holder.getView(R.id.csvRemoteCoursePopu);
        MyBGABanner banner = holder.getView(R.id.remoteCoursePopuBanner);
        int courseRemote = RemoteUtil.getCourseRemote(hubType);
        // Six placeholder items give the slider six pages; the card holder ignores their text and
        // picks content by position.
        for (int i = 0; i < 6; i++) {
            courseItemBeans.add(new CourseItemBean(" ", courseRemote, " "));
        }
        csv.bind(courseItemBeans, new NormalCardHolder());
        // Keeps the banner indicator on the same page and hides it on the last page, index 5. For
        // example, swiping from 4 to 5 hides it, and going back to 4 shows it again.
        csv.setOnPageChangeListener(position -> {
            banner.setCurrentItem(position);
            if (position == 5) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
            }
        });
        List<View> list = new ArrayList<>();
        // Six empty views give the banner one slot per card. User scrolling is off, so the banner
        // moves only with the slider.
        for (int i = 0; i < 6; i++) {
            list.add(new View(getContext()));
        }
        banner.setData(list);
        banner.setAllowUserScrollable(false);
    }

    /**
     * Binds each card by revealing one of six step views in the shared layout; the fields end up
     * holding the views of the most recently bound card.
     */
    class NormalCardHolder implements CardHolder<CourseItemBean> {

        private View svCourse1;
        private View svCourse2;
        private View svCourse3;
        private View svCourse4;
        private View svCourse5;
        private View svCourse6;

        @Override
        public View onCreateView(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
            return layoutInflater.inflate(R.layout.layout_remote_air_custom_guide, viewGroup, false);
        }

        @Override
        public void onBindView(@NotNull CardViewHolder cardViewHolder, CourseItemBean courseItemBean, int i) {
            svCourse1 = cardViewHolder.getView(R.id.svCourse1);
            svCourse2 = cardViewHolder.getView(R.id.svCourse2);
            svCourse3 = cardViewHolder.getView(R.id.svCourse3);
            svCourse4 = cardViewHolder.getView(R.id.svCourse4);
            svCourse5 = cardViewHolder.getView(R.id.svCourse5);
            svCourse6 = cardViewHolder.getView(R.id.svCourse6);
            ArrayList<View> list = new ArrayList<>();
            list.add(svCourse1);
            list.add(svCourse2);
            list.add(svCourse3);
            list.add(svCourse4);
            list.add(svCourse5);
            list.add(svCourse6);
            for (View icon : list) {
                // Every step's close icon goes through dissFragment, so the dismiss callback runs
                // first.
                icon.findViewById(R.id.ivClose).setOnClickListener(view -> dissFragment());
            }
            // setPageVisible then replaces this default with the step for position i.
            list.get(0).setVisibility(View.VISIBLE);
            for (int j = 1; j < list.size(); j++) {
                list.get(j).setVisibility(View.GONE);
            }
            setPageVisible(list, i);
            // Steps 4 and 5 put the hub's display name into both placeholders of their tip
            // strings.
            String showingName = DeviceType.Companion.getShowingName(DeviceType.Companion.typeEnum(hubType), requireContext());
            ((TextView)svCourse4.findViewById(R.id.tvTip)).setText(getString(R.string.sw_remote_air_custom_guide_tip4, showingName, showingName));
            ((TextView)svCourse5.findViewById(R.id.tvTip)).setText(getString(R.string.sw_remote_air_custom_tip5, showingName, showingName));
            // The start button on the last step closes the dialog in the same way as the close
            // icons.
            svCourse6.findViewById(R.id.flStart).setOnClickListener(view -> dissFragment());
        }
    }

    /**
     * Dims or restores the host activity window through its alpha; nothing happens when the
     * fragment has no activity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        if (getActivity() != null) {
            WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
            wl.alpha = bgAlpha;
            getActivity().getWindow().setAttributes(wl);
        }
    }

    /**
     * Returns the activity window to full opacity.
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
    }

    /**
     * Shows the view at position and hides all others; a position outside the list hides every
     * view, for example position 6 among six views.
     */
    private void setPageVisible(ArrayList<View> viewList, int position) {
        for (int i = 0; i < viewList.size(); i++) {
            if (position == i) {
                viewList.get(i).setVisibility(View.VISIBLE);
            } else {
                viewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.activity_remote_air_custom_guide;
    }
}
