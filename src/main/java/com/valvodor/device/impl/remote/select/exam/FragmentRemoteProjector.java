/*
 * Builds the projector-remote test screen, where each remote in the host activity's list becomes
 * one card in a horizontal slider. initData keeps a reference to the host
 * RemoteExaminationActivity, which initView needs to size the slider and to send page changes
 * back. ProjecrtorListCardHolder creates each card and collects its nineteen buttons. It passes
 * them to RemoteUtil and styles the direction pad from the arrow states. Each button click shows
 * the circle sign, vibrates and forwards the button to mRemoteClickListener.
 */
package com.valvodor.device.impl.remote.select.exam;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;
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

public class FragmentRemoteProjector extends BaseRemoteTestFragment<ViewPanelTvBinding> {

    private static final String TAG = "FragmentRemoteProjector";
    /**
     * Stays null unless the host activity is a RemoteExaminationActivity, and in that case
     * initView exits before binding anything.
     */
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * The 10 is only an initial value: initView replaces it with the real count before bind, and
     * only bound cards read it.
     */
    private int totalExamBean = 10;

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

        // Without a stored host there is no list, so no cards, page listener or scroll setting are
        // applied.
        if (getRemoteTotalList() == null) {
            return;
        }
        totalExamBean = getRemoteTotalList().size();
        List<ExamItemBean> examBeanListTemp = new ArrayList<>();

        // The beans are empty slots, one per remote; each card's content depends on its position,
        // not on the bean.
        for (int i = 0; i < totalExamBean; i++) {
            examBeanListTemp.add(new ExamItemBean());
        }
        binding.csvTVRemote.bind(examBeanListTemp, new ProjecrtorListCardHolder(), true);
        binding.csvTVRemote.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (null == curBaseAcivity) {
                    return;
                }
                // The host index counts from 1, so page position 0 becomes remote 1.
                curBaseAcivity.setRemoteIndex((position + 1));
                curBaseAcivity.updateBottomMenu(false);
                // Example: with 4 server entries loaded, selecting position 4 means remote 5 > 4,
                // so getServerKeymap(false) is called for the data not yet fetched.
                if ((position + 1) > curBaseAcivity.getRemoteServerDataList().size()) {
                    curBaseAcivity.getServerKeymap(false);
                }

            }
        });
        // Horizontal scrolling is only allowed when there are at least two remotes to switch
        // between.
        binding.csvTVRemote.setCanScrollHorizontally(totalExamBean > 1);


    }

    /**
     * Gives null before initData has found a RemoteExaminationActivity host, and initView relies
     * on that to stop early.
     */
    public List<BasicRemoteItem> getRemoteTotalList() {
        if (curBaseAcivity != null)
            return curBaseAcivity.getRemoteTotalList();
        else
            return null;
    }

    @Override
    public CardSlideView<Object> getSlideCardView() {
        return binding.csvTVRemote;
    }

    class ProjecrtorListCardHolder implements CardHolder<ExamItemBean> {

        /**
         * Shared across all cards bound by this holder and refilled on each bind, so it always
         * reflects the latest card only.
         */
        private final List<View> mRemoteViewList = new ArrayList<>();
        private Vibrator clickVibrator;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            // setButtonClick uses this vibrator, so clicks depend on onCreateView having run for
            // the holder first.
            clickVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_projector_content, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean article, int position) {

            final AppCompatImageView circleSignView = (AppCompatImageView) holder.getView(R.id.iv_CircleRemoteSignSel);
            final AppCompatImageView ivIconPowerOn = (AppCompatImageView) holder.getView(R.id.iv_PowerOn);
            final AppCompatImageView ivIconPowerOff = (AppCompatImageView) holder.getView(R.id.iv_PowerOff);
            final AppCompatImageView ivIconTVTagPower = (AppCompatImageView) holder.getView(R.id.iv_PJTTagPower);
            final AppCompatImageView ivIconTVTagMute = (AppCompatImageView) holder.getView(R.id.iv_PJTTagMute);
            final AppCompatImageView ivIconTVTagMenu = (AppCompatImageView) holder.getView(R.id.iv_PJTTagMenu);
            final AppCompatImageView ivIconTVTagVolumeMinus = (AppCompatImageView) holder.getView(R.id.iv_PJTTagVolumeDelete);
            final AppCompatImageView ivIconTVTagVolumePlus = (AppCompatImageView) holder.getView(R.id.iv_PJTTagVolumeAdd);
            final AppCompatImageView ivIconTVTagChannelMinus = (AppCompatImageView) holder.getView(R.id.iv_PJTTagScreenDelete);
            final AppCompatImageView ivIconTVTagChannelPlus = (AppCompatImageView) holder.getView(R.id.iv_PJTTagScreenAdd);
            final AppCompatImageView ivIconTVTagListNum = (AppCompatImageView) holder.getView(R.id.iv_PJTTagScreen);
            final AppCompatImageView ivIconTVTagPlay = (AppCompatImageView) holder.getView(R.id.iv_PJTTagPlay);
            final AppCompatImageView ivIconTVTagPause = (AppCompatImageView) holder.getView(R.id.iv_PJTTagPause);
            final AppCompatImageView ivIconTVTagBack = (AppCompatImageView) holder.getView(R.id.iv_PJTTagBack);
            final AppCompatImageView ivIconTVTagList = (AppCompatImageView) holder.getView(R.id.iv_PJTTagList);

            // ivDirection is not added to the button list; it is only a background that changes
            // with the arrow states.
            final AppCompatImageView ivDirection = (AppCompatImageView) holder.getView(R.id.ivDirection);
            final AppCompatImageView ivLeftArrow = (AppCompatImageView) holder.getView(R.id.iv_Left);
            final AppCompatImageView ivRightArrow = (AppCompatImageView) holder.getView(R.id.iv_Right);
            final AppCompatImageView ivTopArrow = (AppCompatImageView) holder.getView(R.id.iv_Top);
            final AppCompatImageView ivBottomArrow = (AppCompatImageView) holder.getView(R.id.iv_Bottom);
            final AppCompatImageView ivCenterArrow = (AppCompatImageView) holder.getView(R.id.iv_Center);

            // Without this clear, every bind would add another card's views on top of the previous
            // ones.
            mRemoteViewList.clear();
            mRemoteViewList.add(ivIconPowerOn);
            mRemoteViewList.add(ivIconPowerOff);
            mRemoteViewList.add(ivIconTVTagPower);
            mRemoteViewList.add(ivIconTVTagMute);
            mRemoteViewList.add(ivIconTVTagMenu);
            mRemoteViewList.add(ivIconTVTagVolumeMinus);
            mRemoteViewList.add(ivIconTVTagVolumePlus);
            mRemoteViewList.add(ivIconTVTagChannelMinus);
            mRemoteViewList.add(ivIconTVTagChannelPlus);
            mRemoteViewList.add(ivIconTVTagListNum);
            mRemoteViewList.add(ivIconTVTagPlay);
            mRemoteViewList.add(ivIconTVTagPause);
            mRemoteViewList.add(ivIconTVTagBack);
            mRemoteViewList.add(ivIconTVTagList);
            mRemoteViewList.add(ivLeftArrow);
            mRemoteViewList.add(ivRightArrow);
            mRemoteViewList.add(ivTopArrow);
            mRemoteViewList.add(ivBottomArrow);
            mRemoteViewList.add(ivCenterArrow);

            // This runs before the enabled checks below, so the direction pad is styled from the
            // arrow states for this remote.
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mRemoteViewList);
            // The pad gets the normal image only when all four arrows are enabled. If any one is
            // disabled it gets the disabled image, and the center key is not checked.
            if (ivLeftArrow.isEnabled() && ivRightArrow.isEnabled() && ivTopArrow.isEnabled() && ivBottomArrow.isEnabled()) {
                ivDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key);
            } else {
                ivDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key_dis);
            }

            for (View remoteView : mRemoteViewList) {
                // The loop variable is captured per iteration, so each listener forwards its own
                // view even after the list is refilled.
                remoteView.setOnClickListener(v-> {
                    WoUtils.setCircleSign(circleSignView);
                    setButtonClick(remoteView);
                });
            }

            final AppCompatTextView tvRemoteIndex = (AppCompatTextView) holder.getView(R.id.tvRemoteIndex);

            // The index text needs an attached fragment for getString; for the third of 7 remotes
            // the format gets 3 and 7.
            if (getActivity() != null) {
                tvRemoteIndex.setText(String.format(getString(R.string.Remote_text_index), (position + 1), totalExamBean));
            }
            LevelProgressBar lpbRemote = (LevelProgressBar) holder.getView(R.id.lpbRemote);
            // The number of levels equals the number of remotes, and the current level is this
            // card's 1-based number.
            lpbRemote.setLevels(totalExamBean);
            lpbRemote.setCurrentLevel(position + 1);
            lpbRemote.setAnimMaxTime(50);


            // The guide is anchored to whatever view RemoteUtil picks from this card's button
            // list, and nothing happens if it returns null.
            View guideView = RemoteUtil.INSTANCE.getFirstActivateView(mRemoteViewList);

            if (guideView != null) {
                // Posting the call moves initGuideViewLoc after the current bind, so the view's
                // on-screen position is settled before it is read.
                guideView.post(() -> initGuideViewLoc(guideView));
            }
        }

        private void setButtonClick(View mViewButton) {
            // Vibration and forwarding only happen when a click listener is set, so with no
            // listener a tap just shows the circle sign.
            if (mRemoteClickListener != null) {
                clickVibrator.vibrate(150);
                mRemoteClickListener.remoteButtonClick(7, mViewButton);
            }
        }
    }
}
