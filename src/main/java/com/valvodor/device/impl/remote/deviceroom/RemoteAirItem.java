/*
 * Stores one snapshot of an air conditioner's state as a Room row. setData copies the six state
 * values from an AIR object, sets the owning remote's ID and stamps createTime. Room reads and
 * writes the private columns through the getters and setters. The public id is assigned by Room
 * when the row is inserted.
 */
package com.valvodor.device.impl.remote.deviceroom;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valvodor.device.impl.remote.bean.AIR;
import com.valvodor.device.impl.remote.room.DbConstance;

/**
 * The last state (temperature, wind, mode, power) sent to an air-conditioner remote, kept per
 * remote (parentID is the remote's ID) in Remote_Air_TABLE.
 */
@Entity(tableName = DbConstance.Reomote_Device_Air_TABLE)
public class RemoteAirItem {

    /**
     * With autoGenerate on an int key, Room treats 0 as "not set" and assigns the next ID on
     * insert. A fresh object therefore gets a new row rather than overwriting one.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public int id;

    @ColumnInfo(name = "parentID")
    private String parentID;

    /**
     * Epoch milliseconds written as decimal text by setData. Comparing these strings as text
     * orders them by time only while they have the same number of digits.
     */
    @ColumnInfo(name = "createTime")
    private String createTime;

    @ColumnInfo(name = "temperature")
    private int temperature;

    @ColumnInfo(name = "rate")
    private int rate;

    /**
     * The column name keeps this spelling. Changing the name in the annotation changes the table
     * schema.
     */
    @ColumnInfo(name = "diretion")
    private int diretion;

    @ColumnInfo(name = "diretionAuto")
    private int diretionAuto;

    @ColumnInfo(name = "mode")
    private int mode;

    @ColumnInfo(name = "power")
    private int power;

    /**
     * Takes the current state of the air conditioner for the remote with the given ID.
     */
    public void setData(AIR air, String parentID) {
        this.parentID = parentID;
        // Taken at the moment of the copy, not the moment the state was sent.
        this.createTime = String.valueOf(System.currentTimeMillis());
        // Values are copied exactly as AIR's getters return them; no range check happens here.
        this.temperature = air.GetTemp();
        this.rate = air.GetWindRate();
        this.diretion = air.GetWindDir();
        this.diretionAuto = air.GetAutoWindDir();
        this.mode = air.GetMode();
        this.power = air.GetPower();
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getDiretion() {
        return diretion;
    }

    public void setDiretion(int diretion) {
        this.diretion = diretion;
    }

    public int getDiretionAuto() {
        return diretionAuto;
    }

    public void setDiretionAuto(int diretionAuto) {
        this.diretionAuto = diretionAuto;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
