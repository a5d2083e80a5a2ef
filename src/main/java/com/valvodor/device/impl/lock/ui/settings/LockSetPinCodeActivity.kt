/*
 * Lets the user enter a four-digit PIN in four single-character boxes and sends it for the current
 * device, under a custom white top bar. `setup` builds the top bar, then wires each box with a
 * delete-key listener, a text watcher and a focus listener. These listeners share `currentEtIndex`
 * so focus moves only forward on input and back on delete. Filling the last box, or pressing Done
 * on it, calls `saveCode`. `saveCode` posts the joined code through `DeviceViewModel` and, on
 * success, swaps the entry card for a view that shows the code.
 */
package com.valvodor.device.impl.lock.ui.settings

import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.KeyListenEditText
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockSetPinCodeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel

/**
 * Registers this activity under the ARouter path `deviceLockSetPinCode` so it can be opened by
 * route.
 */
@Route(path = RoutePath.deviceLockSetPinCode)
class LockSetPinCodeActivity : DeviceOperateActivity<ActivityLockSetPinCodeBinding>() {
    /**
     * Activity-scoped view model, used only by `saveCode` to send the PIN.
     */
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Assigned in `setup` before any listener runs; every listener indexes into it, so the array
     * order is the box order.
     */
    private lateinit var editTexts: Array<KeyListenEditText>
    /**
     * Index of the box that should hold focus. It starts at 0 to match the initial focus request
     * in `setup`, and the key and text listeners update it before they move focus.
     */
    private var currentEtIndex = 0
    /**
     * Calls the parent setup first, then builds the top bar, then wires the four boxes and the
     * done button.
     */
    override fun setup() {
        super.setup()
        binding.topbar.run {
            // Title view whose width is capped at 60% of the screen (a 1080 px screen gives 648
            // px), shown on one line and cut with an ellipsis at the end.
            val textView = TextView(this@LockSetPinCodeActivity).apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    com.tuya.ota.R.dimen.sp_16.resIdToDimens()
                )
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(R.string.text_google_assistant)
                visibility = View.VISIBLE
                maxWidth = (this@LockSetPinCodeActivity.getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }

            this.setCenterView(textView)
            // Back button, 40dp square with 8dp padding on every side; clicking it goes through
            // `onBackPressed`.
            val backBtn = QMUIAlphaImageButton(this@LockSetPinCodeActivity).apply {
                val lp = RelativeLayout.LayoutParams(
                    this@LockSetPinCodeActivity.dp2px(40),
                    this@LockSetPinCodeActivity.dp2px(40)
                )
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams = lp
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener { this@LockSetPinCodeActivity.onBackPressed() }
                setPadding(
                    this@LockSetPinCodeActivity.dp2px(8),
                    this@LockSetPinCodeActivity.dp2px(8),
                    this@LockSetPinCodeActivity.dp2px(8),
                    this@LockSetPinCodeActivity.dp2px(8)
                )
            }
            addLeftView(backBtn, R.id.left_back_icon)
            // The right-hand text is empty, hidden and has a no-op click, but it is still passed
            // to `QMUITopBarWrapper` along with the other two views.
            val rightTv = QMUIAlphaTextView(this@LockSetPinCodeActivity).apply {
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(context, 8),
                    0,
                    QMUIDisplayHelper.dp2px(context, 8),
                    0
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener { }
            }
            addRightView(
                rightTv,
                R.id.top_bar_right_text,
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                ).apply { addRule(RelativeLayout.CENTER_VERTICAL) })
            // If the color lookup or the translucent status bar setup throws, the stack trace is
            // printed and setup carries on with the rest of the screen.
            try {
                this.setBackgroundColor(
                    ContextCompat.getColor(
                        this@LockSetPinCodeActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@LockSetPinCodeActivity,
                    ContextCompat.getColor(this@LockSetPinCodeActivity, com.tuya.sdk.log.R.color.white)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Sets the light status bar mode to suit the white bar background.
            QMUIStatusBarHelper.setStatusBarLightMode(this@LockSetPinCodeActivity)
            QMUITopBarWrapper(backBtn, textView, rightTv, this)
        }

        // The order of this array decides where focus goes next on input and on delete.
        editTexts = arrayOf(binding.etCode1, binding.etCode2, binding.etCode3, binding.etCode4)
        editTexts.forEachIndexed { index, editText ->
            editText.run {
                isCursorVisible = false
                // Backspace clears the current box, or moves back to the previous one when it is empty
                setSoftKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (TextUtils.isEmpty(text)) {
                            if (index > 0) {
                                editTexts[index - 1].run {
                                    // The index is updated before `requestFocus`; otherwise the
                                    // focus listener would see a mismatch and send focus straight
                                    // back to the old box.
                                    currentEtIndex = index - 1
                                    requestFocus()
                                }
                            }
                        } else {
                            setText("")
                        }
                    }
                    return@setSoftKeyListener false
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Any non-empty text activates the box and advances focus. For example, typing
                    // in box index 1 sets `currentEtIndex` to 2 and focuses the third box, while
                    // typing in index 3 (the last box) calls `saveCode` instead.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (TextUtils.isEmpty(s).not()) {
                            editTexts[index].isActivated = true
                            if (index < editTexts.size - 1) {
                                editTexts[index + 1].run {
                                    currentEtIndex = index + 1
                                    requestFocus()
                                }
                            } else {
                                saveCode()
                            }
                        } else {
                            // When a box is cleared it is only deactivated, and focus stays where
                            // it is.
                            editTexts[index].isActivated = false
                        }
                    }

                    override fun afterTextChanged(s: Editable) {

                    }

                })
                // Focus always stays on the box currently being filled
                setOnFocusChangeListener { _: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        // Tapping a box other than the current one hands focus back to the box at
                        // `currentEtIndex`, so the user cannot skip boxes.
                        if (index != currentEtIndex) {
                            editTexts[currentEtIndex].requestFocus()
                        }
                    }
                }
            }
        }
        // The Done action on the fourth box also saves, but only when that box holds text.
        binding.etCode4.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(binding.etCode4.text)) {
                saveCode()
            }
            return@setOnEditorActionListener false
        }
        // Focuses the first box, in step with the initial `currentEtIndex` of 0.
        editTexts[0].requestFocus()
        // The done button on the result view simply closes the screen.
        binding.cvDone.setOnClickListener {
            finish()
        }
    }

    /**
     * Joins the four box texts in order; the leading "" makes each Editable be appended as a
     * string, so boxes holding 1, 2, 3 and 4 give "1234".
     */
    private fun saveCode() {
        val code = "" + binding.etCode1.text + binding.etCode2.text + binding.etCode3.text + binding.etCode4.text
        // Hides the keyboard before the loading dialog is shown.
        QMUIKeyboardHelper.hideKeyboard(binding.etCode1)
        val loadingDialog = TipUtil.showLoading(this, R.string.text_loading)
        // The request body is a JSON array with one object that carries the simplified MAC of the
        // current device and the PIN under `googlePinCode`.
        val jsonArray = JSONArray()
        val jo = JSONObject()
        jo["device_mac"] = DeviceController.simplifyMac(device!!.uniqueId())
        jo["googlePinCode"] = code
        jsonArray.add(jo)
        // Observed with this activity as lifecycle owner. A true result means the update
        // succeeded, and the loading dialog is dismissed in both cases.
        deviceViewModel.updateDeviceV3(jsonArray).observe(this) {
            loadingDialog.dismiss()
            if (it) {
                loadingDialog.dismiss()
                // On success the entry card is hidden and the result view shows the saved code.
                binding.cvSetPinCode.visibility = View.GONE
                binding.clShowCode.visibility = View.VISIBLE
                binding.tvPinCode.text = code
            } else {
                // On failure a retry message is shown and the entry boxes stay as they are.
                showMessage(getString(R.string.error_try_again))
            }
        }
    }

}
