/*
 * Edits a strip-light scene action. It reads the stored action, an optID plus a Value whose
 * numbered slots hold speed, mode type, scene mode, brightness, rate and color text. The user
 * chooses automatic or custom, and in custom mode picks one color or one dynamic scene through two
 * bottom popups. initView reads the lateinit curSelectColor, which only defaultTransferData
 * assigns, so defaultTransferData has to run first. initView then fetches the device's color and
 * scene lists through DeviceViewModel, builds both popups once, and restores the radio states from
 * optID. The popups only change curSelectColor and lastCheckId; saveActionData later writes these,
 * with speed and brightness, back into the Value slots.
 */
package com.valvodor.scenepro.action

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityScene3LightActionEditBinding
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager
import com.valvodor.device.impl.striplight.adapter.LightDynamicAdapter
import com.valvodor.device.impl.striplight.adapter.StripScheduleColorAdapter
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.data.StripColorData
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value
import com.valvodor.scenepro.bean.getValue0
import com.valvodor.scenepro.bean.getValue1
import com.valvodor.scenepro.bean.getValue2
import com.valvodor.scenepro.bean.getValue3
import com.valvodor.scenepro.bean.getValue4
import com.valvodor.scenepro.bean.getValue5
import com.valvodor.scenepro.bean.setValue0
import com.valvodor.scenepro.bean.setValue1
import com.valvodor.scenepro.bean.setValue2
import com.valvodor.scenepro.bean.setValue3
import com.valvodor.scenepro.bean.setValue4
import com.valvodor.scenepro.bean.setValue5
import com.valvodor.scenepro.utlis.SceneProTools

/**
 * deviceViewModel returns the color and scene lists as results observed with the activity as
 * owner.
 */
class Scene3StripActionLight(activity: Scene3LightActionEditActivity, binding: ActivityScene3LightActionEditBinding, actionData: SceneTransferData<Scene3Detail<Value>>, val deviceViewModel: DeviceViewModel) :
    Scene3ActionLight(activity, binding, actionData) {
    /**
     * Mirrors the last mode button confirmed; cancelling a picker checks it again.
     */
    var lastCheckId = 0
    /**
     * Created on first access through TipUtil.showLoading. getStripSceneList shows it, and both
     * list observers dismiss it after their response, whatever the response holds.
     */
    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(activity, R.string.net_requesting)
    }

    /**
     * 当前操作的色块信息
     */
    lateinit var curSelectColor: SceneColorLump
    /**
     * 当前操作的场景颜色
     */
    private val curSceneListPairs: MutableList<SceneColorLump> = mutableListOf()
    /**
     * 当前颜色列表信息
     */
    private val colorListPairs: MutableList<SceneColorLump> = mutableListOf()
    /**
     * Color highlighted in the color popup but not yet confirmed. colorType is the adapter's item
     * type (0, 1 or 2) and decides what confirm does; for types 1 and 2, color has its alpha byte
     * removed.
     */
    var curPopupColor: StripColorData = StripColorData()

    /**
     * Stays null until initPopupColor runs, which is after the color request starts, so the list
     * observer reaches it only through a null-safe call.
     */
    var stripColorAdapter: StripScheduleColorAdapter? = null
    var lightSceneAdapter: LightDynamicAdapter? = null
    private var curAddColorPopuwindow: PopupWindow? = null
    private var curAddScenePopuwindow: PopupWindow? = null
    /**
     * Scene tapped in the scene popup, held until confirm. Nothing clears it, so after a cancel
     * the earlier pick stays pending.
     */
    private var pendingScene: SceneColorLump? = null

    /**
     * Each type string is the value written to and compared with actionData.data.optID; only the
     * automatic and custom entries are read or set in this class.
     */
    enum class StripOptIdType(var type: String) {
        /** 自动 */
        STRIP_ACT_OPEN_AUTO("strip_act_open_auto"),

        /** 自定义 */
        STRIP_ACT_OPEN_CUSTOM("strip_act_open_custom"),

        /** 关灯 */
        STRIP_ACT_CLOSE("strip_act_close"),

        /** toggleOpen 模式 触发灯效 */
        BULB_ACT_OPEN_CUSTOM_DYNAMIC_COLOR("strip_act_toggle");

    }

    /**
     * Both list requests are started before the popups exist, and their observers cope with
     * adapters that are still null.
     */
    override fun initView() {
        getStripColorList()
        getStripSceneList()
        initPopupScene()
        initPopupColor()
        // Relabels the first two mode buttons as color and scene; rb3 and rb4 are hidden below,
        // which leaves two choices.
        arrayListOf(
            R.string.strip_light_color.resIdToString(),
            R.string.strip_mode_scene.resIdToString()
        ).forEachIndexed { index, s ->
            binding.modeRG.getChildAt(index).let {
                (it as RadioButton).text = s
            }
        }
        binding.rb3.visibility = View.GONE
        binding.rb4.visibility = View.GONE
        binding.typeRG.setOnCheckedChangeListener(typeRGChangeListener)
        binding.fadeLayout.setOnSettingItemListener {
            showFadeRoteDialog()
        }

        // Automatic preset: the custom section is hidden, and the color tab starts from 0xFF0000
        // in case the user switches to custom.
        if (actionData.data.optID == StripOptIdType.STRIP_ACT_OPEN_AUTO.type) {
            typeRGChangeListener.onCheckedChanged(binding.typeRG, R.id.lastRb)
            curSelectColor.color = intArrayOf(0xFF0000)
            lastCheckId = R.id.rb1
            binding.modeRG.check(lastCheckId)
            setColorOrScene(true)
        } else {
            typeRGChangeListener.onCheckedChanged(binding.typeRG, R.id.customRb)
            // Slot 1 holds the mode type that saveActionData writes: 2 for a single color, 3 for a
            // scene. Any value other than 2 opens on the scene tab.
            val modeId = (actionData.data.detail!! as Scene3Detail<Value>).value.getValue1() as Int
            lastCheckId = if (modeId != 2) R.id.rb2 else R.id.rb1
            binding.modeRG.check(lastCheckId)
            setColorOrScene(modeId == 2)
        }

        // Popups open from a click handler, not from a checked-change listener. Tapping the
        // already checked button therefore reopens its popup, and the programmatic check() calls
        // after startup or cancel open nothing.
        binding.modeRG.children.forEach {
            it.clickWithTrigger {
                modeChangeListener.onCheckedChanged(binding.modeRG, it.id)
            }
        }
        // Shows the current speed as text; for custom actions transferCheckData has already loaded
        // it from slot 0.
        binding.fadeLayout.setmRightTextView(
            BulbCommonUtils.getSpeedString(
                activity,
                speed
            )
        )

    }

    /**
     * Only toggles the custom section. saveActionData reads the chosen type back from
     * typeRG.checkedRadioButtonId.
     */
    private val typeRGChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.lastRb -> {
                    binding.customLayout.visibility = View.GONE
                }

                R.id.customRb -> {
                    binding.customLayout.visibility = View.VISIBLE
                }
            }
        }

    private val modeChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    openAddColorPopupWindow(group)
                }

                R.id.rb2 -> {
                    openAddScenePopupWindow(group)
                }
            }
        }

    /**
     * Returns early while the popup is showing. The window is dimmed to 0.8 alpha, and the dismiss
     * listener from initPopupColor restores 1. The adapter highlight is set back to curPopupColor,
     * the last unconfirmed pick.
     */
    private fun openAddColorPopupWindow(v: View) {
        if (curAddColorPopuwindow?.isShowing == true) {
            return
        }
        curAddColorPopuwindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        val lp = activity.window.attributes
        lp.alpha = 0.8f
        activity.window.attributes = lp
        stripColorAdapter!!.setCurSelectColor(curPopupColor.color)
    }

    /**
     * Builds the scene popup from the same layout as the color popup, with a different title. It
     * also sets up the brightness slider, which sits in the main layout.
     */
    private fun initPopupScene() {
        val popView = LayoutInflater.from(activity)
            .inflate(R.layout.popup_add_scene_color, null)
        popView.findViewById<View>(R.id.tvSceneTitle).let {
            (it as TextView).text = DeviceApp.instance.getString(R.string.strip_mode_scene)
        }
        popView.findViewById<View>(R.id.tvAddColorCancle).let {
            (it as TextView).setOnClickListener {
                // Cancelling the scene picker returns to the tab that was confirmed before.
                curAddScenePopuwindow?.let {
                    curAddScenePopuwindow!!.dismiss()
                    binding.modeRG.check(lastCheckId)
                }

            }
        }
        // Confirm starts disabled and greyed out, and becomes active once the adapter reports a
        // tapped scene.
        val submit = popView.findViewById<TextView>(R.id.tvAddColorOk)
        submit.apply {
            setOnClickListener(View.OnClickListener {
                // The copied mode, rate and colors are what saveActionData stores in slots 2, 4
                // and 5; the name is used only for display in setColorOrScene.
                pendingScene?.let {
                    curSelectColor.name = it.name
                    curSelectColor.mode = it.mode
                    curSelectColor.rate = it.rate
                    curSelectColor.color = it.color
                }
                // With rb2 recorded as confirmed, a later cancel in either popup returns to the
                // scene tab.
                lastCheckId = binding.rb2.id
                setColorOrScene(false)
                curAddScenePopuwindow!!.dismiss()
            })
            isEnabled = false
            setTextColor(DeviceApp.instance.resources.getColor(R.color.background))
        }
        val colorRV = popView.findViewById<View>(R.id.rvColorSceneList)
        (colorRV as RecyclerView).apply {
            layoutManager = MyGridLayoutManager(activity, 4)
            lightSceneAdapter =
                LightDynamicAdapter(activity, false) { selectScene ->
                    submit.isEnabled = true
                    submit.setTextColor(DeviceApp.instance.resources.getColor(R.color.cc4))
                    // Held until confirmed; the name, mode, rate and colors are then copied from
                    // the chosen list entry.
                    pendingScene = selectScene
                }
            adapter = lightSceneAdapter
        }
        // The list may still be empty at this point. getStripSceneList's observer reloads the
        // adapter when its response arrives.
        lightSceneAdapter!!.setData(curSceneListPairs, null)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The background drawable lets
        // outside touches dismiss this focusable popup.
        curAddScenePopuwindow = PopupWindow(popView, -1, -2)
        curAddScenePopuwindow!!.setBackgroundDrawable(BitmapDrawable())
        curAddScenePopuwindow!!.isFocusable = true
        curAddScenePopuwindow!!.isOutsideTouchable = true
        curAddScenePopuwindow!!.animationStyle = R.style.PopupWindow
        // Undoes the 0.8 dimming on every dismissal, whether by cancel, confirm or an outside
        // touch.
        curAddScenePopuwindow!!.setOnDismissListener {
            val lp = activity.window.attributes
            lp.alpha = 1f
            activity.window.attributes = lp
        }

        // Slider positions 0..99 stand for brightness 1..100 percent. Position 49 shows "50%" and
        // stores 50, and setProgress(brightness - 1) maps back the other way.
        binding.rctSlider.setMaxSliderNum(99)
        binding.rctSlider.setOnProgressListener(object : RCTSlider.OnProgressChangeListener {
            override fun onProgressChanging(slider: RCTSlider, progress: Int) {
                // The last call passes true, so the scroll view does not take over the gesture
                // while the slider is dragged.
                binding.scrollView.requestDisallowInterceptTouchEvent(false)
                binding.brightnessLayout.setmRightTextView((progress + 1).toString() + "%")
                binding.scrollView.requestDisallowInterceptTouchEvent(true)
            }

            override fun onProgressChanged(slider: RCTSlider, progress: Int) {
                brightness = progress + 1
            }
        })
        binding.rctSlider.setProgress((brightness - 1))
    }

    /**
     * Builds the color popup once. Confirm is enabled from the start because a color is always
     * preselected below.
     */
    private fun initPopupColor() {
        var popView = LayoutInflater.from(activity)
            .inflate(R.layout.popup_add_scene_color, null)
        popView.findViewById<View>(R.id.tvSceneTitle).let {
            (it as TextView).text = DeviceApp.instance.getString(R.string.strip_mode_color)
        }
        popView.findViewById<View>(R.id.tvAddColorCancle).let {
            (it as TextView).setOnClickListener {
                curAddColorPopuwindow?.let {
                    curAddColorPopuwindow!!.dismiss()
                    // Cancelling the color picker returns to the tab that was confirmed before.
                    binding.modeRG.check(lastCheckId)
                }

            }
        }
        val submit = popView.findViewById<TextView>(R.id.tvAddColorOk)
        submit.apply {
            setOnClickListener(View.OnClickListener {
                // Either branch replaces curSelectColor.color with a one-element array, which
                // drops any scene colors. Types 1 and 2 also clear the adapter highlight. Any
                // other type leaves the popup open and changes nothing.
                if (curPopupColor.colorType == 0) {
                    curSelectColor.color = intArrayOf(curPopupColor.color)
                    curAddColorPopuwindow!!.dismiss()
                    lastCheckId = binding.rb1.id
                    setColorOrScene(true)
                } else if (curPopupColor.colorType == 1 || curPopupColor.colorType == 2) {
                    curSelectColor.color = intArrayOf(curPopupColor.color)
                    curAddColorPopuwindow!!.dismiss()
                    lastCheckId = binding.rb1.id
                    setColorOrScene(true)
                    stripColorAdapter!!.setCurSelectColor(0)
                }
            })
            isEnabled = true
        }
        val colorRV = popView.findViewById<View>(R.id.rvColorSceneList)
        (colorRV as RecyclerView).apply {
            stripColorAdapter = StripScheduleColorAdapter(activity, { selectColor: Int, position: Int, type: Int ->
                when (type) {
                    0 -> {
                        curPopupColor.color = selectColor
                    }
                    // The subtraction removes the opaque alpha byte: 0xFF00FF00 becomes 0x00FF00,
                    // the alpha-less form kept in curSelectColor.
                    1, 2 -> {
                        // transfer color data
                        curPopupColor.color = selectColor - 0xFF000000.toInt()
                    }
                }
                curPopupColor.colorType = type
            }, 0)
            layoutManager = LinearLayoutManager(activity)
            adapter = stripColorAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        stripColorAdapter!!.setColorData(colorListPairs)
        val likeColor = LightStripTool.getLightLikeColor()
        stripColorAdapter!!.setLikeColorData(likeColor)
        // Preselects the restored action's first color, or 0xFF0000 when there is none, as type 0.
        // Confirming without a tap then keeps that color.
        if (curSelectColor.color != null) {
            stripColorAdapter!!.setCurSelectColor(curSelectColor.color[0])
            curPopupColor.color = curSelectColor.color[0]
            curPopupColor.colorType = 0
        } else {
            stripColorAdapter!!.setCurSelectColor(0xFF0000)
            curPopupColor.color = 0xFF0000
            curPopupColor.colorType = 0
        }
        curAddColorPopuwindow = PopupWindow(popView, -1, -2)
        curAddColorPopuwindow!!.setBackgroundDrawable(BitmapDrawable())
        curAddColorPopuwindow!!.isFocusable = true
        curAddColorPopuwindow!!.isOutsideTouchable = true
        curAddColorPopuwindow!!.animationStyle = R.style.PopupWindow
        curAddColorPopuwindow!!.setOnDismissListener {
            val lp = activity.window.attributes
            lp.alpha = 1f
            activity.window.attributes = lp
        }
    }

    /**
     * Updates only the preview and curSelectColor.sceneType (0 for color, 1 for scene); callers
     * handle the mode radio and lastCheckId.
     */
    private fun setColorOrScene(isColor: Boolean) {
        if (isColor) {
            binding.stirpSceneName.visibility = View.GONE
            curSelectColor.sceneType = 0
            // Stored colors carry no alpha, so adding 0xFF000000 makes them opaque for the bitmap;
            // 0x00FF00 becomes 0xFF00FF00. Only the first color is drawn.
            val colorList = arrayListOf(curSelectColor.color[0] + 0xFF000000.toInt())


            binding.image1.visibility = View.VISIBLE
            binding.image1.setImageBitmap(
                BulbCommonUtils.getBulbBitmap(
                    colorList,
                    QMUIDisplayHelper.dp2px(activity, 32)
                )
            )

        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the row layout does not
            // shift.
            binding.image1.visibility = View.INVISIBLE
            curSelectColor.sceneType = 1
            binding.stirpSceneName.visibility = View.VISIBLE
            binding.stirpSceneName.text = curSelectColor.name
        }
    }

    /**
     * Same guard and dimming as openAddColorPopupWindow, but no selection is restored in the scene
     * list.
     */
    private fun openAddScenePopupWindow(v: View) {
        if (curAddScenePopuwindow?.isShowing == true) {
            return
        }
        curAddScenePopuwindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        val lp = activity.window.attributes
        lp.alpha = 0.8f
        activity.window.attributes = lp
    }


    /**
     * Only logs; no result is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.e("不需要实现")
    }

    /**
     * Creates a fresh curSelectColor. A missing optID, including the text "null", becomes
     * automatic, and the detail value is reset with Value(0). Only custom actions load stored
     * slots; any other optID keeps the empty lump.
     */
    override fun defaultTransferData() {
        curSelectColor = SceneColorLump()
        if (actionData.data.optID.isNullOrEmpty() || actionData.data.optID == "null") {
            actionData.data.optID = StripOptIdType.STRIP_ACT_OPEN_AUTO.type
            (actionData.data.detail as Scene3Detail<Value>?)?.let {
                it.value = Value(0)
            }
        } else if (actionData.data.optID == StripOptIdType.STRIP_ACT_OPEN_CUSTOM.type) {
            transferCheckData()
        }
    }

    /**
     * Inverse of saveActionData's custom branches: slot 0 is speed, 3 brightness, 1 type and 5
     * color text. Type 3 is a scene: slots 2 and 4 give mode and rate, and slot 5 is split on "+",
     * so "a+b" gives two colors. Any other type reads slot 5 as one color. Each cast throws if its
     * slot holds another type.
     */
    private fun transferCheckData() {
        val sceneV = (actionData.data.detail!!as Scene3Detail<Value>).value
        speed = sceneV.getValue0() as Int
        brightness = sceneV.getValue3() as Int
        val type = sceneV.getValue1() as Int
        val value = sceneV.getValue5() as String
        if (type == 3) {
            val sceneId = sceneV.getValue2() as Int
            val sceneType = sceneV.getValue4() as Int
            val colorArray = value.split("+").map { SceneProTools.getColorFromRgb(it) }
                .toIntArray()
            curSelectColor.mode = sceneId
            curSelectColor.rate = sceneType
            curSelectColor.color = colorArray
        } else {
            val color = SceneProTools.getColorFromRgb(value)
            curSelectColor.color = intArrayOf(color)
        }
    }

    /**
     * Requests the device's saved colors, keyed by device.uniqueId(). A null result keeps the
     * previous list. initPopupColor loads colorListPairs into its adapter itself, in case the
     * response arrived before the adapter existed.
     */
    private fun getStripColorList() {
        val param = StripModeColorInfo()
        param.action = "get"
        param.sceneType = "color"
        param.deviceMac = device.uniqueId()
        val result = deviceViewModel.getStripColorInfo(param)
        result.observe(activity
        ) { data: List<SceneColorLump>? ->
            if (null != data) {
                colorListPairs.clear()
                colorListPairs.addAll(data)
                stripColorAdapter?.setColorData(colorListPairs)
                LightStripTool.saveStripColorList(data)
            }
            loading.dismiss()
        }
    }

    /**
     * An empty result keeps the old list. After a reload, setCurSelectScene looks up the restored
     * scene's name, because transferCheckData restores only its mode, rate and colors.
     */
    private fun getStripSceneList() {
        loading.show()
        val param = StripModeColorInfo()
        param.action = "get"
        param.sceneType = "scene"
        param.deviceMac = device.uniqueId()
        val result = deviceViewModel.getStripColorInfo(param)
        result.observe(activity
        ) { sceneColorList: List<SceneColorLump> ->
            if (sceneColorList.isNotEmpty()) {
                curSceneListPairs.clear()
                curSceneListPairs += sceneColorList
                lightSceneAdapter?.setData(sceneColorList,null)
                LightStripTool.saveStripSceneList(sceneColorList)
                setCurSelectScene(curSelectColor)
            }
            loading.dismiss()
        }
    }


    /**
     * Finds the first list entry whose colors (compared with LightStripTool.intDataSame), mode and
     * rate all match the given scene. It takes that entry's name and switches the preview to
     * scene. A null argument or no match leaves everything unchanged.
     */
    fun setCurSelectScene(curSelectScene: SceneColorLump?) {
        if (curSelectScene != null) {
            for (sceneColorLump in curSceneListPairs) {
                if (LightStripTool.intDataSame(sceneColorLump.color, curSelectScene.color) &&
                    sceneColorLump.mode == curSelectScene.mode &&
                    sceneColorLump.rate == curSelectScene.rate) {
                    curSelectColor.name = sceneColorLump.name
                    setColorOrScene(false)
                    break
                }
            }
        }
    }



    /**
     * Automatic writes only optID and slot 0. Custom color writes slots 0, 1=2, 3, and 5 with the
     * first color as RGB text. Custom scene writes slots 0, 1=3, 2 (mode), 3, 4 (rate), and 5 with
     * every color joined by "+", the form transferCheckData splits. Slots not written keep their
     * earlier values.
     */
    override fun saveActionData(): String {
        if (binding.typeRG.checkedRadioButtonId == R.id.lastRb) {
            actionData.data.optID = StripOptIdType.STRIP_ACT_OPEN_AUTO.type
            (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue0(speed)
        } else if (binding.typeRG.checkedRadioButtonId == R.id.customRb) {
            if (binding.modeRG.checkedRadioButtonId == R.id.rb1) {
                actionData.data.optID = StripOptIdType.STRIP_ACT_OPEN_CUSTOM.type
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue0(speed);
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue1(2);
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue3(brightness);
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue5(
                    SceneProTools.getColorRgb(
                        curSelectColor.color[0]
                    )
                );
            } else {
                actionData.data.optID = StripOptIdType.STRIP_ACT_OPEN_CUSTOM.type
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue0(speed);
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue1(3);
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue2(curSelectColor.mode);
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue3(brightness);
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue4(
                    curSelectColor.rate
                );
                // Two colors give "x+y", where each part is SceneProTools.getColorRgb applied to
                // one stored color.
                val stringC = curSelectColor.color.joinToString(
                    separator = "+",
                    transform = { SceneProTools.getColorRgb(it) }
                )
                (actionData.data.detail as Scene3Detail<Value>?)?.value.setValue5(
                    stringC
                );
            }
        }
        return "";
    }

}
