package com.valvodor.device.impl.remote.deviceroom.meterDb;

import androidx.room.TypeConverter;

/**
 * Maps the DataType enum to and from the integer code Room stores. Codes must stay unique and
 * unchanged once rows exist, because reading matches on the code alone.
 */
public class DataTypeConverter {

    /**
     * Converts an integer to an enum
     * @param status database value of the data type
     * @return data type as enum, BleType for unknown values
     */
    @TypeConverter
    public static MeterDataBean.DataType toStatus(int status) {
        if (status ==  MeterDataBean.DataType.BleType.getCode())
            return MeterDataBean.DataType.BleType;
        else if (status == MeterDataBean.DataType.NetType.getCode())
            return MeterDataBean.DataType.NetType;
        else if (status == MeterDataBean.DataType.COMPLETED.getCode())
            return MeterDataBean.DataType.COMPLETED;
        else {
            return MeterDataBean.DataType.BleType;
        }
    }

    /**
     * Converts an enum to an integer
     * @param status enum of data type
     * @return data type as integer
     */
    @TypeConverter
    public static Integer toInteger(MeterDataBean.DataType status) {
    // status must not be null, because getCode is called on it directly.
    return status.getCode();
    }
}
