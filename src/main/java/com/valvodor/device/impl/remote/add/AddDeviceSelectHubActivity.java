/*
 * Lists the current family's hubs that can act as parents for an IR remote, and on a tap moves to
 * the pairing flow for the chosen hub. A tapped hub must be marked IoT-connected. It then gets a
 * RemoteTransferData built from the hub and the incoming name and type, and one of three
 * destinations is chosen from irType and a saved tip flag. An offline hub shows a dialog instead.
 * MQTT messages on a hub's publish topic mark that hub connected and redraw the list, all through
 * the single parentHubList shared by the adapter, the click handler and the MQTT callback.
 */
package com.valvodor.device.impl.remote.add;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvodor.connector.route.RoutePath;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valvodor.milebex.R;

import com.milebex.ui.dialog.SBAlertDialog;
import com.valvodor.common.manager.ActivityListManager;
import com.valvodor.common.ui.BaseActivity;
import com.valvodor.common.util.ARouterUtil;
import com.valvodor.common.util.SpAccessor;
import com.valvodor.common.util.StatusBarUtil;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.abs.RunDataType;
import com.valvodor.connector.util.FamilyManager;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.databinding.ActivityAddDeviceSelectHubBinding;
import com.valvodor.device.impl.lock.adapter.HubListAdapter;
import com.valvodor.device.impl.remote.bean.RemoteTransferData;
import com.valvodor.device.impl.remote.select.RemotePairLearnActivity;
import com.valvodor.device.repo.DeviceRepo;

import java.util.ArrayList;
import java.util.List;

@Route(path = RoutePath.deviceAddIR)
public class AddDeviceSelectHubActivity extends BaseActivity<ActivityAddDeviceSelectHubBinding> {
    private static final String TAG = AddDeviceSelectHubActivity.class.getSimpleName();
    /**
     * These request codes are the ones onActivityResult switches on.
     */
    private static final int START_ADD_DEVICE_ACTIVITY = 1010;
    private static final int START_ADD_REMOTE_ACTIVITY = 1011;
    /**
     * This same list object is handed to HubListAdapter, so in-place changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<PhysicalDevice> parentHubList = new ArrayList<>();
    /**
     * irName and irType come from the launching intent's "name" and "type" extras, with type
     * defaulting to 0.
     */
    private String irName;
    private int irType;

    @Override
    public ActivityAddDeviceSelectHubBinding binding() {
        return ActivityAddDeviceSelectHubBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setup() {
        // initData must run before initView because the adapter is built over parentHubList as
        // initData fills it.
        initToolbar();
        initData();
        initView();
        ActivityListManager.INSTANCE.addDestoryActivity(this, TAG);
    }

    void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(com.tuya.sdk.log.R.color.white));
        StatusBarUtil.changeStatusBarTextImgColor(this, true);
        binding.tvTitle.setText(DeviceApp.instance.getString(R.string.text_select_hub_id));
        binding.ivMenuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Refresh only redraws the current list from memory. It does not reload devices.
        binding.ivMenuRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.recyclerView != null) {
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        irName = getIntent().getStringExtra("name");
        irType = getIntent().getIntExtra("type", 0);


        String familyId = FamilyManager.INSTANCE.getCurFamilyId("");
        DeviceType[] hubTypes = DeviceType.Companion.remoteParentType();
        List<PhysicalDevice> devices = DeviceRepo.INSTANCE.loadPhysicalDevice(hubTypes);
        if (devices != null && devices.size() > 0) {
            for (PhysicalDevice pd : devices) {
                // Devices with an empty group ID are skipped, and only those whose group ID equals
                // the current family ID are kept.
                if (!TextUtils.isEmpty(pd.getGroupID())) {
                    if (pd.getGroupID().equals(familyId)) {
                        parentHubList.add(pd);
                    }
                }
            }
        }

        // With no hubs, the list and the refresh button are hidden and the empty text is shown.
        if (parentHubList.size() == 0) {
            binding.ivMenuRefresh.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HubListAdapter hubAdapter = new HubListAdapter(parentHubList);
        binding.recyclerView.setAdapter(hubAdapter);
        hubAdapter.setOnItemClickListener((adapter, view, position) -> {
            PhysicalDevice pd = parentHubList.get(position);
            // A hub counts as online only if its WO_IOT_CONNECTED run value is true, which
            // defaults to false until an MQTT message on its topic sets it.
            if (pd.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)) {
                if(irType== 9){

                    // When the saved tip flag is true, the flow goes straight to
                    // RemotePairLearnActivity. Otherwise RemoteOtherCourseActivity is shown first,
                    // carrying the same extras.
                    if(SpAccessor.INSTANCE.getBool("SP_REMOTE_OTHER_COURSE_TIP_KEY",false)){
                        Intent intent = new Intent(DeviceApp.instance, RemotePairLearnActivity.class);
                        RemoteTransferData remoteTransferData = new RemoteTransferData();
                        remoteTransferData.setRemoteHubAddress(pd.getDeviceMac());
                        // The remote SN is the second "/"-separated segment of the hub's publish
                        // topic, so "x/y/z" gives "y". A topic with no "/" makes the [1] index
                        // throw.
                        remoteTransferData.setRemoteSn(pd.getPubTopic().split("/")[1]);
                        remoteTransferData.setUserName(pd.getUserName());
                        remoteTransferData.setRemoteHubType(pd.getDeviceType());
                        remoteTransferData.setRemoteType(irType);
                        remoteTransferData.setRemoteName(irName);
                        remoteTransferData.setRemotePubTopic(pd.getPubTopic());
                        intent.putExtra("remoteTransferData", remoteTransferData);
                        intent.putExtra("deviceMac", pd.getDeviceMac());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(DeviceApp.instance, RemoteOtherCourseActivity.class);
                        RemoteTransferData remoteTransferData = new RemoteTransferData();
                        remoteTransferData.setRemoteHubAddress(pd.getDeviceMac());
                        remoteTransferData.setRemoteSn(pd.getPubTopic().split("/")[1]);
                        remoteTransferData.setUserName(pd.getUserName());
                        remoteTransferData.setRemoteHubType(pd.getDeviceType());
                        remoteTransferData.setRemoteType(irType);
                        remoteTransferData.setRemoteName(irName);
                        remoteTransferData.setRemotePubTopic(pd.getPubTopic());
                        intent.putExtra("remoteTransferData", remoteTransferData);
                        intent.putExtra("deviceMac", pd.getDeviceMac());
                        startActivity(intent);
                    }
                }else {
                    RemoteTransferData remoteTransferData = new RemoteTransferData();
                    remoteTransferData.setRemoteHubAddress(pd.getDeviceMac());
                    remoteTransferData.setRemoteSn(pd.getPubTopic().split("/")[1]);
                    remoteTransferData.setUserName(pd.getUserName());
                    remoteTransferData.setRemoteHubType(pd.getDeviceType());
                    remoteTransferData.setRemoteType(irType);
                    remoteTransferData.setRemoteName(irName);
                    remoteTransferData.setRemotePubTopic(pd.getPubTopic());
                    // Every other irType skips the tip check and navigates to the
                    // /device/remotePairStart route with the same two extras.
                    ARouterUtil.INSTANCE.navigation(AddDeviceSelectHubActivity.this, "/device/remotePairStart",
                            "remoteTransferData",remoteTransferData,
                            "deviceMac",pd.getDeviceMac());
                }
            } else {
                // The dialog cannot be cancelled, so its single OK button is the only way to
                // dismiss it.
                new SBAlertDialog.Builder(AddDeviceSelectHubActivity.this)
                        .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                        .addButton(R.string.ok_ok, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setCancelable(false)
                        .setContent(R.string.text_alert_parent_hub_offline)
                        .build()
                        .show();
            }


        });
    }

    @Override
    public boolean needMqttMsg() {
        return true;
    }

    @Override
    public void onMqttMsg(String topic, byte[] payload) {
        super.onMqttMsg(topic, payload);
        // Only the first hub whose publish topic matches is marked connected, because of the
        // break. The redraw is posted with runOnUiThread so the adapter is touched on the main
        // thread whatever thread delivered the message.
        if (parentHubList.size() > 0) {
            for (PhysicalDevice pd : parentHubList) {
                if (pd.getPubTopic().equals(topic)) {
                    pd.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true);
                    if (binding.recyclerView.getAdapter() != null) {
                        runOnUiThread(() -> {
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        });
                    }
                    break;
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the add-device screen is passed on to this activity's caller and initData
        // runs again. An OK from the add-remote screen is passed on and this activity finishes.
        // Other results and request codes are ignored.
        switch (requestCode) {
            case START_ADD_DEVICE_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(resultCode);
                    initData();
                }
                break;
            case START_ADD_REMOTE_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(resultCode);
                    finish();
                }
                break;

        }
    }
}
