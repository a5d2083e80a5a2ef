/*
 * Shows a vacuum device's no-disturb schedules and lets the user switch, add, edit and bulk-delete
 * them. setup reads the device type and id from the intent, builds the top bar, then loads the
 * schedule list through the view model; each successful load sorts it into mVacuumSchedule and
 * builds the list with initView. mVacuumSchedule holds the full list, while the adapter shows only
 * entries whose active flag is false. Switch changes and deletes send a whole list back through
 * the view model. The edit page receives the list in memory and returns changes through the
 * "vacuumScheduleEvent" bus event.
 */
package com.valvodor.device.impl.vacuum.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarNewTextValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityVacuumScheduleBinding
import com.valvodor.device.dto.vacuum.VacuumScheduleBean
import com.valvodor.device.impl.vacuum.ui.VacuumViewModel
import com.valvodor.device.impl.vacuum.ui.adapter.VacuumScheduleAdapter

@Route(path = "/device/deviceVacuumSchedule")
class VacuumScheduleActivity : BaseActivity<ActivityVacuumScheduleBinding>() {

    private lateinit var mTopbarWrapper: QMUITopBarWrapper

    private val mVacuumViewModel: VacuumViewModel by viewModels()

    /**
     * Full schedule list, kept sorted by sortVacuumSchedule; it is replaced after each successful
     * load, update, delete or bus event, and the adapter's rows are the same item objects filtered
     * from it.
     */
    internal var mVacuumSchedule: VacuumScheduleBean? = null

    private var mDeviceType = ""
    private var mDeviceId = ""

    /**
     * Passed as the request code when navigating to the edit page.
     */
    private val REQ_CODE = 0x101

    private lateinit var mScheduleAdapter: VacuumScheduleAdapter

    private fun setDarkIcons() {
    }

    override fun setup() {
        observerLoadingStatus(this, mVacuumViewModel)
        // A missing extra becomes an empty string, so later comparisons and requests never see
        // null.
        mDeviceType = this.intent.getStringExtra("vacuumDeviceType") ?: ""
        mDeviceId = this.intent.getStringExtra("vacuumDeviceId") ?: ""
        binding.topbar.run {
            val textTitle = TextView(this@VacuumScheduleActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(cn.valvodor.milebex.R.string.vacuum_setting_no_disturb)

                visibility = View.VISIBLE
                // Caps the title at 60% of the screen width before ellipsizing; on a 1080px-wide
                // screen that is 648px.
                maxWidth = (getScreenWidth(this.context) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(
                    ContextCompat.getColor(
                        this.context, cn.valvodor.milebex.R.color.cc4
                    )
                )
            }
            this.setCenterView(textTitle)

            // A 40dp square back button with 8dp padding; it calls onBackPressed, so a tap leaves
            // select mode before it closes the page.
            val backImg = QMUIAlphaImageButton(this@VacuumScheduleActivity).apply {
                val imageBack = RelativeLayout.LayoutParams(this.context.dp2px(40), this.context.dp2px(40))
                imageBack.addRule(RelativeLayout.CENTER_VERTICAL)
                this.layoutParams = imageBack
                this.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
                this.setOnClickListener {
                    onBackPressed()
                }
                this.setPadding(this.context.dp2px(8), this.context.dp2px(8), this.context.dp2px(8), this.context.dp2px(8))
                addLeftView(this, cn.valvodor.milebex.R.id.left_back_icon)
            }

            val rightTextParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // Starts empty and hidden; setTopbarRightDelete later fills the slot through the
            // wrapper, using the top_bar_right_text id it is registered under.
            val textRight = QMUIAlphaTextView(this@VacuumScheduleActivity).apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@VacuumScheduleActivity, cn.valvodor.milebex.R.color.cc4
                    )
                )
                text = ""
                visibility = View.GONE

                setPadding(QMUIDisplayHelper.dp2px(this.context, 8), 0, QMUIDisplayHelper.dp2px(this.context, 8), 0)
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                rightTextParams.addRule(RelativeLayout.CENTER_VERTICAL)
                this.gravity = Gravity.CENTER_VERTICAL
                this.setOnClickListener {
                }
            }
            addRightView(textRight, cn.valvodor.milebex.R.id.top_bar_right_text, rightTextParams)
            // A failure while colouring the bar or status bar is only printed, so setup still
            // continues.
            try {
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@VacuumScheduleActivity, com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@VacuumScheduleActivity,
                    ContextCompat.getColor(
                        this@VacuumScheduleActivity, com.tuya.sdk.log.R.color.white
                    )
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@VacuumScheduleActivity)

            // The wrapper must exist before the first load result arrives, because
            // setTopbarRightDelete goes through it; here it is assigned synchronously, before the
            // observe call below.
            mTopbarWrapper = QMUITopBarWrapper(backImg, textTitle, textRight, binding.topbar)
        }


        observeLiveEvent()

        // Only WoVacuumS1Mini gets its own tip text; every other type, including an empty one,
        // gets the default.
        if (mDeviceType == DeviceType.WoVacuumS1Mini.code) {
            binding.tvTipNoDisturb.text =
                resIdToString(cn.valvodor.milebex.R.string.vacuum_setting_tip_no_disturb_k10)
        } else {
            binding.tvTipNoDisturb.text =
                resIdToString(cn.valvodor.milebex.R.string.vacuum_setting_tip_no_disturb)
        }

        // On each success, the list is re-sorted only when CleanPolicyList is non-null; initView
        // then rebuilds the adapter. On error, the page shows a toast and closes.
        mVacuumViewModel.getAllScheduleTimeList(mDeviceType, mDeviceId).observe(this) {
            if (it.status === Status.SUCCESS) {
                it.data?.let { data ->
                    data.CleanPolicyList?.let {
                        mVacuumSchedule = sortVacuumSchedule(it)
                    }
                }
                setTopbarRightDelete()
                initView()
            }
            if (it.status === Status.ERROR) {
                showToast(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                finish()
            }
        }
    }

    /**
     * Creates a new adapter and wires its listeners; it runs after each successful load.
     */
    private fun initView() {
        mScheduleAdapter = VacuumScheduleAdapter()
        binding.rcvSchedules.layoutManager = LinearLayoutManager(this)
        binding.rcvSchedules.adapter = mScheduleAdapter

        // The adapter positions index this filtered list, not the full list.
        mScheduleAdapter.setList(mVacuumSchedule?.value?.filter { !it.active })
        mScheduleAdapter.setSwitchListener { itemHolder, scheduleItem, view, isChecked ->
            val value = mVacuumSchedule?.value
            // Filters again in the same order as setList to map the row position back to the
            // shared object. For example, [A(active), B, C] gives [B, C], so position 1 is C. A
            // stale position throws, which shows a toast and leaves everything unchanged.
            val item = try {
                value?.filter { !it.active }?.get(itemHolder.adapterPosition)
            } catch (e: Exception) {
                showToast(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                return@setSwitchListener
            }
            // This changes the shared object, so the whole list sent next already contains the new
            // value.
            item?.unlock = isChecked

            value?.let {
                // The entire list is sent, not just the toggled entry.
                mVacuumViewModel.updateNoDisturbTime(mDeviceType, mDeviceId, it).observe(this) {
                    if (it.status === Status.SUCCESS) {
                        Logger.d("设置开关生效 ${itemHolder.adapterPosition}")
                        it.data?.let { data ->
                            // 更新 mVacuumSchedule 的状态
                            mVacuumSchedule = sortVacuumSchedule(data)
                        }
                    }
                    // On failure, both the data flag and the switch are reverted, so the screen
                    // matches the stored state.
                    if (it.status === Status.ERROR) {
                        showToast(cn.valvodor.milebex.R.string.error_please_try_again)

                        // 恢复switch 状态
                        item?.unlock = !isChecked
                        view.isChecked = !isChecked
                    }
                }
            }
        }

        // Opens the editor for an existing entry.
        mScheduleAdapter.setOnItemClickListener { adapter, view, position ->
            toEditPage(mScheduleAdapter.getItem(position))
        }

        binding.flAdd.clickWithTrigger {
            // The limit of 10 counts only the visible non-active entries, because itemCount comes
            // from the filtered list.
            if (mScheduleAdapter.itemCount >= 10) {
                showToast(resIdToString(cn.valvodor.milebex.R.string.vacuum_no_disturb_setting_limit10))
                return@clickWithTrigger
            }
            toEditPage(null)
        }

        binding.btnDelete.clickWithTrigger {
            requestDeleteSchedules()
        }
    }


    /**
     * The edit page posts the updated bean here. Payloads of any other type are ignored, and a
     * valid one is re-sorted before the rows are refreshed.
     */
    private fun observeLiveEvent() {
        LiveDataBus.get().with("vacuumScheduleEvent")
            .observe(this@VacuumScheduleActivity) {
                if (it is VacuumScheduleBean) {
                    mVacuumSchedule = sortVacuumSchedule(it)
                    mScheduleAdapter.setList(it.value.filter { !it.active })
                }
            }
    }

    /**
     * Sends the full list together with the chosen entry as an in-memory pair; a null entry means
     * a new schedule. The device type and id go along as string extras.
     */
    private fun toEditPage(schedule: VacuumScheduleBean.Value?) {
        ARouterUtil.navigationWithMemData(
            this@VacuumScheduleActivity,
            "/device/deviceVacuumScheduleEdit",
            "vacuumScheduleEditData",
            Pair(mVacuumSchedule?.value, schedule),
            REQ_CODE
        ) {
            it.withString("vacuumDeviceType", mDeviceType)
                .withString("vacuumDeviceId", mDeviceId)
        }
    }

    /**
     * Puts the top bar into its normal state. Tapping "delete" turns on select mode, switches the
     * bar to "finish", shows the delete button and hides the add button.
     */
    private fun setTopbarRightDelete() {
        mTopbarWrapper.replaceRightImage2Text(
            this@VacuumScheduleActivity, listOf(
                QMUITopBarNewTextValue(
                    viewId = cn.valvodor.milebex.R.id.top_bar_right_text,
                    textRes = com.qihoo.sweeper_map.R.string.delete,
                    textSize = 16,
                    textColorRes = cn.valvodor.milebex.R.color.c1
                ) {
                    mScheduleAdapter.setSelectMode(true)
                    setTopbarRightFinish()
                    binding.btnDelete.visibility = View.VISIBLE
                    binding.flAdd.visibility = View.GONE
                })
        )
        binding.btnDelete.visibility = View.GONE
        binding.flAdd.visibility = View.VISIBLE
    }

    /**
     * Both replacements install a "finish" action that turns off select mode and restores the
     * delete state with the add button visible.
     */
    private fun setTopbarRightFinish() {
        mTopbarWrapper.replaceRightImage2Text(
            this@VacuumScheduleActivity, cn.valvodor.milebex.R.string.text_finish
        ) {
            mScheduleAdapter.setSelectMode(false)
            setTopbarRightDelete()
            binding.btnDelete.visibility = View.GONE
            binding.flAdd.visibility = View.VISIBLE
        }
        mTopbarWrapper.replaceRightImage2Text(
            this@VacuumScheduleActivity, listOf(
                QMUITopBarNewTextValue(
                    viewId = cn.valvodor.milebex.R.id.top_bar_right_text,
                    textRes = com.tuya.ota.R.string.finish,
                    textSize = 16,
                    textColorRes = cn.valvodor.milebex.R.color.cc4
                ) {
                    mScheduleAdapter.setSelectMode(false)
                    setTopbarRightDelete()
                    binding.btnDelete.visibility = View.GONE
                    binding.flAdd.visibility = View.VISIBLE
                })
        )
    }

    /**
     * Builds the list to keep by removing each selected entry from a copy of the full list. remove
     * drops the first equal element per selection, so with 5 entries and 2 selected, 3 are sent.
     * No request is made when nothing is selected or no list is loaded.
     */
    private fun requestDeleteSchedules() {
        val data = mVacuumSchedule?.value
        val selectList = mScheduleAdapter.selectList
        if (selectList.isNullOrEmpty()) return
        val tmp = data?.toMutableList()
        selectList.forEach {
            tmp?.remove(it)
        }

        tmp?.let { list ->
            mVacuumViewModel.deleteNoDisturbTime(mDeviceType, mDeviceId, list).observe(this) {
                if (it.status === Status.SUCCESS) {
                    hideLoading()
                    // The rows are refreshed from the locally computed list; mVacuumSchedule is
                    // replaced only if the response carries data.
                    mScheduleAdapter.setList(list.filter { !it.active })
                    mScheduleAdapter.setSelectMode(false)
                    it.data?.let { data ->
                        mVacuumSchedule = sortVacuumSchedule(data)
                    }
                    setTopbarRightDelete()
                }
                if (it.status === Status.ERROR) {
                    showToast(cn.valvodor.milebex.R.string.error_please_try_again)
                }
            }
        }
    }

    /**
     * In select mode, back only leaves select mode. If the adapter cannot be queried, the
     * exception path falls back to normal back handling.
     */
    override fun onBackPressed() {
        try {
            if (mScheduleAdapter.getSelectMode()) {
                mScheduleAdapter.setSelectMode(false)
                setTopbarRightDelete()
                binding.btnDelete.visibility = View.GONE
                binding.flAdd.visibility = View.VISIBLE
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // 按开始时间升序排列 VacuumScheduleBean 的 value
    internal fun sortVacuumSchedule(schedule: VacuumScheduleBean): VacuumScheduleBean {
        // sortedBy is stable, so entries with equal start times keep their relative order. The
        // same bean is changed and returned, so whoever holds it also sees the sorted list.
        val sorted = schedule.value.sortedBy { it.startTime }
        schedule.value = sorted
        return schedule
    }
}
