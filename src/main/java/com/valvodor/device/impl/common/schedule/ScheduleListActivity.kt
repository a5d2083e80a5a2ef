/*
 * Shows a device's timer schedules in a list and lets the user add, edit, enable or disable, and
 * delete them. setup builds the top bar, picks an IScheduleListReadWriter by device type and calls
 * readList, which loads the schedules from the device, sorts them by local time and numbers them
 * 0..n-1 in the schedules list that the adapter also holds. Toggling or deleting writes the whole
 * list back through the same read/writer and undoes the local change if the write fails. A long
 * press or the top-bar menu enters select mode, which swaps the top bar to select-all and finish
 * and shows the delete button until exitSelectMode restores it.
 */
package com.valvodor.device.impl.common.schedule

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.setClickableWithAlpha
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityScheduleListBinding
import com.valvodor.device.impl.common.schedule.adapter.ScheduleAdapter
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.common.schedule.reader.IScheduleListReadWriter
import com.valvodor.device.impl.common.schedule.reader.WoBlindTiltScheduleReadWriter
import com.valvodor.device.impl.common.schedule.reader.WoCurtainScheduleReadWriter
import com.valvodor.device.impl.common.schedule.reader.WoFanScheduleReadWriter
import com.valvodor.device.impl.common.schedule.reader.WoHandScheduleReadWriter
import com.valvodor.device.impl.common.schedule.reader.WoHumidifierScheduleReadWriter
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.tool.BottomSpaceItemDecoration
import com.valvodor.device.scene.ui.dialog.ScenesMoreDialog

@Route(path = RoutePath.deviceScheduleList)
class ScheduleListActivity : DeviceOperateActivity<ActivityScheduleListBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    private lateinit var topbarWrapper: QMUITopBarWrapper
    /**
     * Built in setup over schedules itself, so changes to that list show once the adapter is
     * notified; its selectMode and selectList hold the select-mode state.
     */
    lateinit var scheduleAdapter: ScheduleAdapter
    /**
     * Chosen once in setup from the device type; every read and write of the list goes through it.
     */
    lateinit var listReadWriter: IScheduleListReadWriter
    /**
     * After readList, each item's index equals its position; the delete path renumbers and removes
     * items here, and toEditPage hands this list to the edit page.
     */
    val schedules = ArrayList<ScheduleItem>()

    /**
     * Request code for the edit page; onActivityResult does not check it and reloads on any
     * RESULT_OK.
     */
    private val REQ_CODE = 1

    override fun binding() = ActivityScheduleListBinding.inflate(layoutInflater)

    /**
     * Order matters: the top bar and topbarWrapper are built first, then the read/writer is
     * chosen, the listeners are wired, and only then is the first read started.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val centerWarp = TextView(this)
        centerWarp.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        centerWarp.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        centerWarp.text = getString(R.string.text_schedule)
        centerWarp.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so on a 1080 px wide screen it is cut with an
        // ellipsis past 648 px.
        centerWarp.maxWidth = (getScreenWidth().times(0.6)).toInt()
        centerWarp.ellipsize = TextUtils.TruncateAt.END
        centerWarp.maxLines = 1;
        centerWarp.setTextColor(ContextCompat.getColor(this, R.color.cc4))

        topbar.setCenterView(centerWarp);
        val leftImageButton = QMUIAlphaImageButton(this)

        var leftBackLayoutParams =
            RelativeLayout.LayoutParams(
                dp2px(this, 40), dp2px(
                    this, 40
                )
            )
        leftBackLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        leftImageButton.layoutParams = leftBackLayoutParams

        leftImageButton.setImageResource(R.mipmap.common_back_black)
        leftImageButton.setOnClickListener { onBackPressed() }
        leftImageButton.setPadding(
            dp2px(this, 8),
            dp2px(this, 8),
            dp2px(this, 8),
            dp2px(this, 8)
        )
        topbar.addLeftView(leftImageButton, R.id.left_back_icon)
        // Starts hidden and empty; setTopbarRightDelete and setTopbarRightFinish later replace it
        // through topbarWrapper with the more icon or the finish text.
        var tvRight = QMUIAlphaTextView(this)
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        tvRight.text = ""
        tvRight.visibility = View.GONE
        tvRight.setPadding(
            QMUIDisplayHelper.dp2px(this, 8),
            0,
            QMUIDisplayHelper.dp2px(this, 8),
            0,
        )
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightLayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        tvRight.gravity = Gravity.CENTER_VERTICAL
        tvRight.setOnClickListener {
        }
        topbar.addRightView(tvRight, R.id.top_bar_right_text, rightLayoutParams);
        // If setting the white bar or status bar colour throws, the error is printed and setup
        // carries on.
        try {
            topbar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(this, R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        topbarWrapper =
            QMUITopBarWrapper(leftImageButton, centerWarp, tvRight, topbar)

        // Needs topbarWrapper to be set just above, since it rebuilds the bar through it.
        setTopbarRightDelete()

        // Throws if the base activity holds no device.
        val devType = device!!.devType
        // The second argument is true for every type except WoHand; readList passes the same
        // condition to utcToLocal.
        scheduleAdapter = ScheduleAdapter(schedules, device!!.devType != DeviceType.WoHand.code, device!!)
        // Curtains are matched by membership in curtainTypes; any unlisted type throws and ends
        // setup.
        listReadWriter =when {
            devType == DeviceType.WoHand.code -> {
                WoHandScheduleReadWriter()
            }
            DeviceType.curtainTypes.contains(devType) -> {
                WoCurtainScheduleReadWriter()
            }
            devType == DeviceType.WoHumi.code -> {
                WoHumidifierScheduleReadWriter()
            }
            devType == DeviceType.WoFan.code -> {
                WoFanScheduleReadWriter()
            }
            devType == DeviceType.WoBlindTilt.code -> {
                WoBlindTiltScheduleReadWriter()
            }
            else -> {
                throw RuntimeException("未找到设备适用的定时器读取类")
            }
        }

        binding.flAdd.setOnClickListener {
            //添加

            if (schedules.size >= scheduleMaxNum) {
                TipUtil.showToast(this, R.string.alert_most_number)
            } else {
                toEditPage(null)
            }
        }
        binding.srlRefresh.setOnRefreshListener(this)
        binding.rvSchedules.layoutManager = LinearLayoutManager(this)
        binding.rvSchedules.adapter = scheduleAdapter
        binding.rvSchedules.addItemDecoration(BottomSpaceItemDecoration(dp2Px(10f)))
        // The loading dialog is kept in dialog so the coroutine can dismiss it on both success and
        // failure.
        scheduleAdapter.setSwitchListener { item, isOpen ->


            dialog = TipUtil.showLoading(
                this@ScheduleListActivity,
                R.string.net_requesting
            )
            // The whole list is written back, not just the toggled item. item.enable is set before
            // the write and is reverted if the write fails.
            lifecycleScope.launchWhenCreated {
                item.enable = isOpen
                val write = listReadWriter
                    .write(device!!, ArrayList(schedules).sortedBy { it.index }, schedules.size, false)
                if (!write) {
                    item.enable = !isOpen
                    scheduleAdapter.notifyDataSetChanged()
                    TipUtil.showToast(this@ScheduleListActivity, R.string.failed_connect_try_later)
                }
                dialog?.dismiss()
            }

        }
        // Outside select mode, a long press enters it with the pressed item selected and consumes
        // the event; in select mode it returns false.
        scheduleAdapter.setOnItemLongClickListener { adapter, view, position ->
            if (!scheduleAdapter.selectMode) {
                enterSeletMode()
                scheduleAdapter.selectList.add(schedules[position])
                selectScheduleItem()
                return@setOnItemLongClickListener true
            }
            return@setOnItemLongClickListener false
        }
        // Outside select mode a tap opens the item for editing; inside it toggles the item in
        // selectList and refreshes the count, title and delete button.
        scheduleAdapter.setOnItemClickListener { adapter, view, position ->
            if (!scheduleAdapter.selectMode) {
                toEditPage(schedules[position])
            } else {
                if (scheduleAdapter.selectList.contains(schedules[position])) {
                    scheduleAdapter.selectList.remove(schedules[position])
                } else {
                    scheduleAdapter.selectList.add(schedules[position])
                }
                selectScheduleItem()
            }
        }
        // The confirm text carries the number of selected items, and the write happens only after
        // the user confirms.
        binding.btnDelete.setOnClickListener {
            val deleteStr = getString(
                R.string.bot_delete_schedule_tip,
                scheduleAdapter.selectList.size.toString()
            )
            TipUtil.showConfirmDialog(this, deleteStr, onConfirm = {
                dialog = TipUtil.showLoading(this, R.string.connecting_device)
                lifecycleScope.launchWhenCreated {
                    // This copy is shallow: the items are shared with schedules, so renumbering
                    // them to 0..n-1 also changes the items in schedules; the old indices are
                    // restored if the write fails. For example, deleting the middle of indices
                    // 0,1,2 leaves the other two as 0,1.
                    val oldIndices = schedules.map { it.index }
                    val newSchedules = ArrayList(schedules)
                    newSchedules.removeAll(scheduleAdapter.selectList)
                    newSchedules.forEachIndexed { index, scheduleItem ->
                        scheduleItem.index = index
                    }


                    // The renumbered copy is written; only on success are the selected items
                    // dropped from schedules, whose remaining items already carry their new
                    // indices.
                    if (listReadWriter.write(device!!, newSchedules, newSchedules.size, true)) {
                        schedules.removeAll(scheduleAdapter.selectList)
                        scheduleAdapter.selectList.clear()
                        exitSelectMode()
                        binding.groupEmpty.visibility =
                            if (schedules.isEmpty()) View.VISIBLE else View.GONE
                        uploadScheduleDmProperty()

                    } else {
                        schedules.forEachIndexed { i, scheduleItem -> scheduleItem.index = oldIndices[i] }
                        TipUtil.showToast(
                            this@ScheduleListActivity,
                            R.string.failed_connect_try_later
                        )

                    }
                    dialog?.dismiss()
                }
            })
        }
        // Hides the failure view and reads again with a loading window.
        binding.tvRetry.clickWithTrigger {
            binding.groupFail.visibility = View.GONE
            readList(true)
        }
        // RESULT_OK is set here, so the caller gets it on return, since nothing in this file
        // changes it later.
        readList(true)
        setResult(Activity.RESULT_OK)
    }

    /**
     * Property initializers run at construction, so this is set before setup's click handler reads
     * it.
     */
    private val scheduleMaxNum = 5

    /**
     * Loads the list on the lifecycle scope; the flag is false only for swipe refresh, which has
     * its own spinner, and the finally block closes both.
     */
    private fun readList(isShowLoad: Boolean = false) {
        if (isShowLoad) TipUtil.showLoading(this)
        lifecycleScope.launchWhenCreated {
            try {
                // Adding stays disabled until a read succeeds, so the size check in the add
                // handler uses a loaded list.
                setClickableWithAlpha(binding.flAdd, false)
                val list = listReadWriter.read(this@ScheduleListActivity, device!!)
                schedules.clear()
                // Items are ordered by their time converted to local, then renumbered to match, so
                // the toggle path's sort by index keeps this order.
                schedules.addAll(list.sortedBy {
                    ScheduleUtils.utcToLocal(
                        it.timeStamp,
                        device!!.devType != DeviceType.WoHand.code
                    )
                })
                schedules.forEachIndexed { index, scheduleItem -> scheduleItem.index = index}
                // setList gets schedules itself, so the adapter keeps sharing the list that the
                // click handlers index into.
                scheduleAdapter.setList(schedules)
                binding.rvSchedules.visibility = View.VISIBLE
                binding.groupEmpty.visibility = if (schedules.isEmpty()) View.VISIBLE else View.GONE
                binding.groupFail.visibility = View.GONE
                setClickableWithAlpha(binding.flAdd, true)
                uploadScheduleDmProperty()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed read hides both the list and the empty view, leaving only the retry
                // view.
                binding.rvSchedules.visibility = View.GONE
                binding.groupEmpty.visibility = View.GONE
                binding.groupFail.visibility = View.VISIBLE
                setClickableWithAlpha(binding.flAdd, false)
            } finally {
                // Runs on both paths, so the swipe spinner and any loading window always close.
                binding.srlRefresh.isRefreshing = false
                dismissLoadingWindow()
            }
        }

    }

    /**
     * Records the count as WO_CURTAIN_TIMER_NUM only for WoCurtain, not WoCurtain3; called after
     * each successful read and delete.
     */
    fun uploadScheduleDmProperty(){
        if (device?.devType == DeviceType.WoCurtain.code) {

            Logger.i("CurtainDmManager", "schedules.size = ${schedules.size}")

            device!!.setRunIntValue(
                RunDataType.WO_CURTAIN_TIMER_NUM,
                schedules.size
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A saved edit is not merged locally; the whole list is read again from the device.
        if (resultCode == Activity.RESULT_OK) {
            readList(true)
        }
    }

    /**
     * Picks the edit route by device type, with an empty path for unmatched types, and passes
     * schedules along. A new item is sent as scheduleIndex equal to the current size, an existing
     * one as scheduleItem, and scheduleNum is always the current size.
     */
    private fun toEditPage(item: ScheduleItem?) {
        ARouterUtil.navigationWithMemData(
            this, when (device!!.devType) {
                DeviceType.WoCurtain.code, DeviceType.WoCurtain3.code -> {
                    "/device/deviceCurtainScheduleEdit"
                }
                DeviceType.WoHand.code -> {
                    "/device/deviceBotScheduleEdit"
                }
                DeviceType.WoHumi.code -> {
                    "/device/deviceHumidifierScheduleEdit"
                }
                DeviceType.WoFan.code -> {
                    "/device/deviceFanScheduleEdit"
                }
                DeviceType.WoBlindTilt.code -> {
                    "/device/blindTilt/scheduleEdit"
                }
                else -> {
                    ""
                }
            }, "scheduleList", schedules, REQ_CODE) {
            it.extras.run {
                putString("deviceMac", device!!.uniqueId())

                if (item == null) {
                    it.extras.putInt("scheduleIndex", schedules.size)
                } else {
                    it.extras.putSerializable("scheduleItem", item)
                }
                it.extras.putInt("scheduleNum", schedules.size)
            }
        }
    }

    /**
     * Normal, non-select state: the right side becomes the more icon that opens the menu, the left
     * side is reset to only the back button, and the title returns to the schedule text.
     */
    private fun setTopbarRightDelete() {
        topbarWrapper.replaceRightText2Image(
            this, R.mipmap.icon_3232_room_more
        ) {
            showMenuDialog()
        }
        topbarWrapper.topBar.removeAllLeftViews()

        topbarWrapper.topBar.addLeftView(
            topbarWrapper.leftImageView, R.id.left_back_icon
        )

        topbarWrapper.resetCenterText(getString(R.string.text_schedule))
    }

    /**
     * The menu's single delete entry enters select mode rather than deleting anything.
     */
    private fun showMenuDialog() {
        val dialog = ScenesMoreDialog(
            this, listOf(
                ScenesMoreDialog.Item(
                    R.mipmap.icon_4848_delete,
                    com.qihoo.sweeper_map.R.string.delete
                )
            )
        )
        dialog.show(binding.topbar) {
            enterSeletMode()
            // With an empty list, select mode still opens with nothing chosen, so delete stays
            // disabled.
            if (schedules.isNotEmpty()) {
                scheduleAdapter.selectList.add(schedules[0])
            }
            selectScheduleItem()
        }
    }

    /**
     * Called after each change to selectList. Delete is enabled only when something is selected,
     * the title shows the count, and the left text reads deselect all once every row is selected,
     * for example 3 of 3.
     */
    private fun selectScheduleItem() {
        scheduleAdapter.notifyDataSetChanged()
        setClickableWithAlpha(binding.btnDelete, scheduleAdapter.selectList.isNotEmpty())
        topbarWrapper.resetCenterText(resIdToString(R.string.selected_count, scheduleAdapter.selectList.size))
        topbarWrapper.resetTextView(
            R.id.top_bar_left_text,
            if (scheduleAdapter.selectList.size == scheduleAdapter.data.size) getString(R.string.text_deselect_all) else getString(
                R.string.text_select_all
            )
        )
    }

    /**
     * Swipe refresh is disabled so a reload cannot replace schedules while items are selected;
     * delete replaces the add button.
     */
    private fun enterSeletMode() {
        binding.srlRefresh.isEnabled = false
        scheduleAdapter.selectMode = true
        setTopbarRightFinish()
        binding.btnDelete.visibility = View.VISIBLE
        binding.flAdd.visibility = View.INVISIBLE
    }

    private fun setTopbarRightFinish() {
        topbarWrapper.replaceRightImage2Text(
            this, R.string.text_finish
        ) {
            exitSelectMode()
        }
        // The select-all button clears the selection when all rows are selected, and otherwise
        // selects every row in the adapter's data.
        topbarWrapper.replaceLeftImage2Text(this, R.string.text_select_all) {
            if (scheduleAdapter.selectList.size == scheduleAdapter.data.size) {
                scheduleAdapter.selectList.clear()
            } else {
                scheduleAdapter.selectList.clear()
                scheduleAdapter.selectList.addAll(scheduleAdapter.data)
            }
            selectScheduleItem()
        }
    }

    /**
     * Undoes enterSeletMode and restores the normal top bar. selectList is not cleared here; only
     * a successful delete clears it.
     */
    fun exitSelectMode() {
        binding.srlRefresh.isEnabled = true
        scheduleAdapter.selectMode = false
        setTopbarRightDelete()
        binding.btnDelete.visibility = View.GONE
        binding.flAdd.visibility = View.VISIBLE
        setClickableWithAlpha(binding.btnDelete, false)
    }

    /**
     * Called by the swipe gesture; it reads without a loading window because the swipe spinner
     * already shows.
     */
    override fun onRefresh() {
        readList()
    }

    override fun onBackPressed() {
        // In select mode, back only leaves that mode and keeps the activity open.
        if (scheduleAdapter.selectMode) {
            exitSelectMode()
        } else {
            super.onBackPressed()
        }
    }
}
