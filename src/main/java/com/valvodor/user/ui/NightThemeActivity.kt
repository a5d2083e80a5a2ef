/*
 * Lets the user choose between following the system dark mode and a manual light or dark choice.
 * onInit reads AppCompat's current default night mode to set the switch, show or hide the manual
 * group and place the check icon. Each user action sets the new mode through AppCompatDelegate and
 * stores it with DarkModeUtils.saveDarkModeIndex.
 */
package com.valvodor.user.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.user.databinding.ActivityNightThemeBinding

@Route(path = "/user/userNightTheme")
class NightThemeActivity : ToolbarActivity<ActivityNightThemeBinding>() {

    override fun onInit() {
        // The manual light and dark rows are hidden while following the system; otherwise the end
        // icon marks the active one, and any mode other than YES is shown as Normal.
        if (AppCompatDelegate.getDefaultNightMode() == MODE_NIGHT_FOLLOW_SYSTEM) {
            binding.gpManual.visibility = View.GONE
        } else {
            binding.gpManual.visibility = View.VISIBLE
            if (AppCompatDelegate.getDefaultNightMode() == MODE_NIGHT_YES) {
                binding.sivNormal.endIcon.isVisible = false
                binding.sivNight.endIcon.isVisible = true
            } else {
                binding.sivNormal.endIcon.isVisible = true
                binding.sivNight.endIcon.isVisible = false
            }
        }
        // The switch is set in a posted runnable on a later pass of the main loop rather than
        // immediately; the listener below ignores this change because the button is not pressed.
        binding.sivAutomatic.post {
            binding.sivAutomatic.rightSwitchButton.isChecked = AppCompatDelegate.getDefaultNightMode() == MODE_NIGHT_FOLLOW_SYSTEM
        }
        binding.sivAutomatic.setOnCheckedChangeListener { button, checked ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            if (checked) {
                AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
                DarkModeUtils.saveDarkModeIndex(MODE_NIGHT_FOLLOW_SYSTEM)
                binding.gpManual.visibility = View.GONE
            } else {
                // Turning automatic off falls back to light mode and marks Normal as selected.
                AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
                DarkModeUtils.saveDarkModeIndex(MODE_NIGHT_NO)
                binding.gpManual.visibility = View.VISIBLE
                binding.sivNormal.endIcon.visibility = View.VISIBLE
                binding.sivNight.endIcon.visibility = View.GONE
            }
        }
        binding.sivNormal.setOnClickListener {
            // setDefaultNightMode can make AppCompat recreate this activity, after which onInit
            // rebuilds the view state from the new mode.
            AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
            binding.sivNormal.endIcon.visibility = View.VISIBLE
            binding.sivNight.endIcon.visibility = View.GONE
            DarkModeUtils.saveDarkModeIndex(MODE_NIGHT_NO)
        }
        binding.sivNight.setOnClickListener {
            AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
            binding.sivNormal.endIcon.visibility = View.GONE
            binding.sivNight.endIcon.visibility = View.VISIBLE
            DarkModeUtils.saveDarkModeIndex(MODE_NIGHT_YES)
        }
    }

    override fun pageTitle(): Int = R.string.settings_night_theme
}
