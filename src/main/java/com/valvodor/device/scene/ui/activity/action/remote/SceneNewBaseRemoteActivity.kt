/*
 * Builds the scene-editing screens that show a remote's buttons, let the user pick one and return
 * it as a scene action. setup reads the pending ActionsItem from ARouterUtil's memory store and
 * loads its RemoteDevice. When offline it calls the subclass's init at once; otherwise it first
 * fetches remote info through RemoteUseVM and calls init on the first state result. Subclasses
 * fill mViewList with button views whose String tags hold key codes, and checkKeyStatus then
 * enables or dims those views from the device's code, keyMap and keyDetail data while listing text
 * keys in the adapter. viewClickEvent turns a clicked tag into a Value and either hands the action
 * to NFC writing or returns it to the caller.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.room.KeyNameItem
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.usable.RemoteUseVM
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Value

abstract class SceneNewBaseRemoteActivity<VB : ViewBinding> : BaseActivity<VB>() {
    protected var mViewList: ArrayList<View> = ArrayList()
    protected var mRemoteItem: RemoteDevice? = null
    /**
     * Its values line up with the DB_ITEM_TYPE_* constants in the companion object.
     */
    protected var mDbItemType = 0 //0 HXD list ,1 key map ,2 key detail
    private val viewModel: RemoteUseVM by viewModels()
    var action: ActionsItem? = null
    var adapter: ExtenButtonRecyclerViewAdapter? = null
    private var keyNameItems: List<KeyNameItem>? = null
    var keyDetailList: List<KeyDetail>? = ArrayList()
    /**
     * Guards init so it runs once, even if stateLiveData emits several results.
     */
    private var initDone = false

    override fun binding(): VB? {
        return null
    }

    protected val menuViewList: ArrayList<View> by lazy { ArrayList() }
    /**
     * The title comes from action, so this must run after setup has read the action.
     */
    protected fun initToolbar() {
        val toolBar = findViewById<Toolbar>(com.tuya.ota.R.id.toolbar)
        val title = findViewById<AppCompatTextView>(com.tuya.sdk.log.R.id.toolbar_title)
        setSupportActionBar(toolBar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        title.text = action!!.name
        toolBar?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setup() {
        // The caller must have stored the action under "actionEntity"; without it, or without its
        // value, the !! on the next line throws.
        action = ARouterUtil.retrieveMemData("actionEntity") as ActionsItem?
        mRemoteItem = DeviceRepo.loadOneRemoteDevice(action!!.value!!.deviceID)
        initToolbar()
        viewModel.mRemoteID = action!!.value!!.deviceID
        viewModel.curPage = 0
        viewModel.mRemoteItem = mRemoteItem
        // when offline, init directly
        if (!NetUtils.isNetworkAvailable(this)) {
            // Offline, init works from whatever DeviceRepo already holds, with no fetch and no
            // loading dialog.
            init()
        } else {
            // The type is set before getRemoteInfo so the request uses it.
            viewModel.mType = viewModel.mRemoteItem!!.type
            viewModel.getRemoteInfo()
            viewModel.loadingState.observe(
                this
            ) { isLoading ->
                if (isLoading) TipUtil.showLoading(
                    this@SceneNewBaseRemoteActivity,
                    cn.valvodor.milebex.R.string.text_loading
                ) else dismissLoadingWindow()
            }
            // Each result reloads the device, since the fetch may have updated the repository. The
            // toast shows only when the request failed and RemoteUtil still finds no remote info
            // in the reloaded device.
            viewModel.stateLiveData.observe(
                this
            ) { result ->
                mRemoteItem = DeviceRepo.loadOneRemoteDevice(action!!.value!!.deviceID)
                if (result.code != BizStatus.success.code && !RemoteUtil.isGetRemoteInfo(
                        mRemoteItem
                    )
                ) {
                    TipUtil.showToast(this, result.msg)
                }
                if (!initDone) {
                    initDone = true
                    //加载初始化界面 init ui
                    init()
                    // init runs after the activity's own start and resume, so both are invoked again.
                    onStart()
                    onResume()
                }
            }
        }
    }

    protected abstract fun init()

    /**
     * 需要处理几种情况
     * 1: 没有keymap字段(或为空)且有keynumber字段 以keyNumber为准
     * 2: 有keymap和keynumber  以keymap为准
     * 3: 有keymap无keynumber 以keymap为准
     */
    protected fun checkKeyStatus() {
        // Every view starts out activated; the branches below then switch single views on or off.
        for (view in mViewList) {
            view.isActivated = true
        }
        keyDetailList = mRemoteItem!!.keyDetail
        // If the subclass did not supply an adapter, an empty one with no-op callbacks is made.
        // Clearing it on each call stops repeated calls from listing text keys twice.
        if (adapter == null) {
            adapter =
                ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), {}, {})
        }
        adapter!!.clearList()
        if (null != mRemoteItem!!.code && (null == mRemoteItem!!.keyMap || mRemoteItem!!.keyMap!!.isEmpty())) {
            val data = mRemoteItem!!.code
            // keyNumber大于等于19才可以按照历史代码
            if (data!!.size >= 19) {
                //根据读取数据更新界面
                for (view in mViewList) {
                    // Integer.decode accepts tags such as "26" or "0x1A", both giving 26. A
                    // non-numeric tag throws, is skipped, and its view stays enabled.
                    try {
                        val tag = view.tag as String
                        val key = Integer.decode(tag)
                        if (RemoteUtil.isKeyForbidByCode(data, key)) {
                            setViewActivate(view, false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (mRemoteItem!!.keyMap != null) {
            //如果key map字段不空 按照其中的key 处理界面
            val inCodes = mRemoteItem!!.code
            //先全部置为不可用 再按照key map的key 一个一个激活
            for (view in mViewList) {
                // Views that no keyMap key matches stay disabled at reduced opacity.
                setViewActivate(view, false)
            }
            for (data in mRemoteItem!!.keyMap!!) {
                val view = getViewByKey(data.key, "key")
                if (view != null) {
                    setViewActivate(view, true)
                }
            }
        }
        //处理keyDetail
        if (keyDetailList != null) {
            for (data in keyDetailList!!) {
                if (isKeyDetailText(data)) {
                    //文本类型按键全部插入即可
                    adapter!!.insertItem(
                        data.keyName + "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd",
                        data.keyName
                    )
                } else {
                    //其他控制键 遍历激活对应的view
                    var keyName = data.keyName
                    try {
                        // Normalises a name like "0x0A" to "10" so it compares equal to decimal
                        // view tags. Non-numeric names such as "POWER_ON" keep their original
                        // form.
                        keyName = Integer.decode(keyName).toString()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    Log.i(TAG, "keyName:$keyName")
                    val view = getViewByKey(keyName, data.keyType)
                    if (view != null) {
                        setViewActivate(view, true)
                    }
                }
            }
        }
    }

    protected open fun addAllViewToList() {
        for (view in mViewList) {
            view.isActivated = true
        }
    }

    protected fun viewClickEvent(v: View, defaultActionType: String?) {
        Logger.e(TAG, "Remote TAG is: " + v.tag)
        val data = v.tag as String
        // This negative sentinel survives for non-numeric tags, so only tags that decode to a
        // positive number build a "tag" command below.
        var index = -1111
        try {
            index = Integer.decode(data)
        } catch (ignored: NumberFormatException) {
        }
        var isShowToTv = false
        if (null != mRemoteItem && null != mRemoteItem!!.keyDetail) {
            for (keyDetail in mRemoteItem!!.keyDetail!!) {
                // A text key matches only when the tag contains the marker and, with the marker
                // removed, equals a keyDetail name of type "text".
                if (keyDetail.keyName == data.replace(
                        "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd",
                        ""
                    ) && data.contains("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd") && keyDetail.keyType == "text"
                ) {
                    val actionValue = Value()
                    actionValue.deviceID = action!!.value!!.deviceID
                    actionValue.deviceType = "remote"
                    actionValue.deviceCmd = keyDetail.keyName
                    actionValue.cmdType = "customize"
                    actionValue.parameter = "default"
                    action!!.value = actionValue
                    isShowToTv = true
                }
            }
        }
        // A numeric tag is used only when no text key matched. For a tag of "0" or a non-numeric
        // tag, the action keeps its previous value.
        if (!isShowToTv && index > 0) {
            //遥控器方法设置 初始化相关数据
            val actionValue = Value()
            actionValue.deviceID = action!!.value!!.deviceID
            actionValue.deviceType = "remote"
            actionValue.deviceCmd = data
            actionValue.cmdType = "tag"
            actionValue.parameter = "default"
            action!!.value = actionValue
        }
        //动作类型存在与否
        if (action!!.actionType == null) {
            // defaultActionType must be non-null whenever the action arrives without an
            // actionType.
            action!!.actionType = defaultActionType!!
        } else {
            action!!.actionType = action!!.actionType
        }
        action!!.name = action!!.name
        action!!.index = action!!.index
        // Each selection gets a new action ID.
        action!!.actionID = ActionsItem.generateActionId()!!

        if (action!!.isFromNFC) {
            // In the NFC branch the action is converted to a payload for NFCWriteActivity, and
            // this activity does not finish here.
            NFCWriteActivity.startNfcWriteActivity(
                this,
                NfcPayloadHelp.createSecondActionEntity(action)
            )
        } else {
            // The result goes back through the same memory key that setup read.
            ARouterUtil.putMemData("actionEntity", action!!)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 根据 key 找 tag 相同的view, 文本类型的key返回null
     * 包含ON/OFF的key 匹配同样包含ON/OFF的view
     */
    private fun getViewByKey(key: String, keyDetailType: String?): View? {
        // Text keys never map to a button view.
        if (keyDetailType == "text") return null
        for (view in mViewList) {
            // Every view in mViewList must carry a String tag; any other tag throws a
            // ClassCastException that this method does not catch.
            val v = view.tag as String
            // Matches on exact tag equality, or when both strings contain "ON", or both contain
            // "OFF". The first view in list order wins, so key "POWER_ON" selects the first view
            // whose tag contains "ON".
            if (key == view.tag || key.contains("ON") && v.contains(
                    "ON"
                ) || key.contains("OFF") && v.contains(
                    "OFF"
                )
            ) {
                return view
            }
        }
        return null
    }

    /**
     * A disabled view stays visible at 40% opacity instead of being hidden, and its activated flag
     * is set in both cases.
     */
    private fun setViewActivate(v: View, activate: Boolean) {
        v.isActivated = true
        v.isEnabled = activate
        if (activate) {
            v.alpha = 1.0.toFloat()
        } else {
            v.alpha = 0.4.toFloat()
        }
    }

    private fun isKeyDetailText(keyDetail: KeyDetail?): Boolean {
        // A null detail counts as text.
        return if (keyDetail == null) true else "text" == keyDetail.keyType
    }

    companion object {
        private const val TAG = "SceneNewBaseRemoteActivity"
        /**
         * These constants name the values that mDbItemType takes.
         */
        const val DB_ITEM_TYPE_HXD_COMPASS = 0
        const val DB_ITEM_TYPE_KEY_MAP = 1
        const val DB_ITEM_TYPE_KEP_DETAIL = 2
    }
}
