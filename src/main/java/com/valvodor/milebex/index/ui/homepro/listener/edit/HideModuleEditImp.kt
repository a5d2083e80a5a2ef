/*
 * Lets the user hide one home module from the edit bar, whose move button is the only visible
 * action and is relabelled as hide. A click maps the first selected item to a module type string
 * and shows a non-cancelable confirmation dialog with a title and message for that type.
 * Confirming sets the module's visible flag in the shared home config to false and hands off to
 * editUpdateConfig.
 */
package com.valvodor.milebex.index.ui.homepro.listener.edit

import android.app.Activity
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToString
import com.valvodor.milebex.databinding.FragmentHomeProBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeStatusViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCameraItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewDynamicItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewStatueItem
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils

class HideModuleEditImp(
    checkItem: List<HomeViewBaseItem>,
    success: (() -> Unit),
    fail: (
        (String) -> Unit
    )
) :
    ModuleEditCallback(checkItem, success, fail) {
    /**
     * Keys must match the type strings chosen in moveClick, since both maps are read with !! and a
     * missing key would throw.
     */
    private val titleMap = mapOf(
        "Dynamics" to R.string.home_pro_hide_dynamic_title,
        "Climate" to R.string.home_pro_hide_climate_title,
        "Lights" to R.string.home_pro_hide_light_title,
        "Cameras" to R.string.home_pro_hide_camera_title,
    )

    private val contentMap = mapOf(
        "Dynamics" to R.string.home_pro_hide_dynamic_msg,
        "Climate" to R.string.home_pro_hide_climate_msg,
        "Lights" to R.string.home_pro_hide_light_msg,
        "Cameras" to R.string.home_pro_hide_camera_msg,
    )

    override fun displayView(binding: FragmentHomeProBinding) {
        binding.editView.apply {
            deleteText.isVisible = false
            likeText.isVisible = false
            moveText.isVisible = true
            tipText.isVisible = false
            moveText.setText(R.string.home_pro_hide_module)
            moveText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_32pt_hide_module, 0, 0)
        }
    }

    override fun moveClick(activity: Activity) {
        // Only the first selected item decides the type, so a mixed selection follows its first
        // entry.
        if (checkItem.isNullOrEmpty()) return
        // Any item kind not listed yields null, and the elvis return exits before any dialog is
        // built.
        val type = when (checkItem.first()) {
            is HomeViewStatueItem -> {
                // A status item can mean either module; the holder's shared climateSelected flag
                // picks it, so true gives "Climate" and false gives "Lights".
                if (HomeStatusViewHolder.climateSelected) {
                    "Climate"
                } else {
                    "Lights"
                }
            }

            is HomeViewDynamicItem -> "Dynamics"
            is HomeViewCameraItem -> "Cameras"
            else -> null
        } ?: return
        SBAlertDialog.Builder(activity).setCancelable(false).setTitle(titleMap[type]!!).setContent(contentMap[type]!!)
            .setNegativeButton(Button().apply {
                setText(resIdToString(R.string.dialog_cancel))
                setTextStyle(Typeface.BOLD)
            }).setPositiveButton(
                Button().apply {
                    setText(resIdToString(R.string.common_text_hide))
                    setTextColor(ContextCompat.getColor(activity, R.color.c1))
                    setTextStyle(Typeface.BOLD)
                    // Only the positive button gets a listener; the negative button has none set
                    // here.
                    setOnClickListener { _, _ ->
                        hideModule(type)
                    }
                }).show()
    }

    // Marks the module of the given type as hidden and saves the home config
    private fun hideModule(type: String) {
        // Changes the first module whose type matches; if none matches, nothing changes but
        // editUpdateConfig still runs.
        HomeConfigUtils.getHomeConfig().modules.find { it.type == type }?.visible = false
        editUpdateConfig(needLoading = true)
    }
}
