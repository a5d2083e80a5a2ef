/*
 * Builds the strip-light action that a motion sensor will run. The user picks turn-on or turn-off
 * and a fade time. A custom turn-on also takes a single color or a saved scene, plus a brightness.
 * setup loads the device by the MAC passed in the intent, builds both popups (which create the two
 * adapters), then fills defaults in initData; the first onResume fetches the scene and color lists
 * through DeviceViewModel. The color, scene and brightness pickers all write into the shared
 * curSelectColor, and the save button packs it with the fade time into an int command. That
 * command goes into curMotionSceneData, which is posted on the "updateSensorActionInfo"
 * LiveDataBus channel before the screen finishes.
 */
package com.valvodor.device.impl.striplight.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.valvodor.milebex.R;

import com.valvodor.common.livedata.LiveDataBus;
import com.valvodor.common.manager.ActivityListManager;
import com.valvodor.common.ui.BaseActivity;
import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.wheeldialog.ColumnWheelDialog;
import com.valvodor.common.widget.wheeldialog.WheelItem;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.databinding.ActivityStripSceneTurnBinding;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;
import com.valvodor.device.impl.common.vm.DeviceViewModel;
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData;
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager;
import com.valvodor.device.impl.striplight.adapter.LightDynamicAdapter;
import com.valvodor.device.impl.striplight.adapter.StripScheduleColorAdapter;
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripColorData;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.view.StripBrightnessViewUtil;
import com.valvodor.device.repo.DeviceRepo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class StripSensorTriggerActivity extends BaseActivity<ActivityStripSceneTurnBinding> {
    /**
     * Created in initPopupColor; initData and the color fetch push data into it, hence the null
     * checks before those calls.
     */
    StripScheduleColorAdapter stripColorAdapter;
    /**
     * Created in initPopupScene; shows the scene list in a four-column grid and reports taps
     * through clickColorLump.
     */
    LightDynamicAdapter lightSceneAdapter;
    private PhysicalDevice curStripDevice;
    private static final String TAG = "StripSceneTriggerActivity";
    private PhysicalDevice curActionItem;

    @Override
    public ActivityStripSceneTurnBinding binding() {
        return ActivityStripSceneTurnBinding.inflate(getLayoutInflater());
    }

    private DeviceViewModel deviceViewModel;

    @Override
    public void setup() {
        // initData and both list fetches read curStripDevice, so it has to be loaded here before
        // any of them run.
        String mac = getIntent().getStringExtra("deviceMac");
        curStripDevice = DeviceRepo.INSTANCE.loadOnePhysicalDevice(mac);
        deviceViewModel=ViewModelProviders.of(this).get(DeviceViewModel.class);
        // The two popups must be built before initData, because initData calls setCurSelectColor
        // and setCurSelectLump on the adapters these methods create.
        initPopupColor();
        initPopupScene();
        initData();
        initListener();
        // Registers this screen under the name "StripSceneTriggerActivity" so other screens can
        // close it through ActivityListManager.
        ActivityListManager.INSTANCE.addDestoryActivity(this, "StripSceneTriggerActivity");

    }

    private boolean isFirstResume=true;
    @Override
    public void onResume() {
        super.onResume();
        // The fetches run on the first resume only; their observers are tied to this activity's
        // lifecycle, so returning from another screen starts no second request or loading dialog.
        if (isFirstResume){
            isFirstResume=false;
            getStripSceneList();
            getStripColorList();
        }
    }

    /**
     * Backing list for the fade-time wheel, refilled by initTimeList on every opening.
     */
    private final ArrayList<String> timelist = new ArrayList<>();

    private void initData() {
        String deviceMac = DeviceController.INSTANCE.revivificationMac(curStripDevice.getDeviceMac(), true);
        // The MAC text must have at least six colon-separated hexadecimal groups, each parsed base
        // 16, so "1F" becomes 31; fewer groups throw ArrayIndexOutOfBoundsException and non-hex
        // text throws NumberFormatException.
        String[] mac = deviceMac.split(":");
        int []curMac =new int[6];
        curMac[0]=Integer.parseInt(mac[0], 16);
        curMac[1]=Integer.parseInt(mac[1], 16);
        curMac[2]=Integer.parseInt(mac[2], 16);
        curMac[3]=Integer.parseInt(mac[3], 16);
        curMac[4]=Integer.parseInt(mac[4], 16);
        curMac[5]=Integer.parseInt(mac[5], 16);
        // Device identity is written once here; the save button later adds only the command, its
        // length and the description to the same object.
        curMotionSceneData.setMacBytes(curMac);
        curMotionSceneData.setDevName(curStripDevice.getDevName());
        curMotionSceneData.setDevType(0x72);
        // Default selection is a single red, 0xff0000, stored without an alpha byte, as scene type
        // 0 (plain color).
        int[] ints={0xff0000};
        curSelectColor.setColor(ints);
        curSelectColor.setSceneType(0);
        binding.tvStripFadeRate.setmRightTextView(LightStripTool.getStripRateShow(scheduleFadeTime));
        binding.tvLightShow.setText(curSelectColor.getLightLevel()+"%");
        setCustomStyle();
        // With a selection that has no name the swatch branch runs; a named selection shows its
        // name and highlights it in the scene grid instead.
        if (TextUtils.isEmpty(curSelectColor.getName())){
            if (curSelectColor.getColor()!=null){
                // Colors are kept without alpha; subtracting 0x1000000 makes them opaque ARGB for
                // the swatch, e.g. 0xff0000 (16711680) minus 16777216 is -65536, which is
                // 0xFFFF0000, opaque red.
                binding.cvScheduleColor.setColor(curSelectColor.getColor()[0]-0x1000000);
                stripColorAdapter.setCurSelectColor(curSelectColor.getColor()[0]);
            }
        }else {
            binding.tvSceneName.setText(curSelectColor.getName());
            lightSceneAdapter.setCurSelectLump(curSelectColor);
        }

        // Shows whatever color list LightStripTool currently returns, before the fetch started in
        // onResume answers and replaces it.
        List<SceneColorLump> colorLumps = LightStripTool.getStripColorList();
        if (colorLumps!=null&&stripColorAdapter!=null){
            stripColorAdapter.setColorData(colorLumps);
        }

    }

    /**
     * true makes the save button build the turn-on command, false the turn-off command.
     */
    private boolean switchStatus=true;
    /**
     * Fade time as parsed by LightStripTool.getFadeTime; 0 leaves the fade bytes of either command
     * at zero.
     */
    private int scheduleFadeTime=0;
    /**
     * false sends turn-on with type byte 0 and no color data; true appends the color or scene held
     * in curSelectColor.
     */
    private boolean isCustomAction=false;
    /**
     * The one shared selection: the color popup, scene popup, brightness picker and
     * onActivityResult replace or edit it, and the save button reads it into the command.
     */
    private SceneColorLump curSelectColor=new SceneColorLump();

    private void initListener() {

        binding.ivStripMenuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The chosen wheel label is turned back into scheduleFadeTime in the dialog's OK callback.
        binding.tvStripFadeRate.setOnSettingItemListener(view -> showPopFadeRate());
        binding.tvStripSaveAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchStatus){
                    // Only the low 16 bits of the fade time are sent, high byte first: 300 gives
                    // 0x01 at index 6 and 0x2C at index 7.
                    if (scheduleFadeTime>0){
                        stripTurnOnCmd[5] = 0x01;  //速率
                        stripTurnOnCmd[6] = (scheduleFadeTime >> 8) & 0xFF;  //渐变时间的高八位 16进制
                        stripTurnOnCmd[7] = scheduleFadeTime & 0xFF;  //渐变时间的低八位 16进制
                    }
                    int schedulStatus=0;
                    // Type byte 2 marks a plain color and 3 any selection whose sceneType is not 0
                    // (setColorOrScene sets 1 for a scene); the same value picks the type text for
                    // the description, while the non-custom branch keeps 0.
                    if (isCustomAction){
                        int schedulType=2;
                        if (curSelectColor.getSceneType()!=0){
                            schedulType=3;
                        }
                        stripTurnOnCmd[8] =schedulType;  //颜色/场景
                        stripTurnOnCmd[9] = 0;  //大循环灯效，写0
                        stripTurnOnCmd[10] = curSelectColor.getMode();  //小循环灯效
                        stripTurnOnCmd[11] = curSelectColor.getLightLevel();  //亮度
                        stripTurnOnCmd[12] = curSelectColor.getRate();  //波特率
                        // Each color is split with Color.red, green and blue and the triples are
                        // appended after index 13, so one color yields 14 + 3 = 17 ints and two
                        // colors 20.
                        int colorLength = curSelectColor.getColor().length;
                        stripTurnOnCmd[13] =colorLength;  //颜色长度，有多少组颜色
                        int [] colorList = {};
                        for (int i=0;i<colorLength;i++){
                            colorList= ArrayUtils.addAll(colorList, Color.red(curSelectColor.getColor()[i]));
                            colorList= ArrayUtils.addAll(colorList, Color.green(curSelectColor.getColor()[i]));
                            colorList= ArrayUtils.addAll(colorList, Color.blue(curSelectColor.getColor()[i]));
                        }
                        // ArrayUtils.addAll returns a new array, so stripTurnOnCmd itself stays at
                        // 14 entries.
                        int[] finalCmd=ArrayUtils.addAll(stripTurnOnCmd, colorList);
                        curMotionSceneData.setCmd(finalCmd);
                        curMotionSceneData.setCmdLen(finalCmd.length);
                        schedulStatus=schedulType;
                    }else {
                        // Indices 9 to 13 are not written in this branch, so the command is the
                        // 14-int header alone.
                        stripTurnOnCmd[8] = 0;
                        curMotionSceneData.setCmd(stripTurnOnCmd);
                        curMotionSceneData.setCmdLen(stripTurnOnCmd.length);
                    }

                    // The description joins three texts with "+": the turn-on label, the type text
                    // for schedulStatus (0, 2 or 3) and the speed text for the fade time.
                    String text=getString(R.string.text_turn_on)+"+"+LightStripTool.getStripTypeString(schedulStatus)+"+"+BulbCommonUtils.getSpeedString(StripSensorTriggerActivity.this,scheduleFadeTime);
                    curMotionSceneData.setActionDes(text);

                }else {
                    if (scheduleFadeTime>0){
                        // Same fade encoding as the turn-on branch; the turn-off command is the
                        // 8-int header with no color data.
                        stripTurnOffCmd[5] = 0x01;  //速率
                        stripTurnOffCmd[6] = (scheduleFadeTime >> 8) & 0xFF;  //渐变时间的高八位 16进制
                        stripTurnOffCmd[7] = scheduleFadeTime & 0xFF;  //渐变时间的低八位 16进制
                    }
                    curMotionSceneData.setCmd(stripTurnOffCmd);
                    curMotionSceneData.setCmdLen(stripTurnOffCmd.length);
                    String text=getString(R.string.text_turn_off)+"+"+BulbCommonUtils.getSpeedString(StripSensorTriggerActivity.this,scheduleFadeTime);
                    curMotionSceneData.setActionDes(text);

                }

                // Publishes the finished action on the "updateSensorActionInfo" channel, then asks
                // ActivityListManager to close the two screens registered under the names below
                // before finishing this one.
                LiveDataBus.get().with("updateSensorActionInfo").setValue(curMotionSceneData);
                ActivityListManager.destoryActivity("SensorAddStripStatusActivity", false);
                ActivityListManager.destoryActivity("SensorAddActionActivity", false);
                finish();
            }
        });
        binding.rlPreviousOnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode changes only isCustomAction and the layout; curSelectColor is
                // kept, so going back to custom keeps the earlier pick.
                isCustomAction=false;
                setCustomStyle();
            }
        });
        binding.rlCustomChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCustomAction=true;
                setCustomStyle();
            }
        });
        binding.rlColorChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddColorPopupWindow(v);
            }
        });
        binding.rlSceneChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddScenePopupWindow(v);
            }
        });
        binding.rlLightChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new brightness picker is built on each tap, seeded with the current level; its
                // callback edits curSelectColor in place and updates the percent label.
                StripBrightnessViewUtil stripBrightnessViewUtil = new StripBrightnessViewUtil(StripSensorTriggerActivity.this);
                stripBrightnessViewUtil.setBrightValue(curSelectColor.getLightLevel());
                stripBrightnessViewUtil.openSelectColorView(v);
                stripBrightnessViewUtil.setSelectColorCallBack(new StripBrightnessViewUtil.SelectColorCallBack() {
                    @Override
                    public void onSelect(int brightValue) {
                        curSelectColor.setLightLevel(brightValue);
                        binding.tvLightShow.setText(brightValue+"%");
                    }
                });
            }
        });

    }

    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> wheelDialog;

    /**
     * Builds a fresh dialog each time; only the first wheel column gets items, the other four get
     * null, and the callback reads only its first item.
     */
    private void showPopFadeRate() {
        wheelDialog = new ColumnWheelDialog<>(this);
        wheelDialog.setTextSize(80.0f);
        wheelDialog.setItemVerticalSpace(15);
        wheelDialog.show();
        wheelDialog.setTitle("");
        wheelDialog.setContent(getResources().getString(R.string.strip_schedule_tip));
        wheelDialog.setCancelButton(getResources().getString(R.string.dialog_cancel),null);
        wheelDialog.setOKButton(getResources().getString(R.string.str_ok), new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, WheelItem one, WheelItem two, WheelItem three, WheelItem four, WheelItem five) {
                // The label is written to the row, read back from it and parsed by
                // LightStripTool.getFadeTime, so the stored value matches the text shown; a null
                // item keeps the old fade time.
                if(one != null) {
                    binding.tvStripFadeRate.setmRightTextView(one.getShowText()+"");
                    String shows=binding.tvStripFadeRate.getmRightTextView();
                    scheduleFadeTime = LightStripTool.getFadeTime(shows);
                }
                return false;
            }
        });
        // Items are set after show(), on the dialog already on screen.
        wheelDialog.setItems(initTimeList(), null, null, null, null);
    }

    /**
     * Eleven labels, from the localized zero entry up to 60min; clearing timelist first stops
     * repeated openings from stacking duplicates.
     */
    private WheelItem[] initTimeList() {
        timelist.clear();
        timelist.add(DeviceApp.instance.getString(R.string.bulb_zero_show));
        timelist.add("5s");
        timelist.add("15s");
        timelist.add("30s");
        timelist.add("1min");
        timelist.add("5min");
        timelist.add("10min");
        timelist.add("15min");
        timelist.add("30min");
        timelist.add("45min");
        timelist.add("60min");
        List<WheelItem> listItems = new ArrayList<>();
        for (String time : timelist) {
            listItems.add(new WheelItem(time));
        }
        WheelItem[] items = new WheelItem[listItems.size()];
        listItems.toArray(items);
        return items;
    }

    /**
     * Fourteen ints, indices 0 to 13, written in place by the save button, so after a save its
     * contents differ from these initial values.
     */
    private final int[] stripTurnOnCmd={0x57, 0x0F, 0x49, 0x01, 0x41, 0x01, 0x00, 0x00,   //开灯指令，索引5~7为渐变设置
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00,  //保存时填入：类型、大循环灯效、小循环灯效、亮度、波特率、颜色数量
    };

    /**
     * Eight ints; only indices 5 to 7 change, and only when a fade time is set.
     */
    private final int[] stripTurnOffCmd={
            0x57, 0x0F, 0x49, 0x01, 0x42, 0x01, 0x00, 0x00,   //关灯指令，索引5~7为渐变设置
    };

    /**
     * The single action object sent on save; initData sets the device fields and the save button
     * sets the command, its length and the description.
     */
    private final MotionSceneItemData curMotionSceneData=new MotionSceneItemData();

    /**
     * In custom mode the color and brightness rows and the custom title are shown; the scene row
     * is set GONE in both modes.
     */
    private void setCustomStyle(){
        if (isCustomAction){
            binding.ivPreviousChoose.setImageResource(R.mipmap.green_unselect_icon);
            binding.ivCustomChoose.setImageResource(R.mipmap.light_strip_music_check);
            binding.rlColorChoose.setVisibility(View.VISIBLE);
            binding.rlLightChoose.setVisibility(View.VISIBLE);
            binding.rlSceneChoose.setVisibility(View.GONE);
            binding.tvCustomModeTitle.setVisibility(View.VISIBLE);
        }else {
            binding.ivPreviousChoose.setImageResource(R.mipmap.light_strip_music_check);
            binding.ivCustomChoose.setImageResource(R.mipmap.green_unselect_icon);
            binding.rlColorChoose.setVisibility(View.GONE);
            binding.rlLightChoose.setVisibility(View.GONE);
            binding.rlSceneChoose.setVisibility(View.GONE);
            binding.tvCustomModeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Filled by getStripSceneList; shared with lightSceneAdapter through setData and with
     * setCurSelectScene for name matching.
     */
    private final List<SceneColorLump> curSceneListPairs =new ArrayList<>();
    /**
     * Filled by getStripColorList; given to stripColorAdapter when the popup is built and again
     * each time a fetch returns.
     */
    private final List<SceneColorLump> colorListPairs =new ArrayList<>();

    private void getStripColorList(){
        StripModeColorInfo stripModeColorInfo=new StripModeColorInfo();
        stripModeColorInfo.setAction("get");
        stripModeColorInfo.setSceneType("color");
        stripModeColorInfo.setDeviceMac(DeviceController.INSTANCE.simplifyMac(curStripDevice.getDeviceMac(),true));
        // Action "get" with scene type "color" asks for the color list; an empty reply leaves the
        // current list, adapter and saved copy untouched.
        deviceViewModel.getStripColorInfo(stripModeColorInfo).observe(this,response -> {
            if (!response.isEmpty()) {
                colorListPairs.clear();
                colorListPairs.addAll(response);
                if (stripColorAdapter!=null){
                    stripColorAdapter.setColorData(colorListPairs);
                }
                LightStripTool.saveStripColorList(response);
            }
        });
    }

    private void getStripSceneList(){
        // The loading dialog opened here is dismissed in the observer whether or not the reply
        // holds scenes.
        TipUtil.INSTANCE.showLoadingDialog(this, false);
        StripModeColorInfo stripModeColorInfo=new StripModeColorInfo();
        stripModeColorInfo.setAction("get");
        stripModeColorInfo.setSceneType("scene");
        stripModeColorInfo.setDeviceMac(DeviceController.INSTANCE.simplifyMac(curStripDevice.getDeviceMac(),true));
        deviceViewModel.getStripColorInfo(stripModeColorInfo).observe(this,response -> {
            if (response != null&&response.size()>0) {
                curSceneListPairs.clear();
                curSceneListPairs.addAll(response);
                if (lightSceneAdapter!=null){
                    lightSceneAdapter.setData(response, null);
                }
                LightStripTool.saveStripSceneList(response);
                // Once scenes are known, the current selection is matched against them to recover
                // its name for the label.
                setCurSelectScene(curSelectColor);
                if (!TextUtils.isEmpty(curSelectColor.getName())){
                    binding.tvSceneName.setText(curSelectColor.getName());
                }
            }
            dismissLoadingWindow();
        });

    }

    /**
     * A scene matches when its color array (compared by LightStripTool.intDataSame), mode and rate
     * all equal those of colorBean; the first match copies only its name onto curSelectColor, not
     * onto colorBean, and with no match the name stays as it was.
     */
    public void setCurSelectScene(SceneColorLump colorBean) {
        if (colorBean == null) {
            return;
        }
        for (SceneColorLump sceneColorLump : curSceneListPairs) {
            boolean colorSame = LightStripTool.intDataSame(sceneColorLump.getColor(), colorBean.getColor());
            boolean modeSame = sceneColorLump.getMode()==colorBean.getMode();
            boolean rateSame = sceneColorLump.getRate()==colorBean.getRate();
            if (colorSame&&modeSame&&rateSame){
                curSelectColor.setName(sceneColorLump.getName());
                return;
            }
        }
    }

    /**
     * sceneType 0 marks a plain color and 1 a scene; the save button turns this into type byte 2
     * or 3. Call it after curSelectColor has been replaced, because it edits the current object.
     */
    private void setColorOrScene(boolean isColor){
        if (isColor){
            binding.ivColorChoose.setImageResource(R.mipmap.light_strip_music_check);
            binding.ivSceneChoose.setImageResource(R.mipmap.green_unselect_icon);
            curSelectColor.setSceneType(0);
        }else {
            binding.ivColorChoose.setImageResource(R.mipmap.green_unselect_icon);
            binding.ivSceneChoose.setImageResource(R.mipmap.light_strip_music_check);
            curSelectColor.setSceneType(1);
        }
    }

    private PopupWindow curAddColorPopuwindow;
    private PopupWindow curAddScenePopuwindow;
    private SceneColorLump pickedScene;

    /**
     * Needs the window created by initPopupColor in setup. Dims the activity to 0.8 alpha while
     * open, and the dismiss listener restores 1. Reopening highlights the color last tapped in the
     * popup, which after a Cancel can differ from the confirmed one.
     */
    private void openAddColorPopupWindow(View parent) {
        if (curAddColorPopuwindow!=null&&curAddColorPopuwindow.isShowing()){
            return;
        }
        curAddColorPopuwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 0.8f;
        getWindow().setAttributes(wl);
        stripColorAdapter.setCurSelectColor(curPopupColor.getColor());
    }

    /**
     * Holds the color tapped in the popup and its type until OK copies it into curSelectColor;
     * Cancel leaves it unchanged.
     */
    StripColorData curPopupColor=new StripColorData();
    private void initPopupColor() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_add_scene_color, null);
        TextView sceneTitle = popupView.findViewById(R.id.tvSceneTitle);
        sceneTitle.setText(DeviceApp.instance.getString(R.string.strip_mode_color));
        TextView tvAddColorCancle = popupView.findViewById(R.id.tvAddColorCancle);
        tvAddColorCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curAddColorPopuwindow != null) {
                    curAddColorPopuwindow.dismiss();
                }
            }
        });
        TextView tvAddColorOk = popupView.findViewById(R.id.tvAddColorOk);
        tvAddColorOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches replace curSelectColor with a new single-color lump that keeps
                // only the old brightness, so a previous name, mode and rate are dropped; types 1
                // and 2 also clear the list highlight with setCurSelectColor(0). Any other type
                // does nothing and the popup stays open.
                if (curPopupColor.getColorType()==0){
                    int[] ints = {curPopupColor.getColor()};
                    SceneColorLump plainColor = new SceneColorLump();
                    plainColor.setLightLevel(curSelectColor.getLightLevel());
                    plainColor.setColor(ints);
                    curSelectColor = plainColor;
                    binding.cvScheduleColor.setColor(curPopupColor.getColor()-0x1000000);
                    curAddColorPopuwindow.dismiss();
                    setColorOrScene(true);
                }else  if ((curPopupColor.getColorType()==1)||(curPopupColor.getColorType()==2)){
                    int[] ints = {curPopupColor.getColor()};
                    SceneColorLump plainColor = new SceneColorLump();
                    plainColor.setLightLevel(curSelectColor.getLightLevel());
                    plainColor.setColor(ints);
                    curSelectColor = plainColor;
                    binding.cvScheduleColor.setColor(curPopupColor.getColor()-0x1000000);
                    curAddColorPopuwindow.dismiss();
                    setColorOrScene(true);
                    stripColorAdapter.setCurSelectColor(0);
                }


            }
        });
        RecyclerView rvColorScene = popupView.findViewById(R.id.rvColorSceneList);
        stripColorAdapter = new StripScheduleColorAdapter(this, new AllColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color, int position, int colorType) {
                // colorType 1/2 colors carry an alpha byte that is stripped here
                if (colorType==0){
                    curPopupColor.setColor(color);
                }else if ((colorType==1)){
                    // Subtracting 0xFF000000, the int -16777216, adds 0x1000000: opaque red
                    // 0xFFFF0000 becomes 0xFF0000.
                    curPopupColor.setColor(color-0xFF000000);
                }else if ((colorType==2)){
                    curPopupColor.setColor(color-0xFF000000);
                }
                curPopupColor.setColorType(colorType);
            }
        },0);
        rvColorScene.setLayoutManager(new LinearLayoutManager(this));
        rvColorScene.setAdapter(stripColorAdapter);
        // colorListPairs is still empty here since setup runs before the first fetch;
        // getStripColorList pushes the reply later.
        stripColorAdapter.setColorData(colorListPairs);
        SceneColorLump lightLikeColor = LightStripTool.getLightLikeColor();
        stripColorAdapter.setLikeColorData(lightLikeColor);

        // Turning off change animations makes highlight updates redraw without a crossfade; the
        // cast assumes the default animator, which is a SimpleItemAnimator.
        SimpleItemAnimator itemAnimator= (SimpleItemAnimator) rvColorScene.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // With no color on the selection yet, it falls back to the same 0xff0000 that initData
        // assigns, as a plain color of type 0.
        if(curSelectColor.getColor() != null) {
            stripColorAdapter.setCurSelectColor(curSelectColor.getColor()[0]);
            curPopupColor.setColor(curSelectColor.getColor()[0]);
            curPopupColor.setColorType(0);
        } else {
            stripColorAdapter.setCurSelectColor(0xff0000);
            curPopupColor.setColor(0xff0000);
            curPopupColor.setColorType(0);
        }

        this.curAddColorPopuwindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // or the back key dismiss the popup, which also fires the alpha reset below.
        this.curAddColorPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        this.curAddColorPopuwindow.setFocusable(true);
        this.curAddColorPopuwindow.setOutsideTouchable(true);
        this.curAddColorPopuwindow.setAnimationStyle(R.style.PopupWindow);
        this.curAddColorPopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 1f;
                getWindow().setAttributes(wl);
            }
        });
    }

    private void openAddScenePopupWindow(View parent) {
        // Same guard and dimming as the color popup, without re-syncing a highlight.
        if (this.curAddScenePopuwindow!=null&&this.curAddScenePopuwindow.isShowing()){
            return;
        }
        this.curAddScenePopuwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 0.8f;
        getWindow().setAttributes(wl);
    }

    private void initPopupScene() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_add_scene_color, null);
        TextView sceneTitle = popupView.findViewById(R.id.tvSceneTitle);
        sceneTitle.setText(DeviceApp.instance.getString(R.string.strip_mode_scene));
        TextView tvAddColorCancle = popupView.findViewById(R.id.tvAddColorCancle);
        tvAddColorCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curAddScenePopuwindow != null) {
                    curAddScenePopuwindow.dismiss();
                }
            }
        });
        TextView tvAddColorOk = popupView.findViewById(R.id.tvAddColorOk);
        tvAddColorOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped lump applies only here, as a copy, so Cancel keeps the old choice and
                // later edits leave the scene list untouched.
                if (pickedScene != null) curSelectColor = (SceneColorLump) pickedScene.clone();
                binding.tvSceneName.setText(curSelectColor.getName());
                curAddScenePopuwindow.dismiss();
                // Runs after the clone has replaced curSelectColor, so sceneType 1 lands on the
                // new selection; calling it earlier would mark the object about to be discarded.
                setColorOrScene(false);
            }
        });
        // OK starts disabled and greyed and is enabled by the first tap in the grid, so it cannot
        // confirm before a scene is picked.
        tvAddColorOk.setEnabled(false);
        tvAddColorOk.setTextColor(DeviceApp.instance.getResources().getColor(R.color.background));
        RecyclerView rvColorScene = popupView.findViewById(R.id.rvColorSceneList);
        rvColorScene.setLayoutManager(new MyGridLayoutManager(this, 4));
        lightSceneAdapter = new LightDynamicAdapter(this, false, new LightDynamicAdapter.StripDynamicCallback() {
            @Override
            public void clickColorLump(SceneColorLump colorLump) {
                tvAddColorOk.setEnabled(true);
                tvAddColorOk.setTextColor(DeviceApp.instance.getResources().getColor(R.color.cc4));
                // Held until OK, which replaces the whole selection, including its brightness,
                // mode and rate.
                pickedScene = colorLump;
            }
        });
        rvColorScene.setAdapter(lightSceneAdapter);
        // Bound to the still-empty scene list; getStripSceneList later calls setData with the
        // reply.
        lightSceneAdapter.setData(curSceneListPairs, null);

        this.curAddScenePopuwindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.curAddScenePopuwindow.setBackgroundDrawable(new BitmapDrawable());
        this.curAddScenePopuwindow.setFocusable(true);
        this.curAddScenePopuwindow.setOutsideTouchable(true);

        this.curAddScenePopuwindow.setAnimationStyle(R.style.PopupWindow);
        this.curAddScenePopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 1f;
                getWindow().setAttributes(wl);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 with RESULT_OK is handled; the "STRIP_SCHEDULE_GET_COLOR" extra is
        // read as a SceneColorLump, and one without a color array is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
                SceneColorLump colorDatas= data.getParcelableExtra("STRIP_SCHEDULE_GET_COLOR");
                if (colorDatas!=null){
                    if (colorDatas.getColor()!=null){
                        // The returned lump becomes the selection but takes the current
                        // brightness; without a name it shows the swatch, with alpha added as in
                        // initData, and with a name it hides the swatch and shows the name.
                        int curLightLevel=curSelectColor.getLightLevel();
                        curSelectColor=colorDatas;
                        colorDatas.setLightLevel(curLightLevel);
                        if (TextUtils.isEmpty(colorDatas.getName())){
                            binding.cvScheduleColor.setColor(colorDatas.getColor()[0]-0x1000000);
                            binding.cvScheduleColor.setVisibility(View.VISIBLE);
                        }else {
                            binding.cvScheduleColor.setVisibility(View.GONE);
                            binding.tvSceneName.setText(colorDatas.getName());
                        }

                    }
                }
            }
    }
}
