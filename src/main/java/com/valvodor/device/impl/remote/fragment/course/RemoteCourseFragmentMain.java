/*
 * Shows a dialog of four sliding instruction cards about adding a remote, with a banner that only
 * follows the card slider as a page indicator. showFragment puts the hub type in the arguments
 * bundle and onCreate reads it into mHubType. convertView then uses it for the first card's image
 * and device name, so it relies on onCreate having run first. The third card carries a tip link to
 * a further help dialog, and dismissal resets both window alphas to fully opaque.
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

public class RemoteCourseFragmentMain extends ControlBaseDialog implements PopupWindow.OnDismissListener {
    /**
     * Holds the instance from the latest showFragment call so that dissFragment can dismiss it
     * without a reference; each new call replaces it, so only the newest dialog is reachable here.
     */
    private static RemoteCourseFragmentMain remoteGuideFragment = null;
    private final List<CourseItemBean> courseItemBeans = new ArrayList<>();
    private String mHubType;
    private PopupWindow popupWindow;
    CardSlideView csvRemoteCoursePopu;

    /**
     * Passes the hub type under "parentType", the same key onCreate reads, so the value travels
     * with the fragment's arguments.
     */
    public static void showFragment(FragmentActivity activity, String hubType) {
        remoteGuideFragment = new RemoteCourseFragmentMain();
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
        mHubType = getArguments().getString("parentType");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        csvRemoteCoursePopu = holder.getView(R.id.csvRemoteCoursePopu);
        MyBGABanner remoteCoursePopuBanner = holder.getView(R.id.remoteCoursePopuBanner);
        // Turns the hub type code into a device type and then into its localized display name,
        // which fills the placeholder in the first card's text.
        String typeName = DeviceType.Companion.getShowingName(DeviceType.Companion.typeEnum(mHubType), requireContext());
        // Only the first card depends on the hub type, through the image from
        // RemoteUtil.getCourseRemote and the formatted text; the other three use fixed images and
        // strings.
        courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), RemoteUtil.getCourseRemote(mHubType), getString(R.string.course_remote_2, typeName)));
        courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), R.mipmap.course_remote_2, getString(R.string.course_remote_3)));
        courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), R.mipmap.course_remote_3, getString(R.string.course_remote_4)));
        courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), R.mipmap.course_remote_4, getString(R.string.course_remote_10)));
        csvRemoteCoursePopu.bind(courseItemBeans, new CourseCardHolder());
        // When the slider settles on a card, the banner moves to the same index, so it serves as
        // an indicator of the current card.
        csvRemoteCoursePopu.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int selectPer) {
                remoteCoursePopuBanner.setCurrentItem(selectPer);
            }
        });
        // The banner gets one entry per card, four to match the four course items, so every index
        // from onPageSelected has a banner page; adding or removing a card needs the same change
        // here.
        List<View> views = new ArrayList<>();
        View imageView = new View(getContext());
        views.add(imageView);
        views.add(imageView);
        views.add(imageView);
        views.add(imageView);
        remoteCoursePopuBanner.setData(views);
        remoteCoursePopuBanner.setAllowUserScrollable(false);
        View ivClose = holder.getView(R.id.ivClose);
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(v -> dismiss());
    }

    /**
     * 设置屏幕透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Writes the alpha into the host activity window's attributes and reapplies them; with no
        // attached activity nothing changes.
        if (getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * 设置当前dialog的透明度
     *
     * @param alpha 透明度
     */
    public void setForegroundAlpha(float alpha) {
        if (getActivity() == null || getDialog().getWindow() == null || getDialog().getWindow().getAttributes() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getDialog().getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getDialog().getWindow().setAttributes(lp);
    }


    @Override
    public void onDismiss() {
        // Resets the dialog window and then the activity window to an alpha of 1, so any dimming
        // set through these methods does not outlast the dialog.
        setForegroundAlpha(1f);
        setBackgroundAlpha(1f);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.activity_remote_course_popu;
    }

    class CourseCardHolder implements CardHolder<CourseItemBean> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.remote_course_popu_item, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, CourseItemBean data, int position) {
            ((TextView) holder.getView(R.id.tvCoursePopuTitle)).setText(data.getCourseTitle());
            ((ImageView) holder.getView(R.id.ivCoursePopuImage)).setImageResource(data.getCourseImageView());
            ((TextView) holder.getView(R.id.tvCoursePopuContent)).setText(data.getCourseContent());
            View tvCoursePopuTip = holder.getView(R.id.tvCoursePopuTip);
            String string = getString(R.string.course_remote_5);
            // Every card gets the help text with the blue help icon attached after it, whatever
            // its position.
            ViewExtKt.addImageTail(holder.getView(R.id.tvCourseTip), string, R.mipmap.icon_help_blue);
            // Only the third card, position 2, shows the tip view, which opens the remote help
            // dialog when tapped; every other position sets it to GONE, so each bind decides the
            // tip's state whatever the card view showed before.
            if (position == 2) {
                tvCoursePopuTip.setVisibility(View.VISIBLE);
                tvCoursePopuTip.setOnClickListener(view -> RemoteUtil.INSTANCE.showRemotecoursTipDialog(getActivity()));
            } else {
                tvCoursePopuTip.setVisibility(View.GONE);
            }
        }
    }

}
