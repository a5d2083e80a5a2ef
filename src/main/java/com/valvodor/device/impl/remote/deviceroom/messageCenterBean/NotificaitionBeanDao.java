/*
 * Declares the queries on the NotificaitionBean table: newest-first pages, the two oldest rows,
 * the row with the latest timeStamp, and inserts, updates and deletes.
 */
package com.valvodor.device.impl.remote.deviceroom.messageCenterBean;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface NotificaitionBeanDao {

    @Query("Select * From NotificaitionBean ORDER BY timeStamp DESC limit 0,:count")
    Flowable<List<NotificaitionBean>> getNotificaitions(int count);

    /**
     * Ascending order with LIMIT 0,2 returns the two smallest timeStamps, or fewer rows when the
     * table holds fewer.
     */
    @Query("select * from NotificaitionBean order by timeStamp limit 0,2")
    Flowable<List<NotificaitionBean>> select2Notificaition();

    /**
     * The subquery finds the largest timeStamp in the table and the outer query selects rows with
     * that value; when several rows tie, the single-object Flowable delivers only the first.
     */
    @Query("SELECT * FROM NotificaitionBean where timeStamp = (select max(timeStamp) from NotificaitionBean)")
    Flowable<NotificaitionBean> queryNotificaition(long stamp);

    @Insert
    void insertNotificaition(NotificaitionBean... notificaitions);

    @Insert
    void insertNotificaition(ArrayList<NotificaitionBean> notificaitions);

    /**
     * delete the NotificaitionBean
     */
    @Delete
    void deleteNotificaition(NotificaitionBean... notificaitions);

    @Query("Delete From NotificaitionBean WHERE itemID IN (:id)")
    void deleteNotificaitions(String... id);

    /**
     * update data
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateNotificaition(NotificaitionBean... notificaitions);


    //delete data
    @Query("Delete From NotificaitionBean")
    void clearNotificaitions();
}
