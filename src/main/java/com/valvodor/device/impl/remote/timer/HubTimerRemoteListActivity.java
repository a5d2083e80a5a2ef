/*
 * Lets the user pick one remote device attached to the hub as the target of a timer action. The
 * remote list comes from DeviceRepo, filtered by the hub MAC from the intent, not from the server.
 * Tapping a remote opens HubTimerChoseActionActivity with its remote ID, sub-device type, sn and
 * hubMac. When that screen returns RESULT_OK, this one passes the same result data on to its own
 * caller and closes, so the choice flows back through both screens.
 */
package com.valvodor.device.impl.remote.timer;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.databinding.ActivityTimerRemoteListBinding;
import com.valvodor.device.impl.common.setting.DeviceOperateActivity;
import com.valvodor.device.impl.remote.timer.adapter.TimerRemoteListRecyclerViewAdapter;
import com.valvodor.device.repo.DeviceRepo;

import java.util.ArrayList;
import java.util.List;

public class HubTimerRemoteListActivity extends DeviceOperateActivity<ActivityTimerRemoteListBinding> {

    /**
     * Passed by reference to the adapter; updateList refills it in place.
     */
    private List<RemoteDevice> mDeviceList = new ArrayList<>();
    private static final int REQEST_TIMER = 100;
    private static final String TAG = "HubTimerRemoteListActivity";
    private String sn;
    private String hubMac;

    @Override
    public ActivityTimerRemoteListBinding binding() {
        return ActivityTimerRemoteListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setup() {
        initView();
    }

    private void initView() {
        binding.toolbar.setTitle("");
        binding.tvTitle.setText(getString(R.string.timer_chose_remote_setting));
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Intent intent = getIntent();
        sn = intent.getStringExtra("mSn");
        hubMac = intent.getStringExtra("hubMac");
        // Converted here and passed on to HubTimerChoseActionActivity in this form.
        hubMac= DeviceController.INSTANCE.revivificationMac(hubMac,true);
        binding.rvTimerRemoteList.setLayoutManager(new LinearLayoutManager(this));
        TimerRemoteListRecyclerViewAdapter recyclerViewAdapter = new TimerRemoteListRecyclerViewAdapter(mDeviceList);
        binding.rvTimerRemoteList.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnListener(new OnListItemInteractionListener<RemoteDevice>() {
            @Override
            public void onListItemClick(RemoteDevice item, int position) {
                Intent intent = new Intent(HubTimerRemoteListActivity.this, HubTimerChoseActionActivity.class);
                intent.putExtra("remoteID", item.getRemoteID());
                intent.putExtra("mSn", sn);
                intent.putExtra("deviceType", item.subDeviceType());
                intent.putExtra("hubMac", hubMac);
                startActivityForResult(intent, REQEST_TIMER);
            }

            @Override
            public void onListItemDeleted(RemoteDevice item) {

            }

            @Override
            public void onListItemLongClick(RemoteDevice item, int position) {
            }

            @Override
            public void onListItemUpdate(RemoteDevice item,int position) {

            }

        });
        updateList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    private void updateList(){
        // Cleared before reloading so that repeated calls don't duplicate rows.
        mDeviceList.clear();
        List<RemoteDevice> timerList =
                DeviceRepo.INSTANCE.loadRemoteWithParentHubMac(DeviceController.INSTANCE.revivificationMac(hubMac,true));
        mDeviceList.addAll(timerList);
        binding.rvTimerRemoteList.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves this screen open so another remote can be chosen; a successful
        // one forwards data unchanged and finishes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK,data);
            finish();
        }
    }
}
