/*
 * Shows one step of a guided flow that teaches a custom air-conditioner remote its power keys,
 * choosing the step from an ordinal passed in the fragment arguments. setup() reads that ordinal,
 * and one show* method wires the shared layout for that step: titles, which ON/OFF icons are
 * active, guide animations and button handlers. Handlers only write into the activity-scoped
 * RemoteAirLearnVM: the AIR state object, the tag or key to learn, test or save, and the next
 * step. The order the buttons set is physical, virtual, learn off, then learn on, test on and
 * finish, with test off leading back to learn on. The virtual step must run first, because later
 * steps dereference airIR with !!.
 */
package com.valvodor.device.impl.remote.learn

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieAnimationView
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.setClickableWithAlpha
import com.valvodor.device.databinding.FragmentRemoteCustomAirLearnBinding
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.tool.WoUtils

/**
 * Holds no step data beyond curStep; everything a later step needs lives in the shared view model.
 */
class RemoteCustomAIRLearnFragment : BaseFragment<FragmentRemoteCustomAirLearnBinding>() {

    /**
     * Activity scope lets every step fragment in the same activity read and replace the same airIR
     * and LiveData values.
     */
    private val airLearnVM: RemoteAirLearnVM by activityViewModels()

    /**
     * -1 means no step has been read from the arguments yet.
     */
    private var curStep = -1

    /**
     * Looked up on the first vibration, not at construction; requireActivity() throws if the
     * fragment is not attached by then.
     */
    private val clickVibrator: Vibrator by lazy {
        requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * Before setup() runs this returns the raw argument, or null when there are no arguments;
     * afterwards it returns curStep.
     */
    val step: Int?
        get() = if (curStep == -1) arguments?.getInt("learnStep") else curStep

    override fun setup() {
        // With no arguments curStep stays -1 and no branch below matches. With arguments but no
        // "learnStep" key, getInt gives 0, which selects whichever step has ordinal 0.
        curStep = arguments?.getInt("learnStep") ?: -1

        // Compares against enum ordinals, so the stored int is tied to AirLearnStep's declaration
        // order.
        if (curStep == AirLearnStep.SET_PHYSICAL_STEP.ordinal) {
            showSetPhysical()
        } else if (curStep == AirLearnStep.SET_VIRTUAL_STEP.ordinal) {
            showSetVirtual()
        } else if (curStep == AirLearnStep.LEARN_TURNON_STEP.ordinal) {
            showLearnTurnOn()
        } else if (curStep == AirLearnStep.TEST_TURNON_STEP.ordinal) {
            showTestTurnOn()
        } else if (curStep == AirLearnStep.LEARN_TURNOFF_STEP.ordinal) {
            showLearnTurnOff()
        } else if (curStep == AirLearnStep.TEST_TURNOFF_STEP.ordinal) {
            showTestTurnOff()
        } else if (curStep == AirLearnStep.LEARN_FINISH_STEP.ordinal) {
            showLearnFinish()
        }

        // Runs after the branch so that the visibility of layoutAir set by the step is already in
        // place.
        setAirState()
    }

    private fun setAirState() {

        // Nothing to show until an AIR object exists, which the virtual step creates.
        val airIR = airLearnVM.airIR ?: return

        // Leaves the panel untouched for steps that do not show it.
        if (binding.layoutAir.root.visibility != View.VISIBLE) return

        RemoteAirUtil.setAriMode(airIR.mMode, binding.layoutAir.ivAirMode, binding.layoutAir.layoutAirState.ivAirModeState, binding.layoutAir.tvAirMode)
        RemoteAirUtil.setWindRate(airIR.mWindRate, binding.layoutAir.ivWindSpeed, binding.layoutAir.layoutAirState.ivAirWindState, binding.layoutAir.tvWindSpeed)
        // The mode, wind and temperature group is shown only while the AIR state reports power on.
        binding.layoutAir.layoutAirState.groupAirSet.visibility = if (airIR.isPowerOn()) View.VISIBLE else View.GONE
        binding.layoutAir.layoutAirState.tvAirValue.text = RemoteAirUtil.getTempText(airIR)
    }

    // Tag format: key,temperature,mode,windRate
    private fun getTagName(air: AIR, key: String): String {
        // With mTemperature 25, GetMode() 2 and mWindRate 1, key "ON" gives "ON,25,2,1".
        var tag = "$key,${air.mTemperature},${air.GetMode().toInt()},${air.mWindRate}"
        return tag
    }

    /**
     * Test-step handler. OK and Cancel start disabled in test steps, and the first test press
     * enables them, so a key must be tried before it can be saved or relearned.
     */
    private fun clickTest(testKey: String, guideView: View) {
        guideView.isVisible = false
        binding.tvOk.setClickableWithAlpha(true)
        binding.tvCancel.setClickableWithAlpha(true)

        clickVibrator.vibrate(150)

        WoUtils.setCircleSign(binding.layoutAir.ivSignSel)

        // Only the exact string "OFF" powers the state off; any other key is treated as power on.
        airLearnVM.testKeyLD.value = testKey
        if (testKey == "OFF") {
            airLearnVM.airIR!!.setPowerOff()
            binding.layoutAir.layoutAirState.groupAirSet.visibility = View.GONE
        } else {
            airLearnVM.airIR!!.setPowerOn()
            binding.layoutAir.layoutAirState.groupAirSet.visibility = View.VISIBLE
        }

        binding.layoutAir.layoutAirState.tvAirValue.text = RemoteAirUtil.getTempText(airLearnVM.airIR!!)
    }

    /**
     * A null guideView is used by the "learn again" buttons, which skip the vibration and signal
     * indicator and only publish the tag.
     */
    private fun clickLearn(learnTag: String, guideView: View?) {
        if (guideView != null) {
            guideView.isVisible = false
            clickVibrator.vibrate(150)

            WoUtils.setCircleSign(binding.layoutAir.ivSignSel)
        }

        airLearnVM.tagLD.value = learnTag
    }

    private fun showGuide(lottie: LottieAnimationView) {
        lottie.visibility = View.VISIBLE
        // The image folder is set before the animation is loaded so the animation can find its
        // images.
        lottie.setImageAssetsFolder("remote_btn_tap_images/")
        lottie.setAnimation(R.raw.remote_test_btn)
    }

    /**
     * Both power icons are active and testable here. OK publishes "ON" to saveSchemeLD instead of
     * changing the step.
     */
    private fun showLearnFinish() {

        binding.layoutAir.root.visibility = View.VISIBLE
        binding.layoutAir.groupAirControl.visibility = View.GONE
        binding.tvContent.visibility = View.GONE
        binding.ivFinish.visibility = View.VISIBLE

        binding.layoutAir.groupTurn.visibility = View.VISIBLE
        binding.layoutAir.ivTurnOn.isActivated = true
        binding.layoutAir.ivTurnOff.isActivated = true

        binding.layoutAir.ivTurnOn.clickWithTrigger {
            clickTest("ON", binding.layoutAir.ivTurnOnGuide)
        }
        binding.layoutAir.ivTurnOff.clickWithTrigger {
            clickTest("OFF", binding.layoutAir.ivTurnOffGuide)
        }

        binding.tvTitle.text = getString(R.string.remote_air_learn_finish)
        binding.tvOk.text = getString(R.string.Remote_Save)

        binding.tvOk.clickWithTrigger {
            airLearnVM.saveSchemeLD.value = "ON"
        }

    }

    /**
     * OK stores the OFF key and moves on to LEARN_TURNON_STEP. Cancel relearns OFF with the bare
     * tag "OFF", not a getTagName tag.
     */
    private fun showTestTurnOff() {
        binding.layoutAir.root.visibility = View.VISIBLE
        binding.layoutAir.groupAirControl.visibility = View.GONE

        binding.layoutAir.groupTurn.visibility = View.VISIBLE
        showGuide(binding.layoutAir.ivTurnOffGuide)

        binding.tvCancel.isVisible = true

        binding.layoutAir.ivTurnOn.isActivated = false
        binding.layoutAir.ivTurnOff.isActivated = true

        binding.tvTitle.text = getString(R.string.remote_air_test_step_title1)
        binding.tvContent.text = getString(R.string.remote_air_test_turnoff_content)
        binding.tvOk.text = getString(R.string.remote_save_key)
        binding.tvCancel.text = getString(R.string.smartlearn_again1)

        binding.layoutAir.ivTurnOff.clickWithTrigger {
            clickTest("OFF", binding.layoutAir.ivTurnOffGuide)
        }

        binding.tvOk.clickWithTrigger {
            airLearnVM.saveKeyLD.value = "OFF"
            airLearnVM.airStepLD.value = AirLearnStep.LEARN_TURNON_STEP
        }

        binding.tvCancel.clickWithTrigger {
            clickLearn("OFF", null)
        }

        binding.tvOk.setClickableWithAlpha(false)
        binding.tvCancel.setClickableWithAlpha(false)
    }

    /**
     * The bottom bar is hidden, so the only action is pressing the OFF icon, which publishes tag
     * "OFF". This code sets no next step.
     */
    private fun showLearnTurnOff() {
        binding.layoutAir.root.visibility = View.VISIBLE
        binding.layoutAir.groupAirControl.visibility = View.GONE

        binding.layoutAir.groupTurn.visibility = View.VISIBLE
        showGuide(binding.layoutAir.ivTurnOffGuide)
        binding.layoutBottom.visibility = View.GONE

        binding.layoutAir.ivTurnOn.isActivated = false
        binding.layoutAir.ivTurnOff.isActivated = false

        binding.tvTitle.text = getString(R.string.remote_air_learn_step_title1)
        binding.tvContent.text = getString(R.string.remote_air_learn_turnoff_content)

        binding.layoutAir.ivTurnOff.clickWithTrigger {
            clickLearn("OFF", binding.layoutAir.ivTurnOffGuide)

        }
    }

    /**
     * Both icons can be tested. OK stores the ON key and jumps to LEARN_FINISH_STEP.
     */
    private fun showTestTurnOn() {
        binding.layoutAir.root.visibility = View.VISIBLE
        binding.layoutAir.groupAirControl.visibility = View.GONE

        binding.layoutAir.groupTurn.visibility = View.VISIBLE
        showGuide(binding.layoutAir.ivTurnOnGuide)
        binding.tvCancel.isVisible = true

        binding.layoutAir.ivTurnOn.isActivated = true
        binding.layoutAir.ivTurnOff.isActivated = true

        binding.tvTitle.text = getString(R.string.remote_air_test_step_title2)
        binding.tvContent.text = getString(R.string.remote_air_test_turnon_content)
        binding.tvOk.text = getString(R.string.remote_save_key)
        binding.tvCancel.text = getString(R.string.smartlearn_again1)

        binding.layoutAir.ivTurnOff.clickWithTrigger {
            clickTest("OFF", binding.layoutAir.ivTurnOffGuide)
        }

        binding.layoutAir.ivTurnOn.clickWithTrigger {
            clickTest("ON", binding.layoutAir.ivTurnOnGuide)
        }

        binding.tvOk.clickWithTrigger {
            airLearnVM.saveKeyLD.value = "ON"
            airLearnVM.airStepLD.value = AirLearnStep.LEARN_FINISH_STEP
        }

        binding.tvCancel.clickWithTrigger {
            // The relearn tag is built from the current AIR state, e.g. "ON,25,2,1" with the
            // virtual-step defaults.
            clickLearn(getTagName(airLearnVM.airIR!!, "ON"), null)
        }

        binding.tvOk.setClickableWithAlpha(false)
        binding.tvCancel.setClickableWithAlpha(false)
    }

    /**
     * Here OFF only tests the already learned key, while ON learns with a tag that carries the
     * current temperature, mode and wind.
     */
    private fun showLearnTurnOn() {
        binding.layoutAir.root.visibility = View.VISIBLE
        binding.layoutAir.groupAirControl.visibility = View.GONE

        binding.layoutAir.groupTurn.visibility = View.VISIBLE
        showGuide(binding.layoutAir.ivTurnOnGuide)

        binding.layoutAir.ivTurnOn.isActivated = false
        binding.layoutAir.ivTurnOff.isActivated = true

        binding.tvOk.text = getString(R.string.Remote_Save)
        binding.tvTitle.text = getString(R.string.remote_air_learn_step_title2)

        binding.tvContent.text = getString(R.string.remote_air_learn_turnon_content)

        binding.layoutAir.ivTurnOff.clickWithTrigger {
            clickTest("OFF", binding.layoutAir.ivTurnOffGuide)
        }

        binding.layoutAir.ivTurnOn.clickWithTrigger {
            clickLearn(getTagName(airLearnVM.airIR!!, "ON"), binding.layoutAir.ivTurnOnGuide)
        }

        binding.tvOk.clickWithTrigger {
            // Publishes "OFF" to saveSchemeLD, where the finish step publishes "ON".
            airLearnVM.saveSchemeLD.value = "OFF"
        }
    }

    /**
     * Lets the user set the air state that the ON key will be learned with. OK continues to the
     * off-key step.
     */
    private fun showSetVirtual() {
        binding.layoutAir.root.visibility = View.VISIBLE

        // Both signal indicators are hidden in this step; the test and learn handlers later light
        // ivSignSel.
        binding.layoutAir.ivSignNor.isVisible = false
        binding.layoutAir.ivSignSel.isVisible = false

        binding.tvTitle.text = getString(R.string.remote_air_learn_virtual_title)
        binding.tvContent.text = getString(R.string.remote_air_learn_virtual_content)
        binding.tvOk.text = getString(R.string.str_ok)

        binding.tvOk.clickWithTrigger {
            airLearnVM.airStepLD.value = AirLearnStep.LEARN_TURNOFF_STEP
        }

        // Replaces any earlier AIR object in the view model, so re-entering this step resets the
        // state to the defaults below.
        airLearnVM.airIR = ETIR.Builder(15) as AIR
        airLearnVM.airIR!!.run {
            mTemperature = 25
            mMode = 2
            SetWindRate(1.toByte())
            // Inside run, this is the new AIR object, so the label shows the default temperature
            // right away.
            binding.layoutAir.layoutAirState.tvAirValue.text = RemoteAirUtil.getTempText(this)
        }

        // Both temperature buttons share this; the key is chosen from the tapped view's tag, and
        // the label is reread from the view model afterwards.
        fun changeTemp(view: View, air: AIR) {
            air.SetKey(RemoteAirUtil.getKeyByTag(view))
            binding.layoutAir.layoutAirState.tvAirValue.text = RemoteAirUtil.getTempText(airLearnVM.airIR!!)
        }

        binding.layoutAir.ivTempMinus.clickWithTrigger {
            changeTemp(it, airLearnVM.airIR!!)
        }

        binding.layoutAir.ivTempPlus.clickWithTrigger {
            changeTemp(it, airLearnVM.airIR!!)
        }

        binding.layoutAir.ivAirMode.isActivated = true
        binding.layoutAir.ivAirMode.clickWithTrigger {

            // Ignores the tap if the fragment is no longer attached to an activity.
            val act = activity ?: return@clickWithTrigger

            // Menu type 0 lists modes and type 1 lists wind rates; the callback receives the
            // chosen menu view.
            RemoteMenuFragment.showFragment(act, 0, true) { _, menu ->
                val airType = RemoteAirUtil.getAirModeTypeById(menu.id)
                airLearnVM.airIR!!.SetMode(airType.toByte())
                // Sets both the mode and the key matching the menu entry, then refreshes the mode
                // icons and the temperature text.
                airLearnVM.airIR!!.SetAirKey(RemoteAirUtil.getKeyByTag(menu))

                RemoteAirUtil.setAriMode(airLearnVM.airIR!!.mMode, binding.layoutAir.ivAirMode, binding.layoutAir.layoutAirState.ivAirModeState, binding.layoutAir.tvAirMode)
                binding.layoutAir.layoutAirState.tvAirValue.text = RemoteAirUtil.getTempText(airLearnVM.airIR!!)
            }
        }

        binding.layoutAir.ivWindSpeed.isActivated = true
        binding.layoutAir.ivWindSpeed.clickWithTrigger {

            val act = activity ?: return@clickWithTrigger

            RemoteMenuFragment.showFragment(act, 1, true) { _, menu ->
                val windType = RemoteAirUtil.getWindRateById(menu.id)
                airLearnVM.airIR!!.SetWindRate(windType.toByte())
                airLearnVM.airIR!!.SetAirKey(RemoteAirUtil.getKeyByTag(menu))

                // Only the wind icons are refreshed here; the temperature text is not reread,
                // unlike after a mode change.
                RemoteAirUtil.setWindRate(airLearnVM.airIR!!.mWindRate, binding.layoutAir.ivWindSpeed, binding.layoutAir.layoutAirState.ivAirWindState, binding.layoutAir.tvWindSpeed)
            }
        }
    }

    /**
     * Intro step: shows only the icon and text, with no air panel. Next goes to the virtual step.
     */
    private fun showSetPhysical() {

        binding.ivIcon.isVisible = true

        binding.tvTitle.text = getString(R.string.remote_air_learn_physical_title)
        binding.tvContent.text = getString(R.string.remote_air_learn_physical_content)
        binding.tvOk.text = getString(R.string.text_next)

        binding.ivIcon.setImageResource(R.mipmap.icon_custom_air_learn_physical)

        binding.tvOk.clickWithTrigger {
            airLearnVM.airStepLD.value = AirLearnStep.SET_VIRTUAL_STEP
        }
    }

    companion object {
        /**
         * Stores the step under "learnStep", the same key that setup() and step read.
         */
        fun getInstance(step: Int): RemoteCustomAIRLearnFragment {
            val f = RemoteCustomAIRLearnFragment()
            val b = Bundle()
            b.putInt("learnStep", step)
            f.arguments = b
            return f
        }
    }
}
