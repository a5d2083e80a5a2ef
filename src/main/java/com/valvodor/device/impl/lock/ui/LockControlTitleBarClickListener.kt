/*
 * Click listener whose onClick is empty, so every click is ignored.
 */
package com.valvodor.device.impl.lock.ui

import android.view.View

/**
 * 标题栏默认点击, 不做处理.
 */
class LockControlTitleBarClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
