/*
 * Builds byte-array command frames for the plug. Each frame starts with a 3-byte header: 0x57 0x0F
 * 0x51 for reads or 0x57 0x0F 0x50 for settings. A function byte and its arguments follow.
 * newPacket allocates length + 1 bytes and copies the header, and the builders then fill the
 * remaining slots by counting back from the end of the array. Variable payloads such as timestamps
 * and schedule entries are appended with BulbCommandUtil.addBytes, and timestamps use bytes 4 to 7
 * of BulbCommandUtil.toBytes. The methods hold no state and only return frames for the caller to
 * send.
 */
package com.valvodor.device.impl.plugmini.utils;

import android.util.Log;

import com.valvodor.common.util.DateUtils;
import com.valvodor.device.impl.bulb.adapter.ScheduleEditRecyclerViewAdapter;
import com.valvodor.device.impl.bulb.bean.BulbAction;
import com.valvodor.device.impl.bulb.bean.BulbTimeBean;
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil;

import java.util.List;

public class PTwoCommandUtils {

    public static byte[] commonSettingCmd(){
        return new byte[]{(byte)0x57, (byte)0x0F, 0x50};
    }

    public static byte[] commonReadCmd(){
        return new byte[]{(byte)0x57, (byte)0x0F, 0x51};
    }

    /**
     * The result is length + 1 bytes with the header at the front. For example, a 3-byte header
     * with length 3 gives 4 bytes, leaving index 3 free. The header must fit, or arraycopy throws.
     */
    public static byte[] newPacket(byte[] commandInBytes, int length) {
        byte[] buff = new byte[length+1];
        System.arraycopy(commandInBytes, 0, buff, 0, commandInBytes.length);
        return buff;
    }


    /**
     *获取二代 插座开关状态
     */
    public static byte [] readPlugStatus(){
        byte[] data = newPacket(commonReadCmd(),3);
        // Produces the 4-byte frame 57 0F 51 81.
        data[data.length-1] = (byte) 0x81;
        return data;
    }

    /**
     * 获获取二代插座 电量
     */
    public static byte []  readPlugEnergy(){
        long time = System.currentTimeMillis() / 1000;
        String dateStr = DateUtils.INSTANCE.getCurDate("yyyy-MM-dd");
        // Gets the start of today by formatting the current date and parsing it back, then
        // dividing by 1000 to get seconds.
        long dateLong = DateUtils.INSTANCE.getStringToDate(dateStr,"yyyy-MM-dd")/1000;
        byte[] data = newPacket(commonReadCmd(),3);
        data[data.length-1] = (byte) 0x6;
        byte[] nowTime = new byte[4];
        System.arraycopy(BulbCommandUtil.toBytes(time),4,nowTime,0,4);
        byte[] startTime = new byte[4];
        System.arraycopy(BulbCommandUtil.toBytes(dateLong),4,startTime,0,4);
        data = BulbCommandUtil.addBytes(data,nowTime);
        // The frame is 57 0F 51 06, then 4 bytes of the current time, then 4 bytes of the start of
        // today, for 12 bytes in total.
        return BulbCommandUtil.addBytes(data,startTime);
    }

    /**
     * 设置二代插座 状态
     */
    public static byte [] setPlugOffOnStatus(boolean isOpen){
        byte[] data = newPacket(commonSettingCmd(),5);
        data[data.length-3] = (byte) 0x01;
        data[data.length-2] = (byte) 0x01;
        // (byte)(1 << 7) is 0x80. The frame becomes 57 0F 50 01 01 80 for on, or ends in 00 for
        // off.
        byte open = (byte) (isOpen ? 1 << 7 : 0);
        data[data.length-1] = open;
        return data;
    }


    /**
     * 设置定时器
     */
    public static byte[] setSchedule(int index, BulbTimeBean bulbTimeBean) {
        byte[] data = newPacket(commonSettingCmd(),11);
        data[data.length-9] = (byte) 0x04;
        // The index goes into the high nibble. For example, index 3 gives 0x32. The byte cast
        // keeps only 8 bits, so index 16 gives 0x02 again.
        byte offset = (byte) (0x02 | (index << 4));
        data[data.length-8] = offset;
        data[data.length-7] = (byte) (bulbTimeBean.enable? 1:0);
        data[data.length-6] = getRepeatDay(bulbTimeBean.repeatDay);
        //x = HHHHHHHHMMMMMMMM  x /3600,所得结果的整数部分就是小时书，
        // (x-…)/60所得结果的整数部分就是分钟数
        long utcTime = bulbTimeBean.utcTime;
        // The cast applies before the division. utcTime is read as seconds of day, so 30600 gives
        // h = 8 and m = 30. Values of 86400 or more give an hour of 24 or more.
        int h = (int) utcTime / 3600;
        int m = (int) (utcTime - h * 3600) / 60;
        data[data.length-5] = (byte) h;
        data[data.length-4] = (byte) m;

        int weeks = 1;
        data[data.length-3] = (byte)weeks;

        int picks = 1;
        data[data.length-2] = (byte)picks;

        // Only the first action decides on or off. The action list must not be empty, and its
        // first element must be a BulbAction.
        String action = ((BulbAction) bulbTimeBean.getActions().get(0)).getValue().getParameter();
        boolean isOpen = action.equals(ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR);

        // On becomes 0x80 and off becomes 0x00, the same bit used in setPlugOffOnStatus.
        data[data.length-1] = (byte) ((isOpen ? 1:0) << 7);
        return data;
    }

    /**
     * 转生iot 格式
     */
    public static byte [] setIotSchedule(List<BulbTimeBean> needBeans){
        byte[] data = newPacket(commonSettingCmd(),4);
        data[data.length-2] = (byte) 0x82;
        // The count is the list size cast to a byte. 8 bytes are appended per schedule, so two
        // schedules give 5 + 16 = 21 bytes.
        data[data.length-1] = (byte) needBeans.size();

        for(int i = 0; i < needBeans.size(); i++){
            BulbTimeBean bulbTimeBean = needBeans.get(i);
            byte[] item = new byte[8];
            // Entries are numbered by their position in the list, not with the index << 4 form
            // that setSchedule uses.
            byte offset = (byte) i;
            item[0] = offset;
            item[1] = (byte) (bulbTimeBean.enable? 1:0);
            item[2] = getRepeatDay(bulbTimeBean.repeatDay);
            //x = HHHHHHHHMMMMMMMM  x /3600,所得结果的整数部分就是小时书，
            // (x-…)/60所得结果的整数部分就是分钟数
            long utcTime = bulbTimeBean.utcTime;
            int h = (int) utcTime / 3600;
            int m = (int) (utcTime - h * 3600) / 60;
            item[3] = (byte) h;
            item[4] = (byte) m;

            int weeks = 1;
            item[5] = (byte)weeks;

            int picks = 1;
            item[6] = (byte)picks;

            String action = ((BulbAction) bulbTimeBean.getActions().get(0)).getValue().getParameter();
            boolean isOpen = action.equals(ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR);

            item[7] = (byte) ((isOpen ? 1:0) << 7);
            data = BulbCommandUtil.addBytes(data,item);
        }


        return data;
    }

    /**
     * repeatDay[i] sets bit 6 - i, so element 0 is 0x40 and element 6 is 0x01. For example, only
     * the first and last days set gives 0x41. If no day is set, the result is 0x80, which marks a
     * one-time schedule. More than 7 elements overruns the list array and throws.
     */
    public static byte getRepeatDay(boolean[] repeatDay){
        byte[] list = new byte[7];
        boolean isOnce = true;
        for(int i = 0 ; i < repeatDay.length; i++){
            byte b = (byte) ((repeatDay[i] ? 1:0) << (6-i));
            list[i] = b;
            if(repeatDay[i]){
                isOnce = false;
            }
        }
        byte repeat = 0;
        for(int i = 0 ;i < 7; i++){
            repeat = (byte) (repeat | list[i]);
        }
        return  isOnce ? (byte) 0x80 : repeat;
    }

    /**
     * 获取 二代插座设备定时器数量
     */
    public static byte [] readScheduleNumber(){
        byte[] data = newPacket(commonReadCmd(),4);
        // Produces the frame 57 0F 51 04 01.
        data[data.length-2] = (byte) 0x04;
        data[data.length-1] = (byte) 0x01;
        return data;
    }
    /**
     * 获取 二代插座设备定时器信息
     */
    public static byte [] readScheduleForIndex(int index){
        byte[] data = newPacket(commonReadCmd(),5);
        data[data.length-3] = (byte) 0x04;
        data[data.length-2] = (byte) 0x02;
        // Produces 57 0F 51 04 02 followed by the index byte.
        data[data.length-1] = (byte) index;
        return data;
    }




    /**
     * 删除所有定时器
     */
    public static byte [] deleteSchedule(){
        byte[] data = newPacket(commonSettingCmd(),5);
        data[data.length-3] = (byte) 0x04;
        data[data.length-2] = (byte) 0x01;
        // Produces the frame 57 0F 50 04 01 00.
        data[data.length-1] = 0;
        return data;
    }


    /**
     * 设置单片机 延时关闭
     */
    public static byte [] setDelay(long utcTs,boolean on){
        Log.e("PTwoDelayActivity","设置时候的ActionTime = "+utcTs);
        byte[] data = newPacket(commonSettingCmd(),3);
        data[data.length-1] = (byte) 0x5;

        byte[] d = new byte[4];
        System.arraycopy(BulbCommandUtil.toBytes(utcTs),4,d,0,4);
        byte[] od = new byte[3];
        od[0] = (byte) 1;
        od[1] = (byte) 1;
        byte open = (byte) ((on ? 1 : 0) << 7);
        od[2] = open;
        data = BulbCommandUtil.addBytes(data,d);
        // The frame is 57 0F 50 05, then 4 bytes of utcTs, then 01 01 and 0x80 or 0x00, for 11
        // bytes in total.
        return BulbCommandUtil.addBytes(data,od);
    }

    /**
     * 读取单片机 延时关闭
     */
    public static byte [] readPlugDelay(){
        byte[] data = newPacket(commonReadCmd(),3);
        data[data.length-1] = (byte) 0x5;
        return data;
    }

    /**
     *获取二代插座 定时器
     */
    public static byte [] readIotSchedule(){
        byte[] data = newPacket(commonReadCmd(),3);
        data[data.length-1] = (byte) 0x82;
        return data;
    }

    /**
     * 获取二代插座 断电记忆功能
     */
    public static byte [] readPowerLoss(){
        byte[] data = newPacket(commonReadCmd(),3);
        data[data.length-1] = (byte) 0x3;
        return data;
    }

    /**
     * 设置二代插座 断点记忆功能
     */
    public static byte [] settingPowerLoss(int value){
        byte[] data = newPacket(commonSettingCmd(),4);
        data[data.length-2] = (byte) 0x3;
        // Only the low 8 bits of value are sent.
        data[data.length-1] = (byte) value;
        return data;
    }

    /**
     * 设置二代插座 灯光
     */
    public static byte [] settingLedLight(boolean isOpen){
        byte[] data = newPacket(commonSettingCmd(),4);
        data[data.length-2] = (byte) 0x2;
        // Off is encoded as 2, not 0.
        data[data.length-1] = (byte) (isOpen ? 1 : 2);
        return data;
    }

    /**
     * 获取二代插座 灯光状态
     */
    public static byte [] readLedLight(){
        byte[] data = newPacket(commonReadCmd(),3);
        data[data.length-1] = (byte) 0x2;
        return data;
    }

    public static byte [] thirdPartyCmd(int funcId){
        // This uses its own header, 57 00 16, rather than the common read or setting header. The
        // result is 57 00 16, then funcId, then 62 00.
        byte[] byte570016 = new byte[]{(byte)0x57, (byte)0,(byte)0x16};
        byte[] data = newPacket(byte570016,5);
        //功能id
        data[data.length-3] = (byte) funcId;
        data[data.length-2] = (byte) 0x62;
        data[data.length-1] = (byte) 0x0;
        return data;
    }

    public static int [] motionSensorCmd(int head,byte cmd){
        // Returns ints, not bytes. A negative cmd stays negative after widening, so (byte)0x80
        // becomes -128 rather than 128.
        int [] data = new int[]{0x57,0,0x16,0,0,0};
        data[3] = head;
        data[4] = cmd;
        data[5] = (byte) 0x0;
        return data;
    }


}
