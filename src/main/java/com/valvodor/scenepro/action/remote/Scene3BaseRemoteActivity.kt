/*
 * Base screen for picking one remote-control key as a scene action. setup reads the transferred
 * action from the intent and loads the remote device by its ID. Offline, it calls the subclass's
 * init at once. Online, it first requests remote info through RemoteUseVM and runs init when the
 * first state arrives. Subclasses put their key views, tagged with strings, into mViewList;
 * checkKeyStatus enables or dims those views and fills the adapter with text keys. A key click
 * writes a Value into actionData, sends it on and finishes with RESULT_OK.
 */
package com.valvodor.scenepro.action.remote

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.NetUtils
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.room.KeyNameItem
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.usable.RemoteUseVM
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value
import com.valvodor.scenepro.utlis.SceneProTools

abstract class Scene3BaseRemoteActivity<VB : ViewBinding> : BaseActivity<VB>() {
    /**
     * Parsed in setup; if parsing gives null the screen finishes at once, and later uses go
     * through safe calls.
     */
    var actionData: SceneTransferData<Scene3Detail<Value>>? = null
    private val viewModel by viewModels<RemoteUseVM>()

    /**
     * The layout must contain the toolbar and toolbar_title views; the title is fixed and the
     * navigation arrow acts as back.
     */
    protected fun initToolbar() {
        val toolbar = findViewById<Toolbar>(com.tuya.ota.R.id.toolbar)
        val tvTitle = findViewById<AppCompatTextView>(com.tuya.sdk.log.R.id.toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        tvTitle.setText(cn.valvodor.milebex.R.string.scene_pro_add_action)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    protected var mDbItemType = 0

    protected var mRemoteItem: RemoteDevice? = null

    /**
     * Subclasses fill this with key views whose tag must be a String; getViewByKey and
     * viewClickEvent cast it outside any try, so another tag type throws ClassCastException there.
     */
    protected var mViewList = java.util.ArrayList<View>()

    protected val menuViewList: ArrayList<View> by lazy {
        java.util.ArrayList<View>()
    }

    /**
     * Replaced with the device's key details on every checkKeyStatus call.
     */
    var keyDetailList: List<KeyDetail>? = java.util.ArrayList()

    private var keyNameItems: List<KeyNameItem>? = null

    var deviceId: String? = null
    var adapter: ExtenButtonRecyclerViewAdapter? = null
    /**
     * The stateLiveData observer keeps firing on later states, so this flag limits init to the
     * first one.
     */
    private var initDone = false

    override fun setup() {
        actionData = SceneTransferData.fromIntent(intent) {
            Scene3Detail.valueTypeFromMap(it.second)
        }
        // A missing action or an empty device ID ends the screen before the view model is touched.
        if (actionData == null) {
            finish()
            return
        }
        deviceId = actionData?.data?.detail?.deviceID
        if (deviceId.isNullOrEmpty()) {
            finish()
            return
        }
        mRemoteItem = DeviceRepo.loadOneRemoteDevice(deviceId!!)
        initToolbar()
        viewModel.mRemoteID = deviceId
        viewModel.curPage = 0
        viewModel.mRemoteItem = mRemoteItem
        // Offline, init works from the device record already stored in DeviceRepo.
        if (!NetUtils.isNetworkAvailable(this)) {
            init()
        } else {
            viewModel.mType = viewModel.mRemoteItem!!.type
            viewModel.getRemoteInfo()
            viewModel.loadingState.observe(this) {
                if (it)
                    com.valvodor.common.util.TipUtil.showLoading(
                        this,
                        cn.valvodor.milebex.R.string.text_loading
                    )
                else
                    dismissLoadingWindow()
            }
            viewModel.stateLiveData.observe(this) {
                // Reloads the device on each state so that the check below and init read the
                // current stored record.
                mRemoteItem = DeviceRepo.loadOneRemoteDevice(deviceId!!)
                // A toast shows only when the request failed and RemoteUtil still finds no remote
                // info on the device; a failed refresh of a device that already has it stays
                // silent.
                if (it.code != BizStatus.success.code && !RemoteUtil.isGetRemoteInfo(
                        mRemoteItem
                    )
                ) {
                    com.valvodor.common.util.TipUtil.showToast(this, it.msg)
                }
                if (!initDone) {
                    initDone = true
                    init()
                    onStart()
                    onResume()
                }
            }
        }
    }

    abstract fun init()

    override fun binding(): VB? {
        return null
    }

    /**
     * Sources are checked in order: the code bytes when the key map is null or empty, otherwise
     * the key map, and then the key details, which can only re-enable views.
     */
    protected fun checkKeyStatus() {
        for (remoteKeyItem in this.mViewList) {
            remoteKeyItem.isActivated = true
        }
        keyDetailList = mRemoteItem!!.keyDetail
        // Built once with empty lists and no-op callbacks, then cleared on each call so that
        // repeated checks do not duplicate items.
        if (adapter == null) {
            adapter = ExtenButtonRecyclerViewAdapter(
                this,
                java.util.ArrayList(),
                java.util.ArrayList(),
                {
                },
                {
                })
        }
        adapter!!.clearList()

        val code: ByteArray? = mRemoteItem!!.code
        val keyMap = mRemoteItem!!.keyMap
        // Every view starts enabled here, and only the keys RemoteUtil reports as forbidden are
        // dimmed; code shorter than 19 bytes leaves them all enabled.
        if (code != null && !(keyMap != null && keyMap.size > 0)) {
            if (code.size >= 19) {
                for (remoteKeyItem in this.mViewList) {
                    try {
                        val str = remoteKeyItem.tag as String
                        // Integer.decode accepts decimal, "0x" or "#" hex and leading-zero octal,
                        // so "0x10" gives 16; a tag that fails to parse is logged and stays
                        // enabled.
                        val keyCode = Integer.decode(str).toInt()
                        if (RemoteUtil.isKeyForbidByCode(code, keyCode)) {
                            setViewActivate(remoteKeyItem, false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (keyMap != null) {
            // With a key map, every view is dimmed first and only views matched by a map key are
            // enabled again.
            for (view in this.mViewList) {
                setViewActivate(view, false)
            }

            val signalList = mRemoteItem!!.code
            if (signalList != null) {
            }

            for (keyMapBean in keyMap) {
                val view = getViewByKey(keyMapBean.key, "key")
                if (view != null) {
                    setViewActivate(view, true)
                }
            }
        }

        // Text keys go into the adapter, tagged with the marker suffix. Other names are normalized
        // through Integer.decode, so "0x0A" becomes "10" and matches a view tagged "10"; names
        // that are not numbers are kept as they are.
        if (keyDetailList != null) {
            for (keyDetail in keyDetailList!!) {
                if (isKeyDetailText(keyDetail)) {
                    adapter!!.insertItem(
                        keyDetail.keyName + "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd",
                        keyDetail.keyName
                    )
                } else {
                    var keyName = keyDetail.keyName
                    try {
                        keyName = Integer.decode(keyName).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.i(TAG, "keyName:$keyName")

                    val view = getViewByKey(keyName, keyDetail.keyType)
                    if (view != null) {
                        setViewActivate(view, true)
                    }
                }
            }
        }
    }

    protected open fun addAllViewToList() {
        for (remoteKeyItem in this.mViewList) {
            remoteKeyItem.isActivated = true
        }
    }

    /**
     * defaultActionType becomes the value string of whichever Value gets stored.
     */
    protected fun viewClickEvent(v: View, defaultActionType: Int) {
        Logger.e(TAG, "Remote TAG is: " + v.tag)
        val valueStr = defaultActionType.toString() + ""
        val keyStr = v.tag as String
        var keyCode: Int
        // An unparseable tag gives -1111, so only the text-key path below can set a value for it.
        keyCode = try {
            Integer.decode(keyStr).toInt()
        } catch (e: NumberFormatException) {
            -1111
        }
        var isKeyNameKey = false
        if (mRemoteItem != null && mRemoteItem!!.keyDetail != null) {
            // A text key matches when the tag without the marker equals its keyName, the tag
            // carries the marker and the key type is "text"; it stores a Value with 3 and the key
            // name.
            for (remoteKeyItem in mRemoteItem!!.keyDetail!!) {
                // extended text keys carry a marker suffix on their tag
                if (remoteKeyItem.keyName ==
                    keyStr.replace("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", "")
                ) {
                    if (keyStr.contains("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd") && remoteKeyItem.keyType == "text") {
                        setValue(Value(valueStr, 3, remoteKeyItem.keyName))
                        isKeyNameKey = true
                    }
                }
            }
        }
        // A numeric tag above zero stores a Value with 5 and the raw tag. Other tags store
        // nothing, yet the action is still sent and the screen still finishes.
        if (!isKeyNameKey && keyCode > 0) {
            setValue(Value(valueStr, 5, keyStr))
        }
        actionData?.sendToRN()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Views are checked in list order: exact tag first, then a shared "ON" or "OFF" substring. So
     * for key "POWER_ON", an earlier view tagged "LIGHT_ON" wins over a later exact match.
     */
    private fun getViewByKey(key: String, keyDetailType: String?): View? {
        if (keyDetailType == "text") {
            return null
        }
        for (remoteKeyItem in this.mViewList) {
            val code = remoteKeyItem.tag as String
            if (key == remoteKeyItem.tag) {
                return remoteKeyItem
            }
            if ((key.contains("ON") && code.contains("ON")) || (key.contains("OFF") && code.contains(
                    "OFF"
                ))
            ) {
                return remoteKeyItem
            }
        }
        return null
    }

    /**
     * Only the enabled state changes; dimmed views are drawn at 0.4 alpha and enabled ones at full
     * opacity.
     */
    private fun setViewActivate(v: View, b: Boolean) {
        v.isActivated = true
        v.isEnabled = b
        if (b) {
            v.alpha = 1.0f
        } else {
            v.alpha = 0.4f
        }
    }

    /**
     * A null detail counts as a text key.
     */
    private fun isKeyDetailText(keyDetail: KeyDetail?): Boolean {
        return keyDetail == null || keyDetail.keyType == "text"
    }

    companion object {
        private const val TAG = "SceneNewBaseRemoteActivity"
        const val DB_ITEM_TYPE_HXD_COMPASS = 0
        const val DB_ITEM_TYPE_KEY_MAP = 1
        const val DB_ITEM_TYPE_KEP_DETAIL = 2
    }

    /**
     * Stores the value on the action and derives optID from index0. index0 is read as an Int
     * through its string form, so a value that is not an integer throws NumberFormatException.
     */
    fun setValue(value: Value) {
        actionData?.detail?.value = value
        actionData?.data?.optID = SceneProTools.getRemoteOptID(value.index0.toString().toInt())
    }
}
