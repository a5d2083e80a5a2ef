/*
 * Describes which vacuum features each family role may use, as three capability lists plus the
 * current role's level.
 */
package com.valvodor.device.dto.vacuum

import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole

/**
 * 扫地机按家庭角色划分的功能权限
 */
data class VacuumFamilyRole(
    var capabilities: Capabilities = Capabilities(),
    var curLevel: String = ""
) {
    /**
     * v1 and v2 hold feature names; v3 is untyped and left empty by the default.
     */
    data class Capabilities(
        var v1: List<String> = emptyList(),
        var v2: List<String> = emptyList(),
        var v3: List<Any> = emptyList()
    )
    companion object{
        /**
         * Builds a fresh instance on every read, so curLevel follows FamilyManager's current role
         * at that read.
         */
        val default: VacuumFamilyRole
            get() = VacuumFamilyRole(
                Capabilities(
                    v1 = arrayListOf("multiFloor", "mapMode", "padWetness", "cleaningMode", "cleaningTimes", "cleanOrderType", "addArea", "rechargeOperation", "cleaningOperation", "gearMode", "advancedFeatures", "cleaningReport", "remoteControl", "findRobot", "partsLife"),
                    v2 = arrayListOf("saveMap", "forbiddenZone", "cleaningScheme", "roomDivision", "regularCleaning", "rebuildMap", "rotateMap", "funnyVoice"),
                    v3 = arrayListOf()
                ),
                when(FamilyManager.getCurFamilyRole()){
                    // An owner maps to v3, whose default list is empty.
                    FamilyRole.ONWNER -> "v3"
                    FamilyRole.MANAGER -> "v2"
                    FamilyRole.MEMBER -> "v1"
                }
            )
    }
}
