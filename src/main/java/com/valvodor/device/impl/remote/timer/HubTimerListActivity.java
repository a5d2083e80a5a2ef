/*
 * Lists the hub's schedule timers fetched from the server and lets the user toggle, add, edit and
 * batch-delete them. initView reads the sn and hub MAC from the launching intent, binds
 * mDeviceList to the adapter and requests the timers. Every later change mutates that same list,
 * re-sorts it and calls notifyDataSetChanged. New and edited timers are opened in
 * HubTimerDetailActivity and come back through onActivityResult. The delete menu toggles a
 * selection mode kept in isDeleteStatus and copied onto each item; the delete button sends the
 * chosen IDs in one request and leaves the mode on success.
 */
package com.valvodor.device.impl.remote.timer;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.LoadingWindow;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.databinding.ActivityHubTimerListBinding;
import com.valvodor.device.impl.common.setting.DeviceOperateActivity;
import com.valvodor.device.impl.remote.bean.DeleteHubTimeBean;
import com.valvodor.device.impl.remote.bean.HubTimerGetBean;
import com.valvodor.device.impl.remote.bean.HubTimerItem;
import com.valvodor.device.impl.remote.bean.RemoteHubTimeBean;
import com.valvodor.device.impl.remote.bean.UpdateHubTimeBean;
import com.valvodor.device.impl.remote.data.legacy.HttpUtils;
import com.valvodor.device.impl.remote.interfaces.HttpCallBack;
import com.valvodor.device.impl.remote.timer.adapter.HubTimerListAdapter;
import com.valvodor.device.impl.remote.tool.RemoteTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HubTimerListActivity extends DeviceOperateActivity<ActivityHubTimerListBinding> {

    /**
     * Backing list passed by reference to HubTimerListAdapter, so it is mutated in place and never
     * reassigned; it is re-sorted by HubTimerItem's natural order after each change.
     */
    private List<HubTimerItem> mDeviceList = new ArrayList<>();
    /**
     * Request code used for both the add and the edit launch of HubTimerDetailActivity;
     * onActivityResult does not check it.
     */
    private static final int REQEST_TIMER = 100;
    private static final String TAG = "HubTimerListActivity";
    private String sn;
    private String hubMac;
    private String deviceType;
    /**
     * True while the list is in multi-select delete mode; whenever it changes, each item's
     * isDeleteStatus is set to the same value and every isChoseDelete is cleared.
     */
    private boolean isDeleteStatus = false;

    @Override
    public ActivityHubTimerListBinding binding() {
        return ActivityHubTimerListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setup() {
        initView();
    }

    private void initView() {
        binding.toolbar.setTitle("");
        binding.tvTopTitle.setText(getString(R.string.text_schedule));
        setSupportActionBar(binding.toolbar);
        binding.ivMenuBack.setOnClickListener(view -> {
            onBackPressed();
        });

        // The delete button starts hidden, and only entering delete mode shows it.
        binding.tvDelete.setVisibility(View.GONE);

        Intent intent = getIntent();
        sn = intent.getStringExtra("mSn");
        hubMac = intent.getStringExtra("hubMac");
        // The MAC from the intent goes through revivificationMac before it is stored on new timers
        // and used for the fetch.
        hubMac= DeviceController.INSTANCE.revivificationMac(hubMac,true);
        deviceType = intent.getStringExtra("deviceType");
        binding.rvHubList.setLayoutManager(new LinearLayoutManager(this));
        HubTimerListAdapter recyclerViewAdapter = new HubTimerListAdapter(this, mDeviceList);
        binding.rvHubList.setAdapter(recyclerViewAdapter);
        binding.rvHubList.setEmptyView(binding.tvHubListEmpty);
        recyclerViewAdapter.setOnListener(new OnListItemInteractionListener<HubTimerItem>() {
            @Override
            public void onListItemClick(HubTimerItem item, int position) {
                Intent intent = new Intent(HubTimerListActivity.this, HubTimerDetailActivity.class);
                intent.putExtra("item", item);
                // repeatDay is sent as its own Integer ArrayList extra beside the parcelable item,
                // and onActivityResult puts it back on the returned item; the cast requires the
                // list to be an ArrayList.
                intent.putExtra("repeatDay", (ArrayList<Integer>) item.repeatDay);
                startActivityForResult(intent, REQEST_TIMER);
            }

            @Override
            public void onListItemDeleted(HubTimerItem item) {

            }

            @Override
            public void onListItemLongClick(HubTimerItem item, int position) {
            }

            @Override
            public void onListItemUpdate(HubTimerItem item, int position) {
                // The toggle is optimistic: the row is redrawn with the item's new able value
                // before the request is sent, and updateTimer flips able back if the request
                // fails.
                binding.rvHubList.getAdapter().notifyDataSetChanged();
                updateTimer(item.timerID, item.able, item);
            }
        });
        binding.btAddHubTime.setOnClickListener(view -> {
            Intent intent1 = new Intent(this, HubTimerDetailActivity.class);
            // The new item is not added to mDeviceList here; it joins only if the detail screen
            // returns RESULT_OK.
            HubTimerItem item = createNewTimerItem();
            intent1.putExtra("item", item);
            intent1.putExtra("repeatDay", (ArrayList<Integer>) item.repeatDay);
            startActivityForResult(intent1, REQEST_TIMER);
            Log.i(TAG, "mDeviceList size:" + mDeviceList.size());
        });
        binding.tvDelete.setOnClickListener(view -> {
            // Collects the items flagged isChoseDelete; with none selected, no request is sent.
            ArrayList<HubTimerItem> delItemList = new ArrayList<>();
            for (int i = 0; i < mDeviceList.size(); i++) {
                if (mDeviceList.get(i).isChoseDelete) {
                    delItemList.add(mDeviceList.get(i));
                }
            }
            if (!delItemList.isEmpty()) {
                Iterator<HubTimerItem> itemIterator = delItemList.iterator();
                StringBuilder timerIDs = new StringBuilder();
                // Joins the IDs with ';' and no trailing separator, e.g. T1, T2, T3 give
                // "T1;T2;T3". The first next() cannot fail because the list was checked to be
                // non-empty.
                while (true) {
                    timerIDs.append(itemIterator.next().getTimerID());
                    if (!itemIterator.hasNext()) {
                        break;
                    }
                    timerIDs.append(';');
                }
                deleteTimer(timerIDs.toString(), delItemList);
            }
        });
        // One fetch per activity setup; getTimerData appends to mDeviceList without clearing it.
        getTimerData(hubMac);
    }

    @Override
    public void onBackPressed() {
        // In delete mode, Back only leaves that mode and clears every selection instead of closing
        // the screen.
        if (isDeleteStatus) {
            isDeleteStatus = false;
            binding.btAddHubTime.show();
            binding.tvDelete.setVisibility(View.GONE);
            for (HubTimerItem item : mDeviceList
            ) {
                item.isDeleteStatus = isDeleteStatus;
                item.isChoseDelete = false;
            }
            binding.rvHubList.getAdapter().notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds an enabled timer with empty detail and repeat lists, stamped with the current UTC
     * time. Seconds are always 0, so at 13:45 UTC utcTime is 13*3600 + 45*60 = 49500. fixedDate
     * has the form yyyyMMdd and createTime the form yyyy-MM-dd HH:mm, both in UTC.
     */
    public HubTimerItem createNewTimerItem() {
        HubTimerItem item = new HubTimerItem();
        item.setTimerID("T" + RemoteTool.getFormatRemoteID());
        item.setTimerDetailList(new ArrayList<>());
        item.setSn(sn);
        item.setHubMac(hubMac);
        item.setAble(true);
        item.setCreateTime("");
        item.isChoseDelete = false;
        item.isDeleteStatus = false;
        item.setUserName("");
        // 获取UTC时间
        Calendar utcCalendar = Calendar.getInstance();
        // Setting the zone after getInstance makes the following get calls return UTC fields, not
        // local ones.
        utcCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 获取UTC时间的年、月、日、时、分、秒
        int year = utcCalendar.get(Calendar.YEAR);
        int month = utcCalendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以要加1
        int day = utcCalendar.get(Calendar.DAY_OF_MONTH);
        int hh = utcCalendar.get(Calendar.HOUR_OF_DAY);
        int mm = utcCalendar.get(Calendar.MINUTE);
        int ss = 0;
        int week = utcCalendar.get(Calendar.DAY_OF_WEEK);
        item.setRepeatDay(new ArrayList<>());
        Log.i(TAG, "hh:" + hh + ";mm:" + mm);
        // Locale.US keeps ASCII digits in the zero-padded fields whatever the device locale is.
        String fixedDate = String.format(Locale.US, "%04d%02d%02d", year, month, day);
        String createTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month, day, hh, mm);
        item.setFixedDate(fixedDate);
        item.setCreateTime(createTime);
        item.setUtcTime(hh * 3600 + mm * 60 + ss);
        return item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from both add and edit.
        if (resultCode == RESULT_OK) {
            HubTimerItem item = data.getParcelableExtra("item");
            // repeatDay travels as a separate extra, so it is reattached to the unparceled item.
            List<Integer> repeatDay = data.getIntegerArrayListExtra("repeatDay");
            item.setRepeatDay(repeatDay);
            // Matching uses HubTimerItem.equals. A match replaces the edited entry at its index;
            // otherwise the item is appended as new. Either way the list is re-sorted before the
            // refresh.
            if (mDeviceList.contains(item)) {
                int index = mDeviceList.indexOf(item);
                mDeviceList.set(index, item);
                Collections.sort(mDeviceList);
                binding.rvHubList.getAdapter().notifyDataSetChanged();
            } else {
                mDeviceList.add(item);
                Collections.sort(mDeviceList);
                binding.rvHubList.getAdapter().notifyDataSetChanged();
            }
            Log.i(TAG, "contains:" + item.toString());
        }
    }

    //Get timer
    public void getTimerData(String hubMac) {
        // Shows a loading window and asks the server for all timers of hubMac. On success it
        // appends the returned items and sorts them, then dismisses the window and refreshes the
        // list on the UI thread.
        Activity activity = this;
        LoadingWindow timerWin = TipUtil.INSTANCE.showLoading(activity, R.string.net_requesting);
        timerWin.show();
        RemoteHubTimeBean getRemoteHubTimeBean = new RemoteHubTimeBean();
        getRemoteHubTimeBean.setHubMac(hubMac);
        HttpUtils.getTimerByHub(getRemoteHubTimeBean, new HttpCallBack<HubTimerGetBean>() {
            @Override
            public void start() {
            }

            @Override
            public void success(HubTimerGetBean result) {
                mDeviceList.addAll(result.getBody().getItems());
                Collections.sort(mDeviceList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerWin != null) {
                            timerWin.dismiss();
                        }
                        binding.rvHubList.getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void fail(int errorCode, String msg, Throwable throwable) {
                runOnUiThread(() -> {
                    if (timerWin != null) {
                        timerWin.dismiss();
                    }
                });
                // On failure the set_timer_fail message is shown and the list stays unchanged.
                showMessage(getString(R.string.set_timer_fail));
            }
        });
    }

    //delete timer
    public void deleteTimer(String timerIDs, ArrayList<HubTimerItem> delItemList) {
        // Deletes every timer in the ';'-joined timerIDs with a single request. On success it
        // removes delItemList from mDeviceList by equals, ends delete mode and resets each item's
        // flags in the same way onBackPressed does.
        Activity activity = this;
        LoadingWindow timerWin = TipUtil.INSTANCE.showLoading(activity, R.string.net_requesting);
        timerWin.show();
        DeleteHubTimeBean deleteHubTimeBean = new DeleteHubTimeBean();
        deleteHubTimeBean.setTimerID(timerIDs);
        HttpUtils.deleteTimerByHub(deleteHubTimeBean, new HttpCallBack<String>() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                runOnUiThread(() -> {
                    if (timerWin != null) {
                        timerWin.dismiss();
                    }
                    for (HubTimerItem item : delItemList
                    ) {
                        mDeviceList.remove(item);
                    }
                    isDeleteStatus = false;
                    binding.btAddHubTime.show();
                    binding.tvDelete.setVisibility(View.GONE);
                    for (HubTimerItem item : mDeviceList
                    ) {
                        item.isDeleteStatus = isDeleteStatus;
                        item.isChoseDelete = false;
                    }
                    Collections.sort(mDeviceList);
                    binding.rvHubList.getAdapter().notifyDataSetChanged();
                    showMessage(getString(R.string.Success));
                });

            }

            @Override
            public void fail(int errorCode, String msg, Throwable throwable) {
                runOnUiThread(() -> {
                    if (timerWin != null) {
                        timerWin.dismiss();
                    }
                    // On failure the items stay listed and delete mode stays on, so the same
                    // selection can be sent again.
                    showMessage(getString(R.string.set_timer_fail));
                });

            }
        });

    }

    //update timer
    public void updateTimer(String timerID, boolean able, HubTimerItem item) {
        // Sends only the timer ID and the new able flag. The item is passed in so that the failure
        // path can undo the optimistic toggle.
        Activity activity = this;
        LoadingWindow timerWin = TipUtil.INSTANCE.showLoading(activity, R.string.net_requesting);
        timerWin.show();
        UpdateHubTimeBean updateHubTimeBean = new UpdateHubTimeBean();
        updateHubTimeBean.setTimerID(timerID);
        updateHubTimeBean.setAble(able);
        HttpUtils.updateTimerByHub(updateHubTimeBean, new HttpCallBack<String>() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                runOnUiThread(() -> {
                    if (timerWin != null) {
                        timerWin.dismiss();
                    }
                });
                showMessage(DeviceApp.instance.getString(com.tuya.ota.R.string.success));
            }

            @Override
            public void fail(int errorCode, String msg, Throwable throwable) {
                runOnUiThread(() -> {
                    if (timerWin != null) {
                        timerWin.dismiss();
                    }
                });
                showMessage(getString(R.string.set_timer_fail) + ":" + throwable.getMessage());
                // Reverts the toggle made before the request by inverting the able value that was
                // sent.
                item.able = !able;
                binding.rvHubList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    //toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears the menu before inflating so repeated calls don't duplicate menu_delete's items,
        // then forces each item into the toolbar together with its text.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_delete) {
            // Each tap toggles delete mode. Entering or leaving it clears every selection and
            // swaps the add button for the delete button, or back.
            isDeleteStatus = !isDeleteStatus;
            for (HubTimerItem item : mDeviceList
            ) {
                item.isDeleteStatus = isDeleteStatus;
                item.isChoseDelete = false;
            }
            binding.rvHubList.getAdapter().notifyDataSetChanged();
            if (isDeleteStatus) {
                binding.btAddHubTime.hide();
                binding.tvDelete.setVisibility(View.VISIBLE);
            } else {
                binding.tvDelete.setVisibility(View.GONE);
                binding.btAddHubTime.show();
            }
        }
        // Every item, including menu_delete, still falls through to super.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
