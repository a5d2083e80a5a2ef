/*
 * Callbacks to ask whether a token may be dismissed and to report completion.
 */
package com.valvodor.common.util

import android.view.View

interface DismissCallbacks {
    /**
     * 删除完成
     */
    fun onDismiss(view: View, token: Any?)

    /**
     * 能否删除
     */
    fun canDismiss(token: Any?): Boolean
}
