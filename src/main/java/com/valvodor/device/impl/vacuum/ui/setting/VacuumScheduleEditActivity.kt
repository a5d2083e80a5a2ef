/*
 * Edits one time-window entry in a device's schedule list, or adds a new one, and can delete it.
 * setup reads the device type and id from the intent, takes the whole list and the entry under
 * edit from ARouterUtil's in-memory store, and then builds the screen. Saving or deleting always
 * sends the full list through VacuumViewModel. On a successful reply the returned bean is posted
 * on LiveDataBus and the activity finishes. The start and end values live in mStartTime and
 * mEndTime until saving, and onDestroy clears the stored in-memory data.
 */
package com.valvodor.device.impl.vacuum.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityVacuumScheduleEditBinding
import com.valvodor.device.dto.vacuum.VacuumScheduleBean
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.impl.vacuum.ui.VacuumViewModel
import com.valvodor.device.scene.ui.dialog.ScenesTimePickDialog

@Route(path = "/device/deviceVacuumScheduleEdit")
class VacuumScheduleEditActivity : BaseActivity<ActivityVacuumScheduleEditBinding>() {

    /**
     * Times in seconds. They are reduced with % 86400 before they are shown in the picker or
     * saved, so a value of one day or more wraps around.
     */
    private var mStartTime = 0
    private var mEndTime = 0
    private val mVacuumViewModel: VacuumViewModel by viewModels()
    var mDeviceType: String? = null
    var mDeviceId: String? = null

    /**
     * Holds every existing entry. It becomes an empty list when nothing was passed, so the save
     * and delete paths do not have to handle a missing list.
     */
    var mAllScheduleList: List<VacuumScheduleBean.Value>? = null
    // null 为新增
    var mCurSchedule: VacuumScheduleBean.Value? = null

    /**
     * observerLoadingStatus is called before any request, so the requests made later by save and
     * delete are covered by the view model's loading status.
     */
    override fun setup() {
        observerLoadingStatus(this,mVacuumViewModel)
        mDeviceType = intent.getStringExtra("vacuumDeviceType")
        mDeviceId = intent.getStringExtra("vacuumDeviceId")
        initParams()
        initView()
    }

    private fun initParams() {
        // This is an unchecked cast: as? only checks that the value is a Pair, not the types
        // inside it. If the key is missing or holds some other type, data is null and the screen
        // opens in add mode.
        val data = ARouterUtil.getMemData("vacuumScheduleEditData") as? Pair<List<VacuumScheduleBean.Value>?, VacuumScheduleBean.Value?>
        //second 是当前正在编辑的任务
        mAllScheduleList = data?.first ?: mutableListOf()
        mCurSchedule = data?.second
    }

    private fun initView() {
        //用于新增编辑页，默认展示时间
        mStartTime = mCurSchedule?.startTime ?: 79200
        mEndTime = mCurSchedule?.endTime ?: 115200
        binding.svStartTime.rightTextView.text = ScheduleUtils.getScheduleTimeShowText(mStartTime)
        binding.svEndTime.rightTextView.text = ScheduleUtils.getScheduleTimeShowText(mEndTime)
        // The red delete action appears only when editing. In add mode the right view is created
        // with empty text, hidden, and given a no-op click handler.
        if(mCurSchedule!=null){
            initTitleBar(
                binding.topbar,
                getString(R.string.delete),
                ContextCompat.getColor(this, R.color.red),
                View.VISIBLE
            ) { showDeleteDialog() }
        }else{
            initTitleBar(
                binding.topbar,
                "",
                ContextCompat.getColor(this, R.color.cc4),
                View.GONE
            ) { }
        }
        binding.svStartTime.clickWithTrigger { showSelectTimeDialog(true) }
        binding.svEndTime.clickWithTrigger { showSelectTimeDialog(false) }
        binding.flAdd.clickWithTrigger {
            // Compares the raw values, not the wrapped ones. With the defaults, 79200 and 115200
            // differ and saving goes ahead.
            if (mStartTime == mEndTime) {
                TipUtil.showConfirmDialog(
                    this,
                    R.string.vacuum_no_distrub_time_same.resIdToString(),
                    negativeRes = R.string.confirm
                )
                return@clickWithTrigger
            }
            saveSchedule()
        }
    }

    /**
     * 标题栏：居中标题、左侧返回按钮、右侧文字按钮
     */
    private fun initTitleBar(
        topbar: QMUITopBarLayout,
        rightText: String,
        rightTextColor: Int,
        rightVisibility: Int,
        onRightClick: (View) -> Unit
    ) {
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.vacuum_setting_no_disturb)
        titleView.visibility = View.VISIBLE
        // Caps the centered title at 60% of the screen width and ends it with an ellipsis, so it
        // cannot overlap the side buttons.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(rightTextColor)
        rightView.text = rightText
        rightView.visibility = rightVisibility
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { onRightClick(it) }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // Any exception from setting the bar color or the translucent status bar is only printed.
        // Light status-bar mode and the wrapper are still applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
    }

    /**
     * In both branches the ViewModel receives the complete list, not only the changed entry. A
     * success result calls setResultOK; an error result shows a retry toast; any other status is
     * ignored.
     */
    private fun saveSchedule() {
        if (mCurSchedule == null) {
            //新增不受打扰
            val newItem = VacuumScheduleBean.Value()
            fillDataToItem(newItem, true)
            // Builds a new list holding the old entries with the new item appended, so
            // mAllScheduleList itself is not extended.
            val allItem = mutableListOf<VacuumScheduleBean.Value>()
            if (!mAllScheduleList.isNullOrEmpty()) {
                allItem.addAll(mAllScheduleList!!)
            }
            allItem.add(newItem)
            mVacuumViewModel.updateNoDisturbTime(mDeviceType ?: "", mDeviceId ?: "", allItem).observe(this){
                if(it.status == Status.SUCCESS){
                    setResultOK(it.data)
                }
                if(it.status == Status.ERROR){
                    showToast(R.string.error_please_try_again)
                }
            }
        } else {
            // Edit mode finds the entry with indexOf, which relies on the element type's equals,
            // and changes that list element in place before sending the same list.
            val allItem = mAllScheduleList?: mutableListOf()
            val curIndex = allItem.indexOf(mCurSchedule)
            val curItem = allItem[curIndex]
            fillDataToItem(curItem, false)
            mVacuumViewModel.updateNoDisturbTime(mDeviceType ?: "", mDeviceId ?: "", allItem).observe(this){
                if(it.status == Status.SUCCESS){
                    setResultOK(it.data)
                }
                if(it.status == Status.ERROR){
                    showToast(R.string.error_please_try_again)
                }
            }
        }
    }



    /**
     * Fills in the fixed fields: inactive, every period value, and a cleanTimes of 1. unlock is
     * set to true only for new entries, so an edited entry keeps its existing unlock value.
     */
    private fun fillDataToItem(
        item: VacuumScheduleBean.Value,
        isNewAdd: Boolean
    ) {
        item.active = false
        item.period = getPeriodParam()
        item.cleanTimes = 1
        if (isNewAdd) {
            item.unlock = true
        }
        // Wraps the times into a single day. For example, an end value of 115200 is stored as
        // 28800.
        item.startTime = mStartTime % 86400
        item.endTime = mEndTime % 86400
    }

    /**
     * Runs callback straight away when the view model reports no conflict. Otherwise it runs
     * callback only when the confirm button of the dialog is pressed.
     */
    private fun beforeSaveSchedule(
        newItem: VacuumScheduleBean.Value,
        allItem: List<VacuumScheduleBean.Value>,
        callback: () -> Unit
    ) {
        if (mVacuumViewModel.isScheduleTimeConflict(newItem, allItem)) {
            TipUtil.showConfirmDialog(
                this,
                R.string.vacuum_confirm_save_conflict_schedule.resIdToString(),
                R.string.confirm,
                R.string.cancel,
                positiveCallBack = {
                    callback()
                }
            )
        } else {
            callback()
        }
    }

    /**
     * Always returns all seven values from 0 through 6.
     */
    private fun getPeriodParam(): MutableList<Int> {
        return arrayListOf(0, 1, 2, 3, 4, 5, 6)
    }
    private fun showSelectTimeDialog(isStart: Boolean) {
        val inputTime = if (isStart) mStartTime else mEndTime
        // The picker starts from the wrapped current value. Its result is then compared with the
        // other end's wrapped value, so the start and end cannot be set equal.
        ScenesTimePickDialog(this@VacuumScheduleEditActivity).show("", inputTime % 86400) { time: Int ->
            // 开始时间与结束时间不能相同
            if (isStart && time == mEndTime % 86400 || !isStart && time == mStartTime % 86400) {
                TipUtil.showConfirmDialog(
                    this@VacuumScheduleEditActivity,
                    R.string.vacuum_no_distrub_time_same.resIdToString(),
                    negativeRes = R.string.confirm
                )
                return@show
            }
            // Only the chosen side is updated, in both the field and its displayed text. A picked
            // time equal to the other side returns early and changes nothing.
            if (isStart) {
                mStartTime = time
                binding.svStartTime.rightTextView.text = ScheduleUtils.getScheduleTimeShowText(time)
            } else {
                mEndTime = time
                binding.svEndTime.rightTextView.text = ScheduleUtils.getScheduleTimeShowText(time)

            }
        }
    }


    private fun showDeleteDialog() {
        // 删除当前项后的列表副本
        val allItem = (mAllScheduleList?: mutableListOf()).toMutableList()
        allItem.remove(mCurSchedule)
        TipUtil.showConfirmDialog(
            this,
            getString(R.string.vacuum_schedule_confirm_delete),
            R.string.delete,
            positiveCallBack = {
                mVacuumViewModel.deleteNoDisturbTime(mDeviceType ?: "", mDeviceId ?: "", allItem).observe(this){
                    if(it.status == Status.SUCCESS){
                        setResultOK(it.data)
                    }
                    if(it.status == Status.ERROR){
                        showToast(R.string.error_please_try_again)
                    }
                }
            }
        )
    }

    /**
     * data 不为空就通过 LiveDataBus 发送并退出，为空则打印日志
     */
    fun setResultOK(data: VacuumScheduleBean?) {
        // A null result only writes a log line. The activity stays open and shows no message to
        // the user.
        if (data != null) {
            LiveDataBus.get().with("vacuumScheduleEvent").postValue(data)
            finish()
        } else {
            Logger.e("扫地机预约设置为空")
        }
    }

    /**
     * Clears the in-memory entry only here, so a later screen opened from the same key does not
     * read stale list data.
     */
    override fun onDestroy() {
        super.onDestroy()
        ARouterUtil.clearMemData("vacuumScheduleEditData")
    }
}
