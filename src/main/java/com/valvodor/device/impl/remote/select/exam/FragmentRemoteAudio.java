/*
 * Shows one swipeable card per remote in the host activity's remote list, each card an audio panel
 * of nineteen buttons plus a three-code button and a direction pad image. initData captures the
 * host RemoteExaminationActivity, and initView uses it to size the card list, bind
 * AudioListCardHolder and report page changes back to the activity. On each bind the holder has
 * RemoteUtil update the panel buttons. It picks the direction pad image from the result and routes
 * every button through one click path: mark the circle sign, vibrate, then call
 * mRemoteClickListener. The three-code button instead opens RemoteMenuFragment, whose buttons
 * report through the same listener with the same code 11.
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
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.impl.remote.view.LevelProgressBar;

import java.util.ArrayList;
import java.util.List;

import cn.valvodor.milebex.R;

public class FragmentRemoteAudio extends BaseRemoteTestFragment<ViewPanelTvBinding> {
    private static final String TAG = "FragmentRemoteSpeaker";

    /**
     * Set only by initData; while it is null, initView binds nothing and the page listener does
     * nothing.
     */
    private RemoteExaminationActivity curBaseAcivity;

    /**
     * Replaced in initView by the size of the remote list; it sets the index text and the number
     * of progress bar levels.
     */
    private int totalExamBean = 10;

    public FragmentRemoteAudio() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        // initData must already have set curBaseAcivity, since getRemoteTotalList returns null
        // without it.
        if (getRemoteTotalList() != null) {
            totalExamBean = getRemoteTotalList().size();
            // Empty beans, one per remote; a card only needs its position and the activity.
            List<ExamItemBean> mRemoteExaminationBeanList = new ArrayList<>();
            for (int i = 0; i < totalExamBean; i++) {
                mRemoteExaminationBeanList.add(new ExamItemBean());
            }
            // One AudioListCardHolder instance serves every card.
            binding.csvTVRemote.bind(mRemoteExaminationBeanList, new AudioListCardHolder(), true);
            binding.csvTVRemote.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (curBaseAcivity != null) {
                        // Converts the zero-based page to the activity's one-based remote index.
                        curBaseAcivity.setRemoteIndex(position + 1);
                        curBaseAcivity.updateBottomMenu(false);
                        //走在线接口 本地数据不够了
                        if (position + 1 > curBaseAcivity.getRemoteServerDataList().size()) {
                            curBaseAcivity.getServerKeymap(false);
                        }
                    }
                }
            });
            // Swiping is turned off unless there are at least two cards.
            binding.csvTVRemote.setCanScrollHorizontally(totalExamBean > 1);
        }
    }

    /**
     * Returns null before initData has set the host activity.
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

    final class AudioListCardHolder implements CardHolder<ExamItemBean> {
        /**
         * Shared by every bound card and refilled on each bind, so it holds only the views of the
         * latest card.
         */
        private final List<View> mRemoteViewList = new ArrayList<>();
        private Vibrator clickVibrator;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            // Obtained for each created card and used by setButtonClick and by the menu click
            // callback.
            clickVibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_speaker_content, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder viewHolder, ExamItemBean itemBean, int position) {
            // Both click paths, the panel buttons and the menu buttons, mark this same view.
            AppCompatImageView circleSignRef = viewHolder.getView(R.id.iv_CircleRemoteSignSel);

            AppCompatImageView ivSpeakerPowerOn = viewHolder.getView(R.id.iv_PowerOn);
            AppCompatImageView ivSpeakerPowerOff = viewHolder.getView(R.id.iv_PowerOff);
            AppCompatImageView ivSpeakerPowerOnOff = viewHolder.getView(R.id.iv_AudioPowerOnOff);
            AppCompatImageView ivSpeakerVolumeD = viewHolder.getView(R.id.iv_VolumeDelete);
            AppCompatImageView ivSpeakerVolumeA = viewHolder.getView(R.id.iv_VolumeAdd);
            //快退
            AppCompatImageView ivSpeakerFR = viewHolder.getView(R.id.iv_AudioTagFastReverse);
            //暂停播放
            AppCompatImageView ivSpeakerPlay = viewHolder.getView(R.id.iv_AudioPlay);
            //快进
            AppCompatImageView ivSpeakerFF = viewHolder.getView(R.id.iv_AudioTagFastForward);
            AppCompatImageView ivSpeakerLast = viewHolder.getView(R.id.iv_AudioTagLast);
            AppCompatImageView ivSpeakerPause = viewHolder.getView(R.id.iv_AudioTagPause);
            AppCompatImageView ivSpeakerNext = viewHolder.getView(R.id.iv_AudioTagNext);

            AppCompatImageView ivSpeakerStop = viewHolder.getView(R.id.iv_AudioTagStop);
            AppCompatImageView ivSpeakerMute = viewHolder.getView(R.id.iv_AudioTagMute);
            //返回
            AppCompatImageView ivSpeakerBack = viewHolder.getView(R.id.iv_AudioTagBack);
            // Not part of mRemoteViewList; only its background changes, based on the four arrow
            // buttons.
            AppCompatImageView ivSpeakerDirection = viewHolder.getView(R.id.ivDirection);

            AppCompatImageView ivAudioLeft = viewHolder.getView(R.id.iv_Left);
            AppCompatImageView ivAudioRight = viewHolder.getView(R.id.iv_Right);
            AppCompatImageView ivAudioTop = viewHolder.getView(R.id.iv_Top);
            AppCompatImageView ivAudioBottom = viewHolder.getView(R.id.iv_Bottom);
            AppCompatImageView ivAudioCenter = viewHolder.getView(R.id.iv_Center);
            AppCompatImageView ivAudioThree = viewHolder.getView(R.id.iv_AudioTagThreeCode);
            // Forced activated and enabled, and left out of mRemoteViewList, so updateButtonStatus
            // does not change it and the shared click handler does not apply to it.
            ivAudioThree.setActivated(true);
            ivAudioThree.setEnabled(true);
            ivAudioThree.setOnClickListener(v -> {
                if (getActivity() != null) {
                    // Passes 3 and false to the menu; the first callback repeats the work of
                    // setButtonClick for a menu button, and the second lets the menu run
                    // updateButtonStatus on its own button list with the same activity.
                    RemoteMenuFragment.showFragment(getActivity(), 3, false,
                            (type, mViewClick) -> {
                                WoUtils.setCircleSign(circleSignRef);
                                if (null != mRemoteClickListener) {
                                    clickVibrator.vibrate(150L);
                                    mRemoteClickListener.remoteButtonClick(11, mViewClick);
                                }
                            },
                            list -> RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, list)
                    );
                }
            });

            // Clearing drops the previous card's views before this card's nineteen buttons are
            // added.
            mRemoteViewList.clear();
            mRemoteViewList.add(ivSpeakerPowerOn);
            mRemoteViewList.add(ivSpeakerPowerOff);
            mRemoteViewList.add(ivSpeakerPowerOnOff);
            mRemoteViewList.add(ivSpeakerVolumeD);
            mRemoteViewList.add(ivSpeakerVolumeA);
            mRemoteViewList.add(ivSpeakerFR);
            mRemoteViewList.add(ivSpeakerPlay);
            mRemoteViewList.add(ivSpeakerFF);
            mRemoteViewList.add(ivSpeakerLast);
            mRemoteViewList.add(ivSpeakerPause);
            mRemoteViewList.add(ivSpeakerNext);
            mRemoteViewList.add(ivSpeakerStop);
            mRemoteViewList.add(ivSpeakerMute);
            mRemoteViewList.add(ivSpeakerBack);
            mRemoteViewList.add(ivAudioLeft);
            mRemoteViewList.add(ivAudioRight);
            mRemoteViewList.add(ivAudioTop);
            mRemoteViewList.add(ivAudioBottom);
            mRemoteViewList.add(ivAudioCenter);
            // Must run before the isEnabled checks below, which read the enabled states after this
            // update.
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mRemoteViewList);
            // All four arrows must be enabled for the normal image; if any one is disabled the
            // _dis image is used. The center button is not checked.
            if (ivAudioLeft.isEnabled() && ivAudioRight.isEnabled() && ivAudioTop.isEnabled() && ivAudioBottom.isEnabled()) {
                ivSpeakerDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key);
            } else {
                ivSpeakerDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key_dis);
            }

            // Each lambda captures its own view, so a click stays tied to its button after the
            // shared list is refilled.
            for (View itemView : mRemoteViewList) {
                itemView.setOnClickListener(v -> {
                    WoUtils.setCircleSign(circleSignRef);
                    setButtonClick(itemView);
                });
            }
            AppCompatTextView tvIndex = viewHolder.getView(R.id.tvRemoteIndex);
            if (getActivity() != null) {
                // The getActivity check keeps getString from running on a detached fragment; for
                // example, card 1 of 9 passes 1 and 9 to the format.
                tvIndex.setText(String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean));
            }
            LevelProgressBar pb = viewHolder.getView(R.id.lpbRemote);
            // Card 5 of 9 shows level 5 out of 9 levels.
            pb.setLevels(totalExamBean);
            pb.setCurrentLevel(position + 1);
            pb.setAnimMaxTime(50);

            // Searches the updated list; when it finds no view, no guide is placed for this card.
            View firstActivateView = RemoteUtil.INSTANCE.getFirstActivateView(mRemoteViewList);
            if (firstActivateView != null) {
                firstActivateView.post(() -> initGuideViewLoc(firstActivateView));
            }
        }

        private void setButtonClick(View mViewButton) {
            // With no listener set a click does nothing, not even vibrate; otherwise it vibrates
            // for 150 ms and reports code 11 with the pressed view, the same code the menu
            // callback uses.
            if (null != mRemoteClickListener) {
                clickVibrator.vibrate(150L);
                mRemoteClickListener.remoteButtonClick(11, mViewButton);
            }
        }
    }
}
