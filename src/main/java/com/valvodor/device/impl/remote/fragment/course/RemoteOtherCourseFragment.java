/*
 * Shows a dialog of three instruction cards about adding a remote for a given hub type, with a
 * banner that follows the card slider as a page indicator. convertView reads the hub type that
 * showFragment stored in the arguments, builds the card data from it and binds the slider. The
 * card holder then shows one of three sections of a shared layout by position. Only the first card
 * depends on the hub type, and the third carries a tip link to a help dialog.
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

import androidx.core.widget.NestedScrollView;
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

import java.util.ArrayList;
import java.util.List;

public class RemoteOtherCourseFragment extends ControlBaseDialog implements PopupWindow.OnDismissListener {
    /**
     * Holds the instance from the latest showFragment call so dissFragment can dismiss it; each
     * call replaces it.
     */
    private static RemoteOtherCourseFragment remoteGuideFragment = null;
    private final List<CourseItemBean> courseItemBeans = new ArrayList<>();


    private PopupWindow popupWindow;

    private String hubType;
    CardSlideView csvRemoteCoursePopu;

    public static void showFragment(FragmentActivity activity, String hubType) {
        remoteGuideFragment = new RemoteOtherCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentType", hubType);
        remoteGuideFragment.setArguments(bundle);
        remoteGuideFragment.setMargin(16);
        remoteGuideFragment.setSize(0, 0);
        remoteGuideFragment.show(activity.getSupportFragmentManager());
    }

    public static void dissFragment() {
        if (remoteGuideFragment != null) {
            remoteGuideFragment.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * 设置屏幕透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Applies the alpha to the host activity's window attributes; with no attached activity
        // nothing changes.
        if (getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        // Starts from the WoLink code, which stays in place only when the fragment has no
        // arguments; otherwise the stored "parentType" value replaces it.
        hubType = DeviceType.WoLink.getCode();
        Bundle arguments = getArguments();
        if (arguments != null) {
            hubType = arguments.getString("parentType");
        }
        csvRemoteCoursePopu = holder.getView(R.id.csvRemoteCoursePopu);
        MyBGABanner remoteCoursePopuBanner = holder.getView(R.id.remoteCoursePopuBanner);
        // A WoCeilingPro hub gets its own image and description on the first card. Any other type
        // gets the image from RemoteUtil.getCourseRemote and text with the device's display name.
        if (hubType.equals(DeviceType.WoCeilingPro.getCode())) {
            courseItemBeans.add(new CourseItemBean("", R.mipmap.ceiling_remote_add_bg, getString(R.string.ceiling_light_remote_add_des)));
        } else {
            String typeName = DeviceType.Companion.getShowingName(DeviceType.Companion.typeEnum(hubType), requireContext());
            courseItemBeans.add(new CourseItemBean("", RemoteUtil.getCourseRemote(hubType), getString(R.string.course_remote_2, typeName)));
        }
        // The second and third items have empty titles and texts, because their sections only have
        // their visibility set; they still count as slider cards.
        courseItemBeans.add(new CourseItemBean("", R.mipmap.course_remote_2, ""));
        courseItemBeans.add(new CourseItemBean("", R.mipmap.course_remote_3, ""));
        csvRemoteCoursePopu.bind(courseItemBeans, new NormalCardHolder());
        // Moves the banner to the selected card's index, so the banner follows the slider.
        csvRemoteCoursePopu.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int selectPer) {
                remoteCoursePopuBanner.setCurrentItem(selectPer);
            }
        });
        // Three banner entries, one per card, keep every index from onPageSelected inside the
        // banner's range; scrolling is off, so only the slider moves it.
        List<View> views = new ArrayList<>();
        View imageView = new View(getContext());
        views.add(imageView);
        views.add(imageView);
        views.add(imageView);
        remoteCoursePopuBanner.setData(views);
        remoteCoursePopuBanner.setAllowUserScrollable(false);
        View ivClose = holder.getView(R.id.ivClose);
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss() {
        // Resets both the activity window and the dialog window to an alpha of 1, so no dimming
        // outlasts the dialog.
        setBackgroundAlpha(1f);
        setForegroundAlpha(1f);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.activity_remote_course_popu;
    }

    /**
     * 设置当前dialog的透明度
     *
     * @param alpha 透明度
     */
    public void setForegroundAlpha(float alpha) {
        // Returns early when the activity is gone or the dialog window or its attributes are
        // missing, leaving the alpha unchanged.
        if (getActivity() == null || getDialog().getWindow() == null || getDialog().getWindow().getAttributes() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getDialog().getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getDialog().getWindow().setAttributes(lp);
    }

    class NormalCardHolder implements CardHolder<CourseItemBean> {
        /**
         * Reassigned on every bind, so these fields refer to the views of the card bound last.
         */
        private NestedScrollView svCourse1, svCourse2, svCourse3;
        private TextView tvCourseTip;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.other_remote_use_course_item, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, CourseItemBean data, int position) {
            svCourse1 = holder.getView(R.id.svCourse1);
            svCourse2 = holder.getView(R.id.svCourse2);
            svCourse3 = holder.getView(R.id.svCourse3);
            // All sections start INVISIBLE, keeping their layout space, and the branches below
            // make only the matching one visible; a position above 2 leaves all three hidden.
            svCourse1.setVisibility(View.INVISIBLE);
            svCourse2.setVisibility(View.INVISIBLE);
            svCourse3.setVisibility(View.INVISIBLE);
            if (position == 0) {
                // Only the first card fills its section from the bound data, using the image and
                // text chosen in convertView.
                ImageView imageView = svCourse1.findViewById(R.id.ivContent);
                TextView textView = svCourse1.findViewById(R.id.tvContent);
                imageView.setImageResource(data.getCourseImageView());
                textView.setText(data.getCourseContent());
                svCourse1.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                svCourse2.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                svCourse3.setVisibility(View.VISIBLE);
                // On the third card the tip text gets the blue help icon appended, and tapping it
                // opens the remote help dialog.
                tvCourseTip = holder.getView(R.id.tvCourseTip);
                String string = getString(R.string.course_remote_5);
                ViewExtKt.addImageTail(tvCourseTip, string, R.mipmap.icon_help_blue);
                tvCourseTip.setOnClickListener(v -> RemoteUtil.INSTANCE.showRemotecoursTipDialog(getActivity()));
            }
        }
    }
}
