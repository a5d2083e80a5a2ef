/*
 * Shows a swipeable deck of TV remote test cards, one per item in the hosting examination
 * activity's remote list. initData stores that activity, and initView relies on it already being
 * stored: if it is not, the list is null and no deck is bound. Swiping reports the 1-based card
 * index to the activity, refreshes its bottom menu, and asks it for more server keymap data once
 * the index passes what it has loaded. Each card's holder pairs every button image with a key
 * name, lets RemoteUtil set their state, and wires each click to vibrate, notify
 * mRemoteClickListener and send a trace event.
 */
package com.valvodor.device.impl.remote.select.exam;

import android.app.Service;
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
import com.valvodor.connector.event.EventTracker;
import com.valvodor.device.databinding.ViewPanelTvBinding;
import com.valvodor.device.impl.remote.bean.ExamItemBean;
import com.valvodor.device.impl.remote.bean.ViewAndKey;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.impl.remote.view.LevelProgressBar;

import java.util.ArrayList;
import java.util.List;

public class FragmentRemoteTV extends BaseRemoteTestFragment<ViewPanelTvBinding> {

    private static final String TAG = FragmentRemoteTV.class.getSimpleName();
    /**
     * Stays null when the host is not a RemoteExaminationActivity; then getRemoteTotalList returns
     * null, page changes report nothing, and RemoteUtil receives null for the activity.
     */
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * The 10 holds only until initView replaces it with the list size; the card index label and
     * progress bar levels both read this count.
     */
    private int totalExamBean = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The instanceof check guards the cast, so a different host leaves the field null instead
        // of throwing ClassCastException.
        if (getActivity() instanceof RemoteExaminationActivity) {
            curBaseAcivity = (RemoteExaminationActivity) getActivity();
        }
    }

    @Override
    public void initView() {
        // Null here means no activity was captured, so the deck is left unbound and totalExamBean
        // keeps its default.
        if (getRemoteTotalList() != null) {
            totalExamBean = getRemoteTotalList().size();
            // The beans are empty placeholders that only set the card count; onBindView builds
            // each card from its position and never reads the bean.
            List<ExamItemBean> examItemBeanList = new ArrayList<>();
            for (int i = 0; i < totalExamBean; i++) {
                ExamItemBean examItemBean = new ExamItemBean();
                examItemBeanList.add(examItemBean);
            }
            binding.csvTVRemote.bind(examItemBeanList, new TVListCardHolder(), true);
            binding.csvTVRemote.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (curBaseAcivity != null) {
                        // Pages are 0-based and the activity index is 1-based, so page 0 becomes
                        // index 1.
                        curBaseAcivity.setRemoteIndex(position + 1);
                        curBaseAcivity.updateBottomMenu(false);
                        // Example: with 3 server entries loaded, swiping to page 3 gives index 4,
                        // which exceeds 3, so getServerKeymap(false) is called; pages 0 to 2
                        // trigger no request.
                        if (position + 1 > curBaseAcivity.getRemoteServerDataList().size()) {
                            curBaseAcivity.getServerKeymap(false);
                        }
                    }
                }
            });
            // With one card, or none, horizontal swiping is turned off because there is no other
            // page to reach.
            binding.csvTVRemote.setCanScrollHorizontally(totalExamBean > 1);
        }
    }

    @Override
    public CardSlideView getSlideCardView() {
        return binding.csvTVRemote;
    }

    /**
     * Delegates to the stored activity and returns null when none was captured; callers must check
     * for null.
     */
    public List<BasicRemoteItem> getRemoteTotalList() {
        if (curBaseAcivity != null) {
            return curBaseAcivity.getRemoteTotalList();
        }
        return null;
    }


    /**
     * One holder instance serves every card, so mRemoteViewList and clickVibrator hold whatever
     * the most recent bind or inflate set.
     */
    class TVListCardHolder implements CardHolder<ExamItemBean> {
        private Vibrator clickVibrator;
        private List<ViewAndKey> mRemoteViewList = new ArrayList<>();


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            // Fetched on each inflate; setButtonClick calls it without a null check, so a card
            // must be inflated here before any of its buttons is clicked.
            clickVibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_tv_content, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean data, int position) {
            final AppCompatImageView ivCircleTVSignSel = holder.getView(R.id.iv_CircleTVSignSel);
            AppCompatImageView ivTVMute = holder.getView(R.id.iv_TVMute);
            AppCompatImageView ivTVPowerOnOff = holder.getView(R.id.iv_TVPowerOnOff);
            AppCompatImageView ivTVMenuOff = holder.getView(R.id.iv_TVMenuOff);
            AppCompatImageView ivChannelDelete = holder.getView(R.id.iv_ChannelDelete);
            AppCompatImageView ivChannelAdd = holder.getView(R.id.iv_ChannelAdd);
            AppCompatImageView ivVolumeDelete = holder.getView(R.id.iv_VolumeDelete);
            AppCompatImageView ivVolumeAdd = holder.getView(R.id.iv_VolumeAdd);
            AppCompatImageView ivTvInput = holder.getView(R.id.iv_tv_input);
            AppCompatImageView ivTvData = holder.getView(R.id.iv_tv_data);
            AppCompatImageView ivTvSubtitle = holder.getView(R.id.iv_tv_subtitle);
            AppCompatImageView ivTvAudio = holder.getView(R.id.iv_tv_audio);
            AppCompatImageView ivTvBack = holder.getView(R.id.iv_tv_back);
            AppCompatImageView ivTvList = holder.getView(R.id.iv_tv_list);
            // A final alias of the sign view, so the click lambdas below can capture it.
            final AppCompatImageView circleSignView = ivCircleTVSignSel;
            AppCompatImageView ivTvBlue = holder.getView(R.id.iv_tv_blue);
            AppCompatImageView ivTvRed = holder.getView(R.id.iv_tv_red);
            AppCompatImageView ivTvGreen = holder.getView(R.id.iv_tv_green);
            AppCompatImageView ivTvYellow = holder.getView(R.id.iv_tv_yellow);
            AppCompatImageView ivTvNumber1 = holder.getView(R.id.iv_tv_number1);
            AppCompatImageView ivTvNumber2 = holder.getView(R.id.iv_tv_number2);
            AppCompatImageView ivTvNumber3 = holder.getView(R.id.iv_tv_number3);
            AppCompatImageView ivTvNumber4 = holder.getView(R.id.iv_tv_number4);
            AppCompatImageView ivTvNumber5 = holder.getView(R.id.iv_tv_number5);
            AppCompatImageView ivTvNumber6 = holder.getView(R.id.iv_tv_number6);
            AppCompatImageView ivTvNumber7 = holder.getView(R.id.iv_tv_number7);
            AppCompatImageView ivTvNumber8 = holder.getView(R.id.iv_tv_number8);
            AppCompatImageView ivTvNumber9 = holder.getView(R.id.iv_tv_number9);
            AppCompatImageView ivTvNumber10 = holder.getView(R.id.iv_tv_number10);
            AppCompatImageView ivTvNumber11 = holder.getView(R.id.iv_tv_number11);
            AppCompatImageView ivTvNumber12 = holder.getView(R.id.iv_tv_number12);
            AppCompatImageView ivTvProgramList = holder.getView(R.id.iv_tv_program_list);
            AppCompatImageView ivTvFav = holder.getView(R.id.iv_tv_fav);
            AppCompatImageView ivTvBs = holder.getView(R.id.iv_tv_bs);
            AppCompatImageView ivTvCs = holder.getView(R.id.iv_tv_cs);
            AppCompatImageView ivTvDttv = holder.getView(R.id.iv_tv_dttv);
            AppCompatImageView ivTvInternet = holder.getView(R.id.iv_tv_internet);
            AppCompatImageView ivTvThreeCode = holder.getView(R.id.iv_tv_three_code);
            AppCompatImageView ivTvFastReverse = holder.getView(R.id.iv_tv_fast_reverse);
            AppCompatImageView ivTvPlay = holder.getView(R.id.iv_tv_play);
            AppCompatImageView ivTvFastForward = holder.getView(R.id.iv_tv_fast_forward);
            AppCompatImageView ivTvLast = holder.getView(R.id.iv_tv_last);
            AppCompatImageView ivTvPause = holder.getView(R.id.iv_tv_pause);
            AppCompatImageView ivTvNext = holder.getView(R.id.iv_tv_next);
            AppCompatImageView ivTvRecord = holder.getView(R.id.iv_tv_record);
            AppCompatImageView ivTvStop = holder.getView(R.id.iv_tv_stop);
            AppCompatImageView ivTvTakeOut = holder.getView(R.id.iv_tv_take_out);
            AppCompatImageView ivTvDisplayChange = holder.getView(R.id.iv_tv_display_change);
            AppCompatImageView ivDirection = holder.getView(R.id.ivDirection);
            AppCompatImageView ivLeft = holder.getView(R.id.iv_Left);
            AppCompatImageView ivRight = holder.getView(R.id.iv_Right);
            AppCompatImageView ivTop = holder.getView(R.id.iv_Top);
            AppCompatImageView ivBottom = holder.getView(R.id.iv_Bottom);
            AppCompatImageView ivCenter = holder.getView(R.id.iv_Center);
            // Cleared because the list is shared across cards; without this, entries from earlier
            // binds would pile up and get listeners and status updates again.
            mRemoteViewList.clear();
            // Each key string is both the name RemoteUtil uses to decide the button's state and
            // the button name sent in the trace event. ivDirection and ivCircleTVSignSel are not
            // added, so they get no listener.
            mRemoteViewList.add(new ViewAndKey(ivTVPowerOnOff, "POWER"));
            mRemoteViewList.add(new ViewAndKey(ivTVMute, "MUTE"));
            mRemoteViewList.add(new ViewAndKey(ivTVMenuOff, "MENU"));
            mRemoteViewList.add(new ViewAndKey(ivChannelDelete, "CH-"));
            mRemoteViewList.add(new ViewAndKey(ivChannelAdd, "CH+"));
            mRemoteViewList.add(new ViewAndKey(ivVolumeDelete, "VOL-"));
            mRemoteViewList.add(new ViewAndKey(ivVolumeAdd, "VOL+"));
            mRemoteViewList.add(new ViewAndKey(ivTvInput, "SOURCE"));
            mRemoteViewList.add(new ViewAndKey(ivTvData, "DATA"));
            mRemoteViewList.add(new ViewAndKey(ivTvSubtitle, "CC"));
            mRemoteViewList.add(new ViewAndKey(ivTvAudio, "AUDIO"));
            mRemoteViewList.add(new ViewAndKey(ivTvBack, "BACK"));
            mRemoteViewList.add(new ViewAndKey(ivTvList, "REC LIST"));
            mRemoteViewList.add(new ViewAndKey(ivTvBlue, "BLUE"));
            mRemoteViewList.add(new ViewAndKey(ivTvRed, "RED"));
            mRemoteViewList.add(new ViewAndKey(ivTvGreen, "GREEN"));
            mRemoteViewList.add(new ViewAndKey(ivTvYellow, "YELLOW"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber1, "1"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber2, "2"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber3, "3"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber4, "4"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber5, "5"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber6, "6"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber7, "7"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber8, "8"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber9, "9"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber10, "10"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber11, "11"));
            mRemoteViewList.add(new ViewAndKey(ivTvNumber12, "12"));
            mRemoteViewList.add(new ViewAndKey(ivTvProgramList, "PROGRAM INFO"));
            mRemoteViewList.add(new ViewAndKey(ivTvFav, "PREFERENCE"));
            mRemoteViewList.add(new ViewAndKey(ivTvBs, "BS"));
            mRemoteViewList.add(new ViewAndKey(ivTvCs, "CS/CATV"));
            mRemoteViewList.add(new ViewAndKey(ivTvDttv, "DTTV"));
            mRemoteViewList.add(new ViewAndKey(ivTvInternet, "STREAM"));
            mRemoteViewList.add(new ViewAndKey(ivTvThreeCode, "3-DIGIT INPUT"));
            mRemoteViewList.add(new ViewAndKey(ivTvFastReverse, "REWIND"));
            mRemoteViewList.add(new ViewAndKey(ivTvPlay, "PLAY"));
            mRemoteViewList.add(new ViewAndKey(ivTvFastForward, "FORWARD"));
            mRemoteViewList.add(new ViewAndKey(ivTvLast, "LAST"));
            mRemoteViewList.add(new ViewAndKey(ivTvPause, "PAUSE"));
            mRemoteViewList.add(new ViewAndKey(ivTvNext, "NEXT"));
            mRemoteViewList.add(new ViewAndKey(ivTvRecord, "RECORD"));
            mRemoteViewList.add(new ViewAndKey(ivTvStop, "STOP"));
            mRemoteViewList.add(new ViewAndKey(ivTvTakeOut, "EJECT"));
            mRemoteViewList.add(new ViewAndKey(ivLeft, "LEFT"));
            mRemoteViewList.add(new ViewAndKey(ivRight, "RIGHT"));
            mRemoteViewList.add(new ViewAndKey(ivTop, "TOP"));
            mRemoteViewList.add(new ViewAndKey(ivBottom, "BOTTOM"));
            mRemoteViewList.add(new ViewAndKey(ivCenter, "CENTER"));
            mRemoteViewList.add(new ViewAndKey(ivTvDisplayChange, "DISPLAY CHANGE"));
            // Must run before the direction check below, which reads the enabled flags this call
            // leaves on the arrow buttons.
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mRemoteViewList);
            // The direction pad shows its active image only when all four arrows are enabled; if
            // any one is disabled it shows the disabled image. CENTER is not part of this check.
            if (ivLeft.isEnabled() && ivRight.isEnabled() && ivTop.isEnabled() && ivBottom.isEnabled()) {
                ivDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key);
            } else {
                ivDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key_dis);
            }
            for (ViewAndKey key : mRemoteViewList) {
                // The enhanced for gives each iteration its own key, so every listener reports its
                // own view and name rather than the last one in the list.
                key.getView().setOnClickListener(v -> {
                    // The shared sign view is updated on every press, whichever button was
                    // pressed.
                    WoUtils.setCircleSign(circleSignView);
                    setButtonClick(key.getView());
                    // The event carries the fixed device type TV plus this button's key name; the
                    // builder lambda returns null only because its callback type requires a return
                    // value.
                    EventTracker.Companion.trace("ir_device_button_click", event -> {
                        event.with("ir_device_type", "TV").with("ir_device_button_name", key.getKey());
                        return null;
                    });
                });
            }
            AppCompatTextView tvRemoteTVIndex = holder.getView(R.id.tvRemoteTVIndex);
            // Skipped while the fragment is detached, since getString needs an attached context;
            // the label then keeps its previous text.
            if (getActivity() != null) {
                // Example: position 2 with 5 cards passes 3 and 5 to the index format string.
                tvRemoteTVIndex.setText(String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean));
            }
            LevelProgressBar lpbRemote = holder.getView(R.id.lpbRemote);
            // The bar has one level per card and is filled up to this card's 1-based position, so
            // the last card shows it full.
            lpbRemote.setLevels(totalExamBean);
            lpbRemote.setCurrentLevel(position + 1);
            lpbRemote.setAnimMaxTime(50);
            // The first button RemoteUtil considers active becomes the guide target; if there is
            // none, no guide is placed.
            View firstActivateView = RemoteUtil.INSTANCE.getFirstActivateView(mRemoteViewList);
            if (firstActivateView != null) {
                // post defers initGuideViewLoc to the view's message queue, so it runs after the
                // current layout pass and reads the view's laid-out position.
                firstActivateView.post(() -> initGuideViewLoc(firstActivateView));
            }
        }

        // Vibrates and forwards the pressed button to the listener
        private void setButtonClick(View mViewButton) {
            // With no listener set, the press neither vibrates nor is forwarded, though the sign
            // update and trace in the click handler still happen.
            if (mRemoteClickListener != null) {
                // Vibrates for 150 milliseconds before handing the pressed view to the listener.
                clickVibrator.vibrate(150);
                mRemoteClickListener.remoteButtonClick(2, mViewButton);
            }
        }
    }
}
