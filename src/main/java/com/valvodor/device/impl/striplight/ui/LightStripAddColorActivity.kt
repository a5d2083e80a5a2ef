/*
 * Creates or edits one single-color scene for a strip light. setup reads the device and any scene
 * passed in the intent, then loads the saved scene list and builds the color picker. Each pick is
 * sent to the device at once and shown in a preview. Saving checks the name and color against the
 * stored list, rebuilds the full list with the new or edited entry, and sends it as one "update"
 * request. Only when that request succeeds is the list stored locally and a result returned.
 * Deleting follows the same path with the entry removed. curSelectColor, colorSceneName and
 * firstColorName link the picker, the name dialog and the save and delete paths.
 */
package com.valvodor.device.impl.striplight.ui

import android.content.Intent
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripColorSceneBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.impl.striplight.adapter.StripAddColorAdapter
import com.valvodor.device.impl.striplight.bean.ColorBeanInfo
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.device.SetStripSingleColorLevel
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.impl.striplight.view.EditNameDialogFragment
import com.valvodor.device.impl.striplight.view.LightStripDeleteDialog
import com.valvodor.device.impl.striplight.viewmodel.StripShareData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LightStripAddColorActivity : DeviceOperateActivity<ActivityStripColorSceneBinding>() {

    /**
     * Time of the last color sent while dragging. It starts at 0, so the first drag event always
     * passes the 200 ms throttle.
     */
    private var curColorSeekBarTime = 0L
    private var isFirstResume = true
    /**
     * True when creating a scene and false when editing one. It chooses the duplicate-check rules,
     * whether save edits an entry or inserts one, and which of the back or cancel buttons is
     * shown.
     */
    private var isNewColor = false
    var curStripColor: SceneColorLump = SceneColorLump()
    /**
     * Name of the scene as it was opened. It locates the edited entry in the stored list even
     * after the user renames it, and it keeps that entry out of the duplicate checks.
     */
    private var firstColorName: String? = null
    /**
     * Name the user has entered. It is null until set from the intent or the name dialog, and
     * saving is refused while it is empty.
     */
    var colorSceneName: String? = null

    private var stripColorAdapter: StripAddColorAdapter? = null

    private var curColorListPairs: MutableList<SceneColorLump?> = arrayListOf()
    /**
     * Stored scene list; it is the base for both save and delete. Null entries are allowed here
     * and are filtered out before use.
     */
    private var curSceneListPairs: MutableList<SceneColorLump?> = arrayListOf()

    /**
     * Zero means no color is chosen: the delete button is hidden, save is disabled and saving is
     * refused. Non-zero values always carry the 0X1000000 offset (see the adapter callback).
     */
    private var curSelectColor = 0 // 选中的颜色

    private var isBleConnect = false

    private val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * 保存设备
     */
    var curDevice: WoStripDevice? = null

    /**
     * 发送控制的type
     */
    var sendCmdType = CmdConnectType.CMD_BLE

    /**
     * Assigned in setup; reading it earlier throws.
     */
    lateinit var physicalDevice: PhysicalDevice

    companion object {
        private const val TAG = "LightStripAddColorActivity"

        @JvmStatic
        fun startCurActivity(fragment: Fragment, intent: Intent) {
            // Request code 100. On success the caller receives RESULT_OK with the scene under
            // STRIP_SCENE_ADD_COLOR, and after a delete also STRIP_SCENE_COLOR_DELETE set to true.
            fragment.startActivityForResult(intent, 100)
        }
    }

    override fun setup() {
        super.setup()
        // The device must be a PhysicalDevice; otherwise the cast or the non-null assertion
        // throws.
        physicalDevice = device!! as PhysicalDevice
        curDevice = WoStripDevice(physicalDevice)
        isBleConnect = curDevice!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)

        // Defaults to true, so an intent without this extra opens in create mode.
        isNewColor = intent.getBooleanExtra("NEW_COLOR_SCENE", true)
        val sceneColor = intent.getParcelableExtra<SceneColorLump?>("STRIP_CUR_COLOR")
        if (sceneColor != null) {
            curStripColor = sceneColor
            firstColorName = sceneColor.name
            colorSceneName = sceneColor.name
        }
        // The scene's first color becomes the selection. An empty but non-null array would throw
        // here.
        if (curStripColor.color != null) {
            curSelectColor = curStripColor.color[0]
        }
        // A null result becomes an empty list, so the duplicate checks and saving still work when
        // no scenes are stored.
        curSceneListPairs = LightStripTool.getStripSceneList() ?: arrayListOf()
        // Must run last, because the adapter receives curSelectColor, and that value decides the
        // title, the delete button and the save state.
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume && stripColorAdapter != null) {
            // 延迟更新
            Handler().postDelayed({
                stripColorAdapter!!.notifyDataSetChanged()
            }, 500)
        }
    }

    private fun initView() {
        if (!TextUtils.isEmpty(curStripColor.name)) {
            binding.tvColorName.setmRightTextView(curStripColor.name)
        }
        binding.tvColorName.setOnSettingItemListener {
            // Confirm writes the name to both colorSceneName and curStripColor. Cancel leaves them
            // unchanged.
            val editNameDialog = EditNameDialogFragment(this, object : EditNameDialogFragment.DialogCallBack {
                override fun confirm(name: String) {
                    colorSceneName = name
                    curStripColor.name = name
                    binding.tvColorName.setmRightTextView(colorSceneName)
                }

                override fun cancel() {

                }
            })
            // Prefills the dialog with the latest entered name, falling back to the scene's own
            // name.
            if (!TextUtils.isEmpty(colorSceneName)) {
                editNameDialog.setEditName(colorSceneName)
            } else {
                editNameDialog.setEditName(curStripColor.name)
            }
            editNameDialog.show()
        }

        // Status 0 gives an id that already carries the offset, which is stored as is. Status 1
        // gives a raw value, which gets the offset added and is sent at brightness 255.
        stripColorAdapter = StripAddColorAdapter(this, { selectPairsId, selectValue, status ->
            when (status) {
                0 -> {
                    // 常用色选择
                    curSelectColor = selectPairsId
                    setStripSingleColor(selectPairsId, selectValue, true)
                    // The preview gets the value without the offset. For example, id 0x1000010
                    // stores 0x1000010 and previews 0x10.
                    setPreviewColor(curSelectColor - 0X1000000)
                    setColorAvailable(true)
                }
                1 -> {
                    // Throttles drag updates. Events at 0, 150 and 250 ms since the last send lead
                    // to sends only at 0 and 250; events dropped in between are never sent.
                    if (System.currentTimeMillis() - curColorSeekBarTime > 200) {
                        curColorSeekBarTime = System.currentTimeMillis()
                        // 拖动进度条
                        val selectColor = selectPairsId + 0X1000000
                        setStripSingleColor(selectColor, 255, false)
                        curSelectColor = selectColor
                        setPreviewColor(selectColor - 0X1000000)
                        setColorAvailable(true)
                    }
                }
            }
        }, curSelectColor)
        val likeLists = LightStripTool.getLightLikeColor()
        stripColorAdapter!!.setLikeColorData(likeLists)
        binding.rvColorModeList.layoutManager = LinearLayoutManager(this)
        binding.rvColorModeList.adapter = stripColorAdapter
        (binding.rvColorModeList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        curColorListPairs = LightStripTool.getStripColorList()
        stripColorAdapter!!.setColorData(curColorListPairs)

        binding.ivMenuBack.setOnClickListener { onBackPressed() }
        binding.cancelText.setOnClickListener { onBackPressed() }
        // Both buttons lead to the same back confirmation; only the visible one differs between
        // create and edit.
        if (isNewColor) {
            binding.cancelText.visibility = View.GONE
            binding.ivMenuBack.visibility = View.VISIBLE
        } else {
            binding.cancelText.visibility = View.VISIBLE
            binding.ivMenuBack.visibility = View.GONE
        }
        // The title and the delete button depend on whether a color is selected, not on
        // isNewColor.
        if (curSelectColor == 0) {
            binding.tvDeleteColor.visibility = View.GONE
            binding.tvMenuTitle.setText(R.string.strip_light_color_scene)
            setColorAvailable(false)
        } else {
            binding.tvDeleteColor.visibility = View.VISIBLE
            binding.tvDeleteColor.setOnClickListener { showDeleteTipDialog() }
            binding.tvMenuTitle.setText(R.string.strip_light_edit_scene)
            if (curStripColor.color != null) {
                setPreviewColor(curSelectColor - 0X1000000)
            }
            setColorAvailable(true)
        }

        binding.tvSaveSensorColor.setOnClickListener {
            if (curSelectColor == 0) {
                showMessage(getString(R.string.strip_color_choose_tip))

            } else {
                createStripColor()
            }
        }
    }

    private fun createStripColor() {
        // Validation runs before any list change, so a blocked save leaves the stored entries
        // untouched.
        if (isNewColorSceneExist()) {
            return
        }
        // Null entries are dropped, but the list holds the same SceneColorLump objects as
        // curSceneListPairs. The in-place edit below therefore changes those objects too.
        var curSceneListData = arrayListOf<SceneColorLump>()
        curSceneListPairs.forEach { action ->
            if (action != null) {
                curSceneListData.add(action)
            }
        }
        // 创建 -- 修改
        if (!isNewColor) {
            // Overwrites the first entry whose original name and sceneType match. If none matches,
            // the list is sent unchanged and curStripColor keeps its old values.
            for (action in curSceneListData) {
                if (action.name == firstColorName && action.sceneType == curStripColor.sceneType) {
                    action.mode = 0
                    action.type = 1
                    action.color = intArrayOf(curSelectColor)
                    action.name = colorSceneName
                    curStripColor = action
                    break
                }
            }
        } else {
            curStripColor.color = intArrayOf(curSelectColor)
            curStripColor.name = colorSceneName
            curStripColor.mode = 0
            curStripColor.type = 1
            curStripColor.sceneType = 0
            // A new scene is inserted at the front with sceneType 0, the type the duplicate-color
            // check compares against.
            curSceneListData.add(0, curStripColor)
        }
        // The network check comes after the in-memory edit. When offline it returns without a
        // request and without saving locally.
        if (!NetUtils.isNetworkAvailable(this)) {
            Toast.makeText(
                this,
                resources.getString(R.string.text_internet_not_available),
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        var fatScene = ArrayList<ColorBeanInfo>()
        // An exception while converting stops the loop. fatScene then holds only the entries
        // before the failing one, and the request is still sent.
        try {
            for (action in curSceneListData) {
                val scene = ColorBeanInfo()
                scene.setName(action.name)
                scene.type = action.type
                scene.rate = action.rate
                scene.mode = action.mode
                scene.sceneType = action.sceneType
                val colors = ArrayList<Int>()
                for (color in action.color) {
                    colors.add(color)
                }
                scene.color = colors
                fatScene.add(scene)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The request always carries the complete scene list rather than one entry, so create,
        // edit and delete all use the same "update" call.
        val param = StripModeColorInfo()
        param.action = "update"
        param.sceneType = "scene"
        param.deviceMac = DeviceController.simplifyMac(device!!.uniqueId(), true)
        param.status = fatScene

        TipUtil.showLoadingDialog(this)
        // On false the loading dialog closes and the screen stays open for another try. Only true
        // stores the list locally and finishes with RESULT_OK.
        deviceViewModel.updateStripColorInfo(param).observe(this) {
            dismissLoadingWindow()
            if (it) {
                LightStripTool.saveStripSceneList(curSceneListData)
                val addSceneData = Intent()
                addSceneData.putExtra("STRIP_SCENE_ADD_COLOR", curStripColor as Parcelable)
                setResult(RESULT_OK, addSceneData)
                finish()
            }
        }
    }

    /***
     * 检查场景名称、颜色是否为空或已存在
     */
    private fun isNewColorSceneExist(): Boolean {
        // Returns true to block saving and shows why. Checks run in order: empty name, no color,
        // then duplicate name or color.
        if (TextUtils.isEmpty(colorSceneName)) {
            showMessage(DeviceApp.instance.getString(R.string.strip_scene_name_tip))
            return true
        }
        if (curSelectColor == 0) {
            showMessage(DeviceApp.instance.getString(R.string.strip_color_choose_tip))
            return true
        }
        // In create mode, any entry with the same name blocks, and so does any sceneType 0 entry
        // whose first color matches. Edit mode skips the entry named firstColorName, so keeping
        // the name or color of the scene being edited is not treated as a duplicate.
        for (lump in curSceneListPairs) {
            if (lump != null) {
                if (isNewColor) {
                    if (lump.name == colorSceneName) {
                        showMessage(DeviceApp.instance.getString(R.string.strip_name_exists))
                        return true
                    }
                    if (lump.sceneType == 0) {
                        // Reads the first color of each sceneType 0 entry; an empty color array
                        // here would throw.
                        if (curSelectColor == lump.color[0]) {
                            showMessage(DeviceApp.instance.getString(R.string.strip_scene_exists))
                            return true
                        }
                    }
                } else {
                    if (lump.name != firstColorName) {
                        if (lump.name == colorSceneName) {
                            showMessage(DeviceApp.instance.getString(R.string.strip_name_exists))
                            return true
                        }
                        if (lump.sceneType == 0) {
                            if (curSelectColor == lump.color[0]) {
                                showMessage(DeviceApp.instance.getString(R.string.strip_scene_exists))
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    // 删除场景
    private fun deleteStripColor() {
        val curSceneListData = arrayListOf<SceneColorLump>()
        curSceneListPairs.forEach { action ->
            if (action != null) {
                curSceneListData.add(action)
            }
        }
        // Breaking right after remove exits the for-each before its iterator can throw
        // ConcurrentModificationException. Only the first match is removed.
        for (lump in curSceneListData) {
            if (lump.name == firstColorName && lump.sceneType == curStripColor.sceneType) {
                curSceneListData.remove(lump)
                break
            }
        }
        // When offline nothing is sent or stored, and the scene stays in place.
        if (!NetUtils.isNetworkAvailable(this)) {
            Toast.makeText(
                this,
                resources.getString(R.string.text_internet_not_available),
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        var fatScene = ArrayList<ColorBeanInfo>()
        try {
            for (action in curSceneListData) {
                val scene = ColorBeanInfo()
                scene.setName(action.name)
                scene.type = action.type
                scene.rate = action.rate
                scene.mode = action.mode
                scene.sceneType = action.sceneType
                val colors = ArrayList<Int>()
                for (color in action.color) {
                    colors.add(color)
                }
                scene.color = colors
                fatScene.add(scene)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val param = StripModeColorInfo()
        param.action = "update"
        param.sceneType = "scene"
        param.deviceMac = DeviceController.simplifyMac(device!!.uniqueId(), true)
        param.status = fatScene

        TipUtil.showLoadingDialog(this)
        deviceViewModel.updateStripColorInfo(param).observe(this) {
            dismissLoadingWindow()
            if (it) {
                LightStripTool.saveStripSceneList(curSceneListData)
                val addSceneData = Intent()
                addSceneData.putExtra("STRIP_SCENE_ADD_COLOR", curStripColor as Parcelable)
                // The deleted scene is returned together with this flag so the caller can tell a
                // delete from an add or edit.
                addSceneData.putExtra("STRIP_SCENE_COLOR_DELETE", true)
                setResult(RESULT_OK, addSceneData)
                finish()
            }
        }
    }

    /**
     * 设置灯带单个颜色
     */
    private fun setStripSingleColor(color: Int, showBrightness: Int, isShowDialog: Boolean) {
        // The transport is picked first, then the sequence number is raised. The color and
        // brightness are written into run data before the delayed send, since the send happens 300
        // ms later.
        setMusicModeCommandType()
        StripShareData.getInstance(this).sequenceNumPlusOne()
        curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR, color)
        curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_COLOR_MODE_INDEX, showBrightness)
        Handler().postDelayed({
            curDevice!!.getAction(SetStripSingleColorLevel::class.java)!!
                .invoke(sendCmdType) { success, _ ->
                    if (success) {
                        // Each successful send posts the device on the "updateStripAddColor" bus
                        // channel.
                        LiveDataBus.get().with("updateStripAddColor").value = curDevice
                    } else {
                        // 之前的seq减一
                        StripShareData.getInstance(this).sequenceNumReduceOne()
                        Logger.d(TAG, "setStripSingleColor-fail")
                        showMessage(getString(R.string.error_try_again))
                    }
                }
        }, 300L)
    }

    /**
     * 删除场景的提示
     */
    private fun showDeleteTipDialog() {
        val deleteDialog = LightStripDeleteDialog(this) {
            deleteStripColor()
        }
        deleteDialog.setTitle(getString(R.string.strip_light_ask_delete_color))
        deleteDialog.show()
    }

    /**
     * 设置音乐模式的发送命令
     */
    private fun setMusicModeCommandType() {
        val controlMode = device?.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE)
        val softVersion = device?.getRunIntValue(RunDataType.WO_STRIP_VERSION)
        // MQTT is used only when mode is 4, version is 0 and the hardware version is below 2.
        // Otherwise the device's own command type applies, which includes the case where device is
        // null.
        if (controlMode == 4 && softVersion == 0 && physicalDevice.hardwareVersion < 2) {
            sendCmdType = CmdConnectType.CMD_MQTT
        } else {
            setBasicCommandType()
        }
    }

    private fun setBasicCommandType() {
        sendCmdType = curDevice!!.getCmdType()
    }

    /**
     *  颜色选择后，底部预览图界面显示
     */
    private fun setPreviewColor(color: Int) {
        binding.cvPreviewView.visibility = View.VISIBLE
        binding.cvPreviewView.setColor(color)
        // Clears the right-hand text of the color title once a preview is shown.
        binding.tvColorTitle.setmRightTextView("")
    }
    /**
     * 设置按钮的状态
     */
    private fun setColorAvailable(isAvailable: Boolean) {
        // Disabled save is shown at 30% opacity; enabled is fully opaque.
        if (isAvailable) {
            binding.tvSaveSensorColor.isEnabled = true
            binding.tvSaveSensorColor.alpha = 1f
        } else {
            binding.tvSaveSensorColor.isEnabled = false
            binding.tvSaveSensorColor.alpha = 0.3f
        }
    }

    override fun onBackPressed() {
        // Back always asks for confirmation, and only the confirm button closes the screen.
        // setResult is not called on this path, so the caller receives RESULT_CANCELED.
        val builder = IosTipDialog.Builder(this)
            .setMessage(DeviceApp.instance.getString(R.string.strip_scene_save_tip))
            .setCanCancelOutside(false)
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
                finish()
            }
        val tipDialog = builder.build()
        tipDialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(data: EventBusMessage) {
    }

}
