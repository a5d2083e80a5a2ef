/*
 * Drives a ceiling-light action form inside the given layout: it decodes a stored parameter string
 * into radio-button choices and a CeilingBean, lets the user change them, and encodes them back.
 * Construction runs initView, which finds the views, rebuilds the bean and wires the click
 * handlers. Choosing scene or edit mode puts the current bean in ARouterUtil memory data and opens
 * another screen with request code 100. The host activity must pass its onActivityResult here so
 * the bean returned under the same key is read back and the preview refreshed. saveAction then
 * reads the radio groups and preview visibility to build the result.
 */
package com.valvodor.device.impl.ceilinglight.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.CircleImageview
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean

/**
 * 吸頂燈動作 item 佈局界面的工具類
 *
 * parameter / saveAction 返回值格式：
 * 1、執行上一次的操作：0
 * 2、夜燈：1;night
 * 3、顏色：1;sun;<brightness>;<cw>
 */
class CeilingActionCheckUtils(
    private val activity: AppCompatActivity,
    private var device: IDevice,
    private var parameter: String,
    private val layout: LinearLayoutCompat,
    private var canPreView: Boolean
) {

    /**
     * The current brightness/cw selection. It is null in night mode, and also when the parameter
     * could not supply one.
     */
    private var ceilingBean: CeilingBean? = null
    private lateinit var typeRG: RadioGroup
    private lateinit var customLayout: ConstraintLayout
    private lateinit var modeRG: RadioGroup
    private lateinit var nightRb: RadioButton
    private lateinit var allRb: RadioButton
    private lateinit var sceneRb: RadioButton
    private lateinit var editRb: RadioButton
    private lateinit var sceneName: TextView
    private lateinit var customCircle: CircleImageview

    private fun initView() {
        //查找控件
        typeRG = layout.findViewById(R.id.typeRG)
        customLayout = layout.findViewById(R.id.customLayout)
        modeRG = layout.findViewById(R.id.modeRG)
        nightRb = layout.findViewById(R.id.nightRb)
        allRb = layout.findViewById(R.id.allRb)
        sceneRb = layout.findViewById(R.id.sceneRb)
        editRb = layout.findViewById(R.id.editRb)
        sceneName = layout.findViewById(R.id.sceneName)
        customCircle = layout.findViewById(R.id.customCircle)

        typeRG.setOnCheckedChangeListener(typeRGChangeListener)

        // A bean is rebuilt only when the string splits into exactly five fields: field 3 becomes
        // brightness and field 4 becomes cw. toInt throws if either field is not numeric.
        ceilingBean = if (parameter.isNotEmpty() && parameter.split(";").size == 5) CeilingBean(
            brightness = parameter.split(";")[3].toInt(),
            cw = parameter.split(";")[4].toInt()
        ) else null

        // The first branch runs when parameter is empty, equals "default", or splits into exactly
        // two fields. It calls the listener directly, which only hides customLayout and does not
        // check lastRb itself.
        if (!(parameter.isNotEmpty() && parameter != "default" && parameter.split(";").size != 2)) {
            //新建 / 上一次動作
            typeRGChangeListener.onCheckedChanged(typeRG, R.id.lastRb)
        } else {
            //旧数据
            typeRG.check(R.id.customRb)

            //模式选择
            val aoction = if (parameter.split(";").size > 2) {
                // Field 2 holds the mode keyword. With fewer than three fields the keyword is
                // empty, which falls through to night mode below.
                val ar = parameter.split(";")
                ar[2]
            } else {
                ""
            }
            if (aoction == "sun") {
                // The "sun" branch relies on ceilingBean having been built from a five-field
                // string; otherwise the !! throws. It picks all-light first, then a named scene,
                // and falls back to edit.
                if (CeilingCommonUtils.isAllLight(
                        device,
                        ceilingBean!!.cw,
                        ceilingBean!!.brightness
                    )
                ) {
                    modeRG.check(R.id.allRb)
                } else if (CeilingCommonUtils.isScene(
                        ceilingBean!!.cw,
                        ceilingBean!!.brightness
                    ).isNotEmpty()
                ) {
                    modeRG.check(R.id.sceneRb)
                } else {
                    modeRG.check(R.id.editRb)
                }
            } else {
                modeRG.check(R.id.nightRb)
            }
            // This refresh is needed so a stored edit or scene selection shows its colour circle
            // or scene name straight away.
            refreshModeRGChange()
        }

        //设置点击事件
        nightRb.onClick {
            // modeRG has no registered listener, so the check() calls above never open a screen.
            // These handlers invoke it directly, which also means clicking an already checked
            // button runs it again.
            modeRGChangeListener.onCheckedChanged(modeRG, R.id.nightRb)
        }
        allRb.onClick {
            modeRGChangeListener.onCheckedChanged(modeRG, R.id.allRb)
        }
        sceneRb.onClick {
            modeRGChangeListener.onCheckedChanged(modeRG, R.id.sceneRb)
        }
        editRb.onClick {
            modeRGChangeListener.onCheckedChanged(modeRG, R.id.editRb)
        }
    }

    private val typeRGChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.lastRb -> {
                    customLayout.visibility = View.GONE
                }
                R.id.customRb -> {
                    customLayout.visibility = View.VISIBLE
                }
            }
        }

    /**
     * Clears both preview views, then updates the bean for the chosen mode. Night drops the bean,
     * and all-light uses brightness 100 with the device's cw. Scene and edit each open a screen
     * for result code 100, passing the preview flag and device.uniqueId() as "deviceMac".
     */
    private val modeRGChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            customCircle.visibility = View.INVISIBLE
            sceneName.visibility = View.INVISIBLE
            when (checkedId) {
                R.id.nightRb -> {
                    ceilingBean = null
                }
                R.id.allRb -> {
                    val cw = CeilingCommonUtils.getAllLightCw(device)
                    ceilingBean =
                        CeilingBean(brightness = 100, cw = cw)
                }
                R.id.sceneRb -> {
                    ceilingBean?.let { ARouterUtil.putMemData("CEILING_SCENE_KEY", it) }
                    ARouterUtil.navigation(
                        activity, "/device/deviceCeilingActionSun", 100
                    ) {
                        it.extras.putBoolean("CEILING_PREVIEW_KEY", canPreView)
                        it.extras.putString("deviceMac", device.uniqueId())
                    }

                }
                R.id.editRb -> {
                    ceilingBean?.let { ARouterUtil.putMemData("CEILING_SCENE_KEY", it) }
                    ARouterUtil.navigation(
                        activity, "/device/deviceCeilingActionCustomLight", 100
                    ) {
                        it.extras.putBoolean("CEILING_PREVIEW_KEY", canPreView)
                        it.extras.putString("deviceMac", device.uniqueId())
                    }
                }
            }
        }

    /**
     * This block must stay after both listener properties. Kotlin initialises members in
     * declaration order, so initView would otherwise see them still null.
     */
    init {
        initView()
    }

    /**
     * Only request 100 with RESULT_OK is handled. The unconditional cast throws if the memory data
     * under the key is missing or is not a CeilingBean.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ceilingBean = ARouterUtil.getMemData("CEILING_SCENE_KEY") as CeilingBean
            refreshModeRGChange()
        }
    }

    fun saveAction(): String {
        return if (typeRG.checkedRadioButtonId == R.id.lastRb) {
            "0"
        } else {
            if (modeRG.checkedRadioButtonId == R.id.nightRb) {
                "1;night"
            } else {
                // The visibility flags stand in for "a valid pick exists". Edit mode needs the
                // colour circle shown, scene mode needs a matched scene name, and all-light needs
                // only a bean. For example, all-light gives "1;sun;100;<cw>".
                if (ceilingBean != null && !(modeRG.checkedRadioButtonId == R.id.editRb && customCircle.visibility == View.INVISIBLE) && !(modeRG.checkedRadioButtonId == R.id.sceneRb && sceneName.visibility == View.INVISIBLE)) {
                    "1;sun;" + ceilingBean?.brightness + ";" + ceilingBean?.cw
                } else {
                    // On failure a toast is shown and an empty string is returned, which callers
                    // can take as "not saved".
                    TipUtil.showToast(activity, activity.getString(R.string.text_alert_empty_name))
                    return ""
                }
            }
        }
    }

    /**
     * Shows at most one preview. The colour circle appears in edit mode when a bean exists, and
     * the scene name appears in scene mode when isScene returns a non-empty name for the bean.
     * Night and all-light modes leave both hidden.
     */
    private fun refreshModeRGChange() {
        customCircle.visibility = View.INVISIBLE
        sceneName.visibility = View.INVISIBLE
        when (modeRG.checkedRadioButtonId) {
            R.id.editRb -> {
                ceilingBean?.let {
                    customCircle.visibility = View.VISIBLE
                    val colorList = ArrayList<Int>()
                    // The circle is drawn from a one-colour list derived from cw, rendered at
                    // 32dp.
                    colorList.add(CeilingCommonUtils.getCwColor(it.cw))
                    customCircle.setImageBitmap(
                        BulbCommonUtils.getBulbBitmap(
                            colorList, QMUIDisplayHelper.dp2px(activity, 32)
                        )
                    )
                }
            }
            R.id.sceneRb -> {
                ceilingBean?.let {
                    if (CeilingCommonUtils.isScene(
                            it.cw, it.brightness
                        ).isNotEmpty()
                    ) {
                        sceneName.visibility = View.VISIBLE
                        // The non-empty string returned by isScene is itself shown as the scene
                        // label.
                        sceneName.text = CeilingCommonUtils.isScene(
                            ceilingBean!!.cw, ceilingBean!!.brightness
                        )
                    }
                }
            }
        }
    }
}
