/*
 * Room DAO for scene info with no queries declared.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao

@Dao
interface SceneInfoDao {
}
