/*
 * Shows a swipeable deck of camera remote cards, one per entry in the host activity's remote list,
 * each with shutter, menu and timer buttons. initData must run first to capture the
 * RemoteExaminationActivity. initView then sizes the deck from that activity's list, binds
 * placeholder beans and reports each page change back to the activity as a one-based remote index.
 * On each bind the card's buttons get their states from RemoteUtil, and a click vibrates and is
 * forwarded to the shared remote click listener.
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

public class FragmentRemoteCamera extends BaseRemoteTestFragment<ViewPanelTvBinding> {
    private static final String TAG = "FragmentRemoteCamera";
    /**
     * Set only in initData, when the host is a RemoteExaminationActivity; while it is null,
     * initView binds nothing and page changes are not reported.
     */
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * initView replaces this default with the size of the activity's remote list; the index text
     * and progress bar of every card read it.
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
            // The beans are empty placeholders and only their count matters, e.g. 4 remote items
            // give 4 cards.
            List<Object> mExamList = new ArrayList<>();
            for (int i = 0; i < totalExamBean; i++) {
                ExamItemBean bean = new ExamItemBean();
                mExamList.add(bean);
            }

            binding.csvTVRemote.bind(mExamList, new RobotListCardHolder(), true);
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
    class RobotListCardHolder implements CardHolder<ExamItemBean> {
        private Vibrator clickVibrator; //震动

        /**
         * Shared by all cards and cleared on every bind, so it holds only the buttons of the card
         * bound last.
         */
        private final List<View> mRemoteViewList = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            clickVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_camera_content, parent, false);
        }


        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean item, int position) {
            AppCompatImageView imageViewCircleRemoteSignSel = holder.getView(R.id.iv_CircleRemoteSignSel);

            AppCompatImageView ivCameraShutter = holder.getView(R.id.iv_CameraShutter);
            AppCompatImageView ivCameraMenu = holder.getView(R.id.iv_CameraMenu);
            AppCompatImageView ivCameraTimer = holder.getView(R.id.iv_CameraTimer);

            mRemoteViewList.clear();
            mRemoteViewList.add(ivCameraShutter);
            mRemoteViewList.add(ivCameraMenu);
            mRemoteViewList.add(ivCameraTimer);

            //各种按键状态
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mRemoteViewList);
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
            // getString needs an attached fragment; e.g. position 0 of 4 cards fills the format
            // with 1 and 4.
            if (getActivity() != null) {
                textViewIndex.setText(String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean));
            }

            LevelProgressBar levelProgressBar = holder.getView(R.id.lpbRemote);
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
            // for 150 ms and reports the view with the value 8.
            if (mRemoteClickListener != null) {
                clickVibrator.vibrate(150);
                mRemoteClickListener.remoteButtonClick(8, mViewButton);
            }
        }
    }
}
