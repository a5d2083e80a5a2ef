/*
 * Room DAO for command logs with no queries declared.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao

@Dao
interface CommandLogDao {
}
