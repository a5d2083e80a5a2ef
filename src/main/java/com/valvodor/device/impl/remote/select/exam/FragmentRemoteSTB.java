/*
 * Shows a swipeable stack of set-top-box remote cards, one per entry in the host activity's remote
 * list, and sends key taps to the shared click listener. initData keeps the host activity;
 * initView relies on it to build one placeholder bean per remote and bind them to the card slider.
 * Swiping reports the one-based remote index to the activity, which is asked for a server keymap
 * when the index is past its loaded data. Each card refreshes key states, the direction pad image,
 * a page label and a progress bar, and its extra-menu key opens a popup whose chosen key is
 * reported through the same listener.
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

public class FragmentRemoteSTB extends BaseRemoteTestFragment<ViewPanelTvBinding> {

    private static final String TAG = FragmentRemoteSTB.class.getSimpleName();
    private RemoteExaminationActivity curBaseAcivity;
    /**
     * Card count shown in the label and progress bar; initView overwrites the default with the
     * list size.
     */
    private int totalExamBean = 10;

    public FragmentRemoteSTB() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Any other host activity leaves this null, which makes initView skip binding entirely.
        if(getActivity() instanceof RemoteExaminationActivity) {
            this.curBaseAcivity = (RemoteExaminationActivity) getActivity();
        }
    }

    @Override
    public void initView() {
        // Without a host activity there is no list, and the slider stays empty.
        if(getRemoteTotalList() != null){
            totalExamBean = getRemoteTotalList().size();
            List<ExamItemBean> beanList = new ArrayList<>();
            // The beans carry no data; cards are told apart only by position.
            for (int i = 0; i < totalExamBean; i++) {
                ExamItemBean listBean = new ExamItemBean();
                beanList.add(listBean);
            }

             binding.csvTVRemote.bind(beanList, new STBListCardHolder(), true);
            binding.csvTVRemote.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    // The activity counts remotes from one, the slider from zero.
                    if(curBaseAcivity != null) {
                        curBaseAcivity.setRemoteIndex(position + 1);
                        curBaseAcivity.updateBottomMenu(false);
                        int pageIndex = position + 1;
                        // Example: 4 server entries loaded and the user lands on position 4, so
                        // pageIndex 5 is greater than 4 and a keymap is requested.
                        if(pageIndex > curBaseAcivity.getRemoteServerDataList().size()){
                            curBaseAcivity.getServerKeymap(false);
                        }
                    }
                }
            });
            // A single card, or none, cannot be swiped.
            binding.csvTVRemote.setCanScrollHorizontally(totalExamBean > 1);
        }
    }

    public List<BasicRemoteItem> getRemoteTotalList(){
        return this.curBaseAcivity != null ? this.curBaseAcivity.getRemoteTotalList() : null;
    }

    /**
     * Creates and binds each set-top-box card; one holder instance serves all cards.
     */
    class STBListCardHolder implements CardHolder<ExamItemBean> {
        /**
         * Shared across binds and cleared on each, so it holds only the keys of the card now being
         * bound.
         */
        private final List<View> mRemoteViewList = new ArrayList<>();

        private Vibrator clickVibrator;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            // The click paths below use this vibrator, so they assume a card was created before
            // any tap.
            clickVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            return inflater.inflate(R.layout.view_panel_stb_content, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, ExamItemBean bean, int position) {
            AppCompatImageView circleSign = holder.getView(R.id.iv_CircleRemoteSignSel);

            AppCompatImageView powerOn = holder.getView(R.id.iv_PowerOn);
            AppCompatImageView powerOff = holder.getView(R.id.iv_PowerOff);
            AppCompatImageView power = holder.getView(R.id.iv_STBTagPower);
            AppCompatImageView tvPowerOn = holder.getView(R.id.iv_STBTagTVOn);
            AppCompatImageView tvPower = holder.getView(R.id.iv_STBTagTVPower);
            AppCompatImageView tvPowerOff = holder.getView(R.id.iv_STBTagTVOff);
            AppCompatImageView mute = holder.getView(R.id.iv_STBTagMute);
            AppCompatImageView menu = holder.getView(R.id.iv_STBTagMenu);
            AppCompatImageView threeCode = holder.getView(R.id.iv_STBTagThreeCode);
            AppCompatImageView tvList = holder.getView(R.id.iv_STBTagList);
            AppCompatImageView down = holder.getView(R.id.iv_STBTagChannelDelete);
            AppCompatImageView up = holder.getView(R.id.iv_STBTagChannelAdd);
            AppCompatImageView volumeDelete = holder.getView(R.id.iv_STBTagVolumeDelete);
            AppCompatImageView volumeAdd = holder.getView(R.id.iv_STBTagVolumeAdd);
            AppCompatImageView tvReturn = holder.getView(R.id.iv_STBTagBack);
            AppCompatImageView favorites = holder.getView(R.id.iv_STBTagFav);

            AppCompatImageView direction = holder.getView(R.id.ivDirection);
            AppCompatImageView left = holder.getView(R.id.iv_Left);
            AppCompatImageView right = holder.getView(R.id.iv_Right);
            AppCompatImageView top = holder.getView(R.id.iv_Top);
            AppCompatImageView bottom = holder.getView(R.id.iv_Bottom);
            AppCompatImageView center = holder.getView(R.id.iv_Center);

            // This key is forced on and kept out of mRemoteViewList, so the status update, the
            // shared click loop and the guide-target search all leave it alone.
            threeCode.setActivated(true);
            threeCode.setEnabled(true);
            threeCode.setOnClickListener(view -> {
                if (getActivity() != null) {
                    // The first callback handles a key picked in the popup like a normal tap; the
                    // second applies the same status update to the popup's own keys.
                    RemoteMenuFragment.showFragment(getActivity(), 5, false, (mode, mViewButton) -> {
                        WoUtils.setCircleSign(circleSign);
                        if (mRemoteClickListener != null) {
                            clickVibrator.vibrate(150);
                            // Popup keys are reported with the same code as the card's own keys,
                            // passing the popup's view.
                            mRemoteClickListener.remoteButtonClick(4, mViewButton);
                        }
                    }, items -> RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, items));
                }
            });

            mRemoteViewList.clear();
            mRemoteViewList.add(powerOn);
            mRemoteViewList.add(powerOff);
            mRemoteViewList.add(power);
            mRemoteViewList.add(tvPowerOn);
            mRemoteViewList.add(tvPower);
            mRemoteViewList.add(tvPowerOff);
            mRemoteViewList.add(mute);
            mRemoteViewList.add(menu);
            mRemoteViewList.add(tvList);
            mRemoteViewList.add(down);
            mRemoteViewList.add(up);
            mRemoteViewList.add(volumeDelete);
            mRemoteViewList.add(volumeAdd);
            mRemoteViewList.add(tvReturn);
            mRemoteViewList.add(favorites);
            mRemoteViewList.add(left);
            mRemoteViewList.add(right);
            mRemoteViewList.add(top);
            mRemoteViewList.add(bottom);
            mRemoteViewList.add(center);

            // Must come before the direction check, which reads the enabled flags this call
            // leaves.
            RemoteUtil.INSTANCE.updateButtonStatus(curBaseAcivity, mRemoteViewList);

            // Only the four arrows decide the pad image; the centre key is ignored.
            if (left.isEnabled() && right.isEnabled() && top.isEnabled() && bottom.isEnabled()) {
                direction.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key);
            } else {
                direction.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key_dis);
            }

            for (View btnView : mRemoteViewList) {
                // Each listener keeps its own button reference, so clearing the list on a later
                // bind does not affect it.
                btnView.setOnClickListener(view -> {
                    WoUtils.setCircleSign(circleSign);
                    setButtonClick(btnView);
                });
            }

            AppCompatTextView remoteTxt = holder.getView(R.id.tvRemoteIndex);
            if (getActivity() != null) {
                // Example: first card of 3 remotes gives the arguments 1 and 3; getString needs
                // the fragment attached, hence the activity check.
                String text = String.format(getString(R.string.Remote_text_index), position + 1, totalExamBean);
                remoteTxt.setText(text);
            }

            // One level per remote, with this card's one-based position as the current level.
            LevelProgressBar levelProgressBar = holder.getView(R.id.lpbRemote);
            levelProgressBar.setLevels(totalExamBean);
            levelProgressBar.setCurrentLevel(position + 1);
            levelProgressBar.setAnimMaxTime(50);

            // The guide is placed on the first view that RemoteUtil picks from the list; when it
            // returns null, nothing is placed.
            View targetView = RemoteUtil.INSTANCE.getFirstActivateView(mRemoteViewList);
            if (targetView != null) {
                // Deferred with post so it runs after the current bind returns.
                targetView.post(() -> initGuideViewLoc(targetView));
            }
        }

        private void setButtonClick(View mViewButton) {
            // No listener means no vibration and no event, only the circle mark set by the caller.
            if (mRemoteClickListener != null) {
                clickVibrator.vibrate(150);
                mRemoteClickListener.remoteButtonClick(4, mViewButton);
            }
        }
    }

    @Override
    public CardSlideView<Object> getSlideCardView() {
        return binding.csvTVRemote;
    }
}
