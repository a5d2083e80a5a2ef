/*
 * Shows one swipeable IPTV control panel per remote under test, with a progress bar and an index
 * label on each card. initData captures the host RemoteExaminationActivity, and initView sizes the
 * card list from that activity's remote list. Swiping updates the activity's one-based remote
 * index and fetches a server keymap when the index passes the loaded server data. On each card,
 * updateButtonStatus enables the buttons the current remote supports, and taps are forwarded with
 * code 3 to the base class's mRemoteClickListener. A separate three-code button opens a pop-up
 * menu whose buttons report through the same listener.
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

/*
 *　Remote Control Test page  iptv
 */
public class FragmentRemoteIPTV extends BaseRemoteTestFragment<ViewPanelTvBinding> {
    private static final String TAG = "FragmentRemoteIPTV";
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * Starts at 10 and becomes the remote list's size in initView; it sets both the card count and
     * the total on each card's label and progress bar.
     */
    private int totalExamBean = 10;//Total numbers of tests

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Only a RemoteExaminationActivity host is kept; otherwise curBaseAcivity stays null and
        // the page listener and list lookup do nothing.
        if (getActivity() instanceof RemoteExaminationActivity) {
            curBaseAcivity = (RemoteExaminationActivity) getActivity();
        }
    }

    @Override
    public void initView() {
        // A null list, from a missing host, leaves the slide view unbound and totalExamBean at its
        // default.
        if (getRemoteTotalList() != null) {
            totalExamBean = getRemoteTotalList().size();
            // The beans are empty placeholders, one per remote, so a card's position equals its
            // zero-based remote index.
            List<ExamItemBean> list = new ArrayList<>();
            for (int i = 0; i < totalExamBean; i++) {
                list.add(new ExamItemBean());
            }
            binding.csvTVRemote.bind(list, new StreamerListCardHolder(), true);
            binding.csvTVRemote.setOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Example: swiping to position 4 sets index 5; if the activity holds 4 server
                    // entries, 5 > 4 calls getServerKeymap(false).
                    if (curBaseAcivity != null) {
                        curBaseAcivity.setRemoteIndex(position + 1);
                        curBaseAcivity.updateBottomMenu(false);

                        if (position + 1 > curBaseAcivity.getRemoteServerDataList().size()) {
                            curBaseAcivity.getServerKeymap(false);
                        }
                    }
                }
            });
            // A single card gets no horizontal scrolling.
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
     * Inflates the streamer panel for each card, sets up its arrow, volume and tag buttons, and
     * wires the three-code pop-up menu.
     */
    class StreamerListCardHolder implements CardHolder<ExamItemBean> {
        private Vibrator clickVibrator;
        /**
         * Shared across cards and cleared at the start of each bind's button setup, so it reflects
         * only the most recent card; click lambdas capture their own button.
         */
        private final List<View> mRemoteViewList = new ArrayList<>();//Manage Panel Menu controls

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container) {
            // The vibrator is looked up here and used in both click paths, so it must exist before
            // any tap.
            clickVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_streamer_content, container, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean data, int position) {
            AppCompatImageView iv_CircleRemoteSignSel = holder.getView(R.id.iv_CircleRemoteSignSel);
            AppCompatImageView iv_PowerOn = holder.getView(R.id.iv_PowerOn);
            AppCompatImageView iv_PowerOff = holder.getView(R.id.iv_PowerOff);
            AppCompatImageView iv_IPTVPowerOnOff = holder.getView(R.id.iv_IPTVPowerOnOff);
            AppCompatImageView iv_IPTVTagTVOn = holder.getView(R.id.iv_IPTVTagTVOn);
            AppCompatImageView iv_IPTVTagTVPower = holder.getView(R.id.iv_IPTVTagTVPower);
            AppCompatImageView iv_IPTVTagTVOff = holder.getView(R.id.iv_IPTVTagTVOff);
            AppCompatImageView iv_IPTVTagMute = holder.getView(R.id.iv_IPTVTagMute);
            AppCompatImageView iv_IPTVTagMenu = holder.getView(R.id.iv_IPTVTagMenu);
            AppCompatImageView iv_IPTVTagBack = holder.getView(R.id.iv_IPTVTagBack);
            AppCompatImageView iv_IPTVTagThreeCode = holder.getView(R.id.iv_IPTVTagThreeCode);
            AppCompatImageView iv_IPTVTagList = holder.getView(R.id.iv_IPTVTagList);
            AppCompatImageView iv_VolumeDelete = holder.getView(R.id.iv_VolumeDelete);
            AppCompatImageView iv_VolumeAdd = holder.getView(R.id.iv_VolumeAdd);
            AppCompatImageView ivDirection = holder.getView(R.id.ivDirection);
            AppCompatImageView iv_Left = holder.getView(R.id.iv_Left);
            AppCompatImageView iv_Right = holder.getView(R.id.iv_Right);
            AppCompatImageView iv_Top = holder.getView(R.id.iv_Top);
            AppCompatImageView iv_Bottom = holder.getView(R.id.iv_Bottom);
            AppCompatImageView iv_Center = holder.getView(R.id.iv_Center);

            //3 code button
            iv_IPTVTagThreeCode.setActivated(true);
            // The three-code button is left out of mRemoteViewList, so updateButtonStatus never
            // changes it; it is forced to activated and enabled here and opens a menu instead of
            // sending a click directly.
            iv_IPTVTagThreeCode.setEnabled(true);
            iv_IPTVTagThreeCode.setOnClickListener(v -> {
                if (getActivity() != null) {
                    // Opens the menu with 4 and false. The first callback handles a menu tap like
                    // a panel tap (circle sign, 150 ms vibration, code 3, the tapped view). The
                    // second lets updateButtonStatus decide which menu buttons the current remote
                    // supports.
                    RemoteMenuFragment.showFragment(getActivity(), 4,
                            false, (index, view) -> {
                                WoUtils.setCircleSign(iv_CircleRemoteSignSel);
                                //Listen to click events
                                if (mRemoteClickListener != null) {
                                    clickVibrator.vibrate(150);//miniSecond
                                    mRemoteClickListener.remoteButtonClick(3, view);
                                }
                            }, views -> {
                                //Update the status of the menu buttons
                                RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, views);
                            });
                }
            });

            // Lists 17 buttons; ivDirection is a background image and the three-code button is
            // handled above, so neither is included.
            mRemoteViewList.clear();
            mRemoteViewList.add(iv_PowerOn);
            mRemoteViewList.add(iv_PowerOff);
            mRemoteViewList.add(iv_IPTVPowerOnOff);
            mRemoteViewList.add(iv_IPTVTagTVOn);
            mRemoteViewList.add(iv_IPTVTagTVPower);
            mRemoteViewList.add(iv_IPTVTagTVOff);
            mRemoteViewList.add(iv_IPTVTagMute);
            mRemoteViewList.add(iv_IPTVTagMenu);
            mRemoteViewList.add(iv_IPTVTagBack);
            mRemoteViewList.add(iv_IPTVTagList);
            mRemoteViewList.add(iv_VolumeDelete);
            mRemoteViewList.add(iv_VolumeAdd);
            mRemoteViewList.add(iv_Left);
            mRemoteViewList.add(iv_Right);
            mRemoteViewList.add(iv_Top);
            mRemoteViewList.add(iv_Bottom);
            mRemoteViewList.add(iv_Center);

            // This must run before the direction check below, which reads the enabled state this
            // call gives the four arrow keys.
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mRemoteViewList);

            //Use the disabled direction key background unless all four direction keys are enabled
            if (iv_Left.isEnabled() && iv_Right.isEnabled() && iv_Top.isEnabled() && iv_Bottom.isEnabled()) {
                ivDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key);
            } else {
                ivDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key_dis);
            }

            // Each listed button moves the circle sign onto iv_CircleRemoteSignSel before
            // reporting the tap.
            for (View viewButton : mRemoteViewList) {
                viewButton.setOnClickListener(v -> {
                    WoUtils.setCircleSign(iv_CircleRemoteSignSel);
                    setButtonClick(viewButton);
                });
            }

            AppCompatTextView tvRemoteTVIndex = holder.getView(R.id.tvRemoteIndex);
            if (getActivity() != null) {
                // Formats a one-based position against the total; the third of 7 cards reads with
                // 3 and 7.
                tvRemoteTVIndex.setText(String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean));
            }
            LevelProgressBar lpbRemote = holder.getView(R.id.lpbRemote);
            // The bar has one level per remote and fills up to this card's one-based position.
            lpbRemote.setLevels(totalExamBean);// Set the level nums
            lpbRemote.setCurrentLevel(position + 1);// Set the current level
            lpbRemote.setAnimMaxTime(50);

            // Shows the guide at the first enabled button; if none is enabled, no guide is placed.
            // post defers initGuideViewLoc until after binding.
            View mGuideView = RemoteUtil.INSTANCE.getFirstActivateView(mRemoteViewList);
            if (mGuideView != null) {
                mGuideView.post(() -> initGuideViewLoc(mGuideView));
            }
        }//onBindView

        private void setButtonClick(View mViewButton) {
            // Vibrates for 150 ms and reports the button with code 3, the same code the menu
            // callback uses; without a listener nothing is sent.
            if (mRemoteClickListener != null) {
                clickVibrator.vibrate(150);// miniSecond
                mRemoteClickListener.remoteButtonClick(3, mViewButton);
            }
        }
    }

    @Override
    public CardSlideView<Object> getSlideCardView() {
        // Gives the base class the slide view bound in initView.
        return binding.csvTVRemote;
    }

}
