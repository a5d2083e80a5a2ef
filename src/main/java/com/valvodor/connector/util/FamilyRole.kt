/*
 * Enumerates family roles with a numeric rank and an identity string, and converts between
 * identity, code and localized display name.
 */
package com.valvodor.connector.util

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString

enum class FamilyRole(val code: Int, val identity: String) {
    ONWNER(3, "admin"),
    MANAGER(2, "manager"),
    MEMBER(1, "member");


    fun getFamilyRoleName(): String? {
        return getFamilyRoleName(identity)
    }

    companion object {
        /**
         * Maps an identity string to its code; unknown strings give MEMBER's 1.
         */
        fun getFamilyRoleIdentity(identity: String): Int {
            for (familyRole in FamilyRole.values()) {
                if (familyRole.identity == identity)
                    return familyRole.code
            }
            return MEMBER.code
        }

        fun getFamilyRoleName(identity : String) : String? {
            return when {
                // "manager" shows the admin string. Anything other than "manager" or "member",
                // including "admin", shows owner.
                identity == "manager" -> resIdToString(R.string.admin)
                identity == "member"  -> resIdToString(R.string.members)
                else                          -> resIdToString(R.string.owner)
            }
        }

        fun getFamilyRoleCode(code: Int): String {
            // Maps a code to its identity, so 2 gives "manager"; unmatched codes give "member".
            for (familyRole in FamilyRole.values()) {
                if (familyRole.code == code) {
                    return familyRole.identity
                }
            }
            return MEMBER.identity
        }
    }
}
