/*
 * Helpers for remote-control devices that decide whether a remote has usable code or key data,
 * save remotes to the local database, and convert remote IDs between dash-separated digit strings
 * and byte arrays. They also map numeric remote types to name-array indices and home-screen types,
 * build new RemoteDevice records, and turn key views on or off from the learned code or key map.
 * Other helpers drive the learn flow's navigation, dialogs and MQTT cancel command. The only
 * shared state is the pair of trace fields: call setTraceRemoteAddType and setTraceRemoteAddPassBy
 * first, and traceRemoteAddEvent then reads both. getCusRemoteType moves types 1–14 (except 9)
 * into 15–27, and getRemoteResInt and getHomeRemoteResShow fold both ranges back together.
 */
package com.valvodor.device.impl.remote.tool

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.resIdToStringArray
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.event.EventTracker
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ViewRemotecoursTipBinding
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.bean.ViewAndKey
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.db.DeviceDatabase

object RemoteUtil {
    /**
     * A null device gives false. For codeType "1", a non-empty code is enough. Any other codeType
     * needs both a non-empty code and a non-empty keyMap. Whatever the codeType, a non-empty
     * keyDetail list on its own also gives true.
     */
    fun isGetRemoteInfo(remoteDevice: RemoteDevice?): Boolean {
        if (remoteDevice == null) {
            return false
        }
        if (remoteDevice.codeType == "1") {
            if ((remoteDevice.code?.isNotEmpty() == true)) {
                return true
            }
        }

        if (remoteDevice.codeType != "1") {
            if ((remoteDevice.code?.isNotEmpty() == true) && !(remoteDevice.keyMap.isNullOrEmpty())) {
                return true
            }
        }
        if (!(remoteDevice.keyDetail.isNullOrEmpty())) {
            return true
        }
        return false
    }

    /**
     * Copies roomID from the record already stored under this id before inserting, so the inserted
     * record keeps that room. If nothing is stored, the incoming roomID is left as it is.
     */
    fun handleRemoteInfo(remoteId: String, remoteDevice: RemoteDevice) {
        val remoteItem = DeviceRepo.loadOneRemoteDevice(remoteId)
        if (remoteItem != null) {
            remoteDevice.roomID = remoteItem.roomID
        }
        val remoteDao = DeviceDatabase.database.remoteDeviceDao()
        remoteDao.insert(remoteDevice)
    }

    /**
     * Strips dashes, splits the rest into two-character chunks and parses each chunk as a decimal
     * number. A chunk that is not a number becomes 0. Example: "12-345678" becomes "12345678",
     * then [12, 34, 56, 78]. With an odd length, the last chunk is one digit, e.g. "5" becomes 5.
     */
    fun getRemoteIdByte(remoteID: String): ByteArray {
        val resultArr: MutableList<String> = remoteID.replace("-", "").chunked(2).toMutableList()
        val byteArray = ByteArray(resultArr.size)
        for (i in byteArray.indices) {
            byteArray[i] = resultArr[i].toIntOrNull()?.toByte() ?: 0x00
        }
        return byteArray
    }

    /**
     * Reads each byte as unsigned and writes it in decimal, zero-padded only below 10. So 7 gives
     * "07", 45 gives "45" and 200 gives three digits, "200". Example: [1, 23, 45] gives "01-2345".
     */
    fun getRemoteIdByByte(remoteIdArray: ByteArray): String {
        val sb = StringBuilder()
        var index = 0
        for (item in remoteIdArray) {
            val tempData = item.toInt() and 0xff
            sb.append(if (tempData < 10) "0$tempData" else tempData.toString())
            // A dash follows the first byte and the seventh byte only.
            if (index == 0 || index == 6) {
                sb.append("-")
            }
            index++
        }
        return sb.toString()
    }

    /**
     * Returns true only for a hub whose devType is the WoHub2 code and a non-null remote that is
     * not a custom type. In that case the result is whether the remote's keyMap has entries.
     */
    fun isShowOffline(hubDevice: IDevice?, remoteDevice: RemoteDevice?): Boolean {
        if (hubDevice?.devType == DeviceType.WoHub2.code) {
            if (remoteDevice != null && !isCustomRemote(remoteDevice.type)) {
                return remoteDevice.keyMap.isNotEmpty()
            }
        }
        return false
    }

    /**
     * 离线控制逻辑是否已经开启
     */
    fun offlineControlEnable(hubDevice: IDevice?, remoteDevice: RemoteDevice?): Boolean {
        // A true result here means remoteDevice is non-null, which the !! below depends on.
        // Offline control also needs the hub to have been seen in a BLE scan and the remote's
        // offline-command flag to be set.
        if (isShowOffline(hubDevice, remoteDevice)) {
            if (hubDevice!!.bleScanned) {
                if (remoteDevice!!.offLineCommandEnable) {
                    return true
                }
            }
        }
        return false
    }

    fun getDownloadOfflineResId(type: Int?): String {
        // Remote types listed in DeviceType.remoteAirTypes get the air-specific downloading text.
        // Every other type, including null, gets the general text.
        return resIdToString(if (DeviceType.remoteAirTypes.contains(type)) R.string.remote_offline_air_downloading else R.string.remote_offline_downloading)
    }

    fun getOfflineSize(size: Int): String {
        // Divides size by 1024 and rounds up to one decimal place. Example: 1500 gives
        // 1500*10/1024 = 14.65, ceil 15, /10 = 1.5, shown as "1.5". String.format uses the default
        // locale, so the decimal separator can be a comma.
        return (kotlin.math.ceil(size * 10.0 / 1024) / 10).run { String.format("%.1f", this) }
    }

    fun isCustomRemote(remoteType: Int?): Boolean {
        // True for 9 and for 15 through 27. A null type falls outside both checks and gives false.
        return (remoteType == 9 || remoteType in 15..27)
    }

    @JvmStatic
    fun getRemoteNameByType(remoteType: Int): String {
        // The index comes from getRemoteResInt, so unmapped types read index 13.
        // R.array.remote_name therefore needs at least 14 entries.
        val typeName = resIdToStringArray(R.array.remote_name)
        val index = getRemoteResInt(remoteType)
        return typeName[index]
    }

    /**
     * Shared trace fields, kept until the setters change them. remoteAddPassBy starts as "Smart".
     */
    private var remoteAddDeviceType: Int? = null
    private var remoteAddPassBy: String? = "Smart"

    fun setTraceRemoteAddType(deviceType: Int?) {
        remoteAddDeviceType = deviceType
    }

    fun setTraceRemoteAddPassBy(passBy: String?) {
        remoteAddPassBy = passBy
    }


    fun traceRemoteAddEvent(keyName: String, showPath: Boolean? = false, withParams: ((EventTracker.Event) -> Unit)? = null) {
        // Every event gets userId and timeStamp. deviceType is added only when it has been set.
        // Path is added only when showPath is true and passBy is non-null. withParams runs last,
        // so it can add more fields.
        EventTracker.trace(keyName) { event -> event.run {
            with("userId", UserUtil.getUserId())
                    .with("timeStamp", System.currentTimeMillis())
            remoteAddDeviceType?.apply {
                with("deviceType", this)
            }
            remoteAddPassBy?.apply {
                if (showPath == true) {
                    with("Path", this)
                }
            }

            withParams?.invoke(this)
        } }
    }


    fun getViewByKey(key: String, keyDetailType: String, allViewList: List<Any>): View? {
        // Text-type keys have no view and return null at once. Each list item must be a View or a
        // ViewAndKey: any other item ends the whole search with null. Each view tag must be a
        // String, or the cast throws.
        if (keyDetailType == "text") {
            return null
        }
        allViewList.forEach {
            val view = if (it is View) {
                it
            } else if (it is ViewAndKey) {
                it.view
            } else {
                return null
            }
            val tag = view.tag as String
            // Matches an identical tag, or any tag sharing "ON" or "OFF" with the key. For
            // example, key "AC_ON" matches the first view tagged "POWER_ON".
            if (key == view.tag || (key.contains("ON") && tag.contains("ON")) || (key.contains("OFF") && tag.contains("OFF"))) {
                return view
            }
        }
        return null
    }

    fun isLearnedKey(key: String, tag: String): Boolean {
        // Same matching rule as getViewByKey, applied to one tag without looking up a view.
        return key == tag || (key.contains("ON") && tag.contains("ON")) || (key.contains("OFF") && tag.contains("OFF"))
    }

    fun isKeyForbidByCode(code: ByteArray, key: Int): Boolean =
        (code[key].toInt() and 0xFF) == 0xFF && (code[key + 1].toInt() == 0x00)

    fun updateButtonStatus(curBaseActivity: RemoteExaminationActivity?, mRemoteViewList: List<Any>) {
        // The first branch handles a raw code without a keyMap and needs at least 19 bytes. Each
        // view tag there is an index into the code, and forbidden keys are switched off. The
        // second branch handles a keyMap. In both loops, an item that is neither View nor
        // ViewAndKey returns from the whole method.
        if (curBaseActivity == null) return
        val remoteItem = curBaseActivity.curRemoteItem
        if (remoteItem.code != null && remoteItem.keyMap.isNullOrEmpty()) {
            val code = remoteItem.code
            if (code.size >= 19) {
                mRemoteViewList.forEach {
                    val view = if (it is View) {
                        it
                    } else if (it is ViewAndKey) {
                        it.view
                    } else {
                        return
                    }
                    try {
                        // Integer.decode accepts decimal or "0x" hex tags, e.g. "12" gives 12 and
                        // "0x0A" gives 10. A tag that won't parse is logged and skipped.
                        val key = Integer.decode(view.tag as String)
                        if (isKeyForbidByCode(code, key)) {
                            WoUtils.setViewActivate(view, false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Every view is switched off first, so only the views matched to keyMap keys below end
            // up active.
            if (remoteItem.keyMap != null) {
                mRemoteViewList.forEach {
                    val view = if (it is View) {
                        it
                    } else if (it is ViewAndKey) {
                        it.view
                    } else {
                        return
                    }
                    WoUtils.setViewActivate(view, false)
                }
                val code = remoteItem.code
                remoteItem.keyMap.forEach {
                    val key = it.key
                    val view = getViewByKey(key, "key", mRemoteViewList)
                    if (view != null) {
                        WoUtils.setViewActivate(view, true)
                        if (remoteItem.codeType != "2" && remoteItem.codeType != "3" && remoteItem.codeType != "4" &&
                            code != null &&
                            it.startIndex < code.size - 2 && ((code[it.startIndex + 1].toInt() and 0xFF) == 0xFF) &&
                            (code[it.startIndex + 2] == 0x00.toByte())
                        ) {
                        }
                    }
                }
            }
        }
    }

    fun getFirstActivateView(mRemoteViewList: List<Any>): View? {
        // Checks the list in order and returns the first enabled view. Unlike the lookups above,
        // items of other types are skipped, not treated as the end of the search.
        mRemoteViewList.forEach {
            if (it is View && it.isEnabled) {
                return it
            }
            if (it is ViewAndKey && it.view.isEnabled) {
                return it.view
            }
        }
        return null
    }

    /**
     * 是否显示环境按钮
     */
    @JvmStatic
    fun isShowEnv(device: PhysicalDevice?, type: Int): Boolean {
        // Returns true only for a WoHub2 device with remote type 1, 14, 15 or 27. A null device
        // gives false.
        if (device == null) return false
        if (TextUtils.equals(device.deviceType, DeviceType.WoHub2.code) &&
            (type == 1 || type == 27
                    || type == 14 || type == 15)
        )
            return true
        return false
    }

    /**
     * 判断hubType设备影射到遥控映射的类型
     */
    @JvmStatic
    fun getCourseRemote(hubType: String): Int {
        // Returns a drawable resource id: the WoHub2 image for that hub, the general image for any
        // other hub.
        return if (hubType == DeviceType.WoHub2.code) {
            R.mipmap.hub2_course_remote_1
        } else {
            R.mipmap.course_remote_1
        }
    }

    fun showQuitLearnDialog(activity: Activity) {
        val msg = activity.getString(R.string.remote_quit_test_tip)
        // The quit flow runs only if the user confirms the dialog.
        TipUtil.showConfirmDialog(activity, msg, R.string.quit_title, confirm = {
            quitRemoteLearn()
        })
    }

    fun quitRemoteLearn() {
        // If the wizard-type screen is open, finishes back to it. Otherwise closes every activity
        // except the main one.
        if (ActivityManager.isOpenActivity("/device/remoteWizardsType")) {
            ActivityManager.finishToActivity("/device/remoteWizardsType", true)
        }else{
            ActivityManager.finishExceptMainActivity()
        }
    }

    fun isCanSendLight(device: PhysicalDevice): Boolean {
        // Requires a WoLinkMini device with bleVersion of at least 53.
        return device.devType == DeviceType.WoLinkMini.code && device.bleVersion >= 53
    }

    fun getLearnCmd(device: PhysicalDevice): ByteArray {
        // Returns a one-byte command. The byte depends only on RemoteTool.canDeviceSendTimeCode
        // for this device.
        return if (RemoteTool.canDeviceSendTimeCode(device)) {
            byteArrayOf(0x30)
        } else {
            byteArrayOf(0x00)
        }
    }

    /**
     * 将自定义type转化为app自定义type
     */
    fun getCusRemoteType(cusRemoteType: Int): Int {
        var remoteType = cusRemoteType
        // Maps 1–8 to 15–22 and 10–14 to 23–27. Type 9 and all other values pass through
        // unchanged. Example: 10 gives 23, and 9 stays 9, so both pass isCustomRemote.
        when (cusRemoteType) {
            1 -> remoteType = 15
            2 -> remoteType = 16
            3 -> remoteType = 17
            4 -> remoteType = 18
            5 -> remoteType = 19
            6 -> remoteType = 20
            7 -> remoteType = 21
            8 -> remoteType = 22
            10 -> remoteType = 23
            11 -> remoteType = 24
            12 -> remoteType = 25
            13 -> remoteType = 26
            14 -> remoteType = 27

        }
        return remoteType
    }

    /**
     * Example: data.remoteType 3 maps to type 17, and getRemoteResInt(17) = 3 picks the name at
     * index 3. The ID and time come from RemoteTool. The hub address is passed through
     * DeviceController.revivificationMac.
     */
    fun createRemoteDeviceItem(data: RemoteTransferData, parentHub: PhysicalDevice?): RemoteDevice = RemoteDevice().apply {
        val remoteId = RemoteTool.getFormatRemoteID()
        val time = RemoteTool.getFormatTime()
        val cusType: Int = getCusRemoteType(data.remoteType)
        uName = UserUtil.getLoginEmail()
        remoteID = remoteId
        createTime = time
        parentMac = DeviceController.revivificationMac(data.remoteHubAddress,true)
        type = cusType
        deviceName = getRemoteNameByType(cusType)
        sn = data.remoteSn
        keyDetail = mutableListOf()
        // codeType is filled in only when the new object leaves it null. It becomes "3" if the
        // parent hub can send time codes, else "2".
        if (codeType == null) {
            codeType = "2"
            if (RemoteTool.canDeviceSendTimeCode(parentHub)) {
                codeType = "3"
            }
        }
        remoteVibration = true
        acType = "0"
        priority = "0"
    }

    fun gotoCustomLearn(activity: Activity, remoteData: RemoteTransferData) {
        // The data must be stored under "curRemoteData" before navigating. The route depends on
        // the raw remoteType: type 1 uses the AIR route and also passes the hub address as
        // deviceMac.
        remoteData.enterRemoteType = 3
        ARouterUtil.putMemData("curRemoteData", remoteData)
        if (remoteData.remoteType == 1) {
            ARouterUtil.navigation(activity, "/device/remoteCustomAIRLearn", "deviceMac", remoteData.remoteHubAddress)
        } else {
            ARouterUtil.navigation(activity, "/device/remoteCustomLearn")
        }
    }

    /**
     * 发送取消学习码命令
     */
    fun sendCancelSmartLearn(remotePubTopic: String) {
        MqttPubUtil.cancelSmartLearningCommand(remotePubTopic) {
            // The reply payload is logged as a string. Nothing else reacts to it.
            Logger.d("sendCancelSmartLearn:payload=${String(it.reply)}---mac=")
        }
    }


    /**
     * 教程弹窗
     */
    fun showRemotecoursTipDialog(activity: Activity?) {
        activity?.let {
            // A null or finishing activity shows nothing. Otherwise the bottom sheet stays open
            // until the close icon dismisses it.
            if (activity.isFinishing) {
                return
            }
            val dialog = QMUIBottomSheet(activity)
            val binding = ViewRemotecoursTipBinding.inflate(activity.layoutInflater)
            dialog.addContentView(binding.root)
            binding.ivCloseIcon.clickWithTrigger {
                dialog.dismiss()
            }
            dialog.show()
        }
    }


    fun isKeyDetailText(keyDetail: KeyDetail?): Boolean {
        // A missing keyDetail is treated the same as a text key.
        return (keyDetail == null || keyDetail.keyType == "text")
    }


    /**
     * 随手示教（智能示教）
     */
    @JvmStatic
    fun setLearnWithClick(deviceType: String, ivWaiting: ImageView, space: View) {
        // The spacer is visible only for ceiling types. For the image, WoHub2 is checked first,
        // then ceiling types, then everything else.
        space.isVisible = DeviceType.ceilingTypes.contains(deviceType)
        if (deviceType == DeviceType.WoHub2.code) {
            ivWaiting.setImageResource(R.mipmap.icon_learn_with_click_hub2)
        } else {
            if (DeviceType.ceilingTypes.contains(deviceType)) {
                ivWaiting.setImageResource(R.mipmap.icon_learn_with_click_ceiling)
            } else {
                ivWaiting.setImageResource(R.mipmap.icon_learn_with_click)
            }
        }
    }

    fun isShowInfraredAnalysis(hubDevice: IDevice?, remoteDevice: RemoteDevice?):Boolean{
        // Requires a WoHub2 hub and a non-null remote whose subDeviceType() is 1.
        return  hubDevice?.devType == DeviceType.WoHub2.code && remoteDevice!= null  && remoteDevice.subDeviceType() == 1
    }


    /**
     * 后台类型码转换为首页显示的类型码
     */
    @JvmStatic
    fun getHomeRemoteResShow(deviceType: Int): Int {
        // Folds each type and its custom counterpart onto one value, e.g. 17 gives 3. Type 9 keeps
        // its own value. 13, 26 and any unlisted type fall to 13 through else.
        return when (deviceType) {
            1,15 -> 1
            2,16 -> 2
            3,17 -> 3
            4,18 -> 4
            5,19 -> 5
            6,20 -> 6
            7,21 -> 7
            8,22 -> 8
            9 -> 9
            10,23 -> 10
            11,24 -> 11
            12,25 -> 12
            14,27 -> 14
            else -> 13
        }
    }

    @JvmStatic
    fun getRemoteResInt(deviceType: Int): Int {
        // Gives the index into R.array.remote_name, and the order does not follow the type
        // numbers: 14/27 give 2 while 3/17 give 3. Example: 27 gives 2. Type 9 and unlisted types
        // give 13.
        return when (deviceType) {
            1,15 -> 0
            2,16 -> 1
            3,17 -> 3
            4,18 -> 4
            5,19 -> 5
            6,20 -> 6
            7,21 -> 7
            8,22 -> 8
            10,23 -> 9
            11,24 -> 10
            12,25 -> 11
            13,26 -> 12
            14,27 -> 2
            else -> 13
        }
    }

    /**
     * 根据遥控码判断是否是自定义遥控器
     */
    fun checkCustomizeType(deviceType: Int) = deviceType == 9 || deviceType > 14


    /**
     * Same set as the nullable overload: 9 and 15–27. checkCustomizeType is wider and accepts any
     * type above 14, so 30 passes there but not here.
     */
    fun isCustomRemote(remoteType: Int) = (remoteType == 9
            || remoteType == 15
            || remoteType == 16
            || remoteType == 17
            || remoteType == 18
            || remoteType == 19
            || remoteType == 20
            || remoteType == 21
            || remoteType == 22
            || remoteType == 23
            || remoteType == 24
            || remoteType == 25
            || remoteType == 26
            || remoteType == 27
            )

    /**
     * True only for types 2, 4, 5 and 11. Their custom counterparts (16, 18, 19, 24) give false.
     */
    fun shouldSelectBrandFirst(remoteType: Int)= remoteType == 11 || remoteType == 5 ||  remoteType == 4 ||  remoteType == 2
}
