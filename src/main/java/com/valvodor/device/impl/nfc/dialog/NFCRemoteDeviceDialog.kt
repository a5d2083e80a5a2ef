/*
 * Bottom dialog that lists remote devices and reports the one the user picks. The device list goes
 * straight into a RemoteDeviceAdapter, whose row clicks close the dialog and call onDeviceClick;
 * cancel closes it without a pick.
 */
package com.valvodor.device.impl.nfc.dialog

import android.app.Activity

import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.databinding.DialogRemoteDeviceBinding
import com.valvodor.device.impl.nfc.adapter.RemoteDeviceAdapter

class NFCRemoteDeviceDialog(
    mActivity: Activity,
    devices: List<RemoteDevice>,
    private val onDeviceClick: (RemoteDevice) -> Unit
) : BottomDialog<DialogRemoteDeviceBinding>(mActivity) {

    init {
        binding.cancelBto.setOnClickListener { dismiss() }

        binding.miniRecyclerView.adapter = RemoteDeviceAdapter(devices).apply {
            setOnListener(object : OnListItemInteractionListener<RemoteDevice> {
                override fun onListItemClick(item: RemoteDevice, position: Int) {
                    // Any row click closes the dialog, then hands the row's device on.
                    dismiss()
                    onDeviceClick.invoke(item)
                }

                // Long clicks, deletions and updates are not used by this picker, so these
                // handlers stay empty.
                override fun onListItemLongClick(item: RemoteDevice, position: Int) {}

                override fun onListItemDeleted(item: RemoteDevice) {}

                override fun onListItemUpdate(item: RemoteDevice, position: Int) {}

            })
        }
    }
}
