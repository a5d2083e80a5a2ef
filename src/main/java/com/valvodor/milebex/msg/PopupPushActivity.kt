/*
 * Receives system-notification opens from the Alibaba push popup base class and forwards them to
 * SplashActivity. The title, summary and every ext map entry become string extras. The activity
 * then finishes itself so it leaves nothing behind after the hand-off.
 */
package com.valvodor.milebex.msg

import android.content.Intent
import android.os.Bundle
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.valvodor.common.logger.Logger
import com.valvodor.milebex.index.ui.SplashActivity

class PopupPushActivity : AndroidPopupActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSysNoticeOpened(title: String, summary: String, extMap: Map<String, String>) {
        val temp = "OnMiPushSysNoticeOpened, title: $title, content: $summary, extMap: $extMap"
        Logger.d(temp)
        val intent = Intent()
        intent.setClass(this, SplashActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("content", summary)
        // Ext entries are added after title and content, so an ext key named "title" or "content"
        // overwrites those extras.
        for ((key, value) in extMap) {
            intent.putExtra(key, value)
        }
        startActivity(intent)
        finish()
    }

    companion object {
        const val TAG = "PopupPushActivity"
    }
}
