/*
 * Shows a list of contact entries and opens the phone dialer when one is tapped. On init the
 * adapter is attached and a coroutine fetches the help configuration, then submits its callAbout
 * list. A tap passes that entry's number to a dial intent. Both the fetch and the dial catch
 * failures and show a generic error toast.
 */
package com.valvodor.milebex.index.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.milebex.databinding.ActivityContactUsBinding
import com.valvodor.milebex.index.adapter.ContactAdapter
import com.valvodor.user.data.UserRepo

@Route(path = RoutePath.contactUs)
class ContactUsActivity : ToolbarActivity<ActivityContactUsBinding>() {

    /**
     * Created on first use, which happens inside loadData.
     */
    private val userRepo by lazy { UserRepo() }

    private val adapter = ContactAdapter().apply {
        // The position argument is ignored; only the tapped entry's number is used.
        setListener { position, data ->
            callPhone(data.iphoneNumber)
        }
    }

    override fun onInit() {
        // The adapter is attached before loading starts, so the list submitted later is shown at
        // once.
        binding.rvContactList.adapter = adapter

        loadData()
    }

    /**
     * 請求客服配置
     */
    private fun loadData() = lifecycleScope.launchWhenCreated {
        try {
            val resp = userRepo.getHelpFaq()
            adapter.submitList(resp.callAbout)
        } catch (e: Throwable) {
            Logger.e("helpFaq", e)
            TipUtil.showToast(this@ContactUsActivity, R.string.something_wrong)
        }
    }

    /**
     * 撥號
     */
    private fun callPhone(number: String) {
        try {
            //用intent启动拨打电话
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            startActivity(intent)
        } catch (e: Exception) {
            // If no app handles the dial intent, the user sees the error toast instead of a crash.
            e.printStackTrace()
            TipUtil.showToast(this, R.string.something_wrong)
        }
    }

    override fun pageTitle(): Int = R.string.help_contact_us
}
