/*
 * Wires password-visibility toggling and clear-button visibility onto a StrengthenEditText.
 * setupSwitchVisible starts the field masked, and each click on the right image flips between
 * masked and plain text while swapping the icon to match. setupSwitchEnable shows or hides that
 * right image. The listener overload of setupClearVisible installs focus and text listeners, and
 * both of them call the Boolean overload, which only sets the clear image's visibility.
 */
package com.valvodor.user.utils

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.OnFocusChangeListener
import cn.valvodor.milebex.R
import com.valvodor.common.widget.StrengthenEditText

object PwdUtils {
    fun setupSwitchVisible(editView: StrengthenEditText, visibleRes: Int = R.mipmap.icon_4848_password_visual, invisibleRes: Int = R.mipmap.icon_4848_password_invisual) {
        val realPwdEditText = editView.realEditText
        // The field starts masked with the invisible icon, which matches the state that the first
        // branch of the click handler expects.
        realPwdEditText.transformationMethod =
            PasswordTransformationMethod.getInstance()
        editView.setRightImage(invisibleRes)
        editView.setRightImageClickListener {
            val realPwdEditText = editView.realEditText
            if (realPwdEditText.transformationMethod is PasswordTransformationMethod) {
                realPwdEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                editView.setRightImage(visibleRes)
            } else {
                realPwdEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                editView.setRightImage(invisibleRes)
            }
            // Text that is blank or only whitespace is skipped, so the cursor is not moved for a
            // field that contains only spaces.
            if (!realPwdEditText.text.isNullOrBlank()) {
                realPwdEditText.setSelection(realPwdEditText.text.length)
            }
        }
    }

    fun setupSwitchEnable(editView: StrengthenEditText, isEnable: Boolean) {
        val rightImage = editView.rightImage
        // In the disabled state GONE is used, so the image both stops taking clicks and gives up
        // its layout space.
        rightImage.isEnabled = isEnable
        rightImage.visibility = if (isEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setupClearVisible(editView: StrengthenEditText, onFocusChange: (Boolean) -> Unit = {}) {
        val editView = editView
        val realEditView = editView.realEditText
        // This replaces any focus listener already set on the inner EditText. onFocusChange runs
        // first, and then the clear icon is shown only when the field is focused and holds
        // non-blank text.
        realEditView.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            onFocusChange.invoke(hasFocus)
            if (hasFocus && realEditView.text.toString().isNotBlank()) {
                setupClearVisible(editView, true)
            } else setupClearVisible(editView, false)
        }
        // Unlike the focus handler, this does not check focus, so text set while the field is
        // unfocused still shows the icon. Each call adds one more watcher.
        realEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setupClearVisible(editView, !s.isNullOrBlank())
            }
        })
    }

    fun setupClearVisible(editView: StrengthenEditText, isVisible: Boolean) {
        val clearImage = editView.clearImage
        clearImage.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
