/*
 * Drives the schedule editor list: it builds a per-device sequence of row types and binds time,
 * repeat-day, on/off and device-specific rows for a bulb, plug or ceiling device. User edits are
 * kept in adapter fields such as the hour and minute wheels, the repeat toggles, switchStatus,
 * bulbSpeed and checkUtils, which the holders fill in while they are created and bound. The save
 * methods then read that state back into the shared BulbTimeBean. Each save method calls
 * initRepeatDay first, so the time and repeat rows must already have been created before any save
 * runs.
 */
package com.valvodor.device.impl.bulb.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.common.util.LocaleUtil;
import com.valvodor.common.widget.wheelpicker.WheelPicker;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.device.impl.bulb.bean.BulbTimeBean;
import com.valvodor.device.impl.bulb.ui.ScheduleEditActivity;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;
import com.valvodor.device.impl.bulb.utlis.CommonSingeWheelDialogUtil;
import com.valvodor.device.impl.ceilinglight.utils.CeilingActionCheckUtils;
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row types come from the device type of woDevice. Holders write the views they find into adapter
 * fields so that the public save methods can read the user's choices later.
 */
public class ScheduleEditRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ScheduleEditRecyclerViewAdapter";
    private Context context;

    //列表中不同项的类型，内容，布局
    private static int SPACE_TYPE = 0;
    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder. SPACE_TYPE, and any
     * code not listed there, gets a plain spacer row.
     */
    private static int TIME_TYPE = 1;
    private static int REPEAT_TYPE = 2;
    private static int SWITCH_TYPE = 3;

    /**
     * Rows shown for only one device family: the bulb fade and preset row, or the ceiling action
     * row.
     */
    private static int BULB_ONLY_TYPE = 4;
    private static int CEILING_ONLY_TYPE = 5;

    private IDevice woDevice;
    private List<Integer> types;
    /**
     * The schedule being edited. It is changed in place by initRepeatDay and the save methods, and
     * the same instance is returned to the caller.
     */
    private BulbTimeBean timeBean;

    public static String SWITCH_ON_STR = "on";
    public static String SWITCH_OFF_STR = "off";
    private ScheduleCallBack callBack;


    private ConstraintLayout repeatLayout;
    /**
     * Assigned by TimeHolder's constructor. makeWheel (AM/PM) exists only after a bind in 12-hour
     * mode, and initRepeatDay reads it only in that mode.
     */
    private WheelPicker hourWheel, minWheel, makeWheel;
    //通用部分
    private boolean switchStatus;

    //    灯泡和吊灯
    private int bulbSelectType;
    /**
     * Fade value taken from the second ';'-separated field of the bulb parameter. It is updated
     * from the fade dialog and written back by initParameter.
     */
    private int bulbSpeed;
    /**
     * Stays null until a CeilingOnlyHolder has been constructed, so getCheckUtils can return null.
     */
    private CeilingActionCheckUtils checkUtils;

    public ScheduleEditRecyclerViewAdapter(Context context, IDevice woDevice, BulbTimeBean timeBean, ScheduleCallBack callBack) {
        this.context = context;
        this.woDevice = woDevice;
        this.timeBean = timeBean;
        this.callBack = callBack;
        initTypes();
    }


    /**
     * Puts a spacer after every content row. This gives fixed positions: for a bulb, time 0,
     * repeat 2, bulb row 4 and switch 6; for a plug, time 0, repeat 2 and switch 4; for a ceiling
     * device, time 0, repeat 2, switch 4 and ceiling row 6. Any other device type leaves the list
     * empty.
     */
    private void initTypes() {
        types = new ArrayList<>();
        if (woDevice.getDevType().equals(DeviceType.WoBulb.getCode())) {
            types.add(TIME_TYPE);
            types.add(SPACE_TYPE);
            types.add(REPEAT_TYPE);
            types.add(SPACE_TYPE);
            types.add(BULB_ONLY_TYPE);
            types.add(SPACE_TYPE);
            types.add(SWITCH_TYPE);
            types.add(SPACE_TYPE);
            // The bulb parameter is ';'-separated: field 0 is the on/off word and field 1 is the
            // fade speed, parsed as an int.
            String[] actions = timeBean.getActions().get(0).getValue().parameter.split(";");
            this.switchStatus = actions[0].equals(SWITCH_ON_STR);
            this.bulbSpeed = Integer.parseInt(actions[1]);
            String presetParameter = BulbCommonUtils.getPresetParameter(timeBean.getActions().get(0).getValue().parameter);
            // bulbSelectType keeps its default of 0 unless the preset part has at least one ';'.
            // In that case its first segment is the preset type.
            if (presetParameter.contains(";")) {
                this.bulbSelectType = Integer.parseInt(presetParameter.split(";")[0]);
            }
        } else if (woDevice.getDevType().equals(DeviceType.WoPlugUS.getCode())
                || woDevice.getDevType().equals(DeviceType.WoPlugJP.getCode())
                || woDevice.getDevType().equals(DeviceType.WoPlug.getCode())
        ) {
            types.add(TIME_TYPE);
            types.add(SPACE_TYPE);
            types.add(REPEAT_TYPE);
            types.add(SPACE_TYPE);
            types.add(SWITCH_TYPE);
            types.add(SPACE_TYPE);
            // A plug parameter is the bare on/off word, so the whole string is compared.
            this.switchStatus = timeBean.getActions().get(0).getValue().parameter.equals(SWITCH_ON_STR);

        } else if (DeviceType.Companion.getCeilingTypes().contains(woDevice.getDevType())) {
            types.add(TIME_TYPE);
            types.add(SPACE_TYPE);
            types.add(REPEAT_TYPE);
            types.add(SPACE_TYPE);
            types.add(SWITCH_TYPE);
            types.add(SPACE_TYPE);
            types.add(CEILING_ONLY_TYPE);
            types.add(SPACE_TYPE);
            // Only the on/off field is read here. The rest of the ceiling parameter is handed to
            // CeilingActionCheckUtils when its row is created.
            String[] actions = timeBean.getActions().get(0).getValue().parameter.split(";");
            this.switchStatus = actions[0].equals(SWITCH_ON_STR);
        }
    }

    /**
     * Position 4 is the bulb-only row in the bulb layout, so after a preset is picked, only that
     * row is rebound to show the new preset name.
     */
    public void setBulbSelectType(int bulbSelectType) {
        this.bulbSelectType = bulbSelectType;
        notifyItemChanged(4);
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TIME_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_time_lump, parent, false);
            return new TimeHolder(view);
        } else if (viewType == REPEAT_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_repeat_lumk, parent, false);
            return new RepeatHolder(view);
        } else if (viewType == SWITCH_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_switch_lump, parent, false);
            return new SwitchHolder(view);
        } else if (viewType == BULB_ONLY_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_bulb_lumk, parent, false);
            return new BulbOnlyHolder(view);
        } else if (viewType == CEILING_ONLY_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ceiling_action_check_chunk, parent, false);
            return new CeilingOnlyHolder(view);
        } else {
            // Spacer rows get an anonymous holder. onBindViewHolder matches none of its branches,
            // so a spacer is never bound.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_space_layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).bindView();
        } else if (holder instanceof RepeatHolder) {
            ((RepeatHolder) holder).bindView();
        } else if (holder instanceof SwitchHolder) {
            ((SwitchHolder) holder).bindView();
        } else if (holder instanceof BulbOnlyHolder) {
            ((BulbOnlyHolder) holder).bindView();
        } else if (holder instanceof CeilingOnlyHolder) {
            ((CeilingOnlyHolder) holder).bindView();
        }
    }

    /**
     * Returns null if the ceiling row has never been created.
     */
    public CeilingActionCheckUtils getCheckUtils() {
        return checkUtils;
    }

    /**
     * For a bulb, time and repeat days are written first, then the parameter. For example, on,
     * speed 5 and preset "1;80" give "on;5;1;80".
     */
    public BulbTimeBean getSaveBulbDevice(String mPreSsetPara) {
        initRepeatDay();
        String parameter = initParameter(mPreSsetPara);
        timeBean.getActions().get(0).getValue().setParameter(parameter);
        return timeBean;
    }

    /**
     * Returns false only when the switch is on and the ceiling action selection yields an empty
     * string. If checkUtils was never created, it returns true and leaves the command and
     * parameter as they were.
     */
    public boolean initSaveCeilingDevice() {
        initRepeatDay();
        if (!switchStatus) {
            // When switched off, the stored command becomes turnOff with the parameter "default",
            // so any earlier preset is dropped.
            timeBean.getActions().get(0).getValue().deviceCmd = "turnOff";
            timeBean.getActions().get(0).getValue().setParameter("default");
        } else {
            if (checkUtils == null) {
                return true;
            }
            String action = checkUtils.saveAction();
            if (TextUtils.isEmpty(action)) {
                return false;
            }
            timeBean.getActions().get(0).getValue().deviceCmd = "setPreset";
            // The stored parameter becomes "on;" plus the selected action, for example "on;" +
            // action.
            String parameter = SWITCH_ON_STR + ";" + action;
            timeBean.getActions().get(0).getValue().setParameter(parameter);
        }
        return true;
    }

    class TimeHolder extends RecyclerView.ViewHolder {
        RelativeLayout wheelLayout;
        /**
         * The wheels are filled from timeBean only once per holder. This stops a rebind from
         * resetting the user's picked time or adding a second AM/PM wheel to wheelLayout.
         */
        private boolean bound;

        TimeHolder(View itemView) {
            super(itemView);
            wheelLayout = itemView.findViewById(R.id.wheelLayout);
            hourWheel = itemView.findViewById(R.id.hourWheel);
            minWheel = itemView.findViewById(R.id.minWheel);

        }

        public void bindView() {
            if (bound) {
                return;
            }
            bound = true;
            long utcTime = timeBean.getUtcTime();
            // Converts stored UTC seconds-of-day to local time. Adding a full day before the
            // modulo keeps negative offsets in range. Example: utcTime 3600 with an offset of
            // 28800 gives (3600 + 28800 + 86400) % 86400 = 32400, which is 9:00.
            long time = (utcTime + WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);
            int timerHour = (int) time / 3600;
            // Subtracts the whole hours and then divides by 60, so 32400 gives hour 9 and minute
            // 0.
            int timerMin = (int) (time - timerHour * 3600) / 60;

            hourWheel.setSelectedItemPosition(timerHour, false);
            minWheel.setSelectedItemPosition(timerMin, false);
            if (!DateFormat.is24HourFormat(context)) {  //12小时制
                int hour12Value = ScheduleUtils.INSTANCE.mode24To12Hour(timerHour);
                String[] twelveMakeHourData = context.getResources().getStringArray(R.array.twelveMakeHourData);
                List<String> list = Arrays.asList(twelveMakeHourData);
                hourWheel.setData(list);
                // In 12-hour mode the hour wheel gets the 12-hour data set, and its position is
                // the 12-hour value minus one.
                hourWheel.setSelectedItemPosition(hour12Value - 1, false);

                makeWheel = (WheelPicker) LayoutInflater.from(context).inflate(R.layout.make_wheel, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The AM/PM wheel is placed left of timeLayout when LocaleUtil reports a zh/ja
                // language, and right of it otherwise.
                layoutParams.addRule(LocaleUtil.INSTANCE.isZhJaLang() ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, R.id.timeLayout);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                wheelLayout.addView(makeWheel, layoutParams);
                // Position 0 is chosen for hours 0-11 and position 1 for 12-23. initRepeatDay
                // reads this choice back by comparing the text with the PM string.
                makeWheel.setSelectedItemPosition(timerHour < 12 ? 0 : 1, false);
            }
        }

    }

    /**
     * Repeat-day toggles are the children of repeatLayout, which is shared through the adapter
     * field. Whether any toggle is checked decides if the row shows "only once" or "repeat".
     */
    class RepeatHolder extends RecyclerView.ViewHolder {

        FrameLayout btnOnlyOnce, btnRepeat;
        TextView tvOnlyOnce, tvRepeat;

        RepeatHolder(View itemView) {
            super(itemView);
            btnOnlyOnce = itemView.findViewById(R.id.btnOnlyOnce);
            tvOnlyOnce = itemView.findViewById(R.id.tvOnlyOnce);
            btnRepeat = itemView.findViewById(R.id.btnRepeat);
            tvRepeat = itemView.findViewById(R.id.tvRepeat);
            repeatLayout = itemView.findViewById(R.id.repeatLayout);

        }

        public void bindView() {
            String[] repeatNameArray = context.getResources().getStringArray(R.array.repeatType);
            List<ToggleButton> tbList = new ArrayList<>();
            for (int i = 0; i < repeatLayout.getChildCount(); i++) {
                ToggleButton tb = (ToggleButton) repeatLayout.getChildAt(i);
                tbList.add(tb);

                // Child i is labelled with name index (i + 6) % 7, so child 0 takes name 6 and
                // child 1 takes name 0.
                int index = (i + 6) % 7;

                tb.setTextOn(repeatNameArray[index]);
                tb.setTextOff(repeatNameArray[index]);
                tb.setOnCheckedChangeListener((buttonView, isChecked) -> refreshRepeatLayout());
            }
            // Each setChecked fires the toggle listener. Clearing all toggles leaves none checked,
            // and refreshRepeatLayout then switches to "only once" and hides the toggles.
            btnOnlyOnce.setOnClickListener((view) -> {
                for (ToggleButton tb : tbList) tb.setChecked(false);
            });
            btnRepeat.setOnClickListener((view) -> {
                for (ToggleButton tb : tbList) {
                    tb.setChecked(true);
                }
            });

            //设置当前控件的状态
            boolean[] repeat = BulbTimeBean.restoreUtcRepeat(timeBean);

            // Bulb, bulb group and ceiling devices map child i directly to repeat[i]. Plugs keep
            // child 0 at index 0 and reverse the rest, so child 1 maps to repeat[6] and child 6 to
            // repeat[1]. initRepeatDay writes back with the same mapping.
            if (timeBean.deviceType.equals(DeviceType.WoBulb.getCode()) || timeBean.deviceType.equals("WoBulbGroup") || DeviceType.Companion.getCeilingTypes().contains(timeBean.deviceType)) {
                ((ToggleButton) repeatLayout.getChildAt(0)).setChecked(repeat[0]);
                ((ToggleButton) repeatLayout.getChildAt(1)).setChecked(repeat[1]);
                ((ToggleButton) repeatLayout.getChildAt(2)).setChecked(repeat[2]);
                ((ToggleButton) repeatLayout.getChildAt(3)).setChecked(repeat[3]);
                ((ToggleButton) repeatLayout.getChildAt(4)).setChecked(repeat[4]);
                ((ToggleButton) repeatLayout.getChildAt(5)).setChecked(repeat[5]);
                ((ToggleButton) repeatLayout.getChildAt(6)).setChecked(repeat[6]);
            } else if (timeBean.deviceType.equals(DeviceType.WoPlugUS.getCode()) || timeBean.deviceType.equals(DeviceType.WoPlugJP.getCode()) ||
                    timeBean.deviceType.equals(DeviceType.WoPlug.getCode())) {
                ((ToggleButton) repeatLayout.getChildAt(0)).setChecked(repeat[0]);
                ((ToggleButton) repeatLayout.getChildAt(1)).setChecked(repeat[6]);
                ((ToggleButton) repeatLayout.getChildAt(2)).setChecked(repeat[5]);
                ((ToggleButton) repeatLayout.getChildAt(3)).setChecked(repeat[4]);
                ((ToggleButton) repeatLayout.getChildAt(4)).setChecked(repeat[3]);
                ((ToggleButton) repeatLayout.getChildAt(5)).setChecked(repeat[2]);
                ((ToggleButton) repeatLayout.getChildAt(6)).setChecked(repeat[1]);
            }


            // Called once after restoring, because the restored state must also set the mode
            // buttons and toggle visibility.
            refreshRepeatLayout();
        }

        /**
         * Marks the active mode as selected and bold, and shows the day toggles only in repeat
         * mode.
         */
        private void setupRepeatLayout(boolean isRepeat) {
            btnOnlyOnce.setSelected(!isRepeat);
            Typeface tfOnlyOnce = (isRepeat ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            tvOnlyOnce.setTypeface(tfOnlyOnce);

            btnRepeat.setSelected(isRepeat);
            Typeface tfRepeat = (isRepeat ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tvRepeat.setTypeface(tfRepeat);

            repeatLayout.setVisibility(isRepeat ? View.VISIBLE : View.GONE);
        }

        public void refreshRepeatLayout() {
            ArrayList<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < repeatLayout.getChildCount(); i++) {
                ToggleButton tb = (ToggleButton) repeatLayout.getChildAt(i);
                if (tb.isChecked()) indexList.add(i);
            }
            int size = indexList.size();
            // Repeat mode means at least one day is checked. With zero days checked, the schedule
            // shows as "only once".
            setupRepeatLayout(size != 0);
        }
    }

    //状态选择
    class SwitchHolder extends RecyclerView.ViewHolder {
        RadioGroup radioGroup;

        SwitchHolder(View itemView) {
            super(itemView);
            radioGroup = itemView.findViewById(R.id.radioGroup);
        }

        /**
         * The radio button is set from switchStatus before this bind attaches its listener.
         */
        public void bindView() {
            radioGroup.check(switchStatus ? R.id.onRb : R.id.offRb);
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switchStatus = checkedId == R.id.onRb;
                // Rebinds the row that depends on the switch: position 4 for a bulb, where the
                // preset row is shown or hidden, and position 6 for a ceiling device, where the
                // action row is collapsed or expanded.
                if (woDevice.getDevType().equals(DeviceType.WoBulb.getCode())) {
                    notifyItemChanged(4);
                }
                if (DeviceType.Companion.getCeilingTypes().contains(woDevice.getDevType())) {
                    notifyItemChanged(6);
                    // Requires the context to be a ScheduleEditActivity. The list is scrolled to
                    // its last item so an expanded ceiling action row comes into view.
                    ScheduleEditActivity activity = (ScheduleEditActivity) context;
                    activity.getRecyclerView().smoothScrollToPosition(activity.getRecyclerView().getAdapter().getItemCount() - 1);
                }
            });
        }
    }

    /**
     * Shows fade speed and preset for a bulb. Picking a preset is left to the callback, and the
     * host then reports the result through setBulbSelectType.
     */
    class BulbOnlyHolder extends RecyclerView.ViewHolder {

        private TextViewSettingItemView fadeItemView, presetItemView;

        BulbOnlyHolder(View itemView) {
            super(itemView);
            fadeItemView = itemView.findViewById(R.id.fadeItemView);
            presetItemView = itemView.findViewById(R.id.presetItemView);
        }

        public void bindView() {
            // The preset row is hidden while the switch is off, because initParameter then writes
            // ";0" in place of any preset.
            if (!switchStatus) {
                presetItemView.setVisibility(View.GONE);
            } else {
                presetItemView.setVisibility(View.VISIBLE);
                presetItemView.setmRightTextView(BulbCommonUtils.getPresetTypeStr(context, bulbSelectType));
            }
            fadeItemView.setmRightTextView(BulbCommonUtils.getSpeedString(context, bulbSpeed));

            fadeItemView.setOnSettingItemListener((View v) -> {
                showFadeRoteDailog();
            });

            presetItemView.setOnSettingItemListener((View v) -> {
                callBack.bulbPresetClick();
            });
        }

        private void showFadeRoteDailog() {

            // The dialog starts from the fade text currently shown.
            CommonSingeWheelDialogUtil.showFadeRoteDialog(context, context.getString(R.string.bulb_schedule_tip), fadeItemView.getmRightTextView(), BulbCommonUtils.getSpeedList(context), text -> {
                fadeItemView.setmRightTextView(text);
                // bulbSpeed is parsed back from the displayed text, so the speed strings and
                // getFadeTime must match each other.
                bulbSpeed = BulbCommonUtils.getFadeTime(fadeItemView.getmRightTextView());
            });
        }

    }

    class CeilingOnlyHolder extends RecyclerView.ViewHolder {

        private LinearLayoutCompat rootView;

        CeilingOnlyHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            // Creating this holder is what sets the adapter's checkUtils. It is built from the
            // parameter as stored when the row is first created and draws into the row's rootView.
            checkUtils = new CeilingActionCheckUtils((ScheduleEditActivity) context,
                    woDevice, timeBean.getActions().get(0).getValue().getParameter(),
                    (LinearLayoutCompat) itemView.findViewById(R.id.rootView), true);
        }

        public void bindView() {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. While switched off, the row is set to
            // 0x0 and GONE, so it takes no space in the list.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            if (switchStatus) {
                params.height = -2;
                params.width = -1;
                itemView.setVisibility(View.VISIBLE);
            } else {
                params.height = 0;
                params.width = 0;
                itemView.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(params);

        }
    }

    /**
     * Needs the wheels and repeatLayout assigned by the time and repeat holders. The hour and
     * minute are parsed from the selected wheel text, not from the wheel positions.
     */
    public void initRepeatDay() {
        int hourWheelItemPosition = hourWheel.getCurrentItemPosition();
        int hour = Integer.parseInt(hourWheel.getData().get(hourWheelItemPosition).toString());

        int minWheelItemPosition = minWheel.getCurrentItemPosition();
        int min = Integer.parseInt(minWheel.getData().get(minWheelItemPosition).toString());
        if (!DateFormat.is24HourFormat(context)) {
            int makeWheelCurrentItemPosition = makeWheel.getCurrentItemPosition();
            // The AM/PM choice is read by comparing the selected text with the PM string, and the
            // 12-hour value is then converted to 24-hour form.
            boolean isMorning = !makeWheel.getData().get(makeWheelCurrentItemPosition).toString().equals(context.getString(com.tuya.ota.R.string.timer_pm));
            hour = ScheduleUtils.INSTANCE.mode12To24Hour(hour, !isMorning);
        }
        // Converts local time back to UTC seconds-of-day, adding a day before the modulo to avoid
        // negatives. Example: 9:00 at offset 28800 gives (32400 - 28800 + 86400) % 86400 = 3600.
        long utcTime = ((long) (hour * 3600 + min * 60) - WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);

        timeBean.setUtcTime(utcTime);
        //星期设置
        if (timeBean.deviceType.equals(DeviceType.WoBulb.getCode()) || timeBean.deviceType.equals("WoBulbGroup") || DeviceType.Companion.getCeilingTypes().contains(timeBean.deviceType)) {
            timeBean.getRepeatDay()[0] = ((ToggleButton) repeatLayout.getChildAt(0)).isChecked();
            timeBean.getRepeatDay()[1] = ((ToggleButton) repeatLayout.getChildAt(1)).isChecked();
            timeBean.getRepeatDay()[2] = ((ToggleButton) repeatLayout.getChildAt(2)).isChecked();
            timeBean.getRepeatDay()[3] = ((ToggleButton) repeatLayout.getChildAt(3)).isChecked();
            timeBean.getRepeatDay()[4] = ((ToggleButton) repeatLayout.getChildAt(4)).isChecked();
            timeBean.getRepeatDay()[5] = ((ToggleButton) repeatLayout.getChildAt(5)).isChecked();
            timeBean.getRepeatDay()[6] = ((ToggleButton) repeatLayout.getChildAt(6)).isChecked();
        } else if (timeBean.deviceType.equals(DeviceType.WoPlugUS.getCode()) || timeBean.deviceType.equals(DeviceType.WoPlugJP.getCode()) ||
                timeBean.deviceType.equals(DeviceType.WoPlug.getCode())) {
            // The plug branch uses the reversed child order set up in RepeatHolder, so each day's
            // index matches the one it was restored from.
            timeBean.getRepeatDay()[0] = ((ToggleButton) repeatLayout.getChildAt(0)).isChecked();
            timeBean.getRepeatDay()[1] = ((ToggleButton) repeatLayout.getChildAt(6)).isChecked();
            timeBean.getRepeatDay()[2] = ((ToggleButton) repeatLayout.getChildAt(5)).isChecked();
            timeBean.getRepeatDay()[3] = ((ToggleButton) repeatLayout.getChildAt(4)).isChecked();
            timeBean.getRepeatDay()[4] = ((ToggleButton) repeatLayout.getChildAt(3)).isChecked();
            timeBean.getRepeatDay()[5] = ((ToggleButton) repeatLayout.getChildAt(2)).isChecked();
            timeBean.getRepeatDay()[6] = ((ToggleButton) repeatLayout.getChildAt(1)).isChecked();
        }
        // Runs last, after both the UTC time and the repeatDay array have been written into the
        // bean it receives.
        timeBean.setRepeat(BulbTimeBean.transformUtcRepeat(timeBean));
    }

    /**
     * Used for plugs: the parameter becomes just "on" or "off" once the time and repeat days are
     * stored.
     */
    public BulbTimeBean getSavePTwoDevice() {
        initRepeatDay();
        String parameter = switchStatus ? SWITCH_ON_STR : SWITCH_OFF_STR;
        timeBean.getActions().get(0).getValue().setParameter(parameter);
        return timeBean;
    }

    /**
     * Builds "onOff;speed;rest". For example, on with speed 5 and preset "1;80" gives "on;5;1;80",
     * while off with speed 5 gives "off;5;0" and ignores mPreSsetPara.
     */
    public String initParameter(String mPreSsetPara) {
        String onOff = switchStatus ? SWITCH_ON_STR : SWITCH_OFF_STR;
        String parameter = onOff + ";";
        //渐变时间
        parameter = parameter + bulbSpeed;
        if (switchStatus) {
            parameter = parameter + ";";
            parameter = parameter + mPreSsetPara;
        } else {
            parameter += ";0";
        }
        return parameter;
    }

    /**
     * Implemented by the host screen. It is called when the bulb preset row is tapped.
     */
    public interface ScheduleCallBack {
        void bulbPresetClick();
    }
}
