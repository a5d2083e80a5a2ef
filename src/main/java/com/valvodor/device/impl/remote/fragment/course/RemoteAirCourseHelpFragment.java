/*
 * Three-card help dialog for remote setup, with a banner indicator that follows the card slider.
 * The first card depends on the hub type: a ceiling-light hub gets its own picture and text, and
 * other hubs get the course image for their type and text naming the hub. The second card offers a
 * tip dialog, and the third opens the feedback screen. A static field holds the newest instance so
 * that static dissFragment can run the optional dismiss callback and close the dialog from any
 * card's close icon. On dismiss, both the dialog and the activity window return to full opacity.
 */
package com.valvodor.device.impl.remote.fragment.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.CardViewHolder;
import com.crazysunj.cardslideview.OnPageChangeListener;
import com.valvodor.common.ext.ViewExtKt;
import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;
import com.valvodor.common.widget.MyBGABanner;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.device.impl.remote.bean.CourseItemBean;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.WoUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class RemoteAirCourseHelpFragment extends ControlBaseDialog implements PopupWindow.OnDismissListener {

    /**
     * Newest instance; onCreate always overwrites it, so the dismiss callback lives only on the
     * instance that showFragment set it on.
     */
    private static RemoteAirCourseHelpFragment remoteGuideFragment;

    private String mHubType;

    private PopupWindow popupWindow;

    private Function0<Void> onDismissCallback;

    private final List<CourseItemBean> courseItemBeans = new ArrayList<>();

    public static void showFragment(FragmentActivity activity, String hubType) {
        remoteGuideFragment = new RemoteAirCourseHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentType", hubType);
        remoteGuideFragment.setArguments(bundle);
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
        remoteGuideFragment = this;
        // Arguments are required here; showFragment always sets them, with "parentType" holding
        // the hub type passed in.
        mHubType = getArguments().getString("parentType");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void convertView(ViewHolder holder, ControlBaseDialog dialog) {
        CardSlideView csv = holder.getView(R.id.csvRemoteCoursePopu);
        MyBGABanner banner = holder.getView(R.id.remoteCoursePopuBanner);
        // Fixed item rate handed to the card slider.
        csv.setItemRate(1.2536443f);
        // A WoCeilingPro hub gets a ceiling-light picture and description on the first card. Any
        // other hub gets the course image for its type and a description built from its display
        // name.
        if (mHubType.equals(DeviceType.WoCeilingPro.getCode())) {
            courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), R.mipmap.ceiling_remote_add_bg, getString(R.string.ceiling_light_remote_add_des)));
        } else {
            String showingName = DeviceType.Companion.getShowingName(DeviceType.Companion.typeEnum(mHubType), requireContext());
            courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), RemoteUtil.getCourseRemote(mHubType), getString(R.string.course_remote_2, showingName)));
        }
        // Cards two and three are the same for every hub type.
        courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), R.mipmap.course_remote_2, getString(R.string.course_remote_3)));
        courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), R.mipmap.course_remote_3, getString(R.string.course_remote_4)));
        csv.bind(courseItemBeans, new CourseCardHolder());
        csv.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the banner indicator with the slider, so card 2 selects slot 2.
                banner.setCurrentItem(position);
            }
        });
        // Adding one empty view three times gives the banner three slots, one for each card.
        List<View> list = new ArrayList<>();
        View emptyView = new View(getContext());
        list.add(emptyView);
        list.add(emptyView);
        list.add(emptyView);
        // User scrolling is off, so the banner moves only with the slider.
        banner.setData(list);
        banner.setAllowUserScrollable(false);
    }

    /**
     * Binds each card by revealing one of three step views in the shared layout, chosen by the
     * card position.
     */
    class CourseCardHolder implements CardHolder<CourseItemBean> {

        @Override
        public View onCreateView(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
            return layoutInflater.inflate(R.layout.layout_remote_help_guide, viewGroup, false);
        }

        @Override
        public void onBindView(@NotNull CardViewHolder cardViewHolder, CourseItemBean courseItemBean, int i) {
            View svCourse1 = cardViewHolder.getView(R.id.svCourse1);
            View svCourse2 = cardViewHolder.getView(R.id.svCourse2);
            View svCourse3 = cardViewHolder.getView(R.id.svCourse3);
            // INVISIBLE keeps each step's layout space, so the card keeps one size whichever step
            // is revealed.
            svCourse1.setVisibility(View.INVISIBLE);
            svCourse2.setVisibility(View.INVISIBLE);
            svCourse3.setVisibility(View.INVISIBLE);
            ArrayList<View> list = new ArrayList<>();
            list.add(svCourse1);
            list.add(svCourse2);
            list.add(svCourse3);
            for (View icon : list) {
                // Every close icon goes through dissFragment, so the dismiss callback runs before
                // the dialog closes.
                icon.findViewById(R.id.ivClose).setOnClickListener(view -> dissFragment());
            }
            TextView tvCourseTip = svCourse2.findViewById(R.id.tvCourseTip);
            // The tip text on the second step opens the remote-course tip dialog.
            tvCourseTip.setOnClickListener(v -> {
                        RemoteUtil.INSTANCE.showRemotecoursTipDialog(getActivity());
            });
            // Sets the tip text with the blue help icon attached through addImageTail.
            ViewExtKt.addImageTail(tvCourseTip, getString(R.string.course_remote_5), R.mipmap.icon_help_blue);
            // The third step's contact link opens the feedback screen.
            svCourse3.findViewById(R.id.tvContactUs).setOnClickListener(view -> {
                WoUtils.openExamFeedbackActivity();
            });
            // Only the first step takes its picture and text from the bean; positions 1 and 2 show
            // fixed layout content, and any other position leaves all three steps hidden.
            if (i==0){
                ImageView ivContent = svCourse1.findViewById(R.id.ivContent);
                TextView tvContent = svCourse1.findViewById(R.id.tvContent);
                ivContent.setImageResource(courseItemBean.getCourseImageView());
                tvContent.setText(courseItemBean.getCourseContent());
                svCourse1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                svCourse2.setVisibility(View.VISIBLE);
            } else if (i==2){
                svCourse3.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Sets the host activity window's alpha; nothing happens when the fragment has no activity.
     */
    public void setBackgroundAlpha(float f) {
        if (getActivity() != null) {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.alpha = f;
            getActivity().getWindow().setAttributes(attrs);
        }
    }

    /**
     * Sets the dialog window's own alpha, after checking that the activity, window and attributes
     * exist.
     */
    public void setForegroundAlpha(float f) {
        if (getActivity() != null && getDialog().getWindow() !=null && getDialog().getWindow().getAttributes() !=null) {
            WindowManager.LayoutParams attrs = getDialog().getWindow().getAttributes();
            attrs.alpha = f;
            getDialog().getWindow().setAttributes(attrs);
        }
    }
    /**
     * Restores full opacity on both the dialog window and the activity window.
     */
    @Override
    public void onDismiss() {
        setForegroundAlpha(1.0f);
        setBackgroundAlpha(1.0f);}

    @Override
    public int setUpLayoutId() {
        return R.layout.activity_remote_air_custom_guide;
    }
}
