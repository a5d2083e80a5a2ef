/*
 * Edits one timer schedule for a light strip, loading the device by the MAC passed in the intent
 * and offering hour, minute and AM/PM pickers, on/off buttons, repeat-day toggles, a fade-rate
 * chooser and, for "on", either a short action or a custom color or preset scene. setup first
 * builds the two pop-ups and the views; initData then reads an existing schedule and its actions
 * from the intent, or falls back to the current time and red. Local time and a semicolon-separated
 * parameter string are converted both ways: initData and toLocalTime decode them, and
 * saveScheduleData and getParameter encode them. Saving sends an update request when a schedule
 * was passed in and a create request otherwise. On success it returns the schedule and its actions
 * to the caller and finishes.
 */
package com.valvodor.device.impl.striplight.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.valvodor.milebex.R;

import com.valvodor.common.manager.ActivityListManager;
import com.valvodor.common.ui.BaseActivity;
import com.valvodor.common.util.DateUtils;
import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.wheeldialog.ColumnWheelDialog;
import com.valvodor.common.widget.wheeldialog.WheelItem;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.databinding.ActivityStripScheduleDetailBinding;
import com.valvodor.device.impl.bulb.bean.BulbAction;
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils;
import com.valvodor.device.impl.common.vm.DeviceViewModel;
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.impl.striplight.adapter.LightDynamicAdapter;
import com.valvodor.device.impl.striplight.adapter.StripScheduleColorAdapter;
import com.valvodor.device.impl.striplight.bean.ActionValue;
import com.valvodor.device.impl.striplight.bean.Actions;
import com.valvodor.device.impl.striplight.bean.CreateScheduleDetail;
import com.valvodor.device.impl.striplight.bean.StripScheduleBean;
import com.valvodor.device.impl.striplight.bean.UpdateScheduleDetail;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripColorData;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.view.StripBrightnessViewUtil;
import com.valvodor.device.repo.DeviceRepo;
import com.valvodor.device.scene.utlis.SceneDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class StripScheduleDetailActivity extends BaseActivity<ActivityStripScheduleDetailBinding> {
    private static final String TAG = "StripScheduleDetailActivity";
    /**
     * The schedule being edited; it stays null for a new one, which makes saveScheduleData create
     * instead of update.
     */
    private StripScheduleBean stripScheduleBean;
    private final int action = 1;

    private final boolean isChange = false;
    private final String deviceCmdToggle = "toggle";
    private final String deviceCmdBrightness = "setBrightness";
    private final String deviceCmdSetMode = "setMode";

    private final ArrayList<String> timelist = new ArrayList<>();
    /**
     * One flag per repeat-day toggle, indexed like allDayData. When a schedule is loaded this
     * becomes the same array as its repeatDay, so the toggles read in saveScheduleData are written
     * straight into that bean as well.
     */
    boolean[] repeatDays = new boolean[7];

    private final ToggleButton[] allDayData = new ToggleButton[7];
    private boolean switchStatus = true;
    /**
     * Joins the device name and the on/off text in the action name that saveScheduleData builds.
     */
    public static final String SPLITCHAR = "✚";
    /**
     * Seconds into the day: local time after toLocalTime, but UTC once saveScheduleData has
     * converted it.
     */
    private long timeStamp;
    /**
     * Starts as "default" and is replaced by the first action's parameter when an existing
     * schedule is loaded.
     */
    private String parameter = "default";
    /**
     * Hour and minute below are 24-hour local values, taken from the loaded schedule, the clock,
     * or the pickers at save time.
     */
    private int hour;
    private int minute;

    private final int index = 0;
    /**
     * Taken from the second field of a loaded parameter or from the fade-rate dialog, and written
     * back as the second field on save.
     */
    private int scheduleFadeTime = 0;

    /**
     * The color or scene that a custom "on" action applies. Colors in it are kept as 0x00RRGGBB
     * without alpha, and every display call adds 0xFF000000 back.
     */
    private SceneColorLump curSelectColor = new SceneColorLump();
    /**
     * Preset scenes shown in the scene pop-up and searched by setCurSelectScene to name a loaded
     * color set.
     */
    private List<SceneColorLump> curSceneListPairs = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * True when "on" should apply curSelectColor; false makes getParameter emit only the short
     * "on;fade;0" form.
     */
    private boolean isCustomAction = false;
    /**
     * Color rows handed to the color pop-up adapter.
     */
    private List<SceneColorLump> colorListPairs = new ArrayList<>();
    public static boolean isAdd = false;
    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> wheelDialog;

    private int position;
    private PhysicalDevice curSenesorDevice;
    /**
     * Both adapters are created by the pop-up builders in setup and are then used by initData to
     * preselect the loaded state.
     */
    StripScheduleColorAdapter stripColorAdapter;
    LightDynamicAdapter lightSceneAdapter;

    /**
     * Each pop-up is built once in setup and reused on every open.
     */
    private PopupWindow curAddColorPopuwindow;
    private PopupWindow curAddScenePopuwindow;

    /**
     * Sends the update and create requests; saveScheduleData observes their results.
     */
    private DeviceViewModel deviceViewModel = new DeviceViewModel();
    /**
     * Read in setup; it picks the 0–23 or 1–12 hour range and whether the AM/PM wheel is shown.
     */
    private boolean is24Time = true;


    @Override
    public void setup() {
        is24Time = DateUtils.INSTANCE.getTime_12_24(this);
        // curSenesorDevice supplies the name, MAC and type for every request built on save.
        String deviceMac = getIntent().getStringExtra("deviceMac");
        curSenesorDevice = DeviceRepo.INSTANCE.loadOnePhysicalDevice(deviceMac);

        curSceneListPairs = LightStripTool.getStripSceneList();
        colorListPairs = LightStripTool.getStripColorList();

        // Order matters here. The two pop-ups create stripColorAdapter and lightSceneAdapter, and
        // initView fills allDayData; initData uses all of these. initRadioGroup must come after
        // initData so it sees the repeat days from the intent. initPopupColor runs before the
        // intent data is applied, so initData preselects the parsed color in the pop-up again.
        initPopupColor();
        initPopupScene();
        initView();
        initData();
        initListener();
        initRadioGroup();
        ActivityListManager.INSTANCE.addDestoryActivity(StripScheduleDetailActivity.this, TAG);
    }

    /**
     * Configures the pickers, then fills all edit state from the intent or from defaults, and
     * finally pushes that state into the day toggles, brightness label, custom rows and pop-up
     * selections. It needs initView and both pop-up adapters to exist already.
     */
    private void initData() {
        ((ActivityStripScheduleDetailBinding) binding).pickerHour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 5 shows as "05".
                return String.format(Locale.getDefault(), "%02d", value);
            }
        });

        ((ActivityStripScheduleDetailBinding)binding).pickerMinutes.setMaxValue(59);
        ((ActivityStripScheduleDetailBinding)binding).pickerMinutes.setMinValue(0);

        ((ActivityStripScheduleDetailBinding)binding).pickerMinutes.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        });

        ((ActivityStripScheduleDetailBinding)binding).pickerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ((ActivityStripScheduleDetailBinding)binding).pickerMinutes.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // In 12-hour mode the wheel shows 1–12 and AM/PM comes from pickerTimeMode.
        if (is24Time) {
            ((ActivityStripScheduleDetailBinding)binding).pickerHour.setMinValue(0);
            ((ActivityStripScheduleDetailBinding)binding).pickerHour.setMaxValue(23);
        }else{
            ((ActivityStripScheduleDetailBinding)binding).pickerHour.setMinValue(1);
            ((ActivityStripScheduleDetailBinding)binding).pickerHour.setMaxValue(12);
        }

        List<WheelItem> datasList = new ArrayList<>();
        // Index 0 is AM and index 1 is PM; both initData and saveScheduleData rely on this order.
        datasList.add(new WheelItem(getString(com.tuya.ota.R.string.timer_am)));
        datasList.add(new WheelItem(getString(com.tuya.ota.R.string.timer_pm)));
        WheelItem[] datasItems = new WheelItem[datasList.size()];
        datasList.toArray(datasItems);
        ((ActivityStripScheduleDetailBinding)binding).pickerTimeMode.setItems(datasItems);

        if (is24Time) {
            ((ActivityStripScheduleDetailBinding)binding).pickerTimeMode.setVisibility(View.GONE);
        }else{
            ((ActivityStripScheduleDetailBinding)binding).pickerTimeMode.setVisibility(View.VISIBLE);

        }


        // Type 0 marks a plain color; a loaded parameter may switch it to 1, a scene.
        curSelectColor.setSceneType(0);

        Intent intent = getIntent();
        // An existing schedule is loaded only when both the bean and its separate actions list are
        // present.
        StripScheduleBean bean = intent.getParcelableExtra("stripSchedule");
        ArrayList<BulbAction> actions = intent.getParcelableArrayListExtra("actions");

        if (bean != null && actions != null) {
            stripScheduleBean = bean;
            this.repeatDays = bean.repeatDay;
            // The actions travel in their own extra and are attached here, so the parameter of
            // action 0 can be read below and rewritten on save.
            stripScheduleBean.actions = actions;

            // toLocalTime sets hour and minute, which then drive the pickers.
            toLocalTime();
            if (is24Time) {
                ((ActivityStripScheduleDetailBinding)binding).pickerHour.setValue(hour);
            }else{
                ((ActivityStripScheduleDetailBinding)binding).pickerHour.setValue(ScheduleUtils.INSTANCE.mode24To12Hour(hour));
                // Hours 12 to 23 select PM (index 1); hours 0 to 11 select AM.
                if (hour >= 12) {
                    ((ActivityStripScheduleDetailBinding)binding).pickerTimeMode.setSelectedIndex(1);
                }else{
                    ((ActivityStripScheduleDetailBinding)binding).pickerTimeMode.setSelectedIndex(0);
                }
            }

            ((ActivityStripScheduleDetailBinding)binding).pickerMinutes.setValue(minute);

            // Decodes the format that getParameter writes. A custom action is
            // "on;fade;type;255;mode;lightLevel;rate;count" followed by count "r:g:b" entries; the
            // other forms are "on;fade;0" and "off;fade". For example,
            // "on;15;2;255;0;80;5;1;255:0:0" gives on, fade 15, plain color, mode 0, brightness
            // 80, rate 5 and one red color.
            parameter = stripScheduleBean.actions.get(0).getValue().parameter;
            String[] temps = parameter.split(";");
            // A parameter without a semicolon leaves switchStatus as toLocalTime set it and the
            // fade time at 0.
            if(temps.length > 1) {
                // More than three fields means the long custom form; "on;15;0" and "off;15" take
                // the short branch instead.
                if(temps.length>3) {
                    switchStatus = temps[0].equals("on");

                    scheduleFadeTime = Integer.parseInt(temps[1]);
                    // Type 2 is a plain color and type 3 a scene. setColorOrScene also sets the
                    // icons and chooses between the swatch and the scene name. Field 3 is skipped.
                    int type = Integer.parseInt(temps[2]);

                    if (type == 2) {
                        curSelectColor.setSceneType(0);
                        setColorOrScene(true);
                    } else if (type == 3) {
                        curSelectColor.setSceneType(1);
                        setColorOrScene(false);
                    }
                    int mode = Integer.parseInt(temps[4]);
                    curSelectColor.setMode(mode);

                    int lightLevel = Integer.parseInt(temps[5]);
                    curSelectColor.setLightLevel(lightLevel);

                    int rate = Integer.parseInt(temps[6]);
                    curSelectColor.setRate(rate);

                    // A count of 0 leaves the colors of curSelectColor untouched.
                    int count = Integer.parseInt(temps[7]);

                    if (count > 0) {
                        int[] str_color = new int[count];
                        for (int i = 0; i < count; i++) {
                            // Color triples begin at field 8, so color i is temps[i + 8].
                            String rgb = temps[i + 8];
                            String[] strings = rgb.split(":");
                            int r = Integer.parseInt(strings[0]);
                            int g = Integer.parseInt(strings[1]);
                            int b = Integer.parseInt(strings[2]);
                            // Color.rgb yields an opaque 0xFFRRGGBB, and subtracting 0xFF000000
                            // stores 0x00RRGGBB; for example, 255:128:0 becomes 0x00FF8000.
                            str_color[i] = Color.rgb(r, g, b) - 0xFF000000;
                        }
                        curSelectColor.setColor(str_color);
                        // If the mode, rate and colors equal those of a preset scene,
                        // curSelectColor takes that preset's name.
                        setCurSelectScene(curSelectColor);

                        // Without a matching name, the first color is shown on the swatch with its
                        // alpha restored.
                        if (TextUtils.isEmpty(curSelectColor.getName())) {
                            ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setColor(str_color[0] + 0xFF000000);
                        }
                    }

                    int[] colors = curSelectColor.getColor();
                    // Any decoded color makes the screen open in custom mode; otherwise the
                    // rlPreviousOnState option is marked.
                    if (colors == null || colors.length <=0) {
                        isCustomAction = false;

                    }else{
                        isCustomAction = true;
                    }

                }else {
                    switchStatus = temps[0].equals("on");
                    scheduleFadeTime = Integer.parseInt(temps[1]);
                }
            }

            // Here 0 and 1 are child positions, not view ids; setSwitchSelector handles both.
            if(switchStatus) {
                setSwitchSelector(0);
            } else {
                setSwitchSelector(1);
            }
        } else {
            // For a new schedule the default custom color is red, stored without alpha.
            int[] str_color = new int[1];
            str_color[0] = 0xFF0000;
            curSelectColor.setColor(str_color);

            // Seconds since the epoch plus the zone offset, taken modulo a day, give local seconds
            // since midnight. For example, 52245 gives hour 14 (50400 seconds) and minute (52245 -
            // 50400) / 60 = 30.
            long timeSecond1 = System.currentTimeMillis() / 1000 + SceneDataUtils.INSTANCE.getTimeZoneOffSecond();
            long timeStamp = (timeSecond1 + 24*3600) %(24*3600);
            hour = (int) (timeStamp / 3600);
            minute = (int) ((timeStamp - (hour * 3600)) / 60);

            if (is24Time) {
                ((ActivityStripScheduleDetailBinding)binding).pickerHour.setValue(hour);
            }else{
                ((ActivityStripScheduleDetailBinding)binding).pickerHour.setValue(ScheduleUtils.INSTANCE.mode24To12Hour(hour));
                if (hour >= 12) {
                    ((ActivityStripScheduleDetailBinding)binding).pickerTimeMode.setSelectedIndex(1);
                }else{
                    ((ActivityStripScheduleDetailBinding)binding).pickerTimeMode.setSelectedIndex(0);
                }
            }
            ((ActivityStripScheduleDetailBinding)binding).pickerMinutes.setValue(minute);
        }

        ((ActivityStripScheduleDetailBinding)binding).tvStripFadeRate.setmRightTextView(LightStripTool.getStripRateShow(scheduleFadeTime));

        // Labels are rotated by one through (i + 6) % 7: toggle 0 shows the last entry of
        // repeatType and toggle 1 shows the first.
        String[] repeatTypes = getResources().getStringArray(R.array.repeatType);
        for (int i = 0; i < allDayData.length; i++) {
            int index = (i + 6) % 7;
            allDayData[i].setTextOn(repeatTypes[index]);
            allDayData[i].setTextOff(repeatTypes[index]);
            allDayData[i].setChecked(repeatDays[i]);
            // The listener is added after setChecked, so filling in the initial state does not
            // call onDayChoose.
            allDayData[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isTure) {
                    onDayChoose();
                }
            });
        }

        ((ActivityStripScheduleDetailBinding)binding).tvLightShow.setText(curSelectColor.getLightLevel() + "%");

        // Shows or hides the custom rows to match the isCustomAction value decided above.
        setCustomStyle();

        // The color section is visible only while the action turns the strip on.
        if(switchStatus) {
            ((ActivityStripScheduleDetailBinding)binding).llScheduleColor.setVisibility(View.VISIBLE);
        } else {
            ((ActivityStripScheduleDetailBinding)binding).llScheduleColor.setVisibility(View.GONE);
        }

        // Syncs the swatch or scene name and the pop-up selections with the state just loaded,
        // because the pop-ups were built before it.
        if (TextUtils.isEmpty(curSelectColor.getName())) {
            if (curSelectColor.getColor() != null) {
                ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setColor(curSelectColor.getColor()[0] + 0xFF000000);
                stripColorAdapter.setCurSelectColor(curSelectColor.getColor()[0]);
                curPopupColor.setColor(curSelectColor.getColor()[0]);
                curPopupColor.setColorType(0);
            }
        } else {
            ((ActivityStripScheduleDetailBinding)binding).tvSceneName.setText(curSelectColor.getName());
            lightSceneAdapter.setCurSelectLump(curSelectColor);
        }
    }

    /**
     * Copies repeat days and time from stripScheduleBean and turns its UTC seconds-of-day into
     * local hour and minute. switchStatus becomes true only for an empty parameter, and initData
     * overwrites it when the parameter has two or more fields.
     */
    private void toLocalTime() {
        if (stripScheduleBean != null) {

            repeatDays = stripScheduleBean.repeatDay;
            switchStatus = stripScheduleBean.actions.get(0).getValue().parameter.equals("");

            // Adding 86400 before the modulo keeps the result in 0..86399 when the offset is
            // negative. For example, utcTime 3600 with offset -18000 gives (-14400 + 86400) %
            // 86400 = 72000, which is 20:00, and with offset 28800 it gives 32400, which is 09:00.
            long timeSecond = stripScheduleBean.utcTime + WoUtils.getTimeZoneOffSecond();
            timeStamp = (timeSecond + 86400) %86400;
            // The cast binds to timeStamp before the division; since the value is whole seconds
            // within a day, the result is the same.
            hour = (int) timeStamp / 3600;
            minute = (int) (timeStamp - (hour * 3600)) / 60;
        }
    }

    /**
     * Collects the seven day toggles into allDayData in id order day0 to day6, which initData,
     * saveScheduleData and initRadioGroup all index into.
     */
    private void initView() {
        ((ActivityStripScheduleDetailBinding)binding).pickerHour.clearFocus();
        ((ActivityStripScheduleDetailBinding)binding).pickerMinutes.clearFocus();

        ToggleButton day0 = findViewById(R.id.day0);
        ToggleButton day1 = findViewById(R.id.day1);
        ToggleButton day2 = findViewById(R.id.day2);
        ToggleButton day3 = findViewById(R.id.day3);
        ToggleButton day4 = findViewById(R.id.day4);
        ToggleButton day5 = findViewById(R.id.day5);
        ToggleButton day6 = findViewById(R.id.day6);
        allDayData[0] = day0;
        allDayData[1] = day1;
        allDayData[2] = day2;
        allDayData[3] = day3;
        allDayData[4] = day4;
        allDayData[5] = day5;
        allDayData[6] = day6;
    }

    /**
     * Wires the on/off group, fade rate, save, back, the two action-type rows, and the color,
     * scene and brightness rows.
     */
    private void initListener() {
        ((ActivityStripScheduleDetailBinding)binding).rgStripScheduleOnOff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The group passes a view id here; setSwitchSelector treats values above 10 as
                // ids.
                setSwitchSelector(checkedId);

                if (switchStatus) {
                    ((ActivityStripScheduleDetailBinding)binding).llScheduleColor.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityStripScheduleDetailBinding)binding).llScheduleColor.setVisibility(View.GONE);
                }
            }
        });

        ((ActivityStripScheduleDetailBinding)binding).tvStripFadeRate.setOnSettingItemListener(view -> showPopFadeRate());

        ((ActivityStripScheduleDetailBinding)binding).stripSaveSchedule.setOnClickListener(view -> saveScheduleData());

        ((ActivityStripScheduleDetailBinding)binding).ivStripMenuBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((ActivityStripScheduleDetailBinding)binding).rlPreviousOnState.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With this option chosen, getParameter emits only "on;fade;0".
                isCustomAction = false;
                setCustomStyle();
            }
        });

        ((ActivityStripScheduleDetailBinding)binding).rlCustomChoose.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCustomAction = true;
                setCustomStyle();
            }
        });

        ((ActivityStripScheduleDetailBinding)binding).rlColorChoose.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddColorPopupWindow(v);
            }
        });

        ((ActivityStripScheduleDetailBinding)binding).rlSceneChoose.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddScenePopupWindow(v);
            }
        });

        ((ActivityStripScheduleDetailBinding)binding).rlLightChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new brightness picker is created on each tap and seeded with the current
                // level; its callback stores the chosen level in curSelectColor and in the label.
                StripBrightnessViewUtil util = new StripBrightnessViewUtil(StripScheduleDetailActivity.this);
                util.setBrightValue(curSelectColor.getLightLevel());
                util.openSelectColorView(view);
                util.setSelectColorCallBack(new StripBrightnessViewUtil.SelectColorCallBack() {
                    @Override
                    public void onSelect(int lightLevel) {
                        curSelectColor.setLightLevel(lightLevel);
                        ((ActivityStripScheduleDetailBinding)binding).tvLightShow.setText(lightLevel + "%");

                    }
                });
            }
        });
    }

    /**
     * Styles the on/off pair: the chosen button gets the white circle and color c1, and the other
     * gets a transparent background and color cc1. Child 0 means on, so switchStatus is true only
     * when child 0 is chosen. Values above 10 are matched against the buttons' ids and smaller
     * ones against their positions. Every button is left unchecked, so the choice shows only
     * through this styling.
     */
    private void setSwitchSelector(int checkedId) {
        for (int i = 0; i < 2; i++) {
            RadioButton rbBtn = (RadioButton) ((ActivityStripScheduleDetailBinding)binding).rgStripScheduleOnOff.getChildAt(i);
            if (checkedId > 10) {
                if(checkedId ==rbBtn.getId()){
                    rbBtn.setChecked(false);
                    rbBtn.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));
                    rbBtn.setTextColor(getResources().getColor(R.color.c1));
                    switchStatus = i == 0;
                } else {
                    rbBtn.setChecked(false);
                    rbBtn.setBackground(getResources().getDrawable(R.color.colorTransparent));
                    rbBtn.setTextColor(getResources().getColor(R.color.cc1));
                }
            }else {
                if (i == checkedId) {
                    rbBtn.setChecked(false);
                    rbBtn.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));
                    rbBtn.setTextColor(getResources().getColor(R.color.c1));
                    switchStatus = i == 0;
                } else {
                    rbBtn.setChecked(false);
                    rbBtn.setBackground(getResources().getDrawable(R.color.colorTransparent));
                    rbBtn.setTextColor(getResources().getColor(R.color.cc1));
                }
            }
        }
    }

    /**
     * 显示弹窗
     */
    private void showPopFadeRate() {
        // Opens a one-column wheel of fade times. OK writes the chosen text to the fade row and
        // derives scheduleFadeTime from that text through LightStripTool.getFadeTime, so the label
        // and the value stay in step.
        wheelDialog = new ColumnWheelDialog<>(this);
        wheelDialog.setTextSize(80f);
        wheelDialog.setItemVerticalSpace(15);
        wheelDialog.show();
        wheelDialog.setTitle(getResources().getString(R.string.strip_light_action_fade_rate));
        wheelDialog.setContent(getResources().getString(R.string.strip_light_fade_rate_tip));
        wheelDialog.setCancelButton(getResources().getString(R.string.dialog_cancel), null);
        wheelDialog.setOKButton(getResources().getString(R.string.str_ok), new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, WheelItem w1, WheelItem w2, WheelItem w3, WheelItem w4, WheelItem w5) {
                //获取选中的值
                if (w1 != null) {
                    ((ActivityStripScheduleDetailBinding)binding).tvStripFadeRate.setmRightTextView(w1.getShowText() + "");
                    scheduleFadeTime = LightStripTool.getFadeTime(((ActivityStripScheduleDetailBinding)binding).tvStripFadeRate.getmRightTextView());
                }

                return false;
            }
        });

        // initTimeList refills timelist, so it must run before the lookup below that preselects
        // the current text; a text not in the list leaves the wheel's own default selection.
        wheelDialog.setItems(initTimeList(), null, null, null, null);

        try {
            String time = ((ActivityStripScheduleDetailBinding)binding).tvStripFadeRate.getmRightTextView();
            if (timelist.indexOf(time) >= 0) {
                wheelDialog.setSelected(timelist.indexOf(time), 0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds timelist with eleven choices, a localized zero entry followed by 5s up to 60min,
     * and returns them as wheel items in the same order, so a wheel index equals a timelist index.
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

        List<WheelItem> datasList=new ArrayList<>();
        for (String str:timelist) {
            datasList.add(new WheelItem(str));
        }
        WheelItem[] datasItems = new WheelItem[datasList.size()];
        datasList.toArray(datasItems);

        return datasItems;
    }

    /**
     * 保存定时：已有定时则更新，否则新建
     */
    private void saveScheduleData() {

        // Converts the 12-hour pickers to 0–23: 12 AM becomes 0, 12 PM stays 12, other PM hours
        // add 12 (3 PM gives 15), and other AM hours are kept.
        int saveHour = 0;
        if (is24Time) {
            saveHour = ((ActivityStripScheduleDetailBinding)binding).pickerHour.getValue();
        }else{
            if (((ActivityStripScheduleDetailBinding)binding).pickerTimeMode.getSelectedIndex() == 0) {
                if (((ActivityStripScheduleDetailBinding)binding).pickerHour.getValue() == 12) {
                    saveHour = 0;

                } else {
                    saveHour = ((ActivityStripScheduleDetailBinding)binding).pickerHour.getValue();
                }

            } else {
                if (((ActivityStripScheduleDetailBinding)binding).pickerHour.getValue() == 12) {
                    saveHour = 12;

                } else {
                    saveHour = ((ActivityStripScheduleDetailBinding)binding).pickerHour.getValue() + 12;

                }
            }
        }

        hour = saveHour;
        minute = ((ActivityStripScheduleDetailBinding)binding).pickerMinutes.getValue();

        // Local seconds since midnight; for example, 08:30 gives 30600.
        timeStamp = hour * 3600 + minute * 60;

        // Reads the toggles into repeatDays; for a loaded schedule this also changes the bean's
        // own array.
        for (int i = 0; i < allDayData.length; i++) {
            repeatDays[i] = allDayData[i].isChecked();
        }

        // Shifts local time to UTC and wraps it into one day. With offset 28800, 30600 becomes
        // 1800 (00:30 UTC); with offset -18000 it becomes 48600.
        timeStamp = (timeStamp - WoUtils.getTimeZoneOffSecond() + 86400) %86400;

        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(d);
        // A new id is generated on every save, but only the create branch uses it; updates keep
        // the stored timerID.
        String timerId = getAcionId();
        String actionText = curSenesorDevice.getDeviceName() + SPLITCHAR;
        String parameter;
        // Off sends "off;fade" whatever the custom state is, so color choices are not saved with
        // it.
        if (switchStatus) {
            parameter = getParameter();
            actionText += DeviceApp.instance.getString(R.string.text_turn_on);
        } else {
            parameter = "off;"+ scheduleFadeTime;
            actionText += DeviceApp.instance.getString(R.string.text_turn_off);
        }

        StripScheduleBean scheduleBean = new StripScheduleBean();

        // Update path: the local bean is changed first so the result intent carries the new
        // values, while the request itself is built from separate Actions and ActionValue objects.
        if (stripScheduleBean != null) {
            try {
                stripScheduleBean.actions.get(0).getValue().parameter = parameter;
                stripScheduleBean.actions.get(0).getValue().deviceCmd = deviceCmdSetMode;
                stripScheduleBean.repeatDay = repeatDays;
                stripScheduleBean.utcTime = timeStamp;

                List<Boolean> repeatDayList = new ArrayList<>();
                for (boolean repeatDay : repeatDays) {
                    repeatDayList.add(repeatDay);
                }
                UpdateScheduleDetail update = new UpdateScheduleDetail();
                update.setRepeatDay(repeatDayList);
                update.setUtcTime(timeStamp);
                update.setTimerID(stripScheduleBean.timerID);

                Actions actionL = new Actions();
                // The timer id doubles as the action id, as it does in the create path.
                actionL.setActionID(stripScheduleBean.timerID);
                actionL.setIndex(0);
                actionL.setName(actionText);
                actionL.setActionType("WoStripAction");
                ActionValue valueL = new ActionValue();
                valueL.setCmdType("command");
                valueL.setDeviceCmd(deviceCmdSetMode);
                valueL.setDeviceID(DeviceController.INSTANCE.simplifyMac(curSenesorDevice.getDeviceMac(),true));
                valueL.setDeviceType(curSenesorDevice.getDeviceType());
                valueL.setParameter(parameter);
                actionL.setValue(valueL);
                List<Actions> actionList = new ArrayList<>();
                actionList.add(actionL);
                update.setActions(actionList);

                // The loading dialog stays until the request reports back; on a false result it
                // closes and the screen stays open.
                TipUtil.INSTANCE.showLoadingDialog(this, false);
                deviceViewModel.updateLightSchedule(update).observe(this, result -> {
                    dismissLoadingWindow();
                    if (result) {
                        Intent data = new Intent();
                        data.putExtra("stripTimeData", stripScheduleBean);
                        data.putExtra("actions",stripScheduleBean.actions);
                        // Only this branch adds the "status" extra.
                        data.putExtra("status","update");
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Create path: builds a StripScheduleBean with a BulbAction to hand back to the
            // caller, and a CreateScheduleDetail with an Actions entry for the request. Both carry
            // the same timer id, time, days and parameter, and both start enabled with version 1.
            try {
                scheduleBean.deviceID = DeviceController.INSTANCE.simplifyMac(curSenesorDevice.getDeviceMac(),true);
                scheduleBean.timerID = timerId;
                scheduleBean.deviceType = curSenesorDevice.getDeviceType();
                scheduleBean.deviceName = curSenesorDevice.getDeviceName();
                scheduleBean.enable = true;
                scheduleBean.utcTime = timeStamp;
                scheduleBean.version = 1;
                scheduleBean.repeatDay = repeatDays;
                
                BulbAction actions = new BulbAction();
                BulbAction.ActionValue values = new BulbAction.ActionValue();
                actions.actionID = timerId;
                actions.index = 0;
                actions.name = actionText;
                actions.actionType = "WoStripAction";
                actions.setValue(values);
                actions.getValue().cmdType ="command";
                actions.getValue().deviceCmd = deviceCmdSetMode;
                actions.getValue().deviceID = DeviceController.INSTANCE.simplifyMac(curSenesorDevice.getDeviceMac(),true);
                actions.getValue().deviceType =curSenesorDevice.getDeviceType();
                actions.getValue().parameter = parameter;

                ArrayList<BulbAction> actionList = new ArrayList<>();
                actionList.add(actions);
                scheduleBean.actions = actionList;

                List<Boolean> repeatDayList = new ArrayList<>();
                for (boolean repeatDay : repeatDays) {
                    repeatDayList.add(repeatDay);
                }

                CreateScheduleDetail create = new CreateScheduleDetail();
                create.setDeviceID(DeviceController.INSTANCE.simplifyMac(curSenesorDevice.getDeviceMac(),true));
                create.setTimerID(timerId);
                create.setDeviceType(curSenesorDevice.getDeviceType());
                create.setDeviceName(curSenesorDevice.getDeviceName());
                create.setEnable(true);
                create.setUtcTime(timeStamp);
                create.setVersion(1);
                create.setRepeatDay(repeatDayList);

                Actions actionL = new Actions();
                actionL.setActionID(timerId);
                actionL.setIndex(0);
                actionL.setName(actionText);
                actionL.setActionType("WoStripAction");
                ActionValue valueL = new ActionValue();
                valueL.setCmdType("command");
                valueL.setDeviceCmd(deviceCmdSetMode);
                valueL.setDeviceID(DeviceController.INSTANCE.simplifyMac(curSenesorDevice.getDeviceMac(),true));
                valueL.setDeviceType(curSenesorDevice.getDeviceType());
                valueL.setParameter(parameter);
                actionL.setValue(valueL);
                List<Actions> actionList2 = new ArrayList<>();
                actionList2.add(actionL);
                create.setActions(actionList2);

                TipUtil.INSTANCE.showLoadingDialog(this, false);
                deviceViewModel.createDeviceSchedule(create).observe(this, result -> {
                    dismissLoadingWindow();
                    if (result) {

                        Intent data = new Intent();
                        data.putExtra("stripTimeData", scheduleBean);
                        // Returns the BulbAction list, not the Actions list sent in the request.
                        data.putExtra("actions",actionList);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes the "on" action. The custom form is "on;fade;type;255;mode;lightLevel;rate;count"
     * plus ";r:g:b" per color, with type 2 for a plain color (sceneType 0) and 3 otherwise. For
     * example, fade 5, color 0x00FF8000, mode 0, brightness 100 and rate 0 give
     * "on;5;2;255;0;100;0;1;255:128:0". The non-custom form is "on;fade;0".
     */
    private String getParameter() {
        String parameter;
        if (isCustomAction){
            int sceneType = 3;
            if (curSelectColor.getSceneType() == 0) {
                sceneType = 2;
            }
            int mode = curSelectColor.getMode();
            int lightLevel = curSelectColor.getLightLevel();
            int rate = curSelectColor.getRate();
            // A missing color array falls back to red before the count is taken.
            if (curSelectColor.getColor() == null) {
                int[] str_color = new int[1];
                str_color[0] = 0xFF0000;
                curSelectColor.setColor(str_color);
            }
            int count = curSelectColor.getColor().length;
            parameter = "on"+";"+ scheduleFadeTime + ";" + sceneType + ";" + 255 + ";" + mode + ";" +
                    lightLevel + ";" + rate + ";" + count;

            String str = "";
            // Color.red, green and blue read bits 16–23, 8–15 and 0–7, so the missing alpha byte
            // does not change the output.
            for (int i=0;i<count;i++){
                str = str + ";" + Color.red(curSelectColor.getColor()[i]) + ":" +
                        Color.green(curSelectColor.getColor()[i]) + ":" + Color.blue(curSelectColor.getColor()[i]);
            }

            parameter += str;
        } else {
            parameter ="on"+";"+ scheduleFadeTime + ";" + 0;
        }

        return parameter;
    }

    /**
     * Builds "T01-", the current time to the minute as yyyyMMddHHmm, a dash, and a random number
     * below 99999999 padded to eight digits; for example, 42137 becomes "00042137". Two ids made
     * in the same minute differ only in the random part.
     */
    public String getAcionId() {
        Random r = new Random();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        return "T01-" + sdf.format(new Date()) + '-' + String.format(Locale.US, "%08d", r.nextInt(99999999));
    }

    /**
     * Looks for the first preset whose colors, mode and rate equal those of scene and copies its
     * name onto curSelectColor, not onto the argument. If nothing matches, the name is left
     * unchanged; a null scene does nothing.
     */
    public void setCurSelectScene(SceneColorLump scene) {
        if (scene == null) return;
        for (SceneColorLump scene1 : curSceneListPairs) {
            boolean colorsame =LightStripTool.intDataSame(scene1.getColor(), scene.getColor());
            boolean modesame = scene1.getMode() == scene.getMode();
            boolean ratesame = scene1.getRate() == scene.getRate();
            if (colorsame && modesame && ratesame) {
                curSelectColor.setName(scene1.getName());
                break;
            }
        }
    }

    /**
     * Moves the check mark between the rlPreviousOnState option and the custom option, and shows
     * the color, brightness and scene rows and the custom title only in custom mode.
     */
    private void setCustomStyle() {
        if (isCustomAction) {
            ((ActivityStripScheduleDetailBinding)binding).ivPreviousChoose.setImageResource(R.mipmap.green_unselect_icon);
            ((ActivityStripScheduleDetailBinding)binding).ivCustomChoose.setImageResource(R.mipmap.light_strip_music_check);
            ((ActivityStripScheduleDetailBinding)binding).rlColorChoose.setVisibility(View.VISIBLE);
            ((ActivityStripScheduleDetailBinding)binding).rlLightChoose.setVisibility(View.VISIBLE);
            ((ActivityStripScheduleDetailBinding)binding).rlSceneChoose.setVisibility(View.VISIBLE);
            ((ActivityStripScheduleDetailBinding)binding).tvCustomModeTitle.setVisibility(View.VISIBLE);
        } else {
            ((ActivityStripScheduleDetailBinding)binding).ivPreviousChoose.setImageResource(R.mipmap.light_strip_music_check);
            ((ActivityStripScheduleDetailBinding)binding).ivCustomChoose.setImageResource(R.mipmap.green_unselect_icon);
            ((ActivityStripScheduleDetailBinding)binding).rlColorChoose.setVisibility(View.GONE);
            ((ActivityStripScheduleDetailBinding)binding).rlLightChoose.setVisibility(View.GONE);
            ((ActivityStripScheduleDetailBinding)binding).rlSceneChoose.setVisibility(View.GONE);
            ((ActivityStripScheduleDetailBinding)binding).tvCustomModeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Marks color or scene as chosen and sets sceneType on the current curSelectColor: 0 shows the
     * color swatch and 1 shows the scene name. Callers that replace curSelectColor call this
     * afterwards, so the new object gets the type that getParameter reads.
     */
    private void setColorOrScene(boolean isColor) {
        if (isColor) {
            ((ActivityStripScheduleDetailBinding)binding).ivColorChoose.setImageResource(R.mipmap.light_strip_music_check);
            ((ActivityStripScheduleDetailBinding)binding).ivSceneChoose.setImageResource(R.mipmap.green_unselect_icon);
            curSelectColor.setSceneType(0);
            ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setVisibility(View.VISIBLE);
            ((ActivityStripScheduleDetailBinding)binding).tvSceneName.setVisibility(View.GONE);

        } else {
            ((ActivityStripScheduleDetailBinding)binding).ivColorChoose.setImageResource(R.mipmap.green_unselect_icon);
            ((ActivityStripScheduleDetailBinding)binding).ivSceneChoose.setImageResource(R.mipmap.light_strip_music_check);
            curSelectColor.setSceneType(1);
            ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setVisibility(View.GONE);
            ((ActivityStripScheduleDetailBinding)binding).tvSceneName.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Last color touched in the color pop-up, stored without alpha, with colorType set to the
     * strip index it came from; OK copies it into curSelectColor.
     */
    StripColorData curPopupColor = new StripColorData();
    /**
     * Scene tapped in the scene pop-up, held until OK.
     */
    private SceneColorLump pickedScene;
    /**
     * Shows the color pop-up at the bottom of the root view and dims the activity to 0.8 alpha
     * until the dismiss listener restores it. It also reselects the last pop-up color in the
     * adapter. A call while the pop-up is already showing does nothing.
     */
    private void openAddColorPopupWindow(View view) {
        if (curAddColorPopuwindow != null && curAddColorPopuwindow.isShowing()) return;
        curAddColorPopuwindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);

        stripColorAdapter.setCurSelectColor(curPopupColor.getColor());
    }

    /**
     * Builds the color pop-up once, with Cancel, OK, and a list whose color changes are gathered
     * in curPopupColor.
     */
    private void initPopupColor() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_add_scene_color, null);
        TextView tvSceneTitle = view.findViewById(R.id.tvSceneTitle);

        TextView tvCancelAddFavs = view.findViewById(R.id.tvAddColorCancle);

        tvCancelAddFavs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (curAddColorPopuwindow != null) curAddColorPopuwindow.dismiss();
            }
        });

        TextView tvOKAddFavs = view.findViewById(R.id.tvAddColorOk);

        tvOKAddFavs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches replace curSelectColor with a new one-color lump that keeps only
                // the current brightness; mode, rate and name are not carried over. Only strip
                // types 1 and 2 also set the adapter selection to 0, and any other type leaves the
                // pop-up open.
                if (curPopupColor.getColorType() == 0) {
                    int[] str_color = new int[1];
                    str_color[0] = curPopupColor.getColor();
                    SceneColorLump plainColor = new SceneColorLump();
                    plainColor.setLightLevel(curSelectColor.getLightLevel());
                    plainColor.setColor(str_color);
                    curSelectColor = plainColor;

                    ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setColor(curPopupColor.getColor() + 0xFF000000);
                    curAddColorPopuwindow.dismiss();
                    setColorOrScene(true);
                } else if (curPopupColor.getColorType() == 1 || curPopupColor.getColorType() == 2) {
                    int[] str_color = new int[1];
                    str_color[0] = curPopupColor.getColor();
                    SceneColorLump plainColor = new SceneColorLump();
                    plainColor.setLightLevel(curSelectColor.getLightLevel());
                    plainColor.setColor(str_color);
                    curSelectColor = plainColor;

                    ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setColor(curPopupColor.getColor() + 0xFF000000);
                    curAddColorPopuwindow.dismiss();

                    setColorOrScene(true);
                    stripColorAdapter.setCurSelectColor(0);
                }
            }
        });

        RecyclerView rvColorList = view.findViewById(R.id.rvColorSceneList);
        stripColorAdapter = new StripScheduleColorAdapter(this, new AllColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color, int leftRight, int stripIndex) {
                // Colors from strip 0 are stored as given, while strips 1 and 2 have 0xFF000000
                // subtracted to match the alpha-free form used elsewhere; for example, 0xFF00FF00
                // becomes 0x0000FF00.
                if (stripIndex == 0) {
                    curPopupColor.setColor(color);
                } else if (stripIndex == 1 || stripIndex == 2) {
                    curPopupColor.setColor(color - 0xFF000000);
                }
                curPopupColor.setColorType(stripIndex);
            }
        }, 0);

        rvColorList.setLayoutManager(new LinearLayoutManager(this));
        rvColorList.setAdapter(stripColorAdapter);
        stripColorAdapter.setColorData(colorListPairs);

        // The like-color entry from LightStripTool is handed to the adapter as its own row data.
        SceneColorLump curScene = LightStripTool.getLightLikeColor();
        stripColorAdapter.setLikeColorData(curScene);


        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvColorList.getItemAnimator();
        // With change animations off, rows rebound when the selection moves are redrawn without a
        // cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);

        // Falls back to red when curSelectColor has no colors yet.
        if (curSelectColor.getColor() != null) {
            stripColorAdapter.setCurSelectColor(curSelectColor.getColor()[0]);
            curPopupColor.setColor(curSelectColor.getColor()[0]);
            curPopupColor.setColorType(0);
        } else {
            stripColorAdapter.setCurSelectColor(0xFF0000);
            curPopupColor.setColor(0xFF0000);
            curPopupColor.setColorType(0);
        }

        curAddColorPopuwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // close the pop-up, which runs the dismiss listener.
        curAddColorPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        curAddColorPopuwindow.setFocusable(true);
        curAddColorPopuwindow.setOutsideTouchable(true);
        curAddColorPopuwindow.setAnimationStyle(R.style.PopupWindow);

        curAddColorPopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Works like the color pop-up but is shown through the tapped view's window, and makes no
     * adapter reselection.
     */
    private void openAddScenePopupWindow(View view) {
        if (curAddScenePopuwindow != null && curAddScenePopuwindow.isShowing()) return;
        curAddScenePopuwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);

    }

    /**
     * Builds the scene pop-up on the same layout as the color one, retitled, with a four-column
     * grid of the preset scenes.
     */
    private void initPopupScene() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_add_scene_color, null);
        TextView tvSceneTitle = view.findViewById(R.id.tvSceneTitle);
        tvSceneTitle.setText(DeviceApp.instance.getString(R.string.strip_mode_scene));
        TextView tvCancelAddFavs = view.findViewById(R.id.tvAddColorCancle);

        tvCancelAddFavs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (curAddScenePopuwindow != null) curAddScenePopuwindow.dismiss();
            }
        });

        TextView tvOKAddFavs = view.findViewById(R.id.tvAddColorOk);
        tvOKAddFavs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped scene applies only here, as a copy, so Cancel keeps the old choice and
                // later edits leave the preset list untouched.
                if (pickedScene != null) curSelectColor = (SceneColorLump) pickedScene.clone();
                ((ActivityStripScheduleDetailBinding)binding).tvSceneName.setText(curSelectColor.getName());

                setColorOrScene(false);

                curAddScenePopuwindow.dismiss();
            }
        });

        // OK stays disabled and greyed until a scene is tapped. pickedScene is only ever set,
        // never reset, so later openings keep OK enabled.
        tvOKAddFavs.setEnabled(false);
        tvOKAddFavs.setTextColor(DeviceApp.instance.getResources().getColor(R.color.background));
        RecyclerView rvColorList = view.findViewById(R.id.rvColorSceneList);
        rvColorList.setLayoutManager(new MyGridLayoutManager(this, 4));
        lightSceneAdapter = new LightDynamicAdapter(this, false, new LightDynamicAdapter.StripDynamicCallback() {
            @Override
            public void clickColorLump(SceneColorLump scene) {
                tvOKAddFavs.setEnabled(true);
                tvOKAddFavs.setTextColor(DeviceApp.instance.getResources().getColor(R.color.cc4));

                // Held until OK.
                pickedScene = scene;
            }
        });
        rvColorList.setAdapter(lightSceneAdapter);
        lightSceneAdapter.setData(curSceneListPairs,null);

        curAddScenePopuwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        curAddScenePopuwindow.setBackgroundDrawable(new BitmapDrawable());
        curAddScenePopuwindow.setFocusable(true);
        curAddScenePopuwindow.setOutsideTouchable(true);
        curAddScenePopuwindow.setAnimationStyle(R.style.PopupWindow);

        curAddScenePopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Switches between only-once and repeat. Only-once hides the day row and unchecks every day;
     * repeat shows the row and, if no day is checked, checks all seven, so repeat never starts
     * with an empty set. The listener is registered before the initial check below, so that check
     * sets the layout.
     */
    private void initRadioGroup() {
        binding.scheduleType.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.onlyOnce) {
                binding.repeatLayout.getRoot().setVisibility(View.GONE);
                for (ToggleButton t : allDayData) {
                    t.setChecked(false);
                }
            } else {
                binding.repeatLayout.getRoot().setVisibility(View.VISIBLE);
                boolean canSelect = false;
                for (ToggleButton t : allDayData) {
                    if (t.isChecked()) {
                        canSelect = true;
                        break;
                    }
                }
                if (!canSelect) {
                    for (ToggleButton t : allDayData) {
                        t.setChecked(true);
                    }
                }
            }
        });

        // Any true flag in the loaded days selects repeat; a new schedule starts with all seven
        // false, so it opens as only-once.
        boolean repeat = false;
        for (int i =0; i <repeatDays.length;i++) {
            if (repeatDays[i]) {
                repeat = true;
                break;
            }
        }
        if (repeat) {
            binding.scheduleType.check(R.id.repeat);
        }else{
            binding.scheduleType.check(R.id.onlyOnce);
        }
    }


    /**
     * Unchecking the last day falls back to only-once; because only-once unchecks every toggle,
     * each of those changes calls back here too.
     */
    private void onDayChoose() {
        if (!getRepeatDays().contains(true)) {
            binding.scheduleType.check(R.id.onlyOnce);
        }
    }

    /**
     * Reads the toggles through the binding, day1 to day6 and then day0; the list is used only for
     * contains(true), so the order does not affect the result.
     */
    private List<Boolean> getRepeatDays() {
        List<Boolean> repeats = new ArrayList<>();
        repeats.add(binding.repeatLayout.day1.isChecked());
        repeats.add(binding.repeatLayout.day2.isChecked());
        repeats.add(binding.repeatLayout.day3.isChecked());
        repeats.add(binding.repeatLayout.day4.isChecked());
        repeats.add(binding.repeatLayout.day5.isChecked());
        repeats.add(binding.repeatLayout.day6.isChecked());
        repeats.add(binding.repeatLayout.day0.isChecked());
        return repeats;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 103 with a SceneColorLump that has colors replaces curSelectColor. An unnamed
        // lump shows its first color on the swatch, and a named one hides the swatch; all other
        // results are ignored.
        if(resultCode == RESULT_OK && requestCode == 103) {
            SceneColorLump bean = data.getParcelableExtra("STRIP_SCHEDULE_GET_COLOR");
            if (bean != null && bean.getColor() != null) {
                curSelectColor = bean;

                if(TextUtils.isEmpty(bean.getName())) {
                    ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setColor(bean.getColor()[0] + 0xFF000000);
                    ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setVisibility(View.VISIBLE);

                } else {
                    ((ActivityStripScheduleDetailBinding)binding).cvScheduleColor.setVisibility(View.GONE);
                }
            }
        }
    }
}
