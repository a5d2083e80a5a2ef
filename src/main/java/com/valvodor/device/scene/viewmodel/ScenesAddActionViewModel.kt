/*
 * Builds the lists of actions a user can pick when adding an action to a scene, each wrapped in a
 * LiveData. loadGeneralActions yields one notification entry that is not tied to any device.
 * loadDeviceActions reads every stored device from DeviceRepo and splits them into physical
 * devices and remotes. It turns each group into SceneActionShow rows through handlePhysicalDevice
 * and handleRemoteDevice, then posts the physical rows ahead of the remote rows. Both loaders do
 * their work on the calling thread, and each call returns a new LiveData, with nothing cached
 * between calls.
 */
package com.valvodor.device.scene.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.valvodor.milebex.R

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getGroupName
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.isMaster
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.SceneActionShow
import com.valvodor.device.scene.utlis.SceneUIUtil

import java.util.Locale

class ScenesAddActionViewModel : ViewModel() {

    /**
     * Device type codes that may appear as scene actions; ceilingTypes is spread in, so every code
     * in that collection counts. A type missing here is dropped in handlePhysicalDevice before any
     * other check.
     */
    private val supportDeviceTypes = listOf(DeviceType.WoFan.code,DeviceType.WoFan2.code, DeviceType.WoPlug.code, DeviceType.WoHand.code, DeviceType.WoHumi.code, DeviceType.WoHumi2.code,
        DeviceType.WoCurtain.code, DeviceType.WoCurtain3.code,DeviceType.WoCamera.code,DeviceType.WoPanTiltCam.code, DeviceType.WoStrip.code, DeviceType.WoBulb.code, DeviceType.WoPlugUS.code, DeviceType.WoPlugJP.code,
        DeviceType.WoThermostat.code, * DeviceType.ceilingTypes.toTypedArray(),DeviceType.WoVacuumS1.code,DeviceType.WoVacuumS1Plus.code,DeviceType.WoVacuumS1Mini.code, DeviceType.WoPanTiltCam3MP.code, DeviceType.WoCamKvs.code,DeviceType.WoCamKvs5mp.code, DeviceType.WoBatteryCam.code,DeviceType.WoOSC2.code,
        DeviceType.WoBlindTilt.code)
    fun loadGeneralActions(): LiveData<List<SceneActionShow>> {
        // postValue delivers the list on the main thread later, so an observer sees it after this
        // method returns rather than at once.
        val live = MutableLiveData<List<SceneActionShow>>()

        val generalActions = arrayListOf<SceneActionShow>()


        val notifi = SceneActionShow()
        //通知的图标
        notifi.name = DeviceApp.instance.getString(R.string.scene_notification_action)
        notifi.roomname = ""
        notifi.type = SceneUIUtil.UNION_NOTIFICATION_TYPE
        // 设置成固定字段：FFFFFFFFFFFF
        notifi.deviceMac = "FFFFFFFFFFFF"
        generalActions.add(notifi)

        live.postValue(generalActions)

        return live
    }

    fun loadDeviceActions(): LiveData<List<SceneActionShow>> {
        val live = MutableLiveData<List<SceneActionShow>>()

        //查询所有处理名字等expandable info
        val dataSet = DeviceRepo.loadAllDevice()
        val physical = arrayListOf<PhysicalDevice>()
        val remote = arrayListOf<RemoteDevice>()
        //分出真实设备和Remote
        for (device in dataSet) {
            // Any device whose devType is not the remote code is cast to PhysicalDevice, so the
            // repo must return that subclass for such devices or the cast throws
            // ClassCastException.
            if (device.devType != DeviceType.WoRemote.code) {
                physical.add(device as PhysicalDevice)
            }
            if (device.devType == DeviceType.WoRemote.code) {
                remote.add(device as RemoteDevice)
            }
        }

        // Result order is fixed: all physical rows first, then all remote rows, each in repo
        // order.
        val physicalShows = handlePhysicalDevice(physical)
        val remotePhysicals = handleRemoteDevice(remote)

        val physicalActionShow = arrayListOf<SceneActionShow>()

        //真实设备
        physicalActionShow.addAll(physicalShows)
        //Remote
        physicalActionShow.addAll(remotePhysicals)

        live.postValue(physicalActionShow)


        return live
    }
    private fun handlePhysicalDevice(devices: List<PhysicalDevice>):  List<SceneActionShow>{
       val result = arrayListOf<SceneActionShow>()
        for (device in devices) {
            if (!supportDeviceTypes.contains(device.deviceType)) {
                continue
            }
            //判断窗帘的从设备
            if (DeviceType.curtainTypes.contains(device.deviceType)) {
                // In a curtain group only the master is listed, so one action drives the whole
                // group. A grouped follower (in a group but not master) is skipped, while an
                // ungrouped curtain passes.
                if (!(device as IDevice).isMaster() && (device as IDevice).isGroup()) {
                    continue
                }
            }
            //判断百叶帘的从设备
            if (device.deviceType == DeviceType.WoBlindTilt.code) {
                if (!(device as IDevice).isMaster() && (device as IDevice).isGroup()) {
                    continue
                }
            }
            //如果是彩灯群组从机不加
            if (device.deviceType == DeviceType.WoBulb.code) {
                // Bulbs read their group flags from meta, with false as the default. For example,
                // isGroup true with isMaster false is skipped, while isGroup true with isMaster
                // true stays and becomes a WoBulbGroup row below.
                if (device.getMeta("isGroup", false)!!) {
                    if (!device.getMeta("isMaster", false)!!) {
                        continue
                    }
                }
            }

            //针对摄像头的特殊处理
            if (DeviceType.allCameras.contains(device.deviceType)) {
                // This sets the flag on the device object itself, so cameras and vacuum robots
                // pass the check below even when they are not Wi-Fi types.
                device.cloudServiceAble = true
            }

            //针对扫地机的特殊处理
            if (DeviceType.vacummRobot.contains(device.deviceType)) {
                device.cloudServiceAble = true
            }

            // Only Wi-Fi types, or devices with cloudServiceAble set, reach the list; all others
            // are skipped here.
            if (!(DeviceType.wifiDeviceTypes.contains(device.deviceType)||device.cloudServiceAble)){
                continue
            }
            val deviceActionInfo = SceneActionShow()
            deviceActionInfo.name = device.deviceName
            deviceActionInfo.roomname = ""
            deviceActionInfo.type = device.deviceType
            // Tuya camera MACs are lowercased with the default locale so they match the form that
            // scenes use.
            deviceActionInfo.deviceMac = if (DeviceType.tuyaCameras.contains(device.deviceType)) {
                //如果是涂鸦摄像头，和场景的差异处理统一转成小写
                device.deviceMac.lowercase(Locale.getDefault())
            } else {
                device.deviceMac
            }
            //判断是否是群组的窗帘，群组的窗帘type替换一下
            if (DeviceType.curtainTypes.contains(device.deviceType)) {
                // Group curtains get a group type in place of the device type. WoCurtain3 groups
                // map to UNION_CURTAIN3_GROUP_TYPE, and other curtain groups map to
                // UNION_CURTAIN_GROUP_TYPE.
                if (device.getMeta("isGroup", false)!!) {
                    if (device.deviceType == DeviceType.WoCurtain3.code) {
                        deviceActionInfo.type = SceneUIUtil.UNION_CURTAIN3_GROUP_TYPE
                    } else {
                        deviceActionInfo.type = SceneUIUtil.UNION_CURTAIN_GROUP_TYPE
                    }
                }
            }
            //彩灯群组
            if (device.deviceType == DeviceType.WoBulb.code) {
                if (device.getMeta("isGroup", false)!!) {
                    //群组
                    deviceActionInfo.type = "WoBulbGroup"
                    //群组的名字是groupname
                    deviceActionInfo.name = device.getMeta("groupName", "")
                }
            }
            //百叶帘
            if (device.deviceType == DeviceType.WoBlindTilt.code) {
                if ((device as IDevice).isGroup()) {
                    deviceActionInfo.name = (device as IDevice).getGroupName()
                }
            }
            result.add(deviceActionInfo)
        }
       return result
    }

    private fun handleRemoteDevice(devices: List<RemoteDevice>): List<SceneActionShow> {
        val result = arrayListOf<SceneActionShow>()
        for (device in devices) {
            val deviceActionInfo = SceneActionShow()
            deviceActionInfo.name = device.deviceName
            deviceActionInfo.roomname = ""
            // Appending "" makes the type a String. A remote is keyed by its remoteID rather than
            // a MAC and is flagged with setRemote(true).
            deviceActionInfo.type = device.type.toString() + ""
            deviceActionInfo.deviceMac = device.remoteID
            deviceActionInfo.setRemote(true)
            result.add(deviceActionInfo)
        }
       return result
    }

}
