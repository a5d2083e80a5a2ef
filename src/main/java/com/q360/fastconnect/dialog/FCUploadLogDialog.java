/*
 * Runs a non-cancelable dialog that fetches a device's log over the device hotspot and uploads it,
 * moving through the stages scan, connect, fetch and upload. A step counter tells advanceStep
 * which stage to start. Scan results arrive through the FcScanDeviceCallBack methods. Connect,
 * fetch and upload results arrive as ModelMsg values from the access-point manager through
 * modelObserver. Each stage updates a StepItem in the stepItems map and redraws its tagged row via
 * showStep, so the rows must exist (showSteps) before any row update. A failure relabels the
 * single action button, and onClick reads that label back to decide whether to open the guide,
 * restart from scanning or retry only the upload.
 */
package com.q360.fastconnect.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.event.MessageListener;
import com.q360.common.module.ui.step.StepItem;
import com.q360.common.module.store.AppInfoStore;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.parser.JsonSocketParser;
import com.q360.common.module.wifi.WifiHelper;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.QHFastConnectManager;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.interfaces.FcScanDeviceCallBack;
import com.q360.fastconnect.api.interfaces.IScanDeviceApi;
import com.q360.fastconnect.api.logic.accesspoint.AccessPointManager;
import com.q360.fastconnect.api.logic.accesspoint.ApManager;
import com.q360.fastconnect.feedback.FeedbackHelper;
import com.q360.voice.base.common.utils.AppInfoUtils;
import com.q360.voice.base.common.utils.ToastUtils;
import com.qihoo.cloud.logger.bean.CLogResponse;
import com.qihoo.local.libdialog.core.BaseDialogBuilder;
import com.qihoo.local.libdialog.core.BaseDialogFragment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：上报设备日志
 * 搜索设备
 * 连接设备
 * 获取设备日志
 * 上传设备日志
 */
public class FCUploadLogDialog extends BaseDialogFragment implements View.OnClickListener, FcScanDeviceCallBack {
    private ViewGroup rootView;
    private ViewGroup stepLayout;
    private ImageView closeIcon;
    private Button actionButton;
    private ViewGroup successLayout;
    /**
     * Current stage: 0 shows only the action button, then 1 scan, 2 connect, 3 fetch, 4 upload.
     * showFailure uses it as the key of the row to mark failed, and the -1 message handler
     * compares it with 4.
     */
    private int step; // 步骤

    private ApManager apManager;
    /**
     * Row models keyed by ids 1 to 5, matching the string tags of the rows in stepLayout. It is
     * null until showSteps first runs and again after clearSteps.
     */
    private Map<Integer, StepItem> stepItems;
    /**
     * Set by the first accepted scan result. While it is non-null, later scan results and
     * scan-finish callbacks are ignored; advanceStep sets it back to null before a new scan.
     */
    private List<ScanDeviceInfo> mScanDeviceList;
    /**
     * Kept from a successful upload so the copy button can copy its reqid. While it is null the
     * copy button does nothing.
     */
    private CLogResponse logResponse;
    private IScanDeviceApi scanDeviceApi;
    /**
     * Delivered with message 1001 and passed to uploadLog. A retried upload after failure sends
     * this same file again without fetching it anew.
     */
    private File logFile;

    /**
     * Read from the current Wi-Fi connection in buildStepItems; nothing else in this class reads
     * it.
     */
    private String ssid;

    /**
     * Registered under id 10 in onCreate and unregistered in onDestroy. An event with msgId 10
     * sets the step to 1 and starts scanning, the same as the restart path in onClick.
     */
    MessageListener eventListener = new MessageListener() {
        @Override
        public void onEvent(int msgId, Object data) {
            if (msgId == 10) {
                step = 1;
                advanceStep();
            }
        }

        @Override
        public void onCleared() {
        }
    };


    /**
     * Receives messages from apManager and ignores anything that is not a ModelMsg. Success cases
     * mark their row 102 and advance the step. Progress cases only update the row's percentage.
     * Failure cases go through showFailure, which marks the row for the current step.
     */
    Observer modelObserver = new Observer() {
        @Override
        public void onChanged(Object arg) {
            if (arg instanceof ModelMsg) {
                ModelMsg msg = (ModelMsg) arg;
                switch (msg.id) {
                    case 2100: // AP connected
                        LogPrinter.i("FetchDLog", " Desc 连接设备成功");
                        // The connect row is finished here and the fetch stage starts at once; the
                        // cast-free lookup assumes showSteps has built the map.
                        StepItem connectStepItem = stepItems.get(2);
                        connectStepItem.state = 102;
                        connectStepItem.title = AppInfoUtils.getString(R.string.fc_device_connected_success);
                        showStep(2, connectStepItem);
                        // connect success
                        step = 3;
                        advanceStep();
                        break;

                    case 1000: // log fetch progress
                        // The data is cast to Integer as a percentage; bindStep shows a value of
                        // 45 as "45%" on the fetch row.
                        int fetchProgress = (Integer) msg.data;
                        StepItem fetchProgressStepItem = stepItems.get(3);
                        fetchProgressStepItem.progress = fetchProgress;
                        showStep(3, fetchProgressStepItem);
                        break;

                    case 1001: // log file received
                        File file = (File) msg.data;
                        logFile = file;
                        LogPrinter.i("FetchDLog", " Desc 日志文件传输 完成");
                        StepItem fetchStepItem = stepItems.get(3);
                        fetchStepItem.progress = 100;
                        fetchStepItem.state = 102;
                        fetchStepItem.title = AppInfoUtils.getString(R.string.fc_get_device_log_success);
                        showStep(3, fetchStepItem);
                        LogPrinter.i("FetchDLog", " Desc 准备关闭设备热点");
                        // With the file in hand the hotspot link is no longer needed, so the
                        // manager is released and reset before the upload stage starts.
                        if (null != apManager) {
                            apManager.release();
                            resetApConnection();
                        }
                        step = 4;
                        advanceStep();
                        break;

                    case 1002: // log fetch failed
                        // The step is still 3 here, so the fetch row is marked failed. This button
                        // label makes onClick restart the whole flow from scanning.
                        showFailure(AppInfoUtils.getString(R.string.fc_again_get_the_log_));
                        resetApConnection();
                        break;

                    case 2001: // upload progress
                        int progress = (Integer) msg.data;
                        StepItem logStepItem = stepItems.get(4);
                        logStepItem.progress = progress;
                        showStep(4, logStepItem);
                        break;

                    case 2000: // upload complete
                        CLogResponse logResponse = (CLogResponse) msg.data;
                        LogPrinter.i("FetchDLog", " Desc 上传日志完成");
                        StepItem uploadLogStepItem = stepItems.get(4);
                        uploadLogStepItem.progress = 100;
                        uploadLogStepItem.state = 102;
                        uploadLogStepItem.title = AppInfoUtils.getString(R.string.fc_upload_device_log_success);
                        showStep(4, uploadLogStepItem);
                        handleLogResponse(logResponse);
                        break;

                    case 2002: // upload failed
                        // The step is still 4 here. This label makes onClick retry only the upload
                        // with the logFile already kept.
                        showFailure(AppInfoUtils.getString(R.string.fc_log_reload));
                        break;

                    case 9: // device hotspot off
                        LogPrinter.i("FetchDLog", " Desc 设备热点已关闭");

                        break;

                    case -1: // AP connection failed or lost
                        // Before upload (step below 4) a lost or failed hotspot link fails the
                        // current row and cancels the connect attempt. From step 4 on the log file
                        // is already local, so the message is only logged.
                        if (step < 4) {
                            resetApConnection();
                            showFailure(AppInfoUtils.getString(R.string.fc_again_get_the_log_));
                            if (null != apManager) {
                                apManager.cancelConnect();
                            }
                        } else {
                            LogPrinter.i("FetchDLog", "AP未连接成功或已经断开了，但已经进入了上传步骤。忽略这次消息");
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A transparent window background lets the custom layout's own shape show, with the window
        // sized to its content. setCancelable(false) means the dialog closes only through the
        // close controls or dismiss calls in this class.
        Dialog dialog = new Dialog(getContext(), R.style.FC_SDL_DialogStyle);
        //点击外面区域是否取消显示 true为可以取消
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            setCancelable(false);
        }
        return dialog;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scan API is taken before the ServiceHub check. Without an initialized ServiceHub the
        // host activity is finished and the id-10 listener is never registered.
        scanDeviceApi = QHFastConnectManager.getInstance().getScanDeviceApi();
        if (!ServiceHub.isInitialized()) {
            getActivity().finish();
            return;
        }
        ServiceHub.moduleHelper.register(10, eventListener);

        // Records an "upload_log" entry when the dialog is created. The outcome is recorded later
        // under "log_fail" and "logfail_reason" in showFailure, or "log_success" in
        // handleLogResponse.
        AppInfoStore.put(getContext(), "upload_log", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new manager is created for each view and observed with the view's lifecycle owner, so
        // its messages stop reaching modelObserver once the view is destroyed. onDestroyView then
        // destroys it.
        apManager = new AccessPointManager();
        apManager.setParser(new JsonSocketParser());
        apManager.observe(getViewLifecycleOwner(), modelObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (apManager != null) {
            apManager.removeObservers(this);
            apManager.destroy();
        }
    }

    @Override
    public void onDestroy() {
        // Stops any scan still running and removes the id-10 listener registered in onCreate.
        super.onDestroy();
        if (scanDeviceApi != null) {
            scanDeviceApi.stopScanTask();
        }
        ServiceHub.moduleHelper.unregister(10, eventListener);
    }

    /**
     * Drops the manager's connection state without releasing it; it is used after a fetch failure,
     * after a lost link before upload, and after a successful fetch.
     */
    private void resetApConnection() {
        if (null != apManager) {
            apManager.reset();
        }
    }

    @Override
    protected Builder build(Builder builder) {
        // Inflates the custom layout, routes all four clickable views to onClick, and starts at
        // step 0. Step 0 only shows the action button, so scanning waits for a tap or the id-10
        // event. The button's layout label decides what the first tap does.
        View shareView = builder.getLayoutInflater().inflate(R.layout.fc_dialog_layout_upload_log, null);
        rootView = shareView.findViewById(R.id.root_view);
        stepLayout = shareView.findViewById(R.id.step_layout);
        closeIcon = shareView.findViewById(R.id.iv_close_dialog);
        actionButton = shareView.findViewById(R.id.btn_action);
        successLayout = shareView.findViewById(R.id.success_action_layout);

        Button btnCopyId = shareView.findViewById(R.id.btn_copy_id);
        Button btnCloseDlg = shareView.findViewById(R.id.btn_close_dialog);

        btnCopyId.setOnClickListener(this);
        btnCloseDlg.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        // 不使用默认的dialog
        builder.setCustomView(shareView);

        //初始化步骤
        step = 0;
        // 开始启动任务
        advanceStep();

        return builder;
    }


    /**
     * The button text set here is also the retry mode that onClick compares against. The row for
     * the current step gets a step-specific title and state 103. Any other step keeps its old
     * title. The failed title is stored under "logfail_reason".
     */
    private void showFailure(String title) {
        // 步骤失败
        actionButton.setText(title);
        actionButton.setVisibility(View.VISIBLE);
        // The map must already be built, because the row for the current step is fetched and
        // changed in place.
        StepItem failureStepItem = stepItems.get(step);
        switch (step) {
            case 1:
                failureStepItem.title = AppInfoUtils.getString(R.string.fc_not_scanned_device);
                break;
            case 2:
                failureStepItem.title = AppInfoUtils.getString(R.string.fc_connect_device_failed);
                break;
            case 3:
                failureStepItem.title = AppInfoUtils.getString(R.string.fc_get_log_failed);
                break;
            case 4:
                failureStepItem.title = AppInfoUtils.getString(R.string.fc_upload_log_failed);
                break;
            default:
                break;
        }
        failureStepItem.state = 103;
        showStep(step, failureStepItem);
        LogPrinter.i("FetchDLog", "获取日志失败 步骤：" + step);
        AppInfoStore.put(getContext(), "log_fail", null);
        AppInfoStore.put(getContext(), "logfail_reason", "log_fail", failureStepItem.title);
    }

    /**
     * A null response changes nothing beyond the upload row already marked done. When feedback is
     * available, the reqid and the log root directory go to feedback and the dialog closes.
     * Otherwise row 5 shows the id and the success layout replaces the action button.
     */
    private void handleLogResponse(CLogResponse logResponse) {
        if (null != logResponse) {
            this.logResponse = logResponse;
            if (FeedbackHelper.Companion.isFeedbackAvailable()) {
                FeedbackHelper.Companion.startFeedback(getActivity(), logResponse.reqid, LogPrinter.getRootDir());
                dismiss();
            } else {
                // Row 5 has state 100, so bindStep shows only its text, in its fixed color.
                StepItem uploadLogCompleteStepItem = stepItems.get(5);
                uploadLogCompleteStepItem.title = getString(R.string.fc_upload_log_id, logResponse.reqid);
                showStep(5, uploadLogCompleteStepItem);

                actionButton.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
            }

            AppInfoStore.put(getContext(), "log_success", null);
        }
    }

    /**
     * This is the step-0 layout: the step list is hidden and only the action button can be tapped.
     */
    private void showActionButton() {
        stepLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * This rebuilds the row map and adds new row views each time scanning starts. onClick calls
     * clearSteps before a restart so the old rows are removed first.
     */
    private void showSteps() {
        stepLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        buildStepItems();
        addStepViews();
    }

    /**
     * Rows 1 to 4 start in the running state 101, and only the fetch and upload rows show a
     * percentage. Row 5 is the result line, filled in by handleLogResponse.
     */
    private void buildStepItems() {
        Map<Integer, StepItem> stepItemMap = new HashMap<>();
        StepItem scanDeviceStep = new StepItem();
        scanDeviceStep.title = AppInfoUtils.getString(R.string.fc_scanning_the_device);
        scanDeviceStep.showProgress = false;
        scanDeviceStep.id = 1;
        scanDeviceStep.state = 101;

        StepItem connectDeviceStep = new StepItem();
        connectDeviceStep.title = AppInfoUtils.getString(R.string.fc_connect_the_device);
        connectDeviceStep.showProgress = false;
        connectDeviceStep.id = 2;
        connectDeviceStep.state = 101;

        StepItem fetchLogStep = new StepItem();
        fetchLogStep.title = AppInfoUtils.getString(R.string.fc_get_the_log);
        fetchLogStep.showProgress = true;
        fetchLogStep.id = 3;
        fetchLogStep.state = 101;

        StepItem uploadLogStep = new StepItem();
        uploadLogStep.title = AppInfoUtils.getString(R.string.fc_upload_log);
        uploadLogStep.showProgress = true;
        uploadLogStep.id = 4;
        uploadLogStep.state = 101;

        StepItem uploadLogCompletedStep = new StepItem();
        uploadLogCompletedStep.title = "";
        uploadLogCompletedStep.showProgress = false;
        uploadLogCompletedStep.id = 5;
        uploadLogCompletedStep.state = 100;
        // A non-zero textColor overrides the state-based color in bindStep, so row 5 keeps this
        // color whatever its state.
        uploadLogCompletedStep.textColor = 0xFF518EFF;

        stepItemMap.put(scanDeviceStep.id, scanDeviceStep);
        stepItemMap.put(connectDeviceStep.id, connectDeviceStep);
        stepItemMap.put(fetchLogStep.id, fetchLogStep);
        stepItemMap.put(uploadLogStep.id, uploadLogStep);
        stepItemMap.put(uploadLogCompletedStep.id, uploadLogCompletedStep);

        stepItems = stepItemMap;

        // The SSID is only taken when WifiHelper reports connection info; otherwise ssid keeps its
        // previous value.
        WifiInfo wifiInfo = WifiHelper.getInstance().getConnectionInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }
    }

    /**
     * Each row is added hidden and tagged with its id as a string. showStep and the advanceStep
     * cases reveal rows later by that tag.
     */
    private void addStepViews() {
        if (null != stepItems) {
            for (Map.Entry<Integer, StepItem> entry : stepItems.entrySet()) {
                int id = entry.getKey();
                StepItem stepItem = entry.getValue();
                View stepView = createStepView(stepItem);
                stepView.setVisibility(View.GONE);
                stepView.setTag(stepTag(id));
                stepLayout.addView(stepView);
            }
        }
    }

    /**
     * Removes every row view and drops the map, so a following showSteps starts from fresh titles,
     * states and progress.
     */
    private void clearSteps() {
        stepLayout.removeAllViews();
        if (null != stepItems) {
            stepItems.clear();
            stepItems = null;
        }
    }

    /**
     * Converts a row id to the tag used on its view; for example, id 3 gives "3".
     */
    private String stepTag(int id) {
        return id + "";
    }

    private View findStepView(int id) {
        String tag = stepTag(id);
        return findChildByTag(stepLayout, tag);
    }

    /**
     * Scans only the direct children in order and returns the first child whose tag equals the
     * given string, or null when none matches.
     */
    public static View findChildByTag(ViewGroup parent, String tag) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            if (null != childAt && childAt.getTag().equals(tag)) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * Reveals the tagged row and redraws it from the given StepItem. Callers change the shared map
     * entry in place before calling this method.
     */
    private void showStep(int id, StepItem stepItem) {
        View stepView = findStepView(id);
        stepView.setVisibility(View.VISIBLE);
        bindStep(stepView, stepItem);
    }

    /**
     * Binds once at creation so a hidden row already shows its initial title and state when it is
     * first revealed.
     */
    private View createStepView(StepItem step) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fc_dialog_layout_upload_step_item, null);
        bindStep(view, step);
        return view;
    }

    // state: 101 running, 102 success, 103 failed, other values show text only
    private void bindStep(View view, StepItem stepItem) {
        TextView name = view.findViewById(R.id.tv_step_name);
        TextView progressText = view.findViewById(R.id.tv_step_progress);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        ImageView success = view.findViewById(R.id.iv_step);
        if (stepItem.showProgress) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(stepItem.progress + "%");
        } else {
            progressText.setVisibility(View.GONE);
        }

        if (stepItem.state == 101) {
            progressBar.setVisibility(View.VISIBLE);
            success.setVisibility(View.GONE);
            name.setTextColor(getResources().getColor(R.color.fc_step_item_gray));
        } else if (stepItem.state == 102) {
            progressBar.setVisibility(View.GONE);
            success.setVisibility(View.VISIBLE);
            name.setTextColor(getResources().getColor(R.color.fc_step_item_gray));
        } else if (stepItem.state == 103) {
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            success.setVisibility(View.GONE);
            name.setTextColor(getResources().getColor(R.color.fc_step_item_red));
        } else {
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            success.setVisibility(View.GONE);
        }
        if (stepItem.textColor != 0) {
            name.setTextColor(stepItem.textColor);
        }
        name.setText(stepItem.title);
    }

    /**
     * Starts the work for the current step. Each case reveals its row before starting, so the row
     * is visible while the step runs. Results come back through the scan callbacks or
     * modelObserver, which set the next step and call this method again.
     */
    private void advanceStep() {
        LogPrinter.i("FetchDLog", " Step:" + step);
        switch (step) {
            case 0:
                showActionButton();
                break;
            case 1:
                // 开始搜索设备
                LogPrinter.i("FetchDLog", " Desc 开始搜索设备");
                showSteps();
                View scanView = findStepView(1);
                scanView.setVisibility(View.VISIBLE);
                // Clearing the list re-arms the first-result check in onScanResultList and
                // onScanFinish for this new scan.
                if (null != mScanDeviceList) {
                    mScanDeviceList.clear();
                    mScanDeviceList = null;
                }
                if (scanDeviceApi != null) {
                    // pk takes priority and the scan name is used only when pk is empty. When both
                    // are empty no scan starts and the scan row stays in the running state.
                    if (!TextUtils.isEmpty(getPK())) {
                        scanDeviceApi.scanDeviceByPk(getActivity(), getPK(), getSN(), SupportMode.AP, false, this);
                    } else if (!TextUtils.isEmpty(getCustomScanName())) {
                        QHFastConnectManager.getInstance().getCustomApi().scanDeviceOfCustomScanName(
                                getActivity(), getCustomScanName(), SupportMode.AP, this);
                    }
                }

                break;
            case 2:
                // 连接设备
                LogPrinter.i("FetchDLog", " Desc 开始连接设备");
                View connectView = findStepView(2);
                connectView.setVisibility(View.VISIBLE);
                if (null != apManager) {
                    apManager.connectAp(getActivity());
                }
                break;
            case 3:
                // 获取日志
                LogPrinter.i("FetchDLog", " Desc 开始获取设备日志");
                View getLogView = findStepView(3);
                getLogView.setVisibility(View.VISIBLE);
                if (null != apManager) {
                    apManager.startLogFetch();
                }
                break;
            case 4:
                // 上传日志
                LogPrinter.i("FetchDLog", " Desc 开始上传设备日志");
                View uploadLogView = findStepView(4);
                uploadLogView.setVisibility(View.VISIBLE);
                // The upload row is reset to running at 0% because a retry after failure finds it
                // with state 103 and a failure title.
                StepItem uploadLogStepItem = stepItems.get(4);
                uploadLogStepItem.title = AppInfoUtils.getString(R.string.fc_upload_log);
                uploadLogStepItem.showProgress = true;
                uploadLogStepItem.id = 4;
                uploadLogStepItem.state = 101;
                uploadLogStepItem.progress = 0;
                showStep(4, uploadLogStepItem);
                if (null != apManager) {
                    // The file kept from message 1001 is uploaded; its progress and result return
                    // as messages 2001, 2000 or 2002.
                    apManager.uploadLog(logFile, 8);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the first result list is accepted, and only while the fragment is attached. The first
     * device in the list is handed to apManager before the connect stage starts.
     */
    @Override
    public void onScanResultList(List<ScanDeviceInfo> list) {
        LogPrinter.i("FetchDLog", " Desc 搜索设备成功");
        if (getActivity() != null && isAdded() && mScanDeviceList == null) {
            mScanDeviceList = list;
            StepItem scanStepItem = stepItems.get(1);
            scanStepItem.state = 102;
            scanStepItem.title = AppInfoUtils.getString(R.string.fc_scan_device_success);
            showStep(1, scanStepItem);
            View connectView = findStepView(2);
            connectView.setVisibility(View.VISIBLE);
            ScanDeviceInfo deviceInfo = list.get(0);
            apManager.selectDevice(deviceInfo);
            step = 2;
            advanceStep();
        }
    }

    /**
     * A scan failure is reported only if no result list has been accepted. Once a result was
     * taken, this callback is ignored.
     */
    @Override
    public void onScanFinish(int resultCode, String msg) {
        if (getActivity() != null && isAdded() && mScanDeviceList == null) {
            LogPrinter.i("FetchDLog", " Desc 搜索设备失败 " + msg);
            showFailure(AppInfoUtils.getString(R.string.fc_again_get_the_log_));
        }
    }

    /**
     * Callers set pk, sn, scan name or guide URL on the returned builder; they reach this dialog
     * as its arguments.
     */
    public static UploadLogDialogBuilder newBuilder(Context context, FragmentManager fManager) {
        return new UploadLogDialogBuilder(context, fManager, FCUploadLogDialog.class);
    }

    /**
     * The action button's current label selects the action. The distribution-mode label opens the
     * guide. The get-log-again label clears the rows and rescans from step 1. The reload label
     * hides the button and reruns only the upload step.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_action) {
            Button button = (Button) v;
            String title = button.getText().toString();
            if (title.equals(AppInfoUtils.getString(R.string.fc_enter_distribution_mode))) {
                launchGuide();
            } else if (title.equals(AppInfoUtils.getString(R.string.fc_again_get_the_log_))) {
                clearSteps();
                step = 1;
                advanceStep();
            } else if (title.equals(AppInfoUtils.getString(R.string.fc_log_reload))) {
                actionButton.setVisibility(View.GONE);
                step = 4;
                advanceStep();
            }

        } else if (v.getId() == R.id.iv_close_dialog || v.getId() == R.id.btn_close_dialog) {
            dismiss();
        } else if (v.getId() == R.id.btn_copy_id) {
            // The copy button works only after a successful upload has stored logResponse;
            // otherwise the tap does nothing.
            if (null != logResponse) {
                copyToClipboard(logResponse.reqid);
                ToastUtils.appShowMsg(AppInfoUtils.getString(R.string.fc_copy_device_id));
            }
        }
    }

    /**
     * A custom guide URL takes precedence. Without one, the H5 action is built from net
     * configuration parameters for pk in AP mode. Both paths tag the request with
     * "action_upload_log".
     */
    private void launchGuide() {
        if (!TextUtils.isEmpty(getCustomGuideUrl())) {
            H5ActionInfo options = new H5ActionInfo();
            options.userSelConnectionMode = "action_upload_log";
            ActivityNavigator.openH5Info(getActivity(), getCustomGuideUrl(), options);
        } else {
            H5ActionInfo options = new H5ActionInfo();
            options.userSelConnectionMode = "action_upload_log";
            options.data = NetConfParams.getNetConfigParams(getPK(), SupportMode.AP);
            ActivityNavigator.openH5Action(getActivity(), options);
        }
    }

    /**
     * Returns true after the text is set as the primary clip, and false if any exception is thrown
     * on the way.
     */
    private boolean copyToClipboard(String content) {
        try {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Collects the four values that prepareArguments puts into the dialog's argument bundle. The
     * getters at the end of the dialog read them back under the same keys.
     */
    public static class UploadLogDialogBuilder extends BaseDialogBuilder {
        private String pk;
        private String sn;
        private String scanName;

        private String guideUrl;

        @Override
        protected BaseDialogBuilder self() {
            return asSelf();
        }

        public UploadLogDialogBuilder(Context context, FragmentManager fManager, Class clazz) {
            super(context, fManager, clazz);
        }

        /**
         * Each setter returns this builder so calls can be chained.
         */
        public UploadLogDialogBuilder setPk(String pk) {
            this.pk = pk;
            return this;
        }

        public UploadLogDialogBuilder setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public UploadLogDialogBuilder setScanName(String scanName) {
            this.scanName = scanName;
            return this;
        }

        public UploadLogDialogBuilder setGuideUrl(String guideUrl) {
            this.guideUrl = guideUrl;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("extra_prepare_bind_pk", this.pk);
            bundle.putString("extra_prepare_bind_sn", this.sn);
            bundle.putString("extra_scan_name", this.scanName);
            bundle.putString("extra_custom_guide_url", this.guideUrl);
            return bundle;
        }

        protected UploadLogDialogBuilder asSelf() {
            return this;
        }

    }

    /**
     * Without arguments this returns an empty string, which makes launchGuide use the H5 action
     * path.
     */
    private String getCustomGuideUrl() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("extra_custom_guide_url");
    }

    /**
     * Without arguments this returns an empty string, so advanceStep starts no scan by name.
     */
    private String getCustomScanName() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("extra_scan_name");
    }

    /**
     * pk decides which scan call advanceStep makes, and launchGuide also uses it for the net
     * configuration parameters.
     */
    private String getPK() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("extra_prepare_bind_pk");
    }

    /**
     * Unlike the other getters, this returns null rather than an empty string when there are no
     * arguments; the value is passed as is to scanDeviceByPk.
     */
    public String getSN() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("extra_prepare_bind_sn");
    }

}
