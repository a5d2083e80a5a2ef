/*
 * Builds the light-remote test screen as a horizontal card slider, with one card per remote in the
 * host activity's list. initData picks up the host RemoteExaminationActivity, and initView then
 * uses that reference to size the slider and to report page changes back to the host.
 * LightListCardHolder creates each card, pairs its thirteen buttons with key names and wires their
 * clicks. A click shows the circle sign, vibrates, forwards the button to mRemoteClickListener and
 * records a tracking event.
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
import com.valvodor.connector.event.EventTracker;
import com.valvodor.device.databinding.ViewPanelLightBinding;
import com.valvodor.device.impl.remote.bean.ExamItemBean;
import com.valvodor.device.impl.remote.bean.ViewAndKey;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.impl.remote.view.LevelProgressBar;

import java.util.ArrayList;
import java.util.List;

public class FragmentRemoteLight extends BaseRemoteTestFragment<ViewPanelLightBinding> {
    private static final String TAG = "FragmentRemoteLight";
    /**
     * Set only by initData, and only when the host is a RemoteExaminationActivity; while it is
     * null, initView returns before building any card.
     */
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * The default of 10 is never shown, because initView overwrites it before bind and cards only
     * exist after bind.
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

        // If initData has not stored the host, the list is null and the slider stays unbound with
        // no cards or page listener.
        if (getRemoteTotalList() == null) {
            return;
        }

        totalExamBean = getRemoteTotalList().size();
        List<ExamItemBean> examBeanListTemp = new ArrayList<>();

        // Each placeholder bean is only a slot; onBindView ignores the bean and builds the card
        // from its position.
        for (int i = 0; i < totalExamBean; i++) {
            examBeanListTemp.add(new ExamItemBean());
        }

        binding.csvLightRemote.bind(examBeanListTemp, new LightListCardHolder(), true);
        binding.csvLightRemote.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (null == curBaseAcivity) {
                    return;
                }
                // Pages are 0-based but the host index is 1-based, so selecting position 2 sets
                // index 3.
                curBaseAcivity.setRemoteIndex((position + 1));
                curBaseAcivity.updateBottomMenu(false);
                // If the host holds server data for only 2 remotes, reaching page 3 gives 3 > 2,
                // so getServerKeymap(false) is called for the missing entry.
                if ((position + 1) > curBaseAcivity.getRemoteServerDataList().size()) {
                    curBaseAcivity.getServerKeymap(false);
                }
            }
        });
        // With zero or one remote, swiping is turned off so the single card stays in place.
        binding.csvLightRemote.setCanScrollHorizontally(totalExamBean > 1);

    }

    @Override
    public CardSlideView<Object> getSlideCardView() {
        return binding.csvLightRemote;
    }

    /**
     * Returns null when no host is stored, which initView treats as "nothing to show".
     */
    public List<BasicRemoteItem> getRemoteTotalList() {
        if (curBaseAcivity != null)
            return curBaseAcivity.getRemoteTotalList();
        else
            return null;
    }

    class LightListCardHolder implements CardHolder<ExamItemBean> {

        /**
         * One list is shared by every card this holder binds, so it only holds the views of the
         * card bound most recently.
         */
        private List<ViewAndKey> mLightViewList = new ArrayList<>();
        private Vibrator clickVibrator;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            // The vibrator is fetched here, so setButtonClick relies on onCreateView having run
            // before any click.
            clickVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_light_content, parent, false);
        }


        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean article, int position) {

            final AppCompatImageView circleSignView = (AppCompatImageView) holder.getView(R.id.iv_CircleLightSignSel);
            AppCompatImageView powerOn = (AppCompatImageView) holder.getView(R.id.iv_LightPowerOn);
            AppCompatImageView powerOnOff = (AppCompatImageView) holder.getView(R.id.iv_LightPowerOnOff);
            AppCompatImageView powerOff = (AppCompatImageView) holder.getView(R.id.iv_LightPowerOff);
            AppCompatImageView brightnessLess = (AppCompatImageView) holder.getView(R.id.iv_BrightnessLess);
            AppCompatImageView brightnessMore = (AppCompatImageView) holder.getView(R.id.iv_BrightnessPlus);
            AppCompatImageView tempLess = (AppCompatImageView) holder.getView(R.id.iv_LightTemLess);
            AppCompatImageView tempMore = (AppCompatImageView) holder.getView(R.id.iv_LightTemPlus);
            AppCompatImageView time = (AppCompatImageView) holder.getView(R.id.iv_light_time);
            AppCompatImageView mode = (AppCompatImageView) holder.getView(R.id.iv_light_mode);
            AppCompatImageView setting = (AppCompatImageView) holder.getView(R.id.iv_light_setting);
            AppCompatImageView time30min = (AppCompatImageView) holder.getView(R.id.iv_light_30m);
            AppCompatImageView lightNightlight = (AppCompatImageView) holder.getView(R.id.iv_light_nightlight);
            AppCompatImageView lightAll = (AppCompatImageView) holder.getView(R.id.iv_light_alllight);

            // Clearing first stops views from a previously bound card from piling up in the shared
            // list.
            mLightViewList.clear();

            mLightViewList.add(new ViewAndKey(powerOn, "ON"));
            mLightViewList.add(new ViewAndKey(powerOnOff, "POWER"));
            mLightViewList.add(new ViewAndKey(powerOff, "OFF"));
            mLightViewList.add(new ViewAndKey(brightnessLess, "DARKER"));
            mLightViewList.add(new ViewAndKey(brightnessMore, "BRIGHTER"));
            mLightViewList.add(new ViewAndKey(tempLess, "WARM"));
            mLightViewList.add(new ViewAndKey(tempMore, "WHITE"));
            mLightViewList.add(new ViewAndKey(time, "TIMER"));
            mLightViewList.add(new ViewAndKey(mode, "MODE"));
            mLightViewList.add(new ViewAndKey(setting, "SETTINGS"));
            mLightViewList.add(new ViewAndKey(time30min, "30 MIN"));
            mLightViewList.add(new ViewAndKey(lightNightlight, "NIGHT"));
            mLightViewList.add(new ViewAndKey(lightAll, "ALL"));

            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity,mLightViewList);

            for (ViewAndKey mList : mLightViewList) {
                // Each listener captures its own ViewAndKey, so it keeps the right view and key
                // after the list is cleared for the next card.
                mList.getView().setOnClickListener(v-> {
                    WoUtils.setCircleSign(circleSignView);
                    setButtonClick(mList.getView());
                    // The key name paired above is sent as the button name; the Kotlin callback
                    // must return a value, hence the null.
                    EventTracker.Companion.trace("ir_device_button_click",one -> {
                        one.with("ir_device_type", "Light").with("ir_device_button_name", mList.getKey());
                        return null;
                    });
                });
            }

            final AppCompatTextView tvRemoteIndex = (AppCompatTextView) holder.getView(R.id.tvRemoteLightIndex);

            // getString needs the fragment attached to a host; for position 0 of 5 remotes the
            // format receives 1 and 5.
            if (getActivity() != null) {
                tvRemoteIndex.setText(String.format(getString(R.string.Remote_text_index), (position + 1), totalExamBean));
            }

            LevelProgressBar lpbRemote = (LevelProgressBar) holder.getView(R.id.lpbRemote);
            // The bar has one level per remote, and the current level is the 1-based card number.
            lpbRemote.setLevels(totalExamBean);
            lpbRemote.setCurrentLevel(position + 1);
            lpbRemote.setAnimMaxTime(50);

            View guideView = RemoteUtil.INSTANCE.getFirstActivateView(mLightViewList);

            if (guideView != null) {
                // Posting delays initGuideViewLoc until after this bind, so the guide is placed
                // once the view has been laid out.
                guideView.post(() -> initGuideViewLoc(guideView));
            }
        }

        private void setButtonClick(View mViewButton) {
            if (mRemoteClickListener != null) {
                // The phone vibrates for 150 ms, but only when a listener exists to receive the
                // click.
                clickVibrator.vibrate(150);
                mRemoteClickListener.remoteButtonClick(14, mViewButton);
            }
        }

    }
}
