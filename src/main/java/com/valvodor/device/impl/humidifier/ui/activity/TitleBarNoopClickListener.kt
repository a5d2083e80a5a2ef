/*
 * A title bar click listener whose onClick changes neither the view nor the activity.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import android.view.View

/**
 * 仅仅做占位，消费这个触摸事件。
 */
private class TitleBarNoopClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // do nothing
    }
}
