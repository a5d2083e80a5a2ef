/*
 * Lets the user pick which bulbs, among those sharing the current bulb's groupID, join a group led
 * by that bulb, and then saves the group. setup builds the top bar and calls initData, initView
 * and initListen in that order. initData fills two shared lists: the selected list always starts
 * with the current device, and the other list holds the candidates. The adapters render these
 * lists, and taps move devices between them. Save sends the selection through postGroup, and only
 * after the request succeeds does it write group metadata onto every device and return to the main
 * screen.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBulbCreatGroupBinding
import com.valvodor.device.impl.bulb.adapter.BulbGroupAdapter
import com.valvodor.device.impl.bulb.bean.BulbGroupRepo
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.view.RNameDialogFragment
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo

import cn.valvodor.milebex.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceBulbCreateGroup)
class BulbCreateGroupActivity : DeviceOperateActivity<ActivityBulbCreatGroupBinding>() {


    /**
     * The device this screen was opened for, cast from device in setup; it acts as the group's
     * master.
     */
    lateinit var woBulbDevice: PhysicalDevice
    private val bulbViewModel by viewModels<BulbViewModel>()
    /**
     * Devices not in the group; offline ones can be shown here but cannot be tapped across.
     */
    private val bulbNoSelectDeviceList = ArrayList<IDevice>()
    /**
     * Devices in the group, with the master always at index 0: initData adds it first and the tap
     * handler refuses to remove it, so updateGroupDB can skip index 0.
     */
    private val bulbSelectDeviceList = ArrayList<IDevice>()

    lateinit var bulbNoSelectDeviceAdapter: BulbGroupAdapter
    lateinit var bulbSelectDeviceAdapter: BulbGroupAdapter
    lateinit var loading: LoadingWindow

    override fun binding(): ActivityBulbCreatGroupBinding {
        return ActivityBulbCreatGroupBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        woBulbDevice = device as PhysicalDevice
        binding.appbar.apply {
            // An already grouped master gets the "manage" title, otherwise the "create" title.
            val titleRes = if (woBulbDevice.getMeta("isGroup", false) == true) {
                R.string.bulb_group_manager
            } else {
                R.string.group_create
            }
            val titleView = TextView(this@BulbCreateGroupActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(titleRes)
                visibility = View.VISIBLE
                // Caps the title at 60% of the screen width, so a 1080 px screen gives 648 px and
                // longer titles end in an ellipsis.
                maxWidth = (getScreenWidth(this@BulbCreateGroupActivity) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(this@BulbCreateGroupActivity, R.color.cc4))
            }.also {
                setCenterView(it)
            }
            val backButton = QMUIAlphaImageButton(this@BulbCreateGroupActivity).apply {
                layoutParams = RelativeLayout.LayoutParams(dp2px(this@BulbCreateGroupActivity, 40), dp2px(this@BulbCreateGroupActivity, 40)).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener { onBackPressed() }
                setPadding(dp2px(this@BulbCreateGroupActivity, 8), dp2px(this@BulbCreateGroupActivity, 8), dp2px(this@BulbCreateGroupActivity, 8), dp2px(this@BulbCreateGroupActivity, 8))
            }.also {
                addLeftView(it, R.id.left_back_icon)
            }
            val saveView = QMUIAlphaTextView(this@BulbCreateGroupActivity).apply {
                setTextColor(ContextCompat.getColor(this@BulbCreateGroupActivity, R.color.cc4))
                text = getString(R.string.save_text)
                visibility = View.VISIBLE
                setPadding(QMUIDisplayHelper.dp2px(this@BulbCreateGroupActivity, 8), 0, QMUIDisplayHelper.dp2px(this@BulbCreateGroupActivity, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                    // The master is always selected, so at least one more device must be chosen
                    // before saving.
                    if (bulbSelectDeviceList.size > 1) {
                        if (woBulbDevice.getMeta("isGroup", false) == true) {
                            // An existing group keeps its stored name, so no name dialog is shown.
                            postGroup(woBulbDevice.getMeta("groupName", "") as String)
                        } else {
                            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                            val newDialogFragment = RNameDialogFragment.newInstance("", getString(R.string.bulb_save_group_text))
                            newDialogFragment.show(ft, "fragment_edit_name")
                            newDialogFragment.setDialogCallBack(object : RNameDialogFragment.DialogCallBack {
                                override fun cancel() {}
                                override fun confirm(iName: String?) {
                                    newDialogFragment.dismiss()
                                    // The name from the dialog becomes the new group's name.
                                    postGroup(iName!!)
                                }
                            })
                        }
                    } else {
                        TipUtil.showToast(this@BulbCreateGroupActivity, getString(R.string.bulb_create_group_no_check))
                    }
                }

            }.also {
                addRightView(it, R.id.top_bar_right_text, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                })
            }
            // Failures while colouring the bar and status bar are only printed, so setup still
            // continues.
            try {
                this.setBackgroundColor(ContextCompat.getColor(this@BulbCreateGroupActivity, R.color.white))
                QMUIStatusBarHelper.translucent(this@BulbCreateGroupActivity, ContextCompat.getColor(this@BulbCreateGroupActivity, R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@BulbCreateGroupActivity)
            QMUITopBarWrapper(backButton, titleView, saveView, this)
        }
        // initData must fill the lists before initView wraps them in adapters, and initListen
        // needs those lateinit adapters to exist before any tap can notify them.
        initData()
        initView()
        initListen()

    }

    private fun initListen() {

        // Moves a tapped candidate into the selection, but only when it reports an IoT connection;
        // other taps are ignored silently.
        binding.bulbNoSelectDeviceList.setOnItemClickListener { adapterView, view, i, _ ->
            val device = bulbNoSelectDeviceList[i]
            // 选中设备是否在线
            if (!device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
                return@setOnItemClickListener
            }
            // The device is read with get(i) before removeAt(i), because removing first would
            // shift the list and move the wrong device.
            bulbSelectDeviceList.add(bulbNoSelectDeviceList.get(i))
            bulbNoSelectDeviceList.removeAt(i)
            bulbNoSelectDeviceAdapter.notifyDataSetChanged()
            bulbSelectDeviceAdapter.notifyDataSetChanged()
        }

        // Moves a selected device back to the candidates; the master is rejected with a toast,
        // which keeps it in the selection.
        binding.bulbSelectDeviceList.setOnItemClickListener { adapterView, view, i, _ ->
            val device = bulbSelectDeviceList[i]
            // 选中设备是否为主设备
            if (device.uniqueId() == woBulbDevice.uniqueId()) {
                TipUtil.showToast(this@BulbCreateGroupActivity, "The current device is the master device and cannot be removed ")
                return@setOnItemClickListener
            }
            bulbNoSelectDeviceList.add(bulbSelectDeviceList.get(i))
            bulbSelectDeviceList.removeAt(i)
            bulbNoSelectDeviceAdapter.notifyDataSetChanged()
            bulbSelectDeviceAdapter.notifyDataSetChanged()
        }

    }


    /**
     *
     *  初始化 列表视图
     */

    private fun initView() {

        bulbNoSelectDeviceAdapter = BulbGroupAdapter(this, bulbNoSelectDeviceList, false)
        binding.bulbNoSelectDeviceList.adapter = bulbNoSelectDeviceAdapter
        bulbNoSelectDeviceAdapter.notifyDataSetChanged()

        bulbSelectDeviceAdapter = BulbGroupAdapter(this, bulbSelectDeviceList, true)
        binding.bulbSelectDeviceList.adapter = bulbSelectDeviceAdapter
        bulbSelectDeviceAdapter.notifyDataSetChanged()

        // In dark mode both lists get 1 px dividers in a lighter colour.
        if (DarkModeUtils.isDarkMode()) {
            binding.bulbNoSelectDeviceList.setDivider(ColorDrawable(ResourcesCompat.getColor(resources, R.color.cc2_aaa, null)))
            binding.bulbNoSelectDeviceList.dividerHeight = 1

            binding.bulbSelectDeviceList.setDivider(ColorDrawable(ResourcesCompat.getColor(resources, R.color.cc2_aaa, null)))
            binding.bulbSelectDeviceList.dividerHeight = 1
        }
    }


    /**
     *
     *  初始化 设备列表
     */


    private fun initData() {
        // The master goes in first so it sits at index 0 of the selection.
        bulbSelectDeviceList.add(woBulbDevice)
        val bulbDevices: List<PhysicalDevice> = DeviceRepo.loadPhysicalDevice(DeviceType.WoBulb)
        // Only bulbs with the master's groupID can take part.
        val tmpBulbDevices = bulbDevices.filter {
            it.groupID == woBulbDevice.groupID
        }
        for (i in tmpBulbDevices.indices) {
            // Each bulb is resolved to its live device by MAC; the !! throws if none is found.
            val device = DeviceUtil.getDevice(tmpBulbDevices[i].deviceMac)!!
            if (device.uniqueId() != woBulbDevice.uniqueId()) {
                // Bulbs already named in the master's link list start out selected. Other bulbs
                // become candidates only if they are not in a group themselves, so members of
                // other groups are left out entirely.
                val tmpBulbLinks = BulbCommonUtils.getDeviceLinks(woBulbDevice)
                if (tmpBulbLinks != null && tmpBulbLinks.contains(device.uniqueId())) {
                    bulbSelectDeviceList.add(device)
                } else {
                    if (tmpBulbDevices[i].getMeta("isGroup", false) == false) {
                        bulbNoSelectDeviceList.add(device)
                    }
                }
            }
        }
    }


    /**
     *
     *  创建分组 api req
     */

    fun postGroup(iName: String) {
        // The loading window stays on until the request's result is observed.
        loading = TipUtil.showLoading(this@BulbCreateGroupActivity)
        // The request is built from the selection as it stands at save time.
        val groupRep = initGroupRep(iName, bulbSelectDeviceList)
        bulbViewModel.createBulbGroup(groupRep).observe(this@BulbCreateGroupActivity) {
            loading.dismiss()
            if (it) {
                // Device metadata changes only after the server reports success; a failure leaves
                // everything untouched and shows a toast.
                updateGroupDB(bulbSelectDeviceList, groupRep)
                updateNotGroupDeviceDb()
                // After 200 ms, tells listeners that the home configuration changed, opens the
                // main screen and closes this one.
                this.lifecycleScope.launch {
                    delay(200)
                    LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
                    ARouterUtil.navigation("/app/mainIndex")
                    finish()
                }
            } else {
                TipUtil.showToast(this@BulbCreateGroupActivity, R.string.fail)
            }

        }


    }

    private fun updateGroupDB(bulbSelectDeviceList: java.util.ArrayList<IDevice>, groupRep: BulbGroupRepo) {
        val masterDevice = woBulbDevice
        masterDevice.setMeta("isGroup", true)
        masterDevice.setMeta("isMaster", true)
        masterDevice.setMeta("groupName", groupRep.groupName)
        // Every member stores the same comma-joined id list, for example ids ["a","b"] become
        // "a,b"; initData later reads the links back through BulbCommonUtils.
        masterDevice.setMeta("deviceLinks", groupRep.deviceIDList.joinToString(","))

        // Starts at 1 to skip the master at index 0. With only the master selected, the range 1..0
        // is empty.
        for (i in 1..bulbSelectDeviceList.size - 1) {
            val device = bulbSelectDeviceList[i] as PhysicalDevice
            device.setMeta("isGroup", true)
            device.setMeta("isMaster", false)
            device.setMeta("groupName", groupRep.groupName)
            device.setMeta("deviceLinks", groupRep.deviceIDList.joinToString(","))
        }
    }

    /**
     * Devices left out of the group have all four group keys reset, so they show as ungrouped
     * afterwards.
     */
    private fun updateNotGroupDeviceDb() {
        for (device in bulbNoSelectDeviceList) {
            val tmpDev = device as PhysicalDevice
            tmpDev.setMeta("isGroup", false)
            tmpDev.setMeta("isMaster", false)
            tmpDev.setMeta("groupName", "")
            tmpDev.setMeta("deviceLinks", "")
        }
    }

    private fun initGroupRep(iName: String, bulbSelectDeviceList: java.util.ArrayList<IDevice>): BulbGroupRepo {
        val deviceIds = ArrayList<String>()
        for (index in bulbSelectDeviceList.indices) {
            deviceIds.add(bulbSelectDeviceList[index].uniqueId())
        }
        // Sends the master's groupID, every selected id including the master's, the chosen name
        // and the master's id.
        return BulbGroupRepo(woBulbDevice.groupID, deviceIds, iName, woBulbDevice.uniqueId())
    }


}
