/*
 * Builds the JSON object that the React Native layer receives for a device. generateReactProperty
 * reads group, room and family names, physical-device fields, OTA state and MAC, and packs them
 * into a Device record. It then adds a Common block and the detail and extra objects, which
 * implementers supply by overriding deviceRNDetail and deviceRNExtra.
 */
package com.valvodor.device.abs.type

import com.valvodor.common.ext.toJson
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.Common
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.bleRssi
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.groupName
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.isGroup
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.Device
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo

import org.json.JSONException
import org.json.JSONObject

interface IReactDevice {
	val device: IDevice

	@Deprecated(message = "后续新品使用extra，不用detail")
	@Throws(JSONException::class)
	fun deviceRNDetail(): JSONObject{
		return JSONObject()
	}

	@Throws(JSONException::class)
	fun deviceRNExtra(): JSONObject{
		return JSONObject()
	}

	@Throws(JSONException::class)
	fun generateReactProperty(): JSONObject {
		val groupInfo = DeviceRepo.getDeviceGroupInfoFromDb(device.uniqueId(), device.devType)
		var roomName = ""
		var familyName = ""
		// Room and family names are looked up only when group info is stored for the device;
		// otherwise both stay empty strings.
		if (groupInfo != null) {
			val groupId = device.groupId
			val spaceService = ARouterUtil.navigation("/space/data") as ISpaceDataService?
			roomName = spaceService?.getRoomNameFromDb(groupId, groupInfo.roomId ?: "") ?: ""
			familyName = spaceService?.getFamilyNameFromDb(groupId) ?: ""
		}
		// Later lines read deviceInstance because the local val device declared below shadows this
		// property.
		val deviceInstance = device
		val physicalDevice = deviceInstance as? PhysicalDevice

		val isPhysicalDevice = physicalDevice != null

		// A device that is not a PhysicalDevice falls back to cloudServiceAble true, no parent, no
		// OTA info and an empty pubTopic, so hasUpdate ends up false.
		val cloudServiceAble = physicalDevice?.cloudServiceAble ?: true
		val bleScanned = deviceInstance.bleScanned
		val iotConnected = deviceInstance.iotConnected
		val parentAble = physicalDevice?.parentDevice != null
		val devType = deviceInstance.devType
		val devName = deviceInstance.devName
		val deviceId = deviceInstance.uniqueId()
		val bleRssi = deviceInstance.bleRssi
		val otaInfo = physicalDevice?.let(OTAManager::checkOTA)
		val pubTopic = physicalDevice?.pubTopic ?: ""

		// 判断是否有目标固件版本
		val hasUpdate = otaInfo?.let { info ->
			if (DeviceType.WoWaterDetector.code != devType) {
				(info.targetBleVersion > info.bleVersion || info.targetWifiVersion > info.wifiVersion).withRole(FamilyRole.MANAGER, false)
			} else {
				info.targetWifiVersion > info.wifiVersion
			}
		} ?: false

		val parentMac = physicalDevice?.parentMac ?: ""
		// Tuya cameras are checked first and use the raw id as MAC. Other physical devices derive
		// it through revivificationMac, and anything else gets an empty string.
		val deviceMac = when {
			DeviceType.tuyaCameras.contains(deviceInstance.devType) -> deviceId
			isPhysicalDevice -> DeviceController.revivificationMac(deviceId)
			else -> ""
		}
		val isGroup = deviceInstance.isGroup
		val isPMDevice = DeviceType.pmDeviceTypes.contains(devType)
		// Arguments are positional, so their order must match Device's constructor. Without group
		// info, the group id falls back to the current family id.
		val device = Device(
			bleScanned, iotConnected, parentAble, devType, devName, deviceMac, deviceId,
			groupInfo?.groupId ?: FamilyManager.getCurFamilyId(), familyName,
			groupInfo?.roomId ?: "", roomName, hasUpdate, cloudServiceAble, bleRssi,
			parentMac, isPMDevice, pubTopic, isGroup, deviceInstance.groupName, otaInfo?.targetBleVersion?:0
		)

		val reactObj = JSONObject()
		reactObj.put("device", JSONObject(device.toJson()))
		reactObj.put("common", JSONObject(Common().toJson()))
		reactObj.put("detail", deviceRNDetail())
		reactObj.put("extra", deviceRNExtra())
		return reactObj
	}
}
