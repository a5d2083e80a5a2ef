/*
 * Shows a device's schedules in a list and lets the user add, edit, enable or disable, and
 * batch-delete them, while subclasses do the loading, deleting and updating through three abstract
 * hooks. setup looks up the device from the "deviceMac" extra, builds the top bar, creates
 * timeBeans and hands it to the adapter, then calls loadScheduleData and initListen in that order.
 * timeBeans is the state that every handler changes before calling notifyDataSetChanged.
 * Subclasses report back through addAllData, deleteSucceed and updateFail, and the edit screen
 * returns its result under request code 111.
 */
package com.valvodor.device.impl.bulb.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.ActivityBulbScheduleLayoutBinding
import com.valvodor.device.impl.bulb.adapter.BulbScheduleadapter
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.protocol.DeviceUtil

abstract class ScheduleBaseActivity : BaseActivity<ActivityBulbScheduleLayoutBinding>() {
    /**
     * Assigned only when the device lookup in setup succeeds; otherwise setup returns early and
     * device, adapter and timeBeans stay uninitialized, so touching them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var device: IDevice
    /**
     * While true, tapping a row toggles its selection instead of opening the editor; it is set by
     * the top-bar delete icon and cleared only in quitDeleteMode.
     */
    private var isDeleteMode = false
    lateinit var adapter: BulbScheduleadapter
    lateinit var timeBeans: ArrayList<BulbTimeBean>
    lateinit var loading: LoadingWindow

    override fun binding() = ActivityBulbScheduleLayoutBinding.inflate(layoutInflater)

    override fun setup() {
        val deviceMac = intent.getStringExtra("deviceMac")
        try {
            // A null lookup result makes !! throw NullPointerException, which is caught here so
            // the MAC and cached device keys can be logged before setup stops.
            device = DeviceUtil.getDevice(deviceMac)!!
        } catch (e: java.lang.NullPointerException) {
            Logger.e("严重错误，设备信息丢失.设备Mac:$deviceMac   缓存设备列表:" + DeviceUtil.getCacheDevices().keys.joinToString(",", "[", "]"))
            return
        }
        val context: Context = this
        val centerTxt = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.text_schedule)
            visibility = VISIBLE
            // Caps the title at 60% of screen width, so on a 1080 px screen it is 648 px, with one
            // line ending in an ellipsis.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }.also {
            binding.appbar.setCenterView(it)
        }

        val native1 = QMUIAlphaImageButton(context).apply {
            // The 40dp square button minus 8dp padding on each side leaves a 24dp area for the
            // back icon.
            layoutParams = LayoutParams(context.dp2px(40), context.dp2px(40)).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        }.also { binding.appbar.addLeftView(it, R.id.left_back_icon) }

        val rightText = QMUIAlphaTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            // The text view starts empty and hidden, and its click listener does nothing.
            visibility = GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(COMPLEX_UNIT_SP, 16f)
        }.also {
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            it.gravity = Gravity.CENTER_VERTICAL
            it.setOnClickListener {
            }
            binding.appbar.addRightView(it, R.id.top_bar_right_text, params)
        }
        // A failed colour lookup only prints the stack trace, so setup still goes on to build the
        // list.
        try {
            binding.appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(native1, centerTxt, rightText, binding.appbar).replaceRightView2Images(this, listOf(
            QMUITopBarNewImageValue(R.id.top_bar_right_icon, drawable = getDrawable(R.mipmap.icon_4848_delete)) {
                // Delete mode opens only from normal mode and only when at least one schedule
                // exists.
                if (!isDeleteMode && timeBeans.size > 0) {
                    isDeleteMode = true
                    enterDeleteMode()
                    refreshDeleteNumberChangeView()
                }
            }
        ))

        // The list must exist before the adapter, which takes it in its constructor. Loading runs
        // after the adapter is attached so that addAllData can notify it.
        timeBeans = ArrayList<BulbTimeBean>()
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        adapter = BulbScheduleadapter(context, timeBeans)
        binding.recyclerview.adapter = adapter
        loadScheduleData()
        initListen()
    }

    open fun initListen() {
        adapter.setOnListener(object : BulbScheduleadapter.OnListItemInteractionListener<BulbTimeBean> {
            override fun onListItemClick(item: BulbTimeBean, position: Int) {
                if (isDeleteMode) {
                    item.isSelected = (!item.isSelected)
                    adapter.notifyItemChanged(position)
                    refreshDeleteNumberChangeView()
                } else {
                    startScheduleEditActivity(false, item)
                }
            }

            // On cancel the enable flag is flipped back, so the item arrives already toggled;
            // updateTime gets the position and item on confirm.
            override fun onListItemUpdate(item: BulbTimeBean, position: Int) {
                binding.recyclerview.adapter!!.notifyDataSetChanged()
                TipUtil.showConfirmDialog(this@ScheduleBaseActivity, "", resources.getString(R.string.text_confirm_change_timer), onConfirm = {
                    updateTime(position, item)
                }, onCancel = {
                    item.enable = !item.enable
                    binding.recyclerview.adapter!!.notifyDataSetChanged()
                })
            }
        })
        binding.addLayout.setOnClickListener {
            // Allows at most five schedules; a sixth attempt only shows a toast.
            if (timeBeans.size < 5) {
                val defaultValue = getDefaultTimeBean()
                startScheduleEditActivity(true, defaultValue)
            } else {
                TipUtil.showToast(this, R.string.alert_most_number)
            }
        }
        binding.deleteImage.setOnClickListener {
            // The whole list is passed, not just the selected rows; deleteSucceed later removes
            // the entries whose isSelected is set.
            deleteData(timeBeans)
        }
        binding.allSelectIv.setOnClickListener {
            // Selects all rows unless all are already selected, in which case it clears them: with
            // three rows and one selected, all three become selected; with three of three, none
            // stay selected.
            if (adapter.getSelectNumber() < timeBeans.size) for (i in 0 until timeBeans.size) {
                timeBeans[i].isSelected = true
            } else for (i in 0 until timeBeans.size) {
                timeBeans[i].isSelected = false
            }
            refreshDeleteNumberChangeView()
            adapter.notifyDataSetChanged()
        }
        binding.selectDoneTv.setOnClickListener {
            // Selections are cleared before quitting so the counter that quitDeleteMode writes
            // reads zero.
            for (i in 0 until timeBeans.size) timeBeans[i].isSelected = false
            adapter.notifyDataSetChanged()
            quitDeleteMode()
        }
    }

    /**
     * The select-all icon shows its selected state only when the count equals the list size.
     * Delete is enabled only when at least one row is selected.
     */
    open fun refreshDeleteNumberChangeView() {
        binding.selectNumberTv.text = getString(R.string.bulb_schedule_select, adapter.getSelectNumber())
        binding.allSelectIv.setImageResource(if (timeBeans.size == adapter!!.getSelectNumber()) R.mipmap.icon_4848_selectall_sel else R.mipmap.icon_4848_selectall_nor)
        binding.deleteImage.isEnabled = (adapter.getSelectNumber() > 0)
    }

    open fun enterDeleteMode() {
        // INVISIBLE keeps the hidden top bar and add button taking up their space, so the layout
        // does not shift while the edit and delete bars are shown.
        binding.editLayout.visibility = VISIBLE
        binding.appbar.visibility = INVISIBLE
        binding.deleteLayout.visibility = VISIBLE
        binding.addLayout.visibility = INVISIBLE
    }

    open fun quitDeleteMode() {
        isDeleteMode = false
        binding.selectNumberTv.text = getString(R.string.bulb_schedule_select, adapter.getSelectNumber())
        binding.editLayout.visibility = GONE
        binding.appbar.visibility = VISIBLE
        binding.deleteLayout.visibility = INVISIBLE
        binding.addLayout.visibility = VISIBLE
    }

    fun getDefaultTimeBean(): BulbTimeBean {
        // Plug-mini types are checked before ceiling types; any other type gets the bulb default.
        return if (DeviceType.plugMiniTypes.contains(device.devType)) {
            BulbTimeBean.createDefaultPTwoTimeBean(device)
        } else if (DeviceType.ceilingTypes.contains(device.devType)) {
            BulbTimeBean.createDefaultCeilingTimeBean(device)
        } else {
            BulbTimeBean.createDefaultBulbTimeBean(device)
        }
    }

    fun startScheduleEditActivity(isAdd: Boolean, bulbTimeBean: BulbTimeBean) {
        // Request code 111 is the one onActivityResult checks. When adding, the index is the next
        // free slot and the total grows by one (two existing gives index 2, total 3). When
        // editing, indexOf uses BulbTimeBean equality and yields -1 if nothing matches.
        ARouterUtil.navigation(this, "/device/deviceBulbScheduleEdit", 111) {
            it.extras.putString("deviceMac", device.uniqueId())
            it.extras.putInt("SCHEDULE_INDEX_KEY", if (isAdd) timeBeans.size else timeBeans.indexOf(bulbTimeBean))
            it.extras.putInt("SCHEDULE_TOTAL_KEY", if (isAdd) timeBeans.size + 1 else timeBeans.size)
            it.extras.putBoolean("ADD_TYPE", isAdd)
            it.extras.putParcelable("SCHEDULE_KEY", bulbTimeBean)
        }
    }

    fun updateFail(item: BulbTimeBean) {
        // Undoes the enable toggle the row already applied, so the list matches the device again,
        // then tells the user.
        item!!.enable = !item.enable
        adapter.notifyDataSetChanged()
        TipUtil.showToast(this, R.string.failed_connect_try_later)
    }

    fun deleteSucceed() {
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list; delete mode is left afterwards.
        val its: MutableIterator<out BulbTimeBean> = timeBeans.iterator()
        while (its.hasNext()) {
            if (its.next().isSelected) its.remove()
        }
        adapter.notifyDataSetChanged()
        quitDeleteMode()
    }


    fun addAllData(bean: List<BulbTimeBean>) {
        // Appends without clearing, so calling it again after a reload would duplicate entries.
        timeBeans.addAll(bean)
        adapter.notifyDataSetChanged()
    }


    /**
     * Subclass hooks: loadScheduleData should feed addAllData, deleteData should end in
     * deleteSucceed, and updateTime should call updateFail when it fails.
     */
    abstract fun loadScheduleData()
    abstract fun deleteData(beans: List<BulbTimeBean>)
    abstract fun updateTime(index: Int, item: BulbTimeBean)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing intent or extra throws through the !! operators. An equal bean replaces the
        // one at its position, and any other bean is appended.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            val bean = data!!.getParcelableExtra<BulbTimeBean>("SCHEDULE_KEY")!!
            if (timeBeans.contains(bean)) {
                timeBeans.set(timeBeans.indexOf(bean), bean)
            } else {
                timeBeans.add(bean)
            }
            adapter.notifyDataSetChanged()
        }
    }


}
