/*
 * Runs a keypad password test page: it reads the flow and lock MAC from the intent, wires the
 * retry and skip buttons, subscribes to four PageState fields of KeypadTestLockViewModel, then
 * asks the view model to test the password with woKeypad. The loading field drives the spinner,
 * the error field swaps the error and loading layouts, the password field fills the digit views,
 * and the success field moves on. Repeated timeouts open a dialog that can submit feedback through
 * the user service found by ARouter.
 */
package com.valvodor.device.impl.keypad.ui.bindLock

import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IUserService
import com.valvodor.device.databinding.ActivityKeypadTestLockBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadTestLockViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadTestLockViewModel.PageState

@Route(path = RoutePath.Keypad.TestLockPage)
class KeypadTestLockActivity :
    KeypadOperateActivity<ActivityKeypadTestLockBinding>() {
    private var lockMac: String? = null
    private var timeOutCount = 0 // 请求超时次数，超过MAX_TIME_OUT后弹出反馈对话框

    /**
     * Since the check is timeOutCount > 3, the dialog first appears on the fourth timeout and
     * again on every timeout after that.
     */
    private val MAX_TIME_OUT = 3
    override fun pageTitle(): Int {
        return R.string.kpad_test_003
    }

    /**
     * Flows 100 and 2001 continue to the install guide in onNext; flow 100 also puts the lock MAC
     * into the feedback map.
     */
    private var flow: Int = 100

    private val viewModel: KeypadTestLockViewModel by viewModels()

    override fun onInit() {
        super.onInit()
        // Extras are read before the first test runs; a missing flow falls back to 100 and a
        // missing lock MAC stays null.
        flow = intent.getIntExtra("PARAM_FLOW", 100)
        lockMac = intent.getStringExtra("PARAM_LOCK_MAC")
        initView()
        observeState()
        viewModel.testPassword(woKeypad)
    }

    private fun initView() {
        binding.btnRetry.onClick {
            viewModel.testPassword(woKeypad)
        }
        binding.btnSkip.onClick {
            onNext()
        }
        // The tip text depends on whether woKeypad has a fingerprint.
        binding.tvTestTip.text =
            if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_test_002) else  getString(R.string.kpad_test_002)
    }

    private fun observeState() {
        viewModel.observeState(this, PageState::loading) {
            if (it) {
                binding.loadingView.start()
            } else {
                binding.loadingView.stop()
            }
        }
        viewModel.observeState(this, PageState::error) {
            if (it != null) {
                // Code -1 counts as a timeout, -3 shows the wrong-password text, and any other
                // code shows a generic failure text chosen by fingerprint support.
                val errorStr = if (it.code == -1) {
                    timeOutCount++
                    if (timeOutCount > MAX_TIME_OUT) {
                        showTimeOutDialog()
                    }
                    getString(R.string.curtain_cali_time_out)
                } else if (it.code == -3) {
                    getString(R.string.kpad_test_pwd_error)
                } else {
                    getString(if (woKeypad.hasFingerprint()) R.string.kpad_touch_test_005 else  R.string.kpad_test_005)
                }
                binding.tvResult.text = errorStr
                binding.errorLayout.isVisible = true
                binding.loadingLayout.isVisible = false
            } else {
                binding.errorLayout.isVisible = false
                binding.loadingLayout.isVisible = true
            }
        }
        viewModel.observeState(this, PageState::password) {
            if (it != null) {
                setPassword(it)
            }
        }
        viewModel.observeState(this, PageState::success) {
            if (it) {
                onNext()
            }
        }
    }

    private fun showTimeOutDialog() {
        IosTipDialog.Builder(this@KeypadTestLockActivity)
            .setCanCancelOutside(false)
            .setCancelCickListener {
                it.dismiss()
            }
            .setMessage(getString(R.string.lock_kit_install_failed_tips))
            .setEnsureText(getString(R.string.dialog_cancel))
            .setCancelText(getString(R.string.title_feedback))
            .setCancelCickListener {
                it.dismiss()
                val server =
                    ARouter.getInstance()
                        .build("/user/userService").navigation() as IUserService
                // For flow 100 the product MAC is sent as "keypadMac,lockMac" under the type Lock
                // Kit; every other flow sends only the keypad MAC under the type Keypad.
                if (flow == 100) {
                    val map = LinkedHashMap<String, String>()
                    map["Question Type"] = getString(R.string.feedback_question_type_product)
                    map["Product Type"] = "Lock Kit"
                    map["Product Mac"] = "$keypadMac,$lockMac"
                    server.submitFeedback(map)
                }else{
                    val map = LinkedHashMap<String, String>()
                    map["Question Type"] = getString(R.string.feedback_question_type_product)
                    map["Product Type"] = "Keypad"
                    map["Product Mac"] = keypadMac
                    server.submitFeedback(map)
                }
            }
            .build()
            .show()
    }

    /**
     * Each child of layoutPassword is cast to TextView and gets the digit at its index, or 0 past
     * the end of the list. With pass = [1, 2] and four children, the views show 1, 2, 0, 0. Digits
     * beyond the child count are ignored.
     */
    private fun setPassword(pass: List<Int>) {
        val childCount = binding.layoutPassword.childCount
        for (i in 0 until childCount) {
            val textView = binding.layoutPassword.getChildAt(i) as TextView
            textView.text = (if (i in 0..pass.lastIndex) pass[i] else 0).toString()
        }
    }

    /**
     * The page always shows a toast and finishes; it only routes on to the install guide for flows
     * 100 and 2001, passing the lock MAC and flow along.
     */
    private fun onNext() {
        TipUtil.showToast(applicationContext, R.string.kpad_test_006)
        finish()
        if (flow == 100 || flow == 2001) {
            nextPage("/device/keypad/installGuideIndex")
                .withString("PARAM_LOCK_MAC", lockMac)
                .withInt("PARAM_FLOW", flow)
                .navigation()
        }
    }

    /**
     * super is not called, so back only leaves the page through the confirm item of this dialog.
     */
    override fun onBackPressed() {
        BottomItemsDialog(this)
            .setupTitle(R.string.kpad_test_007)
            .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) {
                finish()
            }
            .show()
    }

}
