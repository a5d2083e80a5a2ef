/*
 * Fetches event snapshot images from Amazon S3 into a local cache, sends JSON command orders to
 * cameras over MQTT, and drives playback, audio, quality and recording for the currently selected
 * camera through KvsCamManager. loadKvsPic works out a local path from the device MAC and the
 * object key and returns a LiveData at once. Only when the file is not cached does it launch an IO
 * coroutine, which picks the bucket and region and hands off to downloadKvsPic. Each command
 * setter serializes an order object with fastjson, encodes it as UTF-8 and goes through pubMsg,
 * which builds the appToKvsBack topic; initKvsIot subscribes to the matching kvsBackToApp topic.
 * The playback helpers read and update ShareCamUtil's stored mute and quality values for
 * TyCamManager's selected camera, and the writeFile set is shared by all downloads.
 */
package com.valvodor.device.impl.kvs.util

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.GetObjectRequest
import com.valvodor.common.CommonApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.connector.partition.RegionType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCommonCamShowBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.consts.KvsConstants
import com.valvodor.device.impl.kvs.dto.device.ContractItem
import com.valvodor.device.impl.kvs.dto.device.Credential
import com.valvodor.device.impl.kvs.dto.order.AudioTrackOrder
import com.valvodor.device.impl.kvs.dto.order.AutoUpgradeOrder
import com.valvodor.device.impl.kvs.dto.order.CollectPointOrder
import com.valvodor.device.impl.kvs.dto.order.CommonTypeOrder
import com.valvodor.device.impl.kvs.dto.order.DefinitionOrder
import com.valvodor.device.impl.kvs.dto.order.LiveOrder
import com.valvodor.device.impl.kvs.dto.order.MoveDetectOrder
import com.valvodor.device.impl.kvs.dto.order.NightOrder
import com.valvodor.device.impl.kvs.dto.order.OtaUpgradeOrder
import com.valvodor.device.impl.kvs.dto.order.TriggerPresetOrder
import com.valvodor.device.impl.kvs.manager.AudioMangerUtils
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.provider.MyCredentialsProvider
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.valvodor.switchbotwebrtc.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.webrtc.SurfaceViewRenderer

/**
 * A Kotlin object, so the coroutine scope and the in-flight path set below are process-wide and
 * shared by every caller.
 */
object KvsCamUtils {
    val TAG: String = KvsCamUtils::class.java.simpleName
    /**
     * These two are the non-AP default buckets; getDefaultBucket uses the dev one whenever the
     * environment is anything other than "prd".
     */
    const val bucketNameDev = "kvs-event-shortcut"
    const val bucketNamePrd = "kvs-event-shortcut-prod"
    /**
     * This scope is never cancelled in this object, so a launched download runs to its end even
     * after the screen that asked for it is gone.
     */
    private val loadPicScope = MainScope()
    /**
     * Holds the cache paths whose downloads are in flight. add returns false for a path already
     * present, and downloadKvsPic uses that as a per-path lock. Being copy-on-write, the set can
     * be changed from several IO coroutines without extra locking.
     */
    private val writeFile = CopyOnWriteArraySet<String>()

    /**
     * 加载kvs图片
     */
    fun loadKvsPic(
        shortCut: String,
        deviceMac: String
    ): LiveData<Pair<String, String>> {
        // The caller gets this LiveData before any result exists. Each posted value is (local
        // path, original shortCut), and an empty path means there is no image. postValue is used
        // because results arrive from IO threads.
        val data = MutableLiveData<Pair<String, String>>()
        // A blank key cannot name an object, so an empty path is posted at once.
        if (shortCut.isBlank()) {
            Logger.d(TAG, "kvs事件图片--shortCut=$shortCut")
            data.postValue(Pair("", shortCut))
            return data
        }
        val name = DeviceController.simplifyMac(deviceMac)
        // Example: shortCut "a/b/1700.jpg" and simplified MAC M give "1700.jpg", then "1700", then
        // picName "M_1700". With no slash, lastIndexOf returns -1 and the whole key is used.
        // checkPicExists must derive the same name.
        val shortCutName = shortCut.substring(shortCut.lastIndexOf("/") + 1)
        val picName = name + "_" + shortCutName.split(".")[0]
        val path = KvsConstants.getKvsPicPath(picName)
        // Cache hit: the existing file is reported and no network call is made.
        if (FileUtils.isFileExists(path)) {
            Logger.d(TAG, "kvs事件图片--已经存在图片=$path")
            data.postValue(Pair(path, shortCut))
            return data
        }
        loadPicScope.launch(Dispatchers.IO) {
            // This runs before the stored credential is read. The credential is then looked up
            // under "PicCredentials" plus the user id plus the simplified MAC.
            KvsCamManager.checkPicCredentials(deviceMac)
            // If no credential is stored, the coroutine returns without posting, and observers of
            // data never get a value.
            val curCredential = SpAccessor.getObject(
                "PicCredentials${UserUtil.getUserId()}${
                    DeviceController.simplifyMac(
                        deviceMac
                    )
                }", Credential::class.java
            ) ?: return@launch
            Logger.d(TAG, "kvs事件图片--证书时间=${curCredential.expiration}")
            // The defaults depend on the partition region. A device's non-empty "region" and
            // "bucket" meta values override them, and a device that is not found keeps the
            // defaults.
            var bucketName = getDefaultBucket()
            var region = getDefaultRegion()
            val device = DeviceUtil.getDevice(deviceMac) as PhysicalDevice?
            if (device != null) {
                val regionPa = device.getMeta("region", "") ?: ""
                if (regionPa.isNotEmpty()) {
                    region = regionPa
                }
                val bucketP = device.getMeta("bucket", "") ?: ""
                if (!TextUtils.isEmpty(bucketP)) {
                    bucketName = bucketP
                }
            }
            // The full shortCut is the object key, not the trimmed name used for the cache file.
            val request = GetObjectRequest(bucketName, shortCut)
            // A new client is built for each download, signed with the stored credential for this
            // device.
            val s3Client = AmazonS3Client(
                MyCredentialsProvider(curCredential),
                Region.getRegion(region)
            )
            Log.d(TAG, "path=$path ,shortCut=$shortCut")
            downloadKvsPic(
                s3Client,
                request,
                path,
                data,
                shortCut,
                curCredential
            )
        }
        return data
    }

    /**
     * The AP region code maps to ap-northeast-1, and every other code maps to us-east-1.
     */
    private fun getDefaultRegion() =
        if (PartitionManager.getRegion() == RegionType.AP.code) "ap-northeast-1" else "us-east-1"

    /**
     * AP with env "prd" gives the ap-prod bucket, and AP with any other env gives ap-test. Outside
     * AP, "prd" gives bucketNamePrd and anything else gives bucketNameDev.
     */
    private fun getDefaultBucket() =
        if (PartitionManager.getRegion() == RegionType.AP.code)
            if (MileBexConfig.instance.env != "prd") "kvs-event-shortcut-ap-test" else "kvs-event-shortcut-ap-prod"
        else if (MileBexConfig.instance.env != "prd") bucketNameDev else bucketNamePrd

    /**
     * Streams one S3 object into the cache file and posts the outcome on data. It runs on the IO
     * dispatcher because getObject blocks on the network. Every path that passes the lock check
     * removes path from writeFile before it ends, whether it succeeds, finds the file or fails.
     */
    private suspend fun downloadKvsPic(
        s3Client: AmazonS3Client,
        request: GetObjectRequest,
        path: String,
        data: MutableLiveData<Pair<String, String>>,
        shortCut: String,
        curCredential: Credential
    ) {
        // A second request for the same path returns here without posting, so only the first
        // caller's LiveData gets a value.
        if (!writeFile.add(path)) {
            Logger.d(TAG, "kvs事件图片--尝试加载重复图片:$request")
            return
        }
        Logger.d(TAG, "kvs事件图片--获取图片--S3Client--开始")
        try {
            Logger.d(TAG, "kvs事件图片--获取图片--S3Client--request=$request")
            val s3Object = s3Client.getObject(request)
            val file = File(path)
            Logger.d(TAG, "kvs事件图片--获取图片--请求成功=$path")
            // Another download may have written the file since loadKvsPic checked the cache. In
            // that case the fetched stream is closed unread and the existing file is reported.
            if (FileUtils.isFileExists(file)) {
                data.postValue(Pair(path, shortCut))
                Logger.d(TAG, "kvs事件图片--获取图片--已存在=$path")
                s3Object.objectContent.close()
                writeFile.remove(path)
                return
            }
            // use closes the S3 stream even if the copy throws.
            s3Object.objectContent.use { content ->
                try {
                    file.createNewFile()
                    val outputStream = FileOutputStream(file)
                    outputStream.use {
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        var buffer = ByteArray(1024)
                        var bytesRead = content.read(buffer)
                        while (bytesRead != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                            bytesRead = content.read(buffer)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // A partly written file is removed so that it is not taken as cached.
                    file.delete()
                    // Rethrowing sends control to the outer catch, which releases the lock and
                    // posts an empty path.
                    throw e
                }
            }
            // This suspends for 200 ms without holding the IO thread, then reports the saved file.
            delay(200)
            data.postValue(Pair(path, shortCut))
            Logger.d(TAG, "kvs事件图片--获取图片--保存成功=" + file.length() + "  ,path=" + path)
            writeFile.remove(path)
        } catch (e: java.lang.Exception) {
            writeFile.remove(path)
            data.postValue(Pair("", shortCut))
            Logger.d(
                TAG,
                "kvs事件图片--获取图片--异常:$e--shortCut:$shortCut--3证书时间=${curCredential.expiration}"
            )
        }
    }

    /**
     * kvs图片是否已经存在
     */
    fun checkPicExists(deviceMac: String, shortCut: String): Pair<Boolean, String> {
        if (FileUtils.isFileExists(shortCut)) {
            return Pair(true, shortCut)
        }
        val name = DeviceController.simplifyMac(deviceMac)
        val shortCutName = shortCut.substring(shortCut.lastIndexOf("/") + 1)
        val picName = name + "_" + shortCutName.split(".")[0]
        val path = KvsConstants.getKvsPicPath(picName)
        return Pair(FileUtils.isFileExists(path), path)
    }

    /**
     * kvs发起升级指令
     * @param deviceMac 设备mac
     * @param deviceType 设备类型
     * @param otaInfo otaInfo
     */
    fun startKvsOta(
        deviceMac: String,
        deviceType: String,
        otaInfo: OTAInfo
    ) {
        val specialVersion = genSpecialVersion(otaInfo.targetCpuVersion)
        val url = if (deviceType == DeviceType.WoCamKvs5mp.code)
            "https://s3.amazonaws.com/www.vendor.example/version/wocaodebug/firmware/WoCamKvs5mp/WoCamKvs5mp${specialVersion}.FLS"
        else
            "https://s3.amazonaws.com/www.vendor.example/version/wocaodebug/firmware/WoCamKvs/WoCamKvs${specialVersion}.FLS"
        // The order carries the "ota" command, the version string, the download URL and this
        // device's client id.
        val orderStr = JSONObject.toJSONString(
            OtaUpgradeOrder(
                "ota",
                specialVersion,
                url,
                ChannelChatRepo.getKvsClientId(deviceMac)
            )
        )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        Logger.d(TAG, "kvs固件升级--当前版本=${otaInfo.cpuVersion}--目前版本=${otaInfo.targetCpuVersion}--升级Url=$url")
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs设置自动升级
     * @param deviceMac 设备mac
     * @param isOpen 是否打开
     */
    fun setAutoUpgrade(
        deviceMac: String,
        isOpen: Boolean
    ) {
        // Unlike most orders, this one carries no client id. Kotlin's toByteArray() with no
        // argument already encodes as UTF-8.
        val orderStr =
            JSONObject.toJSONString(AutoUpgradeOrder("autoUpgrade", isOpen))
        val byteArray = orderStr.toByteArray()
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs开启声音
     * @param deviceMac 设备mac
     * @param device 设备端音轨
     * @param app app端音轨
     */
    fun setAudioTrack(
        deviceMac: String,
        device: Boolean,
        app: Boolean
    ) {
        val orderStr = JSONObject.toJSONString(
            AudioTrackOrder(
                "audioTrack",
                device,
                app,
                ChannelChatRepo.getKvsClientId(deviceMac)
            )
        )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs设置移动侦测
     * @param deviceMac 设备mac
     * @param isOpen 是否打开
     */
    fun setModeDetect(
        deviceMac: String,
        isOpen: Boolean
    ) {
        // MoveDetectOrder is reused for several boolean commands. Only the command string differs:
        // "setMoveDetect" here, then "isOpenMobileTracking", "setPrivacy" and "soundAlarm" in the
        // setters below.
        val orderStr =
            JSONObject.toJSONString(
                MoveDetectOrder(
                    "setMoveDetect",
                    isOpen,
                    ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }
    /**
     * kvs设置移动追踪
     * @param deviceMac 设备mac
     * @param isOpen 是否打开
     */
        fun setKvsTrack( deviceMac: String,
                         isOpen: Boolean) {
        // Same order shape as setModeDetect, sent with the tracking command name.
        val orderStr =
            JSONObject.toJSONString(
                MoveDetectOrder(
                    "isOpenMobileTracking",
                    isOpen,
                    ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs设置隐私模式
     * @param deviceMac 设备mac
     * @param isOpen 是否打开
     */
    fun setPrivacy(
        deviceMac: String,
        isOpen: Boolean
    ) {
        // Same boolean order shape, sent with the privacy command name.
        val orderStr =
            JSONObject.toJSONString(
                MoveDetectOrder(
                    "setPrivacy",
                    isOpen,
                    ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs设置声音告警
     * @param deviceMac 设备mac
     * @param isOpen 是否打开
     */
    fun setSoundAlarm(
        deviceMac: String,
        isOpen: Boolean
    ) {
        // Same boolean order shape, sent with the sound alarm command name.
        val orderStr =
            JSONObject.toJSONString(
                MoveDetectOrder(
                    "soundAlarm",
                    isOpen,
                    ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs画质等级: 本地画质为4时为0,否则为1
     * @param deviceMac 设备mac
     */
    fun getCamQuality(deviceMac: String): Int {
        // Example: a stored quality of 4 gives 0, and any other value, such as 2, gives 1.
        // setKvsQuality uses the same 4-to-"0" mapping.
        return if (ShareCamUtil.getCamQuality(deviceMac) == 4) 0 else 1
    }

    /**
     * kvs拉流,停止流
     * @param deviceMac 设备mac
     * @param isPlay 是否打开
     */
    fun kvsStartOrStop( deviceMac: String,
                        isPlay: Boolean) {
        // The play status is recorded on the manager before the order is published. It is set
        // whether or not the publish goes out.
        val kvsManager = KvsCamManager.getKvsManager(deviceMac)
        val cmd: String
        if (isPlay) {
            cmd = "live"
            kvsManager.curKvsPlayStatus.curPlayStatus = "live"
        } else {
            cmd = "stopPlay"
            kvsManager.curKvsPlayStatus.curPlayStatus = "stopPlay"
        }
        // The order holds the command, the current time in whole seconds, the client id, and
        // quality "0" or "1" from getCamQuality.
        val orderStr = JSONObject.toJSONString(
            LiveOrder(
                cmd,
                System.currentTimeMillis() / 1000,
                ChannelChatRepo.getKvsClientId(deviceMac),
                getCamQuality(deviceMac).toString()
            )
        )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
        Logger.d(TAG, "kvs拉流--发送直播指令$cmd")
    }

    /**
     * kvs设置红外
     * @param deviceMac 设备mac
     * @param level 红外灯光等级
     */
    fun setInfrared(
        deviceMac: String,
        level: String
    ) {
        // The level string is passed through unchanged.
        val orderStr =
            JSONObject.toJSONString(
                NightOrder(
                    "setNightVision",
                    level,
                    ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs设置黑暗全彩
     * @param deviceMac 设备mac
     * @param open 黑暗全彩打开
     */
    fun setDarkFullColor(
        deviceMac: String,
        open: Boolean
    ) {
        // Same shape as the boolean orders above, built with CommonTypeOrder.
        val orderStr =
            JSONObject.toJSONString(
                CommonTypeOrder(
                    "setDarkFullColor",
                    open,
                    ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }


    /**
     * kvs切换质量
     * @param deviceMac 设备mac
     * @param level 0/1
     */
    fun setDefinitionLevel(
        deviceMac: String,
        level: String
    ) {
        // The caller gives the level as "0" or "1"; setKvsQuality supplies it from its 2/4 toggle.
        val orderStr =
            JSONObject.toJSONString(
                DefinitionOrder(
                    "setDefinition",
                    level,
                    ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs创建预设点
     * @param deviceMac 设备mac
     * @param name 预设点名字
     */
    fun createPreset(
        deviceMac: String,
        name: String
    ) {
        // The preset order carries only the command and the name, with no client id.
        val orderStr = JSONObject.toJSONString(CollectPointOrder("createPreset", name))
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }

    /**
     * kvs触发预设点
     * @param deviceMac 设备mac
     * @param presetId 预设点id
     */
    fun triggerPreset(
        deviceMac: String,
        presetId: String
    ) {
        // Only target is passed by name, so any other constructor parameters of TriggerPresetOrder
        // take their defaults.
        val orderStr = JSONObject.toJSONString(TriggerPresetOrder(target = presetId))
        val byteArray = orderStr.toByteArray(Charsets.UTF_8)
        pubMsg(deviceMac, byteArray)
    }

    /**
     * 发送mqtt消息
     * @param deviceMac 设备mac
     * @param byteArray 发送内容
     */
    private fun pubMsg(
        deviceMac: String,
        byteArray: ByteArray
    ) {
        // If no device is found, devType is null and the string template writes "null" into the
        // topic's type segment.
        val device = DeviceUtil.getDevice(deviceMac)
        // The topic is switchlink/<user id>/<simplified MAC>/<device type>/appToKvsBack.
        // initKvsIot subscribes to the same prefix ending in kvsBackToApp.
        val subTopic =
            "switchlink/" + UserUtil.getUserId() + "/" + DeviceController.simplifyMac(deviceMac) + "/${device?.devType}/appToKvsBack"
        Logger.d(
            TAG,
            "kvs发送mqtt指令--pubMsg subTopic= $subTopic ,消息:${String(byteArray, Charsets.UTF_8)}"
        )
        // If the service is null, the message is dropped without any error.
        CommonApp.mService?.pubMsg(subTopic, byteArray)
    }

    /**
     * kvs固件升级，生成特殊升级固件版本
     */
    fun genSpecialVersion(targetCpuVersion: Int): String {
        var tempVersion = Integer.toHexString(targetCpuVersion)
        if (tempVersion.length < 8) {
            for (i in 8 downTo tempVersion.length + 1)
                tempVersion = "0$tempVersion"
        }
        Logger.d(TAG, "genSpecialVersion tempVersion:$tempVersion")
        // The most significant byte becomes the first version part.
        val v0 = Integer.parseInt(tempVersion.substring(0, 2), 16)
        val v1 = Integer.parseInt(tempVersion.substring(2, 4), 16)
        val v2 = Integer.parseInt(tempVersion.substring(4, 6), 16)
        val v3 = Integer.parseInt(tempVersion.substring(6, 8), 16)
        return "V$v0.$v1.$v2.$v3"
    }




    /**
     * 展示云服务支付提示
     */
    fun showCloudPayTip(
        activity: FragmentActivity?,
        contractItem: ContractItem?
    ) {
        // The tip is shown only to users at or above the ONWNER role, and only when the contract
        // exists with status "Normal" or "Cancel". Any exception is printed and swallowed.
        try {
            if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                return
            }
            // && binds tighter than ||, so this returns when the contract is null or its status is
            // neither "Normal" nor "Cancel".
            if (contractItem == null || contractItem.status != "Normal" && contractItem.status != "Cancel") {
                return
            }
            val uid = UserUtil.getUserId()
            // This per-user flag defaults to true until the user closes the tip.
            val shouldShow = SpAccessor.getBool("cloudBindTip$uid", true)
            if (activity is CamCommonShowActivity) {
                val resourceList = contractItem.resourceList
                // The tip shows only when the contract lists no resources (a null list counts as
                // empty) and the user has not closed it. When isShow is false, the call below
                // hides the tip.
                val isShow = (resourceList?.size ?: 0) == 0 && shouldShow
                showCloudPayTip(isShow, activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * kvs设置弹窗显示
     */
    fun setCloudTipVisible(
        isShow: Boolean,
        curActivity: CamCommonShowActivity
    ) {
        // Keeps the activity's showCloudTip flag in step with the tip layout's visibility.
        curActivity.showCloudTip = isShow
        (curActivity.binding as ActivityCommonCamShowBinding).clTipPart.llCloudTipPart.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }


    /**
     * Sets visibility and also sets both click listeners again on each call. Closing hides the tip
     * and stores false under cloudBindTip plus the user id, so later contract checks keep it
     * hidden. The set button opens the cloud page for TyCamManager's selected camera and falls
     * back to DeviceRepo when the device is not in memory.
     */
    fun showCloudPayTip(isShow: Boolean, curActivity: CamCommonShowActivity) {
        setCloudTipVisible(isShow, curActivity)
        (curActivity.binding as ActivityCommonCamShowBinding).clTipPart.tvCloudClose.setOnClickListener {
            setCloudTipVisible(false, curActivity)
            val uid = UserUtil.getUserId()
            SpAccessor.put(curActivity, "cloudBindTip$uid", false)
        }
        (curActivity.binding as ActivityCommonCamShowBinding).clTipPart.btnGotoSet.setOnClickListener {
            val deviceId = TyCamManager.getCurSelectCamId()
            val device = DeviceUtil.getDevice(deviceId) ?: DeviceRepo.loadOnePhysicalDevice(deviceId)
            WoCameraDevice(device as PhysicalDevice).cloudDetailPage(curActivity)
        }
    }

    /**
     * kvs获取sd卡状态
     * @param curCameraId 设备id
     */
    fun getKvsSdStatus(curCameraId: String): Boolean {
        // The run-data value comes first. Only an explicit false falls back to the "camSdStatus"
        // meta value. A null, from a missing device or missing run data, returns false.
        val device = DeviceUtil.getDevice(curCameraId)
        var sdStatus = device?.getRunBoolValue(RunDataType.WO_KVS_SD_STATUS)
        // 运行数据为false时再读取meta中的sd卡状态
        if (sdStatus == false) {
            sdStatus = (device as PhysicalDevice).getMeta("camSdStatus", false)
        }
        return sdStatus ?: false
    }

    /**
     * kvs设置声音
     */
    fun setKvsVoiceStatus() {
        // Toggles sound. isMute holds the old state (stored value 1 means muted), and voice is
        // enabled exactly when it was muted. Example: stored 1 enables voice, turns the speaker on
        // and stores 0; stored 0 disables voice and stores 1.
        val isMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) == 1
        val kvsManager =
            KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
        if (kvsManager.setVoiceEnable(isMute) == true) {
            // Camera statuses 1 and 4 are treated as the stream being up, which decides the app
            // audio track flag.
            val isStreamUp =
                TyCamManager.getCurCamStatus() == 1 || TyCamManager.getCurCamStatus() == 4
            KvsCamUtils.setAudioTrack(kvsManager.kvsDeviceId, isMute, isStreamUp)
            AudioMangerUtils.setSpeakerPhoneOn(isMute)
            TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).setMute(if (!isMute) 1 else 0)
            ShareCamUtil.setCamMute(TyCamManager.getCurSelectCamId(), if (!isMute) 1 else 0)
            // Broadcasts type 0 with the new muted state: true when voice was just turned off.
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                .setValue(
                    CamUpdateType(
                        0,
                        if (!isMute) true else false
                    )
                )
        } else {
            // On failure only a toast is shown; stored mute and speaker state stay unchanged.
            DeviceApp.instance.getString(R.string.operation_failed).showToast()
        }
    }

    /**
     * kvs静音
     */
    fun setKvsVoiceMute() {
        // Mutes only when the user's stored setting is not muted. The stored value is left alone,
        // so setKvsVoiceUnMute can later restore the sound.
        val cameraId = TyCamManager.getCurSelectCamId()
        if (ShareCamUtil.getCamMute(cameraId) != 1) {
            val kvsManager = KvsCamManager.getKvsManager(cameraId)
            if (kvsManager.setVoiceEnable(false) == true) {
                AudioMangerUtils.setSpeakerPhoneOn(false)
            }
        }
    }

    /**
     * kvs恢复静音
     */
    fun setKvsVoiceUnMute() {
        // Restores sound only when the stored setting is 0 and voice is currently off. The stored
        // value is not changed.
        val cameraId = TyCamManager.getCurSelectCamId()
        if (ShareCamUtil.getCamMute(cameraId) == 0) {
            val kvsManager = KvsCamManager.getKvsManager(cameraId)
            if (!kvsManager.getVoiceEnable()) {
                if (kvsManager.setVoiceEnable(true) == true) {
                    AudioMangerUtils.setSpeakerPhoneOn(true)
                    Logger.d(TAG, "声音状态--3--kvs--成功")
                } else {
                    Logger.d(TAG, "声音状态--3--kvs--失败")
                }
            }
        }
    }


    /**
     * kvs修改质量
     */
    fun setKvsQuality() {
        // Toggles between 2 and 4, and any value other than 2 becomes 2. Example: 4 becomes 2 and
        // sends "1"; 2 becomes 4 and sends "0". The "changing" message is broadcast before the
        // order is sent and before local state is updated.
        val cameraId = TyCamManager.getCurSelectCamId()
        val curQuality = ShareCamUtil.getCamQuality(cameraId)
        val setQuality = if (curQuality == 2) {
            4
        } else 2
        LiveDataBus.get().with("LIVEDATA_CAM_DATA").setValue(
            CamUpdateType(
                10,
                DeviceApp.instance.getString(R.string.cam_change_ing)
            )
        )
        setDefinitionLevel(cameraId, if (setQuality == 4) "0" else "1")
        TyCamManager.getCamStatus(cameraId).videoClarity = setQuality
        ShareCamUtil.setCamQuality(cameraId, setQuality)
        val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
        // Marks the play status so code watching the stream can tell that the quality is being
        // changed.
        kvsManager.curKvsPlayStatus.isChangeQuality = true
    }

    /**
     * kvs开始拉流
     */
    fun startPlayKvs() {
        // After starting the stream, voice is turned on only when the stored mute value is 0.
        val cameraId = TyCamManager.getCurSelectCamId()
        KvsCamManager.getKvsManager(cameraId).startPlayKvs()
        if (ShareCamUtil.getCamMute(cameraId) == 0) {
            setVoiceEnable(true)
        }
    }

    /**
     * kvs设置声音开关
     * @param enable 开关
     */
    fun setVoiceEnable(enable: Boolean): Boolean {
        val cameraId = TyCamManager.getCurSelectCamId()
        // A null result from the manager counts as failure.
        return KvsCamManager.getKvsManager(cameraId).setVoiceEnable(enable) ?: false
    }

    /**
     * kvs停止拉流
     * @param curPlayView 拉流视频SurfaceViewRenderer
     */
    fun stopPlayKvs(curPlayView: SurfaceViewRenderer?) {
        // Each call launches on a new MainScope. The snapshot is requested first, and the stream
        // stop follows 500 ms later, so the capture runs against a live stream.
        MainScope().launch(Dispatchers.Main) {
            val cameraId = TyCamManager.getCurSelectCamId()
            val kvsManager = KvsCamManager.getKvsManager(cameraId)
            kvsManager.takePhoto(curPlayView, cameraId, true)
            delay(500)
            kvsManager.stopPlayKvs()
            // Voice is turned off only when the stored mute value is 0; otherwise it is already
            // off.
            if (ShareCamUtil.getCamMute(cameraId) == 0) {
                setVoiceEnable(false)
            }
        }
    }

    /**
     * kvs开始录制
     * @param cameraId 设备id
     */
    fun startRecorder(cameraId: String) {
        // Each camera gets its own folder, under the new path when AlbumScannerUtil.isNewApi() is
        // true and under the old one otherwise. Missing folders are created.
        var folderPath = CamConstants.tyCamVideoPathOld + cameraId
        if (AlbumScannerUtil.isNewApi()) {
            folderPath = CamConstants.tyCamVideoPathNew + cameraId
        }
        val file = File(folderPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The file is named by its start time in milliseconds, so repeated recordings do not share
        // a name.
        val videoName =
            folderPath + "/" + System.currentTimeMillis() + ".mp4"
        KvsCamManager.getKvsManager(cameraId).startRecord(videoName)
    }

    /**
     * kvs停止录制
     * @param showToast 是否展示Toast
     */
    fun stopRecorder(showToast: Boolean = true) {
        // stopRecord returns the saved file path. A null or empty result means nothing was saved,
        // and then no album notice or toast follows.
        val cameraId = TyCamManager.getCurSelectCamId()
        val curStr =
            KvsCamManager.getKvsManager(cameraId).stopRecord()
        if (!curStr.isNullOrEmpty()) {
            MainScope().launch(Dispatchers.Main) {
                // After a 1 second delay, the video is added to the album and the success toast is
                // shown on the top activity if one exists.
                delay(1000)
                AlbumScannerUtil(
                    DeviceApp.instance
                ).notifyAlbum(curStr, "video/mp4", true)
                if (showToast) {
                    ActivityUtils.getTopActivity()?.let {
                        MainScope().launch(Dispatchers.Main) {
                            TipUtil.showToast(it, R.string.cam_save_success)
                        }
                    }
                }
            }
        }
    }

    /**
     * kvs设置声音轨道
     */
    fun setKvsVoice() {
        val cameraId = TyCamManager.getCurSelectCamId()
        // isMute here is true when the stored value is anything but 1, the opposite sense of the
        // same name in setKvsVoiceStatus. It is passed as the device track flag.
        val isMute = ShareCamUtil.getCamMute(cameraId) != 1
        val isStreamUp =
            TyCamManager.getCurCamStatus() == 1 || TyCamManager.getCurCamStatus() == 4
        KvsCamManager.getKvsManager(cameraId).setAudioTrack(isMute, isStreamUp)
    }

    /**
     * 初始化kvsIot
     * @param cameraId 设备id
     */
    fun initKvsIot(cameraId: String) {
        // Builds the subscribe topic from TyCamManager's selected type, while pubMsg builds its
        // topic from the looked-up device's type.
        val topicSet = HashSet<String>()
        topicSet.add(
            "switchlink/" + UserUtil.getUserId() + "/" + DeviceController.simplifyMac(cameraId) + "/${TyCamManager.getCurSelectType()}/" + "kvsBackToApp"
        )
        // If the service is null, nothing is subscribed.
        CommonApp.mService?.subscribe(topicSet)
    }

    /**
     * 重置图片下载缓存键值
     */
    fun resetCacheKey() {
        // Clears every in-flight path. A path still downloading can then be requested again, and
        // that download's own later remove is harmless.
        writeFile.clear()
    }

}
