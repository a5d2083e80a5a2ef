/*
 * When invoked, marks the dialog queue task complete; a null task makes this a no-op.
 */
package com.valvodor.device.impl.lock.ui

import com.valvodor.device.impl.lock.util.DialogQueue

internal class CheckLockStatusCallback(private val task: DialogQueue.Task?) : Function0<Unit> {
    override fun invoke() {
        this.task?.notifyComplete()
    }
}
