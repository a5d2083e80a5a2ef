/*
 * Declares the Room queries for the Message table: a reactive, newest-first page of one user's
 * messages, a blocking lookup by itemID, and inserts, updates and deletes by entity or by id.
 */
package com.valvodor.device.impl.remote.deviceroom.messageCenterBean;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface MessageCenterBeanDao {

    /**
     * LIMIT 0,count skips no rows and returns at most count rows, newest timeStamp first; the
     * Flowable re-emits on each change to the table.
     */
    @Query("Select * From Message where userID = :userId ORDER BY timeStamp DESC limit 0,:count")
    Flowable<List<MessageCenterBean>> getItems(long count, String userId);

    @Query("Select * FROM Message WHERE itemID = :id")
    MessageCenterBean queryItem(String id);

    @Insert
    void insertMessage(MessageCenterBean... messageBean);

    @Insert
    void insertMessages(ArrayList<MessageCenterBean> messages);

    /**
     * Delete the messages
     */
    @Delete
    void deleteMessages(MessageCenterBean... messages);

    @Query("Delete From Message WHERE itemID IN (:id)")
    void deleteMessages(String... id);

    /**
     * Update data
     */
    @Update
    void updateMessage(MessageCenterBean... messages);


    //clear data
    @Query("Delete From Message")
    void clearMessages();
}
