/*
 * Renders a lock's activity log as a sticky-sectioned list: each section header shows a group name
 * and each item decodes one LockLog record into a title, optional subtitle, source labels, an icon
 * and an expandable detail text. onBindSectionItem switches on the record's source code and reads
 * bit fields of its act and value bytes, and sometimes raw payload bytes. The helper methods turn
 * lock states into strings and look up keypad and remote names. Per-row flags decide the final
 * colouring, icon visibility and whether the raw record text replaces the decoded title. Keypad
 * and remote names come from a map supplied through setKeypadMap, which can be set at any time
 * before rows are bound.
 */
package com.valvodor.device.impl.lock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter;
import com.qmuiteam.qmui.widget.section.QMUISection;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;
import com.valvodor.common.util.DateUtils;
import com.valvodor.common.util.LocaleUtil;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.impl.keypad.data.KeypadKeyName;
import com.valvodor.device.impl.keypad.utils.KeypadLogMapper;
import com.valvodor.device.impl.lock.dto.LogHeader;
import com.valvodor.device.impl.lock.dto.LogItem;
import com.valvodor.device.impl.lock.util.LockLogUtil;
import com.valvodor.device.repo.data.LockLog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Triple;

public class LockLogAdapter extends QMUIDefaultStickySectionAdapter<LogHeader, LogItem> {

    /**
     * Used for every string, colour and resource lookup during binding, so it must stay valid
     * while the adapter is attached.
     */
    private Context mContext;
    /**
     * Substituted into most single-lock titles; the group-state branches use the master/slave
     * label or groupName instead.
     */
    private String deviceName;
    /**
     * Used in titles when a record's group bit (value 0x02) is set or a group-level event is
     * shown; equals deviceName when the device carries no "groupName" meta.
     */
    private String groupName;
    /**
     * Outer key is a keypad or remote id as a lowercase hex string; inner keys read here are
     * "nameHistory" and "deviceType". Stays null until setKeypadMap is called, which getNameMap
     * tolerates.
     */
    private Map<String, Map<String, List<KeypadKeyName>>> keypadMap;

    /**
     * Reads the device name and optional group name once, so later renames of the device are not
     * reflected until a new adapter is built.
     */
    public LockLogAdapter(Context mContext, PhysicalDevice device) {
        this.mContext = mContext;
        this.deviceName = device.getDeviceName();
        // The default of null is what lets the next check fall back to the device name, so a lock
        // that is not in a group still gets a non-null title argument.
        this.groupName = device.getMeta("groupName", null);
        if (this.groupName == null)
            this.groupName = this.deviceName;
    }

    /**
     * Only stores the map; rows already on screen keep their old names until they are bound again.
     */
    public void setKeypadMap(Map<String, Map<String, List<KeypadKeyName>>> keypadMap) {
        this.keypadMap = keypadMap;
    }

    @Override
    protected ViewHolder onCreateSectionHeaderViewHolder(ViewGroup viewGroup) {
        // Header rows and item rows use separate layouts; the header layout's root view is cast to
        // TextView in onBindSectionHeader.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exec_log_header, viewGroup, false));
    }

    @Override
    protected ViewHolder onCreateSectionItemViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exec_lock_log, viewGroup, false));
    }

    @Override
    public void onBindSectionHeader(ViewHolder holder, int position, QMUISection<LogHeader, LogItem> section) {
        // The header text is the LogHeader's name; the cast assumes the inflated header root is a
        // TextView.
        super.onBindSectionHeader(holder, position, section);
        ((TextView) (holder.itemView)).setText(section.getHeader().getName());
    }

    @Override
    public void onBindSectionItem(ViewHolder holder, int position, QMUISection<LogHeader, LogItem> section, int itemIndex) {
        // Recycled holders keep whatever the previous record set, so every view touched by any
        // branch is reset or set explicitly below.
        super.onBindSectionItem(holder, position, section, itemIndex);
        // Any failure while decoding (for example indexing past the end of a short payload) is
        // caught at the end, leaving the row as far as it had been bound.
        try {
            ImageView ivMoreArrow = holder.itemView.findViewById(R.id.ivMoreArrow);
            TextView moreInfo = holder.itemView.findViewById(R.id.tvMoreInfo);
            // The timeline connector is cut at the section edges: in a three-item section, item 0
            // hides its top line, item 2 hides its bottom line, and item 1 shows both.
            if (itemIndex == 0) {
                holder.itemView.findViewById(R.id.top_line).setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
            }
            if (itemIndex == section.getItemCount() - 1) {
                holder.itemView.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            }

            // The separator is shown for every item but the last, and uses GONE, unlike the
            // connector lines above, so the last row loses its space.
            if (itemIndex < section.getItemCount() - 1) {
                holder.itemView.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.viewLine).setVisibility(View.GONE);
            }

            LogItem item = section.getItemAt(itemIndex);
            TextView logTitle = holder.itemView.findViewById(R.id.logTitle);
            TextView logSubTitle = holder.itemView.findViewById(R.id.logSubTitle);
            TextView logType = holder.itemView.findViewById(R.id.logType);
            TextView logTypeName = holder.itemView.findViewById(R.id.logTypeName);
            ImageView ivIcon = holder.itemView.findViewById(R.id.ivIcon);
            // The stored time is passed to the formatter as a decimal string; the keypad and
            // remote lookups below scale the same value by 1000 before comparing it with name
            // creation times.
            String time = DateUtils.timeStampToHM(Long.toString(item.getLockLog().getTime()), null);
            ((TextView) holder.itemView.findViewById(com.tuya.ota.R.id.time)).setText(time);
            LockLog lockLog = item.getLockLog();
            // Three flags gathered through the switch decide the final styling: isFailed turns the
            // dot and title red and hides the icon, useStatusText false replaces the title with
            // the record's raw text, and setIcon decides the icon's visibility.
            boolean isFailed = false;
            boolean useStatusText = false;
            boolean setIcon = false;
            // Arrow, detail text, subtitle and source labels start hidden or empty; only branches
            // that need them turn them back on.
            ivMoreArrow.setVisibility(View.GONE);
            ivMoreArrow.setImageResource(R.mipmap.icon_arrow_down_gray);
            moreInfo.setVisibility(View.GONE);
            logSubTitle.setVisibility(View.GONE);
            logTypeName.setText("");
            logType.setText("");
            // The source code selects the decoding; sources other than 1, 6, 9 and 14 fall to
            // default and show the raw record.
            switch (lockLog.getSrc()) {
                case 1:// 0x01: 系统内部事件
                    useStatusText = true;
                    // A restart record shows only its title and no icon, since setIcon stays
                    // false.
                    logType.setText(null);
                    logTitle.setText(mContext.getString(R.string.log_lock_restarted));
                    break;
                case 6: {// 0x06: 人员实体验证
                    logType.setText(mContext.getString(R.string.smart_lock_physical_operate));
                    // Bit 0x80 means an unlock; without it, bits 0x02 and 0x01 together mean an
                    // unlock with the night latch left open, and anything else is a lock. For
                    // example value 0x03 gives the unlocked title plus the night-latch subtitle.
                    if ((lockLog.getValue() & 0x80) == 0x80) {// 实体解锁
                        logTitle.setText(String.format(mContext.getString(R.string.lock_log_unlock_manually), deviceName));
                        ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                    } else if ((lockLog.getValue() & 0x02) == 0x02
                            && (lockLog.getValue() & 0x01) == 0x01) {
                        logTitle.setText(String.format(mContext.getString(R.string.lock_log_unlock_manually), deviceName));
                        logSubTitle.setVisibility(View.VISIBLE);
                        logSubTitle.setText(R.string.lock_night_latch_not_lock);
                        logSubTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cc4));
                        ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                    } else {// 实体上锁
                        ivIcon.setImageResource(R.mipmap.lock_log_lock);
                        logTitle.setText(String.format(mContext.getString(R.string.lock_log_lock_manually), deviceName));
                    }

                    // 群组锁状态解析
                    if ((lockLog.getValue() & 0x20) == 0x20) {
                        // With bit 0x10 set a single lock is reported: bit 0x08 clear selects the
                        // master with its state in bit 0x80, set selects the slave with its state
                        // in bit 0x40. For example 0xB0 gives "master unlocked" and 0x78 gives
                        // "slave unlocked".
                        if ((lockLog.getValue() & 0x10) == 0x10) {// 单机锁
                            boolean isMaster;
                            // This local deliberately holds the master or slave label and shadows
                            // the field for the title formatting below.
                            String deviceName;
                            boolean single = (lockLog.getValue() & 0x08) == 0;
                            if (single) {
                                isMaster = (lockLog.getValue() & 0x80) == 0x80;// 主锁是否开锁
                                deviceName = mContext.getString(R.string.lock_group_dev_master);
                            } else {
                                isMaster = (lockLog.getValue() & 0x40) == 0x40;// 副锁是否开锁
                                deviceName = mContext.getString(R.string.lock_group_dev_slave);
                            }

                            if (isMaster) {
                                logTitle.setText(String.format(mContext.getString(R.string.lock_log_unlock_manually), deviceName));
                                ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                            } else {
                                logTitle.setText(String.format(mContext.getString(R.string.lock_log_lock_manually), deviceName));
                                ivIcon.setImageResource(R.mipmap.lock_log_lock);
                            }
                        } else {// 群组锁
                            // Each position is reduced to 0 or 1; value 0xA0 gives masterPos 1 and
                            // slavePos 0, which reads as a group lock with an expandable
                            // master/slave breakdown.
                            int masterPos = (lockLog.getValue() & 0x80) >> 7;// 主睿位置
                            int slavePos = (lockLog.getValue() & 0x40) >> 6;// 副睿位置
                            Pair<String, String> descPair = getGroupManualDesc(ivMoreArrow, masterPos, slavePos);
                            logTitle.setText(descPair.first);
                            moreInfo.setText(descPair.second);
                            if (masterPos == 1 && slavePos == 1) {
                                ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                            } else {
                                ivIcon.setImageResource(R.mipmap.lock_log_lock);
                            }
                        }
                    }
                    setIcon = true;
                    useStatusText = true;
                    break;
                }
                case 9:// 0x09: 设备事件（Sub Type）
                    // Success is a clear top bit of act, and the sub type is act bits 2 to 5, so
                    // it ranges from 0 to 15; act 0x38 gives subType 14 and success.
                    boolean succ = (lockLog.getAct() & 0x80) == 0;
                    int subType = (lockLog.getAct() & 0x3C) >> 2;
                    if (subType == 0) {// 自锁
                        logType.setText(null);
                        ivIcon.setImageResource(R.mipmap.lock_log_lock);
                        // Value bits 5 to 7 and 2 to 4 hold two 3-bit states, which getGroupDesc
                        // labels as master and slave. For example value 0x84 gives 4 and 1, which
                        // takes the failure branch.
                        int delyAutoLockState = (lockLog.getValue() & 0xE0) >> 5;// 延迟上锁状态
                        int autoLockState = (lockLog.getValue() & 0x1C) >> 2;// 上锁状态
                        // A 4 or 5 in either state marks the automatic lock as failed; bit 0x02
                        // only switches the name in the title between the group and the device.
                        if (delyAutoLockState == 4 || delyAutoLockState == 5 || autoLockState == 4 || autoLockState == 5) {// 自锁失败
                            if ((lockLog.getValue() & 0x02) == 0x02) {
                                logTitle.setText(String.format(mContext.getString(R.string.log_lock_auto_lock_failed), groupName));
                            } else {
                                logTitle.setText(String.format(mContext.getString(R.string.log_lock_auto_lock_failed), deviceName));
                            }
                            // Only the second element is used; this branch keeps its own auto-lock
                            // failed title.
                            Pair<String, String> pair = getGroupDesc(ivMoreArrow, isUnlock(lockLog.getValue()), delyAutoLockState, autoLockState);
                            moreInfo.setText(pair.second);
                            isFailed = true;
                        } else {
                            if ((lockLog.getValue() & 0x02) == 0x02) {
                                logTitle.setText(String.format(mContext.getString(R.string.log_lock_auto_locked), groupName));
                            } else {
                                logTitle.setText(String.format(mContext.getString(R.string.log_lock_auto_locked), deviceName));
                            }
                        }
                    } else if (subType == 14) {// 面板事件
                        logType.setText(mContext.getString(R.string.smart_lock_physical_operate));
                        int delyAutoLockState = (lockLog.getValue() & 0xE0) >> 5;// 延迟上锁状态
                        int autoLockState = (lockLog.getValue() & 0x1C) >> 2;// 上锁状态
                        // Both states must be 1 for the unlocked icon; any other pair, failures
                        // included, shows the locked icon.
                        if (delyAutoLockState == 1 && autoLockState == 1) {
                            ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                        } else {
                            ivIcon.setImageResource(R.mipmap.lock_log_lock);
                        }
                        Pair<String, String> pair = getGroupDesc(ivMoreArrow, isUnlock(lockLog.getValue()), delyAutoLockState, autoLockState);
                        // Failure is detected by comparing the returned title text, so it relies
                        // on getGroupDesc returning exactly those failure strings.
                        isFailed = isFailByGroup(pair);
                        logTitle.setText(pair.first);
                        moreInfo.setText(pair.second);
                    } else if (subType == 15) {// keypad
                        // The same top three bits are read as a single lock state; an icon of -1
                        // from getLockState (states 4, 5 and unknown codes) marks the row as
                        // failed instead of setting an icon.
                        Triple<String, Integer, String> triple = getLockState((lockLog.getValue() & 0xE0) >> 5);
                        logTitle.setText(triple.component1());
                        if (triple.component2() != -1) {
                            ivIcon.setImageResource(triple.component2());
                        } else {
                            isFailed = true;
                        }
                        if (!TextUtils.isEmpty(triple.component3())) {
                            logSubTitle.setVisibility(View.VISIBLE);
                            logSubTitle.setText(triple.component3());
                            logSubTitle.setTextColor(ContextCompat.getColor(mContext, R.color.c1));
                        }
                        // Payload bytes 2 to 4 identify the keypad, credential kind and credential
                        // index; the record time is scaled by 1000 for comparison with stored name
                        // creation times.
                        Pair<String, String> pair = getKeypadDesc(item.getLockLog().getTime() * 1000L, lockLog.getPayload());
                        logType.setText(pair.first);
                        logTypeName.setText(pair.second);
                    } else if (subType == 7) {// remote
                        Triple<String, Integer, String> triple = getLockState((lockLog.getValue() & 0xE0) >> 5);
                        logTitle.setText(triple.component1());
                        if (triple.component2() != -1) {
                            ivIcon.setImageResource(triple.component2());
                        } else {
                            isFailed = true;
                        }
                        if (!TextUtils.isEmpty(triple.component3())) {
                            logSubTitle.setVisibility(View.VISIBLE);
                            logSubTitle.setText(triple.component3());
                            logSubTitle.setTextColor(ContextCompat.getColor(mContext, R.color.c1));
                        }
                        // The remote's display name is chosen from its name history at the
                        // record's time, falling back to a generic smart button label.
                        logType.setText(getRemoteName(item.getLockLog().getTime() * 1000L, lockLog.getPayload()));
                    } else {
                        logType.setText(LockLogUtil.getSourceStr(mContext, subType));
                        // Bit 0x02 means a group action, decoded into a master/slave description;
                        // otherwise the act success bit chooses between the single-lock result and
                        // a failure title.
                        if ((lockLog.getValue() & 0x02) == 0x02) {
                            int delyAutoLockState = (lockLog.getValue() & 0xE0) >> 5;// 延迟上锁状态
                            int autoLockState = (lockLog.getValue() & 0x1C) >> 2;// 上锁状态
                            if (delyAutoLockState == 1 && autoLockState == 1) {
                                ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                            } else {
                                ivIcon.setImageResource(R.mipmap.lock_log_lock);
                            }
                            Pair<String, String> pair = getGroupDesc(ivMoreArrow, isUnlock(lockLog.getValue()), delyAutoLockState, autoLockState);
                            isFailed = isFailByGroup(pair);
                            logTitle.setText(pair.first);
                            moreInfo.setText(pair.second);
                        } else if (succ) {
                            // Result 1 is an unlock and 6 an unlock with the night latch still
                            // open; every other value, including 0, reads as a lock.
                            int result = (lockLog.getValue() & 0xE0) >> 5;
                            if (result == 1) {
                                logTitle.setText(String.format(mContext.getString(R.string.smart_lock_log_unlock),
                                        deviceName));
                                ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                            } else if (result == 6) {
                                logTitle.setText(String.format(mContext.getString(R.string.smart_lock_log_unlock),
                                        deviceName));
                                ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                                logSubTitle.setVisibility(View.VISIBLE);
                                logSubTitle.setText(R.string.lock_night_latch_not_lock);
                                logSubTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cc4));
                            } else {
                                logTitle.setText(String.format(mContext.getString(R.string.smart_lock_log_lock),
                                        deviceName));
                                ivIcon.setImageResource(R.mipmap.lock_log_lock);
                            }
                        } else {
                            isFailed = true;
                            // The top bits are compared unshifted, so 0xA0 is state 5 (unlock
                            // failed) and every other failure reads as a lock failure.
                            int result = (lockLog.getValue() & 0xE0);
                            if (result == 0xA0) {
                                logTitle.setText(mContext.getString(R.string.smart_lock_log_unlock_failed));
                                ivIcon.setImageResource(R.mipmap.lock_log_unlock);
                            } else {
                                logTitle.setText(mContext.getString(R.string.smart_lock_log_lock_failed));
                                ivIcon.setImageResource(R.mipmap.lock_log_lock);
                            }
                        }
                    }
                    setIcon = true;
                    useStatusText = true;
                    break;
                case 14: {// 0x0E: 群组事件
                    // Payload byte 0 selects the group event kind and byte 1 the event; the
                    // payload must hold the bytes read by the chosen branch.
                    byte event = lockLog.getPayload()[1];
                    if (lockLog.getPayload()[0] == 2
                            && (event == 1 || event == 2)) {// 群组(取消群组)
                        useStatusText = true;
                        // Byte 3 equal to 1 means ungroup only when the event is 1; event 2 always
                        // shows the group title.
                        if (lockLog.getPayload()[3] == 1 && event != 2) {
                            logTitle.setText(R.string.smart_lock_log_ungroup);
                        } else {
                            logTitle.setText(R.string.smart_lock_log_group);
                        }
                    } else if (lockLog.getPayload()[0] == 3) {// 重校准
                        // Only event 1 is decoded; any other recalibration event leaves
                        // useStatusText false, so the raw record text and no icon are shown.
                        if (lockLog.getPayload()[1] == 1) {
                            useStatusText = true;
                            // A byte 3 of 3 shows the group name in the title, any other value the
                            // device name.
                            if (lockLog.getPayload()[3] == 3) {
                                logTitle.setText(String.format(mContext.getString(R.string.log_lock_recalibrated), groupName));
                            } else {
                                logTitle.setText(String.format(mContext.getString(R.string.log_lock_recalibrated), deviceName));
                            }
                        } else {
                            setIcon = true;
                        }
                    } else if (lockLog.getPayload()[0] == 4) {
                        useStatusText = true;
                        logType.setText(mContext.getString(R.string.smart_lock_app_operate));
                        // For event 2, bit 0x80 of byte 4 tells whether auto-lock was enabled or
                        // disabled; event 3 with bit 0x40 means auto-lock was paused from the lock
                        // itself, so the source label is switched.
                        if (lockLog.getPayload()[1] == 2) {
                            if ((lockLog.getPayload()[4] & 0x80) == 0x80) {
                                logTitle.setText(mContext.getString(R.string.log_lock_auto_lock_enable));
                            } else {
                                logTitle.setText(mContext.getString(R.string.log_lock_auto_lock_disable));
                            }
                        } else if (lockLog.getPayload()[1] == 3
                                && (lockLog.getPayload()[4] & 0x40) == 0x40) {
                            logType.setText(mContext.getString(R.string.smart_lock_physical_operate));
                            logTitle.setText(R.string.log_lock_pause_auto_lock);
                        } else {// 未支持事件输出原值
                            setIcon = true;
                            useStatusText = false;
                        }
                    } else {// 未支持事件输出原值
                        setIcon = true;
                        useStatusText = false;
                    }
                    break;
                }
                default:
                    useStatusText = false;
                    setIcon = true;
                    break;
            }

            // Failure wins over the icon flag: a failed row always hides its icon and shows the
            // red dot and title.
            if (isFailed) {
                holder.itemView.findViewById(R.id.greyDot).setBackgroundResource(R.color.c1);
                logTitle.setTextColor(mContext.getResources().getColor(R.color.c1));
                setIcon = false;
            } else {
                holder.itemView.findViewById(R.id.greyDot).setBackgroundResource(R.color.log_line);
                logTitle.setTextColor(mContext.getResources().getColor(R.color.cc4));
            }

            // Rows that no branch could decode show the record's toString and no icon, whatever
            // setIcon was.
            if (!useStatusText) {
                logTitle.setText(item.getLockLog().toString());
                setIcon = false;
            }

            ivIcon.setVisibility(setIcon ? View.VISIBLE : View.GONE);

            // A fresh listener is set on every bind, so it always refers to this row's views; it
            // toggles the detail text and flips the arrow between down and up.
            ivMoreArrow.setOnClickListener(view -> {
                if (moreInfo.getVisibility() == View.VISIBLE) {
                    moreInfo.setVisibility(View.GONE);
                    ivMoreArrow.setImageResource(R.mipmap.icon_arrow_down_gray);
                } else {
                    moreInfo.setVisibility(View.VISIBLE);
                    ivMoreArrow.setImageResource(R.mipmap.icon_arrow_up_gray);
                }
            });
        } catch (Exception e) {
            // The exception is only printed; the row keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Compares localized text, so it only detects failures when the title was produced by
     * getGroupDesc in the current locale.
     */
    private boolean isFailByGroup(Pair<String, String> pair) {
        return TextUtils.equals(pair.first, mContext.getString(R.string.smart_lock_log_unlock_failed))
                || TextUtils.equals(pair.first, mContext.getString(R.string.smart_lock_log_lock_failed));
    }

    /* 门锁状态：0x00:上锁  0x01:开锁  0x04:上锁失败  0x05:开锁失败  0x06:开锁（夜闩未上锁）
    返回 标题、图标（失败或未知为-1）、副标题
     */
    private Triple<String, Integer, String> getLockState(int state) {
        // Defaults: locked icon and empty subtitle, which the caller treats as no subtitle. For
        // example state 6 gives the unlocked title and icon plus the night-latch subtitle.
        String logTitle;
        int logIcon = R.mipmap.lock_log_lock;
        String subTitle = "";
        switch (state) {
            case 0:
                logTitle = mContext.getString(R.string.kpad_log_014);
                break;
            case 1:
                logTitle = mContext.getString(R.string.kpad_log_013);
                logIcon = R.mipmap.lock_log_unlock;
                break;
            case 4:
                logTitle = mContext.getString(R.string.kpad_log_011);
                logIcon = -1;
                break;
            case 5:
                logTitle = mContext.getString(R.string.kpad_log_012);
                logIcon = -1;
                break;
            case 6:
                logTitle = mContext.getString(R.string.kpad_log_013);
                logIcon = R.mipmap.lock_log_unlock;
                subTitle = mContext.getString(R.string.lock_night_latch_not_lock);
                break;
            default:
                // Unknown codes get a fixed English title and the -1 icon, so the caller paints
                // them as failures.
                logTitle = "Unknown";
                logIcon = -1;
        }
        return new Triple<>(logTitle, logIcon, subTitle);
    }

    /**
     * The remote id comes from payload byte 2. The history list is walked in its stored order and
     * the first entry whose creation time is not after the record time wins, so the result depends
     * on how that list is ordered.
     */
    private String getRemoteName(long time, byte[] payload) {
        Map<String, List<KeypadKeyName>> nameMap = getNameMap(getInt(payload, 2));
        List<KeypadKeyName> history = nameMap.get("nameHistory");
        if (history != null) {
            for (KeypadKeyName keyName : history) {
                if (time >= keyName.getCreateTime()) {
                    return keyName.getName();
                }
            }
        }
        return mContext.getString(R.string.string_smart_button);
    }

    /* 根据设备类型获取Keypad名称 */
    private String getKeypadName(int id) {
        // Only the first "deviceType" entry is checked; no entry or an unrecognised code falls
        // back to the standard keypad name.
        Map<String, List<KeypadKeyName>> nameMap = getNameMap(id);
        List<KeypadKeyName> type = nameMap.get("deviceType");
        if (type != null && type.size() > 0) {
            if (DeviceType.WoKeypad.getCode().equals(type.get(0).getName())) {
                return mContext.getString(R.string.keypad_device_name);
            } else if (DeviceType.WoKeypadTouch.getCode().equals(type.get(0).getName())) {
                return mContext.getString(R.string.keypad_touch_device_name);
            }
        }
        return mContext.getString(R.string.keypad_device_name);
    }

    private Pair<String, String> getKeypadDesc(long time, byte[] payload) {
        // Missing bytes read as 0, so a short payload yields id 0, hits no case below and leaves
        // the keypad name as the title with an empty description.
        int ckId = getInt(payload, 2);
        int id = getInt(payload, 3);
        int value = getInt(payload, 4);

        String title = getKeypadName(ckId);
        String desc = "";
        // Kind 1 with index 10 is shown only as the test password title, with no name lookup.
        if (id == 1 && value == 10) {// 测试密码
            title = mContext.getString(R.string.kpad_test_pwd);
        } else {
            Map<String, List<KeypadKeyName>> nameMap = getNameMap(ckId);
            String tempDesc = null;
            switch (id) {
                case 1: {// 密码
                    // When the mapper finds a name, the title becomes the parenthesized credential
                    // kind and the description holds that name; when it returns null the title
                    // stays the keypad model name.
                    tempDesc = KeypadLogMapper.INSTANCE.getPwdName(value, time, nameMap);
                    if (tempDesc != null) {
                        title = "(" + mContext.getString(R.string.kpad_pwd_name) + ")";
                    }
                    break;
                }
                case 2: {// NFC
                    tempDesc = KeypadLogMapper.INSTANCE.getNFCName(value, time, nameMap);
                    if (tempDesc != null) {
                        title = "(" + mContext.getString(R.string.kpad_nfc_name) + ")";
                    }
                    break;
                }
                case 3: {// 指纹
                    tempDesc = KeypadLogMapper.INSTANCE.getFprintName(value, time, nameMap);
                    if (tempDesc != null) {
                        title = "(" + mContext.getString(R.string.kpad_fprint_name) + ")";
                    }
                    break;
                }
            }
            if (tempDesc != null) {
                desc = tempDesc;
            }
        }
        return new Pair<>(title, desc);
    }

    /**
     * Keys are unpadded lowercase hex, so id 26 looks up "1a". An empty map is returned instead of
     * null, so callers can call get on it directly.
     */
    private Map<String, List<KeypadKeyName>> getNameMap(int ckId) {
        Map<String, List<KeypadKeyName>> nameMap = null;
        if (keypadMap != null) {
            nameMap = keypadMap.get(Integer.toHexString(ckId));
        }
        return nameMap == null ? new HashMap<>() : nameMap;
    }

    /**
     * Bytes are read unsigned, so 0xFF gives 255 rather than -1; an offset past the end gives 0.
     */
    private int getInt(byte[] bytes, int offset) {
        if (offset < bytes.length) {
            return bytes[offset] & 0xFF;
        } else {
            return 0;
        }
    }

    /**
     * The first state describes the master and the second the slave. States other than 0, 1, 4 and
     * 5 leave that line empty. The second element is always two lines joined by a newline.
     */
    private Pair<String, String> getGroupDesc(ImageView ivIcon, boolean isUnlock, int delyAutoLockState, int autoLockState) {
        // English strings need a space between the role label and the status; other locales join
        // them directly.
        boolean isEnglish = LocaleUtil.INSTANCE.getLocale().getLanguage().equals(Locale.ENGLISH.getLanguage());
        String master = mContext.getString(R.string.lock_group_dev_master);
        String slave = mContext.getString(R.string.lock_group_dev_slave);
        String smart_lock_unlocked = mContext.getString(R.string.smart_lock_unlocked);
        String smart_lock_locked = mContext.getString(R.string.smart_lock_locked);
        String unlock_failed = mContext.getString(R.string.smart_lock_log_unlock_failed);
        String lock_failed = mContext.getString(R.string.smart_lock_log_lock_failed);
        if (isEnglish) {
            master = master + " ";
            slave = slave + " ";
        }
        String masterStr = "";
        String slaveStr = "";
        if (delyAutoLockState == 4) {// 上锁失败
            masterStr = master + lock_failed;
        } else if (delyAutoLockState == 5) {// 开锁失败
            masterStr = master + unlock_failed;
        } else if (delyAutoLockState == 1) {// 开锁
            masterStr = master + smart_lock_unlocked;
        } else if (delyAutoLockState == 0) {// 上锁
            masterStr = master + smart_lock_locked;
        }
        if (autoLockState == 4) {// 上锁失败
            slaveStr = slave + lock_failed;
        } else if (autoLockState == 5) {// 开锁失败
            slaveStr = slave + unlock_failed;
        } else if (autoLockState == 1) {// 开锁
            slaveStr = slave + smart_lock_unlocked;
        } else if (autoLockState == 0) {// 上锁
            slaveStr = slave + smart_lock_locked;
        }

        String title;
        // Both states 1 gives the group unlocked title, any mix of 0 and 1 the group locked title,
        // and any other pair a failure title. For example 1 and 0 reads as locked, while 5 and 1
        // reads as failed.
        if (delyAutoLockState == 1 && autoLockState == 1) {
            title = String.format(mContext.getString(R.string.smart_lock_log_unlock), groupName);
        } else if (((delyAutoLockState == 0 || delyAutoLockState == 1)
                && (autoLockState == 0 || autoLockState == 1))) {
            title = String.format(mContext.getString(R.string.smart_lock_log_lock), groupName);
        } else {
            // The failure kind comes from isUnlock on the raw value, and in this case the passed
            // view (the expand arrow in every caller) is made visible so the breakdown can be
            // opened.
            if (isUnlock) {
                ivIcon.setVisibility(View.VISIBLE);
                title = mContext.getString(R.string.smart_lock_log_unlock_failed);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                title = mContext.getString(R.string.smart_lock_log_lock_failed);
            }
        }
        return new Pair<>(title, masterStr + "\n" + slaveStr);
    }

    private Pair<String, String> getGroupManualDesc(ImageView ivIcon, int masterPos, int slavePos) {
        boolean isEnglish = LocaleUtil.INSTANCE.getLocale().getLanguage().equals(Locale.ENGLISH.getLanguage());
        String master = mContext.getString(R.string.lock_group_dev_master);
        String slave = mContext.getString(R.string.lock_group_dev_slave);
        String smart_lock_unlocked = mContext.getString(R.string.smart_lock_unlocked);
        String smart_lock_locked = mContext.getString(R.string.smart_lock_locked);
        if (isEnglish) {
            master = master + " ";
            slave = slave + " ";
        }
        String masterStr = "";
        String slaveStr = "";
        // The arrow is shown only when master and slave positions differ, since only then does the
        // breakdown add information.
        if (masterPos == slavePos) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
        }

        String title;
        // Only both positions at 1 reads as unlocked; for example master 1 and slave 0 gives the
        // locked title with "master unlocked" and "slave locked" lines.
        if (masterPos == 1 && slavePos == 1) {
            title = String.format(mContext.getString(R.string.smart_lock_log_unlock), groupName);
            masterStr = master + smart_lock_unlocked;
            slaveStr = slave + smart_lock_unlocked;
        } else {
            title = String.format(mContext.getString(R.string.smart_lock_log_lock), groupName);
            masterStr = masterPos == 0 ? master + smart_lock_locked : master + smart_lock_unlocked;
            slaveStr = slavePos == 0 ? slave + smart_lock_locked : slave + smart_lock_unlocked;
        }
        return new Pair<>(title, masterStr + "\n" + slaveStr);
    }

    /* 主锁或副锁状态为开锁或开锁失败时返回true */
    private boolean isUnlock(int value) {
        // The masks test the unshifted 3-bit states: 0xA0 and 0x20 in the top field are states 5
        // and 1, and 0x14 and 0x04 in the lower field are states 5 and 1. For example value 0x14
        // returns true.
        return ((value & 0xE0) == 0xA0
                || (value & 0xE0) == 0x20)
                || ((value & 0x1C) == 0x14
                || (value & 0x1C) == 0x04);
    }

}
