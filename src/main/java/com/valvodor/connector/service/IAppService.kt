/*
 * Declares the ARouter provider contract for app-level operations: version names, debug state,
 * user switching, home configuration and scene changes, entity device edits, and building a
 * geofence Notification. Callers get the implementation through the companion, which looks it up
 * by the path /app/service and casts it.
 */
package com.valvodor.connector.service

import android.app.Notification
import com.alibaba.android.arouter.facade.template.IProvider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.dto.HomeConfig

interface IAppService : IProvider {
    companion object {
        fun getInstance(): IAppService {
            // The cast throws if navigation returns a different type or null, since the target
            // type is non-null.
            return ARouterUtil.navigation("/app/service") as IAppService
        }

        /**
         * The same provider as getInstance(), for callers that read it as a property.
         */
        @get:JvmName("instance")
        val instance: IAppService
            get() = getInstance()
    }

    fun isDebug(): Boolean
    fun switchUser()
    fun versionName(): String
    /**
     * The two flags are independent, so a caller can request an upload, a database reload, both or
     * neither.
     */
    fun notifyHomeConfigChange(needUpload: Boolean, needReLoadDb: Boolean)
    fun versionNameToHttp(): String
    fun homeSceneProChange(type: String, entityStr: String, homeVisible: Boolean)
    fun rnHomeSortDeviceInfo(): String
    fun homeSceneChange(action: Int, id: MutableList<String>)
    fun clearHomeCameraCache(cameraId: String)
    fun isHomeScene(id: String): Boolean
    fun operateHomeConfig(type: Entity.OperationType, entity: Entity)
    fun removeEntityDevice(entity: Entity, ids: MutableList<String>)
    fun deleteEntityDevice(ids: MutableList<String>)
    fun addEntityDevice(startModel: Entity, ids: MutableList<String>)
    fun initHomeConfig(familyId: String, config: HomeConfig, devices: List<IDevice>, scene: List<Any>)
    fun geofenceNotification(message: String): Notification
}
