/*
 * Suspending repository for the widget network calls, backed by a lazily created WidgetService. It
 * requests an OpenAPI token using the current user token as authorization. It also turns a
 * WidgetObject's action into a JSON POST body, rewriting items for devices owned by another
 * account.
 */
package com.valvodor.device.widget.repo

import android.text.TextUtils
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.UserUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.repo.model.ActionResults
import com.valvodor.device.widget.repo.model.WidgetResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object WidgetRepo {
    /**
     * Created through NetWorkingManager on first use and then shared by every call in this object.
     */
    private val service by lazy { NetWorkingManager.create(WidgetService::class.java) }

    suspend fun createOpenApiToken(): WidgetResponse<OpenApi> {
        // A null user token becomes an empty string; the error is logged and the request is still
        // sent.
        val token = UserUtil.token ?: ""
        if (TextUtils.isEmpty(token)) {
            Logger.e("用户Token为空，获取OpenAPI token将会失败")
        }

        return service.createOpenApiToken(token)
    }

    suspend fun widgetAction(widgetInfo: WidgetObject): WidgetResponse<ActionResults> {

        // Ids containing "-" skip the device lookup, which leaves device null so no item is
        // rewritten.
        val device: PhysicalDevice? = if (!widgetInfo.id.contains("-")) {
            // Only ids without "-" are looked up as physical devices
            DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(widgetInfo.id))
        } else {
            null
        }

        val jsonObj = widgetInfo.actionObject.toJson()
        val jsonArray = jsonObj.getJSONArray("items")
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            // When the looked-up device belongs to another user, every item in "items" receives
            // that device's groupID before the body is serialized.
            if (device != null
                //设备不为空
                && device.ownerUserID != UserUtil.getUserId()
                //非主账号设备则修改groupID
            ) {
                jsonObject.put("groupID", device.groupID)
            }
        }

        val requestBody = jsonObj.toString().run {
            toRequestBody("application/json".toMediaTypeOrNull())
        }
        return service.widgetTriggerAction(requestBody)
    }

    suspend fun getOpenApiToken(): NetResponse<Any> {
        return service.getOpenApiToken()
    }
}
