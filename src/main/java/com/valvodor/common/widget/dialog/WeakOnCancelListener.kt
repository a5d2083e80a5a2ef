/*
 * Wraps a cancel listener and holds its dialog only weakly. On cancel, it calls resetSystemBar
 * with the dialog and its activity if the dialog still exists, then forwards the call.
 */
package com.valvodor.common.widget.dialog

import android.content.DialogInterface
import com.valvodor.common.util.resetSystemBar
import java.lang.ref.WeakReference

class WeakOnCancelListener(dialog: BindingDialog<*>, val listener: DialogInterface.OnCancelListener?): DialogInterface.OnCancelListener {

    private val dialogRef: WeakReference<BindingDialog<*>> = WeakReference(dialog)

    override fun onCancel(dialog: DialogInterface?) {
        dialogRef.get()?.let { resetSystemBar(it, it.activity()) }
        listener?.onCancel(dialog)

    }

}
