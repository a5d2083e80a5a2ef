/*
 * Walks the user through a three-card tutorial before pairing a remote with a hub, then opens the
 * pairing screen. setup reads the transfer data from the launching intent first, because the cards
 * are built from the hub type it holds. Swiping the card view drives the Continue button and a
 * three-page banner that the user cannot scroll directly. A "don't remind" checkbox, stored in
 * shared preferences, decides whether this screen closes once the pairing screen starts.
 */
package com.valvodor.device.impl.remote.add;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvodor.connector.route.RoutePath;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardViewHolder;
import com.crazysunj.cardslideview.OnPageChangeListener;
import com.valvodor.common.manager.ActivityListManager;
import com.valvodor.common.util.SpAccessor;
import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.device.databinding.ActivityRemoteCourseBinding;
import com.valvodor.device.impl.common.setting.DeviceOperateActivity;
import com.valvodor.device.impl.remote.bean.CourseItemBean;
import com.valvodor.device.impl.remote.bean.RemoteTransferData;
import com.valvodor.device.impl.remote.select.RemotePairLearnActivity;
import com.valvodor.device.impl.remote.tool.RemoteUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = RoutePath.remoteOtherCourse)
public class RemoteOtherCourseActivity extends DeviceOperateActivity<ActivityRemoteCourseBinding> implements PopupWindow.OnDismissListener {
    private static final String TAG = "RemoteOtherCourseActivity";
    /**
     * Filled only by initCourseBean, which appends rather than replaces, so it holds exactly three
     * cards only if that method runs once.
     */
    private List<CourseItemBean> courseItemBeans = new ArrayList<>();
    private PopupWindow popupWindow;
    private int curRemoteType = 0;
    private String curRemoteName;

    /**
     * Replaced in initData by the intent extra; a launch without a "remoteTransferData" extra
     * leaves null here, and initCourseBean dereferences it at once.
     */
    private RemoteTransferData remoteTransferData = new RemoteTransferData();

    @Override
    public ActivityRemoteCourseBinding binding() {
        return ActivityRemoteCourseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setup() {
        super.setup();
        initToolbar();
        // Must run before initView, because initCourseBean reads the hub type and hub address from
        // remoteTransferData.
        initData();
        initView();
        ActivityListManager.INSTANCE.addDestoryActivity(this, TAG);
    }

    public void initToolbar() {
        UiUtilsKt.initTitleBar(this, binding.topBar, Integer.valueOf(R.string.Adding_a_Remote_Control), null, null, Integer.valueOf(R.mipmap.common_back_black), null, null, R.color.cc2, com.tuya.sdk.log.R.color.white, true, false, view -> {
            return null;
        });
    }

    private void initData() {
        remoteTransferData = getIntent().getParcelableExtra("remoteTransferData");
    }

    private void initView() {
        initCourseBean();

        binding.csvRemoteCourse.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Enables Continue only on the last card: with three cards, position 2 gives 2 + 1
                // == 3, while positions 0 and 1 disable it again when the user swipes back.
                if (binding.csvRemoteCourse.getItemCount() == (position + 1)) {
                    binding.tvStartLearnView.setEnabled(true);
                } else {
                    binding.tvStartLearnView.setEnabled(false);
                }
                // Keeps the banner in step with the current card, since the banner ignores the
                // user's own swipes.
                binding.remoteCourseBanner.setCurrentItem(position);
            }
        });

        // Each toggle writes the preference at once, so the choice persists even if the user
        // leaves without pressing Continue.
        binding.cbMention.setOnCheckedChangeListener((buttonView, isChecked) -> changeMentionState(isChecked));
        binding.cbMention.setClickable(true);

        binding.tvStartLearnView.setText(getString(R.string.Remote_Continue));
        binding.tvStartLearnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RemoteOtherCourseActivity.this, RemotePairLearnActivity.class);
                Bundle bundle = new Bundle();
                // The same transfer data is passed on, with the hub address also sent separately
                // under "deviceMac".
                bundle.putParcelable("remoteTransferData", remoteTransferData);
                intent.putExtras(bundle);
                intent.putExtra("deviceMac", remoteTransferData.getRemoteHubAddress());
                startActivity(intent);
                // The flag is read at click time: if "don't remind" is ticked this screen
                // finishes, otherwise it stays on the back stack for the user to return to.
                if (SpAccessor.INSTANCE.getBool("SP_REMOTE_OTHER_COURSE_TIP_KEY", false)) {
                    finish();
                }
            }
        });

        // Three entries, to match the three course cards so that banner positions line up with
        // card positions; one blank View instance fills all three slots.
        List<View> views = new ArrayList<>();
        View view = new View(this);
        views.add(view);
        views.add(view);
        views.add(view);

        binding.remoteCourseBanner.setData(views);
        binding.remoteCourseBanner.setAllowUserScrollable(false);
    }

    public void initCourseBean() {
        String remoteName;
        // A ceiling-light hub gets its own first card; any other hub type gets a generic first
        // card whose image comes from RemoteUtil and whose text includes the hub's display name.
        if (remoteTransferData.getRemoteHubType().equals(DeviceType.WoCeilingPro.getCode())) {
            courseItemBeans.add(new CourseItemBean(getString(R.string.course_remote_1), R.mipmap.ceiling_remote_add_bg, getString(R.string.ceiling_light_remote_add_des)));
        } else {
            remoteName = DeviceType.Companion.getShowingName(DeviceType.Companion.typeEnum(remoteTransferData.getRemoteHubType()), RemoteOtherCourseActivity.this);
            courseItemBeans.add(new CourseItemBean(getString(R.string.otherCourse1), RemoteUtil.getCourseRemote(remoteTransferData.getRemoteHubType()), getString(R.string.course_remote_2, remoteName)));
        }
        // These two cards follow for every hub type, so the list always ends with three entries
        // and the tip card sits at index 2.
        courseItemBeans.add(new CourseItemBean(getString(R.string.otherCourse1), R.mipmap.course_remote_4, getString(R.string.course_remote_10)));
        courseItemBeans.add(new CourseItemBean(getString(R.string.otherCourse1), R.mipmap.course_remote_3, getString(R.string.course_remote_4)));
        binding.csvRemoteCourse.bind(courseItemBeans, new NormalCardHolder());
    }

    // 设置不再提醒，安卓默认false
    private void changeMentionState(boolean isCheck) {
        SpAccessor.INSTANCE.put("SP_REMOTE_OTHER_COURSE_TIP_KEY", isCheck);
    }

    /**
     * A window alpha of 1f is fully opaque; lower values dim the whole window.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        // Restores full opacity when a popup that uses this listener is dismissed.
        setBackgroundAlpha(1f);
    }

    private void showRemoteTipDialog() {
        RemoteUtil.INSTANCE.showRemotecoursTipDialog(this);
    }

    class NormalCardHolder implements CardHolder<CourseItemBean> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.remote_course_item, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, CourseItemBean data, int position) {
            ((TextView) holder.getView(R.id.tvCourseTitle)).setText(data.getCourseTitle());
            ((ImageView) holder.getView(R.id.ivCourseImage)).setImageResource(data.getCourseImageView());
            ((TextView) holder.getView(R.id.tvCourseContent)).setText(data.getCourseContent());
            // Index 2 is the last of the three cards built in initCourseBean; only that card shows
            // the tip link, which opens the remote course tip dialog, and every other card hides
            // it explicitly.
            if (position == 2) {
                TextView view = ((TextView) holder.getView(R.id.tvCourseTip));
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRemoteTipDialog();
                    }
                });
            } else {
                ((TextView) holder.getView(R.id.tvCourseTip)).setVisibility(View.GONE);
            }
        }
    }

}
