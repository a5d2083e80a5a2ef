/*
 * Runs the screen where a user tries candidate remote code sets against a hub before saving one.
 * Setup reads a RemoteTransferData from the intent or from router memory and resolves the parent
 * hub. It then either marks every candidate as testable at once (enter type 0) or fetches key maps
 * and Base64 code for a batch of up to ten candidates through RemoteRepo.queryModel. A fragment
 * chosen by remote type reports button presses back through the listener interfaces. Those presses
 * become bytes from the current remote object, from an Air3Model, or from the fragment itself, and
 * messageFromFragment wraps the bytes in a payload format chosen by the hub and publishes them
 * over MQTT. mCurRemoteIndex, a 1-based position into remoteTotalList, is the shared cursor that
 * the send, save and custom-learn paths read.
 */
package com.valvodor.device.impl.remote.select;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.internal.LinkedTreeMap;
import com.milebex.ui.loading.SBLoadingDialog;
import com.valvodor.common.ext.ResourceExtKt;
import com.valvodor.common.logger.Logger;
import com.valvodor.common.manager.ActivityListManager;
import com.valvodor.common.net.dto.NetResponse;
import com.valvodor.common.service.MqttService;
import com.valvodor.common.util.ARouterUtil;
import com.valvodor.common.util.StatusBarUtil;
import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.common.util.UserUtil;
import com.valvodor.common.widget.dialog.WoAlertDialog;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.util.MeterUtil;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.databinding.ActivityRemoteExaminationBinding;
import com.valvodor.device.impl.common.setting.DeviceOperateActivity;
import com.valvodor.device.impl.remote.add.AddRemoteBaseInfoActivity;
import com.valvodor.device.impl.remote.bean.AIR;
import com.valvodor.device.impl.remote.bean.Air3Model;
import com.valvodor.device.impl.remote.bean.ETIR;
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean;
import com.valvodor.device.impl.remote.bean.IR;
import com.valvodor.device.impl.remote.bean.RemoteModelBean;
import com.valvodor.device.impl.remote.bean.RemoteTransferData;
import com.valvodor.device.impl.remote.data.RemoteRepo;
import com.valvodor.device.impl.remote.data.legacy.BaseLoadListener;
import com.valvodor.device.impl.remote.data.legacy.HttpUtils;
import com.valvodor.device.impl.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment;
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment;
import com.valvodor.device.impl.remote.fragment.course.RemoteCourseFragmentMain;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.room.RoomAppDatabase;
import com.valvodor.device.impl.remote.select.exam.BaseRemoteTestFragment;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteAIR;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteAirPurifier;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteAudio;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteCamera;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteDVD;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteFan;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteIPTV;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteLight;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteProjector;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteRobotVacuum;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteSTB;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteTV;
import com.valvodor.device.impl.remote.select.exam.FragmentRemoteWaterHeater;
import com.valvodor.device.impl.remote.tool.MqttPubUtil;
import com.valvodor.device.impl.remote.tool.RemoteAirUtil;
import com.valvodor.device.impl.remote.tool.RemoteTool;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.SimpleUtils;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.repo.DeviceRepo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the exam fragments by implementing the fragment-message, button-click and popup-menu
 * callbacks. Key presses funnel into remoteButtonClick, and fragment-built codes go to
 * messageFromFragment.
 */
public class RemoteExaminationActivity extends DeviceOperateActivity<ActivityRemoteExaminationBinding> implements BaseRemoteFragment.OnFragmentListener, BaseRemoteFragment.OnRemoteButtonClickListener, RemoteMenuFragment.OnRemotePopuClickListener {
    /**
     * Also the key under which setup registers this activity with ActivityListManager.
     */
    private static final String TAG = "RemoteExaminationActivity";
    public final static int ITEM_TYPE_SINGLE = 0;
    public final static int ITEM_TYPE_MULTI = 1;

    /**
     * Assigned only in the type-1 branch of showRemoteExamination; the other types create their
     * fragment without keeping a reference.
     */
    private FragmentRemoteAIR fragmentRemoteAir;
    private String mCurRemoteUserName;
    private String mCurRemoteSn;

    /**
     * Type code of the remote under test. It picks the fragment in showRemoteExamination, and the
     * value 1 selects the air-conditioner paths: the AIR casts, the Air3Model in initData, and the
     * key-value mapping in remoteButtonClick.
     */
    private int mCurRemoteType;
    /**
     * Built by ETIR.Builder from the remote type. When the type is 1 the code casts it to AIR and
     * changes its power, mode, wind and key state before asking it for format data.
     */
    private IR mCurRemoteIR;
    /**
     * An empty address skips the repo lookup in initData and leads to the fallback hub.
     */
    private String mCurRemoteHubAddress;
    /**
     * Never null once initData has run. Its fields feed RemoteTool's capability checks, which pick
     * the payload format and the reply parsing in messageFromFragment, and its device type goes to
     * the server request and the help course.
     */
    private PhysicalDevice mRemoteParentHub = null;
    private String mCurRemotePubTopic; // sb pubTopic

    /**
     * 1-based index of the candidate under test. Each use as a list index subtracts 1, so the
     * default 1 means the first entry of remoteTotalList. Fragments change it through
     * setRemoteIndex.
     */
    private int mCurRemoteIndex = 1;

    /**
     * Read once from MeterUtil during initData and passed into each Air3Model built here.
     */
    private int mTemperatureUnit; // 温度单位

    /**
     * Static handle to the live activity. It is set in setup and cleared in onDestroy only while
     * it still points at this instance, so destroying an older instance does not wipe a newer
     * one's handle.
     */
    public static RemoteExaminationActivity instacne;

    // 空调3.0 model
    private Air3Model curAir3Model;
    // 当前遥控所有遥控选项 && 所有已经匹配时的遥控列表
    private List<BasicRemoteItem> remoteTotalList;
    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private SBLoadingDialog loadingDialog;
    /**
     * Comes from the caller. Its enter type picks the toolbar title and whether keymaps are
     * fetched from the server. The save button writes it back to router memory with enter type 2.
     */
    private RemoteTransferData mRemoteTransferData;
    /**
     * 0-based positions in remoteTotalList whose code is ready to test. initData and each server
     * reply append to it, and nothing here clears it. Its size decides the argument to
     * showRemoteExamination and whether the guide overlay may show.
     */
    private final List<Integer> remoteServerDataList = new ArrayList<>();

    /**
     * Created in setup before initData runs, because initData may call getServerKeymap, which uses
     * it.
     */
    private RemoteRepo remoteRepo;
    private int FRAGMENT_SELECT_MODEL = 3;
    /**
     * Passed only into the version-3 payload; nothing in this class changes it from 0.
     */
    protected int retryCount = 0;

    @Override
    public ActivityRemoteExaminationBinding binding() {
        // Inflates the exam screen layout.
        return ActivityRemoteExaminationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setup() {
        // Order matters. initData fills mRemoteTransferData, and initToolbar reads it for the
        // title. initView checks it for null. remoteRepo must exist before initData because
        // initData can start a server fetch.
        remoteRepo = new RemoteRepo();
        initData();
        initToolbar();
        initView();
        instacne = this;
        ActivityListManager.INSTANCE.addDestoryActivity(this, TAG);
    }

    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(com.tuya.sdk.log.R.color.white));
        StatusBarUtil.changeStatusBarTextImgColor(this, true);
        // Enter type 0 shows the auto-pair title, 1 or 2 the manual-match title, and any other
        // value the test title.
        if (mRemoteTransferData.getEnterRemoteType() == 0) {
            binding.examinationToolbarTitle.setText(getString(cn.valvodor.milebex.R.string.remote_auto_pair_title));
        }else
        if (mRemoteTransferData.getEnterRemoteType() == 1
                || mRemoteTransferData.getEnterRemoteType() == 2) {
            binding.examinationToolbarTitle.setText(getString(cn.valvodor.milebex.R.string.remote_manual_match));
        } else {
            binding.examinationToolbarTitle.setText(getString(cn.valvodor.milebex.R.string.test_remote_title));
        }
        // The back icon finishes without setting a result, the same as onBackPressed.
        binding.ivMenuBack.setOnClickListener((v) -> {
            finish();
        });
    }

    // 初始化
    private void initData() {
        // The intent extra is tried first. If reading it throws or yields null, the copy stored in
        // router memory under curRemoteData is used instead.
        try {
            mRemoteTransferData = getIntent().getParcelableExtra("remoteTransferData");
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

        if (mRemoteTransferData == null) {
            mRemoteTransferData = (RemoteTransferData) ARouterUtil.retrieveMemData("curRemoteData");
        }

        // Fragments reach this same list object through getRemoteTotalList, so the setCode and
        // setKeyMap calls in the server reply change items they can see.
        remoteTotalList = mRemoteTransferData.getRemoteList();
        mTemperatureUnit = MeterUtil.INSTANCE.getUnit();
        // ETIR.Builder picks the remote object from the type code, and the raw type is kept next
        // for the switches below.
        mCurRemoteIR = ETIR.Builder(mRemoteTransferData.getRemoteType());
        mCurRemoteType = mRemoteTransferData.getRemoteType();
        mCurRemotePubTopic = mRemoteTransferData.getRemotePubTopic();
        mCurRemoteHubAddress = mRemoteTransferData.getRemoteHubAddress();
        mCurRemoteUserName = mRemoteTransferData.getUserName();
        mCurRemoteSn = mRemoteTransferData.getRemoteSn();

        // The parent hub is looked up only when a hub address is present.
        if(!TextUtils.isEmpty(mCurRemoteHubAddress)){//没有hub,不需要处理
            // The MAC is passed through DeviceController.simplifyMac before the local repo lookup.
            // A miss leaves the hub null, so the fallback below applies.
            mRemoteParentHub = DeviceRepo.INSTANCE.loadOnePhysicalDevice(DeviceController.INSTANCE.simplifyMac(mRemoteTransferData.getRemoteHubAddress(), true));
        }
        if (mRemoteParentHub == null) {
            // Fallback hub when there is no address or it is not in the local device repo, so
            // later device-type and version checks still have a type (WoLinkPlus) and a BLE
            // version (20) to read.
            mRemoteParentHub = new PhysicalDevice();
            mRemoteParentHub.setDeviceType(DeviceType.WoLinkPlus.getCode());
            mRemoteParentHub.setBleVersion(20);
        }

        // Enter type 0 skips the server fetch. Every list position is marked testable and the
        // fragment is shown at once. For example, three candidates give positions 0, 1 and 2, a
        // size of 3, and showRemoteExamination receives true. Other enter types show the fragment
        // only when the reply arrives.
        if(mRemoteTransferData.getEnterRemoteType() == 0){
            for(int i=0;i<remoteTotalList.size();i++){
                remoteServerDataList.add(i);
            }
            showRemoteExamination(remoteServerDataList.size() > 1);
            // Built only for air-conditioner remotes, from the current item; mCurRemoteIndex is
            // still 1 here, so this is the first candidate.
            if(mCurRemoteType == 1){
                this.curAir3Model = new Air3Model(this, getCurRemoteItem(), mTemperatureUnit);
            }
            showMatchDialog();
        }else {
            // Passing true makes the reply show the fragment and build an Air3Model.
            getServerKeymap(true);
        }

        // The tip is filled with the remote's type name from RemoteUtil through the format string.
        String remoTest = RemoteUtil.getRemoteNameByType(mCurRemoteType);

        String tip = String.format(getString(cn.valvodor.milebex.R.string.remote_test_save_tip),remoTest);
        binding.examinationTip.setText(tip);

    }

    private void initView() {
        // Leaves the screen when no transfer data could be found.
        if (mRemoteTransferData == null) {
            finish();
            return;
        }

        // Saving hands the current candidate to AddRemoteBaseInfoActivity through router memory:
        // the transfer data with enter type 2, and the BasicRemoteItem at position mCurRemoteIndex
        // - 1. The hub MAC goes along as an intent extra. The button only becomes clickable after
        // a key press; see updateBottomMenu.
        binding.tvSaveRemote.setOnClickListener((v) -> {
            RemoteUtil.INSTANCE.traceRemoteAddEvent("ir_test_save", true, null);

            mRemoteTransferData.setEnterRemoteType(2);//设置当前操作2遥控数据
            ARouterUtil.putMemData("curRemoteData", mRemoteTransferData);
            ARouterUtil.putMemData("curRemoteItem", remoteTotalList.get(mCurRemoteIndex - 1));//设置选中遥控数据

            Intent intent = new Intent(this, AddRemoteBaseInfoActivity.class);
            intent.putExtra("deviceMac", mRemoteParentHub.getDeviceMac());
            startActivity(intent);
        });

        // Opens the course with the hub's device type. When no hub was found, this is the fallback
        // WoLinkPlus code.
        binding.viewQuestPart.getRoot().setOnClickListener(view -> {
            RemoteUtil.INSTANCE.traceRemoteAddEvent("ir_test_help", true, null);
            //求助
            RemoteCourseFragmentMain.showFragment(this, mRemoteParentHub.getDeviceType());
        });

        // For a candidate that does not respond, the user goes to custom learning with the current
        // item.
        binding.notResponsive.setOnClickListener((v) -> {

            RemoteUtil.INSTANCE.traceRemoteAddEvent("ir_test_custom", true, null);
            toCustomPage2();
        });

        // Save starts disabled until the first remote key press.
        updateBottomMenu(false);
    }

    /**
     * remoteButtonClick calls this with true on every press, so the press event is traced each
     * time, not only on the first.
     */
    public void updateBottomMenu(boolean isChecked) {

        if (isChecked) {
            RemoteUtil.INSTANCE.traceRemoteAddEvent("ir_test_press", true, null);
            binding.tvSaveRemote.setClickable(true);
            binding.tvSaveRemote.setBackgroundResource(cn.valvodor.milebex.R.drawable.primary_radius_button_bg);
        } else {
            binding.tvSaveRemote.setClickable(false);
            binding.tvSaveRemote.setBackgroundResource(cn.valvodor.milebex.R.drawable.primary_radius_button_bg_disable);
        }
    }

    // 服务器中获取keymap
    public void getServerKeymap(boolean isShowView) {
        // An empty candidate list leaves nothing to request.
        if (remoteTotalList != null && remoteTotalList.size() == 0) {
            return;
        }
        showLoadingDialog();
        // Builds a batch of up to ten hxdIndex values starting at the current candidate, skipping
        // null entries. With mCurRemoteIndex 1 and 14 items, positions 0 to 9 are requested. With
        // mCurRemoteIndex 11, max is 20, but only positions 10 to 13 exist, so four are sent.
        List<String> tmpIndex = new ArrayList<>();
        // 每次请求10个
        int max = mCurRemoteIndex - 1 + 10;
        for (int i = mCurRemoteIndex - 1; i < max; i++) {
            if (i < remoteTotalList.size() && remoteTotalList.get(i) != null) {
                tmpIndex.add(remoteTotalList.get(i).hxdIndex);
            }
        }
        RemoteModelBean remoteModelBean = new RemoteModelBean();
        remoteModelBean.setRemoteIndex(tmpIndex);
        // Device version and app version are fixed values here; the db version is read from the
        // local Room database.
        remoteModelBean.setDeviceVersion(38);
        remoteModelBean.setAppVersion("6.16");
        remoteModelBean.setDeviceType(mRemoteParentHub.getDeviceType());
        remoteModelBean.setDbVersion(RoomAppDatabase.getAppDatabase(RemoteExaminationActivity.this).useRawDao().getDbVersion());

        // queryModel takes a Kotlin Continuation, so a hand-written one receives the result in
        // resumeWith. Its context is the main dispatcher.
        remoteRepo.queryModel(remoteModelBean, new Continuation<NetResponse<Object>>() {
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(Object _result) {
                try {
                    // The raw result is cast directly. If the call fails, the result is a Kotlin
                    // failure wrapper rather than a NetResponse, so the cast throws and the catch
                    // below only hides the dialog.
                    final NetResponse<Object> result = (NetResponse<Object>) _result;
                    // Status 100 counts as success. Any other status shows a try-again message and
                    // closes the screen.
                    if (result.getStatusCode() == 100) {
                        if(result.getBody() == null){
                            dismissLoadingDialog();
                            showNoPairRemoteList();
                            return;
                        }

                        // Gson delivers the body as a list of LinkedTreeMap, one per returned
                        // remote. An empty or missing body ends the flow in showNoPairRemoteList.
                        List<LinkedTreeMap> body = (List<LinkedTreeMap>) result.getBody();
                        if (body.size() <= 0) {
                            dismissLoadingDialog();
                            showNoPairRemoteList();
                            return;
                        }

                        for (int i = 0; i < body.size(); i++) {
                            String keymapStr = body.get(i).get("keyMap").toString();
                            // keyMap is a ';'-separated list of key:start:length triples. For
                            // example, "power:0:12;mode:12:8" becomes two KeyMap objects: power at
                            // start 0 with length 12, and mode at start 12 with length 8. A
                            // segment without three parts, or with non-numeric parts, throws and
                            // aborts the rest of the reply in the catch.
                            String[] keymaps = keymapStr.split(";");
                            String code = body.get(i).get("code").toString();
                            String itemId = body.get(i).get("itemID").toString();
                            List<BasicRemoteItem.KeyMap> keyMapList = new ArrayList<>();
                            for (int j = 0; j < keymaps.length; j++) {
                                BasicRemoteItem.KeyMap keyMap = new BasicRemoteItem.KeyMap();
                                String[] keyMapS = keymaps[j].split(":");
                                keyMap.key = keyMapS[0];
                                keyMap.startIndex = Integer.parseInt(keyMapS[1]);
                                keyMap.keyLength = Integer.parseInt(keyMapS[2]);
                                keyMapList.add(keyMap);
                            }
                            // 查找匹配的item
                            for (int m = 0; m < remoteTotalList.size(); m++) {
                                if (remoteTotalList.get(m).hxdIndex.equals(itemId)) {
                                    // The code is Base64 without line wrapping and is then
                                    // unpacked by WoUtils.unzipGzipByteArray before being stored
                                    // on the item.
                                    byte[] decodeCode = Base64.decode(code.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                                    remoteTotalList.get(m).setCode(WoUtils.unzipGzipByteArray(decodeCode));
                                    remoteTotalList.get(m).setKeyMap(keyMapList);
                                    remoteTotalList.get(m).codeType = body.get(i).get("codeType").toString();
                                    remoteServerDataList.add(m);// 当前遥控列表有几个
                                }
                            }
                        }
                        // The match dialog is posted on every successful reply, even when
                        // isShowView is false.
                        showMatchDialog();
                        if(isShowView){
                            showRemoteExamination(remoteServerDataList.size() > 1);
                            // Unlike initData, this builds an Air3Model for the current item
                            // whatever the remote type is.
                            curAir3Model = new Air3Model(RemoteExaminationActivity.this, getCurRemoteItem(), mTemperatureUnit);
                        }
                        dismissLoadingDialog();
                        return;
                    } else {
                        // Any non-100 status shows a message and leaves the screen.
                        dismissLoadingDialog();
                        runOnUiThread(() -> showMessage(getString(cn.valvodor.milebex.R.string.error_try_again)));

                        finish();
                    }
                } catch (Exception e) {
                    // A parsing error only hides the dialog. The screen stays open, and items
                    // updated before the error keep their new code.
                    e.printStackTrace();
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 服务器没有返回可匹配的遥控时提示并退出
     */
    private void showNoPairRemoteList() {
        // back and outside touches cannot dismiss the dialog, so the only way out is its button,
        // which also finishes the activity.
        runOnUiThread(() -> {
            WoAlertDialog build = new WoAlertDialog.Builder(this)
                    .title(getString(cn.valvodor.milebex.R.string.sw_remote_exam_pair_error))
                    .content(getString(cn.valvodor.milebex.R.string.sw_remote_exam_pair_error_msg))
                    .positiveText(getString(cn.valvodor.milebex.R.string.ok_i_know))
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        finish();
                        // The callback is a Kotlin function type, so the Java lambda returns null
                        // for Unit.
                        return null;
                    })
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build();
            build.show();
        });
    }

    /**
     * 显示遥控界面
     */
    private void showRemoteExamination(boolean isShowGuide) {
        // Picks the exam fragment by remote type, replaces the container with it and adds the
        // transaction to the back stack. Type 9 and any unknown code show nothing.
        switch (mCurRemoteType) {
            case 1:
                FragmentTransaction ftAir = this.getSupportFragmentManager().beginTransaction();
                fragmentRemoteAir = new FragmentRemoteAIR();
                ftAir.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, fragmentRemoteAir);
                ftAir.addToBackStack(null);
                ftAir.commit();
                break;
            case 2:
                FragmentTransaction ftTv = this.getSupportFragmentManager().beginTransaction();
                ftTv.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteTV());
                ftTv.addToBackStack(null);
                ftTv.commit();
                break;
            case 3:
                FragmentTransaction ftIptv = this.getSupportFragmentManager().beginTransaction();
                ftIptv.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteIPTV());
                ftIptv.addToBackStack(null);
                ftIptv.commit();
                break;
            case 4:
                FragmentTransaction ftStb = this.getSupportFragmentManager().beginTransaction();
                ftStb.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteSTB());
                ftStb.addToBackStack(null);
                ftStb.commit();
                break;
            case 5:
                FragmentTransaction ftDvd = this.getSupportFragmentManager().beginTransaction();
                ftDvd.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteDVD());
                ftDvd.addToBackStack(null);
                ftDvd.commit();
                break;
            case 6:
                FragmentTransaction ftFan = this.getSupportFragmentManager().beginTransaction();
                ftFan.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteFan());
                ftFan.addToBackStack(null);
                ftFan.commit();
                break;
            case 7:
                FragmentTransaction ftProject = this.getSupportFragmentManager().beginTransaction();
                ftProject.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteProjector());
                ftProject.addToBackStack(null);
                ftProject.commit();
                break;
            case 8:
                FragmentTransaction ftCamera = this.getSupportFragmentManager().beginTransaction();
                ftCamera.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteCamera());
                ftCamera.addToBackStack(null);
                ftCamera.commit();
                break;
            case 10:
                FragmentTransaction ftAirPurifier = this.getSupportFragmentManager().beginTransaction();
                ftAirPurifier.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteAirPurifier());
                ftAirPurifier.addToBackStack(null);
                ftAirPurifier.commit();
                break;
            case 11:
                FragmentTransaction ftAudio = this.getSupportFragmentManager().beginTransaction();
                ftAudio.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteAudio());
                ftAudio.addToBackStack(null);
                ftAudio.commit();
                break;
            case 12:
                FragmentTransaction ftWaterHeater = this.getSupportFragmentManager().beginTransaction();
                ftWaterHeater.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteWaterHeater());
                ftWaterHeater.addToBackStack(null);
                ftWaterHeater.commit();
                break;
            case 13:
                FragmentTransaction ftRobotVacuumCleaner = this.getSupportFragmentManager().beginTransaction();
                ftRobotVacuumCleaner.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteRobotVacuum());
                ftRobotVacuumCleaner.addToBackStack(null);
                ftRobotVacuumCleaner.commit();
                break;
            case 14:
                FragmentTransaction ftLightFragment = this.getSupportFragmentManager().beginTransaction();
                ftLightFragment.replace(cn.valvodor.milebex.R.id.remote_exam_fragment_container, new FragmentRemoteLight());
                ftLightFragment.addToBackStack(null);
                ftLightFragment.commit();
                break;
            default:
                break;
        }
    }

    /**
     * Handles code types 3 and 4. Air3Model applies the tapped view to its state, updateStatus
     * refreshes that state, and getAirCommand returns the bytes. A click that throws is dropped
     * without sending.
     */
    private void clickAir3View(View remoteView, Air3Model curAir3Model) {
        if (curAir3Model == null) {
            return;
        }
        try {
            curAir3Model.remoteAirViewClick(remoteView);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // update 红外状态 通过红外状态获取新数据eng消息
        curAir3Model.updateStatus();
        byte[] airCommand = curAir3Model.getAirCommand();
        com.valvodor.common.logger.Logger.d(TAG, "clickAir3View = " + airCommand);
        if (airCommand == null) {
            return;
        }
        int end;
        // 从倒数第二位向前跳过末尾的零
        int tmpCount = airCommand.length - 2;
        while (true) {
            if (airCommand[tmpCount] == 0) {
                tmpCount--;
            } else {
                end = tmpCount + 1;
                break;
            }
        }

        // 末尾有零时截掉，并补上最后一位
        if (airCommand[end] == 0) {
            byte[] fixedByte = ArrayUtils.subarray(airCommand, 0, end);
            int beginIndex = airCommand[airCommand.length - 1];
            fixedByte = ArrayUtils.add(fixedByte, (byte) beginIndex);
            airCommand = fixedByte;
        }

        sendAirMsg(airCommand);
    }


    /**
     * 发送万能空调指令
     *
     * @param codeStr 发送码
     */
    private void sendAirMsg(byte[] codeStr) {
        // Device type is fixed at 1 and command type at 10. The code first passes through
        // RemoteTool.timeCodeErrorSolution with the hub and the current candidate's codeType. No
        // fragment or listener is given, so no reply callback runs.
        RemoteDeviceItem tmpDeviceItem = new RemoteDeviceItem(remoteTotalList.get(mCurRemoteIndex - 1));

        messageFromFragment(RemoteTool.timeCodeErrorSolution(mRemoteParentHub, codeStr, remoteTotalList.get(mCurRemoteIndex - 1).codeType), null, 1, 10, null, null, remoteTotalList.get(mCurRemoteIndex - 1).codeType, null);

    }

    private void sendCommonMsg(byte[] codeStr) {

        // Same as sendAirMsg, except that the current remote type is sent as the device type.
        messageFromFragment(RemoteTool.timeCodeErrorSolution(mRemoteParentHub, codeStr, remoteTotalList.get(mCurRemoteIndex - 1).codeType), null, mCurRemoteType, 10, null, null, remoteTotalList.get(mCurRemoteIndex - 1).codeType, null);

    }

    // 加载弹出窗
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new SBLoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // 点击事件

    // 遥控按键，校验
    @Override
    public void remoteButtonClick(int which, View t) {
        // An empty list ignores the click. Otherwise save is enabled first, and then which, using
        // the same type codes as showRemoteExamination, picks the handling; type 9 matches no
        // case.
        if (remoteTotalList != null && remoteTotalList.size() == 0) {
            return;
        }
        updateBottomMenu(true);
        int keyValue;
        switch (which) {
            case 1:
                if (isNewRemoteCodeType()) {
                    //万能空调3.0遥控单独处理
                    clickAir3View(t, curAir3Model);
                    return;
                }

                // Views carry their key value as a tag string. Integer.decode accepts decimal as
                // well as 0x or # hex and leading-zero octal forms.
                keyValue = Integer.decode((String) t.getTag());
                // 空调特殊情况 keyvalue 需要具体到调风等调温等
                switch (keyValue) {
                    case 2:
                        ((AIR) mCurRemoteIR).setPowerOn();
                        // 开机和关机都发送键值1
                        keyValue = 1;
                        break;
                    case 4:
                        ((AIR) mCurRemoteIR).setPowerOff();
                        keyValue = 1;
                        break;
                    case 3:
                        AIR air = (AIR) mCurRemoteIR;
                        int mode = RemoteAirUtil.INSTANCE.getAirModeTypeById(t.getId());
                        air.SetMode((byte) mode);
                        break;
                    case 5:
                        int rate = RemoteAirUtil.INSTANCE.getWindRateById(t.getId());
                        ((AIR) mCurRemoteIR).SetWindRate((byte) rate);
                        break;
                    case 7:
                        int dir = RemoteAirUtil.INSTANCE.getWindDirectedById(t.getId());
                        ((AIR) mCurRemoteIR).SetWindDir((byte) dir);
                        break;

                }

                // A key value of 0 is dropped inside sendCommandCode.
                sendCommandCode(keyValue);
                break;
            case 2:
            case 6:
            case 8:
            case 3:
            case 4:
            case 5:
            case 7:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // The other remote types send the tag's key value with no extra state.
                keyValue = Integer.decode((String) t.getTag());
                sendCommandCode(keyValue);
                break;
        }
    }

    /**
     * @return codeType 为 "3" 或 "4" 时为 true
     */
    public boolean isNewRemoteCodeType() {
        // With no current item or a null codeType, the result is false and the key-value path is
        // used.
        BasicRemoteItem needMatchRemoteItem = getCurRemoteItem();
        return needMatchRemoteItem != null && needMatchRemoteItem.codeType != null && (needMatchRemoteItem.codeType.equals("3") || needMatchRemoteItem.codeType.equals("4"));
    }

    // 发送遥控码库中的指令
    // 命令对应的点击事件
    private void sendCommandCode(int keyValue) {
        com.valvodor.common.logger.Logger.d(TAG, "sendCommandCode: " + keyValue);
        // Key 0 means there is no command to send.
        if (keyValue == 0) {
            return;
        }
        // 测试遥控协议
        byte[] tmpByte;
        // CodeType 3 on an air remote sets the key and formats with the status string from
        // WoUtils.getAirStatusEng. CodeType 4 sets the key and formats "off" when mPower is 0, or
        // the getOneFourAirStatus string otherwise.
        if (remoteTotalList.get(mCurRemoteIndex - 1).codeType != null && remoteTotalList.get(mCurRemoteIndex - 1).codeType.equals("3") && mCurRemoteType == 1) {
            /**
             * 万能空调 3.0
             */
            ((AIR) mCurRemoteIR).SetKey(keyValue);
            tmpByte = ((AIR) mCurRemoteIR).getFormatData(remoteTotalList.get(mCurRemoteIndex - 1), WoUtils.getAirStatusEng((AIR) mCurRemoteIR));
        } else if (remoteTotalList.get(mCurRemoteIndex - 1).codeType != null && remoteTotalList.get(mCurRemoteIndex - 1).codeType.equals("4") && mCurRemoteType == 1) {
            /**
             * 万能空调4.0
             */
            ((AIR) mCurRemoteIR).SetKey(keyValue);
            if (((AIR) mCurRemoteIR).mPower == 0) {
                tmpByte = ((AIR) mCurRemoteIR).getFormatData(remoteTotalList.get(mCurRemoteIndex - 1), "off");
            } else {
                com.valvodor.common.logger.Logger.d(TAG, "sendCommandCode size:  " + "+" + remoteTotalList.get(mCurRemoteIndex - 1).getCode().length);
                com.valvodor.common.logger.Logger.d(TAG, "sendCommandCode hxdIndex:  " + "+" + remoteTotalList.get(mCurRemoteIndex - 1).getHxdIndex());

                tmpByte = ((AIR) mCurRemoteIR).getFormatData(remoteTotalList.get(mCurRemoteIndex - 1), WoUtils.getOneFourAirStatus((AIR) mCurRemoteIR));
            }
        } else {
            // An air remote with another code type uses SetAirKey and the same off-or-status split
            // when the item has a key map, and the three-argument getFormatData otherwise. An
            // exception there yields null, so nothing is sent.
            if (mCurRemoteType == 1) {
                if (remoteTotalList.get(mCurRemoteIndex - 1).keyMap != null) {
                    ((AIR) mCurRemoteIR).SetAirKey(keyValue);

                    if (((AIR) mCurRemoteIR).mPower == 0) {
                        tmpByte = ((AIR) mCurRemoteIR).getFormatData(remoteTotalList.get(mCurRemoteIndex - 1), "off");
                    } else {
                        tmpByte = ((AIR) mCurRemoteIR).getFormatData(remoteTotalList.get(mCurRemoteIndex - 1), WoUtils.getOneFourAirStatus((AIR) mCurRemoteIR));
                    }
                } else {
                    try {
                        tmpByte = ((AIR) mCurRemoteIR).getFormatData(remoteTotalList.get(mCurRemoteIndex - 1), keyValue, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tmpByte = null;
                    }
                }
            } else  {
                // Non-air remotes are formatted by key value alone; an exception also yields null.
                try {
                    tmpByte = (mCurRemoteIR).getFormatData(remoteTotalList.get(mCurRemoteIndex - 1), keyValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    tmpByte = null;
                }
            }
        }
        // A null result means no bytes were built, so no message goes out.
        if (tmpByte == null) return;

        // 发送指令
        com.valvodor.common.logger.Logger.d(TAG, "loadSuccess: " + tmpByte);
        sendCommonMsg(tmpByte);
    }


    @Override
    public void messageFromFragment(byte[] codeStr, BaseRemoteFragment fragment, int deviceType, int commandType, Object extra, BaseRemoteFragment.OnSendRemoteListener listener, String codeType, String config) {
        // The hex log sits in its own try, so an error in the conversion does not stop the null
        // check below.
        try {
            Logger.i(TAG, "byte cmd指令:" + WoUtils.bytesToHexStringWithoutBlank(codeStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (codeStr == null) {
            return;
        }
        try {
            // 新红外发射逻辑
            String sequence = SimpleUtils.getRandomBase62Bytes();
            byte[] hubTopicPubBytes;
            Logger.i(TAG, "remote send command-1 " + WoUtils.bytesToHexStringWithoutBlank(codeStr));

            // Version-3 hubs take a byte payload that also carries retryCount, and time-code hubs
            // take a byte payload without it. The rest get a string payload converted with the
            // platform default charset.
            if (RemoteTool.canDeviceSendVersion3(mRemoteParentHub)) {
                hubTopicPubBytes = WoUtils.formatBytePayload3(codeStr, sequence, commandType, deviceType, MqttService.Companion.getSessionID(), retryCount);
            } else if (RemoteTool.canDeviceSendTimeCode(mRemoteParentHub)) {
                hubTopicPubBytes = WoUtils.formatBytePayload(codeStr, sequence, commandType, deviceType, MqttService.Companion.getSessionID());
            } else {
                hubTopicPubBytes = WoUtils.formatPayload(codeStr, sequence, commandType, deviceType, MqttService.Companion.getSessionID()).getBytes();
            }
            Logger.i(TAG, "remote send command-2 " + WoUtils.bytesToHexStringWithoutBlank(hubTopicPubBytes));

            // When a JSON config is given, it is uploaded as a log with statusCode 100 added,
            // after backslashes are stripped from its text. Upload results are only logged.
            // Invalid JSON is logged and the send still continues.
            if (config != null) {
                try {
                    JSONObject logJob = new JSONObject(config);
                    logJob.put("statusCode", 100);// 上传成功的 code = 100
                    HttpUtils.postDataToServer(logJob.toString().replace("\\", ""), "LOG_TYPE", new BaseLoadListener() {
                        @Override
                        public void loadSuccess(String executionType, String result, String type) {
                            Logger.e(TAG, "Log uploadSuccess: ");
                        }

                        @Override
                        public void loadFailed(String executionType, String message, long endTime) {
                            Logger.e(TAG, "Log uploadFailed: ");
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            WoUtils.logInstalBugAndFirebase("Remote:"+ WoUtils.bytesToHexStringWithoutBlank(hubTopicPubBytes));

            // Publishes at QoS 0 to the remote's serial. The last argument is true for hubs
            // without time-code support, which also decides how success parses the reply.
            MqttPubUtil.ioTPubByteMessageQos0(hubTopicPubBytes, mCurRemoteSn, sequence, new MqttPubUtil.IotListener() {
                @Override
                public void success(byte[] result, String topic) {
                    // Hubs without time-code support answer with text. The last two characters are
                    // dropped and the rest is Base64-decoded, so a 10-character reply decodes its
                    // first 8. Replies under 3 characters report fail code 3.
                    if (!RemoteTool.canDeviceSendTimeCode(mRemoteParentHub)) {
                        String payload = new String(result);
                        WoUtils.logInstalBugAndFirebase("Remote sb:" + payload);
                        if (TextUtils.isEmpty(payload) || payload.length() < 3) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.fail(3, null));
                            }
                            return;
                        }
                        byte[] decodedString = Base64.decode(payload.substring(0, payload.length() - 2).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onSuccess(decodedString));
                        }
                        return;
                    }

                    // Time-code hubs answer with raw bytes, and the last two bytes are dropped, so
                    // a 6-byte reply passes 4 bytes on. A null reply or one shorter than 3 bytes
                    // reports fail code 3.
                    WoUtils.logInstalBugAndFirebase("Remote + length: "+(result==null?"-1":result.length) + " + s:" + WoUtils.bytesToHexStringWithoutBlank(result));
                    if (result == null || result.length < 3) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.fail(3, null));
                        }
                        return;
                    }

                    // 去掉末尾两位
                    byte[] decodedByte = ArrayUtils.subarray(result, 0, result.length - 2);
                    if (listener != null) {
                        runOnUiThread(() -> listener.onSuccess(decodedByte));
                    }
                }

                @Override
                public void timeOut() {
                    // A timeout shows the learn-timeout message whether or not a listener was
                    // given, and reports fail code 1 when one was.
                    WoUtils.logInstalBugAndFirebase("Remote timeOut");
                    runOnUiThread(() -> showMessage(getString(cn.valvodor.milebex.R.string.text_learn_time_out)));
                    if (listener != null) {
                        runOnUiThread(() -> listener.fail(1, null));
                    }
                }

            }, !RemoteTool.canDeviceSendTimeCode(mRemoteParentHub));

        } catch (Exception e) {
            // Any exception while building or publishing is shown to the user as its message.
            e.printStackTrace();
            showMessage(e.getMessage());

        }
    }

    // 上传遥控数据，成功后关闭页面
    @Override
    public void postRemote(HttpPostRemoteBean remoteModel, BaseRemoteFragment.OnSendRemoteListener listener) {
        // Needs a logged-in user. Otherwise a connecting-to-server message is shown and listener
        // gets no callback.
        if (!UserUtil.INSTANCE.isLogin()) {
            showMessage(getString(cn.valvodor.milebex.R.string.text_conneting_server));
            return;
        }
        // On upload success the caller's listener runs first, and then RESULT_OK is set and the
        // screen closes. Failures are only forwarded to the listener.
        HttpUtils.postZipRemote(remoteModel, new BaseRemoteFragment.OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] result) {
                listener.onSuccess(result);
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void fail(int code, String msg) {
                listener.fail(code, msg);
            }
        });
    }

    public int getRemoteIndex() {
        // 1-based; see mCurRemoteIndex.
        return mCurRemoteIndex;
    }

    public void setRemoteIndex(int remoteIndex) {
        // There is no range check here. Later reads subtract 1, so only values from 1 to the list
        // size avoid an index error.
        this.mCurRemoteIndex = remoteIndex;
    }

    public IR getRemoteIR() {
        return mCurRemoteIR;
    }

    public Air3Model getCurAir3Model() {
        // Null until initData (for type 1 with enter type 0) or a server reply builds it.
        return curAir3Model;
    }

    public List<BasicRemoteItem> getRemoteTotalList() {
        // Returns the live list, not a copy.
        return remoteTotalList;
    }

    /* 当前操作的遥控 */
    public BasicRemoteItem getCurRemoteItem() {
        // Returns null only when there is no list; an index outside 1 to size throws.
        if (remoteTotalList != null) {
            return remoteTotalList.get(mCurRemoteIndex - 1);
        }
        return null;
    }

    public int getAirTemperatureUnit() {
        return mTemperatureUnit;
    }

    public List<Integer> getRemoteServerDataList() {
        // Live list of testable positions, shared with callers.
        return remoteServerDataList;
    }

    // when test remote is not responsive, go to custom learn
    private void toCustomPage2() {
        // Stores the current candidate under the same curRemoteItem key the save button uses,
        // before RemoteUtil.gotoCustomLearn starts.
        ARouterUtil.putMemData("curRemoteItem", remoteTotalList.get(mCurRemoteIndex - 1));
        RemoteUtil.INSTANCE.gotoCustomLearn(this, mRemoteTransferData);
    }

    @Override
    public void remotePopuClick(int which, View t) {
        // Popup menu presses get the same handling as on-screen buttons.
        remoteButtonClick(which, t);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the fragment back-stack entries from
        // showRemoteExamination are not popped one by one.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instacne == this) {
            instacne = null;
        }
    }

    public void nextPage(int nextPosition) {
        // Forwards a page change to the fragment now in the container. A cast failure in
        // getCurFragment or any error in the fragment is only logged.
        try {
            BaseRemoteTestFragment fragmentAtPosition = getCurFragment();
            if (fragmentAtPosition != null) {
                fragmentAtPosition.onPageChange(nextPosition);
            }
        } catch (Throwable e) {
            Logger.d("RemoteExaminationActivity-nextPage-err:" + e.getMessage());
        }
    }

    private BaseRemoteTestFragment getCurFragment() {
        return (BaseRemoteTestFragment) getSupportFragmentManager().findFragmentById(cn.valvodor.milebex.R.id.remote_exam_fragment_container);
    }

    /**
     * location is the screen position of the button to point at. The animation is placed by
     * margins measured from a start point just below the title, the tip and a 20 dp gap.
     */
    public void showGuideLayout(int[] location) {
        // With no testable candidates, no guide is shown.
        if (remoteServerDataList.size() < 1) {
            return;
        }
        // Any touch hides the overlay; returning false leaves the touch unconsumed.
        binding.layoutGuide.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                binding.layoutGuide.getRoot().setVisibility(View.GONE);
                return false;
            }
        });

        LottieAnimationView lottieAnimationView = binding.layoutGuide.lottieView;
        lottieAnimationView.setImageAssetsFolder("remote_btn_tap_images/");
        lottieAnimationView.setAnimation(cn.valvodor.milebex.R.raw.remote_test_btn);

        int endX = location[0];
        int endY = location[1];

        int[] target = new int[2];
        binding.abTopTitle.getLocationOnScreen(target);
        int startX = target[0];
        // Example: a title at y 100 with height 56, a tip of height 40 and 20 dp as 60 px give
        // startY 256. A target at y 500 then sets the top margin to 244 minus the dp_9 dimension.
        int startY = target[1] + binding.abTopTitle.getHeight() + binding.examinationTip.getHeight() + UiUtilsKt.dp2Px(20);

        ConstraintLayout.LayoutParams ll = (ConstraintLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        ll.topMargin = endY - startY - (int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_9);
        ll.leftMargin = endX - startX - (int) ResourceExtKt.resIdToDimens(com.tuya.ota.R.dimen.dp_35);
        lottieAnimationView.setLayoutParams(ll);

        binding.layoutGuide.getRoot().setVisibility(View.VISIBLE);
    }

    private void showMatchDialog() {
        // Posted with runOnUiThread. The dialog appears only when there are at least two
        // candidates, and it receives the count.
        runOnUiThread(() -> {
            if (remoteTotalList != null && remoteTotalList.size() > 1) {
                new RemoteMatchDialog(this, remoteTotalList.size()).show();
            }
        });
    }
}
