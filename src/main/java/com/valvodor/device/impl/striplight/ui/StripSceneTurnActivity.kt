/*
 * Edits one light-strip scene action: it reads an ActionsItem from ARouterUtil memory data, parses
 * its semicolon-separated parameter string into a fade time and a SceneColorLump selection, and
 * lets the user switch between the previous on state and a custom color, scene and brightness. Two
 * popup windows, one for colors and one for scenes, are built once in setup and reused; their
 * adapters are filled later from LiveData replies that DeviceViewModel returns on the first
 * onResume. Every change lands in curSelectColor, scheduleFadeTime and isCustomAction, which
 * getParamsData turns back into a parameter string. saveActionData writes that string into the
 * same action, stores it under the same memory key and finishes with RESULT_OK.
 */
package com.valvodor.device.impl.striplight.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.sp2px
import com.valvodor.common.widget.wheeldialog.ColumnWheelDialog
import com.valvodor.common.widget.wheeldialog.WheelItem
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripSceneTurnBinding
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager
import com.valvodor.device.impl.striplight.adapter.LightDynamicAdapter
import com.valvodor.device.impl.striplight.adapter.StripScheduleColorAdapter
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.data.StripColorData
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.impl.striplight.view.StripBrightnessViewUtil
import com.valvodor.device.scene.data.ActionsItem

/**
 * The screen's state lives in a few fields: curSelectColor is the committed selection,
 * curPopupColor is the choice still pending in the color popup, and isCustomAction picks which
 * parameter format is saved.
 */
class StripSceneTurnActivity : BaseActivity<ActivityStripSceneTurnBinding>() {
    /**
     * The action shared under the "actionEntity" memory key; setup reads it and saveActionData
     * mutates and stores it again.
     */
    private lateinit var action: ActionsItem

    private var curAddColorPopuwindow: PopupWindow? = null

    private var curAddScenePopuwindow: PopupWindow? = null

    /**
     * True when the custom section is chosen; it drives both setCustomStyle and the long parameter
     * format in getParamsData.
     */
    private var isCustomAction = false
    var lightSceneAdapter: LightDynamicAdapter? = null
    /**
     * Parsed from params[1], updated from the fade wheel, and written back as the second parameter
     * field.
     */
    private var scheduleFadeTime = 0

    var stripColorAdapter: StripScheduleColorAdapter? = null
    private lateinit var wheelDialog: ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>

    private var TAG = StripSceneTurnActivity::class.simpleName

    private val deviceViewModel: DeviceViewModel by viewModels()

    private val timelist = arrayListOf<String>()

    /**
     * Committed selection; sceneType 0 means a color and 1 means a scene, stored as 2 and 3 in the
     * parameter string. The popup OK handlers replace the whole object rather than editing it.
     */
    private var curSelectColor = SceneColorLump()
    private val cmdType = "command"

    private var deviceCmd = "setMode"
    private var switchStatus = true

    private var deviceMac = ""
    /**
     * Makes the scene and color lists load only on the first onResume, not each time the activity
     * comes back to the front.
     */
    private var isFirstResume = true
    /**
     * Scene list from the device reply; setCurSelectScene searches it to recover the selection's
     * name.
     */
    private val curSceneListPairs: MutableList<SceneColorLump> = mutableListOf()
    private val colorListPairs: MutableList<SceneColorLump> = mutableListOf()

    /**
     * Color picked in the color popup but not yet confirmed; colorType records which kind of
     * adapter entry produced it.
     */
    var curPopupColor = StripColorData()
    /**
     * Both popups must be built before initData, because their builders create stripColorAdapter
     * and lightSceneAdapter, which initData dereferences with !!.
     */
    override fun setup() {
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem
        deviceMac = action.value!!.deviceID
        initPopupColor()
        initPopupScene()
        initData()
        initListener()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            getStripSceneList()
            getStripColorList()
        }
    }

    /**
     * Worked example: "on;0;2;0;0;98;10;3;17:118:199;..." splits into 11 parts, giving fade 0,
     * color mode (field 2), mode 0, brightness 98, rate 10 and 3 colors read from index 8 on;
     * params[3] is skipped. A string of two or three parts such as "on;5;0" sets only the fade
     * time.
     */
    private fun initData() {
        // Default selection is a single red entry with no alpha byte, used whenever the parameter
        // string has no custom colors.
        curSelectColor.color = intArrayOf(0xFF0000)
        curSelectColor.sceneType = 0
        val value = action.value!!
        val paramsString = value.parameter
        val params: List<String> = paramsString.split(";")
        if (params.size > 1) {
            if (params.size > 3) {
                scheduleFadeTime = params[1].toInt()
                var sceneType = params[2].toInt()
                if (sceneType == 2) {
                    curSelectColor.sceneType = 0
                    setColorOrScene(true)
                } else if (sceneType == 3) {
                    curSelectColor.sceneType = 1
                    setColorOrScene(false)
                }
                curSelectColor.mode = params[4].toInt()
                curSelectColor.lightLevel = params[5].toInt()
                curSelectColor.rate = params[6].toInt()
                val length = params[7].toInt()
                if (length > 0) {
                    val colorArray = IntArray(length)
                    for (i in 0 until length) {
                        val element = params[i + 8]
                        val split = element.split(":".toRegex())
                        val red: String = split.get(0)
                        val green: String = split.get(1)
                        val blue: String = split.get(2)
                        // Color.rgb sets alpha to 0xFF, and subtracting 0xff shl 24 clears it, so
                        // 17:118:199 is stored as 0x1176C7; the alpha is added back whenever the
                        // value is drawn.
                        colorArray[i] = Color.rgb(red.toInt(), green.toInt(), blue.toInt()) - (0xff shl 24)
                    }
                    curSelectColor.color = colorArray
                    if (TextUtils.isEmpty(curSelectColor.name)) {
                        binding.cvScheduleColor.setColor(colorArray[0] + (0xff shl 24))
                    }
                }
                // curSelectColor.color starts with one entry, so on this path the flag is true
                // even when the color count is 0.
                isCustomAction = curSelectColor.color.size > 0
            } else {
                scheduleFadeTime = params[1].toInt()
            }
        }
        binding.tvStripFadeRate.setmRightTextView(LightStripTool.getStripRateShow(scheduleFadeTime))
        binding.tvLightShow.text = "${curSelectColor.lightLevel}%"
        setCustomStyle()

        // The name is filled only by a scene popup OK or by setCurSelectScene once the scene list
        // arrives, so this branch depends on SceneColorLump's default name at this point.
        if (TextUtils.isEmpty(curSelectColor.name)) {
            if (curSelectColor.color != null) {
                // Shows the first color with alpha restored and makes it the pending color in the
                // popup, so the popup opens on it.
                binding.cvScheduleColor.setColor(curSelectColor.color[0] + (0xff shl 24))
                stripColorAdapter!!.setCurSelectColor(curSelectColor.color[0])
                curPopupColor.color = curSelectColor.color[0]
                curPopupColor.colorType = 0
            }
        } else {
            binding.tvSceneName.text = curSelectColor.name
            lightSceneAdapter!!.setCurSelectLump(curSelectColor)
        }
    }

    private fun initListener() {
        binding.ivStripMenuBack.setOnClickListener {
            finish()
        }
        binding.tvStripFadeRate.setOnSettingItemListener {
            showPopFadeRate()
        }
        binding.tvStripSaveAction.setOnClickListener {
            saveActionData()
        }

        // Choosing the previous on state saves the short "on;fade;0" form, but leaves
        // curSelectColor as it is.
        binding.rlPreviousOnState.setOnClickListener {
            isCustomAction = false
            setCustomStyle()
        }
        binding.rlCustomChoose.setOnClickListener {
            isCustomAction = true
            setCustomStyle()

        }
        binding.rlColorChoose.setOnClickListener {
            openAddColorPopupWindow(it)
        }
        binding.rlSceneChoose.setOnClickListener {
            openAddScenePopupWindow(it)
        }

        binding.rlLightChoose.setOnClickListener {
            // A new brightness view is made on each tap; its callback writes the level into the
            // current curSelectColor and the label.
            val bv: StripBrightnessViewUtil = StripBrightnessViewUtil(this)
            bv.setBrightValue(curSelectColor.lightLevel)
            bv.openSelectColorView(it)
            bv.setSelectColorCallBack {
                curSelectColor.lightLevel = it
                binding.tvLightShow.text = "${it}%"
            }
        }

    }

    /**
     * A new wheel dialog is built on each open, with a single column of fade times from
     * initTimeList.
     */
    private fun showPopFadeRate() {
        wheelDialog = ColumnWheelDialog(this)
        wheelDialog.setTextSize(sp2px(this, 24))
        wheelDialog.setItemVerticalSpace(15)
        wheelDialog.show()
        wheelDialog.setTitle("")
        val title =
            resources.getString(if (switchStatus) R.string.bulb_on_fade_tip else R.string.bulb_off_fade_tip)
        wheelDialog.setContent(title)
        wheelDialog.setCancelButton(resources.getString(R.string.dialog_cancel), null)
        wheelDialog.setOKButton(
            resources.getString(R.string.str_ok),
        ) { _: View?, or1: WheelItem?, or2: WheelItem?, or3: WheelItem?, or4: WheelItem?, or5: WheelItem? ->
            or1?.let {
                binding.tvStripFadeRate.setmRightTextView("${it.showText}")
                scheduleFadeTime = LightStripTool.getFadeTime(binding.tvStripFadeRate.getmRightTextView())
            }
            false
        }
        wheelDialog.setItems(initTimeList(), null, null, null, null)
    }

    private fun initTimeList(): Array<WheelItem> {
        // The list is cleared and rebuilt with 11 labels on each call; only the first one, the
        // zero label, comes from resources.
        timelist.clear()
        timelist.add(DeviceApp.getInstance().getString(R.string.bulb_zero_show))
        timelist.add("5s")
        timelist.add("15s")
        timelist.add("30s")
        timelist.add("1min")
        timelist.add("5min")
        timelist.add("10min")
        timelist.add("15min")
        timelist.add("30min")
        timelist.add("45min")
        timelist.add("60min")

        val listWheelItems = arrayListOf<WheelItem>()
        for (time: String in timelist) {
            listWheelItems.add(WheelItem(time))
        }
        return listWheelItems.toTypedArray()
    }

    // Parameter format, e.g. on;0;2;0;0;98;10;3;17:118:199;29:249:255;51:255:184
    private fun getParamsData(): String {
        // Three formats come out: custom "on;fade;2 or 3;0;mode;level;rate;count" followed by one
        // r:g:b part per color, previous state "on;fade;0", and "off;fade". The literal 0 in the
        // fourth field is the slot initData skips.
        var params: String
        if (switchStatus) {
            if (isCustomAction) {
                var mode = curSelectColor.mode
                var lightLevel = curSelectColor.lightLevel
                var rate = curSelectColor.rate
                var colorLength = curSelectColor.color.size
                params = "on;$scheduleFadeTime;${if (curSelectColor.sceneType == 0) 2 else 3};0;$mode;$lightLevel;$rate;$colorLength"
                var colorStr = ""
                for (i in 0 until colorLength) {
                    // Color.red, green and blue read only the RGB bytes, so colors stored without
                    // alpha serialize to the same r:g:b that initData parsed.
                    colorStr += ";${Color.red(curSelectColor.color[i])}:${Color.green(curSelectColor.color[i])}:${Color.blue(curSelectColor.color[i])}"
                }
                params += colorStr
            } else {
                params = "on;$scheduleFadeTime;0"
            }
        } else {
            params = "off;$scheduleFadeTime"
        }
        return params
    }

    /**
     * The custom rows are shown only in custom mode; their values are kept while hidden, but they
     * are not saved unless custom mode is chosen again.
     */
    private fun setCustomStyle() {
        if (isCustomAction) {
            binding.ivPreviousChoose.setImageResource(R.mipmap.green_unselect_icon)
            binding.ivCustomChoose.setImageResource(R.mipmap.light_strip_music_check)
            binding.rlColorChoose.visibility = View.VISIBLE
            binding.rlLightChoose.visibility = View.VISIBLE
            binding.rlSceneChoose.visibility = View.VISIBLE
            binding.tvCustomModeTitle.visibility = View.VISIBLE
        } else {
            binding.ivPreviousChoose.setImageResource(R.mipmap.light_strip_music_check)
            binding.ivCustomChoose.setImageResource(R.mipmap.green_unselect_icon)
            binding.rlColorChoose.visibility = View.GONE
            binding.rlLightChoose.visibility = View.GONE
            binding.rlSceneChoose.visibility = View.GONE
            binding.tvCustomModeTitle.visibility = View.GONE
        }
    }

    /**
     * Asks the device for its "color" list; a non-null reply replaces colorListPairs, refreshes
     * the popup adapter and caches the list through LightStripTool.
     */
    private fun getStripColorList() {
        var scheduleColorInfo = StripModeColorInfo()
        scheduleColorInfo.action = "get"
        scheduleColorInfo.sceneType = "color"
        scheduleColorInfo.deviceMac = DeviceController.simplifyMac(deviceMac, true)
        val data = deviceViewModel.getStripColorInfo(scheduleColorInfo)
        data.observe(this@StripSceneTurnActivity, Observer { colorData ->
            if (colorData != null) {
                colorListPairs.clear()
                colorListPairs.addAll(colorData)
                stripColorAdapter?.let {
                    it.setColorData(colorListPairs)
                }
                LightStripTool.saveStripColorList(colorData)
            }
            // Called for null replies as well, so the loading dialog opened by getStripSceneList
            // is closed by whichever reply runs.
            dismissLoadingWindow()

        })
    }

    private fun getStripSceneList() {
        // This is the only place that shows the loading dialog; both list observers dismiss it.
        TipUtil.showLoadingDialog(this)
        var scheduleColorInfo = StripModeColorInfo()
        scheduleColorInfo.action = "get"
        scheduleColorInfo.sceneType = "scene"
        scheduleColorInfo.deviceMac = DeviceController.simplifyMac(deviceMac, true)
        val data = deviceViewModel.getStripColorInfo(scheduleColorInfo)
        data.observe(this@StripSceneTurnActivity, Observer { colorData ->
            if (!colorData.isEmpty()) {
                curSceneListPairs.clear()
                curSceneListPairs.addAll(colorData)
                lightSceneAdapter?.let {
                    it.setData(colorData, null)
                }
                LightStripTool.saveStripSceneList(colorData)

                // Now that the list is filled, the parsed selection is matched against it to
                // recover a scene name for display.
                setCurSelectScene(curSelectColor)
                if (!TextUtils.isEmpty(curSelectColor.name))
                    binding.tvSceneName.text = curSelectColor.name
            }
            dismissLoadingWindow()
        })

    }

    /**
     * Takes the first list entry whose color array (by LightStripTool.intDataSame), mode and rate
     * all match, and copies its name into curSelectColor, not into the argument. No match or a
     * null argument leaves the name unchanged.
     */
    fun setCurSelectScene(curSelectScene: SceneColorLump?) {
        if (curSelectScene != null) {
            for (lump: SceneColorLump in curSceneListPairs) {
                val intDataSame = LightStripTool.intDataSame(lump.color, curSelectScene.color)
                val modeSame = lump.mode == curSelectScene.mode
                val rateSame = lump.rate == curSelectScene.rate
                if (intDataSame && modeSame && rateSame) {
                    curSelectColor.name = lump.name
                    break
                }
            }
        }
    }

    private fun saveActionData() {
        val cmdType = this.cmdType
        val params: String = getParamsData()
        // A new id is created only when the action has none, so editing an existing action keeps
        // its id.
        if (TextUtils.isEmpty(action.actionID)) action.actionID = ActionsItem.generateActionId()!!
        val value = action.value!!
        value.deviceCmd = deviceCmd
        value.cmdType = cmdType
        value.parameter = params

        // The same object is stored again under the key it came from; the caller reads it after
        // RESULT_OK.
        ARouterUtil.putMemData("actionEntity", action)

        setResult(RESULT_OK)
        finish()
    }

    /**
     * Writes sceneType on whatever curSelectColor is at call time, so the OK handlers call it
     * after replacing that object.
     */
    private fun setColorOrScene(isColor: Boolean) {
        if (isColor) {
            binding.ivColorChoose.setImageResource(R.mipmap.light_strip_music_check)
            binding.ivSceneChoose.setImageResource(R.mipmap.green_unselect_icon)
            curSelectColor.sceneType = 0
            binding.cvScheduleColor.visibility = View.VISIBLE
            binding.tvSceneName.visibility = View.GONE
        } else {
            binding.ivColorChoose.setImageResource(R.mipmap.green_unselect_icon)
            binding.ivSceneChoose.setImageResource(R.mipmap.light_strip_music_check)
            curSelectColor.sceneType = 1
            binding.cvScheduleColor.visibility = View.GONE
            binding.tvSceneName.visibility = View.VISIBLE
        }

    }

    private fun openAddColorPopupWindow(v: View) {
        // Returns early so an open popup is not shown a second time; it relies on initPopupColor
        // having created the window.
        if (curAddColorPopuwindow != null && curAddColorPopuwindow!!.isShowing) {
            return
        }
        curAddColorPopuwindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        run {
            val lp: WindowManager.LayoutParams = getWindow().getAttributes()
            // Dims the activity while the popup is open; the dismiss listener set in
            // initPopupColor sets alpha back to 1.
            lp.alpha = 0.8f
            getWindow().setAttributes(lp)
        }
        // Reselects the pending color, so the list highlights the last choice even if it was never
        // confirmed.
        stripColorAdapter!!.setCurSelectColor(curPopupColor.color)
    }

    private  fun initPopupColor() {
        var context: Context = this
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.popup_add_scene_color, null)
        val sceneTitle = contentView.findViewById<TextView>(R.id.tvSceneTitle)
        sceneTitle.text = DeviceApp.getInstance().getString(R.string.strip_mode_color)
        val tvAddColorCancel = contentView.findViewById<View>(R.id.tvAddColorCancle) as TextView
        tvAddColorCancel.setOnClickListener { curAddColorPopuwindow?.dismiss() }
        val tvAddColorOk = contentView.findViewById<View>(R.id.tvAddColorOk) as TextView
        tvAddColorOk.setOnClickListener {
            if (curPopupColor.colorType == 0) {
                // The new selection keeps only the brightness and one color; mode, rate and name
                // take SceneColorLump defaults, so a scene chosen earlier is dropped.
                curSelectColor = SceneColorLump().apply { lightLevel = curSelectColor.lightLevel; color = intArrayOf(curPopupColor.color) }
                binding.cvScheduleColor.setColor(curPopupColor.color + (0xff shl 24))
                curAddColorPopuwindow!!.dismiss()
                setColorOrScene(true)
            } else if (curPopupColor.colorType == 1 || curPopupColor.colorType == 2) {
                curSelectColor = SceneColorLump().apply { lightLevel = curSelectColor.lightLevel; color = intArrayOf(curPopupColor.color) }
                binding.cvScheduleColor.setColor(curPopupColor.color + (0xff shl 24))
                curAddColorPopuwindow!!.dismiss()
                setColorOrScene(true)
                // For entries of type 1 or 2 the adapter highlight is cleared with 0 after
                // confirming.
                stripColorAdapter!!.setCurSelectColor(0)
            }
        }
        // Unlike the scene popup, OK is enabled from the start, because a pending color is always
        // set below.
        tvAddColorOk.isEnabled = true
        val rvCommon = contentView.findViewById<View>(R.id.rvColorSceneList) as RecyclerView
        stripColorAdapter = StripScheduleColorAdapter(context,
            { addColor, scheduleID, colorType ->
                if (colorType == 0) {
                    curPopupColor.color = addColor
                } else if (colorType == 1 || colorType == 2) {
                    // Type 1 and 2 entries arrive with alpha, which is stripped here: 0xFF00FF00
                    // becomes 0x0000FF00, matching how initData stores colors.
                    curPopupColor.color = addColor -(0xff shl 24)
                }
                curPopupColor.colorType = colorType
            }, 0)
        rvCommon.layoutManager = LinearLayoutManager(context)
        rvCommon.adapter = stripColorAdapter
        (rvCommon.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )
        // colorListPairs is still empty here; getStripColorList refills it and pushes it to the
        // adapter later.
        stripColorAdapter!!.setColorData(colorListPairs)
        val likeArrayList = LightStripTool.getLightLikeColor()
        stripColorAdapter!!.setLikeColorData(likeArrayList)
        // This runs before initData, so initData later overrides this highlight with the parsed
        // color.
        if (curSelectColor.color != null) {
            stripColorAdapter!!.setCurSelectColor(curSelectColor.color[0])
            curPopupColor.color = curSelectColor.color[0]
            curPopupColor.colorType = 0
        } else {
            stripColorAdapter!!.setCurSelectColor(0xFF0000)
            curPopupColor.color = 0xFF0000
            curPopupColor.colorType = 0
        }
        curAddColorPopuwindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup or the back key dismiss it.
        curAddColorPopuwindow!!.setBackgroundDrawable(BitmapDrawable())
        curAddColorPopuwindow!!.setFocusable(true)
        curAddColorPopuwindow!!.setOutsideTouchable(true)

        curAddColorPopuwindow!!.setAnimationStyle(R.style.PopupWindow)
        // Restore the window dimming when the popup closes
        curAddColorPopuwindow!!.setOnDismissListener {
            val lp: WindowManager.LayoutParams = getWindow().getAttributes()
            lp.alpha = 1f
            getWindow().setAttributes(lp)
        }
    }

    private fun openAddScenePopupWindow(v: View) {
        if (curAddScenePopuwindow != null && curAddScenePopuwindow!!.isShowing) {
            return
        }
        // Same pattern as the color popup: no second show while open, and the dim is undone by the
        // dismiss listener.
        curAddScenePopuwindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        val lp = getWindow().attributes
        lp.alpha = 0.8f
        getWindow().attributes = lp
    }

    private  fun initPopupScene() {
        var context: Context = this
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.popup_add_scene_color, null)
        val sceneTitle = contentView.findViewById<TextView>(R.id.tvSceneTitle)
        sceneTitle.text = DeviceApp.getInstance().getString(R.string.strip_mode_scene)
        val tvAddColorCancel = contentView.findViewById<View>(R.id.tvAddColorCancle) as TextView
        tvAddColorCancel.setOnClickListener { if (curAddScenePopuwindow != null) curAddScenePopuwindow!!.dismiss() }
        val tvAddColorOk = contentView.findViewById<View>(R.id.tvAddColorOk) as TextView
        // Captured by both the adapter callback and the OK listener, so the last tapped scene is
        // what OK confirms.
        var pickedScene: SceneColorLump? = null
        tvAddColorOk.setOnClickListener {
            pickedScene?.let {
                val scene = SceneColorLump()
                scene.name = it.name
                // The color array is cloned, so later edits to the selection do not change the
                // entry held by the scene list.
                scene.color = it.color.clone()
                scene.sceneType = it.sceneType
                scene.mode = it.mode
                scene.lightLevel = it.lightLevel
                scene.rate = it.rate
                curSelectColor = scene
            }
            // The name label is set from curSelectColor, which still holds the old selection if no
            // scene was picked.
            binding.tvSceneName.text = curSelectColor.name
            // The picked scene is copied into curSelectColor above, so this sets sceneType 1 on
            // that new object.
            setColorOrScene(false)
            curAddScenePopuwindow!!.dismiss()
        }
        // OK stays disabled and greyed until a scene is tapped, so pickedScene is set before OK
        // can be pressed.
        tvAddColorOk.isEnabled = false
        tvAddColorOk?.setTextColor(DeviceApp.getInstance().getResources().getColor(R.color.background))
        val rvCommon = contentView.findViewById<View>(R.id.rvColorSceneList) as RecyclerView
        // Scenes are laid out in a four-column grid.
        rvCommon.layoutManager = MyGridLayoutManager(context, 4)
        lightSceneAdapter = LightDynamicAdapter(context, false) { selectScene ->
            tvAddColorOk.isEnabled = true
            tvAddColorOk?.setTextColor(DeviceApp.getInstance()
                .getResources().getColor(R.color.cc4))
            // Held until OK, which replaces the whole selection, dropping the brightness and colors
            // chosen before.
            pickedScene = selectScene
        }
        rvCommon.adapter = lightSceneAdapter
        // curSceneListPairs is empty at this point; getStripSceneList fills the adapter when the
        // device replies.
        lightSceneAdapter!!.setData(curSceneListPairs, null)

        curAddScenePopuwindow = PopupWindow(contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        curAddScenePopuwindow!!.setBackgroundDrawable(BitmapDrawable())
        curAddScenePopuwindow!!.setFocusable(true)
        curAddScenePopuwindow!!.setOutsideTouchable(true)

        curAddScenePopuwindow!!.setAnimationStyle(R.style.PopupWindow)
        // Restore the window dimming when the popup closes
        curAddScenePopuwindow!!.setOnDismissListener {
            val lp: WindowManager.LayoutParams = getWindow().getAttributes()
            lp.alpha = 1f
            getWindow().setAttributes(lp)
        }
    }
}
