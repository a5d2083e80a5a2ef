/*
 * A process-wide singleton for KVS cameras that keeps per-camera stream managers and wraps the
 * backend calls these cameras need: video and picture credentials, QR-code token upload, NFC scene
 * triggers, subscription status and product lists. Each network call runs on a new MainScope on
 * Dispatchers.IO and returns its outcome either through a LiveData filled with postValue or
 * through a callback. Credentials are cached in SpAccessor under keys made from a prefix, the user
 * id and the simplified MAC; the check methods read those keys and the fetch methods write them,
 * so both sides must build the keys the same way. The kvsDeviceManager map holds one
 * KvsPullFlowManager per simplified camera id, and the bulk methods near the end loop over every
 * entry in it.
 */
package com.valvodor.device.impl.kvs.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.valvodor.milebex.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.dto.device.Camera2kShortCutReq
import com.valvodor.device.impl.kvs.dto.device.Camera2kShortCutReqItem
import com.valvodor.device.impl.kvs.dto.device.Camera2kShortCutResp
import com.valvodor.device.impl.kvs.dto.device.ContractItem
import com.valvodor.device.impl.kvs.dto.device.KvsDeviceListReq
import com.valvodor.device.impl.kvs.dto.device.KvsPostTokenReq
import com.valvodor.device.impl.kvs.dto.device.PayContractStatusResp
import com.valvodor.device.impl.kvs.dto.device.PayProductListResp
import com.valvodor.device.impl.kvs.dto.device.ProductListReq
import com.valvodor.device.impl.kvs.dto.device.UserContractReq
import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.scene.data.ActionTriggerItemsRepo
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.switchbotwebrtc.data.Credential
import com.valvodor.switchbotwebrtc.data.CredentialsResp
import com.alibaba.fastjson.JSONObject
import java.io.File
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object KvsCamManager {

    /**
     * The service is built by NetWorkingManager on first access and then reused by every request
     * in this object.
     */
    private val service by lazy<DeviceService> {
        NetWorkingManager.create(DeviceService::class.java)
    }
    val TAG: String = KvsCamManager::class.java.simpleName


    /**
     * Returns its LiveData at once; true or false arrives later from the IO coroutine, and false
     * covers both a business failure and any thrown exception.
     */
    fun getKvsCredentials(kvsMac: String): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        val mainScope = MainScope()
        mainScope.launch(Dispatchers.IO) {
            try {
                // The request carries a list with just this one simplified MAC.
                val mac = DeviceController.simplifyMac(kvsMac)
                val macList = arrayListOf(mac)
                val kvsDeviceListReq = KvsDeviceListReq(macList)
                val response = service.getKvsCredentials(kvsDeviceListReq)
                if (response.isSuccessBiz()) {
                    Logger.d(TAG, "kvs--获取证书--成功--deviceMac=$kvsMac")
                    // The key must match the one checkKvsCredentials reads, so a change to the
                    // prefix or to the MAC form has to be made in both places.
                    SpAccessor.put(
                        "VideoCredentials${UserUtil.getUserId()}${DeviceController.simplifyMac(kvsMac)}",
                        (response.body as CredentialsResp).credential
                    )
                    liveData.postValue(true)
                } else {
                    Logger.d(TAG, "kvs--获取证书--失败--deviceMac=$kvsMac")
                    liveData.postValue(false)
                }
                return@launch

            } catch (t: Throwable) {
                Logger.d(TAG, "kvs--获取证书--失败=$t")
                liveData.postValue(false)
            }
        }
        return liveData
    }

    fun checkKvsCredentials(kvsMac: String) {
        // With nothing cached, the fallback credential has expiration 0, so the check below always
        // sees it as expired and fetches a new one.
        val credential = SpAccessor.getObject(
            "VideoCredentials${UserUtil.getUserId()}${DeviceController.simplifyMac(kvsMac)}",
            Credential::class.java
        )
            ?: Credential("", "", "", 0)
        Logger.d(
            TAG,
            "kvs--获取证书--超时时间--------${DateUtils.date2Str(Date(credential.expiration))}--设备ID=${kvsMac}"
        )
        // Refreshes five minutes early (5 * 60 * 1000 = 300000 ms). For example, with expiration
        // at T, any call from T - 300000 onward fetches again. The fetch starts in the background,
        // and its result LiveData is not observed here.
        if (System.currentTimeMillis() >= credential.expiration - 5 * 60 * 1000) {
            Logger.d(TAG, "kvs--获取证书----------${kvsMac}")
            getKvsCredentials(kvsMac)
        }
    }

    /**
     * The QR payload is read as a JSON object whose "t" field is the token. If parsing fails or
     * yields no object, the exception is caught and false is posted.
     */
    fun kvsPostToken(qrcodeUrl: String?): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        val mainScope = MainScope()
        mainScope.launch(Dispatchers.IO) {
            try {
                val result = JSONObject.parseObject(qrcodeUrl)
                val token = result.getString("t")
                // Sends the device's current UTC offset, not a zone id, together with the current
                // family id.
                val timeZone = getTimeZoneString()
                Logger.d(TAG, "kvs添加--二维码timeZone=$timeZone")
                val familyId = FamilyManager.getCurFamilyId()
                val kvsPostTokenReq = KvsPostTokenReq(token, familyId, timeZone)
                val response = service.postToken(kvsPostTokenReq)
                if (response.isSuccessBiz()) {
                    Logger.d(TAG, "kvs--上传kvs的token--成功")
                    liveData.postValue(true)
                } else {
                    Logger.d(TAG, "kvs--上传kvs的token--失败")
                    liveData.postValue(false)
                }
                return@launch

            } catch (t: Throwable) {
                Logger.d(TAG, "kvs--上传kvs的token--失败=$t")
                liveData.postValue(false)
            }
        }

        return liveData
    }

    /**
     * The callback runs on the IO thread, not the main thread. Its code argument is 0 on all three
     * paths, so only the Boolean tells success from failure.
     */
    fun nfcTriggerAction(itemsRepo: ActionTriggerItemsRepo, callback: (result: Boolean, code: Int) -> Unit) {
        val mainScope = MainScope()
        mainScope.launch(Dispatchers.IO) {
            try {
                val result = SceneRepo.sceneTrigegerAction(itemsRepo)
                if (result == BizStatus.success.code) {
                    Logger.d(TAG, "kvs--kvs触发NFC--成功")
                    callback(true, 0)
                } else {
                    Logger.d(TAG, "kvs--kvs触发NFC--失败--${result}")
                    callback(false, 0)
                }
            } catch (t: Throwable) {
                Logger.d(TAG, "kvs--kvs触发NFC--失败=$t")
                callback(false, 0)
            }
        }
    }

    /**
     * One KvsPullFlowManager per simplified camera id. It is filled lazily by getKvsManager and
     * emptied only by onAppKill.
     */
    private val kvsDeviceManager = HashMap<String, KvsPullFlowManager>()

    /**
     * The offset includes daylight saving at the current instant, so the result can change over
     * the year for the same zone.
     */
    fun getTimeZoneString(): String {
        // 获取默认时区
        val timeZone = TimeZone.getDefault()

        // 获取时区的偏移量（毫秒）
        val offset = timeZone.getOffset(System.currentTimeMillis())

        // 计算小时和分钟
        val hours = offset / (1000 * 60 * 60)
        // Integer division truncates toward zero, so for negative offsets hours and the minute
        // remainder are both negative. Taking abs of each and adding the sign separately keeps the
        // format right: -19800000 ms gives hours -5 and minutes 30, which becomes "GMT-05:30";
        // 20700000 ms gives "GMT+05:45".
        val minutes = abs((offset / (1000 * 60)) % 60)

        // 格式化为 GMT±HH:mm
        val sign = if (offset >= 0) "+" else "-"
        return "GMT${sign}${String.format("%02d:%02d", abs(hours), minutes)}"
    }

    /**
     * Builds a local PhysicalDevice with no network call. deviceID is stored unchanged as
     * deviceMac, while the topics use its simplified form.
     */
    fun createKvsDevice(deviceID: String, deviceType: String): PhysicalDevice {
        val kvsDevice = PhysicalDevice()
        val simpleMac = deviceID
        kvsDevice.deviceMac = simpleMac
        kvsDevice.deviceType = deviceType
        // The publish and subscribe topics differ only in their last segment and share the
        // "<userId>_<simplifiedMac>" part.
        val userIdAndDeviceId =
            "${UserUtil.getUserId()}_${DeviceController.simplifyMac(simpleMac)}"
        kvsDevice.pubTopic = "switchlink/${userIdAndDeviceId}/app_to_link"
        kvsDevice.subTopic = "switchlink/${userIdAndDeviceId}/link_to_app"

        // Only WoCamKvs gets the 3MP name; every other type passed in, whatever its value, gets
        // the 5MP name.
        val deviceName = if (deviceType == DeviceType.WoCamKvs.code) {
            DeviceApp.instance.getString(R.string.ptc_3mp_pro)
        } else {
            DeviceApp.instance.getString(R.string.ptc_5mp_name)
        }


        // The last two characters of the id are appended, so "AABBCCDDEEFF" gives "<name> FF". Ids
        // of two characters or fewer are appended whole.
        val deviceNewName = if (simpleMac.length > 2) {
            deviceName + " " + simpleMac.substring(simpleMac.length - 2)
        } else {
            deviceName + " " + simpleMac
        }


        kvsDevice.deviceName = deviceNewName
        return kvsDevice
    }

    /**
     * Same five-minute early-refresh rule as checkKvsCredentials, but under the "PicCredentials"
     * key. Since it awaits getKvsPicCredentials, the refresh has finished by the time this
     * returns.
     */
    suspend fun checkPicCredentials(kvsMac: String?) {
        val credential = SpAccessor.getObject(
            "PicCredentials${UserUtil.getUserId()}${DeviceController.simplifyMac(kvsMac.orEmpty())}",
            Credential::class.java
        )
            ?: Credential("", "", "", 0)
        Logger.d(
            TAG,
            "kvs--获取证书--图片--超时时间--------${DateUtils.date2Str(Date(credential.expiration))}--设备ID=${kvsMac}"
        )
        if (System.currentTimeMillis() >= credential.expiration - 5 * 60 * 1000) {
            Logger.d(TAG, "kvs--获取证书--图片--------${kvsMac}")
            getKvsPicCredentials(kvsMac)
        }
    }

    /**
     * A null mac becomes an empty string before simplifying. Failures are only logged, so callers
     * cannot tell whether the cache was updated.
     */
    suspend fun getKvsPicCredentials(deviceMac: String?) {
        try {
            val req = Camera2kShortCutReq()
            val camera2kShortCutReqItem =
                Camera2kShortCutReqItem("getShortcut", DeviceController.simplifyMac(deviceMac.orEmpty()))
            // The request is a list type holding a single "getShortcut" item for this device.
            req.add(camera2kShortCutReqItem)
            val response = DeviceRepo.getAllShortCut(req)
            if (response.isSuccessBiz()) {
                SpAccessor.put(
                    "PicCredentials${UserUtil.getUserId()}${DeviceController.simplifyMac(deviceMac.orEmpty())}",
                    (response.body as Camera2kShortCutResp).credential
                )
                Logger.d(TAG, "kvs--kvs获取事件图片的证书--成功")
            } else {
                Logger.d(TAG, "kvs--kvs获取事件图片的证书--失败--${response.statusCode}")
            }

        } catch (t: Throwable) {
            Logger.d(TAG, "kvs--kvs获取事件图片的证书--失败=$t")
        }
    }


    /**
     * Returns true only if the Android RECORD_AUDIO permission is granted and CamConstants also
     * reports permission; otherwise it asks for the permission and returns false.
     */
    fun checkRecordPermission(context: Context): Boolean {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED &&
            CamConstants.hasRecordPermission()
        ) {
            return true
        }
        // Set before the permission request, so the camera flag is already false while the request
        // is shown.
        TyCamManager.stopPlayCam = false
        CamConstants.requestVoicePermission(context, Manifest.permission.RECORD_AUDIO, 11)
        return false
    }

    /**
     * Posts the first contract from the response. An empty contractList throws inside the try, so
     * it ends in the catch and posts null, just like a non-success status.
     */
    fun queryUserContract(deviceType: String, deviceID: String): LiveData<ContractItem> {
        val liveData = MutableLiveData<ContractItem>()
        val mainScope = MainScope()
        mainScope.launch(Dispatchers.IO) {
            try {
                val language = LocaleUtil.getLocale().language
                val req = UserContractReq(deviceType, deviceID, language)
                val response = service.queryUserContract(req)
                if (response.statusCode == BizStatus.success.code) {
                    Logger.d(TAG, "kvs内购--获取套餐状态--成功")
                    // Success here is decided by comparing statusCode with BizStatus.success.code,
                    // not by isSuccessBiz as in the credential calls.
                    liveData.postValue((response.body as PayContractStatusResp).contractList[0])
                } else {
                    Logger.d(TAG, "kvs内购--获取套餐状态--失败--${response.statusCode}")
                    liveData.postValue(null)
                }

            } catch (t: Throwable) {
                Logger.d(TAG, "kvs内购--获取套餐状态--失败=$t")
                liveData.postValue(null)
            }
        }
        return liveData
    }

    /**
     * Fire-and-forget: nothing is returned, and on failure the saved product list is left as it
     * was.
     */
    fun queryAllProductList(deviceID: String, deviceType: String) {
        val mainScope = MainScope()
        mainScope.launch(Dispatchers.IO) {
            try {
                val applicationLocale = LocaleUtil.getLocale()
                val appLang = applicationLocale.toLanguageTag()
                val lang = LocaleUtil.lang2ServerLang(appLang)
                val countryIso = LocaleUtil.getCountryIso(DeviceApp.instance)
                val req = ProductListReq(deviceID, deviceType, language = lang, countryCode = countryIso)
                val response = service.queryAllProductList(req)
                if (response.statusCode == BizStatus.success.code) {
                    Logger.d(TAG, "kvs内购--获取所有产品ID--成功")
                    // Product ids are kept in the order the server returned them.
                    val productIdList = ArrayList<String>()
                    (response.body as PayProductListResp).productList.forEach {
                        productIdList.add(it.productID)
                    }
                    ShareCamUtil.savePayProductList(productIdList)
                } else {
                    Logger.d(TAG, "kvs内购--获取所有产品ID--失败--${response.statusCode}")
                }

            } catch (t: Throwable) {
                Logger.d(TAG, "kvs内购--获取所有产品ID--失败=$t")
            }
        }
    }

    /**
     * Both branches skip the memory and disk caches, so a file rewritten at the same path is read
     * again each time. A null path passes a null model to Glide.
     */
    fun loadCamRound(imageView: ImageView?, path: String?, cornerRadiusInDp: Int) {
        imageView ?: return
        // A radius of 0 skips the rounded-corner transform entirely. Any other value is converted
        // from dp to px before use.
        if (cornerRadiusInDp == 0) {
            Glide.with(imageView)
                .load(path?.let { File(it) })
                .placeholder(R.mipmap.icon_list_empty)
                .error(R.mipmap.icon_list_empty)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(path?.let { File(it) })
                .apply(RequestOptions.bitmapTransform(RoundedCorners(QMUIDisplayHelper.dpToPx(cornerRadiusInDp))))
                .placeholder(R.mipmap.icon_list_empty)
                .error(R.mipmap.icon_list_empty)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
        }
    }

    /**
     * Keys use simplifyMac with false as the second argument, so a lookup must pass ids that
     * simplify to the same key. The !! below holds because a missing key is inserted first.
     */
    fun getKvsManager(cameraId: String): KvsPullFlowManager {
        val simplifyMac = DeviceController.simplifyMac(cameraId, false)
        if (!kvsDeviceManager.keys.contains(simplifyMac)) {
            val kvsPullFlowManager = KvsPullFlowManager()
            kvsPullFlowManager.kvsDeviceId = simplifyMac
            kvsDeviceManager[simplifyMac] = kvsPullFlowManager
        }
        return kvsDeviceManager[simplifyMac]!!
    }


    /**
     * Drops each manager's remote view reference but keeps the managers themselves in the map.
     */
    fun remoteViewClear(){
        kvsDeviceManager.entries.forEach {
            it.value.curRemoteView = null
        }
    }

    fun clearSecondaryPage() {
        kvsDeviceManager.entries.forEach {
            it.value.clearSecondaryPage()
        }
    }

    /**
     * Each manager gets onAppKill before the map is emptied.
     */
    fun onAppKill() {
        kvsDeviceManager.entries.forEach {
            it.value.onAppKill()
        }
        // After this, getKvsManager creates new managers instead of returning the old ones.
        kvsDeviceManager.clear()
    }

    /**
     * Only stored here through setCurKvsShowView; nothing else in this object reads it.
     */
    var curPlayView: CustomSurfaceViewRender? = null

    fun setCurKvsShowView(playView: CustomSurfaceViewRender?) {
        curPlayView = playView
    }

    /**
     * Restarts the stream on every registered manager, not just the one being shown.
     */
    fun rePullFlowKvs() {
        kvsDeviceManager.entries.forEach {
            it.value.rePullFlow()
        }
    }
}
