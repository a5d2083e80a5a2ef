/*
 * Reports scene-screen actions, list exposures and stay times to EventTracker as named events with
 * attribute pairs, holding no state of its own. Methods that take a role default it to
 * FamilyManager's current family role, evaluated at each call, and send its name, or an empty
 * string when that name is null. The exposure methods read the role themselves and pick a
 * home_type label from it. The stay-time methods turn milliseconds into whole seconds before
 * sending.
 */
package com.valvodor.device.tracker

import com.valvodor.connector.event.EventTracker
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.scene.data.Scene

object SceneEventTracker {

    fun clickSceneLog() {
        EventTracker.trace("scene_log_click")
    }

    /**
     * scene_status takes the first label only when editStatus equals Scene.ADD_STATUS; any other
     * status gets the second label.
     */
    fun clickSaveScene(scene: Scene, role: FamilyRole = FamilyManager.getCurFamilyRole()) {
        EventTracker.trace("scene_save_click") {
            it.with("operator_role", role.getFamilyRoleName() ?: "")
                .with("scene_status", if(scene.editStatus == Scene.ADD_STATUS) "新建场景" else "编辑场景")
        }
    }

    fun clickAddScene(position: String, role: FamilyRole = FamilyManager.getCurFamilyRole()) {
        EventTracker.trace("scene_add_click") {
            it.with("operator_role", role.getFamilyRoleName() ?: "")
                .with("position", position)
        }
    }

    fun clickTest() {
        EventTracker.trace("scene_test_click")
    }

    fun clickExecute(position: String, role: FamilyRole = FamilyManager.getCurFamilyRole()) {
        EventTracker.trace("scene_execute_click") {
            it.with("operator_role", role.getFamilyRoleName() ?: "")
                .with("position", position)
        }
    }

    fun enterEditStatus(role: FamilyRole = FamilyManager.getCurFamilyRole()) {
        EventTracker.trace("scene_list_edit_enter") {
            it.with("operator_role", role.getFamilyRoleName() ?: "")
        }
    }

    fun editSceneList(position: String, role: FamilyRole = FamilyManager.getCurFamilyRole()) {
        EventTracker.trace("scene_list_edit_change") {
            it.with("operator_role", role.getFamilyRoleName() ?: "")
                .with("position", position)
        }
    }

    /**
     * The event name sent is scene_delete_click, so callers decide whether it marks a click or a
     * completed delete.
     */
    fun deleteSceneSuccess(position: String, role: FamilyRole = FamilyManager.getCurFamilyRole()) {
        EventTracker.trace("scene_delete_click") {
            it.with("operator_role", role.getFamilyRoleName() ?: "")
                .with("position", position)
        }
    }

    fun exposeManual() {
        // Only ONWNER yields the first label; every other role, including any member role, yields
        // the second.
        val type = if(FamilyManager.getCurFamilyRole() == FamilyRole.ONWNER) "我的家庭" else "共享的家庭"
        EventTracker.trace("scene_manual_list_expose") {
            it.with("home_type", type)
        }
    }

    fun exposeAuto() {
        val type = if(FamilyManager.getCurFamilyRole() == FamilyRole.ONWNER) "我的家庭" else "共享的家庭"
        EventTracker.trace("scene_condition_list_expose") {
            it.with("home_type", type)
        }
    }

    /**
     * Integer division truncates before conversion: 2999 ms gives 2.0, and anything under 1000 ms
     * gives 0.0.
     */
    fun logStayTime(time: Long) {
        EventTracker.trace("scene_log_stay_time") {
            it.with("stay_time", (time / 1000).toDouble())
        }
    }

    /**
     * Uses the same truncation to seconds as logStayTime, with position added after stay_time.
     */
    fun sceneListStayTime(position: String, time: Long) {
        EventTracker.trace("scene_list_stay_time") {
            it.with("stay_time", (time / 1000).toDouble())
                .with("position", position)
        }
    }
}
