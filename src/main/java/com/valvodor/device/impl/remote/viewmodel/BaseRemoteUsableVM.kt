/*
 * Backs the screen that operates one remote. It loads the remote and its parent hub by ID, adds a
 * fragment chosen by type, and sets each key view's enabled, activated, alpha and parent
 * visibility from hub presence, connectivity, learned keys and the current page. initVMDataById
 * must run first, because most other methods read the mRemoteItem, parentHub, mType and
 * keyDetailList it fills. checkKeyStatus walks the views in mViewList and routes each through
 * setViewActivate. Text key details feed the extension button adapter and can be reordered before
 * updateRemote uploads the remote, while presses become RemoteActionItem values sent through
 * RemoteRepo.
 */
package com.valvodor.device.impl.remote.viewmodel

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.RearrangeItemBean
import com.valvodor.device.impl.remote.bean.RemoteActionItem
import com.valvodor.device.impl.remote.bean.RemoteActionReq
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.impl.remote.room.KeyNameItem
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.usable.fragment.BaseRemoteUsableFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableAir3Fragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableAirPurifierFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableAudioFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableCameraFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableCustomAirFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableDVDFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableFanFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableIPTVFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableLightFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableProjectorFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableRobotFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableSTBFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableTVFragment
import com.valvodor.device.impl.remote.usable.fragment.RemoteUsableWaterHeaterFragment
import com.valvodor.device.impl.remote.view.RemoteButton
import com.valvodor.device.repo.DeviceRepo
import cn.valvodor.milebex.R
import java.util.Locale
import kotlinx.coroutines.launch

open class BaseRemoteUsableVM : BaseViewModel() {

    var mSn: String? = null
    var mHubAddress: String? = null
    var mHubType: String? = null
    var remoteData: RemoteTransferData? = null
    var mRemoteItem: RemoteDevice? = null
    var mRemoteID: String? = null
    var mType = 0
    var mPubTopic: String? = null
    var parentHub: PhysicalDevice? = null
    /**
     * Computed once in initVMDataById from the parent hub; it does not follow later connection
     * changes until that method runs again.
     */
    var isIotConnect: Boolean = false
    private val clickVibrator: Vibrator by lazy {
        DeviceApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    protected val remoteRepo: RemoteRepo by lazy { RemoteRepo() }
    val viewStateLD = MutableLiveData<Boolean>()
    val clickEventLD = MutableLiveData<View>()
    var guideKeyView: ImageView? = null
    var keyNameItems: List<KeyNameItem>? = null

    /**
     * isLearn treats every value except 0 and 3 as learn mode, so the default of 2 starts in learn
     * mode.
     */
    var curPage = 2
    /**
     * Key views whose tags are read as key strings by checkKeyStatus; each tag is cast to String
     * there.
     */
    val mViewList = mutableListOf<View>()
    var keyDetailList = mutableListOf<KeyDetail>()

    /**
     * Requires mRemoteID to be set, or the !! throws. If no remote is found, all derived fields
     * keep their previous values. A missing keyDetail list is replaced by an empty one so
     * keyDetailList is never null afterwards.
     */
    fun initVMDataById() {
        mRemoteItem = DeviceRepo.loadOneRemoteDevice(mRemoteID!!)
        mRemoteItem?.let {
            if (it.keyDetail == null) it.keyDetail = mutableListOf()
            keyDetailList = it.keyDetail
            parentHub = DeviceRepo.loadOnePDInFamily(DeviceController.simplifyMac(it.getParentHubMac()))
            // True only when a parent hub exists in the family and reports an IoT connection.
            isIotConnect = parentHub != null && parentHub!!.getIotConnected()
            mType = it.type
            mSn = it.sn
            mHubAddress = it.getParentHubMac()
            mHubType = parentHub?.deviceType
            mPubTopic = parentHub?.pubTopic
        }
    }

    fun updateRemote() {
        viewModelScope.launch {
            val dbVersion = RoomAppDatabase.getAppDatabase(DeviceApp.instance).useRawDao().dbVersion
            val reqBean = HttpPostRemoteBean(mRemoteItem, dbVersion)
            // The loading flag is cleared in finally, so it also drops when the request throws.
            loadingState.value = true
            try {
                val res = remoteRepo.updateZipRemote(reqBean.remoteID,reqBean)
                if(res.isSuccessBiz){
                    stateLiveData.value = StateBean(resIdToString(com.tuya.ota.R.string.save_success),BizStatus.success.code)
                }else stateLiveData.value = StateBean(resIdToString(R.string.kpad_save_fail))
            }catch (e:Exception){
                stateLiveData.value = defaultError
            } finally {
                loadingState.value = false
            }
        }
    }

    private fun isLearn():Boolean{
        return !(curPage==0 || curPage == 3)
    }

    fun setClickVibrator() {
        // Vibrates for 150 ms, and only when the remote has vibration turned on.
        mRemoteItem?.let { if (it.remoteVibration) clickVibrator.vibrate(150)}
    }

    fun initFragmentByType(supportFragmentManager: FragmentManager) {
        // Each fragment serves a pair of types (for example 2 and 16), except 1 and 15, which have
        // their own. Type 9 and unlisted types give null, so no fragment is added.
        val mFrag: BaseRemoteUsableFragment<*>? = when(mType){
            1 -> RemoteUsableAir3Fragment()
            2,16 -> RemoteUsableTVFragment()
            3,17 -> RemoteUsableIPTVFragment()
            4,18 -> RemoteUsableSTBFragment()
            5,19 -> RemoteUsableDVDFragment()
            6,20 -> RemoteUsableFanFragment()
            7,21 -> RemoteUsableProjectorFragment()
            8,22 -> RemoteUsableCameraFragment()
            10,23 -> RemoteUsableAirPurifierFragment()
            11,24 -> RemoteUsableAudioFragment()
            12,25 -> RemoteUsableWaterHeaterFragment()
            13,26 -> RemoteUsableRobotFragment()
            14,27 -> RemoteUsableLightFragment()
            15 -> RemoteUsableCustomAirFragment()
             else -> null
        }
        mFrag?.let {
            // commitAllowingStateLoss lets this run after the host saved its state, at the cost
            // that the transaction may be lost on restore.
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, it).commitAllowingStateLoss()
        }
    }

    /**
     * A null list leaves both the adapter and keyDetailList untouched.
     */
    fun updateRemoteRearrange(rearrangeDataList: List<RearrangeItemBean>?, extenButtonAdapter: ExtenButtonRecyclerViewAdapter) {
        if(rearrangeDataList != null) {
            val keyList = mutableListOf<String>() // 按钮数据
            val keyNameList = mutableListOf<String>()
            for (rearrangeItem in rearrangeDataList) {
                keyList.add(rearrangeItem.keyString)
                keyNameList.add(rearrangeItem.keyNameString)
            }
            extenButtonAdapter.setExtenButtonList(keyList, keyNameList)
            // 重排keyDetails
            val oldKeyDetails = keyDetailList.filter { it.keyType == "text" }
            // Each name picks the first old text detail with that keyName. Names with no match are
            // dropped, and toSet removes repeats. For example, names [B, A] over old text details
            // [A, B, C] give [B, A], so C is removed.
            val newKeyDetails = keyNameList.mapNotNull { keyName ->
                oldKeyDetails.find {
                    it.keyName == keyName
                }
            }.toSet()
            keyDetailList.removeAll(oldKeyDetails)
            // Removing and re-adding moves the text details to the end of keyDetailList in the new
            // order.
            keyDetailList.addAll(newKeyDetails)
        }
    }

    fun setViewByIotAndParent(view: View) {
        // Connected views are activated through setViewActivate. Disconnected RemoteButtons get a
        // message that tells a deleted hub apart from an offline one. Any other view is simply
        // disabled.
        if(isIotConnect){
            setViewActivate(view, true)
        }else if(view is RemoteButton){
            if(parentHub == null) {
                view.setEnabled(false, R.string.sw_parent_hub_was_delete)
            } else {
                view.setEnabled(false, R.string.meter_offline_alert)
            }
        }
        else {
            view.isEnabled = false
        }
    }

    fun initExtenButton(extenButtonAdapter: ExtenButtonRecyclerViewAdapter, lineView: View) {
        extenButtonAdapter.clearList()
        val keyNameList = keyDetailList.filter { RemoteUtil.isKeyDetailText(it) }
        for(keyName in keyNameList) {
            // The adapter's key string is the key name plus a fixed suffix, and the display name
            // is the plain key name.
            extenButtonAdapter.insertItem(keyName.keyName + "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", keyName.keyName)
        }
        showExtenLine(extenButtonAdapter, lineView)
    }

    fun showExtenLine(extenButtonAdapter: ExtenButtonRecyclerViewAdapter, lineView: View) {
        // Type 9 always hides the line; other types show it only when the adapter holds at least
        // one key.
        if(mType == 9) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = if (extenButtonAdapter.keyList.size > 0) View.VISIBLE else View.GONE
        }
    }

    fun checkKeyStatus(){
        val remoteCodeStr = mRemoteItem?.code
        val remoteKeyMap = mRemoteItem?.keyMap
        // With a code and no learned-key map, keys are disabled from the code itself, and only
        // when it has at least 19 entries. Integer.decode accepts decimal, 0x and # forms. A tag
        // that is not a String or not a number is printed and skipped.
        if(remoteCodeStr != null && remoteKeyMap.isNullOrEmpty()){
            val remoteCode = mRemoteItem!!.getRemoteCode()!!
            if(remoteCode.size >= 19) {
                for(view in mViewList) {
                    try {
                        val keyCode = Integer.decode(view.tag as String)
                        if(RemoteUtil.isKeyForbidByCode(remoteCode, keyCode)) {
                            setViewActivate(view, false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            mRemoteItem?.keyMap?.let { it ->
                for (view in mViewList) {
                    // Every view starts deactivated. A RemoteButton in the non-learn pages also
                    // gets a reason: the hub is missing or offline when neither IoT nor offline
                    // control is available, and otherwise no signal data has been learned.
                    if (isLearn() || view !is RemoteButton) {
                        setViewActivate(view, false)
                    } else {
                        setViewActivate(view,false, true)
                        if (!(isIotConnect || RemoteUtil.offlineControlEnable(parentHub, mRemoteItem))) {
                            if (parentHub == null) {
                                view.setEnabled(
                                    false,
                                    R.string.sw_parent_hub_was_delete
                                )
                            } else {
                                view.setEnabled(false, R.string.meter_offline_alert)
                            }
                        } else {
                            view.setEnabled(false, R.string.device_remote_no_signal_data)
                        }
                    }
                }
                // Any view whose tag matches a key in keyMap is then reactivated, with the offline
                // check.
                if (it.isNotEmpty()) {
                    for (view in mViewList) {
                        val keyCode = view.tag as String
                        it.any { RemoteUtil.isLearnedKey(it.key, keyCode) }.apply {
                            if (this) setViewActivate(view,true, true)
                        }
                    }
                }
            }
        }
        // Runs in both branches: non-text key details that match a view's tag reactivate that
        // view, after any disabling above.
        keyDetailList.filterNot { RemoteUtil.isKeyDetailText(it) }.apply {
            if(this.isNotEmpty()) {
                for (view in mViewList) {
                    val keyCode = view.tag as String
                    this.any { RemoteUtil.isLearnedKey(it.keyName, keyCode) }.apply {
                        if (this) setViewActivate(view,true, true)
                    }
                }
            }
        }
    }

   /**
    * In learn mode the view stays enabled and only activated follows b; the four direction keys
    * are dimmed to 0.3 when b is false. In other modes a missing hub forces b false, and enabled
    * and alpha follow b. The view is then dimmed and marked offline when the hub is unreachable.
    * With isNeedOffline, an offline-control path counts as reachable; without it, only IoT does.
    */
   fun setViewActivate(v: View, b: Boolean, isNeedOffline: Boolean = false) {
        var b = b
        if(isLearn()){
            v.isActivated = b
            v.isEnabled = true
            v.alpha = 1.0f
            if(v.id == R.id.iv_Left
                || v.id == R.id.iv_Right
                || v.id == R.id.iv_Top
                || v.id == R.id.iv_Bottom) {
                if(!b) {
                    v.alpha = 0.3f
                }
            }
        }else {
            if(parentHub == null) b = false
            v.isActivated = true
            v.isEnabled = b
            if(b) v.alpha = 1.0f else  v.alpha = 0.3f
            if((if(isNeedOffline) !(isIotConnect || RemoteUtil.offlineControlEnable(parentHub, mRemoteItem)) else !(isIotConnect))) {
                v.isActivated = true
                if(v is RemoteButton) {
                    if(parentHub == null) {
                        v.setEnabled(false, R.string.sw_parent_hub_was_delete)
                    } else {
                        v.setEnabled(false, R.string.meter_offline_alert)
                    }
                }
                v.alpha = 0.3f
            }
        }
        // Needs mRemoteItem to be non-null. On page 0, a disabled key is hidden when the remote
        // does not allow unlearned keys. INVISIBLE keeps its layout space. Example: curPage 0, hub
        // present, b false, unLearnKeyEnable false gives enabled false, alpha 0.3 and a hidden
        // parent. Every other case makes the parent visible.
        if(!b && !(mRemoteItem!!.unLearnKeyEnable) && curPage == 0){
            if(v.parent is View) (v.parent as View).visibility = View.INVISIBLE
            return
        }
        if(v.parent is View) (v.parent as View).visibility = View.VISIBLE
    }

   fun getKeyNameByKey(type: Int, key: String) : String?{
        var deviceType = type
        // For customised types, 16 to 27 are mapped onto 2 to 8 and 10 to 14 before the database
        // lookup. Type 15 first searches keyDetailList for a name containing key. If none matches,
        // it falls through to the lookup with type 15.
        if(RemoteUtil.checkCustomizeType(deviceType)){
            when(deviceType) {
                15 -> {for(item in keyDetailList){
                        if(item.keyName.contains(key)) return item.keyName.uppercase(Locale.getDefault())
                    }
                }
                16 ->  deviceType = 2
                17 ->  deviceType = 3
                18 ->  deviceType = 4
                19 ->  deviceType = 5
                20 ->  deviceType = 6
                21 ->  deviceType = 7
                22 ->  deviceType = 8
                23 ->  deviceType = 10
                24 ->  deviceType = 11
                25 ->  deviceType = 12
                26 ->  deviceType = 13
                27 ->  deviceType = 14
            }
        }
        // The cache is filled only while it is null or empty, so a non-empty list loaded for the
        // first call's type is reused for later calls, whatever type they pass.
        if(keyNameItems.isNullOrEmpty()) {
            keyNameItems = RoomAppDatabase.getAppDatabase(DeviceApp.instance).useKeyNameDao().loadKeyNameByDeviceType(deviceType.toString())
        }
        for(item in keyNameItems!!) {
           if (item.keyTag == key) {
               var keyName = item.keyName
               // The prefix is stripped only when an underscore is neither first nor last, and the
               // second segment is kept: "TV_POWER" gives "POWER", "A_B_C" gives "B", and "_X"
               // stays "_X". The result is uppercased in the default locale.
               if(keyName.contains("_")){
                   if(keyName.indexOf("_") < keyName.length - 1){
                       if(keyName.indexOf("_") > 0){
                           keyName = keyName.split("_")[1]
                       }
                   }
               }
               return keyName.uppercase(Locale.getDefault())
           }
       }
        // Returned when no cached item has a keyTag equal to key.
        return null
    }

    /**
     * Failures are only printed; no loading or state LiveData is updated, so callers get no
     * feedback.
     */
    fun sendRemoteAction(req: RemoteActionReq) {
        viewModelScope.launch {
            try {
                remoteRepo.remoteAction(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Always a "command"/"setAll" action carrying the given parameter. The family ID falls back to
     * an empty string when none is stored, and the parent MAC goes through simplifyMac.
     */
    fun getAirRemoteAction(remote: RemoteDevice, parameter: String): RemoteActionItem {
        return RemoteActionItem(
            "command",
            "setAll",
            remote.remoteID,
            "remote",
            parameter,
            remote.type.toString(),
            remote.deviceName,
            SpAccessor.getString("current_family_id", ""),
            DeviceController.simplifyMac(remote.parentMac)
        )
    }

    fun getOtherRemoteAction(
        remote: RemoteDevice,
        keyNameByKey: String?,
        isCustomize: Boolean,
        isSetChannel: Boolean
    ): RemoteActionItem {
        val command: String
        val parameter: String
        val name: String
        // The branches are checked in order, so type 15 ignores isCustomize and isSetChannel. A
        // null or empty key gives "default" in both parameter and name. Example: type 2, key
        // "VOL", isCustomize false, isSetChannel false gives command "tag", parameter "VOL" and
        // name "default".
        if (remote.type == 15) {
            command = "command"
            parameter = keyNameByKey ?: "default"
            name = "default"
        } else if (keyNameByKey.isNullOrEmpty()) {
            command = if (isCustomize) "customize" else "tag"
            parameter = "default"
            name = "default"
        } else if (isSetChannel) {
            command = "command"
            parameter = "SetChannel"
            // For channel setting the key name travels in the name field, while the parameter is
            // fixed to "SetChannel".
            name = keyNameByKey
        } else {
            command = if (isCustomize) "customize" else "tag"
            parameter = keyNameByKey
            name = "default"
        }
        return RemoteActionItem(
            command,
            parameter,
            remote.remoteID,
            "remote",
            name,
            remote.type.toString(),
            remote.deviceName,
            SpAccessor.getString("current_family_id", ""),
            DeviceController.simplifyMac(remote.parentMac)
        )
    }
}
