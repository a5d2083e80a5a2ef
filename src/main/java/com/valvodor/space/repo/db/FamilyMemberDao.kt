/*
 * Room DAO for FamilyMember rows, looked up by ItemID and grouped by groupID. Inserts use the
 * default ABORT strategy, so inserting an existing key throws instead of overwriting. Rows are
 * deleted by entity, by family or all at once.
 */
package com.valvodor.space.repo.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.valvodor.space.dto.FamilyMember

@Dao
interface FamilyMemberDao {

    @Insert
    fun insert(vararg member: FamilyMember)

    @Delete
    fun deleteFamilyMember(vararg member: FamilyMember)

    @Query("SELECT * FROM FamilyMember WHERE groupID = :familyId")
    fun getFamilyMemberListById(familyId: String): List<FamilyMember>

    /**
     * Selects only the identity column for one user within one family.
     */
    @Query("SELECT identity FROM FamilyMember WHERE groupID = :familyId AND userId = :userId")
    fun getUserIdentifyInFamily(familyId: String, userId: String): String

    @Query("SELECT * FROM FamilyMember WHERE ItemID = :itemID")
    fun getById(itemID: String): FamilyMember

    @Query("DELETE FROM FamilyMember")
    fun clearAll()

    @Query("DELETE FROM FamilyMember WHERE groupID = :familyId")
    fun clearAllInFamily(familyId: String)

    @Query("DELETE FROM FamilyMember WHERE groupID = :familyId")
    fun deleteFamilyMemberListById(familyId: String)
}
