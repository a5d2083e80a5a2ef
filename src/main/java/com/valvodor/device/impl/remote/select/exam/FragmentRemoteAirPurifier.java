/*
 * Shows one swipeable card per remote in the host activity's remote list, each card an air
 * purifier panel of fifteen buttons. initData captures the host RemoteExaminationActivity, and
 * initView uses it to size the card list, bind AirPurifierListCardHolder and report page changes
 * back to the activity. On each bind the holder has RemoteUtil update the panel buttons and routes
 * every button through one click path: mark the circle sign, vibrate, then call
 * mRemoteClickListener. It then fills in the index text and the level progress bar.
 */
package com.valvodor.device.impl.remote.select.exam;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.CardViewHolder;
import com.crazysunj.cardslideview.OnPageChangeListener;
import com.valvodor.device.databinding.ViewPanelTvBinding;
import com.valvodor.device.impl.remote.bean.ExamItemBean;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.impl.remote.view.LevelProgressBar;

import java.util.ArrayList;
import java.util.List;

import cn.valvodor.milebex.R;

public class FragmentRemoteAirPurifier extends BaseRemoteTestFragment<ViewPanelTvBinding> {
    private static final String TAG = "FragmentRemoteAirPurifier";

    /**
     * Set only by initData; if the fragment sits in any other activity it stays null, and
     * initView, the page listener and getRemoteTotalList then do nothing.
     */
    private RemoteExaminationActivity curBaseAcivity;

    /**
     * Card count for the index text and progress bar; initView replaces the starting 10 with the
     * size of the remote list.
     */
    private int totalExamBean = 10;

    public FragmentRemoteAirPurifier() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // instanceof is also false for a null activity, so curBaseAcivity stays null in that case
        // too.
        if (getActivity() instanceof RemoteExaminationActivity) {
            curBaseAcivity = (RemoteExaminationActivity) getActivity();
        }
    }


    @Override
    public void initView() {
        // Relies on initData having run first; without a host activity no cards are bound.
        if (getRemoteTotalList() != null) {
            totalExamBean = getRemoteTotalList().size();
            // The beans are empty placeholders, one per remote; a card only uses its position and
            // the activity.
            List<ExamItemBean> mRemoteExaminationBeanList = new ArrayList<>();
            for (int i = 0; i < totalExamBean; i++) {
                mRemoteExaminationBeanList.add(new ExamItemBean());
            }
            binding.csvTVRemote.bind(mRemoteExaminationBeanList, new AirPurifierListCardHolder(), true);
            binding.csvTVRemote.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (curBaseAcivity != null) {
                        // Pages count from zero and the remote index from one, so page 0 selects
                        // remote 1.
                        curBaseAcivity.setRemoteIndex(position + 1);
                        curBaseAcivity.updateBottomMenu(false);
                        //走在线接口 本地数据不够了
                        if (position + 1 > curBaseAcivity.getRemoteServerDataList().size()) {
                            curBaseAcivity.getServerKeymap(false);
                        }
                    }
                }
            });
            // With one card or none, horizontal swiping is turned off.
            binding.csvTVRemote.setCanScrollHorizontally(totalExamBean > 1);
        }
    }

    /**
     * Returns null until initData has found the host activity, so callers must check for null.
     */
    public List<BasicRemoteItem> getRemoteTotalList() {
        if (null != curBaseAcivity) {
            return curBaseAcivity.getRemoteTotalList();
        }
        return null;
    }

    @Override
    public CardSlideView<Object> getSlideCardView() {
        return binding.csvTVRemote;
    }

    final class AirPurifierListCardHolder implements CardHolder<ExamItemBean> {
        /**
         * One holder serves every card and this list is refilled on each bind, so it only holds
         * the views of the card bound last.
         */
        private final List<View> mAirPViewList = new ArrayList<>();
        private Vibrator clickVibrator;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            // Fetched for each created card and kept for setButtonClick to use.
            clickVibrator=(Vibrator)getContext().getSystemService(Service.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_air_purifier_content, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder viewHolder, ExamItemBean itemBean, int position) {
            AppCompatImageView circleSignRef = viewHolder.getView(R.id.iv_CircleAirPSignSel);
            AppCompatImageView ivAirPowerOn = viewHolder.getView(R.id.iv_PowerOn);
            AppCompatImageView ivAirPowerOnOff = viewHolder.getView(R.id.iv_AirPPowerOnOff);
            AppCompatImageView ivAirPowerOff = viewHolder.getView(R.id.iv_PowerOff);
            AppCompatImageView ivAirPAuto = viewHolder.getView(R.id.iv_AirPAuto);
            AppCompatImageView ivAirPMode = viewHolder.getView(R.id.iv_AirPMode);
            AppCompatImageView ivAirPCozy = viewHolder.getView(R.id.iv_AirPCozy);
            AppCompatImageView ivAirPWind1 = viewHolder.getView(R.id.iv_AirPWind1);
            AppCompatImageView ivAirPWind2 = viewHolder.getView(R.id.iv_AirPWind2);
            AppCompatImageView ivAirPWind3 = viewHolder.getView(R.id.iv_AirPWind3);
            AppCompatImageView ivAirPKidlock = viewHolder.getView(R.id.iv_Kidlock);
            AppCompatImageView ivAirPMute = viewHolder.getView(R.id.iv_AirPMute);
            AppCompatImageView ivAirPAnion = viewHolder.getView(R.id.iv_AirPAnion);
            AppCompatImageView ivAirPSchedule = viewHolder.getView(R.id.iv_AirPSchedule);
            AppCompatImageView ivAirPSleep = viewHolder.getView(R.id.iv_AirPSleep);
            AppCompatImageView ivAirPTime = viewHolder.getView(R.id.iv_AirPTime);
            mAirPViewList.clear();
            mAirPViewList.add(ivAirPowerOn);
            mAirPViewList.add(ivAirPowerOnOff);
            mAirPViewList.add(ivAirPowerOff);
            mAirPViewList.add(ivAirPAuto);
            mAirPViewList.add(ivAirPMode);
            mAirPViewList.add(ivAirPCozy);
            mAirPViewList.add(ivAirPWind1);
            mAirPViewList.add(ivAirPWind2);
            mAirPViewList.add(ivAirPWind3);
            mAirPViewList.add(ivAirPKidlock);
            mAirPViewList.add(ivAirPMute);
            mAirPViewList.add(ivAirPAnion);
            mAirPViewList.add(ivAirPSchedule);
            mAirPViewList.add(ivAirPSleep);
            mAirPViewList.add(ivAirPTime);
            // Runs before getFirstActivateView below, which searches the same list after the
            // activity-based status update.
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mAirPViewList);

            for (View itemView : mAirPViewList) {
                // Each listener captures its own view, so a click still reaches the right button
                // after a later bind refills the shared list.
                itemView.setOnClickListener(v -> {
                    WoUtils.setCircleSign(circleSignRef);
                    setButtonClick(itemView);
                });
            }

            AppCompatTextView tvIndex = viewHolder.getView(R.id.tvRemoteAirPIndex);
            if (getActivity() != null) {
                // getString needs an attached fragment, hence the getActivity check; for example,
                // the first of 12 cards passes 1 and 12 to the format.
                tvIndex.setText(String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean));
            }
            LevelProgressBar pb = viewHolder.getView(R.id.lpbRemote);
            // Card 3 of 12 shows level 3 out of 12 levels.
            pb.setLevels(totalExamBean);
            pb.setCurrentLevel(position + 1);
            pb.setAnimMaxTime(50);

            View firstActivateView = RemoteUtil.INSTANCE.getFirstActivateView(mAirPViewList);
            if (firstActivateView != null) {
                // post defers initGuideViewLoc until after this bind has returned.
                firstActivateView.post(() -> initGuideViewLoc(firstActivateView));
            }

        }

        private void setButtonClick(View mViewButton) {
            // With no listener set a click does nothing, not even vibrate; otherwise it vibrates
            // for 150 ms and passes the constant 10 and the pressed view.
            if (null != mRemoteClickListener) {
                clickVibrator.vibrate(150L);
                mRemoteClickListener.remoteButtonClick(10, mViewButton);
            }
        }
    }
}
