/*
 * Base for account-deletion screens, holding a shared UserViewModel and a lazily built loading
 * window. postCodeToEmail and loadDestroyInfo each show loading and observe the view model's
 * LiveData with this activity as owner. On every emission they dismiss loading and pass the Pair
 * to the listener. countDown disables a TextView while it ticks.
 */
package com.valvodor.user.ui.accountsecurity

import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.bean.ResAccountDestroy
import com.valvodor.user.vm.UserViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class AccountDestroyBaseActivity<T : ViewBinding>() : BaseActivity<T>() {
    private var countDownJob: Job? = null
    val viewModel: UserViewModel by viewModels()
    /**
     * It is built on first access and then reused by both request helpers.
     */
    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(this, R.string.text_loading)
    }
    internal val codeTimeOut = 60

    fun postCodeToEmail(listener: (Pair<Boolean, String>) -> Unit) {
        loading.show()
        val data = viewModel.postCodeToEmail()
        data.observe(this) {
            loading.dismiss()
            listener(it)
        }
    }

    /**
     * 倒计时
     */
    protected fun countDown(textView: TextView) {
        countDownJob?.cancel()
        // Cancelling first means only one loop writes to the view. With codeTimeOut at 60 it shows
        // 60s down to 0s, which is 61 ticks of one second.
        countDownJob = lifecycleScope.launchWhenCreated {
            textView.isEnabled = false
            for (i in codeTimeOut downTo 0) {
                textView.text = i.toString() + "s"
                delay(1000L)
            }
            textView.isEnabled = true
            textView.setText(R.string.resend_captcha)
        }
    }

    fun loadDestroyInfo(listener: (Pair<Boolean, ResAccountDestroy?>) -> Unit) {
        loading.show()
        val accountDestroyInfo = viewModel.getAccountDestroyInfo()
        accountDestroyInfo.observe(this) {
            loading.dismiss()
            listener(it)
        }
    }
}
