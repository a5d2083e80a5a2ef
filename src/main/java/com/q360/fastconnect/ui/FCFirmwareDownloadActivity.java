/*
 * Drives a firmware download page through four button states (prepare, downloading, done, failed),
 * each recorded as the tag of the single next button; the click handler reads that tag to decide
 * between starting a download and opening the offline OTA H5 flow. The download itself is handed
 * to the upgrade strategy from the SDK's global UpgradeConfig, and the IDeviceUpgradePageProxy
 * callbacks below switch the visible state as results arrive. A disabled next button doubles as
 * the "download in progress" flag, which guards both back paths with an exit dialog. A message
 * listener registered under code 11 for the page's lifetime opens the device upgrade page, but
 * only once downloaded files are held.
 */
package com.q360.fastconnect.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.event.MessageListener;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.style.BackgroundStyler;
import com.q360.common.module.style.CustomDrawableButton;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.callback.UpgradeCallback;
import com.q360.fastconnect.api.interfaces.IDeviceUpgradePageProxy;
import com.q360.fastconnect.api.interfaces.IDeviceUpgradeStrategy;
import com.q360.fastconnect.api.logic.ota.UpdateFileInfo;
import com.q360.fastconnect.api.logic.ota.UpgradeConfig;
import com.q360.fastconnect.widget.CircleProgressBar;
import com.q360.middle.toolbar.BackAction;
import com.q360.middle.viper.ui.BaseActivity;
import com.q360.voice.base.common.utils.CollectionUtils;
import com.q360.voice.base.common.utils.DensityUtil;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;
import com.qihoo.local.libdialog.iface.IPositiveButtonDialogListener;

import java.util.ArrayList;
import java.util.List;

public class FCFirmwareDownloadActivity extends BaseActivity implements IDeviceUpgradePageProxy, IPositiveButtonDialogListener {
    /**
     * Tag values stored on nextButton and compared with TextUtils.equals in the click handler, so
     * the tag is the page's only record of which state is showing.
     */
    private static final String STATE_PREPARE_CHECK = "Prepare";
    private static final String STATE_DOWNLOADING = "Downloading";
    private static final String STATE_DOWNLOAD_OK = "DownloadDone";
    private static final String STATE_DOWNLOAD_FAIL = "DownloadFailed";

    private CustomDrawableButton nextButton;
    private BackgroundStyler buttonStyler;
    private CircleProgressBar progressBar;
    private LottieAnimationView animationView;
    private TextView titleView;
    private TextView subTitleView;
    private ViewGroup prepareContainer;
    private ViewGroup downloadingContainer;
    private ViewGroup failContainer;

    /**
     * Read once in onCreate from SdkInitializer.globalConfig and may be null, in which case
     * clicking to download does nothing and onDestroy skips the strategy notice.
     */
    private UpgradeConfig upgradeConfig;
    /**
     * Set only by onFileUpdate with a non-empty list; openUpgradePage does nothing while this is
     * still null.
     */
    private List<UpdateFileInfo> updateFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_firmware_download);
        ViewGroup rootView = findViewById(R.id.root_view);
        loadUpgradeConfig();
        bindViews(rootView);
        // Registered under event code 11 and paired with the unregister in onDestroy, which uses
        // the same listener instance.
        ServiceHub.moduleHelper.register(11, upgradeRestartListener);
    }

    private void bindViews(ViewGroup rootView) {
        nextButton = findViewById(R.id.btn_next);
        buttonStyler = new BackgroundStyler(nextButton);

        progressBar = findViewById(R.id.custom_progress);
        // Progress is a percentage; onFileDownloadingProgress caps incoming values to this
        // maximum.
        progressBar.setMax(100);

        animationView = findViewById(R.id.animation_view_f_c_connect_net_success);

        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_txt);

        downloadingContainer = findViewById(R.id.downing_container);
        prepareContainer = findViewById(R.id.prepare_check_container);
        failContainer = findViewById(R.id.fail_container);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set by the last show*State call picks the action: prepare and fail both
                // start a download, done opens the H5 action, and the downloading tag matches
                // nothing, though the button is disabled then anyway.
                String action = (String) v.getTag();
                if (TextUtils.equals(action, STATE_PREPARE_CHECK) || TextUtils.equals(action, STATE_DOWNLOAD_FAIL)) {
                    if (upgradeConfig != null) {
                        IDeviceUpgradeStrategy strategy = upgradeConfig.getUpgradeStrategy();
                        if (strategy != null) {
                            // Switching to the downloading state before calling the strategy means
                            // a result delivered during onDownloadOnly is not overwritten
                            // afterwards.
                            showDownloadingState();
                            strategy.onDownloadOnly(getPK(), new UpgradeCallback(FCFirmwareDownloadActivity.this));
                        }
                    }
                } else if (TextUtils.equals(action, STATE_DOWNLOAD_OK)) {
                    // The success path hands off to an H5 page with action "action_offline_ota"
                    // and network params built for AP mode from the same PK.
                    H5ActionInfo h5ActionInfo = new H5ActionInfo();
                    h5ActionInfo.userSelConnectionMode = "action_offline_ota";
                    h5ActionInfo.data = NetConfParams.getNetConfigParams(getPK(), SupportMode.AP);
                    ActivityNavigator.openH5Action(FCFirmwareDownloadActivity.this, h5ActionInfo);
                }
            }
        });

        // The back key is consumed (returns true) only while a download runs and shows the exit
        // dialog; otherwise returning false leaves normal back handling in place.
        setOnKeyDownListener(new BaseActivity.OnKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (isDownloadInProgress()) {
                        showExitDialog();
                        return true;
                    }
                }
                return false;
            }
        });

        setupToolbar();
        // Every page opens in the prepare state with an enabled download button.
        showPrepareState();
    }

    private void setupToolbar() {
        BackAction backAction = new BackAction(this, R.drawable.fc_ic_back_black) {
            @Override
            public void onActionClick(View view) {
                if (!isDownloadInProgress()) {
                    FCFirmwareDownloadActivity.this.finish();
                } else {
                    showExitDialog();
                }
            }
        };
        getTitleBar().addActions(backAction);
    }

    /**
     * Only showDownloadingState disables nextButton, so this is true from the start of a download
     * until a success or failure callback re-enables it.
     */
    private boolean isDownloadInProgress() {
        return !nextButton.isEnabled();
    }

    private void showExitDialog() {
        // The positive button is labelled with the exit string, and its click arrives in
        // onPositiveButtonClicked, which finishes the page.
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setMessage(getString(R.string.fc_dialog_finish_page_msg))
                .setPositiveButtonText(R.string.fc_exit)
                .setNegativeButtonText(R.string.fc_cancel)
                .showAllowingStateLoss();
    }

    /**
     * Copies the files into an ArrayList for the intent extra and forwards PK and SN under the
     * same extra keys this page reads, then finishes so this page leaves the back stack.
     */
    private void openUpgradePage() {
        if (updateFiles != null) {
            ArrayList<UpdateFileInfo> fileList = new ArrayList<>(updateFiles);
            Intent nextIntent = new Intent(this, FCDeviceUpgradeActivity.class);
            nextIntent.putExtra("extra_upgrade_trans_file", fileList);
            nextIntent.putExtra("extra_prepare_bind_pk", getPK());
            nextIntent.putExtra("extra_prepare_bind_sn", getSN());
            startActivity(nextIntent);
            finish();
        }
    }

    private void showPrepareState() {
        prepareContainer.setVisibility(View.VISIBLE);
        downloadingContainer.setVisibility(View.GONE);
        failContainer.setVisibility(View.GONE);

        nextButton.setTag(STATE_PREPARE_CHECK);
        nextButton.setText(R.string.fc_download_ota);
        nextButton.setEnabled(true);
        // Each enabled state calls applyStyle after re-enabling the button, following the grey
        // background that showDownloadingState sets.
        buttonStyler.applyStyle();
    }

    private void showDownloadingState() {
        prepareContainer.setVisibility(View.GONE);
        failContainer.setVisibility(View.GONE);
        downloadingContainer.setVisibility(View.VISIBLE);

        // The same title and subtitle views are reused by showDownloadSuccessState, which keeps
        // this container visible and only swaps the texts.
        titleView.setText(R.string.fc_download_ing_ota);
        subTitleView.setText(R.string.fc_download_ota_stay_current_page);

        nextButton.setTag(STATE_DOWNLOADING);
        nextButton.setText(R.string.fc_download_ing);
        nextButton.setEnabled(false);
        // grey rounded background while the button is disabled
        int radius = DensityUtil.dipToPixel(this, 25.0F);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFD9D9D9);
        drawable.setCornerRadius(radius);
        nextButton.setBackground(drawable);
    }

    private void showDownloadSuccessState() {
        prepareContainer.setVisibility(View.GONE);
        failContainer.setVisibility(View.GONE);
        // Success reuses the downloading container rather than a dedicated one.
        downloadingContainer.setVisibility(View.VISIBLE);

        titleView.setText(R.string.fc_download_success);
        subTitleView.setText(R.string.fc_connet_net_guide_opration_text);

        nextButton.setTag(STATE_DOWNLOAD_OK);
        nextButton.setText(R.string.fc_enter_network_guide_page);
        nextButton.setEnabled(true);
        buttonStyler.applyStyle();
    }

    private void showDownloadFailedState() {
        prepareContainer.setVisibility(View.GONE);
        downloadingContainer.setVisibility(View.GONE);
        failContainer.setVisibility(View.VISIBLE);

        nextButton.setTag(STATE_DOWNLOAD_FAIL);
        nextButton.setText(R.string.fc_retry);
        nextButton.setEnabled(true);
        buttonStyler.applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The strategy is told the page is finishing on every destroy, whether or not a download
        // ran.
        if (upgradeConfig != null) {
            IDeviceUpgradeStrategy strategy = upgradeConfig.getUpgradeStrategy();
            if (strategy != null) {
                strategy.onPageFinished();
            }
        }
        ServiceHub.moduleHelper.unregister(11, upgradeRestartListener);
    }

    private void loadUpgradeConfig() {
        upgradeConfig = SdkInitializer.globalConfig.getUpgradeConfig();
    }

    private String getPK() {
        // Without an intent the PK is an empty string; with one, a missing extra yields null.
        if (getIntent() == null) return "";
        return getIntent().getStringExtra("extra_prepare_bind_pk");
    }

    MessageListener upgradeRestartListener = new MessageListener() {
        @Override
        public void onEvent(int eventCode, Object eventData) {
            // Any event on code 11 triggers openUpgradePage, regardless of eventCode or eventData.
            openUpgradePage();
        }

        @Override
        public void onCleared() {
        }
    };

    public String getSN() {
        // Unlike getPK, a missing intent gives null rather than an empty string.
        return getIntent() == null ? null : getIntent().getStringExtra("extra_prepare_bind_sn");
    }

    @Override
    public void onFileUpdate(List<UpdateFileInfo> fileList) {
        // A null or empty list is logged and ignored, which leaves the page in the downloading
        // state with the button disabled.
        if (CollectionUtils.isNullOrEmpty(fileList)) {
            LogPrinter.e("DeviceUpgrade", "传入的文件异常！！！");
            return;
        }
        updateFiles = fileList;
        showDownloadSuccessState();
    }

    @Override
    public void onUpdateFailure(int code, String message) {
        LogPrinter.e("DeviceUpgrade", String.format("下载失败 code:%d, msg:%s", code, message));
        // Any failure code moves to the failed state, whose retry button starts a fresh download
        // through the same click handler.
        showDownloadFailedState();
    }

    @Override
    public void onFileDownloadingProgress(int progress) {
        // Values above 100 are capped, e.g. 130 becomes 100; values at or below 100 pass through
        // unchanged.
        if (progress > 100) progress = 100;
        progressBar.setProgress(progress);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // The exit dialog is the only dialog this page shows, so a positive click ends the page
        // even mid-download.
        finish();
    }
}
