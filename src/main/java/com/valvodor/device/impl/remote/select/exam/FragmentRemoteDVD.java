/*
 * Shows a swipeable deck of DVD remote cards, one per entry in the host activity's remote list,
 * each carrying the DVD layout's playback, volume and direction buttons. initData must run first
 * to capture the RemoteExaminationActivity. initView then sizes the deck from that activity's
 * list, binds placeholder beans and reports each page change back to the activity as a one-based
 * remote index. On every bind the buttons get their states from RemoteUtil, the direction pad
 * background follows the four arrows, and clicks vibrate and go to the shared remote click
 * listener with the value 5. One extra button opens a RemoteMenuFragment whose clicks take the
 * same path.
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
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.impl.remote.view.LevelProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description DVD
 */
public class FragmentRemoteDVD extends BaseRemoteTestFragment<ViewPanelTvBinding> {
    private static final String TAG = "FragmentRemoteDVD";
    /**
     * Set only in initData, when the host is a RemoteExaminationActivity; while it is null,
     * initView binds nothing and page changes are not reported.
     */
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * initView replaces this default with the size of the activity's remote list; each card's
     * index text and progress bar read it.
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
        // Does nothing unless initData already found the host activity, because getRemoteTotalList
        // returns null until then.
        if (getRemoteTotalList() != null) {
            totalExamBean = getRemoteTotalList().size();

            // The beans are empty placeholders and only their count matters, e.g. 6 remote items
            // give 6 cards.
            List<Object> mExamList = new ArrayList<>();
            for (int i = 0; i < totalExamBean; i++) {
                ExamItemBean bean = new ExamItemBean();
                mExamList.add(bean);
            }
            binding.csvTVRemote.bind(mExamList, new DVDListCardHolderVDRemote(), true);
            binding.csvTVRemote.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    //避免服务器没得正常数据时，实际已经做了翻页操控
                    if (curBaseAcivity != null) {
                        // Pages are zero-based but the activity's index is one-based, so the first
                        // card sets index 1.
                        curBaseAcivity.setRemoteIndex(position + 1);
                        curBaseAcivity.updateBottomMenu(false);
                        // When the new index is past the server data loaded so far, e.g. index 3
                        // with 2 entries, the key map is requested again.
                        if (position + 1 > curBaseAcivity.getRemoteServerDataList().size()) {
                            curBaseAcivity.getServerKeymap(false);//然后主动再触发一次刷新服务器协议
                        }
                    }
                }
            });
            // With one card or none, horizontal swiping is turned off.
            binding.csvTVRemote.setCanScrollHorizontally(totalExamBean > 1);
        }
    }


    /**
     * Returns null until initData has captured the host activity.
     */
    public List<BasicRemoteItem> getRemoteTotalList() {
        if (curBaseAcivity != null) {
            return curBaseAcivity.getRemoteTotalList();
        }
        return null;
    }


    @Override
    public CardSlideView<Object> getSlideCardView() {
        return binding.csvTVRemote;
    }

    /*遥控器布局*/
    class DVDListCardHolderVDRemote implements CardHolder<ExamItemBean> {
        /**
         * Fetched again from the fragment's context each time a card view is created, and used by
         * both the card buttons and the menu callback.
         */
        private Vibrator clickVibrator; //震动

        /**
         * Shared by all cards and cleared on every bind, so it holds only the buttons of the card
         * bound last.
         */
        private final List<View> mRemoteViewList = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            clickVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_dvd_content, parent, false);
        }


        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean item, int position) {
            AppCompatImageView imageViewCircleRemoteSignSel = holder.getView(R.id.iv_CircleRemoteSignSel);
            AppCompatImageView ivDVDTakeOut = holder.getView(R.id.iv_dvd_take_out);
            AppCompatImageView ivDVDTagPower = holder.getView(R.id.iv_DVDTagPower);
            AppCompatImageView ivDVDTagMenu = holder.getView(R.id.iv_DVDTagMenu);
            AppCompatImageView ivDVDTagFastReverse = holder.getView(R.id.iv_DVDTagFastReverse);
            AppCompatImageView ivDVDTagPlay = holder.getView(R.id.iv_DVDTagPlay);
            AppCompatImageView ivDVDTagFastForward = holder.getView(R.id.iv_DVDTagFastForward);
            AppCompatImageView ivDVDTagLast = holder.getView(R.id.iv_DVDTagLast);
            AppCompatImageView ivDVDTagPause = holder.getView(R.id.iv_DVDTagPause);
            AppCompatImageView ivDVDTagNext = holder.getView(R.id.iv_DVDTagNext);
            AppCompatImageView ivDVDTagStop = holder.getView(R.id.iv_DVDTagStop);
            AppCompatImageView ivDVDTagMute = holder.getView(R.id.iv_DVDTagMute);
            AppCompatImageView ivDVDTagVolumeDelete = holder.getView(R.id.iv_DVDTagVolumeDelete);
            AppCompatImageView ivDVDTagVolumeAdd = holder.getView(R.id.iv_DVDTagVolumeAdd);
            AppCompatImageView ivDVDTagBack = holder.getView(R.id.iv_DVDTagBack);
            AppCompatImageView ivDVDTagList = holder.getView(R.id.iv_DVDTagList);

            AppCompatImageView ivDVDThreeCode = holder.getView(R.id.iv_DVDTagThreeCode);


            AppCompatImageView imageViewBg = holder.getView(R.id.ivDirection);//方向键背景图片
            AppCompatImageView ivDVDLeft = holder.getView(R.id.iv_Left);
            AppCompatImageView ivDVDRight = holder.getView(R.id.iv_Right);
            AppCompatImageView ivDVDTop = holder.getView(R.id.iv_Top);
            AppCompatImageView ivDVDBottom = holder.getView(R.id.iv_Bottom);
            AppCompatImageView ivDVDCenter = holder.getView(R.id.iv_Center);

            // Forced active and enabled, and kept out of mRemoteViewList, so the status update
            // below never changes it, it gets its own listener and it is never chosen as the guide
            // target.
            ivDVDThreeCode.setActivated(true);
            ivDVDThreeCode.setEnabled(true);
            ivDVDThreeCode.setOnClickListener(v -> {
                if (getActivity() != null) {
                    // Opens the menu with the values 6 and false. A button clicked there marks
                    // this card's sign image, vibrates for 150 ms and is reported with the value
                    // 5, as the card's own buttons are, but only while a listener is set. The
                    // menu's views are passed to the same RemoteUtil.updateButtonStatus call this
                    // card uses.
                    RemoteMenuFragment.showFragment(getActivity(), 6, false, (rMIndex, view) -> {
                        WoUtils.setCircleSign(imageViewCircleRemoteSignSel);
                        if (mRemoteClickListener != null) {
                            clickVibrator.vibrate(150);
                            mRemoteClickListener.remoteButtonClick(5, view);
                        }

                    }, viewList -> RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, viewList));
                }
            });


            // Cleared first so buttons of an earlier bound card are not restyled or wired again;
            // the order added here is the order getFirstActivateView receives.
            mRemoteViewList.clear();
            mRemoteViewList.add(ivDVDTagPower);
            mRemoteViewList.add(ivDVDTakeOut);
            mRemoteViewList.add(ivDVDTagMenu);

            mRemoteViewList.add(ivDVDTagFastReverse);
            mRemoteViewList.add(ivDVDTagPlay);
            mRemoteViewList.add(ivDVDTagFastForward);

            mRemoteViewList.add(ivDVDTagLast);
            mRemoteViewList.add(ivDVDTagPause);
            mRemoteViewList.add(ivDVDTagNext);
            mRemoteViewList.add(ivDVDTagStop);

            mRemoteViewList.add(ivDVDTagMute);
            mRemoteViewList.add(ivDVDTagVolumeDelete);
            mRemoteViewList.add(ivDVDTagVolumeAdd);
            mRemoteViewList.add(ivDVDTagBack);
            mRemoteViewList.add(ivDVDTagList);

            // The centre key joins the arrows in the list but takes no part in the background
            // choice below.
            mRemoteViewList.add(ivDVDLeft);
            mRemoteViewList.add(ivDVDRight);
            mRemoteViewList.add(ivDVDTop);
            mRemoteViewList.add(ivDVDBottom);
            mRemoteViewList.add(ivDVDCenter);

            //各种按键状态
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mRemoteViewList);

            // Reads the enabled flags left by the status update: the normal pad image shows only
            // when all four arrows are enabled, and a single disabled arrow switches it to the
            // disabled image.
            if (ivDVDLeft.isEnabled() && ivDVDRight.isEnabled() && ivDVDTop.isEnabled() && ivDVDBottom.isEnabled()) {
                imageViewBg.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key);
            } else {
                imageViewBg.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key_dis);
            }

            //遍历添加事件
            for (final View mViewButton : mRemoteViewList) {
                // Each click calls WoUtils.setCircleSign on this card's sign image, then goes
                // through setButtonClick.
                mViewButton.setOnClickListener(v -> {
                    WoUtils.setCircleSign(imageViewCircleRemoteSignSel);
                    setButtonClick(mViewButton);
                });
            }
            //第几个
            AppCompatTextView textViewIndex = holder.getView(R.id.tvRemoteIndex);
            // getString needs an attached fragment; e.g. position 2 of 6 cards fills the format
            // with 3 and 6.
            if (getActivity() != null) {
                textViewIndex.setText(String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean));
            }

            LevelProgressBar levelProgressBar = holder.getView(R.id.lpbRemote);
            // One level per card, filled up to this card's one-based position, e.g. level 3 of 6
            // for position 2.
            levelProgressBar.setLevels(totalExamBean);
            levelProgressBar.setCurrentLevel(position + 1);
            levelProgressBar.setAnimMaxTime(50);
            // Posted so initGuideViewLoc runs after the freshly bound card has been laid out;
            // skipped when getFirstActivateView returns null.
            View mFirstFreeRemoteView = RemoteUtil.INSTANCE.getFirstActivateView(mRemoteViewList);
            if (mFirstFreeRemoteView != null) {
                mFirstFreeRemoteView.post(() -> initGuideViewLoc(mFirstFreeRemoteView));
            }
        }


        /*点击事件*/
        private void setButtonClick(View mViewButton) {
            // Without a listener the click neither vibrates nor is reported; with one it vibrates
            // for 150 ms and reports the view with the value 5.
            if (mRemoteClickListener != null) {
                clickVibrator.vibrate(150);
                mRemoteClickListener.remoteButtonClick(5, mViewButton);
            }
        }
    }
}
