/*
 * Edits or creates one ceiling light scene (name, brightness, color temperature) and saves the
 * device's whole scene list through the view model. setup reads the scene from router memory data
 * and a list position from the intent; a position of -1 means a new scene, and any other value
 * edits the scene at that position and offers a delete action. Seek bar changes write into
 * ceilingBean and set isChange, which makes a back press ask for confirmation. Saving runs
 * validHandler, which rebuilds sceneBean, then replaces or appends it in the locally stored list
 * and posts the full list. On success the activity finishes with a result index.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCeilingEditSceneBinding
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean
import com.valvodor.device.impl.bulb.bean.CeilingSceneNetReq
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.repo.CeilingViewModel
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.ceilinglight.utils.CeilingSeekBarUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice
import com.valvodor.device.scene.ui.dialog.ScenesNameDialog

@Route(path = RoutePath.deviceCeilingColorSceneEdit)
class CeilingLightColorSceneEditActivity : DeviceOperateActivity<ActivityCeilingEditSceneBinding>() {

    /**
     * Holds the scene being edited. validHandler replaces it with a freshly built bean before
     * saving, and deleteScene removes it from the stored list by equality, so it must match the
     * stored entry.
     */
    lateinit var sceneBean: CeilingSceneBean
    private val ceilingModel: CeilingViewModel by viewModels()
    var ceilingBean: CeilingBean = CeilingBean()
    /**
     * -1 means a new scene; any other value is the scene's position in the local scene list.
     * setResultOk later overwrites it with the index it returns.
     */
    var index = -1

    /**
     * Set by seek bar moves and by renaming; onBackPressed reads it to decide whether to confirm
     * leaving.
     */
    var isChange = false

    override fun setup() {
        super.setup()

        // Falls back to an empty CeilingSceneBean when nothing is stored under the key, so
        // sceneBean is always initialized after this line.
        sceneBean = (ARouterUtil.retrieveMemData("CEILING_SCENE_KEY") ?: CeilingSceneBean()) as CeilingSceneBean
        index = intent.getIntExtra("CEILING_SCENE_INDEX", -1)
        // Only edit mode gets the delete action and a prefilled name.
        if (index != -1) {
            initTitleBar(
                binding.topBar,
                resources.getString(R.string.strip_light_scene),
                getString(com.qihoo.sweeper_map.R.string.delete),
                R.color.c1
            ) {
                showDeleteDialog()
            }
            binding.nameItem.rightTextView.text = sceneBean.name
        } else {
            // A new scene has no right action, so the right view is hidden and its click handler
            // does nothing.
            initTitleBar(
                binding.topBar,
                resources.getString(R.string.main_menu_title_scene),
                null,
                R.color.cc4
            ) {
            }
        }
        binding.nameItem.onClick { showNickNameDialog() }
        binding.saveLayout.saveBto.onClick { saveBean() }

        // Working copy seeded from the scene. The seek bar utility receives this same object, and
        // validHandler later reads brightness and cw from it to build the saved bean.
        this.ceilingBean = CeilingBean(brightness = sceneBean.brightness, cw = sceneBean.colorTemperature)
        CeilingSeekBarUtils(
            WoCeilingDevice(device as PhysicalDevice),
            this@CeilingLightColorSceneEditActivity.ceilingBean,
            binding.lightSetting.briSeekBar,
            binding.lightSetting.briText,
            binding.lightSetting.cwSeekBar,
            binding.lightSetting.preLayout.previewLayout
        ).seekBarChange = {
            isChange = true
        }

        // Posting defers the read until after layout, so measuredWidth is set. The name text is
        // capped at half the row, e.g. a 600 px row gives 300 px.
        binding.nameItem.post {
            val w = binding.nameItem.measuredWidth
            binding.nameItem.rightTextView.maxWidth = w / 2
        }
    }

    /**
     * Builds the top bar: bold centered title, back button on the left and an optional text action on the right.
     * A null right text leaves the right view empty and hidden.
     */
    private fun initTitleBar(
        topBar: QMUITopBarLayout,
        title: String?,
        rightText: String?,
        rightTextColor: Int,
        onRightClick: (View) -> Unit
    ) {
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, rightTextColor))
        if (rightText != null) {
            rightView.text = rightText
            rightView.visibility = View.VISIBLE
        } else {
            rightView.text = ""
            rightView.visibility = View.GONE
        }
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { onRightClick(it) }
        topBar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // If the white color lookup or status bar call throws, the stack trace is printed and the
        // rest of the bar setup still runs.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topBar)
    }

    private fun showDeleteDialog() {
        TipUtil.showConfirmDialog(this, getString(R.string.strip_light_ask_delete_scene), confirm = {
            deleteScene()
        })
    }

    /**
     * The remaining scenes are renumbered from 1 so their indices stay contiguous. For example,
     * deleting the second of three scenes leaves indices 1 and 2.
     */
    private fun deleteScene() {
        val localSceneData = CeilingCommonUtils.getLocalSceneData()
        localSceneData.remove(sceneBean)
        localSceneData.forEachIndexed { index, ceilingSceneBean ->
            ceilingSceneBean.index = (index + 1)
        }
        postData(localSceneData)
    }


    private fun saveBean() {
        // The rename placeholder text means no name was chosen, so saving stops here.
        if (binding.nameItem.rightTextView.text.toString() == getString(R.string.text_rename)) {
            TipUtil.showToast(this, R.string.text_rename)
            return
        }
        // validHandler also rebuilds sceneBean, so the add or replace below stores the edited
        // values.
        if (validHandler()) {
            val localSceneData = CeilingCommonUtils.getLocalSceneData()
            if (index == -1) {
                localSceneData.add(sceneBean)
            } else {
                // Overwrites the entry at the position passed in the intent; this assumes the
                // stored list still holds that position.
                localSceneData[index] = sceneBean
            }
            postData(localSceneData)
        }
    }

    private fun postData(list: List<CeilingSceneBean>) {
        // The full scene list is sent, not only the changed scene.
        val req = CeilingSceneNetReq("updateCeilingScene", device!!.uniqueId(), list)
        dialog = TipUtil.showLoading(this, R.string.net_requesting)
        // The loading dialog is dismissed on either result, and the activity finishes only on
        // success.
        ceilingModel.saveCeilingScenePreset(req).observe(this) {
            dialog!!.dismiss()
            if (it) {
                TipUtil.showToast(this, com.tuya.ota.R.string.save_success)
                setResultOk(list)
            } else {
                TipUtil.showToast(this, R.string.ceiling_light_net_exception)
            }
        }
    }

    private fun setResultOk(list: List<CeilingSceneBean>) {
        // A new scene reports its position as the last entry, e.g. a list of 5 gives 4. An edit or
        // delete reports -1.
        index = if (index == -1) list.size - 1 else -1
        val extra = Intent()
        extra.putExtra("CEILING_SCENE_INDEX", index)
        setResult(Activity.RESULT_OK, extra)
        finish()
    }

    /**
     * With unsaved changes, the activity closes only after the user confirms; otherwise it closes
     * at once.
     */
    override fun onBackPressed() {
        if (isChange) {
            TipUtil.showConfirmDialog(this, getString(R.string.ceiling_light_auto_no_save), R.string.scene_delete_yes, confirm = {
                super.onBackPressed()
            })
        } else {
            super.onBackPressed()
        }
    }

    private fun showNickNameDialog() {
        var name = binding.nameItem.rightTextView.text.toString()
        // The placeholder is cleared so the dialog opens with an empty name.
        if (name == getString(R.string.text_rename)) name = ""
        ScenesNameDialog(this).show(name, false) {
            binding.nameItem.rightTextView.text = it
            isChange = true
        }
    }


    /**
     * Loads the list again and drops the edited scene at its position, so the scene's own current
     * name is not reported as a duplicate.
     */
    private fun validHandler(): Boolean {
        val localSceneData = CeilingCommonUtils.getLocalSceneData()
        if (index != -1) {
            localSceneData.removeAt(index)
        }
        val name = binding.nameItem.rightTextView.text.toString()
        if (name.isEmpty()) {
            TipUtil.showToast(this, R.string.scene_edit_name_not_empty)
            return false
        }
        localSceneData.forEach {
            if (it.name == name) {
                TipUtil.showToast(this, R.string.strip_name_exists)
                return false
            }
        }
        // A new bean's index is one past the remaining scenes. For example, with 3 other scenes
        // stored it becomes 4. An edited bean keeps the index of its list position.
        val beanIndex = if (index == -1) localSceneData.size + 1 else index + 1
        sceneBean = CeilingSceneBean(beanIndex, binding.nameItem.rightTextView.text.toString(), ceilingBean.brightness, ceilingBean.cw)
        // Relies on CeilingSceneBean equality to reject a scene identical to one already stored.
        if (localSceneData.contains(sceneBean)) {
            TipUtil.showToast(this, R.string.strip_scene_exists)
            return false
        }
        // Refuses to save once 100 other scenes are already stored.
        if (localSceneData.size >= 100) {
            TipUtil.showToast(this, R.string.ceiling_light_scene_reach)
            return false
        }
        return true
    }
}
