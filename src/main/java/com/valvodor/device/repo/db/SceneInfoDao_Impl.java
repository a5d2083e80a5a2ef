package com.valvodor.device.repo.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * SceneInfoDao declares no queries, so this only holds the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneInfoDao_Impl implements SceneInfoDao {
  private final RoomDatabase __db;

  public SceneInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
