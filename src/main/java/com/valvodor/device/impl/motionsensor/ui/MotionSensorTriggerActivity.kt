/*
 * Lists the automation triggers stored on a motion sensor, at most two, and lets the user add,
 * edit, enable, disable and delete them over BLE through WoSensorDevice actions. setup builds the
 * top bar and then calls initData, which reads the stored trigger count and wraps the device, and
 * initView, which wires the list and buttons. The list is fetched only when that count is
 * positive. Raw replies that the read action leaves in sceneListOneReq and sceneListTwoReq are
 * parsed by updateTriggerList into MotionSceneItemData, and setMotionSensorUse packs an item back
 * into a write frame. sceneItemDataList is the list the adapter shows, and motionActionNum is kept
 * in step with it and with the device's run data.
 */
package com.valvodor.device.impl.motionsensor.ui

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
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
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
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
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
 * Registered with ARouter under RoutePath.deviceMotionSensorTrigger; device, needManagerPermission
 * and the role hooks come from DeviceOperateActivity.
 */
@Route(path = RoutePath.deviceMotionSensorTrigger)
class MotionSensorTriggerActivity : DeviceOperateActivity<ActivityMotionSensorTriggerBinding>() {
    /**
     * Used as the log tag and as the key when the activity is registered with ActivityListManager.
     */
    val TAG = MotionSensorTriggerActivity::class.simpleName
    /**
     * Number of triggers the device holds, read from run data in initData and reset to the list
     * size after a delete. It also picks the slot for a new trigger, hides the add row when it is
     * 2 and is passed to every action invoke.
     */
    @JvmField
    var motionActionNum = 0
    /**
     * Created in initView; the adapter holds sceneItemDataList itself, so changes to the list show
     * only after notifyDataSetChanged.
     */
    var curListAdapter: MotionSensorSceneListViewAdapter? = null
    /**
     * Assigned in initData, so initData must run before initView or any fetch, delete or write.
     */
    lateinit var sensorDevice: WoSensorDevice
    private lateinit var physicalDevice: PhysicalDevice

    /**
     * True while the list shows selection boxes; changed only through updateDeleteView.
     */
    private var isDeleteMode = false
    /**
     * Index 0 and index 1 match the device's trigger slots 0 and 1, since list positions are used
     * directly as slot indexes when writing.
     */
    val sceneItemDataList: MutableList<MotionSceneItemData?> = mutableListOf()

    override fun binding(): ActivityMotionSensorTriggerBinding = ActivityMotionSensorTriggerBinding.inflate(
        layoutInflater
    )

    /**
     * The order matters: the top bar is built first, then initData fills motionActionNum and
     * sensorDevice, which initView and the first fetch both read.
     */
    override fun setup() {
        super.setup()
        val title = getString(R.string.motion_sensor_auto_mation)
        //标题栏
        val topBar = binding.topBar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the title at 60% of the screen width so long translations are cut with an ellipsis
        // instead of pushing into the side buttons.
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
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right text starts hidden and empty; for managers QMUITopBarWrapper swaps it for the
        // delete icon below.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topBar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Status bar colouring is wrapped so a failure here only logs a stack trace and the screen
        // still opens.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        val topBarWrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topBar)
        // Only users with manager permission get the icon, and each tap flips delete mode through
        // updateDeleteView.
        if (needManagerPermission) {
            //管理员可切换删除模式
            topBarWrapper.replaceRightText2Image(this, R.mipmap.icon_4848_delete) {
                updateDeleteView(!isDeleteMode)
            }
        }
        initData()
        initView()
        // With no stored triggers nothing is requested, and the empty view set in initView stays
        // visible.
        if (motionActionNum > 0) {
            //去获取触发器列表
            getMotionSensorTriggerList(true)
        }
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * Reads the stored trigger count (default 0) and wraps the current device, assumed to be a
     * PhysicalDevice, in a WoSensorDevice used for all BLE actions.
     */
    private fun initData() {
        motionActionNum = device!!.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM, 0)
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
    }


    private fun initView() {
        binding.rlMotionAddScene.setOnClickListener {
            // Picks the slot for the new trigger: with one trigger stored it goes to slot 1,
            // otherwise slot 0. The row is hidden at a count of 2, so 2 never reaches this click.
            var motionCurActionIndex = 0//新建改change的index 默认0号位置的
            if (motionActionNum != 0) {
                if (motionActionNum == 1) {
                    motionCurActionIndex = 1//新建变change的index 默认1号位置的
                }
            }
            // Opens the create screen in add mode with the restored MAC, the chosen slot and
            // isEdit false.
            ARouterUtil.navigation(
                this, "/device/deviceMotionSensorCreate",
                "deviceMac", DeviceController.revivificationMac(device!!.uniqueId()), "motionCurActionIndex", motionCurActionIndex, "isEdit", false
            )
        }
        // Both slots are used, so the add row is hidden from the start.
        if (motionActionNum == 2) {
            binding.rlMotionAddScene.visibility = View.GONE
        }
        // The list is laid out without its own nested scrolling and sizes itself to its content;
        // rlTriggerEmpty is shown when there are no items.
        binding.rvMSTrigger.layoutManager = LinearLayoutManager(this)
        val layoutManager: RecyclerView.LayoutManager? = binding.rvMSTrigger.layoutManager
        layoutManager?.isAutoMeasureEnabled = true
        binding.rvMSTrigger.isNestedScrollingEnabled = false
        binding.rvMSTrigger.setHasFixedSize(false)
        binding.rvMSTrigger.setEmptyView(binding.rlTriggerEmpty)
        curListAdapter = MotionSensorSceneListViewAdapter(sceneItemDataList)
        binding.rvMSTrigger.adapter = curListAdapter
        curListAdapter!!.setOnListener(object : OnListItemInteractionListener<MotionSceneItemData> {
            override fun onListItemClick(curItemData: MotionSceneItemData, position: Int) {
                // Opens the same create screen in edit mode, passing the item as in-memory data
                // and its list position as the slot index.
                ARouterUtil.navigationWithMemData(
                    this@MotionSensorTriggerActivity,
                    "/device/deviceMotionSensorCreate",
                    "motionCurData",
                    curItemData,
                    0
                ) { postcard: Postcard ->
                    postcard.extras
                        .putString("deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
                    postcard.extras.putInt("motionCurActionIndex", position)
                    postcard.extras.putBoolean("isEdit", true)
                }
            }

            // Fired when a row's enable switch changes; it writes the whole trigger back to its
            // slot and shows a toast either way. On failure the local switch is reverted.
            override fun onListItemUpdate(item: MotionSceneItemData, position: Int) {
                item?.let { setMotionSensorUse(it, position, true) }
            }

            override fun onListItemLongClick(item: MotionSceneItemData, position: Int) {
            }

            override fun onListItemDeleted(item: MotionSceneItemData) {

            }
        })
        // Counts the selected rows; with none selected the tap does nothing, otherwise a confirm
        // dialog shows the count and on confirm starts the device delete.
        binding.tvActionDelete.setOnClickListener {
            var checkedNum = 0
            for (data in sceneItemDataList) {
                if (data != null) {
                    val selected = data.isSelect
                    if (selected) {
                        checkedNum++
                    }
                }
            }
            if (checkedNum != 0) {

                var deleteContent = resources.getString(R.string.action_delete_confirm_title)
                // The title resource is a format string that receives the selected count, for
                // example 2 for two checked rows.
                val deleteTipStr = String.format(deleteContent, checkedNum)
                deleteContent = resources.getString(R.string.action_delete_confirm)
                showDeleteActionTipDialog(deleteTipStr, deleteContent, object : DefaultCallBack {
                    override fun callback() {
                        deleteMotionSensorTriggerList()
                    }
                })
            }
        }

    }

    /**
     * Entering delete mode hides the add row and shows the delete button. Leaving it does the
     * reverse and clears every selection so stale checks don't carry into the next delete.
     */
    fun updateDeleteView(isDeleteMode: Boolean) {
        this.isDeleteMode = isDeleteMode
        curListAdapter?.setIsDeleteMode(isDeleteMode)

        if (isDeleteMode) {
            binding.rlMotionAddScene.visibility = View.GONE
            binding.tvActionDelete.visibility = View.VISIBLE
        } else {
            binding.rlMotionAddScene.visibility = View.VISIBLE
            binding.tvActionDelete.visibility = View.GONE
            for (data in sceneItemDataList) {
                data?.isSelect = false
            }
            curListAdapter?.notifyDataSetChanged()
        }
        // Runs after both branches, so with two stored triggers the add row stays hidden even when
        // leaving delete mode.
        if (motionActionNum == 2) {
            binding.rlMotionAddScene.visibility = View.GONE
        }


    }

    /**
     * 删除传感器联动设置
     */
    fun deleteMotionSensorTriggerList() {

        // Builds up to two fixed clear frames from the selected rows and sends them as
        // sceneListDeleteCommand. Only after the device confirms are the rows removed locally and
        // the count updated.
        val window = TipUtil.showLoading(this)
        // Slots in this array that no selected row fills stay null; for example, with only the
        // second row selected, cmds is [slot-1 clear, null].
        var cmds: Array<ByteArray?> = arrayOfNulls(2)
        // Counts every element, null or not, so index equals the list position and therefore the
        // device slot.
        var index = 0
        var needToCreate = false
        for (data in sceneItemDataList) {
            if (data != null) {
                val selected = data.isSelect
                if (selected) {
                    // Selected row 0 gets the clear frame whose third byte is 0x00.
                    // setMotionSensorUse writes the slot index at that same position.
                    if (index == 0) {
                        cmds[0] = byteArrayOf(
                            0x57,
                            0x06,
                            0x00,
                            0x10,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00,
                            0x00
                        );
                        // Marks that the first slot was cleared; if the second row is not also
                        // selected, the remaining trigger must later move into slot 0.
                        needToCreate = true

                    } else if (index == 1) {
                        // Selected row 1 gets the clear frame whose third byte is 0x01. It goes
                        // second when row 0 is also being deleted and first when only row 1 is.
                        if (cmds[0] != null) {
                            cmds[1] = byteArrayOf(
                                0x57,
                                0x06,
                                0x01,
                                0x10,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00
                            );
                        } else {
                            cmds[0] = byteArrayOf(
                                0x57,
                                0x06,
                                0x01,
                                0x10,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00
                            );
                        }
                        // Both rows selected: nothing will remain, so no trigger needs moving.
                        needToCreate = false
                    }
                }
            }
            index++
        }
        //删除第一个时候 第一个变为空 成为新建，但是要保持第二个的数值
        if (needToCreate && sceneItemDataList.size == 2) {
            // Only the first of two was selected. Slot 1 is cleared as well, because after success
            // the surviving trigger is rewritten into slot 0; for two rows with the first checked,
            // cmds becomes [slot-0 clear, slot-1 clear].
            cmds[1] = byteArrayOf(
                0x57,
                0x06,
                0x01,
                0x10,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00
            );
        }

        // The delete action is handed its frames through this field rather than as an argument; it
        // is cleared again on success.
        sensorDevice.sceneListDeleteCommand = cmds
        val identify = sensorDevice.getAction(SensorDeleteSceneAction::class.java)!!
        // The callback dismisses the loading window first whether or not the delete succeeded; on
        // failure the list and count are left untouched.
        identify.invoke(CmdConnectType.CMD_BLE, null, 0.0f, motionActionNum, false, "") {success,t->
            window.dismiss()
            if (success) {

                Logger.d(TAG, "deleteMotionSensorTriggerList-success" + t);
                sensorDevice.sceneListDeleteCommand = null
                // Selected rows are gathered first and removed afterwards so the index-based loop
                // doesn't shift while it runs.
                val delList = mutableListOf<MotionSceneItemData?>()
                val oldSize = sceneItemDataList.size
                var needCreate = false
                // Each entry is asserted non-null here, unlike the null checks in the
                // frame-building loop.
                for (i in 0 until oldSize) {
                    val data = sceneItemDataList[i]!!
                    if (data.isSelect) {
                        delList.add(sceneItemDataList[i])
                        //删第一个 并且还剩下一个的时候
                        if (i == 0 && sceneItemDataList.size == 2) {
                            // needCreate ends up true only if the first of two rows was the last
                            // one selected; if row 1 is also selected, its pass sets it back to
                            // false.
                            needCreate = true
                        } else {
                            needCreate = false
                        }
                    }
                }
                if (delList.size > 0) {
                    sceneItemDataList.removeAll(delList)
                }
                curListAdapter?.notifyDataSetChanged()

                // The stored count now equals the number of remaining rows, for example 1 after
                // deleting one of two, and is written back to the device's run data.
                motionActionNum = sceneItemDataList.size

                device!!.setRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM,
                    motionActionNum)

                //都删完的情况
                if (sceneItemDataList.size == 0) {
                    //删除完毕直接退出编辑
                    updateDeleteView(false)
                }
                //第一个被删除后 将剩下的联动写入0号位置
                if (needCreate) {
                    // Writes the surviving trigger, now at list index 0, into device slot 0
                    // without a toast on success, because slot 1 was cleared by the same delete.
                    setMotionSensorUse(sceneItemDataList[0], 0, false)

                }
            } else {
                Logger.d(TAG, "deleteMotionSensorTriggerList-fail" + t);
            }

        }

    }


    /**
     * Reads the stored triggers. With needRetry set, it keeps retrying every two seconds until
     * each expected reply has arrived: slot 0 always, and slot 1 too when the count is 2. Then it
     * rebuilds the list.
     */
    fun getMotionSensorTriggerList(needRetry: Boolean) {

        // Both reply fields are emptied before the read, so a null after the callback means that
        // reply did not arrive this time.
        val dialog = TipUtil.showLoading(this)

        //清初缓存
        sensorDevice.sceneListOneReq = null
        sensorDevice.sceneListTwoReq = null
        val identify = sensorDevice.getAction(SensorSceneListAction::class.java)!!
        // The count is passed so the action knows how many slots to read; results are read from
        // sensorDevice fields, not from t.
        identify.invoke(CmdConnectType.CMD_BLE, null, 0.0f, motionActionNum, false, "") {success,t->
            if (success) {
                //判断涉及到两个指令的 该列表存在且不为空，不然业务逻辑会错乱
                if (needRetry) {
                    //需要两次都有数据 再走刷新 反之 再次请求
                    if (sensorDevice.sceneListOneReq == null) {
                        // Dismisses this call's dialog before scheduling the retry, because the
                        // retry opens its own. The retry is skipped once the activity is finishing
                        // or destroyed.
                        dialog.dismiss()
                        Handler().postDelayed(Runnable {
                            if (!isFinishing && !isDestroyed) getMotionSensorTriggerList(true)
                        }, 2000)
                        return@invoke
                    } else if (motionActionNum == 2) {

                        if (sensorDevice.sceneListTwoReq == null) {
                            dialog.dismiss()
                            // Same retry for the case where two triggers are stored but only the
                            // first reply came back.
                            Handler().postDelayed(Runnable {
                                if (!isFinishing && !isDestroyed) getMotionSensorTriggerList(true)
                            }, 2000)
                            return@invoke
                        }
                    }

                }

                // A missing, short or empty-slot reply parses to null.
                val firstItem: MotionSceneItemData? = updateTriggerList(sensorDevice.sceneListOneReq)
                val secondItem: MotionSceneItemData? = updateTriggerList(sensorDevice.sceneListTwoReq)
                // The list is rebuilt only when slot 0 parsed. If the first slot is empty, the
                // current list and the add row are left as they were.
                runOnUiThread {
                    if (firstItem != null) {
                        sceneItemDataList?.clear()
                        curListAdapter?.notifyDataSetChanged()

                        sceneItemDataList?.add(firstItem)

                        // A second trigger fills both slots, so adding is hidden; with only one,
                        // the add row is shown only to managers.
                        if (secondItem != null) {
                            sceneItemDataList?.add(secondItem)
                            binding.rlMotionAddScene.visibility = (View.GONE)
                        } else {
                            if (needManagerPermission) {
                                binding.rlMotionAddScene.visibility =(View.VISIBLE)
                            } else {
                                binding.rlMotionAddScene.visibility = (View.GONE)
                            }
                        }
                        curListAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                Logger.d(TAG, "RUN_MOTION_SENSOR_SCENE_LIST-fail:" + t);
            }
            // Dismisses the dialog on every path that did not return early for a retry, including
            // failure.
            dialog.dismiss()

        }
    }


    /**
     * 解析传感器通过指令下发 获取来的联动数据
     */
    fun updateTriggerList(sceneListReq: ByteArray?): MotionSceneItemData? {
        // Parses one slot reply into a display item and returns null for a missing reply, one
        // shorter than 18 bytes, or an empty slot.
        if (sceneListReq == null) {

            return null
        }
        // 18 bytes cover the header through the command length at index 17; command bytes start at
        // 18.
        if (sceneListReq.size < 18) {

            return null
        }

        //00000000意味着没设置

        if (sceneListReq[11].toInt() == 0 && sceneListReq[12].toInt() == 0 && sceneListReq[13].toInt() == 0 && sceneListReq[14].toInt() == 0 && sceneListReq[15].toInt() == 0 && sceneListReq[16].toInt() == 0) {

            // Target bytes 11–16 all zero means the slot holds no trigger.
            return null
        }
        var data = MotionSceneItemData()
        // Byte 3 packs three fields: bit 4 is enabled, bits 2–3 are the light condition and bits
        // 0–1 are the motion condition. For example, 0x19 gives isUse 1, light 2 and move 1.
        data.isUse = (sceneListReq[3].toInt() and 0x10) shr 4
        data.light = (sceneListReq[3].toInt() and 0x0c) shr 2
        data.move = sceneListReq[3].toInt() and 0x03
        data.noMoveMinute = sceneListReq[4].toInt()
        // Bytes 6–9 are start hour, start minute, span hours and span minutes; the end time is
        // computed as start plus span.
        val startHour = sceneListReq[6]

        val startMinute = sceneListReq[7]
        val endHours = sceneListReq[8]
        val endMinute = sceneListReq[9]
        // Example: start 22:30 with a span of 3 h 45 min gives 1350 + 225 = 1575 minutes, so
        // endHour is 26 and endMinute is 15. The end hour is not wrapped to 0–23.
        var totalMinute = startHour * 60 + startMinute + (endHours * 60 + endMinute)
        val endHour = totalMinute / 60
        totalMinute -= endHour * 60

        data.startHour = startHour.toInt()
        data.startMinute = startMinute.toInt()
        data.endHour = endHour
        data.endMinute = totalMinute
        // Byte 10 is the target device type and bytes 11–16 its MAC, each masked to 0–255; both
        // feed SensorUtils for the name and the action text.
        data.devType = sceneListReq[10].toInt() and 0xff

        val macBytes = intArrayOf(0xff, 0xff, 0xff, 0xff, 0xff, 0xff)
        macBytes[0] = sceneListReq[11].toInt() and 0xff
        macBytes[1] = sceneListReq[12].toInt() and 0xff
        macBytes[2] = sceneListReq[13].toInt() and 0xff
        macBytes[3] = sceneListReq[14].toInt() and 0xff
        macBytes[4] = sceneListReq[15].toInt() and 0xff
        macBytes[5] = sceneListReq[16].toInt() and 0xff

        data.macBytes = macBytes
        // Byte 17 is the command length. Command bytes missing past the end of the reply stay 0 in
        // cmd instead of failing.
        data.cmdLen = sceneListReq[17].toInt() and 0xff
        val cmd = IntArray(data.cmdLen)

        for (i in 0 until data.cmdLen) {
            val index = 18 + i
            if (index < sceneListReq.size) {
                cmd[i] = sceneListReq[index].toInt() and 0xff
            }
        }
        data.cmd = cmd
        // Bit 7 of byte 5 is the repeat rule, and bits 0–6 are one flag per entry of repeatDate.
        data.repeatDay = ((sceneListReq[5].toInt() and 0xff) shr 7)
        // The seven entries are first filled with 1, then each is overwritten from its bit below,
        // so only the bits decide.
        val repeatDate = IntArray(7)
        repeatDate[0] = 1
        repeatDate[1] = 1
        repeatDate[2] = 1
        repeatDate[3] = 1
        repeatDate[4] = 1
        repeatDate[5] = 1
        repeatDate[6] = 1

        repeatDate[0] = if ((sceneListReq[5].toInt() and 0x01) == 0x01) 1 else 0 // bit 0
        repeatDate[1] = if ((sceneListReq[5].toInt() and 0x02) == 0x02) 1 else 0 // bit 1

        repeatDate[2] = if ((sceneListReq[5].toInt() and 0x04) == 0x04) 1 else  // bit 2
            0
        repeatDate[3] = if ((sceneListReq[5].toInt() and 0x08) == 0x08) 1 else  // bit 3
            0
        repeatDate[4] = if ((sceneListReq[5].toInt() and 0x10) == 0x10) 1 else  // bit 4
            0
        repeatDate[5] = if ((sceneListReq[5].toInt() and 0x20) == 0x20) 1 else // bit 5
            0
        repeatDate[6] = if ((sceneListReq[5].toInt() and 0x40) == 0x40) 1 else  // bit 6
            0

        data.repeatDate = repeatDate

        // Light 1 and 2 map to the dark and bright labels and move 1 and 2 to the moving and
        // no-one labels; 0 or any other value adds no text.
        var brightnessLevelName = ""
        if (data.light == 1) {
            brightnessLevelName = DeviceApp.instance.getString(R.string.motion_light_dark)
        } else if (data.light == 2) {
            brightnessLevelName = DeviceApp.instance.getString(R.string.motion_light_bright)
        }
        var motionStateName = ""
        if (data.move == 1) {
            motionStateName = DeviceApp.instance.getString(R.string.detected_moving)
        } else if (data.move == 2) {
            // The no-one label is a format string that receives the minute count read from byte 4.
            motionStateName = String.format(
                Locale.getDefault(),
                DeviceApp.instance
                    .getString(R.string.no_one_minutes), "" + data.noMoveMinute
            )
        }
        // Both parts present gives "motion & light"; otherwise whichever part exists, or an empty
        // string.
        if (!TextUtils.isEmpty(brightnessLevelName) && !TextUtils.isEmpty(motionStateName)) {
            data.listConditionStr =
                motionStateName + " & " + brightnessLevelName
        } else {
            data.listConditionStr = motionStateName + brightnessLevelName
        }
        data.devName = SensorUtils.getDeviceNameWithMacBytes(data.macBytes, data.devType)
        data.actionDes =
            SensorUtils.getDeviceActionDes(data.cmd, data.devType,
                physicalDevice
            )
        return data
    }


    /**
     * 启用传感器行为
     */
    fun setMotionSensorUse(
        curMotionSceneData: MotionSceneItemData?,
        motionCurActionIndex: Int,
        isSetUse: Boolean
    ) {
        if (device == null) {
            return
        }
        // Packs the item into a write frame for slot motionCurActionIndex. Its fields come in the
        // same order as in a parsed reply, each one byte later, because 0x20 sits at index 3. The
        // item, its MAC and its command are asserted non-null.
        val isUse: Int = curMotionSceneData!!.isUse
        //第4位为启用/禁用，0表示禁用，1表示启用；第2~3位为环境光相关，0~2依次为不关心，弱光下，强光下；第0~1位为人体红外相关，0~2依次为不关心，检测到有人移动，一段时间内无人；
        val motionInfo: Int = (isUse shl 4) or (curMotionSceneData.light shl 2) or curMotionSceneData.move
        //无人移动时间，单位分钟
        val minute: Int = curMotionSceneData.noMoveMinute
        //星期掩码
        var repeatDayOfWeekFlag = 0x0

        //运行规则为1时置第7位
        var runRule: Int = curMotionSceneData.repeatDay
        // Rebuilds the byte-5 layout that updateTriggerList parsed. For example, repeat rule 1
        // with the first five entries set gives 0x80 | 0x1F = 0x9F.
        if (runRule == 1) {
            repeatDayOfWeekFlag =
                repeatDayOfWeekFlag or (1 shl 7)
        }

        //星期的勾选数组
        var repeatDate: IntArray? = curMotionSceneData.repeatDate
        if (repeatDate != null) {
            if (repeatDate[0] == 1) {
                repeatDayOfWeekFlag = repeatDayOfWeekFlag or (1 shl 0)
            }
            if (repeatDate[1] == 1) {
                repeatDayOfWeekFlag = repeatDayOfWeekFlag or (1 shl 1)
            }
            if (repeatDate[2] == 1) {
                repeatDayOfWeekFlag = repeatDayOfWeekFlag or (1 shl 2)
            }
            if (repeatDate[3] == 1) {
                repeatDayOfWeekFlag = repeatDayOfWeekFlag or (1 shl 3)
            }
            if (repeatDate[4] == 1) {
                repeatDayOfWeekFlag = repeatDayOfWeekFlag or (1 shl 4)
            }
            if (repeatDate[5] == 1) {
                repeatDayOfWeekFlag = repeatDayOfWeekFlag or (1 shl 5)
            }
            if (repeatDate[6] == 1) {
                repeatDayOfWeekFlag = repeatDayOfWeekFlag or (1 shl 6)
            }
        }

        //开始时间
        val startHour: Int = curMotionSceneData.startHour
        val startMinute: Int = curMotionSceneData.startMinute
        // Turns the end time back into a span, wrapped into 0–1439 minutes. For a parsed 22:30 to
        // 26:15 it gives 225, or 3 h 45 min; for an end of 2:15 it gives (135 − 1350) % 1440 =
        // −1215, +1440 = 225, the same span.
        val holdSpan: Int = ((curMotionSceneData.endHour * 60 + curMotionSceneData.endMinute - startHour * 60 - startMinute) % 1440 + 1440) % 1440
        val holdHours: Int = holdSpan / 60
        val holdMinutes: Int = holdSpan % 60

        //动作信息
        val devType: Int = curMotionSceneData.devType
        val macBytes: IntArray? = curMotionSceneData.macBytes
        val actionNum: Int = curMotionSceneData.cmdLen
        val cmd: IntArray? = curMotionSceneData.cmd

        // 19-byte header: two fixed bytes, slot, 0x20, condition bits, minutes, day flags, start
        // hour and minute, span hours and minutes, device type, six MAC bytes and the command
        // length. Each value is cut to its low byte.
        var cmdBytes = byteArrayOf(
            0x57.toByte(),
            0x06.toByte(),
            motionCurActionIndex.toByte(),
            0x20.toByte(),
            motionInfo.toByte(),
            minute.toByte(),
            repeatDayOfWeekFlag.toByte(),
            startHour.toByte(),
            startMinute.toByte(),
            holdHours.toByte(),
            holdMinutes.toByte(),
            devType.toByte(),
            macBytes!![0].toByte(),
            macBytes!![1].toByte(),
            macBytes!![2].toByte(),
            macBytes!![3].toByte(),
            macBytes!![4].toByte(),
            macBytes!![5].toByte(),
            actionNum.toByte()
        )


        // Command values are narrowed to bytes and appended after the header, so the frame is 19 +
        // cmd.size bytes long.
        val actionCmdBytes = ByteArray(cmd!!.size)
        for (i in cmd.indices) {
            actionCmdBytes[i] = cmd[i].toByte()
        }

        cmdBytes = ToolUtil.byteMerger(cmdBytes, actionCmdBytes)

        // The set action takes the frame from this field rather than as an argument.
        sensorDevice.allSceneCommand = cmdBytes

        val dialog = TipUtil.showLoading(this)
        val identify = sensorDevice.getAction(MotionSensorSetSceneAction::class.java)!!
        identify.invoke(CmdConnectType.CMD_BLE, null, 0.0f, motionActionNum, false, "") { success,t->
            dialog.dismiss()
            if (success) {
                Logger.d(TAG, "setMotionSensorUse-success" + t);
                // A success toast is shown only for a switch change; the silent rewrite after a
                // delete passes false.
                if (isSetUse) {
                    TipUtil.showToast(
                        this,
                        R.string.scence_log_success
                    )
                }
            } else {
                Logger.d(TAG, "setMotionSensorUse-fail" + t);
                TipUtil.showToast(
                    this,
                    R.string.scence_log_failed
                )
                //启用禁用开关操作失败时 还原本地状态
                if (isSetUse) {
                    // On a failed switch change the list entry at that slot has its enabled flag
                    // flipped back. When the adapter passed the list's own item, a switch just
                    // turned to 1 returns to 0; nothing happens if the index is past the list end.
                    if (sceneItemDataList.size > motionCurActionIndex) {
                        if (curMotionSceneData.isUse == 1) {
                            sceneItemDataList[motionCurActionIndex]!!.isUse = 0;
                        } else {
                            sceneItemDataList[motionCurActionIndex]!!.isUse = 1;

                        }
                        curListAdapter?.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    /**
     * 删除联动弹窗
     */
    private fun showDeleteActionTipDialog(
        deleteTipStr: String,
        deleteContent: String,
        resultCallback: DefaultCallBack?
    ) {
        // The confirm dialog uses the delete and cancel labels, and only the confirm action runs
        // the callback.
        TipUtil.showConfirmDialog(this, deleteTipStr, deleteContent,
            R.string.delete, R.string.cancel,
            {
                resultCallback?.callback()
            })
    }


    /**
     * After the base role handling, the add row's visibility is tied to the manager role through
     * visibleWithRole.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        binding.rlMotionAddScene.visibleWithRole(FamilyRole.MANAGER)
    }
}
