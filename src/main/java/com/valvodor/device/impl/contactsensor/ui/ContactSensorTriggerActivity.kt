/*
 * Shows and edits the two trigger-scene slots stored on a sensor over BLE. It reads the
 * filled-slot count from the device's run data and asks WoSensorDevice for each slot's raw reply.
 * The replies are decoded into MotionSceneItemData rows for a RecyclerView, and changes are
 * written back as raw byte commands. Each device call goes through
 * sensorDevice.getAction(...).invoke: request bytes are placed on sensorDevice fields first, and
 * reply bytes are read from them in the callback. sceneItemDataList is shared by reference with
 * the adapter, and motionActionNum decides which slot a new scene takes and whether the add row is
 * shown.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.interfaces.DefaultCallBack
import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityMotionSensorTriggerBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.adapter.MotionSensorSceneListViewAdapter
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.device.MotionSensorSetSceneAction
import com.valvodor.device.impl.motionsensor.device.SensorDeleteSceneAction
import com.valvodor.device.impl.motionsensor.device.SensorSceneListAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import java.util.Locale

/**
 * Reached through ARouter at RoutePath.deviceContactSensorTrigger. It reuses the motion-sensor
 * layout, adapter and actions, and relies on the inherited device, binding and
 * needManagerPermission.
 */
@Route(path = RoutePath.deviceContactSensorTrigger)
class ContactSensorTriggerActivity : DeviceOperateActivity<ActivityMotionSensorTriggerBinding>() {
    /**
     * Used as the log tag and as the key this screen is registered under in ActivityListManager.
     * setup dereferences it with !!, so it must stay non-null.
     */
    var TAG = ContactSensorTriggerActivity::class.simpleName
    /**
     * Built in initData around the same PhysicalDevice. Its request and reply fields carry the raw
     * bytes of every list, set and delete call made here.
     */
    lateinit var sensorDevice: WoSensorDevice
    /**
     * Filled from WO_SENSOR_ACTION_NUM in initData and reset to the remaining row count after a
     * successful delete. It is passed into every action invoke.
     */
    var motionActionNum = 0 //当前motionsensor产生的action数量
    /**
     * The very list given to MotionSensorSceneListViewAdapter, so rows are changed in place and
     * each change is followed by notifyDataSetChanged. The code treats a row's index as its device
     * slot number (0 or 1).
     */
    val sceneItemDataList: MutableList<MotionSceneItemData?> = ArrayList()
    /**
     * Stays null until initView creates it. The delete, refresh and rollback paths use it after
     * that.
     */
    var curListAdapter: MotionSensorSceneListViewAdapter? = null
    /**
     * True while the delete bar replaces the add row. The top-bar delete icon toggles it, and it
     * is cleared after the last row is deleted.
     */
    private var isDeleteMode = false
    /**
     * Limits the automatic list refresh to the first onResume.
     */
    private var isFirstResume = true
    private lateinit var physicalDevice : PhysicalDevice
    override fun binding(): ActivityMotionSensorTriggerBinding {
        return ActivityMotionSensorTriggerBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initData sets motionActionNum, physicalDevice and sensorDevice, which
     * initView reads when it picks the new-scene slot and hides the add row.
     */
    override fun setup() {
        super.setup()
        initTopBar()
        initData()
        initView()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    private fun initTopBar() {
        // Only users with manage rights get the delete icon. Without it this screen offers no way
        // into delete mode.
        val title = getString(R.string.motion_sensor_auto_mation)
        if (needManagerPermission) {
            // 有管理权限时右上角显示删除按钮，用于切换删除模式
            initTitleBar(title).replaceRightText2Image(
                this,
                R.mipmap.icon_4848_delete
            ) { v ->
                updateDeleteView(!isDeleteMode)
            }
        } else {
            initTitleBar(title)
        }
    }

    /**
     * 白色标题栏：居中标题、左侧返回按钮、右侧默认隐藏的文字按钮
     */
    private fun initTitleBar(title: String): QMUITopBarWrapper {
        // Builds the bar's views in code: a bold single-line title capped at 60% of the screen
        // width and ellipsized at the end, a 40dp back button, and a right text view.
        val topBar = binding.topBar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden, empty and with a no-op click listener. It is the right view handed to
        // QMUITopBarWrapper, which initTopBar then asks to replace with the delete icon.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topBar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // Makes the status bar translucent and tinted white. An exception here is only printed, so
        // the screen still opens.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status-bar icons, which stay visible over the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        return QMUITopBarWrapper(backButton, titleView, rightText, topBar)
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only on the first resume, and only when the device reports at least one scene.
        // Passing true makes the fetch poll until the expected slot replies arrive.
        if (isFirstResume) {
            isFirstResume = false
            if (motionActionNum > 0) {
                getMotionSensorTriggerList(true)
            }
        }
    }

    private fun initData() {
        // A missing run value defaults to 0, meaning no scenes. The cast requires device to be a
        // PhysicalDevice.
        motionActionNum = device!!.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM,0)
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
    }

    private fun initView() {
        // A new scene goes to the first free slot: 0 when none exist, 1 when one exists. At 2 the
        // row is hidden below, so the index is never used.
        binding.rlMotionAddScene.setOnClickListener { v ->
            var motionCurActionIndex = 0 //需要创建的动作条目序号，这里只考虑条目就俩，所以直接传参就搞定了，如果后面条目多了，这里的逻辑也需要跟进修正。
            if (motionActionNum == 0) {
                motionCurActionIndex = 0
            } else if (motionActionNum == 1) {
                motionCurActionIndex = 1
            }
            // Opens the create screen for a new scene (isEdit false), passing the MAC restored
            // from the device's uniqueId.
            ARouterUtil.navigation(this,
                "/device/deviceContactSensorCreate",
                "deviceMac", DeviceController.revivificationMac(device!!.uniqueId()),
                "motionCurActionIndex", motionCurActionIndex,
                "isEdit", false
            )
        }
        if (motionActionNum == 2) { //脚本创建好了，就隐藏再创建的菜单
            binding.rlMotionAddScene.visibility = View.GONE
        }
        binding.rvMSTrigger.layoutManager = LinearLayoutManager(this)
        binding.rvMSTrigger.layoutManager!!.setAutoMeasureEnabled(true)
        binding.rvMSTrigger.isNestedScrollingEnabled = false
        binding.rvMSTrigger.setHasFixedSize(false)

        // 给View设置setEmptyView
        binding.rvMSTrigger.setEmptyView(binding.rlTriggerEmpty)
        //设置适配器
        curListAdapter = MotionSensorSceneListViewAdapter(sceneItemDataList)
        binding.rvMSTrigger.adapter = curListAdapter
        // A row tap opens the same create screen in edit mode, with the row's data and its
        // position as motionCurActionIndex. The update callback writes the changed row back to its
        // slot.
        curListAdapter!!.setOnListener(object : OnListItemInteractionListener<MotionSceneItemData?> {
            override fun onListItemClick(curItemData: MotionSceneItemData?, position: Int) {
                ARouterUtil.navigationWithMemData(
                    this@ContactSensorTriggerActivity,
                    "/device/deviceContactSensorCreate",
                    "motionCurData",
                    curItemData,
                    0
                ) { postcard ->
                    postcard.extras.putString(
                        "deviceMac",
                        DeviceController.revivificationMac(device!!.uniqueId())
                    )
                    postcard.extras.putInt("motionCurActionIndex", position)
                    postcard.extras.putBoolean("isEdit", true)
                }
            }

            // isSendStatus true means a toast confirms success, and a failure rolls the row's
            // isUse back.
            override fun onListItemUpdate(item: MotionSceneItemData?, position: Int) {
                if (item != null) {
                    setMotionSensorUse(item, position, true)
                }
            }

            override fun onListItemLongClick(item: MotionSceneItemData?,position: Int) {}
            override fun onListItemDeleted(item: MotionSceneItemData?) {}
        })

        //删除
        binding.tvActionDelete.setOnClickListener { v ->
            var deleteNum = 0
            // Counts the selected rows; with none selected no dialog is shown. The count fills the
            // title format, e.g. two selected rows give format(str, 2).
            for (i in sceneItemDataList.indices) {
                val b = sceneItemDataList[i] != null && sceneItemDataList[i]!!.isSelect()
                if (b) {
                    deleteNum++
                }
            }
            if (deleteNum == 0) {
                return@setOnClickListener
            }
            val str = resources.getString(R.string.action_delete_confirm_title)
            val deleteTipStr = String.format(str, deleteNum)
            val deleteContent = resources.getString(R.string.action_delete_confirm)
            // The device is only contacted after the user confirms in the dialog.
            showDeleteActionTipDialog(deleteTipStr, deleteContent) { deleteMotionSensorTriggerList() }
        }
    }

    /**
     * 更新删除界面
     */
    private fun updateDeleteView(isEdit: Boolean) {
        // Entering delete mode swaps the add row for the delete bar. Leaving it restores the add
        // row and clears every row's selection, so a later delete starts from nothing selected.
        isDeleteMode = isEdit
        if (curListAdapter != null) {
            curListAdapter!!.setIsDeleteMode(isEdit)
        }
        if (isDeleteMode) {
            binding.rlMotionAddScene.visibility = View.GONE
            binding.tvActionDelete.visibility = View.VISIBLE
        } else {
            binding.rlMotionAddScene.visibility = View.VISIBLE
            binding.tvActionDelete.visibility = View.GONE
            //改状态
            for (itemData in sceneItemDataList) {
                // Assumes no null rows; this class only ever adds non-null items from
                // updateTriggerList.
                itemData!!.setSelect(false)
            }
            curListAdapter!!.notifyDataSetChanged()
        }
        // Applied after both branches, so a device with two scenes never shows the add row, even
        // when leaving delete mode.
        if (motionActionNum == 2) { //脚本创建好了，就隐藏再创建的菜单
            binding.rlMotionAddScene.visibility = View.GONE
        }
    }

    /**
     * 删除设备的触发条目
     */
    private fun deleteMotionSensorTriggerList() {
        //制作槽的删除清单
        val sceneListDeleteCmd = arrayOfNulls<ByteArray>(2)
        // The two command elements fill in order, and the first chosen slot's clear command always
        // lands in element 0. isDeleteSliot0 stays true only when row 0 was chosen without row 1.
        var isDeleteSliot0 = false
        for (i in sceneItemDataList.indices) {
            val itemData = sceneItemDataList[i]
            if (itemData != null && itemData.isSelect()) {
                // Cases: row 0 only gives [slot 0, null], with slot 1 added below when two rows
                // exist. Both rows give [slot 0, slot 1]. Row 1 only gives [slot 1, null].
                when (i) {
                    0 -> {
                        // Clear command for slot 0; the slot-1 arrays below differ from it only in
                        // the third byte.
                        sceneListDeleteCmd[0] = byteArrayOf(
                            0x57.toByte(),
                            6.toByte(),
                            0.toByte(),
                            0x10.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte()
                        )
                        isDeleteSliot0 = true
                    }
                    1 -> if (sceneListDeleteCmd[0] != null) {
                        sceneListDeleteCmd[1] = byteArrayOf(
                            0x57.toByte(),
                            6.toByte(),
                            1.toByte(),
                            0x10.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte()
                        )
                        // Both rows are being deleted, so the extra clear of slot 1 after the loop
                        // is not needed.
                        isDeleteSliot0 = false
                    } else {
                        sceneListDeleteCmd[0] = byteArrayOf(
                            0x57.toByte(),
                            6.toByte(),
                            1.toByte(),
                            0x10.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte(),
                            0.toByte()
                        )
                    }
                }
            }
        }
        //只删除第一项且共有两项时，第二个槽也一并清空，之后把剩下的条目重新写入第一个槽
        if (isDeleteSliot0 && sceneItemDataList.size == 2) {
            // Example: rows A (slot 0) and B (slot 1), delete A. Both slots are cleared here, then
            // the success callback writes B into slot 0 through setMotionSensorUse.
            sceneListDeleteCmd[1] = byteArrayOf(
                0x57.toByte(),
                6.toByte(),
                1.toByte(),
                0x10.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte()
            )
        }

        // 发送删除指令
        sensorDevice.sceneListDeleteCommand = sceneListDeleteCmd
        // The action reads sceneListDeleteCommand, which is cleared only in the success branch.
        sensorDevice.getAction(SensorDeleteSceneAction::class.java)!!.invoke(
            CmdConnectType.CMD_BLE,
            null,
            0f,
            motionActionNum,
            false,
            ""
        ) { action, resultCode ->
            if (action) {
                Logger.d(
                    TAG,
                    "deleteMotionSensorTriggerList-success" + resultCode
                )
                sensorDevice.sceneListDeleteCommand = null
                val removeItemList: MutableList<MotionSceneItemData?> =
                    ArrayList()
                var resetFirstItemFlag = false
                for (i in sceneItemDataList.indices) {
                    // Each selected row overwrites resetFirstItemFlag, and the size is checked
                    // before removal. It ends true only when row 0 alone was selected out of two;
                    // with both selected, the last write at i = 1 gives false.
                    if (sceneItemDataList[i]!!.isSelect) {
                        removeItemList.add(sceneItemDataList[i])
                        resetFirstItemFlag = i == 0 && sceneItemDataList.size == 2
                    }
                }
                if (removeItemList.size > 0) {
                    sceneItemDataList.removeAll(removeItemList)
                }
                curListAdapter?.notifyDataSetChanged()
                // The remaining row count becomes the new slot count, here and in the device's run
                // data, so the add row and the next new-slot index follow it.
                motionActionNum = sceneItemDataList.size
                device!!.setRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM,motionActionNum)
                // With no rows left, delete mode is left, which also shows the add row again.
                if (sceneItemDataList.size == 0) {
                    updateDeleteView(false)
                }
                if (resetFirstItemFlag) {
                    // After removal, the former row 1 sits at index 0. It is written into slot 0
                    // with no success toast, refilling the slot emptied above.
                    setMotionSensorUse(sceneItemDataList[0], 0, false)
                }
            } else {
                Logger.d(
                    TAG,
                    "deleteMotionSensorTriggerList-fail" + resultCode
                )
            }
        }
    }

    /**
     * 动作列表刷新
     */
    fun getMotionSensorTriggerList(isNeedReSend: Boolean) {
        // Cleared first, so after invoke a null reply field means that slot has not answered this
        // round, rather than holding a stale earlier value.
        sensorDevice.sceneListOneReq = null
        sensorDevice.sceneListTwoReq = null
        val dialog = TipUtil.showLoading(this)
        sensorDevice.getAction(SensorSceneListAction::class.java)!!.invoke(
            CmdConnectType.CMD_BLE,
            null,
            0f,
            motionActionNum,
            false,
            ""
        ) { action, resultCode ->
            if (action) {
                // With polling on, the spinner is dismissed and the fetch retries after 2000 ms in
                // two cases: no slot-one reply, or no slot-two reply when two scenes are expected.
                // The retry is skipped once the activity is finishing or destroyed, and each retry
                // opens a fresh loading dialog.
                if (isNeedReSend) {
                    //轮询间隔2秒
                    val handler = Handler()
                    if (sensorDevice.sceneListOneReq == null) {
                        dialog.dismiss()
                        val finalIsNeedReSend = isNeedReSend
                        handler.postDelayed({ if (!isFinishing && !isDestroyed) getMotionSensorTriggerList(finalIsNeedReSend) }, 2000)
                        return@invoke
                    }
                    if (motionActionNum == 2) {
                        if (sensorDevice.sceneListTwoReq == null) {
                            dialog.dismiss()
                            val finalIsNeedReSend1 = isNeedReSend
                            handler.postDelayed({
                                if (!isFinishing && !isDestroyed) getMotionSensorTriggerList(finalIsNeedReSend1)
                            }, 2000)
                            return@invoke
                        }
                    }
                }
                // Both slots are decoded in the callback; only the list change is posted with
                // runOnUiThread.
                val oneItemData = updateTriggerList(sensorDevice.sceneListOneReq)
                val twoItemData = updateTriggerList(sensorDevice.sceneListTwoReq)
                runOnUiThread {
                    // A null first slot leaves the current rows untouched. Otherwise the rows are
                    // rebuilt from one or two slots, and the add row shows only with a single
                    // scene and manage rights.
                    if (oneItemData != null) {
                        sceneItemDataList.clear()
                        curListAdapter?.notifyDataSetChanged()
                        sceneItemDataList.add(oneItemData)
                        if (twoItemData != null) {
                            sceneItemDataList.add(twoItemData)
                            binding.rlMotionAddScene.visibility = View.GONE
                        } else {
                            if (needManagerPermission) { //管理员才能创建
                                binding.rlMotionAddScene.visibility = View.VISIBLE
                            } else {
                                binding.rlMotionAddScene.visibility = View.GONE
                            }
                        }
                        curListAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                Logger.d(
                    TAG,
                    "RUN_MOTION_SENSOR_SCENE_LIST-fail:$resultCode"
                )
            }
            // Reached on both success and failure; the retry paths return earlier after their own
            // dismiss.
            dialog.dismiss()
        }
    }

    /**
     * 更新触发脚本的数据
     * @param sceneListReq 设备返回的场景数据
     */
    fun updateTriggerList(sceneListReq: ByteArray?): MotionSceneItemData? {
        // Returns null in three cases: no reply, a reply shorter than 19 bytes, or bytes 11 to 16
        // all zero. Those bytes are the device type and first five MAC bytes in the layout below,
        // and all zeros is read as an empty slot.
        if (sceneListReq == null) {
            return null
        }
        if (sceneListReq.size < 19) {
            return null
        }
        if (sceneListReq.get(11).toInt() == 0 && sceneListReq.get(12).toInt() == 0 && sceneListReq.get(13).toInt() == 0 && sceneListReq.get(14).toInt() == 0 && sceneListReq.get(
                15
            ).toInt() == 0 && sceneListReq.get(16).toInt() == 0
        ) {
            return null
        }
        // Byte 3 packs four fields: bit 4 isUse, bits 2-3 light, bits 5-7 doorCondition and bits
        // 0-1 move. Example: 0x78 gives isUse 1, light 2, doorCondition 3, move 0.
        val item = MotionSceneItemData()
        //是否启用：0：禁用，1：启用
        item.isUse = (sceneListReq[3].toInt() and 0x10) shr 4
        //光照条件：0-无，1-暗，2-亮
        item.light = (sceneListReq[3].toInt() and 0xC) shr 2
        //门的触发条件：0-无，其余见下方文案
        item.doorCondition = (sceneListReq[3].toInt() and 0xE0) shr 5
        //移动条件：0-无，1-有移动，2-若干分钟无人
        item.move = sceneListReq[3].toInt() and 0x3

        //上一次移动距离现在的时间，单位：分钟
        item.noMoveMinute = sceneListReq[4].toInt()

        //开始时间
        val startHour = sceneListReq[7].toInt()
        val startMinute = sceneListReq[8].toInt()
        //持续时间
        val holdHourTimes = sceneListReq[9].toInt() * 60 + sceneListReq[10].toInt()
        //结束时间
        val endTotalMinute = startHour * 60 + startMinute + holdHourTimes
        // Bytes 7-8 give the start time and bytes 9-10 the duration; the end is start plus
        // duration, not wrapped at midnight. Example: 22:30 plus 3h00 is 1530 min, giving endHour
        // 25 and endMinute 30. The modulo in setMotionSensorUse turns that back into 180 min.
        val endHour = endTotalMinute / 60
        val endMinute = endTotalMinute - endHour * 60

        //工作时间设置
        item.startHour = startHour
        item.startMinute = startMinute
        item.endHour = endHour
        item.endMinute = endMinute


        //设备类型	1	Uint8
        item.devType = sceneListReq[11].toInt() and 0xff
        //MAC	6字节
        val macBytes = intArrayOf(0xff, 0xff, 0xff, 0xff, 0xff, 0xff)
        // Each MAC byte is masked with 0xff, so values above 0x7F come out as 0..255 instead of
        // negative.
        macBytes[0] = sceneListReq[12].toInt() and 0xff
        macBytes[1] = sceneListReq[13].toInt() and 0xff
        macBytes[2] = sceneListReq[14].toInt() and 0xff
        macBytes[3] = sceneListReq[15].toInt() and 0xff
        macBytes[4] = sceneListReq[16].toInt() and 0xff
        macBytes[5] = sceneListReq[17].toInt() and 0xff
        item.macBytes = macBytes

        //指令长度	1
        item.cmdLen = sceneListReq[18].toInt() and 0xff
        //指令	指令长度	控制指令
        val cmd = IntArray(item.cmdLen)
        // Bytes from index 19 onward hold cmdLen command bytes, and an index past the end of the
        // reply is skipped and left 0. Example: cmdLen 4 with a 21-byte reply leaves cmd[2] and
        // cmd[3] at 0.
        for (i in 0 until item.cmdLen) {
            if (i + 19 >= sceneListReq.size) continue
            cmd[i] = sceneListReq[i + 19].toInt() and 0xff
        }
        item.cmd = cmd

        //是否每日执行 0：指定日期得执行，1：每天执行
        item.repeatDay = (sceneListReq[6].toInt() and 0xff) shr 7
        // Byte 6 holds the every-day flag in its top bit and one flag per repeatDate entry in bits
        // 0-6. Example: 0x85 gives repeatDay 1 and repeatDate [1,0,1,0,0,0,0].
        val repeatDate = intArrayOf(1, 1, 1, 1, 1, 1, 1)
        val repeatDateByte = sceneListReq[6]
        repeatDate[0] = if (((repeatDateByte.toInt() and 0x01) == 1)) 1 else 0
        repeatDate[1] = if (((repeatDateByte.toInt() and 0x02) == 2)) 1 else 0
        repeatDate[2] = if (((repeatDateByte.toInt() and 0x04) == 4)) 1 else 0
        repeatDate[3] = if (((repeatDateByte.toInt() and 0x08) == 8)) 1 else 0
        repeatDate[4] = if (((repeatDateByte.toInt() and 0x10) == 16)) 1 else 0
        repeatDate[5] = if (((repeatDateByte.toInt() and 0x20) == 32)) 1 else 0
        repeatDate[6] = if (((repeatDateByte.toInt() and 0x40) == 64)) 1 else 0
        item.repeatDate = repeatDate

        //组装触发条件字符串
        var lightCondition = ""
        if (item.light == 1) {
            lightCondition =
                DeviceApp.instance.getString(R.string.motion_light_dark)
        } else if (item.light == 2) {
            lightCondition =
                DeviceApp.instance.getString(R.string.motion_light_bright)
        }
        var doorCondition = ""
        // doorCondition 0 takes its text from move (1 or 2), while any non-zero doorCondition uses
        // only the door text and ignores move. Texts join as door + " & " + light when both exist,
        // else whichever is non-empty.
        if (item.doorCondition == 0) {
            if (item.move == 1) {
                doorCondition =
                    DeviceApp.instance.getString(R.string.detected_moving)
            } else if (item.move == 2) {
                doorCondition = String.format(
                    Locale.getDefault(),
                    DeviceApp.instance.getString(R.string.no_one_minutes),
                    item.noMoveMinute.toString() + ""
                )
            }
            if (!TextUtils.isEmpty(lightCondition) && !TextUtils.isEmpty(doorCondition)) {
                item.listConditionStr =
                    doorCondition + " & " + lightCondition
            } else {
                item.listConditionStr = doorCondition + lightCondition
            }
        } else {
            // A value outside 1 to 6 adds no door text, leaving only the light text, if any.
            if (item.doorCondition == 1) {
                doorCondition = DeviceApp.instance.getString(R.string.door_opend)
            } else if (item.doorCondition == 2) {
                doorCondition = DeviceApp.instance.getString(R.string.door_close)
            } else if (item.doorCondition == 3) {
                doorCondition =
                    DeviceApp.instance.getString(R.string.status_changed)
            } else if (item.doorCondition == 4) {
                doorCondition =
                    DeviceApp.instance.getString(R.string.door_time_out)
            } else if (item.doorCondition == 5) {
                doorCondition =
                    DeviceApp.instance.getString(R.string.go_out_mode)
            } else if (item.doorCondition == 6) {
                doorCondition =
                    DeviceApp.instance.getString(R.string.go_in_mode)
            }
            if (!TextUtils.isEmpty(lightCondition) && !TextUtils.isEmpty(doorCondition)) {
                item.listConditionStr = doorCondition + " & " + lightCondition
            } else {
                item.listConditionStr = doorCondition + lightCondition
            }
        }

        // The device name and action text come from SensorUtils, using the decoded MAC, device
        // type, command bytes and this screen's physicalDevice.
        item.devName = SensorUtils.getDeviceNameWithMacBytes(item.macBytes,item.devType)
        item.actionDes = SensorUtils.getDeviceActionDes(item.cmd,item.devType,physicalDevice)

        return item
    }


    /**
     * 更新触发条件的配置
     */
    private fun setMotionSensorUse(
        curMotionSceneData: MotionSceneItemData?,
        motionCurActionIndex: Int,
        isSendStatus: Boolean
    ) {
        // Does nothing without a device. The item must be non-null, since it is dereferenced with
        // !!.
        if (device == null) {
            return
        }

        // Packs the same bit layout that updateTriggerList reads from byte 3. Example: isUse 1,
        // light 1, doorCondition 0, move 2 gives 0x10 | 0x04 | 0x02 = 0x16.
        val isUseLeft = curMotionSceneData!!.isUse shl 4
        val trigLight = curMotionSceneData.light shl 2
        val trigDoorCondition = curMotionSceneData.doorCondition shl 5
        val onlyMoveNum = curMotionSceneData.move
        val condition = isUseLeft or trigLight or trigDoorCondition or onlyMoveNum

        // 无移动多少分钟
        val noMoveTime = curMotionSceneData.noMoveMinute
        // 重复日期：最高位表示每天执行，其余各位为1表示对应日期启用
        var b: Byte = 0x00
        // Example: repeatDay 1 with repeatDate[0] and [2] set gives 0x85, the same byte
        // updateTriggerList decodes.
        if (curMotionSceneData.repeatDay == 1) b =
            (b.toInt() or 0x80).toByte()
        if (curMotionSceneData.repeatDate[0] == 1) b = (b.toInt() or 0x01).toByte()
        if (curMotionSceneData.repeatDate[1] == 1) b = (b.toInt() or 0x02).toByte()
        if (curMotionSceneData.repeatDate[2] == 1) b = (b.toInt() or 0x04).toByte()
        if (curMotionSceneData.repeatDate[3] == 1) b = (b.toInt() or 0x08).toByte()
        if (curMotionSceneData.repeatDate[4] == 1) b = (b.toInt() or 0x10).toByte()
        if (curMotionSceneData.repeatDate[5] == 1) b = (b.toInt() or 0x20).toByte()
        if (curMotionSceneData.repeatDate[6] == 1) b = (b.toInt() or 0x40).toByte()

        //开始时间
        val startHour = curMotionSceneData.startHour
        val startMinute = curMotionSceneData.startMinute
        // Duration is end minus start, folded into 0..1439 so an end past midnight still works.
        // Example: start 23:00, end 01:00 gives 60 − 1380 = −1320, and (−1320 % 1440 + 1440) %
        // 1440 = 120, i.e. 2 h 0 min. Equal start and end give 0.
        val holdSpan = ((curMotionSceneData.endHour * 60 + curMotionSceneData.endMinute - startHour * 60 - startMinute) % 1440 + 1440) % 1440
        //持续小时
        val holdHourTimes = holdSpan / 60
        //持续分钟
        val holdMinutes = holdSpan % 60
        //设备类型 1	Uint8
        val devType = curMotionSceneData.devType
        //MAC	6字节
        val macBytes = curMotionSceneData.macBytes
        //指令长度	1
        val cmdLen = curMotionSceneData.cmdLen
        //指令	指令长度	控制指令
        val cmd = curMotionSceneData.cmd

        //指令拼接
        var configCmd = ByteArray(20)
        // A 20-byte header: constant bytes plus the slot index, then the packed condition,
        // noMoveTime, repeat byte, start time, duration, device type, six MAC bytes and cmdLen.
        configCmd[0] = (0x57).toByte() //当先，第一位，先这样
        configCmd[1] = (0x06).toByte() //亮度与位移联动
        configCmd[2] = motionCurActionIndex.toByte() //0,或者1
        configCmd[3] = (0x20).toByte() //0b00100000,原来的标志位
        configCmd[4] = condition.toByte()
        configCmd[5] = (0x00).toByte()
        configCmd[6] = noMoveTime.toByte()
        configCmd[7] = b
        configCmd[8] = startHour.toByte()
        configCmd[9] = startMinute.toByte()
        configCmd[10] = holdHourTimes.toByte()
        configCmd[11] = holdMinutes.toByte()
        configCmd[12] = devType.toByte()
        configCmd[13] = macBytes[0].toByte()
        configCmd[14] = macBytes[1].toByte()
        configCmd[15] = macBytes[2].toByte()
        configCmd[16] = macBytes[3].toByte()
        configCmd[17] = macBytes[4].toByte()
        configCmd[18] = macBytes[5].toByte()
        configCmd[19] = cmdLen.toByte()
        // Command ints are truncated to bytes and combined with the header by ToolUtil.byteMerger.
        // cmdLen in byte 19 should match their count, which holds for items from updateTriggerList
        // because cmd is sized by cmdLen.
        val arrCmd = ByteArray(cmd.size)
        for (i in cmd.indices) {
            arrCmd[i] = cmd[i].toByte()
        }
        configCmd = ToolUtil.byteMerger(configCmd, arrCmd)

        // The action reads the command from allSceneCommand; motionActionNum is passed as in the
        // list and delete calls.
        sensorDevice.allSceneCommand = configCmd
        sensorDevice.getAction(MotionSensorSetSceneAction::class.java)!!.invoke(
            CmdConnectType.CMD_BLE,
            null,
            0f,
            motionActionNum,
            false,
            ""
        ) { action, resultCode ->
            if (action) {
                Logger.d(
                    TAG,
                    "setMotionSensorUse-success" + resultCode
                )
                // Success stays silent when isSendStatus is false, as for the slot-0 rewrite after
                // a delete. The failure toast below is shown either way.
                if (isSendStatus) {
                    TipUtil.showToast(this@ContactSensorTriggerActivity, R.string.scence_log_success)
                }
            } else {
                Logger.d(
                    TAG,
                    "setMotionSensorUse-fail" + resultCode
                )
                TipUtil.showToast(this@ContactSensorTriggerActivity, R.string.scence_log_failed)
                if (isSendStatus) { //需要通知发送状态的
                    // The row may have been removed while the command was in flight; then there is
                    // nothing to roll back.
                    if (sceneItemDataList.size <= motionCurActionIndex) { //已经删除了的条目，不做操作
                        return@invoke
                    }
                    //回滚状态
                    if (curMotionSceneData.isUse == 1) {
                        sceneItemDataList.get(motionCurActionIndex)!!.setIsUse(0)
                    } else {
                        sceneItemDataList.get(motionCurActionIndex)!!.setIsUse(1)
                    }
                    curListAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun showDeleteActionTipDialog(
        deleteTipStr: String,
        deleteContent: String,
        resultCallback: DefaultCallBack?
    ) {
        // Wraps the nullable callback, so a null callback does nothing when the dialog calls it.
        TipUtil.showConfirmDialog(this, deleteTipStr, deleteContent, R.string.delete, 0
            , { resultCallback?.callback() }
        )
    }
}
