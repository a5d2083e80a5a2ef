/*
 * Shows a swipeable set of air-conditioner test cards, one per entry in the host activity's remote
 * list, and forwards each button press on a card to the shared mRemoteClickListener. initView
 * relies on initData having cached the examination activity; without it the remote list is null
 * and initView builds no cards. Turning a page sends the 1-based remote index to the activity and
 * asks for more server keymaps when that index goes past the data loaded so far. Each card wires
 * power, temperature, mode, fan speed and wind direction controls, refreshes its temperature label
 * from the activity's current IR or Air3Model, and logs a tracking event for power and temperature
 * presses.
 */
package com.valvodor.device.impl.remote.select.exam;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.CardViewHolder;
import com.crazysunj.cardslideview.OnPageChangeListener;
import com.valvodor.connector.event.EventTracker;
import com.valvodor.device.databinding.ViewPanelAirBinding;
import com.valvodor.device.impl.remote.bean.AIR;
import com.valvodor.device.impl.remote.bean.Air3Model;
import com.valvodor.device.impl.remote.bean.ExamItemBean;
import com.valvodor.device.impl.remote.bean.IR;
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity;
import com.valvodor.device.impl.remote.tool.RemoteAirUtil;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.impl.remote.view.LevelProgressBar;
import com.valvodor.device.impl.remote.view.RemoteButton;

import java.util.ArrayList;
import java.util.List;

public class FragmentRemoteAIR extends BaseRemoteTestFragment<ViewPanelAirBinding> {

    private static final String TAG = FragmentRemoteAIR.class.getSimpleName();
    /**
     * Host activity cached by initData; stays null when the fragment sits in another activity, so
     * the getters below return null or 0 and onBindView skips its data setup.
     */
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * Card count, starting at 1 and replaced by the remote list size in initView; it feeds the
     * index label and the progress bar levels.
     */
    private int totalExamBean = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        if (getActivity() instanceof RemoteExaminationActivity) {
            curBaseAcivity = (RemoteExaminationActivity) getActivity();
        }
    }


    @Override
    public void initView() {
        if (null != getRemoteTotalList()) {
            totalExamBean = getRemoteTotalList().size();
            // Cards read live state from the activity, so each bean is only a placeholder; with 3
            // remotes, 3 empty beans give 3 cards.
            List<ExamItemBean> dataList = new ArrayList<>();
            for (int i = 0; i < totalExamBean; i++) {
                dataList.add(new ExamItemBean());
            }
            binding.csvAirRemote.bind(dataList, new AirListCardHolder(), true);
            binding.csvAirRemote.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int page) {
                    if (curBaseAcivity != null) {
                        // Pages are 0-based and the activity index is 1-based, so page 2 selects
                        // remote 3.
                        curBaseAcivity.setRemoteIndex(page + 1);
                        curBaseAcivity.updateBottomMenu(false);
                        //判断数据是否够用，不够刷新一页
                        if (page + 1 > curBaseAcivity.getRemoteServerDataList().size()) {
                            // With 5 server entries loaded, selecting page 5 gives 6 > 5 and
                            // triggers this fetch.
                            curBaseAcivity.getServerKeymap(false);
                        }
                    }
                }
            });
            // With one remote, or none, horizontal swiping is turned off.
            binding.csvAirRemote.setCanScrollHorizontally(totalExamBean > 1);
        }
    }

    /**
     * Takes the text from the model that matches the activity's code type: the Air3Model's IR for
     * the new type, otherwise the current IR cast to AIR, which throws ClassCastException if that
     * IR is another subtype. If the needed model is missing, the label keeps its old text.
     */
    private void updateAirTemp(TextView tv_temp_value) {
        if (curBaseAcivity == null) {
            return;
        }

        if (curBaseAcivity.isNewRemoteCodeType()) {
            Air3Model curAir3Model = curBaseAcivity.getCurAir3Model();
            if (curAir3Model != null && curAir3Model.getAir3IR() != null) {
                tv_temp_value.setText(RemoteAirUtil.getTempText(curAir3Model.getAir3IR()));
            }
        } else {
            final IR curRemoteIR = getCurAirRemoteIR();
            if (curRemoteIR == null) {
                return;
            }
            tv_temp_value.setText(RemoteAirUtil.getTempText((AIR) curRemoteIR));
        }
    }

    /**
     * Like the getters below, this delegates to the host activity and returns null (or 0 for the
     * unit) until initData has found the examination activity.
     */
    public IR getCurAirRemoteIR() {
        if (null != curBaseAcivity) {
            return curBaseAcivity.getRemoteIR();
        }
        return null;
    }

    public Air3Model getCurAir3Model() {
        if (null != curBaseAcivity) {
            return curBaseAcivity.getCurAir3Model();
        }
        return null;
    }

    public BasicRemoteItem getCurRemoteAir() {
        if (null != curBaseAcivity) {
            return curBaseAcivity.getCurRemoteItem();
        }
        return null;
    }

    public int getAirTemperatureUnit() {
        if (null != curBaseAcivity) {
            return curBaseAcivity.getAirTemperatureUnit();
        }
        return 0;
    }

    public List<BasicRemoteItem> getRemoteTotalList() {
        if (curBaseAcivity != null) {
            return curBaseAcivity.getRemoteTotalList();
        }
        return null;
    }

    /**
     * Logs an ir_device_button_click event with the device type and the given button name; callers
     * log it even when no click listener is set.
     */
    private void addTrackEvent(String buttonName) {
        EventTracker.Companion.trace("ir_device_button_click", event -> {
            event.with("ir_device_type", "Air Conditioner")
                    .with("ir_device_button_name", buttonName);
            return null;
        });
    }

    @Override
    public CardSlideView getSlideCardView() {
        return binding.csvAirRemote;
    }

    /**
     * Builds and binds each card; the vibrator fetched in onCreateView gives 150 ms of haptic
     * feedback on each press that reaches the listener.
     */
    class AirListCardHolder implements CardHolder<ExamItemBean> {

        /**
         * Holds the power, temperature, mode and speed buttons so one loop can mark them active;
         * onBindView adds to it and never clears it.
         */
        private final List<View> mRemoteViewList = new ArrayList<>();
        private Vibrator clickVibrator;

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup parent) {
            clickVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_air_content, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean data, int position) {
            AppCompatImageView ivCircleAirSignSel = holder.getView(R.id.iv_CircleAirSignSel);
            AppCompatImageView ivAirSmallMode = holder.getView(R.id.ivAirSmallMode);
            AppCompatImageView ivWindSmallSpeed = holder.getView(R.id.ivWindSmallSpeed);
            AppCompatImageView ivWindSmallDirection = holder.getView(R.id.ivWindSmallDirection);
            RemoteButton btnWindDirected = holder.getView(R.id.iv_wind_directed);
            AppCompatTextView tvAirMode = holder.getView(R.id.tv_air_mode);
            AppCompatTextView tvWindSpeed = holder.getView(R.id.tv_wind_speed);
            AppCompatTextView tvWindDirected = holder.getView(R.id.tv_wind_directed);
            // Opens menu type 2; the id of the chosen entry maps to a wind direction, which
            // updates the big button, the small indicator and the label before the code is sent.
            btnWindDirected.setOnClickListener(v -> {
                if (getActivity() != null) {
                    RemoteMenuFragment.showFragment(getActivity(), 2, false, (type, view) -> {
                        int windDirectedById = RemoteAirUtil.INSTANCE.getWindDirectedById(view.getId());
                        RemoteAirUtil.INSTANCE.setWindDirection(windDirectedById, btnWindDirected, ivWindSmallDirection, tvWindDirected);
                        if (mRemoteClickListener != null) {
                            //靶标变动
                            WoUtils.setCircleSign(ivCircleAirSignSel);
                            clickVibrator.vibrate(150L);
                            mRemoteClickListener.remoteButtonClick(1, view);
                        }
                    });
                }
            });
            TextView tv_temp_value = holder.getView(R.id.tv_temp_value);
            // Activated first so the new-code-type branch below can still disable it when
            // direction is not supported.
            WoUtils.setViewActivate(btnWindDirected, true);

            //初始化数据
            if (curBaseAcivity != null) {
                if (curBaseAcivity.isNewRemoteCodeType()) {
                    // Builds a fresh Air3Model from the current remote item and unit, and calls
                    // updateStatus before isHasDirect is read. updateAirTemp reads the activity's
                    // own Air3Model, not this local one.
                    Air3Model air3Model = new Air3Model(curBaseAcivity, curBaseAcivity.getCurRemoteItem(), curBaseAcivity.getAirTemperatureUnit());
                    air3Model.updateStatus();
                    updateAirTemp(tv_temp_value);
                    btnWindDirected.setEnabled(air3Model.isHasDirect(), R.string.remote_not_supported);
                } else {
                    updateAirTemp(tv_temp_value);
                }
            }


            //开关
            AppCompatImageView ivPowerOn = holder.getView(R.id.iv_PowerOn);
            // The target sign moves on every press, but the vibration, the send with code type 1
            // and the temperature refresh happen only when a listener is set, with the refresh
            // after the send.
            ivPowerOn.setOnClickListener(v -> {
                WoUtils.setCircleSign(ivCircleAirSignSel);
                if (mRemoteClickListener != null) {
                    clickVibrator.vibrate(150L);
                    mRemoteClickListener.remoteButtonClick(1, ivPowerOn);
                    updateAirTemp(tv_temp_value);
                }
                addTrackEvent("ON");
            });

            AppCompatImageView ivPowerOff = holder.getView(R.id.iv_PowerOff);
            // Same sequence as the power-on button, sending the power-off view and logging OFF.
            ivPowerOff.setOnClickListener(v -> {
                WoUtils.setCircleSign(ivCircleAirSignSel);
                if (mRemoteClickListener != null) {
                    clickVibrator.vibrate(150L);
                    mRemoteClickListener.remoteButtonClick(1, ivPowerOff);
                    updateAirTemp(tv_temp_value);
                }
                addTrackEvent("OFF");
            });
            //lv减少
            AppCompatImageView ivTempLess = holder.getView(R.id.iv_TempLess);
            // Same sequence, sending the temperature-down view.
            ivTempLess.setOnClickListener(v -> {
                WoUtils.setCircleSign(ivCircleAirSignSel);
                if (mRemoteClickListener != null) {
                    clickVibrator.vibrate(150L);
                    mRemoteClickListener.remoteButtonClick(1, ivTempLess);
                    updateAirTemp(tv_temp_value);
                }
                addTrackEvent("TEMP-");
            });
            //lv增加
            AppCompatImageView iv_TempPlus = holder.getView(R.id.iv_TempPlus);
            iv_TempPlus.setOnClickListener(v -> {
                WoUtils.setCircleSign(ivCircleAirSignSel);
                // Unlike TEMP-, the send runs 500 ms later on the looper of the clicking thread,
                // and the listener is checked only when it runs. The sign change and the tracking
                // event still happen at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRemoteClickListener != null) {
                            clickVibrator.vibrate(150L);
                            mRemoteClickListener.remoteButtonClick(1, iv_TempPlus);
                            updateAirTemp(tv_temp_value);
                        }
                    }
                }, 500);
                addTrackEvent("TEMP+");
            });
            //模式
            AppCompatImageView ivAirMode = holder.getView(R.id.iv_air_mode);
            ivAirMode.setOnClickListener(v -> {
                if (getActivity() != null) {
                    // Menu type 0 lists air modes; the chosen entry's id picks the mode shown on
                    // the button, the small icon and the label.
                    RemoteMenuFragment.showFragment(getActivity(), 0, false, (type, view) -> {
                        int airModeTypeById = RemoteAirUtil.INSTANCE.getAirModeTypeById(view.getId());
                        RemoteAirUtil.INSTANCE.setAriMode(airModeTypeById, ivAirMode, ivAirSmallMode, tvAirMode);
                        if (mRemoteClickListener != null) {
                            WoUtils.setCircleSign(ivCircleAirSignSel);
                            clickVibrator.vibrate(150L);
                            mRemoteClickListener.remoteButtonClick(1, view);
                        }
                    });
                }
            });
            //风机速度
            AppCompatImageView ivWindSpeed = holder.getView(R.id.iv_wind_speed);
            ivWindSpeed.setOnClickListener(v -> {
                if (getActivity() != null) {
                    // Menu type 1 lists fan speeds, handled the same way as the mode menu.
                    RemoteMenuFragment.showFragment(getActivity(), 1, false, (type, view) -> {
                        int windRateById = RemoteAirUtil.INSTANCE.getWindRateById(view.getId());
                        RemoteAirUtil.INSTANCE.setWindRate(windRateById, ivWindSpeed, ivWindSmallSpeed, tvWindSpeed);
                        if (mRemoteClickListener != null) {
                            WoUtils.setCircleSign(ivCircleAirSignSel);
                            clickVibrator.vibrate(150L);
                            mRemoteClickListener.remoteButtonClick(1, view);
                        }

                    });
                }
            });
            mRemoteViewList.add(ivPowerOn);
            mRemoteViewList.add(ivPowerOff);
            mRemoteViewList.add(ivTempLess);
            mRemoteViewList.add(iv_TempPlus);
            mRemoteViewList.add(ivAirMode);
            mRemoteViewList.add(ivWindSpeed);
            // The loop activates every view the list holds, including those added by earlier
            // binds.
            for (View view : mRemoteViewList) {
                WoUtils.setViewActivate(view, true);
            }

            //进度条 和 下标
            AppCompatTextView tvRemoteIndex = holder.getView(R.id.tvRemoteIndex);
            if (getActivity() != null) {
                // For position 0 of 4 cards, the format gets 1 and 4.
                tvRemoteIndex.setText(String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean));
            }
            LevelProgressBar lpbRemote = holder.getView(R.id.lpbRemote);
            // The bar has one level per card, and the current level is the 1-based card number,
            // e.g. level 2 of 4 for position 1.
            lpbRemote.setLevels(totalExamBean);
            lpbRemote.setCurrentLevel(position + 1);
            lpbRemote.setAnimMaxTime(150);

            // 添加引导遮罩
            ivPowerOn.post(() -> initGuideViewLoc(ivPowerOn));
        }
    }
}
