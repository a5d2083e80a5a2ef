/*
 * Guides a device through an upgrade: scanning for it, connecting, transferring files and
 * installing, with each stage shown in an OtaStepView. onCreate builds the view, creates an
 * OtaManagerImpl over an ApConnectModelImpl, and starts the scan by pk and sn or, when pk is
 * empty, by scan name. The first scan result becomes the target, and the manager then reports
 * ModelMsg values to onChanged, which drive the step view. The flow ends in showUpgradeSuccess,
 * which sets the button to the fc_confirm text, or in showUpgradeFailed, which sets it to fc_retry
 * and stores the error code in AppInfoStore. A module event with id 11 reopens the page with the
 * same files, and onDestroy tears down the manager, the view and the listener.
 */
package com.q360.fastconnect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.store.AppInfoStore;
import com.q360.common.module.ui.step.StepState;
import com.q360.common.module.event.MessageListener;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.parser.BinaryHeaderParser;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.bean.FCResOTAInfo;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.interfaces.FcScanDeviceCallBack;
import com.q360.fastconnect.api.logic.accesspoint.ApConnectModelImpl;
import com.q360.fastconnect.api.logic.ota.OtaManager;
import com.q360.fastconnect.api.logic.ota.OtaManagerImpl;
import com.q360.fastconnect.api.logic.ota.OtaStepView;
import com.q360.fastconnect.api.logic.ota.OtaView;
import com.q360.fastconnect.api.logic.ota.UpdateFileInfo;
import com.q360.fastconnect.api.utils.ViewModelLocator;
import com.q360.middle.toolbar.BackAction;
import com.q360.middle.viper.ui.BaseActivity;
import com.q360.voice.base.common.utils.ToastUtils;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;
import com.qihoo.local.libdialog.iface.IPositiveButtonDialogListener;

import java.util.ArrayList;
import java.util.List;

public class FCDeviceUpgradeActivity extends BaseActivity implements Observer, FcScanDeviceCallBack, IPositiveButtonDialogListener {

    /**
     * logic
     */

    private OtaManager otaManager;
    /**
     * Filled only by message 10007 and passed straight to the step view.
     */
    private FCResOTAInfo otaInfo;
    /**
     * Comes from the extra_upgrade_trans_file extra and is null when that extra is absent. It is
     * handed to the manager after message 2100 and copied by upgradeRestartListener.
     */
    private ArrayList<UpdateFileInfo> transFiles;



    /**
     * ui
     */
    private List<ScanDeviceInfo> mScanDeviceList;

    private Button nextButton;
    private TextView lookHelpView;
    private ViewGroup nextContainer;

    /**
     * Set to 200 only by showUpgradeSuccess. onChanged reads it to drop a 10005 error that arrives
     * after success.
     */
    private volatile int upgradeStatus;
    private OtaView upgradeView;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_device_upgrade);

        initViews(findViewById(R.id.root_view));
        initOtaManager();

        startUpgradeScan();
        // needsExitConfirm returns true, so the back key always opens the exit dialog and is
        // consumed here.
        setOnKeyDownListener(new OnKeyDownListener() {
            @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (needsExitConfirm()) {
                        showExitDialog();
                        return true;
                    }
                }
                return false;
            }
        });
        // upgradeRestartListener is a field initializer, so it already exists here. The same
        // instance is unregistered in onDestroy.
        ServiceHub.moduleHelper.register(11, upgradeRestartListener);
        AppInfoStore.put(getApplicationContext(), "upload_ota", null);
    }

    /**
     * Clearing mScanDeviceList lets onScanResultList accept the next result and lets onScanFinish
     * report a failure. The pk path wins over the scan-name path. If both are empty, nothing
     * starts and the scan step stays at ING.
     */
    private void startUpgradeScan() {
        mScanDeviceList = null;
        upgradeView.initSteps();
        hideNextContainer();
        upgradeView.updateScanStep(StepState.ING);
        if (!TextUtils.isEmpty(getPK())) {
            otaManager.startOta(this, getPK(), getSN(), this);
        } else if (!TextUtils.isEmpty(getScanName())) {
            otaManager.startOtaByName(this, getScanName(), this);
        }
    }

    private void setupToolbar() {
        getTitleBar().addActions(new BackAction(this, R.drawable.fc_ic_back_black) {
            @Override public void onActionClick(View v) {
                if (needsExitConfirm()) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * The positive button reaches onPositiveButtonClicked below, which finishes the page.
     */
    private void showExitDialog() {
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setMessage(getString(R.string.fc_dialog_finish_page_msg))
                .setPositiveButtonText(R.string.fc_exit)
                .setNegativeButtonText(R.string.fc_cancel)
                .showAllowingStateLoss();
    }

    private void initViews(ViewGroup root) {

        nextContainer = findViewById(R.id.next_container);
        nextButton = findViewById(R.id.btn_next);
        lookHelpView = findViewById(R.id.tv_look_help);

        upgradeView = new OtaStepView();
        upgradeView.init(this, root);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The action is chosen by the button text: fc_confirm comes from
                // showUpgradeSuccess and fc_retry from showUpgradeFailed. Any other text does
                // nothing. Retry does not rescan here. It opens an H5 action in action_offline_ota
                // mode with AP config params built from the pk, and this page stays open.
                String text = nextButton.getText().toString();
                if (TextUtils.equals(text, getString(R.string.fc_confirm))) {
                    finish();
                } else if (TextUtils.equals(text, getString(R.string.fc_retry))) {
                    H5ActionInfo actionInfo = new H5ActionInfo();
                    actionInfo.userSelConnectionMode = "action_offline_ota";
                    actionInfo.data = NetConfParams.getNetConfigParams(getPK(), SupportMode.AP);
                    ActivityNavigator.openH5Action(FCDeviceUpgradeActivity.this, actionInfo);
                }
            }
        });

        setupToolbar();
    }

    private void initOtaManager() {
        transFiles = (ArrayList<UpdateFileInfo>) getIntent().getSerializableExtra("extra_upgrade_trans_file");

        ApConnectModelImpl apConnectModel = ViewModelLocator.of(this).get(ApConnectModelImpl.class);
        otaManager = new OtaManagerImpl(apConnectModel);
        otaManager.setParser(new BinaryHeaderParser());
        // This activity serves as both lifecycle owner and observer, so the manager's ModelMsg
        // values arrive in onChanged.
        otaManager.observe(this, this);
    }

    @Override
    public void onScanResultList(List<ScanDeviceInfo> list) {
        // Only the first non-null list is handled, because mScanDeviceList stays set until
        // startUpgradeScan clears it. The first device becomes the target before startScan runs.
        if (mScanDeviceList == null) {
            if (list != null) {
                mScanDeviceList = list;
                upgradeView.updateScanStep(StepState.SUCCESS);
                upgradeView.updateConnectStep(StepState.ING);
                otaManager.setScanDevice(list.get(0));
                otaManager.startScan(this);
            }
        }
    }

    @Override
    public void onScanFinish(int i, String s) {
        // A finish after a list was accepted is ignored. Otherwise the callback's code i becomes
        // the recorded failure reason.
        if (mScanDeviceList == null) {
            upgradeView.updateScanStep(StepState.FAIL);
            showUpgradeFailed(i);
        }
    }

    @Override
    public void onChanged(Object o) {
        if (o instanceof ModelMsg) {
            ModelMsg modelMsg = (ModelMsg) o;

            switch (modelMsg.id) {
                // device hotspot dropped unexpectedly
                case -1:
                    // Here data holds the error code. When the current step id is 2000, the
                    // connect step is marked failed; any other current step is failed by its id.
                    int error_code = (int) modelMsg.data;
                    LogPrinter.e("DeviceUpgrade", "设备热点异常断开 errcode：" + error_code);
                    otaManager.disconnect();
                    int currentStep = upgradeView.getCurrentStepId();
                    if (currentStep == 2000) {
                        upgradeView.updateConnectStep(StepState.FAIL);
                    } else {
                        upgradeView.updateStepFailed(currentStep, StepState.FAIL);
                    }
                    showUpgradeFailed(error_code);
                    break;
                case 2100:
                    upgradeView.updateConnectStep(StepState.SUCCESS);
                    // The transfer files reach the manager only once the connect step has
                    // succeeded.
                    otaManager.setTransFiles(transFiles);
                    break;
                case 10000:
                    UpdateFileInfo transFile = (UpdateFileInfo) modelMsg.getValue("trans_file");
                    LogPrinter.e("DeviceUpgrade", "showUpgradeView ing upgradeFile:" + transFile);
                    // For 10000, data carries the progress, and the file comes from the trans_file
                    // value.
                    int progress = (int) modelMsg.data;
                    upgradeView.updateFileTransfer(transFile, progress, StepState.ING);
                    break;
                case 10001:
                    UpdateFileInfo updateFileInfo = (UpdateFileInfo) modelMsg.getValue("trans_file");
                    LogPrinter.e("DeviceUpgrade", "showUpgradeView success upgradeFile:" + updateFileInfo);
                    // Success forces progress to 100. Failure below passes -1 and records 10002 as
                    // the reason.
                    upgradeView.updateFileTransfer(updateFileInfo, 100, StepState.SUCCESS);
                    break;
                case 10002:
                    UpdateFileInfo errorFile = (UpdateFileInfo) modelMsg.getValue("trans_file");
                    LogPrinter.e("DeviceUpgrade", "showUpgradeView fail upgradeFile:" + errorFile);
                    upgradeView.updateFileTransfer(errorFile, -1, StepState.FAIL);
                    showUpgradeFailed(10002);
                    break;
                case 10006:
                    // For 10006, data is the StepState itself. Only FAIL ends the flow; other
                    // states just update the install step.
                    StepState stepState = (StepState) modelMsg.data;
                    UpdateFileInfo updateFile = (UpdateFileInfo) modelMsg.getValue("trans_file");
                    upgradeView.updateInstallStep(updateFile, stepState);
                    if (stepState == StepState.FAIL) {
                        showUpgradeFailed(10006);
                    }
                    break;
                case 10007:
                    otaInfo = (FCResOTAInfo) modelMsg.data;
                    upgradeView.setOtaInfo(otaInfo);
                    break;
                case 10003:
                    showUpgradeSuccess();
                    break;
                case 10005:
                    // an error reported after a successful upgrade is ignored
                    if (upgradeStatus != 200) {
                        showUpgradeFailed(modelMsg.id);
                    } else {
                        LogPrinter.d("DeviceUpgrade", "已经更新成功固件，逻辑层通知错误码忽略");
                    }
                    break;
                case 10004:
                    // The toast is shown and the page closes, without touching the next container.
                    ToastUtils.appShowMsg(getString(R.string.fc_device_last_version));
                    finish();
                    break;

            }
        }
    }

    private void showUpgradeSuccess() {
        // This is set before the manager is stopped, so a 10005 arriving afterwards is only logged
        // and does not switch the page to retry.
        upgradeStatus = 200;
        nextContainer.setVisibility(View.VISIBLE);
        lookHelpView.setVisibility(View.VISIBLE);
        nextButton.setText(R.string.fc_confirm);
        if (otaManager != null) {
            otaManager.stopUpgrade();
        }
        AppInfoStore.put(this, "upload_success", null);
    }

    private void hideNextContainer() {
        nextContainer.setVisibility(View.GONE);
    }

    /**
     * This stops the upgrade and records both ota_fail and otafail_reason with errCode. The same
     * call serves scan, connect, transfer and install failures.
     */
    private void showUpgradeFailed(int errCode) {
        nextContainer.setVisibility(View.VISIBLE);
        lookHelpView.setVisibility(View.GONE);
        nextButton.setText(R.string.fc_retry);
        if (otaManager != null) {
            otaManager.stopUpgrade();
        }
        AppInfoStore.put(this, "ota_fail", null);
        AppInfoStore.put(this, "otafail_reason", "ota_fail", errCode);
    }

    private boolean needsExitConfirm() {
        return true;
    }

    private String getPK() {
        // This returns an empty string without an intent; otherwise the extra, which may be null.
        // Callers test it with TextUtils.isEmpty, which covers both.
        if (getIntent() == null) {
            return "";
        }
        return getIntent().getStringExtra("extra_prepare_bind_pk");
    }

    public String getSN() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getStringExtra("extra_prepare_bind_sn");
    }

    public String getScanName() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getStringExtra("extra_scan_name");
    }
    // Reopens this page with the same transfer files
    MessageListener upgradeRestartListener = new MessageListener() {
        // msgId and value are ignored, and nothing happens while transFiles is null. The new page
        // gets a copy of the file list plus pk and sn but no scan name, so it can only start by
        // pk.
        @Override public void onEvent(int msgId, final Object value) {
            if (transFiles != null) {
                ArrayList<UpdateFileInfo> files = new ArrayList<UpdateFileInfo>(transFiles);
                Intent intent = new Intent(FCDeviceUpgradeActivity.this, FCDeviceUpgradeActivity.class);
                intent.putExtra("extra_upgrade_trans_file", files);
                intent.putExtra("extra_prepare_bind_pk", getPK());
                intent.putExtra("extra_prepare_bind_sn", getSN());
                startActivity(intent);
                finish();
            }
        }

        @Override public void onCleared() {

        }
    };

    @Override
    protected void onDestroy() {
        // Observers are removed before the manager is destroyed, so no further messages reach
        // onChanged. The listener is unregistered last, which stops a restart event from reopening
        // the page once it is gone.
        super.onDestroy();
        if (otaManager != null) {
            otaManager.stopUpgrade();
            otaManager.removeObservers(this);
            otaManager.stopScanTask();
            otaManager.destroy();
        }
        if (upgradeView != null) {
            upgradeView.destroy();
        }

        ServiceHub.moduleHelper.unregister(11, upgradeRestartListener);
    }

    /**
     * The request code is ignored, so any positive dialog button closes the page.
     */
    @Override public void onPositiveButtonClicked(int rquestCode) {
        finish();
    }
}
