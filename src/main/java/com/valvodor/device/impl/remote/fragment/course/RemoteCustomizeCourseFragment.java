/*
 * Shows a dialog of four instruction cards for a customized remote, with the instruction text
 * written into the code and a banner that follows the card slider as a page indicator. Every card
 * inflates the same layout. The holder picks which of its four sections is visible from the card's
 * position. Dismissal resets the activity window alpha to fully opaque.
 */
package com.valvodor.device.impl.remote.fragment.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.CardViewHolder;
import com.crazysunj.cardslideview.OnPageChangeListener;
import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;
import com.valvodor.common.widget.MyBGABanner;
import com.valvodor.device.impl.remote.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

public class RemoteCustomizeCourseFragment extends ControlBaseDialog implements PopupWindow.OnDismissListener {
    /**
     * Holds the instance from the latest showFragment call so dissFragment can dismiss it; each
     * new call replaces it.
     */
    private static RemoteCustomizeCourseFragment remoteGuideFragment = null;
    private final List<CourseItemBean> courseItemBeans = new ArrayList<>();

    /**
     * No hub type is passed, and none of the cards here depends on a device type.
     */
    public static void showFragment(FragmentActivity activity) {
        remoteGuideFragment = new RemoteCustomizeCourseFragment();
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

    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        CardSlideView cardSlideView = holder.getView(R.id.csvRemoteCoursePopu);
        MyBGABanner remoteCoursePopuBanner = holder.getView(R.id.remoteCoursePopuBanner);
        // Four items give the slider four cards, matching the four sections of the card layout and
        // the four banner entries below.
        courseItemBeans.add(new CourseItemBean("开始添加“设备”遥控之前，你需要知道这些：", R.mipmap.course_remote_1, "1、添加设备时，请将设备、手机、智能遥控相互靠近；"));
        courseItemBeans.add(new CourseItemBean("开始添加“设备”遥控之前，你需要知道这些：", R.mipmap.course_remote_2, "2、部分按键不好用或者缺失部分按键，可以保存完整遥控器后，通过“编辑按键”添加或者再次学习到该该按键正确的信号；"));
        courseItemBeans.add(new CourseItemBean("开始添加“设备”遥控之前，你需要知道这些：", R.mipmap.course_remote_3, "3、请确保你的设备支持红外遥控，目前智能遥控暂不支持蓝牙遥控的设备。"));
        courseItemBeans.add(new CourseItemBean("开始添加“设备”遥控之前，你需要知道这些：", R.mipmap.course_remote_4, "4、不在模板内扩展按键，不支持第三方语音控制。"));
        cardSlideView.bind(courseItemBeans, new NormalCardHolder());
        // On each card selection the banner moves to the same index, keeping the indicator in step
        // with the slider.
        cardSlideView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int selectPer) {
                remoteCoursePopuBanner.setCurrentItem(selectPer);
            }
        });
        // One banner entry per card keeps every index from onPageSelected inside the banner's
        // range, and user scrolling is turned off so only the slider moves it.
        List<View> views = new ArrayList<>();
        View imageView = new View(getContext());
        views.add(imageView);
        views.add(imageView);
        views.add(imageView);
        views.add(imageView);
        remoteCoursePopuBanner.setData(views);
        remoteCoursePopuBanner.setAllowUserScrollable(false);
        setHeightSize(0);
        View ivClose = holder.getView(R.id.ivClose);
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(v -> dismiss());
    }

    /**
     * 设置屏幕透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Applies the alpha to the host activity window's attributes; with no attached activity
        // nothing changes.
        if (getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            getActivity().getWindow().setAttributes(lp);
        }
    }


    @Override
    public void onDismiss() {
        // Only the activity window alpha is reset here, to 1, so dimming set through
        // setBackgroundAlpha does not outlast the dialog.
        setBackgroundAlpha(1f);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.activity_remote_course_popu;
    }

    class NormalCardHolder implements CardHolder<CourseItemBean> {
        /**
         * Reassigned on every bind, so these fields hold the views of whichever card was bound
         * last.
         */
        private View svCourse1, svCourse2, svCourse3, svCourse4;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.customize_remote_use_course_item, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, CourseItemBean data, int position) {
            svCourse1 = holder.getView(R.id.svCourse1);
            svCourse2 = holder.getView(R.id.svCourse2);
            svCourse3 = holder.getView(R.id.svCourse3);
            svCourse4 = holder.getView(R.id.svCourse4);
            // All sections start INVISIBLE, which still keeps their layout space, so the card's
            // size does not depend on which section is shown.
            svCourse1.setVisibility(View.INVISIBLE);
            svCourse2.setVisibility(View.INVISIBLE);
            svCourse3.setVisibility(View.INVISIBLE);
            svCourse4.setVisibility(View.INVISIBLE);
            // The position picks exactly one section; for example, position 2 shows svCourse3. A
            // position outside 0 to 3 leaves all four hidden.
            if (position == 0) {
                svCourse1.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                svCourse2.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                svCourse3.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                svCourse4.setVisibility(View.VISIBLE);
            }
        }
    }

}
