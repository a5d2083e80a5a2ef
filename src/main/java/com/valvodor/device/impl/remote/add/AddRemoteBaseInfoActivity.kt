/*
 * Runs the last step of adding an infrared remote: the user names the remote and picks a room,
 * then the remote is uploaded, stored locally and shown. setup builds the top bar and calls
 * initData and then initView. initData reads the remote data handed over in router memory, and
 * initView fills in a suggested name and icon and wires the controls. On save, uploadAndSaveRemote
 * builds a RemoteDevice and sends it through postRemote. postRemote creates or updates the remote
 * on the server depending on whether the ID is already stored locally. On success the device is
 * saved to the database, added to room sort orders in saveRemoteRoomInfo, and toSuccessPage opens
 * the remote-use screen.
 */
package com.valvodor.device.impl.remote.add

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Context
import android.graphics.Typeface
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityDeviceBaseinfoSaveBinding
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.data.UnSaveKeyCacheRepo
import com.valvodor.device.impl.remote.data.legacy.HttpUtils
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getCommonIcon95
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.remoteAddInfo)
class AddRemoteBaseInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityDeviceBaseinfoSaveBinding>() {

    /**
     * Tag used to register this activity with ActivityListManager in setup.
     */
    private val TAG: String = AddRemoteBaseInfoActivity::class.java.simpleName
    /**
     * Filled by initData from router memory; it may be null. Its remoteId is later overwritten
     * with the new remote's ID, which toSuccessPage uses to reload the saved device.
     */
    var curRemoteTransferData: RemoteTransferData? = null
    /**
     * Source remote data for the non-custom save path; when it is null that path shows an error
     * and stops.
     */
    var curRemoteItem: BasicRemoteItem? = null
    private var curRemoteId: String? = null

    /**
     * Optional prebuilt device; when present it is reused instead of building a new RemoteDevice
     * in either save path.
     */
    private var mCustomModeRemoteItem: RemoteDevice? = null

    override fun binding() = ActivityDeviceBaseinfoSaveBinding.inflate(layoutInflater)

    /**
     * The base setup runs first, so the binding and base state exist before the top bar, data and
     * views are configured here.
     */
    override fun setup() {
        super.setup()

        val topbar = binding.topbar
        val ctx: Context = this
        val titleView = TextView(ctx).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = this@AddRemoteBaseInfoActivity.getString(R.string.set_remote_title)
            visibility = View.VISIBLE
            // Caps the title at 60% of screen width, for example 1080 px gives 648 px, so that
            // longer text ends in an ellipsis.
            maxWidth = (ctx.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(ctx, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(ctx).apply {
            layoutParams = RelativeLayout.LayoutParams(ctx.dp2px(40), ctx.dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { this@AddRemoteBaseInfoActivity.onBackPressed() }
            val dp8 = ctx.dp2px(8)
            setPadding(dp8, dp8, dp8, dp8)
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right-hand text view is added empty and hidden with a no-op click handler, so it
        // reserves the top bar slot without showing anything.
        val rightTextView = QMUIAlphaTextView(ctx).apply {
            setTextColor(ContextCompat.getColor(ctx, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(ctx, 8), 0, QMUIDisplayHelper.dp2px(ctx, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {  }
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            .apply { addRule(RelativeLayout.CENTER_VERTICAL) })

        // Colouring and the translucent status bar are wrapped so that an exception here is only
        // printed and setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // initData must run before initView, because initView reads curRemoteTransferData to fill
        // in the name and icon.
        initData()
        initView()
        ActivityListManager.addDestoryActivity(this, TAG)

    }

    fun initData() {
        // All three values are nullable casts of router memory data; which ones are present
        // decides the save path in uploadAndSaveRemote.
        curRemoteTransferData = ARouterUtil.retrieveMemData("curRemoteData") as RemoteTransferData?
        curRemoteItem = ARouterUtil.retrieveMemData("curRemoteItem") as BasicRemoteItem?
        mCustomModeRemoteItem = ARouterUtil.retrieveMemData("remoteCustomModeItem") as RemoteDevice?
    }

    private fun initView() {

        // Without transfer data, the name field and icon keep their layout defaults.
        if (curRemoteTransferData != null) {
            //常见的推荐图标
            binding.ivRemoteIcon.setImageResource(getCommonIcon95(curRemoteTransferData!!.remoteType.toString()))
            //红外遥控的推荐名称
            val recommendName: String? = RemoteUtil.getRemoteNameByType(curRemoteTransferData!!.remoteType)
            binding.etDeviceName.setText(recommendName)
            if (!TextUtils.isEmpty(recommendName)) {
                // Places the cursor at the end of the suggested name, for example at position 4
                // for a four-character name.
                binding.etDeviceName.setSelection(recommendName!!.length)
            }

        }

        binding.tvSaveDevice.setOnClickListener { v: View? ->
            RemoteUtil.traceRemoteAddEvent("ir_smart_save_solution", true)
            // A blank or whitespace-only name is rejected with a 2-second toast; otherwise the
            // text is passed on exactly as typed.
            if (TextUtils.isEmpty(binding.etDeviceName.text.toString().trim())) {
                TipUtil.showToast(this@AddRemoteBaseInfoActivity, R.string.text_set_nickname, 2000)
                return@setOnClickListener
            }
            uploadAndSaveRemote(binding.etDeviceName.text.toString())
        }

        binding.tvDeviceRoomName.setOnClickListener { v: View? ->
            RemoteUtil.traceRemoteAddEvent("ir_smart_save_room", true)
            showRoomList()
        }
        updateSelectRoomIv()

        // This mirrors updateSelectRoomIv: with at most one room the button offers to create a
        // room, and otherwise it opens the room list.
        binding.ivSelectRoom.setOnClickListener {
            if (rooms.size <= 1) {
                createRoomDialog()
            } else {
                showRoomList()
            }
        }

        binding.llDeviceRoom.setOnClickListener { v: View? ->
            RemoteUtil.traceRemoteAddEvent("ir_smart_save_room", true)
            showRoomList()
        }

        // Returning false lets the EditText still handle the touch for focus and cursor placement;
        // the tracking event fires only on ACTION_UP.
        binding.etDeviceName.setOnTouchListener { v: View, event: MotionEvent ->
            //点击后在埋点
            if (event.action == MotionEvent.ACTION_UP) {
                RemoteUtil.traceRemoteAddEvent("ir_smart_save_name", true)
            }
            v.performClick()
            return@setOnTouchListener false
        }

        binding.etDeviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Any edit hides the duplicate-name hint that a status 120 failure may have shown.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                showNameRepeat(false)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Shows the name from selectedRoom rather than from the room parameter.
     */
    override fun onRoomSelected(room: RoomPickerData) {
        binding.tvDeviceRoomName.text = selectedRoom!!.roomName
    }

    /**
     * 数据整合保存，并上传数据
     */
    private fun uploadAndSaveRemote(deviceName: String) {
        /*先上传和设备信息一致，如果云端注册一直，再修改本地的注册结果*/
        if (curRemoteTransferData != null) {
            // Path for enterRemoteType 3: it needs no curRemoteItem and sets fixed values for
            // brand, codeType "3" and hxdIndex "0" on the device.
            if (curRemoteTransferData!!.enterRemoteType == 3) {
                loadingDialog = TipUtil.showLoading(this@AddRemoteBaseInfoActivity, R.string.net_requesting)
                // Any codeType set while building the item is replaced by the fixed values
                // assigned just below.
                val remoteDeviceItem = mCustomModeRemoteItem ?: createRemoteDeviceItem(deviceName)
                remoteDeviceItem.brandEn = "no_brandEn"
                remoteDeviceItem.codeType = "3"
                remoteDeviceItem.hxdIndex = "0"
                remoteDeviceItem.deviceName = deviceName
                remoteDeviceItem.unLearnKeyEnable = true
                remoteDeviceItem.remoteVibration = true

                // Copies the device ID into the transfer data so that toSuccessPage can look the
                // saved device up again.
                curRemoteId = remoteDeviceItem.remoteID
                curRemoteTransferData!!.remoteId = curRemoteId
                //上传
                val dbVersion = RoomAppDatabase.getAppDatabase(this@AddRemoteBaseInfoActivity).useRawDao().getDbVersion()
                postRemote(HttpPostRemoteBean(remoteDeviceItem, dbVersion), object : BaseRemoteFragment.OnSendRemoteListener {
                    override fun onSuccess(code: ByteArray?) {

                        // The save-and-sort work is posted to the UI thread because it touches
                        // views, dialogs and LiveData observers.
                        runOnUiThread {

                            val familyId = FamilyManager.getCurFamilyId()
                            // The family and room are assigned only after a successful upload,
                            // just before the local save.
                            remoteDeviceItem.groupID = familyId
                            //保存到数据库
                            if (selectedRoom != null) {
                                remoteDeviceItem.roomID = selectedRoom!!.roomId
                            }
                            DeviceRepo.saveDeviceToDb(remoteDeviceItem)
                            ISpaceDataService.getInstance()?.addToAllDevice(remoteDeviceItem.remoteID, familyId)
                            saveRemoteRoomInfo(remoteDeviceItem.remoteID)

                        }
                    }

                    override fun fail(statusCode: Int, message: String?) {
                        loadingDialog?.dismiss()
                        runOnUiThread {
                            // Status code 120 is shown as the inline duplicate-name hint; any
                            // other failure is shown as a message with its text.
                            if (statusCode == 120) {
                                showNameRepeat(true)
                            } else {
                                showMessage("Error:$message")
                            }
                        }
                    }
                })
                return
            }
        }
        // Reached when the custom path did not run, either because the transfer data is null or
        // because enterRemoteType is not 3; both objects must then be present.
        if (curRemoteItem == null || curRemoteTransferData == null) {
            Logger.e("添加红外设备失败，RemoteItem和RemoteTransferData都为空")
            showMessage(DeviceApp.instance.getString(R.string.kpad_save_pwd_error))
            return
        }
        loadingDialog = TipUtil.showLoading(this@AddRemoteBaseInfoActivity, R.string.net_requesting)
        // A prebuilt custom-mode item takes priority over a copy built from curRemoteItem.
        val remoteDeviceItem = mCustomModeRemoteItem ?: RemoteDevice(curRemoteItem)

        val curDeviceCreateTime = RemoteTool.getFormatTime()
        remoteDeviceItem.createTime = curDeviceCreateTime
        // The hub address from the transfer data is turned into the parent MAC with the same call
        // that createRemoteDeviceItem uses.
        remoteDeviceItem.parentMac = DeviceController.revivificationMac(curRemoteTransferData!!.remoteHubAddress, true)
        remoteDeviceItem.type = curRemoteTransferData!!.remoteType
        remoteDeviceItem.uName = curRemoteTransferData!!.userName
        remoteDeviceItem.sn = curRemoteTransferData!!.remoteSn
        remoteDeviceItem.deviceName = deviceName
        remoteDeviceItem.matchMethod = 2//配网方法
        remoteDeviceItem.acType = curRemoteItem!!.acType
        remoteDeviceItem.codeType = curRemoteItem!!.codeType
        remoteDeviceItem.priority = curRemoteItem!!.priority
        // The database version is stored on the device here and also passed to HttpPostRemoteBean
        // below.
        remoteDeviceItem.dbVersion = RoomAppDatabase.getAppDatabase(this@AddRemoteBaseInfoActivity).useRawDao().getDbVersion()
        remoteDeviceItem.hxdIndex = curRemoteItem!!.hxdIndex
        remoteDeviceItem.unLearnKeyEnable = true
        remoteDeviceItem.remoteVibration = true

        curRemoteId = remoteDeviceItem.remoteID
        curRemoteTransferData!!.remoteId = curRemoteId
        //上传
        val dbVersion = RoomAppDatabase.getAppDatabase(this@AddRemoteBaseInfoActivity).useRawDao().getDbVersion()
        postRemote(HttpPostRemoteBean(remoteDeviceItem, dbVersion), object : BaseRemoteFragment.OnSendRemoteListener {
            override fun onSuccess(code: ByteArray?) {

                runOnUiThread {

                    val familyId = FamilyManager.getCurFamilyId()
                    remoteDeviceItem.groupID = familyId
                    //保存到数据库
                    if (selectedRoom != null) {
                        remoteDeviceItem.roomID = selectedRoom!!.roomId
                    }
                    DeviceRepo.saveDeviceToDb(remoteDeviceItem)
                    ISpaceDataService.getInstance()?.addToAllDevice(remoteDeviceItem.remoteID, familyId)
                    saveRemoteRoomInfo(remoteDeviceItem.remoteID)

                }
            }

            override fun fail(statusCode: Int, message: String?) {
                loadingDialog?.dismiss()
                runOnUiThread {
                    if (statusCode == 120) {
                        showNameRepeat(true)
                    } else {
                        showMessage("Error:$message")
                    }
                }
            }
        })
    }

    /**
     * Builds a new device with a fresh ID and creation time and matchMethod 4. When codeType
     * starts as null it defaults to "2", or to "3" if the hub's physical device reports that it
     * can send time codes.
     */
    private fun createRemoteDeviceItem(deviceName: String): RemoteDevice {
        return RemoteDevice().apply {
            val curDeviceId = RemoteTool.getFormatRemoteID()
            val curDeviceCreateTime = RemoteTool.getFormatTime()
            remoteID = curDeviceId
            createTime = curDeviceCreateTime
            parentMac = DeviceController.revivificationMac(curRemoteTransferData!!.remoteHubAddress, true)
            type = curRemoteTransferData!!.remoteType
            //系统默认推荐名，如电视1，空调2
            this.deviceName = deviceName
            // Missing user name and serial number become empty strings here; the copy path assigns
            // them as they come.
            uName = curRemoteTransferData!!.userName ?: ""
            sn = curRemoteTransferData!!.remoteSn ?: ""
            matchMethod = 4//配网方法
            if (codeType == null) {
                codeType = "2"
                if (RemoteTool.canDeviceSendTimeCode(DeviceRepo.loadOnePhysicalDevice(DeviceController.revivificationMac(curRemoteTransferData!!.remoteHubAddress, true)))) {
                    codeType = "3"
                }
            }
            acType = "0"
            priority = "0"//优先级
        }
    }

    /**
     * A remote ID that is not yet in the local repository is created on the server, and one
     * already stored there is updated. In both cases success is passed to the caller's listener
     * first, and then the unsaved key cache for this remote type is cleared.
     */
    fun postRemote(bean: HttpPostRemoteBean, listener: BaseRemoteFragment.OnSendRemoteListener) {
        //设备是否存在，不存在为新增，存在为更新

        val remoteID = bean.remoteID

        // The check uses the local repository only, so an ID stored locally always takes the
        // update route.
        if (DeviceRepo.loadOneRemoteDevice(remoteID) == null) {
            HttpUtils.postZipRemote(bean, object : BaseRemoteFragment.OnSendRemoteListener {
                override fun onSuccess(code: ByteArray?) {
                    listener.onSuccess(code)
                    UnSaveKeyCacheRepo().clearKeyDetailCache(
                        RemoteUtil.getCusRemoteType(
                            curRemoteTransferData!!.remoteType
                        )
                    )
                }

                override fun fail(statusCode: Int, message: String?) {
                    listener.fail(statusCode, message)
                }
            })
        } else {
            HttpUtils.updateZipRemote(bean, object : BaseRemoteFragment.OnSendRemoteListener {
                override fun onSuccess(code: ByteArray?) {
                    listener.onSuccess(code)
                    UnSaveKeyCacheRepo().clearKeyDetailCache(
                        RemoteUtil.getCusRemoteType(
                            curRemoteTransferData!!.remoteType
                        )
                    )
                    // Only the update route calls finishToActivity toward the main index after
                    // forwarding success.
                    AppUtil.finishToActivity("/app/mainIndex", false)
                }

                override fun fail(statusCode: Int, message: String?) {
                    listener.fail(statusCode, message)
                }
            })
        }
    }

    /**
     * First puts the remote at the front of every default room's sort order that does not already
     * list it. It then adds the remote to the selected room's order, if there is one, and goes to
     * the success page when sorting finishes.
     */
    fun saveRemoteRoomInfo(remoteId: String) {
        //更新所有设备的数据
        for (room in rooms) {
            // The contains check keeps one remote from being listed twice in a default room.
            if (room.roomType == RoomType.DEFAULT && !room.sortArray.contains(remoteId)) {
                room.sortArray.add(0, remoteId)
                spaceDataService?.updateRoomSort(room.roomId, room.sortArray)
            }
        }

        // With no room selected only the default rooms were updated, so the flow ends here with a
        // home-config notification.
        if (selectedRoom == null) {
            loadingDialog?.dismiss()
            IAppService.getInstance()?.notifyHomeConfigChange(false, true)
            toSuccessPage()
            return
        }
        val curRoomSortInfo = spaceDataService?.getRoomSortInfo(selectedRoom!!.roomId)
        // Without sort info the room order cannot be updated; the loading dialog is closed, an
        // error dialog is shown, and the success page is never reached.
        if (curRoomSortInfo == null) {
            loadingDialog?.dismiss()
            TipUtil.showDialog(this@AddRemoteBaseInfoActivity, R.string.something_wrong)
            return
        }
        // Default rooms keep their order in sortAllDevice.defaultRoom and other rooms in
        // sortRoomDevice.roomInfo; the matching sub-object is assumed to be non-null.
        if (selectedRoom!!.roomType == RoomType.DEFAULT) {
            val sortAllDevice = curRoomSortInfo.sortAllDevice!!
            sortAllDevice.defaultRoom.sortArray.add(0, remoteId)
            spaceDataService?.updateRoomSort(
                selectedRoom!!.roomId,
                sortAllDevice.defaultRoom.sortArray
            )
        } else {
            val sortRoomDevice = curRoomSortInfo.sortRoomDevice!!
            sortRoomDevice.roomInfo.sortArray.add(0, remoteId)
            spaceDataService?.updateRoomSort(
                selectedRoom!!.roomId,
                sortRoomDevice.roomInfo.sortArray
            )
        }
        // The loading dialog closes and the success page opens only when the view model's sort
        // LiveData emits.
        deviceViewModel.sortRoomDevice(curRoomSortInfo, selectedRoom!!.roomId)
            .observe(this@AddRemoteBaseInfoActivity) {
                loadingDialog?.dismiss()
                toSuccessPage()
            }
    }

    /**
     * Refreshes home data and clears the tracking state, then does the UI work in a main-thread
     * coroutine: a toast, leaving learn mode, notifying listeners and opening the remote-use page.
     */
    override fun toSuccessPage() {
        //全局刷新数据
        IAppService.getInstance()?.notifyHomeConfigChange(true, true)
        //清空埋点数据
        RemoteUtil.setTraceRemoteAddType(null)
        RemoteUtil.setTraceRemoteAddPassBy(null)
        // MainScope runs on the main dispatcher, so the toast and navigation happen on the UI
        // thread whichever thread calls this.
        MainScope().launch {
            //跳入使用界面
            TipUtil.toast(R.string.kpad_add_succ)
            //退出指令模式
            RemoteUtil.quitRemoteLearn()
            //通知远端列表更新状态
            LiveDataBus.get().with("remoteUpdateShark", Boolean::class.java).value = true
            // A LiveData flag and a React Native event both tell remote lists to reload.
            ReactNativeEvent.emitEvent("UPDATE_REMOTE_LIST", null)
            // The remote-use page gets the ID of the device reloaded from DeviceRepo, which needs
            // the local save in the upload callback to have happened first.
            ARouterUtil.navigation(
                this@AddRemoteBaseInfoActivity,
                "/device/remoteUse",
                "remoteID",
                DeviceRepo.loadOneRemoteDevice(curRemoteTransferData!!.remoteId)!!.remoteID
            )
        }
    }

    /**
     * On ACTION_DOWN outside the focused EditText the keyboard is hidden. If hiding succeeded the
     * touch is consumed, so that tap does not reach other views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                if (hideKeyboard(v!!.windowToken)) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point with the EditText's window bounds. For example, left 100, top 200,
     * width 300 and height 50 give right 400 and bottom 250, so a touch at x 50 is outside and
     * returns true. Edges count as outside because the comparisons are strict. Non-EditText focus
     * returns false.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // 判断用户的点击事件不在EditText上，则隐藏键盘
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Returns false without a window token; otherwise it returns the input method manager's
     * result, which is what dispatchTouchEvent uses to decide whether to consume the touch.
     */
    private fun hideKeyboard(token: IBinder?): Boolean {
        if (token != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            return imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        return false
    }

    /**
     * After the base class handles the room change, the select-room icon is refreshed because the
     * room count may have crossed one.
     */
    override fun onRoomsChange(newRoomCreate: Boolean) {
        super.onRoomsChange(newRoomCreate)
        updateSelectRoomIv()
    }

    /**
     * At most one room shows the add icon and more rooms show a dropdown arrow, matching the
     * ivSelectRoom click behaviour.
     */
    private fun updateSelectRoomIv() {
        val iconId =
            if (rooms.size <= 1) R.mipmap.common_add_with_round else R.mipmap.icon_arrow_down_black
        binding.ivSelectRoom.setImageResource(iconId)
    }

    private fun showNameRepeat(show: Boolean) {
        binding.nameExist.visibility = if (show) View.VISIBLE else View.GONE
    }
}
