/*
 * Shows a smart plug's electricity history grouped into years and months, and lets the user export
 * it as a CSV or, in an edit mode, delete whole months. setup builds the top bar, wraps the
 * device, attaches the adapter, loads data and wires the listeners. Records come from the view
 * model or, when that request fails, from the local cache. Either way they land in allElec, which
 * handlerServiceData regroups into years for the adapter. allElec is the shared state: deletion
 * removes from it and rebuilds the list, and export writes it out, while isEditStatue decides what
 * the bottom button does.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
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
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.csv.CsvWriter
import com.valvodor.common.ext.getSelectString
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plugmini.adapter.PtwoElecRecyclerViewAdapter
import com.valvodor.device.impl.plugmini.bean.PTwoClearReq
import com.valvodor.device.impl.plugmini.bean.PTwoElecMonth
import com.valvodor.device.impl.plugmini.bean.PTwoElecReq
import com.valvodor.device.impl.plugmini.bean.PTwoElecYear
import com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.repo.PlugMiniViewModel
import com.valvodor.device.databinding.ActivityPlugminiElecBinding
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.scene.ui.dialog.ScenesMoreDialog

import java.io.File
import java.io.FileNotFoundException

@Route(path = RoutePath.devicePlugMiniElec)
class PlugMiniElecActivity : DeviceOperateActivity<ActivityPlugminiElecBinding>() {
    /**
     * Built in setup from the current device; exportData, getClearBean and the load and delete
     * paths read its uniqueId or devName, so it must be set before any of them run.
     */
    lateinit var plugMini: WoPlugMiniDevice
    /**
     * True while months can be checked for deletion; refreshStatus and the bottom button both
     * branch on it.
     */
    var isEditStatue: Boolean = false
    private lateinit var adapter: PtwoElecRecyclerViewAdapter
    private val plugMiniRepoService: PlugMiniViewModel by viewModels()
    /**
     * Rebuilt from scratch by every handlerServiceData call and handed to the adapter.
     */
    private val years: MutableList<PTwoElecYear> = ArrayList()
    /**
     * Every record currently shown: loadElecData appends to it, deleteData removes from it, and
     * exportData writes each entry as a CSV row.
     */
    private val allElec: MutableList<PlugMiniServiceData> = ArrayList()

    override fun setup() {
        super.setup()
        val context = this
        val appbar = binding.appbar

        // Title bar: centered title, back button on the left, hidden text button on the right
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.ptwo_control_statistics)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so on a 1080 px wide screen it ellipsizes
        // past 648 px.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(
            dp2px(context, 8),
            dp2px(context, 8),
            dp2px(context, 8),
            dp2px(context, 8)
        )
        appbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = ""
        // Starts hidden with no text and a click listener that does nothing; the only visible
        // right-side control comes from the wrapper call below.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        appbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // A failure while colouring the bar or status bar is printed and swallowed, so setup still
        // continues to the device and list setup.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                context,
                ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(context)

        val wrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, appbar)
        // Only members with at least the MANAGER role get the more icon, and showMenu is the only
        // place that turns edit mode on. Other roles therefore can export but never delete.
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            wrapper.replaceRightView2Images(
                context,
                listOf(
                    QMUITopBarNewImageValue(
                        R.id.top_bar_right_icon,
                        drawable = getDrawable(R.mipmap.icon_3232_room_more),
                        listener = View.OnClickListener { showMenu() })
                )
            )
        }

        // The cast throws ClassCastException if the current device is not a PhysicalDevice.
        plugMini = WoPlugMiniDevice(device as PhysicalDevice)

        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        adapter = PtwoElecRecyclerViewAdapter(context)
        binding.recyclerview.adapter = adapter
        loadElecData()
        initListener()
    }

    private fun showDeleteDialog() {
        TipUtil.showConfirmDialog(
            this,
            resIdToString(resId = R.string.ptwo_history_date_delete_tip),
            onConfirm = { deleteData() })
    }

    private fun showMenu() {
        ScenesMoreDialog(
            this,
            listOf(
                ScenesMoreDialog.Item(
                    R.mipmap.icon_4848_delete,
                    R.string.ptwo_history_date_delete,
                )
            )
        ).show(binding.appbar.findViewById(R.id.top_bar_right_icon)) {
            // Toggles rather than sets the flag. The menu anchor sits in the app bar, which
            // refreshStatus hides during edit mode, so this call enters edit mode.
            isEditStatue = !isEditStatue
            refreshStatus()
        }
    }

    /**
     * Edit mode swaps the app bar for the selection bar and the export label for the delete label;
     * normal mode reverses both. The adapter is told the new state in either case.
     */
    private fun refreshStatus() {
        if (isEditStatue) {
            binding.appbar.visibility = View.GONE
            binding.topbarSort.root.visibility = View.VISIBLE
            binding.exportText.visibility = View.GONE
            binding.deleteText.visibility = View.VISIBLE
        } else if (!isEditStatue) {
            binding.appbar.visibility = View.VISIBLE
            binding.topbarSort.root.visibility = View.GONE
            binding.exportText.visibility = View.VISIBLE
            binding.deleteText.visibility = View.GONE
        }
        adapter.updateEditStatue(isEditStatue)
    }

    private fun initListener() {
        // One button serves both modes. In edit mode it does nothing until at least one month is
        // checked, which matches the 0.3 alpha that checkRefresh gives the delete label.
        binding.bottomLayout.onClick {
            if (isEditStatue) {
                if (adapter.getCheckMonths().isNotEmpty()) {
                    showDeleteDialog()
                }
            } else {
                exportData()
            }
        }
        // Clears all checks before leaving edit mode, so the next time edit mode opens no months
        // are pre-selected.
        binding.topbarSort.btnSortDone.onClick {
            isEditStatue = false
            adapter.allSelectChange(false)
            refreshStatus()
        }
        binding.topbarSort.tvSelectAll.onClick {
            // Decides by the button's current label, which checkRefresh sets from the adapter's
            // all-checked state: a "deselect all" label unchecks everything, and any other label
            // checks everything.
            if (binding.topbarSort.tvSelectAll.text == resIdToString(R.string.text_deselect_all)) {
                adapter.allSelectChange(false)
            } else {
                adapter.allSelectChange(true)
            }
        }
    }

    private fun loadElecData() {
        // The loading dialog is stored in the inherited dialog field and dismissed with a non-null
        // assertion in the observer.
        dialog = TipUtil.showLoading(this, com.tuya.sdk.log.R.string.loading)
        val pTwoElecReq = PTwoElecReq.getPTwoElecReq(0, plugMini.uniqueId())
        plugMiniRepoService.getScheduleList(pTwoElecReq).observe(this) {
            dialog!!.dismiss()
            // On success, the device's cached rows are cleared before the new list is inserted, so
            // the database holds only the server's copy. it.second is asserted non-null, so a
            // success with a null list would throw.
            if (it.first == BizStatus.success.code) {
                ExtraDataRepo.clearAllElec(plugMini.uniqueId())
                allElec.addAll(it.second!!)
                handlerServiceData(allElec)
                ExtraDataRepo.insertElecToDb(
                    this,
                    plugMini.uniqueId(),
                    allElec
                )
            } else {
                // Any non-success status falls back to whatever the database cached for this
                // device.
                allElec.addAll(ExtraDataRepo.getDbElecData(plugMini.uniqueId()))
                handlerServiceData(allElec)
            }
        }
    }

    /**
     * Groups records by their "yyyyMM" key and then by that key's first four characters. The
     * LinkedHashMap keeps months in the order they first appear. For example, two January 2024
     * records and one December 2023 record give month 202401 with two days and month 202312 with
     * one day. Those become year 2024 holding 202401 and year 2023 holding 202312.
     */
    private fun handlerServiceData(serviceDataList: List<PlugMiniServiceData>) {
        binding.recyclerview.visibility = View.VISIBLE
        years.clear()
        val monthMap = LinkedHashMap<String, PTwoElecMonth>()
        for (data in serviceDataList) {
            val mouth = DateUtils.getPTwoElecFormat(data.userDataTime, "yyyyMM")
            if (monthMap.containsKey(mouth)) {
                val pTwoElecMonth = monthMap[mouth]!!
                pTwoElecMonth.days.add(data)
            } else {
                val pTwoElecMonth = PTwoElecMonth()
                pTwoElecMonth.days.add(data)
                pTwoElecMonth.month = mouth
                monthMap[mouth] = pTwoElecMonth
            }
        }

        // Takes the largest monthTotalPower across all months and copies it onto every year. For
        // months of 12.5, 30.0 and 8.2, each year gets 30.0; the value stays 0 if no month total
        // is positive.
        var maxElec = 0.0f
        for ((key, value) in monthMap.entries) {
            val year = PTwoElecYear(key.substring(0, 4))
            if (maxElec < value.monthTotalPower) {
                maxElec = value.monthTotalPower
            }
            // Finding an existing year goes through PTwoElecYear's equality, so months share a
            // year entry only if a new PTwoElecYear with the same text counts as equal.
            if (years.contains(year)) {
                years[years.indexOf(year)].months.add(value)
            } else {
                year.months.add(value)
                years.add(year)
            }
        }
        for (j in years.indices) {
            years[j].maxMonthElec = maxElec
        }
        // Newest year first
        years.sortWith { t1: PTwoElecYear, t2: PTwoElecYear -> t2.year.toLong().compareTo(t1.year.toLong()) }
        adapter.setYears(years)
    }

    /**
     * Syncs the selection bar with a selection state: the select-all label, the checked-month
     * count, and a delete label dimmed to 0.3 alpha when nothing is checked.
     */
    fun checkRefresh(isAllCheck: Boolean, checkMonth: List<PTwoElecMonth>) {
        binding.topbarSort.tvSelectAll.text = getSelectString(resources, isAllCheck,
            R.string.text_deselect_all, R.string.text_select_all
        )
        binding.topbarSort.tvSelectedHomeName.text =
            getString(R.string.selected_count, checkMonth.size)
        val alpha = if (checkMonth.isNotEmpty()) 1.0f else 0.3f
        binding.deleteText.alpha = alpha
    }

    /**
     * The checked months are read once, before the request, and the success branch works from that
     * list. For each month, its days are dropped from allElec and their dataTime values are
     * deleted from the cache. The list is then rebuilt and edit mode is left, once per deleted
     * month.
     */
    private fun deleteData() {
        val checkMonths = adapter.getCheckMonths()
        dialog = TipUtil.showLoading(this, R.string.ptwo_delete_loading)
        plugMiniRepoService.clearPlugMiniElec(getClearBean(checkMonths)).observe(this) {
            dialog!!.dismiss()
            if (it) {
                for (month in checkMonths) {
                    val days = month.days
                    // Removal matches records through PlugMiniServiceData equality.
                    allElec.removeAll(days)
                    val times: MutableList<Long> = ArrayList()
                    for (day in days) {
                        times.add(day.dataTime)
                    }
                    ExtraDataRepo.deleteElecDataInTimes(
                        plugMini.uniqueId(),
                        *times.toLongArray()
                    )
                    handlerServiceData(allElec)
                    isEditStatue = false
                    refreshStatus()
                }
                TipUtil.showToast(this, R.string.operation_success)
            } else {
                TipUtil.showToast(this, R.string.operation_failed)
            }
        }
    }

    /**
     * Sends the months' "yyyyMM" keys, such as ["202401", "202312"], with the device id and
     * DateUtils' offset time.
     */
    private fun getClearBean(checkMonths: List<PTwoElecMonth>): PTwoClearReq {
        val monthList: MutableList<String> = ArrayList()
        for (month in checkMonths) {
            monthList.add(month.month)
        }
        return PTwoClearReq(plugMini.uniqueId(), monthList, DateUtils.getCommonOffsetTime())
    }

    /**
     * Writes a header row plus one row per allElec record to "<devName>_data.csv" in the app's
     * files directory. It then shares the file as text/csv through a send intent.
     */
    fun exportData() {
        dialog = TipUtil.showLoading(this, R.string.net_requesting)
        this.lifecycleScope.launchWhenCreated {
            try {
                // A FileNotFoundException from any step of writing or sharing leads to the
                // invalid-filename dialog below. Other exceptions only dismiss the loader and
                // print.
                val file = File(this@PlugMiniElecActivity.filesDir, "${plugMini.devName}_data.csv")
                val writer = CsvWriter()
                val list: MutableList<Array<String>> = ArrayList()
                list.add(
                    arrayOf<String>(
                        getString(com.tuya.ota.R.string.ipc_panel_button_calendar),
                        getString(R.string.bulb_usage_energy_tv) + "(" + getString(R.string.bulb_usage_kw_unit_tv) + ")",
                        getString(R.string.ptwo_elec_on_time) + "(" + getString(R.string.ptwo_time_mins_unit) + ")"
                    )
                )
                // Rows follow allElec's order, each with the formatted date, showPower and onTime
                // as text.
                for (data in allElec) {
                    list.add(
                        arrayOf(
                            DateUtils.getPTwoElecFormat(data.userDataTime),
                            "" + data.showPower,
                            "" + data.onTime,
                        )
                    )
                }
                writer.write(file, list)
                dialog!!.dismiss()
                // The authority must match a FileProvider registered as packageName plus
                // ".provider". Otherwise getUriForFile throws, and the catch below dismisses the
                // loader.
                val uri = FileProvider.getUriForFile(
                    this@PlugMiniElecActivity,
                    applicationContext.packageName + ".provider",
                    file
                )
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // Grants the receiving app read access to the content URI, which it cannot open
                // otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.type = "text/csv"
                startActivity(shareIntent)
            } catch (e: Exception) {
                // Only a missing or unopenable file gets a dialog; every failure dismisses the
                // loader and prints the stack trace.
                if (e is FileNotFoundException) {
                    TipUtil.showConfirmDialog(
                        this@PlugMiniElecActivity,
                        getString(R.string.meter_plug_export_invalid_filename)
                    )
                }
                dialog!!.dismiss()
                e.printStackTrace()
            }

        }
    }

}
