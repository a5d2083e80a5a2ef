/*
 * Bottom-sheet dialog for entering a name: it inflates an edit field with title, tip, cancel and
 * save controls, keeps save disabled until the trimmed text is non-empty, and reports the result
 * through the callback given to the constructor. Showing it focuses the field and raises the soft
 * keyboard after a delay, and every dismissal hides the keyboard first.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.valvodor.common.widget.BottomDialog
import com.tuya.ota.R
import java.util.Timer
import java.util.TimerTask

class EditSiteNameDialog(context: Context, callBack: DialogCallBack?) : BottomDialog(context) {
    private var TAG = EditSiteNameDialog::class.simpleName
    private var mDialogCallBack: DialogCallBack? = null
    private val tvCancelBtn: TextView
    private val tvSiteSave: TextView
    private val etSiteName: AppCompatEditText
    private val tvSiteTitle: TextView
    private val tvEditSiteTip: TextView

    init {
        getWindow()!!.setWindowAnimations(R.style.AnimBottom)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate: View = inflater.inflate(cn.valvodor.milebex.R.layout.edit_site_name, null)
        addView(inflate)
        tvCancelBtn = findViewById(cn.valvodor.milebex.R.id.tvCancelBtn)
        tvSiteSave = findViewById(cn.valvodor.milebex.R.id.tvSiteSave)
        etSiteName = findViewById(cn.valvodor.milebex.R.id.etSiteName)
        tvSiteTitle = findViewById(cn.valvodor.milebex.R.id.tvSiteTitle)
        tvEditSiteTip = findViewById(cn.valvodor.milebex.R.id.tvEditSiteTip)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window use the input method, so the soft
        // keyboard can appear for etSiteName.
        getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Cancel notifies the callback, if any, then always dismisses.
        tvCancelBtn.setOnClickListener {
            callBack?.cancel()
            dismiss()
        }
        tvSiteSave.setOnClickListener {
            if (TextUtils.isEmpty(etSiteName.getText().toString())) {
                Toast.makeText(context, cn.valvodor.milebex.R.string.text_alert_empty_name, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Save passes the untrimmed text and dismisses only when a callback exists; with none,
            // the dialog stays open.
            callBack?.let {
                it.confirm(etSiteName.getText().toString())
                dismiss()
            }
        }
        // Save starts disabled at 0.4 alpha, the same state setSaveStatus(false) sets, until text
        // arrives.
        tvSiteSave.setEnabled(false)
        tvSiteSave.setAlpha(0.4f)
        etSiteName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on every change, including setText from setEditName and setContentStr, so text
            // set in code updates save too; e.g. "  " trims to empty and keeps save disabled,
            // while " a " enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val etTrim = etSiteName.getText()
                setSaveStatus(!TextUtils.isEmpty(etTrim?.trim()))
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setEditName(newName: String?) {
        etSiteName.setText(newName)
        etSiteName.setSelection(etSiteName.getText()!!.length)
    }

    fun setDialogCallBack(dialogCallBack: DialogCallBack?) {
        mDialogCallBack = dialogCallBack
    }

    interface DialogCallBack {
        fun confirm(name: String)
        fun cancel()
    }

    /**
     * Focus is requested at once, but the keyboard request waits 300 ms on a one-shot Timer so the
     * shown window can take it; the task cancels its timer after running so the timer thread ends.
     */
    override fun show() {
        super.show()
        if (etSiteName != null) {
            etSiteName.setFocusable(true)
            etSiteName.setFocusableInTouchMode(true)
            etSiteName.requestFocus()
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val inputManager =
                        etSiteName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(etSiteName, 0)
                    timer.cancel()
                }
            }, 300)
        }
    }

    /**
     * Hides the keyboard before super.dismiss() while the decor view's window token still exists;
     * cancel and save both end here.
     */
    override fun dismiss() {
        (etSiteName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            getWindow()?.peekDecorView()?.windowToken,
            0
        )
        super.dismiss()
    }

    fun closeSoftKeyboard() {
        val view = getWindow()?.peekDecorView()
        if (view != null) {
            val inputmanger = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0)
        }
    }

    fun setTitleStr(name: String) {
        tvSiteTitle.setText(name)
    }

    fun setTipShow(isShow: Boolean) {
        tvEditSiteTip.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setContentStr(contentStr: String) {
        etSiteName.setText(contentStr)
    }

    fun setSaveStatus(isEnable: Boolean) {
        tvSiteSave.setEnabled(isEnable)
        tvSiteSave.setAlpha(if (isEnable) 1.0f else 0.4f)
    }
}
