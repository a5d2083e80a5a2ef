package com.valvodor.device.impl.remote.deviceroom;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valvodor.device.impl.remote.room.DbConstance;

/**
 * A learnt key of a remote (parentID is the remote's ID): its IR code, name and place on the
 * panel, in Remote_Key_TABLE.
 */
@Entity(tableName = DbConstance.Reomote_Device_Key_TABLE)
public class RemoteKeyItem {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public int id;

    @ColumnInfo(name = "CODE")
    public byte[] code;

    @ColumnInfo(name = "parentID")
    public String parentID;

    @ColumnInfo(name = "createTime")
    public String createTime;

    @ColumnInfo(name = "keyName")
    public String keyName;

    @ColumnInfo(name = "keyX")
    public int keyX;

    @ColumnInfo(name = "keyY")
    public int keyY;

    @ColumnInfo(name = "resID")
    public int resID;
}
