/*
 * Turns robot vacuum work-status codes into display text and state checks, and prepares the vacuum
 * SDK held by QhsFatSdkManager. init360SDK finds a region for the current user and then
 * initializes the SDK on the main thread. It looks in memory, then shared preferences, then the
 * server, and falls back to RegionConfig.JP. initConfigOrSetToken then gives the SDK a qid and
 * token, taken from a bind response, a per-family cache or the network. Both caches sit in the
 * companion object, so every instance shares them. The remaining helpers show a gear bottom sheet,
 * map area units, open the control screen and store BLE MAC metadata.
 */
package com.valvodor.device.impl.vacuum.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.valvodor.milebex.R
import com.google.gson.reflect.TypeToken
import com.qihoo.smartfatsdk.RegionConfig
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.createOrDeleteMeta
import com.valvodor.device.abs.updateDeviceMeta
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.vacuum.BindVacuumResp
import com.valvodor.device.dto.vacuum.VacuumRegion
import com.valvodor.device.dto.vacuum.VacuumTokenRep
import com.valvodor.device.dto.vacuum.VacuumTokenReq
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.ExtraMeta
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.util.FastConnectInitializer
import com.valvodor.device.util.QhsFatSdkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VacuumUtil {

    /**
     * Picks a status string by code: for example, 2 gives the cleaning text and an unlisted code
     * such as 12 falls back to standby. The low-accessory-life text replaces any of these when
     * isNeedShowLowAccessoryLife holds. That check reads the device's own run status, not the
     * workStatus argument.
     */
    fun getDesText(device: IDevice, workStatus: Int): String {
        val strRes = when (workStatus) {
            0 -> R.string.vacuum_status_standby
            1, 2, 3 -> R.string.vacuum_status_cleaning
            4 -> R.string.vacuum_status_paused
            5 -> R.string.vacuum_status_goto_charge_base
            6 -> R.string.vacuum_status_charging
            7 -> R.string.vacuum_status_charge_done
            8 -> R.string.vacuum_status_dormant
            9 -> R.string.vacuum_status_in_trouble
            10 -> R.string.vacuum_status_remote_control
            11 -> R.string.vacuum_status_in_dust_collecting
            31 -> R.string.vacuum_sketch_map
            else -> R.string.vacuum_status_standby
        }.resIdToString()
        return if (isNeedShowLowAccessoryLife(device)) {
            R.string.vacuum_status_low_accessory_life.resIdToString()
        } else {
            strRes
        }
    }

    /**
     * Codes 1, 2 and 3 all count as cleaning, the same group that getDesText shows as cleaning
     * text.
     */
    fun isCleaning(workStatus: Int): Boolean {
        return workStatus in arrayOf(1, 2, 3)
    }

    fun isWarningOrError(workStatus: Int): Boolean {
        return workStatus == 9
    }

    fun isCollectingDust(workStatus: Int): Boolean {
        return workStatus == 11
    }

    fun isCharging(workStatus: Int): Boolean {
        return workStatus == 6
    }

    fun isGoCharging(workStatus: Int): Boolean {
        return workStatus == 5
    }

    /**
     * Charging (6), charge done (7) and dust collecting (11) are all treated as docked.
     */
    fun isDocking(workStatus: Int): Boolean {
        return workStatus in arrayOf(6, 7, 11)
    }

    /**
     * True only when the run status is standby (0), charge done (7) or dormant (8) and the
     * low-accessory-life flag is set, so the warning never hides cleaning or fault text.
     */
    fun isNeedShowLowAccessoryLife(device: IDevice): Boolean {
        return device.getRunIntValue(RunDataType.WO_VACUUM_WORKING_STATUS) in arrayOf(0, 7, 8) &&
                device.getRunBoolValue(RunDataType.WO_VACUUM_LOW_ACCESSORY_LIFE)

    }

    /**
     * 初始化360扫地机SDK
     * @param isReInit 是否需要重新初始化
     */
    fun init360SDK(isReInit: Boolean = false) {
        // Resetting the status and destroying the SDK first makes the isInited check below fail,
        // so a full initialization runs again.
        if (isReInit) {
            QhsFatSdkManager.resetInitStatus()
            QhsFatSdkManager.destroy()
        }

        // When logged out, or when the SDK is already initialized and no re-init was asked for,
        // nothing happens.
        if (UserUtil.isLogin()) {
            if (!QhsFatSdkManager.isInited()) {
                CoroutineScope(Dispatchers.IO).launch {
                    // cacheList is the cached map itself when one exists, so adding this user's
                    // entry also updates the in-memory cache before the whole map is written back.
                    val cacheList = getVacuumAppRegionCache() ?: hashMapOf()
                    var regionSaved = getVacuumAppRegionCache()?.get(UserUtil.getUserId())

                    if (regionSaved == null) {
                        val res = mService.getVacuumAppRegion()
                        if (res.isSuccessBiz()) {
                            val vacuumRegion = res.body as VacuumRegion
                            // A region is built only when the response lists at least one host,
                            // and only the first host is used.
                            if (vacuumRegion.hosts?.isNullOrEmpty() == false) {
                                regionSaved = RegionConfig(
                                    vacuumRegion.code,
                                    vacuumRegion.name,
                                    vacuumRegion.region,
                                    vacuumRegion.hosts.get(0)
                                ).also {
                                    cacheList[UserUtil.getUserId()] = it
                                    saveVacuumAppRegionCache(cacheList)//缓存地址
                                }
                            }
                        }
                    }

                    // When the request fails or lists no hosts, JP is used; this fallback is not
                    // cached, so the next init asks the server again.
                    regionSaved = regionSaved ?: RegionConfig.JP

                    Logger.d("扫地机sdk当前所在大区：${regionSaved.code}")

                    // The region is applied to FastConnectInitializer and QhsFatSdkManager before
                    // either is initialized. The SDK starts with an empty qid and a single empty
                    // token, and real credentials are supplied through initConfigOrSetToken.
                    withContext(Dispatchers.Main) {
                        FastConnectInitializer.regionInfo.setRegion(regionSaved.region)
                        QhsFatSdkManager.regionConfig = regionSaved
                        FastConnectInitializer().init()
                        QhsFatSdkManager.initVacuum360Config(CommonApp.instance, "", arrayListOf(""))
                        Logger.d("360 扫地机sdk已初始化")
                    }
                }
            }
        }
    }

    /**
     * Takes a token from, in order, the bind response, a still-valid cache entry for the current
     * family, or the network. The callback gets loading and hide-loading around any network call,
     * then success or error.
     */
    fun initConfigOrSetToken(vacuumResp: BindVacuumResp? = null, callback: ((Resource<out Any>) -> Unit)? = null) {
        CoroutineScope(Dispatchers.Main).launch h@{

            // A token from the bind response is cached under the current family and applied at
            // once, skipping both the cache check and the network.
            if (vacuumResp?.token != null) {
                val tokenRep = vacuumResp.token!!
                saveVacuumTokenCache(tokenRep)

                //先初始化扫地机token
                QhsFatSdkManager.initVacuum360Config(CommonApp.instance,
                    tokenRep.qid.toString(),
                    arrayListOf(tokenRep.token ?: ""))

                callback?.invoke(Resource.success())
                return@h
            }

            var qid: String = ""
            var token: List<String?>? = null
            // valid_time is compared in seconds: with valid_time 1000 and a current time of 999
            // seconds the cache is used. The cache is refetched when it belongs to another family
            // or has no valid_time, which counts as 0.
            if (vacuumTokenCache?.first == FamilyManager.getCurFamilyId() && System.currentTimeMillis() / 1000 < (vacuumTokenCache?.second?.valid_time
                    ?: 0L)) {
                qid = vacuumTokenCache?.second?.qid.toString()
                token = arrayListOf(vacuumTokenCache?.second?.token)
            } else {
                callback?.invoke(Resource.showLoading())
                val tokenRep = withContext(Dispatchers.IO) {
                    getVacuumTokensFromNet()
                }
                // A null network result leaves qid empty, so the check below reports an error.
                if (tokenRep != null) {
                    qid = tokenRep.qid.toString()
                    token = arrayListOf(tokenRep.token)
                    saveVacuumTokenCache(tokenRep)
                }

                callback?.invoke(Resource.hideLoading())
            }

            // Null tokens are passed to the SDK as empty strings.
            if (qid.isNotEmpty() && token.isNullOrEmpty().not()) {
                //最终清扫机token
                QhsFatSdkManager.initVacuum360Config(CommonApp.instance, qid, token.orEmpty().map { it ?: "" })
                callback?.invoke(Resource.success())
                return@h
            }

            callback?.invoke(Resource.error())

        }
    }

    /**
     * Clears the init flag and re-applies empty credentials, dropping any qid and token that were
     * set before.
     */
    fun notifyResetConfig() {
        QhsFatSdkManager.resetInitStatus()
        QhsFatSdkManager.initVacuum360Config(CommonApp.instance, "", arrayListOf())
    }

    /**
     * 1 means foot and 2 means flat; any other value, including 0, means meter.
     */
    fun setAreaUnit(areaUnit: Int) {
        val unit = when (areaUnit) {
            1 -> "unit_foot"
            2 -> "unit_flat"
            else -> "unit_meter"
        }
        QhsFatSdkManager.setFeatureConfig(CommonApp.instance, unit)
    }

    /**
     * The listener gets the clicked position: 0 quiet, 1 standard, 2 strong, 3 max, in the order
     * the items are added. The sheet closes after the listener runs.
     */
    fun showGearSwitchDialog(activity: Activity, onSwitchListener: (Int) -> Unit) {
        val gears = arrayListOf(
            R.string.vacuum_gear_quite.resIdToString(),
            R.string.vacuum_gear_standard.resIdToString(),
            R.string.vacuum_gear_strong.resIdToString(),
            R.string.vacuum_gear_max.resIdToString()
        )
        val builder = QMUIBottomSheet.BottomListSheetBuilder(activity, true)
            .setNeedRightMark(false)
        gears.forEach {
            builder.addItem(it)
        }
        //取消按钮
        val cancelContentView: View = LayoutInflater.from(activity)
            .inflate(R.layout.layout_foot_view_cancel, null, false)
        builder.addContentFooterView(cancelContentView)

        builder.setGravityCenter(true)

        builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
            onSwitchListener.invoke(position)
            dialog.dismiss()
        }

        val mCancelDialog: QMUIBottomSheet = builder.build()

        // The cancel click is wired only after build(), because it needs the built dialog to
        // dismiss.
        cancelContentView.findViewById<TextView>(R.id.tvCancel)
            .clickWithTrigger {
                mCancelDialog.dismiss()
            }

        mCancelDialog.show()
    }

    fun saveVacuumAppRegionCache(region:HashMap<String, RegionConfig>) {
        SpAccessor.put("vacuum_user_region", region)
    }

    /**
     * The stored map is loaded from shared preferences only while the in-memory copy is null.
     * saveVacuumAppRegionCache does not refresh that copy, so callers change the returned map
     * itself, as init360SDK does.
     */
    fun getVacuumAppRegionCache(): HashMap<String, RegionConfig>? {
        if (mVacuumAppRegion == null) {
            val type = object : TypeToken<HashMap<String, RegionConfig>>() {}.type
            mVacuumAppRegion = SpAccessor.getTObject("vacuum_user_region", type)
        }
        return mVacuumAppRegion
    }

    private val mService: DeviceService by lazy {
        NetWorkingManager.create(
            DeviceService::class.java
        )
    }
    /**
     * Returns null when logged out, when the business result is not a success, or when the request
     * throws. The request is scoped to the current family id.
     */
    suspend fun getVacuumTokensFromNet(): VacuumTokenRep? {

        if (!UserUtil.isLogin()) return null

        val tokenRep = try {
            val tokenReq = VacuumTokenReq()
            tokenReq.groupID = FamilyManager.getCurFamilyId()
            val res = mService.getVacuumToken(tokenReq)
            if (res.isSuccessBiz()) res.body as VacuumTokenRep? else null
        } catch (e: Exception) {
            null
        }

        return tokenRep
    }

    /**
     * Pairs the family id with its token, so an entry only counts for the family it was fetched
     * under.
     */
    val vacuumTokenCache: Pair<String, VacuumTokenRep>?
        get() = mVacuumTokenCache

    private fun saveVacuumTokenCache(tokenRep: VacuumTokenRep) {
        mVacuumTokenCache = FamilyManager.getCurFamilyId() to tokenRep
    }

    /**
     * After clearing, initConfigOrSetToken goes to the network unless it is given a bind response.
     */
    fun clearVacuumTokenCache() {
        mVacuumTokenCache = null
    }

    /**
     * When the SDK is not initialized, this only logs an error and does nothing. Otherwise the
     * device type is mapped to a product key for the control screen.
     */
    fun goToControlPage(context: Context, deviceType: String, deviceId: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            if (!QhsFatSdkManager.isInited()) {
                Logger.e("SDK 还没有初始化")
                return@launch
            }
            val fatProductKey = DeviceUtil.getProductKey(deviceType)

            QhsFatSdkManager.startControlScreen(
                context,
                fatProductKey,
                deviceId)
        }
    }

    /**
     * Both the device's online flag and the phone's network must be available.
     */
    fun isOnline(device: IDevice): Boolean {
        return device.getRunBoolValue(RunDataType.WO_VACUUM_ONLINE_STATUS) && NetUtils.isNetworkAvailable(CommonApp.instance)
    }

    /**
     * Applies only to physical devices, and only when both MACs are non-empty. Both metas are
     * gathered into one list and sent in a single update.
     */
    fun saveK10pBleMacs(device: IDevice, mainframeMac: String?, baseStationMac: String?) {
        if (device !is PhysicalDevice) return
        val metas = mutableListOf<ExtraMeta>()
        if (mainframeMac?.isNotEmpty() == true && baseStationMac?.isNotEmpty() == true) {
            device.createOrDeleteMeta("mainframeMac", mainframeMac, metas)
            device.createOrDeleteMeta("baseStationMac", baseStationMac, metas)
            device.updateDeviceMeta(metas)
        }
    }

    /**
     * DefaultClean, Paused and GoCharge match status codes 1, 4 and 5 in getDesText. The private
     * caches here are shared by every VacuumUtil instance.
     */
    companion object {
        val DefaultClean = 1
        val Paused = 4
        val GoCharge = 5

        private var mVacuumAppRegion: HashMap<String, RegionConfig>? = null
        private var mVacuumTokenCache: Pair<String, VacuumTokenRep>? = null
    }
}
