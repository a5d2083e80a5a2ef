/*
 * A lock widget whose click actions are built with LockProWidget's own class instead of
 * LockWidget's.
 */
package com.valvodor.widget

import android.app.PendingIntent
import android.content.Context

class LockProWidget : LockWidget() {
    override fun createAction(context: Context, widgetId: Int, actionType: String): PendingIntent {
        return createWidgetAction(context, LockProWidget::class.java, widgetId, actionType)
    }
}
