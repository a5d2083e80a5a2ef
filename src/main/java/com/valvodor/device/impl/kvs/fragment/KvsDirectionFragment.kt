/*
 * A fragment that drives a pan-tilt camera's four direction arrows and its list of saved preset
 * positions. Each arrow has its own DirectTouchListener, which turns taps and holds into
 * MotorOrder messages sent through the activity-scoped KvsShowViewModel. Presets are loaded with
 * getPresetList and changed with updatePreset. Creating and triggering a preset go through
 * KvsCamUtils and end only when the host passes the channel reply to presetUpdate. LiveDataBus
 * events and the camera status from TyCamManager decide whether the arrows and the preset entry
 * are enabled or dimmed to alpha 0.4.
 */
package com.valvodor.device.impl.kvs.fragment

import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.gson
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.FragmentCamDirectionBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.EditSiteNameDialog
import com.valvodor.device.impl.kvs.adapter.KvsSiteAdapter
import com.valvodor.device.impl.kvs.dto.device.PresetItem
import com.valvodor.device.impl.kvs.dto.order.MotorOrder
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.kvs.viewmodel.KvsShowViewModel
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps a no-argument constructor next to the one that takes the activity. An instance made
 * through the no-argument path has no curActivity, so setup returns without wiring anything.
 */
class KvsDirectionFragment() : BaseFragment<FragmentCamDirectionBinding>() {
    private var TAG: String? = KvsDirectionFragment::class.simpleName
    /**
     * Scoped to the hosting activity, so it is shared with the activity. DirectTouchListener
     * reaches it through curView to send motor orders.
     */
    private val kvsShowViewModel: KvsShowViewModel by activityViewModels()
    /**
     * Set only by the secondary constructor, and almost every handler here goes through it with a
     * null-safe call.
     */
    private var curActivity: CamCommonShowActivity? = null
    /**
     * Assigned in initView and read by addCollectionSite and getCollectionSite, so those may only
     * run after setup has passed its activity check.
     */
    private lateinit var kvsSiteAdapter: KvsSiteAdapter

    constructor(activity: CamCommonShowActivity) : this() {
        curActivity = activity
    }

    /**
     * The order matters because initData calls getCollectionSite, which writes to kvsSiteAdapter,
     * so initView has to create the adapter first.
     */
    override fun setup() {
        if (curActivity == null) return
        initIPCPTZ()
        initView()
        initData()
        initLiveData()
    }

    private fun initView() {
        // Presets are laid out three per row.
        val myGridLayoutManager = MyGridLayoutManager(curActivity, 3)
        binding.rvCamSite.layoutManager = myGridLayoutManager
        kvsSiteAdapter = KvsSiteAdapter()
        // From the adapter, adding opens the name dialog, clicking a preset moves the camera to
        // it, and deleting opens the rename/delete sheet.
        kvsSiteAdapter.setCamSiteCallBack(object : KvsSiteAdapter.CamSiteCallBack {
            override fun addSite() {
                var dialog = curActivity?.let {
                    EditSiteNameDialog(it,
                        object : EditSiteNameDialog.DialogCallBack {
                            override fun confirm(name: String) {
                                addCollectionSite(
                                    name,
                                    TyCamManager.getCurSelectCamId()
                                )
                            }

                            override fun cancel() {}
                        })
                }
                dialog?.show()
            }

            override fun clickSite(curPointBean: PresetItem) {
                clickCollectionSite(TyCamManager.getCurSelectCamId(), curPointBean)
            }

            override fun deleteSite(curPointBean: PresetItem) {
                dealSiteItem(curPointBean)
            }
        })
        binding.rvCamSite.adapter = kvsSiteAdapter

        binding.vLine.visibility = View.VISIBLE
        binding.tvCollectSite.visibility = View.VISIBLE

        // The checks run in order: paused playback, then camera status 3, then status 1. Only when
        // none of them applies does the list slide in and reload.
        binding.tvCollectSite.clickWithTrigger {
            //已暂停
            if (curActivity?.binding?.vCamBottomMenu?.ivPlayPause?.isSelected == true) {
                showToast(this,
                    DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                )
                return@clickWithTrigger
            }
            //"隐私模式已开启，点击恢复权限"
            if (TyCamManager.getCurCamStatus() === 3) {
                showToast(this,
                    getString(R.string.cam_turn_off_privacy_tip)
                )
                return@clickWithTrigger
            }

            if (TyCamManager.getCurCamStatus() === 1) {
                showToast(this,
                    getString(R.string.cam_stop_talk_tip)//"通话通道已开启，请先关闭"
                )
                return@clickWithTrigger
            }

            // Once the in-animation ends, the preset list and the direction pad swap places, so
            // only one of them is visible at a time.
            ShareCamUtil.startBottomInAnim(binding.clSiteList) {
                binding.clSiteList.clearAnimation()
                binding.clSiteList.visibility = View.VISIBLE
                binding.clDirection.visibility = View.INVISIBLE
            }
            // Reloads quietly, because isShowLoading keeps its default of false.
            getCollectionSite(TyCamManager.getCurSelectCamId())
        }
        // The pad reappears at once, but the list is hidden only after its slide-out animation has
        // finished.
        binding.ivSiteClose.clickWithTrigger {
            binding.clDirection.visibility = View.VISIBLE
            ShareCamUtil.startBottomOutAnim(binding.clSiteList) {
                binding.clSiteList.clearAnimation()
                binding.clSiteList.visibility = View.INVISIBLE
            }
        }
        binding.ivAddSite.clickWithTrigger {
            var dialog = curActivity?.let {
                EditSiteNameDialog(it,
                    object : EditSiteNameDialog.DialogCallBack {
                        override fun confirm(name: String) {
                            addCollectionSite(name, TyCamManager.getCurSelectCamId())
                        }

                        override fun cancel() {}
                    })
            }
            dialog?.show()
        }

        binding.tvSiteHelp.clickWithTrigger {
            curActivity?.showSiteTipDialog()
        }
    }

    private fun initData() {
        // Until the first load returns, the empty-state block is shown according to the owner role
        // and the hint under the list is hidden.
        binding.rlSiteEmpty.visibleWithRole(FamilyRole.ONWNER)
        binding.tvSiteTip.visibility = View.GONE
        //"隐私模式已开启，点击恢复权限"
        if (TyCamManager.getCurCamStatus() === 3) {
            updatePrivateView(true)
        }
        getCollectionSite(TyCamManager.getCurSelectCamId())
    }

    /**
     * The codes map in getDirectionType as "0" up, "4" down, "6" left and "2" right. Calling this
     * again, as event 9 does, replaces every listener with a new one and drops any pending
     * long-press state.
     */
    private fun initIPCPTZ() {
        binding.ivDirectionTop.setOnTouchListener(
            DirectTouchListener(
                "0",
                curActivity, this
            )
        )
        binding.ivDirectionBottom.setOnTouchListener(
            DirectTouchListener(
                "4",
                curActivity, this
            )
        )
        binding.ivDirectionLeft.setOnTouchListener(
            DirectTouchListener(
                "6",
                curActivity, this
            )
        )
        binding.ivDirectionRight.setOnTouchListener(
            DirectTouchListener(
                "2",
                curActivity, this
            )
        )
    }

    /**
     * 监听摄像头数据和状态更新事件
     */
    fun initLiveData() {
        // Both observers are registered only when an activity was supplied.
        curActivity?.let { activity ->
            LiveDataBus.get().with(
                "LIVEDATA_CAM_DATA",
                CamUpdateType::class.java
            ).observe(viewLifecycleOwner) { t ->
                when (t.updateType) {
                    // Event 9 casts its status to String, so any other payload type throws
                    // ClassCastException. An empty string is ignored, and anything else rebuilds
                    // the arrow listeners.
                    9 -> {
                        val hasPTZ = t.status as String
                        if (TextUtils.isEmpty(hasPTZ)) return@observe
                        initIPCPTZ()
                    }

                    // Event 16 for the selected camera calls setMenuStatus(1), and 1 is one of the
                    // statuses that disable the controls.
                    16 -> {
                        val cameraId = t.status as String
                        if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), cameraId)) {
                            setMenuStatus(1)
                        }
                    }
                }
            }
            // These observers are bound to the fragment's view lifecycle.
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
                .observe(viewLifecycleOwner) { t ->
                    when (t.updateType) {
                        // Event 4 applies whatever camera it names, unlike events 2 and 12, which
                        // first compare the id with the selected camera.
                        4 -> {
                            val isPrivacy = t.status as Boolean
                            updatePauseStatus(isPrivacy)
                        }

                        2 -> {
                            if (ShareCamUtil.macContrast(
                                    TyCamManager.getCurSelectCamId(),
                                    t.cameraId
                                )
                            ) updatePauseStatus(t.status as Boolean)
                        }

                        // Event 12 passes its integer status straight to setMenuStatus for the
                        // selected camera.
                        12 -> {
                            if (ShareCamUtil.macContrast(
                                    TyCamManager.getCurSelectCamId(),
                                    t.cameraId
                                )
                            ) {
                                val menuStatus = t.status as Int
                                setMenuStatus(menuStatus)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Statuses 0, 1 and 6 disable the four arrows and the preset entry and set their alpha to 0.4,
     * and every other value enables them at full alpha. For example, 2 enables everything, while 6
     * dims it all. If the camera status is 3, the controls are dimmed again and the pad is brought
     * back, even when they stay enabled.
     */
    fun setMenuStatus(deviceStatus: Int) {
        val isEnable =
            deviceStatus != 0 && deviceStatus != 1 && deviceStatus != 6
        binding.ivDirectionTop.isEnabled = isEnable
        binding.ivDirectionBottom.isEnabled = isEnable
        binding.ivDirectionLeft.isEnabled = isEnable
        binding.ivDirectionRight.isEnabled = isEnable
        binding.tvCollectSite.isEnabled = isEnable
        binding.ivDirectionTop.alpha = if (isEnable) 1f else 0.4f
        binding.ivDirectionBottom.alpha = if (isEnable) 1f else 0.4f
        binding.ivDirectionLeft.alpha = if (isEnable) 1f else 0.4f
        binding.ivDirectionRight.alpha = if (isEnable) 1f else 0.4f
        binding.tvCollectSite.alpha = if (isEnable) 1f else 0.4f
        //"隐私模式已开启，点击恢复权限"
        if (TyCamManager.getCurCamStatus() === 3) {
            updatePrivateView(true)
        }
    }

    /**
     * Only true forces the pad visible and hides the preset list, and false leaves visibility
     * alone. The method changes alpha only, never isEnabled, and skips that too when isSetAlpha is
     * false.
     */
    fun updatePrivateView(isPrivateMode: Boolean, isSetAlpha: Boolean = true) {
        if (isPrivateMode) {
            binding.clDirection.visibility = View.VISIBLE
            binding.clSiteList.visibility = View.INVISIBLE
        }
        if (isSetAlpha) {
            binding.ivDirectionTop.alpha = if (isPrivateMode) 0.4f else 1f
            binding.ivDirectionBottom.alpha = if (isPrivateMode) 0.4f else 1f
            binding.ivDirectionLeft.alpha = if (isPrivateMode) 0.4f else 1f
            binding.ivDirectionRight.alpha = if (isPrivateMode) 0.4f else 1f
            binding.tvCollectSite.alpha = if (isPrivateMode) 0.4f else 1f
        }
    }

    /**
     * The controls are dimmed when playback is paused or when the selected device reports
     * WO_PRIVACY_MODE, and a missing device counts as not in privacy mode. For example,
     * pause=false with privacy on still gives an alpha of 0.4. Only alpha changes here; enabled
     * state is left as it is.
     */
    fun updatePauseStatus(isPauseStatus: Boolean) {
        val curDevice: IDevice? = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
        val isCurInPriMode: Boolean =
            curDevice?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        val disable = isPauseStatus || isCurInPriMode

        binding.ivDirectionTop.alpha = if (disable) .4f else 1f
        binding.ivDirectionLeft.alpha = if (disable) .4f else 1f
        binding.ivDirectionRight.alpha = if (disable) .4f else 1f
        binding.ivDirectionBottom.alpha = if (disable) .4f else 1f
        binding.tvCollectSite.alpha = if (disable) .4f else 1f
    }

    //预设展示
    private fun getCollectionSite(cameraId: String, isShowLoading: Boolean = false) {
        // The refresh paths after a rename, delete or creation ack pass true, so the indicator
        // they left open is closed when the list arrives.
        if (isShowLoading) {
            curActivity?.let { it.showLoading(it) }
        }
        kvsShowViewModel.getPresetList(cameraId).observe(this) { pictureList ->
            binding.clSiteList.post {
                if (isShowLoading) {
                    curActivity?.hideLoading()
                }
                // A null result and an empty list both fall through to the empty state.
                if (pictureList != null && pictureList.presetList.isNotEmpty()) {

                    // Sorts the list in place by numeric id, so ids "10", "2", "7" come out as 2,
                    // 7, 10 rather than in string order. A null or non-numeric id throws here.
                    pictureList.presetList.sortWith { itemBean, itemBean2 ->
                        val i1: Int = itemBean.id!!.toInt()
                        val i2: Int = itemBean2.id!!.toInt()
                        i1.compareTo(i2)
                    }

                    kvsSiteAdapter.setData(pictureList.presetList)
                    binding.rlSiteEmpty.visibility = View.GONE
                    binding.tvSiteTip.visibility = View.VISIBLE
                    binding.rvCamSite.visibility = View.VISIBLE
                    // Asks for a new layout so the container takes in the rows that just became
                    // visible.
                    binding.clSiteList.requestLayout()
                } else {
                    binding.rlSiteEmpty.visibleWithRole(FamilyRole.ONWNER)
                    binding.tvSiteTip.visibility = View.GONE
                    binding.rvCamSite.visibility = View.GONE
                }

            }
        }
    }

    /**
     * 新增预设点，名称重复时只提示
     */
    internal fun addCollectionSite(siteName: String, cameraId: String) {
        // The name check is exact and case-sensitive against the rows now in the adapter, so it
        // only catches duplicates once the list has been loaded.
        for (item in kvsSiteAdapter.getData()) {
            if (siteName == item.name) {
                showToast(this,
                    getString(R.string.home_existed_tip)
                )
                return
            }
        }
        // Nothing is observed here; this dialog is closed by presetUpdate when the createPresetAck
        // reply arrives.
        curActivity?.loading?.show()
        KvsCamUtils.createPreset(cameraId, siteName)
    }

    /**
     * Renames optimistically: the shared PresetItem gets the new name before the request and gets
     * the old one back if the request fails. On success the list is reloaded with a loading
     * indicator, which hides it when the data arrives.
     */
    internal fun updateCollectionSite(
        cameraId: String,
        pointBean: PresetItem,
        newName: String
    ) {
        curActivity?.let { it.showLoading(it) }
        val oldName = pointBean.name
        pointBean.name = newName
        kvsShowViewModel.updatePreset(cameraId, pointBean).observe(this) { b ->
            binding.clSiteList.post {
                if (b) {
                    getCollectionSite(TyCamManager.getCurSelectCamId(), true)
                } else {
                    pointBean.name = oldName
                    // The item is the same instance the adapter holds, so the adapter is told to
                    // redraw and show the restored name.
                    kvsSiteAdapter.notifyDataSetChanged()
                    curActivity?.hideLoading()
                    showToast(this,
                        DeviceApp.instance.getString(R.string.operation_failed_please_retry)
                    )
                }
            }
        }
    }

    /**
     * A preset is removed from the list by sending it with isFavorite cleared through
     * updatePreset, and the old flag is put back if the request fails.
     */
    private fun deleteCollectionSite(
        cameraId: String,
        pointBean: PresetItem
    ) {
        curActivity?.let { it.showLoading(it) }
        val wasFavorite = pointBean.isFavorite
        pointBean.isFavorite = false

        kvsShowViewModel.updatePreset(cameraId, pointBean).observe(this) { b ->
            binding.clSiteList.post {
                if (b) {
                    getCollectionSite(TyCamManager.getCurSelectCamId(), true)
                } else {
                    pointBean.isFavorite = wasFavorite
                    curActivity?.hideLoading()
                    showToast(this,
                        DeviceApp.instance.getString(R.string.operation_failed_please_retry)
                    )
                }
            }
        }
    }

    /**
     * The loading dialog shown here is closed by presetUpdate when a "triggerPreset" message
     * arrives. A preset with a null id throws.
     */
    private fun clickCollectionSite(
        cameraId: String,
        pointBean: PresetItem
    ) {
        curActivity?.loading?.show()
        KvsCamUtils.triggerPreset(cameraId, pointBean.id!!)
    }

    /**
     * 预设点操作菜单：重命名 / 删除
     */
    private fun dealSiteItem(
        curPointBean: PresetItem
    ) {
        // Position 0 of the sheet renames and position 1 deletes; the cancel button is added
        // separately and falls through the when.
        QMUIBottomSheet.BottomListSheetBuilder(activity, true)
            .setAddCancelBtn(true)
            .setGravityCenter(true)
            .setNeedRightMark(false)
            .addItem(DeviceApp.instance.getString(R.string.scene_rename))
            .addItem(DeviceApp.instance.getString(com.qihoo.sweeper_map.R.string.delete))
            .setCancelText(DeviceApp.instance.getString(R.string.str_cancel))
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                when (position) {
                    0 -> {
                        //名称编辑
                        var dialog = EditSiteNameDialog(curActivity!!, object : EditSiteNameDialog.DialogCallBack {
                            override fun confirm(name: String) {
                                updateCollectionSite(
                                    TyCamManager.getCurSelectCamId(),
                                    curPointBean,
                                    name
                                )
                            }

                            override fun cancel() {}
                        }).apply {
                            setTitleStr(DeviceApp.instance.getString(R.string.scene_rename))
                            setTipShow(false)
                            setContentStr(curPointBean.name!!)
                        }
                        dialog.show()
                    }

                    1 -> {
                        //预设删除
                        IosTipDialog.Builder(curActivity)
                            .setMessage(getString(R.string.cam_delete_confirm, curPointBean.name!!))
                            .setCanCancelOutside(false)
                            .setEnsureClickListener { dialog1 ->
                                dialog1.dismiss()
                                deleteCollectionSite(
                                    TyCamManager.getCurSelectCamId(),
                                    curPointBean
                                )
                            }.build()
                            .show()
                    }
                }
            }
            .build()
            .show()
    }

    /**
     * 处理预设点相关的通道消息（createPresetAck / triggerPreset）
     */
    fun presetUpdate(presetData: String) {
        // A message without a "type" field makes jsonObject["type"] null, so reading asString on
        // it throws.
        val jsonObject = gson.fromJson(presetData, JsonObject::class.java)
        val type = jsonObject["type"].asString
        if ("createPresetAck" == type) {
            // Only resultCode 200 counts as success; any other code just closes both loading
            // indicators without a refresh.
            val resultCode = jsonObject["resultCode"].asInt
            if (resultCode == 200) {
                // MainScope is not tied to this fragment, so after the delay the view may already
                // be gone, which is why it is checked below.
                MainScope().launch(context = Dispatchers.Main) {
                    //收到消息，关闭loading，然后刷新一下
                    var isLoading = curActivity?.loading?.isShowing() ?: false
                    if (isLoading) {
                        curActivity?.loading?.dismiss()
                        curActivity?.hideLoading()
                        curActivity?.let { activity ->
                            activity.showLoading(activity)
                        }
                    }

                    // The list is fetched only 1500 ms after the ack.
                    delay(1500)

                    // Without a view, binding cannot be used, so the refresh is dropped and any
                    // indicator that was started is closed.
                    if (view == null) {
                        if (isLoading) curActivity?.hideLoading()
                        return@launch
                    }
                    getCollectionSite(TyCamManager.getCurSelectCamId(), isLoading)
                }

            } else {
                curActivity?.loading?.dismiss()
                curActivity?.hideLoading()
            }
        } else if ("triggerPreset" == type) {
            // A trigger reply only closes the loading dialog; the rest of its content is not read.
            curActivity?.loading?.dismiss()
        }
    }


    //方向按钮的触摸监听：单击、长按控制云台转动
    open class DirectTouchListener(
        var direction: String,
        var curActivity: CamCommonShowActivity?,
        var curView: KvsDirectionFragment
    ) : View.OnTouchListener {

        /**
         * Handler() binds to the looper of the thread that builds the listener, which is the
         * thread running initIPCPTZ.
         */
        private val handler = Handler()
        private var downX = 0f
        private var downY = 0f
        private var lastClickTime: Long = 0
        /**
         * Runs only if the finger has stayed down for 500 ms. Setting isLongClick makes the
         * release send "off" instead of "click".
         */
        private val longClickRunnable = Runnable { // 长按事件被触发
            isLongClick = true
            Logger.d("kvs方向", "kvs方向--长按发送")
            curView.kvsShowViewModel.sendChannelTxt(
                MotorOrder(
                    "motor", getDirectionType(), "on", getKvsClientId()
                )
            )
        }
        private var isLongClick = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {

            // The pause check runs only on ACTION_DOWN, so the toast appears once per press and
            // the whole gesture is consumed.
            if (curActivity?.binding?.vCamBottomMenu?.ivPlayPause?.isSelected == true && event.action == MotionEvent.ACTION_DOWN) {
                Logger.d("kvs方向", "kvs方向--onTouch")
                showToast(
                    DeviceApp.instance.getString(R.string.cam_stop_pause_tip)
                )
                return true
            }

            // When this returns true, the event is consumed and no order is sent.
            if (ShareCamUtil.checkClickTip(2)) {
                return true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下时记录按下的时间戳
                    Logger.d("kvs方向", "kvs方向--ACTION_DOWN--${direction}")
                    updateDirectionSelect()
                    setDirectionEnable(false)
                    downX = event.x
                    downY = event.y
                    lastClickTime = System.currentTimeMillis()
                    // If the finger lifts before 500 ms, the release branch removes this callback,
                    // so the "on" order never goes out.
                    handler.postDelayed(longClickRunnable, 500L) // 触发长按事件的延迟时间设为500毫秒
                }
                // Moving more than 10 px in either axis is only logged and does not cancel a
                // pending long press.
                MotionEvent.ACTION_MOVE -> if (Math.abs(event.x - downX) > 10 || Math.abs(event.y - downY) > 10) {
                    Logger.d("kvs方向", "kvs方向--长按取消-move")
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    if (isLongClick) {
                        // 如果之前触发了长按事件，则处理长按结束事件
                        Logger.d("kvs方向", "kvs方向--长按结束")
                        curView.kvsShowViewModel.sendChannelTxt(
                            MotorOrder(
                                "motor", getDirectionType(), "off", getKvsClientId()
                            )
                        )
                    } else {
                        // 处理短击事件
                        if (System.currentTimeMillis() - lastClickTime < 500) {
                            Logger.d("kvs方向", "kvs方向--单击事件")
                            curView.kvsShowViewModel.sendChannelTxt(
                                MotorOrder(
                                    "motor", getDirectionType(), "click", getKvsClientId()
                                )
                            )
                        }
                    }

                    // Clears the highlight and re-enables all four arrows.
                    updateDirectionSelect(false)
                    setDirectionEnable()


                    Logger.d("kvs方向", "kvs方向--长按取消-end")
                    // Removing the pending runnable stops a short tap from later turning into an
                    // "on" order, and clearing the flag readies the listener for the next press.
                    handler.removeCallbacks(longClickRunnable)
                    isLongClick = false
                }
                else -> Logger.d("kvs方向", "kvs方向--ACTION--${event.action}")
            }

            // Consuming every event keeps the rest of the gesture, including ACTION_UP and
            // ACTION_CANCEL, coming to this listener.
            return true

        }

        /**
         * Any code other than the four known ones falls back to "left".
         */
        private fun getDirectionType(): String {
            return when (direction) {
                "0" -> {
                    "up"
                }
                "4" -> {
                    "down"
                }
                "6" -> {
                    "left"
                }
                "2" -> {
                    "right"
                }
                else -> {
                    "left"
                }
            }
        }

        /**
         * Each order carries the client id stored for the currently selected camera.
         */
        private fun getKvsClientId(): String {
            return ChannelChatRepo.getKvsClientId(TyCamManager.getCurSelectCamId())
        }

        /**
         * 显示当前方向的选中状态
         */
        private fun updateDirectionSelect(isShow: Boolean = true) {
            curView.binding.ivTopSelect.visibility =
                if (direction.equals("0") && isShow) View.VISIBLE else View.GONE
            curView.binding.ivBottomSelect.visibility =
                if (direction.equals("4") && isShow) View.VISIBLE else View.GONE
            curView.binding.ivLeftSelect.visibility =
                if (direction.equals("6") && isShow) View.VISIBLE else View.GONE
            curView.binding.ivRightSelect.visibility =
                if (direction.equals("2") && isShow) View.VISIBLE else View.GONE
        }

        /**
         * 上下左右按钮禁用
         */
        private fun setDirectionEnable(isAllEnable: Boolean = true) {
            Logger.d(
                "kvs方向",
                "kvs方向--setDirectionEnable--${isAllEnable}--direction=${direction}"
            )
            if (isAllEnable) {
                curView.binding.ivDirectionBottom.isEnabled = true
                curView.binding.ivDirectionTop.isEnabled = true
                curView.binding.ivDirectionLeft.isEnabled = true
                curView.binding.ivDirectionRight.isEnabled = true
            } else {
                if (direction.equals("0")) {
                    curView.binding.ivDirectionTop.isEnabled = true
                    curView.binding.ivDirectionBottom.isEnabled = false
                    curView.binding.ivDirectionLeft.isEnabled = false
                    curView.binding.ivDirectionRight.isEnabled = false
                } else if (direction.equals("4")) {
                    curView.binding.ivDirectionTop.isEnabled = false
                    curView.binding.ivDirectionBottom.isEnabled = true
                    curView.binding.ivDirectionLeft.isEnabled = false
                    curView.binding.ivDirectionRight.isEnabled = false
                } else if (direction.equals("6")) {
                    curView.binding.ivDirectionTop.isEnabled = false
                    curView.binding.ivDirectionBottom.isEnabled = false
                    curView.binding.ivDirectionLeft.isEnabled = true
                    curView.binding.ivDirectionRight.isEnabled = false
                } else if (direction.equals("2")) {
                    curView.binding.ivDirectionTop.isEnabled = false
                    curView.binding.ivDirectionBottom.isEnabled = false
                    curView.binding.ivDirectionLeft.isEnabled = false
                    curView.binding.ivDirectionRight.isEnabled = true
                }
            }
        }
    }


    /**
     * kvs 达到边界
     */
    fun camReachedEnd(status: JSONObject) {
        val identifier: String? = status.getString("identifier")

        val kvsClientId: String? =
            ChannelChatRepo.getKvsClientId(TyCamManager.getCurSelectCamId())

        if (TextUtils.isEmpty(identifier) || identifier == kvsClientId) {
            //预设列表打开时不弹提示
            if (binding.clSiteList.visibility != View.VISIBLE)
                showToast(this,
                    getString(R.string.cam_reached_end)
                )
        }
    }

}
