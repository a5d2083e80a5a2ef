/*
 * Shows an OTA upgrade as a list of steps in a ListView and updates each step's title, state,
 * colour and progress as scanning, connecting, file transfer and install go on. Step ids encode
 * the phase: 1000 for scan, 2000 for connect, 3000 plus a group index for transfer and 4000 plus a
 * group index for install. initSteps builds the scan and connect steps, and setOtaInfo then
 * replaces them with transfer and install steps for the groups in the OTA info. Update methods
 * find a step by id through findStepIndex and change its StepItem in place. markStepFailed turns
 * one step red and greys the rest, only if no step has failed yet.
 */
package com.q360.fastconnect.api.logic.ota;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.ui.step.StepAdapter;
import com.q360.common.module.ui.step.StepItem;
import com.q360.common.module.ui.step.StepState;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.bean.FCResOTAInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来展示 OTA 升级的各个步骤
 */

public class OtaStepView implements OtaView {

    private ListView    mListView;
    private StepAdapter stepAdapter;
    private Context     mContext;
    private FCResOTAInfo otaInfo;


    /**
     * Id of the step most recently updated. Each update method sets it before checking whether the
     * step exists, so it may name a step that is not in the current list.
     */
    private volatile int currentStepId;

    /**
     * Finds the ListView with id list_view inside parent and removes its dividers. This must run
     * before initSteps, which reads mContext and sets the list's adapter.
     */
    @Override
    public void init(Context context, ViewGroup parent) {
        mContext = context;
        mListView = (ListView) parent.findViewById(R.id.list_view);
        mListView.setDivider(null);

    }

    /**
     * Creates the adapter, so every other method that reads stepAdapter needs this to have run
     * first. Both steps start in state NONE, with gray text and progress -1.
     */
    @Override
    public void initSteps() {
        List<StepItem> steps = new ArrayList<>();
        StepItem scanStep = new StepItem(1000, mContext.getString(R.string.fc_scan_device_title),
                -1, StepState.NONE.ordinal(), false, mContext.getResources().getColor(R.color.fc_step_item_gray));
        StepItem connectStep = new StepItem(2000, mContext.getString(R.string.ota_connect_device),
                -1, StepState.NONE.ordinal(), false, mContext.getResources().getColor(R.color.fc_step_item_gray));
        steps.add(scanStep);
        steps.add(connectStep);
        stepAdapter = new StepAdapter(mContext);
        stepAdapter.setData(steps);
        mListView.setAdapter(stepAdapter);
    }

    /**
     * With more than one group, each group gets its own transfer step and may get an install step;
     * with one group, the fixed 3000/4000 pair is used. The scan and connect steps are replaced,
     * so later scan or connect updates find no item.
     */
    @Override
    public void setOtaInfo(FCResOTAInfo otaInfo) {
        this.otaInfo = otaInfo;
        List<StepItem> steps;
        if (otaInfo.getGroup().size() > 1) {
            steps = createGroupSteps();
        } else {
            steps = createInstallSteps();
        }
        stepAdapter.setDataAndNotify(steps);
    }

    @Override
    public int getCurrentStepId() {
        return currentStepId;
    }

    @Override
    public void updateScanStep(StepState state) {
        currentStepId = 1000;
        // Failure goes through markStepFailed, which leaves the list alone if any step has already
        // failed.
        if (state == StepState.FAIL) {
            markStepFailed(1000, mContext.getString(R.string.fc_not_scanned_device));
            return;
        }
        int adapterIndex = findStepIndex(1000);
        if (adapterIndex != -1) {
            StepItem scanItem = (StepItem) stepAdapter.getItem(adapterIndex);
            if (scanItem == null) {
                return;
            }
            // A repeated state returns without redrawing.
            if (scanItem.state == state.ordinal()) {
                return;
            }
            scanItem.state = state.ordinal();
            // Any state other than SUCCESS, NONE included, shows the scanning title.
            if (state == StepState.SUCCESS) {
                scanItem.title = mContext.getString(R.string.fc_scanned_device);
            } else {
                scanItem.title = mContext.getString(R.string.fc_scanning_the_device);
            }
        }
        stepAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateConnectStep(StepState state) {
        currentStepId = 2000;
        if (state == StepState.FAIL) {
            markStepFailed(2000, mContext.getString(R.string.fc_ota_connect_failed));
            return;
        }
        int adapterIndex = findStepIndex(2000);
        if (adapterIndex != -1) {
            StepItem connectItem = (StepItem) stepAdapter.getItem(adapterIndex);
            if (connectItem == null) {
                return;
            }
            if (connectItem.state == state.ordinal()) {
                return;
            }
            connectItem.state = state.ordinal();
            // Any state other than SUCCESS shows the connecting title.
            if (state == StepState.SUCCESS) {
                connectItem.title = mContext.getString(R.string.fc_ota_connect_the_device);
            } else {
                connectItem.title = mContext.getString(R.string.fc_connect_the_device);
            }
        }
        stepAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by StepItem id. Returns the adapter position, or -1 when the adapter is null
     * or empty or holds no such id.
     */
    public int findStepIndex(int stepId) {
        if (stepAdapter != null && stepAdapter.getCount() > 0) {
            for (int i = 0; i < stepAdapter.getCount(); ++i) {
                StepItem item = (StepItem) stepAdapter.getItem(i);
                if (item.id == stepId) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void updateFileTransfer(UpdateFileInfo fileInfo, int progress, StepState state) {
        // The group's position in the OTA info decides the step id. The second group (index 1)
        // maps to transfer step 3001, and with one group index 0 maps to 3000, matching
        // createInstallSteps.
        int index = findGroupIndex(fileInfo);
        if (index == -1) {
            return;
        }
        currentStepId = index + 3000;
        int adapterIndex = findStepIndex(currentStepId);
        LogPrinter.e("DeviceUpgrade", "showUpgradeView findGroupIndex:" + index + " adapterIndex:" + adapterIndex + " fileInfo:" + fileInfo.toString());
        if (state == StepState.FAIL) {
            markStepFailed(currentStepId, mContext.getString(R.string.fc_ota_file_trans_failed, index + 1));
            return;
        }
        if (adapterIndex != -1) {
            StepItem nItem = (StepItem) stepAdapter.getItem(adapterIndex);
            if (nItem == null) {
                return;
            }
            // Unlike the other updates, this one does not skip a repeated state, so progress keeps
            // changing while the state stays ING.
            nItem.state = state.ordinal();
            if (state == StepState.SUCCESS) {
                nItem.title = mContext.getString(R.string.fc_ota_file_trans_success, index + 1);
                nItem.progress = progress;
                nItem.showProgress = true;
            } else if (state == StepState.ING) {
                nItem.title = mContext.getString(R.string.fc_ota_file_trans_ing, index + 1);
                nItem.progress = progress;
                nItem.showProgress = true;
                // While transferring, only the visible row's views are changed, with no
                // notifyDataSetChanged. The position is shifted by the header count and the first
                // visible position: adapter item 5 with no headers and first visible position 3 is
                // child 2. A row that is off screen has no child, so only its StepItem fields
                // change.
                View childAt = mListView.getChildAt(adapterIndex + mListView.getHeaderViewsCount()
                        - mListView.getFirstVisiblePosition());
                if (childAt == null) {
                    return;
                }
                View pBar = childAt.findViewById(R.id.progress_bar);
                if (pBar.getVisibility() == View.GONE) {
                    pBar.setVisibility(View.VISIBLE);
                }
                TextView progressTv = (TextView) childAt.findViewById(R.id.tv_step_progress);
                if (progressTv.getVisibility() == View.GONE) {
                    progressTv.setVisibility(View.VISIBLE);
                }
                progressTv.setText(progress + "%");
                return;
            }
        }
        // Reached for states other than SUCCESS and ING, which only set the state, and also when
        // the step id is not in the list.
        stepAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateInstallStep(UpdateFileInfo fileInfo, StepState state) {
        int index = findGroupIndex(fileInfo);
        if (index == -1) {
            return;
        }
        currentStepId = index + 4000;
        if (state == StepState.FAIL) {
            markStepFailed(currentStepId, mContext.getString(R.string.fc_ota_install_failed));
            return;
        }
        int adapterIndex = findStepIndex(currentStepId);
        if (adapterIndex != -1) {
            StepItem nItem = (StepItem) stepAdapter.getItem(adapterIndex);
            if (nItem == null) {
                return;
            }
            if (nItem.state == state.ordinal()) {
                return;
            }
            nItem.state = state.ordinal();
            // Non-success states keep the existing title.
            if (state == StepState.SUCCESS) {
                nItem.title = mContext.getString(R.string.fc_ota_install_success);
            }
        }
        stepAdapter.notifyDataSetChanged();
    }

    /**
     * Handles only transfer step ids from 3000 to 3999 and ignores other ids. Example: 3002 shows
     * the failure text for file 3.
     */
    @Override
    public void updateStepFailed(int stepId, StepState state) {
        if (stepId >= 3000 && stepId < 4000) {
            markStepFailed(stepId, mContext.getString(R.string.fc_ota_file_trans_failed, stepId - 3000 + 1));
        }
    }

    /**
     * Compares the file's group name with each name in the OTA group list through
     * TextUtils.equals, which treats two nulls as equal. Returns the first match, or -1.
     */
    private int findGroupIndex(UpdateFileInfo fileInfo) {
        int index = -1;
        for (int i = 0; i < otaInfo.getGroup().size(); i++) {
            if (TextUtils.equals(otaInfo.getGroup().get(i), fileInfo.getGroup())) {
                index = i;
                break;
            }
        }
        return index;
    }

    private List<StepItem> createInstallSteps() {
        List<StepItem> steps = new ArrayList<>();
        StepItem fileStep = new StepItem(3000, mContext.getString(R.string.fc_ota_file_transfer),
                -1, StepState.NONE.ordinal(), false, mContext.getResources().getColor(R.color.fc_step_item_gray));
        StepItem installStep = new StepItem(4000, mContext.getString(R.string.fc_ota_install),
                -1, StepState.NONE.ordinal(), false, mContext.getResources().getColor(R.color.fc_step_item_gray));
        steps.add(fileStep);
        steps.add(installStep);
        return steps;
    }

    /**
     * For each group i it adds transfer step 3000+i, and install step 4000+i unless the group is
     * the DEFAULT group. Example: groups DEFAULT then X give steps 3000, 3001 and 4001.
     */
    private List<StepItem> createGroupSteps() {
        int groupSize = otaInfo.getGroup().size();
        List<StepItem> steps = new ArrayList<>();
        for (int i = 0; i < groupSize; i++) {
            String currentGroup = otaInfo.getGroup().get(i);
            StepItem transferStep = new StepItem(3000 + i,
                    mContext.getString(R.string.fc_ota_file_trans, i + 1), -1,
                    StepState.NONE.ordinal(), false, mContext.getResources().getColor(R.color.fc_step_item_gray));
            steps.add(transferStep);
            if (!TextUtils.equals(currentGroup, UpdateFileInfo.Group.DEFAULT.getName())) {
                StepItem installStep = new StepItem(4000 + i,
                        mContext.getString(R.string.fc_ota_install), -1,
                        StepState.NONE.ordinal(), false, mContext.getResources().getColor(R.color.fc_step_item_gray));
                steps.add(installStep);
            }
        }
        return steps;
    }

    /**
     * True when any step is in the FAIL state; markStepFailed uses it so that only the first
     * failure is shown.
     */
    private boolean hasFailedStep() {
        int count = stepAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (((StepItem) stepAdapter.getItem(i)).state == StepState.FAIL.ordinal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The matching step gets red text, the error title and the FAIL state, and every other step
     * gets a gray colour. If the id matches no step, all steps are greyed and none is marked
     * failed.
     */
    private void markStepFailed(int stepId, String errorMessage) {
        if (hasFailedStep()) {
            return;
        }
        int count = stepAdapter.getCount();
        for (int i = 0; i < count; i++) {
            StepItem stepItem = (StepItem) stepAdapter.getItem(i);
            if (stepItem.id == stepId) {
                stepItem.textColor = mContext.getResources().getColor(R.color.fc_step_item_red);
                stepItem.title = errorMessage;
                stepItem.state = StepState.FAIL.ordinal();
            } else {
                stepItem.textColor = mContext.getResources().getColor(R.color.fc_step_item_gray_9);
            }
        }
        stepAdapter.notifyDataSetChanged();
    }

    @Override
    public void destroy() {

    }
}
