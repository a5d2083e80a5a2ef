/*
 * Shows a full-screen dialog of remote-control buttons and reports each tap back to the caller. A
 * showFragment overload writes the menu type, scene mode, customize flag, option list, Air3Model
 * and listeners into static fields and then shows a new instance. convertView reads those statics
 * to choose icons, tags, labels and which buttons look active, and the click handlers read them
 * again when a button is tapped. Menu types 0 to 2 lay out air-conditioner mode, fan-speed and
 * swing choices, and types 3 to 6 a numeric keypad whose tags come from integer resources. Each
 * reported tap carries a code type from getRemoteCodeType and the tapped view, and onCreate and
 * onDestroy work as a pair so that an instance clears only the listener it was created under.
 */
package com.valvodor.device.impl.remote.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.remote.bean.Air3Model;
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 遥控器弹出选择框
 */
public class RemoteMenuFragment extends ControlBaseDialog {
    /**
     * Static and public, so the newest caller's listener serves every instance. It is cleared when
     * the dialog that was shown with it is destroyed.
     */
    public static OnRemoteUpdateClickListener mRemoteButtonClickListener;// 点击按钮回调
    /**
     * Assigned by the overload that takes an OnAddRemoteNumberListener and cleared by every other
     * overload.
     */
    private static OnAddRemoteNumberListener onAddRemoteNumberListener;// 需要添加的长按按钮
    /**
     * Selects the branch in convertView: 0 is mode, 1 fan speed, 2 swing, and 3 to 6 keypad. With
     * any other value no branch runs, so the icons stay as the layout defines them, but ivRemote1
     * to ivRemote6 still get click handlers. getRemoteCodeType maps the same value again at tap
     * time.
     */
    private static int mCurMenuType = 0;// 当前类型选中
    /**
     * Only the values 1 and 2 change anything, and only for menu types 0 to 2; the customize
     * overloads force it to 0. convertView applies it after the model and customize states, so
     * where it sets a button it wins over both.
     */
    private static int mSceneMode = 0;// 场景模式 1，只需要选中的图标，2，不需要图标仅做文字显示
    /**
     * Assigned by the first overload and cleared by the other scene-mode overload. Scene mode 2
     * reads it.
     */
    private static ArrayList<String> modeOrWindOrDirectList;// 模式
    /**
     * When true, ivRemote1 to ivRemote6 close the dialog after reporting a tap. For menu types 0
     * to 2 it also replaces the model-derived active states with a fixed pattern. The scene-mode
     * overloads force it to false.
     */
    private static boolean mCustomizeMode = false;// 自定义
    /**
     * Set by the Air3Model overload and reset to null by every other overload.
     */
    private static Air3Model air3Model;// for air3 pro
    /**
     * Holds the static listener as it was when this instance was created; onDestroy compares
     * against it so that a dialog shown later keeps its own listener.
     */
    private OnRemoteUpdateClickListener shownListener;
    /**
     * Set only when the host is a RemoteExaminationActivity. When it is null and no air3Model was
     * supplied, the air menus fall back to a fixed active pattern.
     */
    private RemoteExaminationActivity curActivity;

    /**
     * 构造方法
     */
    public RemoteMenuFragment() {
    }

    /**
     * 显示遥控器按钮界面
     */
    public static void showFragment(FragmentActivity activity, int mMenuType, int curSceneMode, ArrayList<String> curModeOrWindList, OnRemoteUpdateClickListener buttonClickListener) {
        // Every static is written before show because the new instance reads these fields, not
        // arguments. A field left unwritten would keep whatever the previous showFragment call put
        // there.
        mCurMenuType = mMenuType;
        mSceneMode = curSceneMode;
        modeOrWindOrDirectList = curModeOrWindList;
        mCustomizeMode = false;
        onAddRemoteNumberListener = null;
        air3Model = null;
        // The listener is written after the other statics, and onCreate of the new instance
        // captures it into shownListener.
        mRemoteButtonClickListener = buttonClickListener;
        // The statics are read when convertView and the click handlers run, not at this point, so
        // a later showFragment call also changes what an already open dialog does on its next tap.
        new RemoteMenuFragment().show(activity.getSupportFragmentManager());
    }

    /**
     * 显示遥控器按钮界面
     */
    public static void showFragment(FragmentActivity activity, int mMenuType, int curSceneMode, OnRemoteUpdateClickListener buttonClickListener) {
        // Clears customize mode, the list and air3Model left by an earlier call.
        mCurMenuType = mMenuType;
        mSceneMode = curSceneMode;
        // With the list null, scene mode 2 skips its loop, and the buttons keep the states set by
        // the model or fallback branch.
        modeOrWindOrDirectList = null;
        mCustomizeMode = false;
        onAddRemoteNumberListener = null;
        air3Model = null;
        mRemoteButtonClickListener = buttonClickListener;
        new RemoteMenuFragment().show(activity.getSupportFragmentManager());
    }

    /**
     * 添加自定义
     */
    public static void showFragment(FragmentActivity activity, int mMenuType, boolean isCustomizeMode, OnRemoteUpdateClickListener buttonClickListener) {
        mCurMenuType = mMenuType;
        mCustomizeMode = isCustomizeMode;
        // Scene mode is forced to 0, so customize mode alone decides the override.
        // modeOrWindOrDirectList keeps its previous value, but nothing reads it at scene mode 0.
        mSceneMode = 0;
        onAddRemoteNumberListener = null;
        air3Model = null;
        mRemoteButtonClickListener = buttonClickListener;
        new RemoteMenuFragment().show(activity.getSupportFragmentManager());
    }

    /**
     * 添加自定义
     */
    public static void showFragment(FragmentActivity activity, int mMenuType, boolean isCustomizeMode, OnRemoteUpdateClickListener buttonClickListener, OnAddRemoteNumberListener addViewListener) {
        // Works like the four-argument customize overload but also stores the keypad callback.
        mCurMenuType = mMenuType;
        mCustomizeMode = isCustomizeMode;
        mSceneMode = 0;
        mRemoteButtonClickListener = buttonClickListener;
        // This is the only overload that stores the keypad callback. convertView calls it once for
        // menu types 3 to 6 and passes it the keypad buttons.
        onAddRemoteNumberListener = addViewListener;
        air3Model = null;
        new RemoteMenuFragment().show(activity.getSupportFragmentManager());
    }

    /**
     * 显示
     */
    public static void showFragment(FragmentActivity activity, int mMenuType, boolean isCustomizeMode, Air3Model mAir3Model, OnRemoteUpdateClickListener buttonClickListener) {
        // With scene mode forced to 0, the supplied model and the customize override alone decide
        // the buttons for menu types 0 to 2.
        mCurMenuType = mMenuType;
        mCustomizeMode = isCustomizeMode;
        mSceneMode = 0;
        mRemoteButtonClickListener = buttonClickListener;
        // In convertView a supplied model takes priority over a model built from the host
        // activity.
        air3Model = mAir3Model;
        onAddRemoteNumberListener = null;
        new RemoteMenuFragment().show(activity.getSupportFragmentManager());
    }

    @Override
    public int setUpLayoutId() {
        // The layout must contain every id convertView looks up, including ivRemote7 to ivRemote12
        // and the three ConstraintLayouts, because the results of holder.getView are used without
        // null checks.
        return R.layout.activity_remote_menu_click;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is captured after showFragment has set the static, so onDestroy can tell whether a
        // newer dialog has replaced it. Example: dialog A is shown with L1 and then dialog B with
        // L2. When A is destroyed the static holds L2, which differs from A's L1, so L2 is kept.
        shownListener = mRemoteButtonClickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The comparison is by reference, so only the exact object captured in onCreate is
        // cleared.
        if (mRemoteButtonClickListener == shownListener) {
            mRemoteButtonClickListener = null;
        }
        shownListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // instanceof is also false for null, so any other host leaves curActivity null.
        if (context instanceof RemoteExaminationActivity) {
            curActivity = (RemoteExaminationActivity) context;
        }
    }

    /**
     * Builds the content for menu types 0 to 2 in three layers: first the model or fallback
     * states, then the customize override, then the scene-mode override. Each later layer replaces
     * what an earlier one set on the buttons it touches. Keypad types skip these layers and
     * activate all twelve buttons. Click handlers for ivRemote1 to ivRemote6 are attached after
     * every branch, so they apply to every menu type.
     */
    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        //点击隐藏
        RelativeLayout rlRemoteMenu = holder.getView(R.id.rlRemoteMenu);
        // Tapping the outer layout closes the dialog without reporting anything.
        rlRemoteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // ivRemote1 to ivRemote6 and the text views are shared by every menu type; only the keypad
        // branch looks up ivRemote7 to ivRemote12.
        final AppCompatImageView ivRemote1 = holder.getView(R.id.ivRemote1);
        final AppCompatImageView ivRemote2 = holder.getView(R.id.ivRemote2);
        final AppCompatImageView ivRemote3 = holder.getView(R.id.ivRemote3);
        final AppCompatImageView ivRemote4 = holder.getView(R.id.ivRemote4);
        final AppCompatImageView ivRemote5 = holder.getView(R.id.ivRemote5);
        final AppCompatImageView ivRemote6 = holder.getView(R.id.ivRemote6);
        final AppCompatTextView tvRemote1 = holder.getView(R.id.tv_Remote1);
        final AppCompatTextView tvRemote2 = holder.getView(R.id.tv_Remote2);
        final AppCompatTextView tvRemote3 = holder.getView(R.id.tv_Remote3);
        final AppCompatTextView tvRemote4 = holder.getView(R.id.tv_Remote4);
        final AppCompatTextView tvRemote5 = holder.getView(R.id.tv_Remote5);
        final AppCompatTextView tvRemote6 = holder.getView(R.id.tv_Remote6);
        final AppCompatTextView tvRemote7 = holder.getView(R.id.tv_Remote7);
        final AppCompatTextView tvRemote8 = holder.getView(R.id.tv_Remote8);
        final AppCompatTextView tvRemote9 = holder.getView(R.id.tv_Remote9);
        final AppCompatTextView tvRemote11 = holder.getView(R.id.tv_Remote11);
        final AppCompatTextView tvRemote12 = holder.getView(R.id.tv_Remote12);

        ConstraintLayout clRemoteMenu2 = holder.getView(R.id.clRemoteMenu2);
        ConstraintLayout clRemoteMenu3 = holder.getView(R.id.clRemoteMenu3);
        ConstraintLayout clRemoteMenu4 = holder.getView(R.id.clRemoteMenu4);
        //模式选择
        if (mCurMenuType == 0) {
            // The mode menu uses six buttons, so the third and fourth containers are hidden.
            clRemoteMenu3.setVisibility(View.GONE);
            clRemoteMenu4.setVisibility(View.GONE);
            ivRemote1.setImageResource(R.drawable.air_cool_selector);
            ivRemote2.setImageResource(R.drawable.air_heat_selector);
            ivRemote3.setImageResource(R.drawable.air_dry_selector);
            ivRemote4.setImageResource(R.drawable.air_automate_selector);
            ivRemote5.setImageResource(R.drawable.air_wind_selector);
            ivRemote6.setImageResource(R.drawable.air_humidity_selector);
            // All six mode buttons carry the same tag, "3", so the tag alone does not say which
            // mode was tapped; the tapped view itself is passed to the listener.
            ivRemote1.setTag("3");
            ivRemote2.setTag("3");
            ivRemote3.setTag("3");
            ivRemote4.setTag("3");
            ivRemote5.setTag("3");
            ivRemote6.setTag("3");
            // Labels are resolved through the application instance rather than the fragment's
            // context.
            tvRemote1.setText(DeviceApp.instance.getText(R.string.air_cool));
            tvRemote2.setText(DeviceApp.instance.getText(R.string.air_heat));
            tvRemote3.setText(DeviceApp.instance.getText(R.string.air_dry));
            tvRemote4.setText(DeviceApp.instance.getText(R.string.air_auto));
            tvRemote5.setText(DeviceApp.instance.getText(R.string.air_fan));
            tvRemote6.setText(DeviceApp.instance.getText(R.string.air_humidify));
            // The cases are checked in order: a supplied model, then a model built from the host
            // activity, then a fixed pattern.
            if (air3Model != null) { //for air3pro
                // The array order pairs each entry of Air3Model.staticModeList with one button:
                // index 0 drives ivRemote4, index 1 ivRemote1, index 2 ivRemote3, and so on.
                updateButtonStatus(air3Model, new AppCompatImageView[]{ivRemote4, ivRemote1, ivRemote3, ivRemote5, ivRemote2, ivRemote6});
            } else if (curActivity != null) {
                // Without a supplied model, a new one is built from the host's current remote item
                // and temperature unit. updateStatus runs on it before updateButtonStatus reads
                // its contains checks.
                Air3Model newAir3Model = new Air3Model(curActivity, curActivity.getCurRemoteItem(), curActivity.getAirTemperatureUnit());
                newAir3Model.updateStatus();
                updateButtonStatus(newAir3Model, new AppCompatImageView[]{ivRemote4, ivRemote1, ivRemote3, ivRemote5, ivRemote2, ivRemote6});
            } else {
                // Used when there is neither a model nor a RemoteExaminationActivity host: the
                // first four buttons are active, and wind and humidify are inactive.
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
                WoUtils.setViewActivate(ivRemote4, true);
                WoUtils.setViewActivate(ivRemote5, false);
                WoUtils.setViewActivate(ivRemote6, false);
            }
            // Customize mode overrides whatever the model gave: cool, heat, dry, auto and wind are
            // active, and humidify is inactive.
            if (mCustomizeMode) {
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
                WoUtils.setViewActivate(ivRemote4, true);
                WoUtils.setViewActivate(ivRemote5, true);
                WoUtils.setViewActivate(ivRemote6, false);
            }
            // 标准模式
            if (mSceneMode == 1) {
                // Scene mode 1 sets the same pattern as customize mode, five buttons on and
                // humidify off.
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
                WoUtils.setViewActivate(ivRemote4, true);
                WoUtils.setViewActivate(ivRemote5, true);
                WoUtils.setViewActivate(ivRemote6, false);
            } else if (mSceneMode == 2) {// 自定义模式
                // With a non-empty list, every button is switched off first and then only the
                // listed modes are switched back on. Unrecognised strings are ignored, and a
                // duplicate only repeats a call. Example: ["cool","heat"] leaves only ivRemote1
                // and ivRemote2 active. A null or empty list leaves the earlier states in place.
                if (modeOrWindOrDirectList != null && modeOrWindOrDirectList.size() > 0) {
                    WoUtils.setViewActivate(ivRemote1, false);
                    WoUtils.setViewActivate(ivRemote2, false);
                    WoUtils.setViewActivate(ivRemote3, false);
                    WoUtils.setViewActivate(ivRemote4, false);
                    WoUtils.setViewActivate(ivRemote5, false);
                    WoUtils.setViewActivate(ivRemote6, false);
                    // Entries must not be null, because equals is called on each entry.
                    for (String s : modeOrWindOrDirectList) {
                        if (s.equals("auto")) {
                            WoUtils.setViewActivate(ivRemote4, true);
                        } else if (s.equals("cool")) {
                            WoUtils.setViewActivate(ivRemote1, true);
                        } else if (s.equals("dry")) {
                            WoUtils.setViewActivate(ivRemote3, true);
                        } else if (s.equals("wind")) {
                            WoUtils.setViewActivate(ivRemote5, true);
                        } else if (s.equals("heat")) {
                            WoUtils.setViewActivate(ivRemote2, true);
                        } else if (s.equals("humidifier")) {
                            WoUtils.setViewActivate(ivRemote6, true);
                        }
                    }
                }
            }
        } else if (mCurMenuType == 1) {// 风速选择
            clRemoteMenu3.setVisibility(View.GONE);
            clRemoteMenu4.setVisibility(View.GONE);
            ivRemote1.setImageResource(R.drawable.air_wind_a_selector);
            ivRemote2.setImageResource(R.drawable.air_wind_1_selector);
            ivRemote3.setImageResource(R.drawable.air_wind_2_selector);
            ivRemote4.setImageResource(R.drawable.air_wind_3_selector);
            ivRemote5.setImageResource(R.drawable.air_wind_4_selector);
            ivRemote6.setImageResource(R.drawable.air_wind_5_selector);
            // All fan-speed buttons share the tag "5", so the tapped view, not the tag, identifies
            // the speed.
            ivRemote1.setTag("5");
            ivRemote2.setTag("5");
            ivRemote3.setTag("5");
            ivRemote4.setTag("5");
            ivRemote5.setTag("5");
            ivRemote6.setTag("5");
            tvRemote1.setText(DeviceApp.instance.getText(R.string.fan_auto));
            tvRemote2.setText(DeviceApp.instance.getText(R.string.fan_speed1));
            tvRemote3.setText(DeviceApp.instance.getText(R.string.fan_speed2));
            tvRemote4.setText(DeviceApp.instance.getText(R.string.fan_speed3));
            tvRemote5.setText(DeviceApp.instance.getText(R.string.fan_speed4));
            tvRemote6.setText(DeviceApp.instance.getText(R.string.fan_speed5));
            if (air3Model != null) { //for air3pro
                // Fan speeds use the buttons in display order, so index i of
                // Air3Model.staticWindList drives button i+1.
                updateButtonStatus(air3Model, new AppCompatImageView[]{ivRemote1, ivRemote2, ivRemote3, ivRemote4, ivRemote5, ivRemote6});
            } else if (curActivity != null) {
                Air3Model newAir3Model = new Air3Model(curActivity, curActivity.getCurRemoteItem(), curActivity.getAirTemperatureUnit());
                newAir3Model.updateStatus();
                updateButtonStatus(newAir3Model, new AppCompatImageView[]{ivRemote1, ivRemote2, ivRemote3, ivRemote4, ivRemote5, ivRemote6});
            } else {
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
                WoUtils.setViewActivate(ivRemote4, true);
                // The fallback leaves speeds 4 and 5 inactive and passes the no-signal-data string
                // id along with them.
                WoUtils.setViewActivate(ivRemote5, false, R.string.device_remote_no_signal_data);
                WoUtils.setViewActivate(ivRemote6, false, R.string.device_remote_no_signal_data);
            }
            // Customize mode for fan speed matches the fallback pattern: auto and speeds 1 to 3
            // are on, and 4 and 5 are off.
            if (mCustomizeMode) {
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
                WoUtils.setViewActivate(ivRemote4, true);
                WoUtils.setViewActivate(ivRemote5, false);
                WoUtils.setViewActivate(ivRemote6, false);
            }
            // 标准模式
            if (mSceneMode == 1) {
                // Scene mode 1 for fan speed repeats the customize pattern.
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
                WoUtils.setViewActivate(ivRemote4, true);
                WoUtils.setViewActivate(ivRemote5, false);
                WoUtils.setViewActivate(ivRemote6, false);
            } else if (mSceneMode == 2) {// 自定义模式
                // Fan entries are "autowin" and the digits "1" to "5". Example: ["autowin","3"]
                // leaves ivRemote1 and ivRemote4 active and the other four inactive.
                if (modeOrWindOrDirectList != null && modeOrWindOrDirectList.size() > 0) {
                    WoUtils.setViewActivate(ivRemote1, false);
                    WoUtils.setViewActivate(ivRemote2, false);
                    WoUtils.setViewActivate(ivRemote3, false);
                    WoUtils.setViewActivate(ivRemote4, false);
                    WoUtils.setViewActivate(ivRemote5, false);
                    WoUtils.setViewActivate(ivRemote6, false);
                    for (String s : modeOrWindOrDirectList) {
                        if (s.equals("autowin")) {
                            WoUtils.setViewActivate(ivRemote1, true);
                        } else if (s.equals("1")) {
                            WoUtils.setViewActivate(ivRemote2, true);
                        } else if (s.equals("2")) {
                            WoUtils.setViewActivate(ivRemote3, true);
                        } else if (s.equals("3")) {
                            WoUtils.setViewActivate(ivRemote4, true);
                        } else if (s.equals("4")) {
                            WoUtils.setViewActivate(ivRemote5, true);
                        } else if (s.equals("5")) {
                            WoUtils.setViewActivate(ivRemote6, true);
                        }
                    }
                }
            }
        } else if (mCurMenuType == 2) {//摇头选择
            // The swing menu uses only three buttons, so clRemoteMenu2 is hidden as well.
            clRemoteMenu2.setVisibility(View.GONE);
            clRemoteMenu3.setVisibility(View.GONE);
            clRemoteMenu4.setVisibility(View.GONE);
            ivRemote1.setImageResource(R.drawable.air_wind_direct_1_selector);
            ivRemote2.setImageResource(R.drawable.air_wind_direct_2_selector);
            ivRemote3.setImageResource(R.drawable.air_wind_direct_3_selector);
            // The three swing buttons share the tag "7".
            ivRemote1.setTag("7");
            ivRemote2.setTag("7");
            ivRemote3.setTag("7");
            tvRemote1.setText(DeviceApp.instance.getText(R.string.arc_swing_1));
            tvRemote2.setText(DeviceApp.instance.getText(R.string.arc_swing_2));
            tvRemote3.setText(DeviceApp.instance.getText(R.string.arc_swing_3));
            if (air3Model != null) { //for air3pro
                // Only three buttons are passed, and updateButtonStatus loops exactly three times
                // for this menu type.
                updateButtonStatus(air3Model, new AppCompatImageView[]{ivRemote1, ivRemote2, ivRemote3});
            } else if (curActivity != null) {
                Air3Model newAir3Model = new Air3Model(curActivity, curActivity.getCurRemoteItem(), curActivity.getAirTemperatureUnit());
                newAir3Model.updateStatus();
                updateButtonStatus(newAir3Model, new AppCompatImageView[]{ivRemote1, ivRemote2, ivRemote3});
            } else {
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
            }
            // For swing, customize mode sets the same all-active pattern as the fallback.
            if (mCustomizeMode) {
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
            }
            // 标准模式
            if (mSceneMode == 1) {
                WoUtils.setViewActivate(ivRemote1, true);
                WoUtils.setViewActivate(ivRemote2, true);
                WoUtils.setViewActivate(ivRemote3, true);
            } else if (mSceneMode == 2) {// 自定义模式
                if (modeOrWindOrDirectList != null && modeOrWindOrDirectList.size() > 0) {
                    WoUtils.setViewActivate(ivRemote1, false);
                    WoUtils.setViewActivate(ivRemote2, false);
                    WoUtils.setViewActivate(ivRemote3, false);
                    // "autodir", "1" and "2" switch on ivRemote1 to ivRemote3. All three are
                    // switched off first, so ["2"] leaves only ivRemote3 active.
                    for (String s : modeOrWindOrDirectList) {
                        if (s.equals("autodir")) {
                            WoUtils.setViewActivate(ivRemote1, true);
                        } else if (s.equals("1")) {
                            WoUtils.setViewActivate(ivRemote2, true);
                        } else if (s.equals("2")) {
                            WoUtils.setViewActivate(ivRemote3, true);
                        } else if (s.equals("3")) {
                            WoUtils.setViewActivate(ivRemote4, true);
                        }
                    }
                }
            }
        } else if (mCurMenuType == 3 || mCurMenuType == 4 || mCurMenuType == 5 || mCurMenuType == 6) {// 智能识别
            //需要启用3，4的布局，作为数字键的添加
            final AppCompatImageView ivRemote7 = holder.getView(R.id.ivRemote7);
            final AppCompatImageView ivRemote8 = holder.getView(R.id.ivRemote8);
            final AppCompatImageView ivRemote9 = holder.getView(R.id.ivRemote9);
            final AppCompatImageView ivRemote10 = holder.getView(R.id.ivRemote10);
            final AppCompatImageView ivRemote11 = holder.getView(R.id.ivRemote11);
            final AppCompatImageView ivRemote12 = holder.getView(R.id.ivRemote12);

            // Keypad types make clRemoteMenu3 and clRemoteMenu4 visible and leave clRemoteMenu2 as
            // the layout has it.
            clRemoteMenu3.setVisibility(View.VISIBLE);
            clRemoteMenu4.setVisibility(View.VISIBLE);
            // Digit icons one to nine go on ivRemote1 to ivRemote9, and zero goes on ivRemote11.
            // ivRemote10 and ivRemote12 keep their layout icons and act as back and OK through
            // their listeners below.
            ivRemote1.setImageResource(R.drawable.tv_number1_selector);
            ivRemote2.setImageResource(R.drawable.tv_number2_selector);
            ivRemote3.setImageResource(R.drawable.tv_number3_selector);
            ivRemote4.setImageResource(R.drawable.tv_number4_selector);
            ivRemote5.setImageResource(R.drawable.tv_number5_selector);
            ivRemote6.setImageResource(R.drawable.tv_number6_selector);
            ivRemote7.setImageResource(R.drawable.tv_number7_selector);
            ivRemote8.setImageResource(R.drawable.tv_number8_selector);
            ivRemote9.setImageResource(R.drawable.tv_number9_selector);
            ivRemote11.setImageResource(R.drawable.tv_number0_selector);

            // Tags come from per-device integer resources and are stored as decimal strings by
            // getTagById. Only one of the four blocks runs, chosen by mCurMenuType.
            if (mCurMenuType == 3) { //音响
                ivRemote1.setTag((getTagById(R.integer.AudioTagNumber1)));
                ivRemote2.setTag((getTagById(R.integer.AudioTagNumber2)));
                ivRemote3.setTag((getTagById(R.integer.AudioTagNumber3)));
                ivRemote4.setTag((getTagById(R.integer.AudioTagNumber4)));
                ivRemote5.setTag((getTagById(R.integer.AudioTagNumber5)));
                ivRemote6.setTag((getTagById(R.integer.AudioTagNumber6)));
                ivRemote7.setTag((getTagById(R.integer.AudioTagNumber7)));
                ivRemote8.setTag((getTagById(R.integer.AudioTagNumber8)));
                ivRemote9.setTag((getTagById(R.integer.AudioTagNumber9)));
                ivRemote10.setTag(getTagById(R.integer.AudioTagNumberBack));
                ivRemote11.setTag((getTagById(R.integer.AudioTagNumber0)));
                ivRemote12.setTag(getTagById(R.integer.AudioTagNumberOK));
            }

            if (mCurMenuType == 4) { //IPTV
                ivRemote1.setTag(getTagById(R.integer.IPTVTagNumber1));
                ivRemote2.setTag((getTagById(R.integer.IPTVTagNumber2)));
                ivRemote3.setTag((getTagById(R.integer.IPTVTagNumber3)));
                ivRemote4.setTag((getTagById(R.integer.IPTVTagNumber4)));
                ivRemote5.setTag((getTagById(R.integer.IPTVTagNumber5)));
                ivRemote6.setTag((getTagById(R.integer.IPTVTagNumber6)));
                ivRemote7.setTag((getTagById(R.integer.IPTVTagNumber7)));
                ivRemote8.setTag((getTagById(R.integer.IPTVTagNumber8)));
                ivRemote9.setTag((getTagById(R.integer.IPTVTagNumber9)));
                ivRemote10.setTag(getTagById(R.integer.IPTVTagNumberBack));
                ivRemote11.setTag((getTagById(R.integer.IPTVTagNumber0)));
                ivRemote12.setTag(getTagById(R.integer.IPTVTagNumberOK));
            }

            if (mCurMenuType == 5) { //机顶盒
                ivRemote1.setTag(getTagById(R.integer.STBTagNumber1));
                ivRemote2.setTag((getTagById(R.integer.STBTagNumber2)));
                ivRemote3.setTag((getTagById(R.integer.STBTagNumber3)));
                ivRemote4.setTag((getTagById(R.integer.STBTagNumber4)));
                ivRemote5.setTag((getTagById(R.integer.STBTagNumber5)));
                ivRemote6.setTag((getTagById(R.integer.STBTagNumber6)));
                ivRemote7.setTag((getTagById(R.integer.STBTagNumber7)));
                ivRemote8.setTag((getTagById(R.integer.STBTagNumber8)));
                ivRemote9.setTag((getTagById(R.integer.STBTagNumber9)));
                ivRemote10.setTag(getTagById(R.integer.STBTagNumberBack));
                ivRemote11.setTag((getTagById(R.integer.STBTagNumber0)));
                ivRemote12.setTag(getTagById(R.integer.STBTagNumberOK));
            }

            if (mCurMenuType == 6) { //DVD
                ivRemote1.setTag(getTagById(R.integer.DVDTagNumber1));
                ivRemote2.setTag((getTagById(R.integer.DVDTagNumber2)));
                ivRemote3.setTag((getTagById(R.integer.DVDTagNumber3)));
                ivRemote4.setTag((getTagById(R.integer.DVDTagNumber4)));
                ivRemote5.setTag((getTagById(R.integer.DVDTagNumber5)));
                ivRemote6.setTag((getTagById(R.integer.DVDTagNumber6)));
                ivRemote7.setTag((getTagById(R.integer.DVDTagNumber7)));
                ivRemote8.setTag((getTagById(R.integer.DVDTagNumber8)));
                ivRemote9.setTag((getTagById(R.integer.DVDTagNumber9)));
                ivRemote10.setTag(getTagById(R.integer.DVDTagNumberBack));
                ivRemote11.setTag((getTagById(R.integer.DVDTagNumber0)));
                ivRemote12.setTag(getTagById(R.integer.DVDTagNumberOK));
            }
            // Keypad buttons carry no labels, so the text views are hidden.
            tvRemote1.setVisibility(View.GONE);
            tvRemote2.setVisibility(View.GONE);
            tvRemote3.setVisibility(View.GONE);
            tvRemote4.setVisibility(View.GONE);
            tvRemote5.setVisibility(View.GONE);
            tvRemote6.setVisibility(View.GONE);
            tvRemote7.setVisibility(View.GONE);
            tvRemote8.setVisibility(View.GONE);
            tvRemote9.setVisibility(View.GONE);
            tvRemote11.setVisibility(View.GONE);
            tvRemote12.setVisibility(View.GONE);
            // All twelve keypad buttons are active; this branch does not read customize or scene
            // mode when setting states.
            WoUtils.setViewActivate(ivRemote1, true);
            WoUtils.setViewActivate(ivRemote2, true);
            WoUtils.setViewActivate(ivRemote3, true);
            WoUtils.setViewActivate(ivRemote4, true);
            WoUtils.setViewActivate(ivRemote5, true);
            WoUtils.setViewActivate(ivRemote6, true);
            WoUtils.setViewActivate(ivRemote7, true);
            WoUtils.setViewActivate(ivRemote8, true);
            WoUtils.setViewActivate(ivRemote9, true);
            WoUtils.setViewActivate(ivRemote10, true);
            WoUtils.setViewActivate(ivRemote11, true);
            WoUtils.setViewActivate(ivRemote12, true);

            // ivRemote7 to ivRemote9 and ivRemote11 report a tap and leave the dialog open.
            // ivRemote1 to ivRemote6 get their handlers after this branch.
            ivRemote7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRemoteButtonClickListener != null) {
                        mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote7);
                    }
                }
            });
            ivRemote8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRemoteButtonClickListener != null) {
                        mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote8);
                    }
                }
            });
            ivRemote9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRemoteButtonClickListener != null) {
                        mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote9);
                    }
                }
            });
            ivRemote11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRemoteButtonClickListener != null) {
                        mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote11);
                    }
                }
            });
            ivRemote12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRemoteButtonClickListener != null) {
                        mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote12);
                    }
                    // OK reports the tap first and then closes, so the listener receives the tap
                    // before the dialog goes away.
                    dismiss();
                }
            });
            ivRemote10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the dialog without reporting a tap.
                    dismiss();
                }
            });
            // The list holds ivRemote1 to ivRemote9, then ivRemote11 and ivRemote12, eleven views
            // in all, and leaves out ivRemote10. The callback runs after the keypad's own handlers
            // are set, so the handlers are already in place when the callback receives these
            // views.
            if (onAddRemoteNumberListener != null) {
                List<View> viewList = new ArrayList<>();
                viewList.add(ivRemote1);
                viewList.add(ivRemote2);
                viewList.add(ivRemote3);
                viewList.add(ivRemote4);
                viewList.add(ivRemote5);
                viewList.add(ivRemote6);
                viewList.add(ivRemote7);
                viewList.add(ivRemote8);
                viewList.add(ivRemote9);
                viewList.add(ivRemote11);
                viewList.add(ivRemote12);
                onAddRemoteNumberListener.addNumberView(viewList);
            }
        }

        // Reads mCurMenuType and mCustomizeMode at tap time. In customize mode a tap closes the
        // dialog after reporting; otherwise the dialog stays open for more taps.
        ivRemote1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRemoteButtonClickListener != null) {
                    mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote1);
                }
                if (mCustomizeMode) {
                    dismiss();
                }
            }
        });
        ivRemote2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRemoteButtonClickListener != null) {
                    mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote2);
                }
                if (mCustomizeMode) {
                    dismiss();
                }
            }
        });
        ivRemote3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRemoteButtonClickListener != null) {
                    mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote3);
                }
                if (mCustomizeMode) {
                    dismiss();
                }
            }
        });
        ivRemote4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRemoteButtonClickListener != null) {
                    mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote4);
                }
                if (mCustomizeMode) {
                    dismiss();
                }
            }
        });
        ivRemote5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRemoteButtonClickListener != null) {
                    mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote5);
                }
                if (mCustomizeMode) {
                    dismiss();
                }
            }
        });
        ivRemote6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRemoteButtonClickListener != null) {
                    mRemoteButtonClickListener.remoteUpdateClick(getRemoteCodeType(mCurMenuType), ivRemote6);
                }
                if (mCustomizeMode) {
                    dismiss();
                }
            }
        });
        // Size and margin are applied at the end of each convertView call, after the content is
        // set up.
        setHeightSize(0);//自适应高度 全屏0 自适应-1
        setWidthSize(0);//自适应宽度 全屏0
        setMargin(20);
    }

    private String getTagById(int intResId) {
        // Reads the integer resource through the fragment's resources, so the fragment must be
        // attached, and returns it as a decimal string used for keypad tags.
        return String.valueOf(getResources().getInteger(intResId));
    }

    /**
     * For each option, a supported one makes its button enabled, activated and fully opaque, while
     * an unsupported one is disabled and drawn at 0.4 alpha. Mode and wind loop over their static
     * list lengths, and swing loops a fixed three times, so curButtonView must have at least that
     * many entries. Other menu types change nothing.
     */
    private void updateButtonStatus(Air3Model mAir3Model, AppCompatImageView[] curButtonView) {
        if (mCurMenuType == 0) { // 模式
            for (int i = 0; i < Air3Model.staticModeList.length; i++) {
                curButtonView[i].setEnabled(false);
                if (mAir3Model.containsMode(Air3Model.staticModeList[i])) {
                    curButtonView[i].setEnabled(true);
                    // Activated is set true in both outcomes, so support is shown only through
                    // enabled and alpha.
                    curButtonView[i].setActivated(true);
                    curButtonView[i].setAlpha(1.0f);
                } else {
                    curButtonView[i].setEnabled(false);
                    curButtonView[i].setActivated(true);
                    curButtonView[i].setAlpha(0.4f);
                }
            }
        } else if (mCurMenuType == 1) { //风速
            // The wind loop runs over staticWindList; convertView passes six buttons for it.
            for (int i = 0; i < Air3Model.staticWindList.length; i++) {
                curButtonView[i].setEnabled(false);
                if (mAir3Model.containsWind(Air3Model.staticWindList[i])) {
                    curButtonView[i].setEnabled(true);
                    curButtonView[i].setActivated(true);
                    curButtonView[i].setAlpha(1.0f);
                } else {
                    curButtonView[i].setEnabled(false);
                    curButtonView[i].setActivated(true);
                    curButtonView[i].setAlpha(0.4f);
                }
            }
        } else if (mCurMenuType == 2) { //摇头
            // The swing loop is fixed at three and reads the first three entries of
            // staticDirectList.
            for (int i = 0; i < 3; i++) {
                curButtonView[i].setEnabled(false);
                if (mAir3Model.containsDirect(Air3Model.staticDirectList[i])) {
                    curButtonView[i].setEnabled(true);
                    curButtonView[i].setActivated(true);
                    curButtonView[i].setAlpha(1.0f);
                }else {
                    curButtonView[i].setEnabled(false);
                    curButtonView[i].setActivated(true);
                    curButtonView[i].setAlpha(0.4f);
                }
            }
        }
    }

    // 获取当前按按钮的类型
    private int getRemoteCodeType(int curMenuType) {
        // Starts at 1, so any menu type outside 0 to 7 reports the air-conditioner value. Example:
        // keypad type 3 reports 11, and type 6 reports 5. Type 7 maps to 2, but convertView has no
        // branch for it.
        int curRemoteCodeType = 1;
        if (curMenuType == 0 || curMenuType == 1 || curMenuType == 2) {
            // 空调键
            curRemoteCodeType = 1;
        } else if (curMenuType == 3) {
            // 音响键
            curRemoteCodeType = 11;
        } else if (curMenuType == 4) {
            // iptv键
            curRemoteCodeType = 3;
        } else if (curMenuType == 5) {
            // 机顶盒键
            curRemoteCodeType = 4;
        } else if (curMenuType == 6) {
            // DVD键
            curRemoteCodeType = 5;
        } else if (curMenuType == 7) {
            // 内置模板键
            curRemoteCodeType = 2;
        }
        return curRemoteCodeType;
    }

    /**
     * 遥控器界面按钮更新
     */
    public interface OnRemoteUpdateClickListener {
        /**
         * Receives the value from getRemoteCodeType and the tapped button, whose tag holds the key
         * string set in convertView.
         */
        void remoteUpdateClick(int curCodeType, View curButtonView);
    }

    /**
     * 遥控器弹窗按钮点击回调
     */
    public interface OnRemotePopuClickListener {
        void remotePopuClick(int curPopuType, View curButtonView);
    }

    /**
     * 学习弹窗
     */
    public interface OnAddRemoteNumberListener {
        /**
         * Receives the eleven keypad views from convertView. It is called only for menu types 3 to
         * 6, and only when the five-argument customize overload supplied it.
         */
        void addNumberView(List<View> curAddNumberViewList);
    }
}
