/*
 * Declares the Room data-access operations for remote-device records: varargs inserts, deletes and
 * updates, lookups by hub MAC, user, device type, remote type, name or ID, and a table clear.
 * `rawQuery` takes a caller-built query and returns its rows once, while `rawRxQuery` and the
 * other `Flowable` methods return a stream of results instead.
 */
package com.valvodor.device.impl.remote.deviceroom;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.valvodor.device.abs.type.RemoteDevice;

import io.reactivex.Flowable;

import java.util.List;

public interface RemoteDeviceDao {
    public void insertRemoteDevice(RemoteDevice... items);

    public void deleteRemoteDevice(RemoteDeviceItem... items);

    /**
     * Deletes by id strings rather than by item objects, so callers need only the ids.
     */
    public void deleteRemoteDevice(String ... devIds);

    public void updateRemoteDevice(RemoteDeviceItem... items);

    public List<RemoteDeviceItem> loadAllRemoteDevice();

    public List<RemoteDeviceItem> getItemsByHubMac(String parentmac);

    public List<RemoteDeviceItem> getItemsByHubMacUser(String parentmac, String userId);

    public Flowable<List<RemoteDeviceItem>> getItems(String parentmac);

    public List<RemoteDeviceItem> getItemsSingleThread(String parentmac);

    public List<RemoteDeviceItem> loadAllRemoteDeviceDesc();

    public Flowable<List<RemoteDeviceItem>> loadRemoteDeviceByDeviceType(int devType);

    public List<RemoteDeviceItem> loadRemoteDeviceByDeviceTypeAndParentMac(int devType,String parentmac);

    public List<RemoteDeviceItem> loadRemoteDeviceMyRemote(int remoteType, String userId, String parentmac);

    public RemoteDevice getSingleItemByID(String ID);

    public Flowable<RemoteDeviceItem> getSingleItemObservedByID(String ID);

    public List<RemoteDevice> getItemsByNameAndRemoteType(int remoteType,String name);

    /**
     * Removes every record in the remote-device table.
     */
    public void clearRemoteTable();

    public List<RemoteDeviceItem> rawQuery(SupportSQLiteQuery query);

    Flowable<List<RemoteDeviceItem>> rawRxQuery(SupportSQLiteQuery query);
}
