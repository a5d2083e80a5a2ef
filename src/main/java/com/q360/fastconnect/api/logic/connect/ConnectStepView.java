/*
 * Shows the connect flow as a list of step rows, with id 1 for channel, 2 for device, 3 for
 * network and 4 for bind. Each state change also goes to a ConnectProgressView, a ConnectTracker
 * and an AppInfoStore timer. Each show*Step call finds its row by id and drops repeated calls,
 * then updates the progress view. It then appends a gray in-progress row for ING or rewrites the
 * existing row on SUCCESS. Timing covers two spans: channel ING marks the start and network
 * success records "connect_time", then bind ING marks it again and bind success records
 * "activate_time". bindView must run before any step method, since it creates the adapter and
 * stores the context they use.
 */
package com.q360.fastconnect.api.logic.connect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.store.AppInfoStore;
import com.q360.common.module.ui.step.StepAdapter;
import com.q360.common.module.ui.step.StepItem;
import com.q360.common.module.ui.step.StepState;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.R;
import com.q360.fastconnect.tracker.ConnectTracker;

public class ConnectStepView implements ConnectStatusController {

    private final static String TAG = "ConnectStepView";
    private Context mContext;
    /**
     * Holds one start mark at a time; the bind step re-marks it, so the two recorded times cover
     * separate spans.
     */
    private final AppInfoStore timeRecorder = new AppInfoStore();
    private final ConnectTracker connectTracker = new ConnectTracker();
    private StepAdapter stepAdapter;
    private ListView mListView;
    private ProgressView progressView;

    @Override
    public void bindView(Context context, View parent) {
        mContext = context;
        progressView = new ConnectProgressView();
        progressView.bindView(context, parent);
        // The tracker is attached to the same parent view; it starts on channel ING and finishes
        // on bind success.
        connectTracker.attachView(parent);
        ViewGroup containViewGroup_Wifi_step = parent.findViewById(R.id.wifi_step_parent);
        mListView = new ListView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        containViewGroup_Wifi_step.addView(mListView, layoutParams);
        stepAdapter = new StepAdapter(mContext);
        mListView.setDivider(null);
        mListView.setAdapter(stepAdapter);
    }

    @Override
    public void destroy() {
        if (progressView != null) {
            progressView.destroy();
        }
    }

    @Override
    public void onPause() {
        if (stepAdapter != null) {
            stepAdapter.onPause();
        }
        if (progressView != null) {
            progressView.onPause();
        }
    }

    /**
     * Linear search of the adapter rows by StepItem id; returns -1 when the adapter is missing or
     * empty, or has no row with that id.
     */
    private int findStepIndex(int step) {
        if (stepAdapter == null || stepAdapter.getCount() <= 0) {
            return -1;
        }
        for (int i = 0; i < stepAdapter.getCount(); i++) {
            StepItem item = (StepItem) stepAdapter.getItem(i);
            if (item.id == step) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showChannelStep(StepState state) {
        int index = findStepIndex(1);
        if (index != -1) {
            StepItem tempItem = (StepItem) stepAdapter.getItem(index);
            // For the channel step, any ING call is ignored once row 1 exists, as is a call
            // repeating the row's current state; a changed non-ING state goes through.
            if (tempItem != null && (tempItem.state == state.ordinal() || state == StepState.ING)) {
                LogPrinter.i(TAG, "onShowConnectChannelView 已经存在数据了，忽略此次调用");
                return;
            }
        }
        if (progressView != null) {
            progressView.showChannelProgress(state);
        }
        if (state == StepState.ING) {
            connectTracker.start();
            timeRecorder.markStartTime();
            StepItem item = new StepItem(1,
                    mContext.getString(R.string.fc_wifi_step_1_ing),
                    -1,
                    StepState.ING.ordinal(),
                    false,
                    mContext.getResources().getColor(R.color.fc_step_item_gray));
            stepAdapter.addItem(item);
        } else {
            // When row 1 is absent, the update falls back to the last row in the list.
            int postion = index == -1 ? stepAdapter.getCount() - 1 : index;
            StepItem childItem = (StepItem) stepAdapter.getItem(postion);
            if (childItem != null) {
                // Only SUCCESS rewrites the row; any other state just refreshes the list and
                // leaves the row as it was.
                if (state == StepState.SUCCESS) {
                    childItem.state = state.ordinal();
                    childItem.title = mContext.getString(R.string.fc_wifi_step_1_success);
                    connectTracker.appendStep(childItem.title);
                }
                stepAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showDeviceStep(StepState state) {
        int index = findStepIndex(2);
        if (index != -1) {
            StepItem tempItem = (StepItem) stepAdapter.getItem(index);
            // Here a repeat is detected only by equal state. An ING call while row 2 holds another
            // state passes through and appends another row with id 2, and findStepIndex keeps
            // returning the first one.
            if (tempItem.state == state.ordinal() && tempItem != null && (tempItem.state == state.ordinal() || state == StepState.ING)) {
                LogPrinter.i(TAG, "onShowConnectChannelView 已经存在数据了，忽略此次调用");
                return;
            }
        }
        if (progressView != null) {
            progressView.showDeviceProgress(state);
        }
        if (state == StepState.ING) {
            StepItem item = new StepItem(2,
                    mContext.getString(R.string.fc_wifi_step_2_ing),
                    -1,
                    StepState.ING.ordinal(),
                    false,
                    mContext.getResources().getColor(R.color.fc_step_item_gray));
            stepAdapter.addItem(item);
        } else {
            int postion = index == -1 ? stepAdapter.getCount() - 1 : index;

            StepItem childItem = (StepItem) stepAdapter.getItem(postion);
            if (childItem != null) {
                if (state == StepState.SUCCESS) {
                    childItem.state = state.ordinal();
                    childItem.title = mContext.getString(R.string.fc_wifi_step_2_success);
                    connectTracker.appendStep(childItem.title);
                }
            }
            // Unlike the channel step, the refresh runs even when no row was found at the chosen
            // position.
            stepAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetStep(StepState state) {
        int index = findStepIndex(3);
        if (index != -1) {
            StepItem tempItem = (StepItem) stepAdapter.getItem(index);
            if (tempItem.state == state.ordinal() && tempItem != null && (tempItem.state == state.ordinal() || state == StepState.ING)) {
                LogPrinter.i(TAG, "onShowDeviceConnectingNetView 已经存在数据了，忽略此次调用");
                return;
            }
        }
        if (progressView != null) {
            progressView.showNetProgress(state);
        }

        if (state == StepState.ING) {
            StepItem item = new StepItem(3,
                    mContext.getString(R.string.fc_wifi_step_3_ing),
                    -1,
                    StepState.ING.ordinal(),
                    false,
                    mContext.getResources().getColor(R.color.fc_step_item_gray));
            stepAdapter.addItem(item);
        } else {
            int postion = index == -1 ? stepAdapter.getCount() - 1 : index;
            StepItem childItem = (StepItem) stepAdapter.getItem(postion);
            if (childItem != null) {
                if (state == StepState.SUCCESS) {
                    childItem.state = state.ordinal();
                    childItem.title = mContext.getString(R.string.fc_wifi_step_3_success);
                    connectTracker.appendStep(childItem.title);
                    // Records the span since the channel ING mark under "connect_time", at the
                    // moment row 3 turns to success.
                    timeRecorder.recordTime(ServiceHub.getContext(), "connect_time");
                }
            }
            stepAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBindStep(StepState state) {
        int index = findStepIndex(4);
        if (index != -1) {
            StepItem tempItem = (StepItem) stepAdapter.getItem(index);
            // Uses the same equality-only repeat check as the device step.
            if (tempItem.state == state.ordinal() && tempItem != null && (tempItem.state == state.ordinal() || state == StepState.ING)) {
                LogPrinter.i(TAG, "onShowBindView 已经存在数据了，忽略此次调用");
                return;
            } else if (state == StepState.SUCCESS) {
                // Reached only when row 4 exists and its state differs. It logs the row's current
                // title to the tracker, closes the tracker and records "activate_time", but leaves
                // the row's state and title unchanged and does not refresh the list.
                connectTracker.appendStep(tempItem.title);
                connectTracker.done();
                timeRecorder.recordTime(ServiceHub.getContext(), "activate_time");
            }
        }
        if (progressView != null) {
            progressView.showBindProgress(state);
        }
        // Re-marks the start so "activate_time" measures from the beginning of binding; states
        // other than ING add no row here.
        if (state == StepState.ING) {
            timeRecorder.markStartTime();
            StepItem item = new StepItem(4,
                    mContext.getString(R.string.fc_wifi_step_4_ing),
                    -1,
                    StepState.ING.ordinal(),
                    false,
                    mContext.getResources().getColor(R.color.fc_step_item_gray));
            stepAdapter.addItem(item);
        }
    }
}
