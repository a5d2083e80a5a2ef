/*
 * Abstract base for the screens that edit a light action in a scene, holding the activity, its
 * view binding, the action's transfer data and the resolved target device. Subclasses fill in view
 * setup, defaults, result handling and saving. The shared fade dialog keeps `speed` in step with
 * the fade row's text. The base `init` calls `defaultTransferData()` while the base is still being
 * built, so a subclass override runs before that subclass's own property initializers.
 */
package com.valvodor.scenepro.action

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import cn.valvodor.milebex.R

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityScene3LightActionEditBinding
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.utlis.CommonSingeWheelDialogUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value

abstract class Scene3ActionLight(
    val activity: AppCompatActivity,
    val binding: ActivityScene3LightActionEditBinding,
    actionData: SceneTransferData<Scene3Detail<Value>>
) {
    var speed = 0

    var brightness = 50

    var context: Context = binding.root.context
    // Falls back to a placeholder device of unknown type when the id is not known locally
    val device: IDevice =
        DeviceUtil.getDevice(actionData.data.detail?.deviceID) ?: PhysicalDevice(deviceMac = actionData.data.detail?.deviceID!!,deviceType = DeviceType.UnKnown.code)
    var actionData: SceneTransferData<Scene3Detail<Value>> = actionData
    /**
     * Runs the subclass default-filling at construction, so later code reads `actionData` with
     * those defaults already applied.
     */
    init {
        defaultTransferData()
    }

    abstract fun initView()

    abstract fun defaultTransferData()

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun saveActionData(): String?

    fun showFadeRoteDialog() {
        CommonSingeWheelDialogUtil.showFadeRoteDialog(
            activity,
            activity.getString(R.string.bulb_on_fade_tip),
            binding.fadeLayout.getmRightTextView(),
            BulbCommonUtils.getSpeedList(activity)
        ) {
            binding.fadeLayout.setmRightTextView(it)
            // Speed comes from parsing the text shown after the choice, not from the wheel
            // position, so the row label and `speed` always match.
            speed = BulbCommonUtils.getFadeTime(binding.fadeLayout.getmRightTextView())
        }
    }

}
