/*
 * Turns raw lock log records into LockLog objects and groups them into headed sections for a QMUI
 * sectioned list. fromBytes reads one record's fixed byte layout, logHasData tells an all-zero
 * record from a filled one, and getSourceStr maps a source number to a display string.
 * logDataToSection sorts logs newest first and buckets them by the heading string from DateUtils,
 * keeping headings in first-seen order.
 */
package com.valvodor.device.impl.lock.util;

import android.content.Context;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.section.QMUISection;
import com.valvodor.common.util.DateUtils;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.impl.lock.dto.LogHeader;
import com.valvodor.device.impl.lock.dto.LogItem;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.repo.data.LockLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class LockLogUtil {
    //操作源
    public static final int SOURCE_REMOTE = 7;
    public static final int SOURCE_KEYPAD = 15;
    public static final int SOURCE_SLAVE = 14;
    /**
     * Indexed by source number minus one: source 1 reads index 0 and source 13, the highest
     * listed, reads index 12.
     */
    private static final int[] sourceResId = {
            R.string.smart_lock_app_operate,//App 1
            R.string.text_widgets,//小部件 2
            R.string.text_apple_watch,//Apple Watch 3
            R.string.scene_title,//情景 4
            R.string.nfc_trigger,//NFC触发 5
            R.string.log_triger_openApi,//Open Api触发 6
            R.string.text_widgets,//小部件 7
            R.string.text_amazon_alexa,//Amazon Alexa 8
            R.string.text_google_assistant,//Google Assistant 9
            R.string.text_smart,//智能解锁 APP小部件  10
            R.string.text_ifttt,//IFTTT  11
            R.string.text_line_clova,//LINE Clova 12
            R.string.text_siri//Siri 13

    };

    /**
     * Byte 0 is skipped, bytes 1 to 4 form the time, bytes 5 to 8 are single unsigned fields, and
     * every byte from 9 on is the payload. An array shorter than 9 bytes throws at the first
     * missing index; the exception is printed, and the LockLog, filled up to that point, is still
     * returned.
     */
    public static LockLog fromBytes(String mac, byte[] aesdata) {
        LockLog lockLog = new LockLog();
        try {
            lockLog.setMac(DeviceController.INSTANCE.simplifyMac(mac, true));
            lockLog.setTime(WoUtils.bytesToInt(ArrayUtils.subarray(aesdata, 1, 5)));
            // Masking with 0xff reads the byte as unsigned, so a stored -1 becomes 255.
            lockLog.setIdx(aesdata[5] & 0xff);
            lockLog.setSrc(aesdata[6] & 0xff);
            lockLog.setAct(aesdata[7] & 0xff);
            lockLog.setValue(aesdata[8] & 0xff);
            lockLog.setPayload(ArrayUtils.subarray(aesdata, 9, aesdata.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lockLog;
    }

    /**
     * Byte 0 is ignored, and a record whose remaining bytes are all zero counts as empty; a 1-byte
     * array has nothing to check and yields false.
     */
    public static boolean logHasData(byte[] aesdata) {
        for (byte each : ArrayUtils.subarray(aesdata, 1, aesdata.length)) {
            if (each != 0) return true;
        }
        return false;
    }


    /**
     * resId is used as a 1-based position in sourceResId, so any value outside 1 to 13, such as 0
     * or 14, lands in the catch and shows the first entry.
     */
    public static String getSourceStr(Context context, int resId) {
        try {
            return context.getString(LockLogUtil.sourceResId[resId - 1]);
        } catch (Exception e) {
            return context.getString(LockLogUtil.sourceResId[0]);
        }
    }

    public static List<QMUISection<LogHeader, LogItem>> logDataToSection(List<LockLog> data) {
        LinkedHashMap<String, LogHeader> dateHeaderMap = new LinkedHashMap<>();
        // Sorts the caller's list in place, newest time first, with equal times ordered by
        // ascending idx. Example: time 200, then time 100 with idx 3 and time 100 with idx 1, sort
        // as 200, 100/1, 100/3.
        Collections.sort(data, (o1, o2) -> {
            if (o2.getTime() == o1.getTime())
                return o1.getIdx() - o2.getIdx();
            return (int) (o2.getTime() - o1.getTime());
        });

        for (LockLog lockLog : data) {
            // Time is multiplied by 1000 before formatting, treating it as seconds.
            String logHeadTime = DateUtils.getLogHeadTime(lockLog.getTime() * 1000L);
            LogHeader logHeader = dateHeaderMap.get(logHeadTime);
            // The first log seen for a heading creates its header, so after the sort each header
            // keeps the newest time in its group.
            if (logHeader == null) {
                logHeader = new LogHeader(lockLog.getTime(), logHeadTime);
                dateHeaderMap.put(logHeadTime, logHeader);
            }
            logHeader.getLogItemList().add(new LogItem(lockLog));
        }
        List<QMUISection<LogHeader, LogItem>> data2 = new ArrayList<>();
        // Iterates in insertion order, which after the sort puts the newest heading first.
        for (String header : dateHeaderMap.keySet()) {
            data2.add(new QMUISection<>(dateHeaderMap.get(header), dateHeaderMap.get(header).getLogItemList()));
        }
        return data2;
    }

}
