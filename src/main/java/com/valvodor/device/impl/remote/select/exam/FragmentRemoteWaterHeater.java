/*
 * Shows one water heater test panel per candidate remote in a sliding card view, with the remote
 * list taken from the host RemoteExaminationActivity. initView relies on initData having stored
 * that activity; if it has not, getRemoteTotalList returns null and no cards are bound. Turning to
 * a page passes its 1-based index to the activity, refreshes the bottom menu, and asks for more
 * server keymaps once the index passes those already fetched. On each card, RemoteUtil enables the
 * buttons for the current remote. A click moves the circle sign and, when a click listener is set,
 * vibrates and reports code 12.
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

/*
 *   Remote control Test page, water heater
 */
public class FragmentRemoteWaterHeater extends BaseRemoteTestFragment<ViewPanelTvBinding> {
    private static final String TAG = "FragmentRemoteWaterHeater";
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * Starts at 10 and is replaced by the remote list's size in initView; the index text and the
     * progress levels of each card use it.
     */
    private int totalExamBean = 10;//Total number of tests

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Under any other host activity, curBaseAcivity stays null, so no cards are bound and page
        // changes reach nothing.
        if (getActivity() instanceof RemoteExaminationActivity) {
            curBaseAcivity = (RemoteExaminationActivity) getActivity();
        }
    }

    @Override
    public void initView() {
        if (getRemoteTotalList() != null) {
            totalExamBean = getRemoteTotalList().size();
            // The beans are empty placeholders, one per remote; a card's contents depend only on
            // its position.
            List<ExamItemBean> list = new ArrayList<>();
            for (int i = 0; i < totalExamBean; i++) {
                list.add(new ExamItemBean());
            }
            binding.csvTVRemote.bind(list, new WaterHeaterListCardHolder(), true);
            binding.csvTVRemote.setOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    if (curBaseAcivity != null) {
                        // Pages count from 0 and the activity's remote index from 1, so page 0
                        // selects remote 1.
                        curBaseAcivity.setRemoteIndex(position + 1);
                        curBaseAcivity.updateBottomMenu(false);

                        // With 3 server entries fetched, selecting page 3 gives 3 + 1 = 4 > 3, so
                        // getServerKeymap(false) fetches more.
                        if (position + 1 > curBaseAcivity.getRemoteServerDataList().size()) {
                            curBaseAcivity.getServerKeymap(false);
                        }
                    }
                }
            });
            // A single remote gives a single card, so swiping is turned off.
            binding.csvTVRemote.setCanScrollHorizontally(totalExamBean > 1);
        }//if
    }

    public List<BasicRemoteItem> getRemoteTotalList() {
        if (curBaseAcivity != null) {
            return curBaseAcivity.getRemoteTotalList();
        }
        return null;
    }

    /**
     * One holder serves every card, so mWaterHeaterViewList and clickVibrator hold the views of
     * the most recently bound card only.
     */
    class WaterHeaterListCardHolder implements CardHolder<ExamItemBean> {
        private Vibrator clickVibrator;
        private final List<View> mWaterHeaterViewList = new ArrayList<>();//Manage Panel Menu controls

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container) {
            clickVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_water_heater_content, container, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean data, int position) {
            AppCompatImageView iv_CircleWHSignSel = holder.getView(R.id.iv_CircleWHSignSel);
            AppCompatImageView iv_PowerOn = holder.getView(R.id.iv_PowerOn);
            AppCompatImageView iv_WHPowerOnOff = holder.getView(R.id.iv_WHPowerOnOff);
            AppCompatImageView iv_PowerOff = holder.getView(R.id.iv_PowerOff);
            AppCompatImageView iv_WHTempLess = holder.getView(R.id.iv_WHTempLess);
            AppCompatImageView iv_WHTempPlus = holder.getView(R.id.iv_WHTempPlus);
            AppCompatImageView iv_WHMode1 = holder.getView(R.id.iv_WHMode1);
            AppCompatImageView iv_WHMode2 = holder.getView(R.id.iv_WHMode2);
            AppCompatImageView iv_WHMode3 = holder.getView(R.id.iv_WHMode3);
            AppCompatImageView iv_WHMode4 = holder.getView(R.id.iv_WHMode4);
            AppCompatImageView iv_WHMode5 = holder.getView(R.id.iv_WHMode5);

            // Cleared first so the buttons of a previously bound card do not stay in the list. The
            // order added here is the order updateButtonStatus and getFirstActivateView see; the
            // circle sign is left out because it is not a button.
            mWaterHeaterViewList.clear();
            mWaterHeaterViewList.add(iv_PowerOn);
            mWaterHeaterViewList.add(iv_WHPowerOnOff);
            mWaterHeaterViewList.add(iv_PowerOff);
            mWaterHeaterViewList.add(iv_WHTempLess);
            mWaterHeaterViewList.add(iv_WHTempPlus);
            mWaterHeaterViewList.add(iv_WHMode1);
            mWaterHeaterViewList.add(iv_WHMode2);
            mWaterHeaterViewList.add(iv_WHMode3);
            mWaterHeaterViewList.add(iv_WHMode4);
            mWaterHeaterViewList.add(iv_WHMode5);

            //Set which buttons are available for the current remote
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mWaterHeaterViewList);

            for (View viewButton : mWaterHeaterViewList) {
                // Each listener keeps its own viewButton, so a click reports the button that was
                // pressed even after later binds refill the list.
                viewButton.setOnClickListener(v -> {
                    WoUtils.setCircleSign(iv_CircleWHSignSel);
                    setButtonClick(viewButton);
                });
            }

            AppCompatTextView tvRemoteTVIndex = holder.getView(R.id.tvRemoteTVIndex);
            if (getActivity() != null) {
                // For position 0 of 5 remotes, the string gets 1 and 5. Formatting is skipped
                // while the fragment has no activity, since getString needs one.
                tvRemoteTVIndex.setText(String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean));
            }
            LevelProgressBar lpbRemote = holder.getView(R.id.lpbRemote);
            // The number of levels matches the card count, and the current level is 1-based like
            // the index text.
            lpbRemote.setLevels(totalExamBean);// Set the level nums
            lpbRemote.setCurrentLevel(position + 1);// Set the current level
            lpbRemote.setAnimMaxTime(50);

            View mGuideView = RemoteUtil.INSTANCE.getFirstActivateView(mWaterHeaterViewList);
            if (mGuideView != null) {
                // Deferred with post so the guide is placed after the view has been laid out and
                // has a size.
                mGuideView.post(() -> initGuideViewLoc(mGuideView));
            }
        }//onBindView

        private void setButtonClick(View mViewButton) {
            if (mRemoteClickListener != null) {
                // Vibrates only when a listener will receive the click. Every water heater button
                // reports 12.
                clickVibrator.vibrate(150);// miniSecond
                mRemoteClickListener.remoteButtonClick(12, mViewButton);
            }
        }
    }

    @Override
    public CardSlideView getSlideCardView() {
        // Returns the same slide view that initView filled, so the base class works on the bound
        // cards.
        return binding.csvTVRemote;
    }

}
