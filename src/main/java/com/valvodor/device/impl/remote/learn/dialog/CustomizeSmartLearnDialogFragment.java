/*
 * Runs one infrared learning attempt in a bottom dialog: a countdown while waiting for a signal,
 * then either a success panel holding the captured code or a result panel. The host drives it
 * through SmartLearnDialogCallBack: once the view is created and a callback is registered, the
 * countdown starts and startLearn is called. The host then reports back through
 * updateSmartLearnSuccess or updateSmartLearnResult. Save and retry stay disabled until the test
 * button is pressed, and both test and save hand the same stored buffer back to the host. Every
 * dismissal also calls cancleSmartLearn.
 */
package com.valvodor.device.impl.remote.learn.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.impl.remote.fragment.course.RemoteAirCourseHelpFragment;
import com.valvodor.device.impl.remote.tool.RemoteTool;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.repo.DeviceRepo;

/**
 * 自定义红外学习
 */
public class CustomizeSmartLearnDialogFragment extends ControlBaseDialog {
    private TextView countTv;
    private ProgressBar pbLoadingView;
    private RelativeLayout rlCountDownTime;
    private View clSuccessSign;
    private View clWaitSign;
    private View clResultSign;
    private SmartLearnDialogCallBack mDialogCallBack;
    private AppCompatTextView tvTryButton;
    private AppCompatTextView tvSaveButton;
    private AppCompatTextView tvTalkButton;
    private AppCompatTextView tvPairTip;
    private AppCompatImageView ivSmartLearnPairIcon;
    private AppCompatTextView tvResultTryRemote;
    /**
     * Read from the arguments in convertView; it picks the remote name in the success text and the
     * question tip shown or dismissed.
     */
    private int curRemoteType = 0;
    private AppCompatImageView iv_CircleSuccessSignSel;
    private View spaceCeiling;
    private RelativeLayout viewQuestBottom;
    private View iv_testButton;
    //testbutton 持久轮方案
    private LottieAnimationView mLottieBtn;
    /**
     * Overwritten from the arguments in convertView; when true, each test-button press vibrates
     * for 150 ms.
     */
    private boolean isButtonShark = true;
    public Vibrator clickVibrator;
    /**
     * Code captured by the latest updateSmartLearnSuccess; it stays null until then and is passed
     * as-is to testButton and saveButton.
     */
    private byte[] curBuffer;
    private AppCompatImageView ivCusClose;
    private ImageView mIvPressedBtn;
    /**
     * Shown on the test button and the pressed-button image when convertView runs. setUpLayoutId
     * sets it for an empty key or a text key type; otherwise it holds whatever setBtnIcon stored,
     * or null.
     */
    public Drawable mBtnIcon;
    private String parentMac;
    /**
     * Looked up in convertView from the simplified parentMac; its device type chooses the learn
     * illustration, the help page and the question tip.
     */
    public PhysicalDevice parentHub = null;

    /**
     * Of the arguments packed here, key and keyType only decide whether setUpLayoutId assigns the
     * default button icon.
     */
    public static CustomizeSmartLearnDialogFragment newInstance(int curRemoteType, boolean isButtonShark, String parentMac,
                                                                String key, String keyType) {
        CustomizeSmartLearnDialogFragment dialogFragment = new CustomizeSmartLearnDialogFragment();
        dialogFragment.setSize(0, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogFragment.setMargin(0);
        dialogFragment.setShowBottom(true);
        Bundle bundle = new Bundle();
        bundle.putInt("curRemoteType", curRemoteType);
        bundle.putBoolean("isButtonShark", isButtonShark);
        bundle.putString("parentMac", parentMac);
        bundle.putString("key", key);
        bundle.putString("keyType", keyType);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public int setUpLayoutId() {
        // Defaults for when there are no arguments: key "key" is non-empty and keyType "" is not
        // "text", so no default icon is assigned.
        String key = "key";
        String keyType = "";
        if (getArguments() != null) {
            key = getArguments().getString("key");
            keyType = getArguments().getString("keyType");
        }
        // Example: key "" gets the default icon; key "power" with keyType "icon" leaves mBtnIcon
        // as set earlier through setBtnIcon.
        if (key.equals("") || keyType.equals("text")) {
            mBtnIcon = getResources().getDrawable(R.mipmap.icon_122122_light_magenta_nor);
        }
        return R.layout.fragment_customize_paire;
    }

    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        tvPairTip = (AppCompatTextView) holder.getView(R.id.tvPairTip);
        ivSmartLearnPairIcon = (AppCompatImageView) holder.getView(R.id.ivSmartLearnPairIcon);
        rlCountDownTime = (RelativeLayout) holder.getView(R.id.rlCountDownTime);
        clWaitSign = holder.getView(R.id.clWaitSign);
        clResultSign = holder.getView(R.id.clResultSign);
        countTv = (TextView) holder.getView(R.id.countTv);
        pbLoadingView = (ProgressBar) holder.getView(R.id.pbLoadingView);
        tvTalkButton = (AppCompatTextView) holder.getView(R.id.tvTalkButton);
        tvResultTryRemote = (AppCompatTextView) holder.getView(R.id.tvResultTryRemote);
        clSuccessSign = holder.getView(R.id.clSuccessSign);
        iv_CircleSuccessSignSel = (AppCompatImageView) holder.getView(R.id.iv_CircleSuccessSignSel);
        iv_testButton = holder.getView(R.id.iv_testButton);
        mLottieBtn = (LottieAnimationView) holder.getView(R.id.lottieBtn);
        tvTryButton = (AppCompatTextView) holder.getView(R.id.tvTryButton);
        tvSaveButton = (AppCompatTextView) holder.getView(R.id.tvSaveButton);
        ivCusClose = (AppCompatImageView) holder.getView(R.id.ivCusClose);
        mIvPressedBtn = (ImageView) holder.getView(R.id.ivBtn);
        spaceCeiling = holder.getView(R.id.spaceCeiling);

        viewQuestBottom = (RelativeLayout) holder.getView(R.id.viewQuestBottom);

        curRemoteType = getArguments().getInt("curRemoteType");
        TextView tvSuccess = clSuccessSign.findViewById(R.id.tvSmartlearn_success_3);
        String suc = getString(R.string.remote_custom_learn_test_with_name);
        String remoteName = RemoteUtil.getRemoteNameByType(curRemoteType);
        tvSuccess.setText(String.format(suc, remoteName));
        isButtonShark = getArguments().getBoolean("isButtonShark");
        parentMac = getArguments().getString("parentMac");
        // The hub is stored under the simplified MAC, so the raw argument is converted before the
        // repository lookup.
        String simplifiedMac = DeviceController.INSTANCE.simplifyMac(parentMac, true);
        parentHub = DeviceRepo.INSTANCE.loadOnePhysicalDevice(simplifiedMac);

        tvPairTip.setText(this.getString(R.string.remote_smart_wait_desc_old));

        RemoteUtil.setLearnWithClick(parentHub.getDeviceType(), ivSmartLearnPairIcon, spaceCeiling);

        // Puts the panels back into the waiting state. The countdown and startLearn only restart
        // when a callback is registered; without one the panels switch but no timer runs.
        tvResultTryRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clResultSign.setVisibility(View.INVISIBLE);
                clWaitSign.setVisibility(View.VISIBLE);
                clSuccessSign.setVisibility(View.INVISIBLE);
                rlCountDownTime.setVisibility(View.VISIBLE);
                if (mDialogCallBack!=null){
                    startSmartLearnView();
                    mDialogCallBack.startLearn();
                }
            }
        });

        // The first press unlocks save and retry and marks the success circle. clickVibrator is
        // assigned at the end of convertView, before any click can arrive.
        iv_testButton.setOnClickListener(v -> {
            tvSaveButton.setClickable(true);
            tvSaveButton.setBackgroundResource(R.drawable.primary_radius_button_bg);
            tvSaveButton.setTextColor(requireContext().getResources().getColor(R.color.c_btn_txt));
            tvTryButton.setClickable(true);
            tvTryButton.setAlpha(1f);
            if (iv_CircleSuccessSignSel != null) {
                WoUtils.setCircleSign(iv_CircleSuccessSignSel);
            }
            if (isButtonShark) {
                clickVibrator.vibrate(150);
            }
            if (mDialogCallBack != null)
                mDialogCallBack.testButton(curBuffer);

        });
        if (mLottieBtn != null) {
            mLottieBtn.setImageAssetsFolder("remote_btn_tap_images/");
            mLottieBtn.setAnimation(R.raw.remote_test_btn);
            // The animation covers the test button until the first tap, which it forwards to the
            // button before hiding itself.
            mLottieBtn.setOnClickListener(v -> {
                iv_testButton.performClick();
                mLottieBtn.setVisibility(View.INVISIBLE);
            });
        }

        // dismiss runs first and already sends cancleSmartLearn, so the host receives
        // cancleSmartLearn before reTryLearn.
        tvTryButton.setOnClickListener(v -> {
            dismiss();
            if (mDialogCallBack != null) {
                mDialogCallBack.reTryLearn();
            }
        });

        tvSaveButton.setOnClickListener(v -> {
            if (mDialogCallBack != null) {
                mDialogCallBack.saveButton(curBuffer);
            }
        });
        // Initial locked state: save and retry ignore clicks until the test button is pressed.
        // Only save's background changes between states; its text color is the same in both.
        tvSaveButton.setClickable(false);
        tvSaveButton.setBackgroundResource(R.drawable.primary_radius_button_bg_disable);
        tvSaveButton.setTextColor(requireContext().getResources().getColor(R.color.c_btn_txt));
        tvTryButton.setClickable(false);
        tvTryButton.setAlpha(0.3f);
        // Closing here also cancels learning through dismiss, then opens help for the hub's device
        // type.
        tvTalkButton.setOnClickListener(v -> {
            dismiss();
            if (getActivity() != null) {
                RemoteAirCourseHelpFragment.showFragment(getActivity(), parentHub.getDeviceType());
            }
        });
        ivCusClose.setOnClickListener(v -> dismiss());
        viewQuestBottom.setOnClickListener(v -> {
            if (getActivity() != null) {
                RemoteTool.showQuestTip(getActivity(), curRemoteType, parentHub.getDeviceType());
            }
        });
        setHeightSize(ViewGroup.LayoutParams.MATCH_PARENT);
        clickVibrator = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // iv_testButton is held as a plain View, so the icon is applied only if the layout gives
        // an ImageView.
        if (iv_testButton instanceof ImageView) {
            ((ImageView) iv_testButton).setImageDrawable(mBtnIcon);
        }
        if (mIvPressedBtn != null) {
            mIvPressedBtn.setImageDrawable(mBtnIcon);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDialogCallBack!=null){
            startSmartLearnView();
            mDialogCallBack.startLearn();
        }
    }

    public void setSmartLearnDialogCallBack(SmartLearnDialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    /**
     * 更新 结果
     */
    public void updateSmartLearnResult(int resultFailCode) {
        if (!(getActivity() == null || getActivity().isFinishing())) {
            if (clWaitSign != null) {
                if (clSuccessSign.getVisibility() != View.VISIBLE) {
                    clWaitSign.setVisibility(View.INVISIBLE);
                    rlCountDownTime.setVisibility(View.INVISIBLE);
                    clResultSign.setVisibility(View.VISIBLE);
                    clSuccessSign.setVisibility(View.INVISIBLE);
                }
            }
            RemoteTool.dissQuestTip(curRemoteType);
        }
    }

    /**
     * 开始等待信号倒计时
     */
    public void startSmartLearnView() {
        // Cancelling first makes each call restart the countdown from the full duration.
        timer.cancel();
        timer.start();
        if (pbLoadingView != null) {
            pbLoadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_num_anim_loading));
        }
    }

    /**
     * Counts 5100 + 10000 = 15100 ms in 1000 ms ticks. The seconds shown use integer division, so
     * about 15100 ms remaining displays "15s". When it finishes, the attempt is treated as a
     * failure: the result panel is shown and the host gets cancleSmartLearn. As a field
     * initializer it already exists before any view is bound.
     */
    private CountDownTimer timer = new CountDownTimer((5100 + 10000), 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer keeps running after the fragment detaches, so text updates and getString
            // are skipped when the fragment is not added.
            if (getActivity() != null && isAdded()) {
                countTv.setText(getString(R.string.remote_smart_waiting_signal) + " " + millisUntilFinished / 1000 + "s");
            }

        }

        @Override
        public void onFinish() {
            if (getActivity() != null && isAdded()) {
                updateSmartLearnResult(4);
                if (mDialogCallBack != null) {
                    mDialogCallBack.cancleSmartLearn();
                }
            }
        }
    };

    /**
     * 更新 datas
     */
    public void updateSmartLearnSuccess(byte[] buffer) {
        // Ignored before the views are bound, and then the buffer is not stored either. Stopping
        // the timer keeps onFinish from reporting a failure after a success.
        if (clWaitSign != null) {
            clWaitSign.setVisibility(View.INVISIBLE);
            rlCountDownTime.setVisibility(View.INVISIBLE);
            clResultSign.setVisibility(View.INVISIBLE);
            clSuccessSign.setVisibility(View.VISIBLE);
            this.curBuffer = buffer;
            timer.cancel();
            RemoteTool.dissQuestTip(curRemoteType);
        }
    }

    /**
     * Affects the icons only if called before convertView; views already bound keep their earlier
     * drawable.
     */
    public void setBtnIcon(Drawable drawable) {
        this.mBtnIcon = drawable;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mDialogCallBack != null) {
            mDialogCallBack.cancleSmartLearn();
        }
    }

    /**
     * This dialog calls startLearn, cancleSmartLearn, reTryLearn, testButton and saveButton.
     * testButton and saveButton receive curBuffer.
     */
    public interface SmartLearnDialogCallBack {
        void confirm(String str);

        void cancel();

        void reTryLearn();

        void startLearn();

        void cancleSmartLearn();

        void testButton(byte[] buffer);

        void saveButton(byte[] buffer);
    }

}
