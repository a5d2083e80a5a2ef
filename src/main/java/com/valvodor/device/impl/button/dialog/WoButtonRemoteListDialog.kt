/*
 * Bottom sheet that lists devices. Tapping a row closes the sheet and passes the matching device
 * to the callback given to show.
 */
package com.valvodor.device.impl.button.dialog

import android.app.Activity

import com.valvodor.connector.abs.IDevice
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogButtonPairBottomBinding
import com.valvodor.device.impl.button.adapter.RemotePairRecyclerviewAdapter

class WoButtonRemoteListDialog(activity: Activity,val devices:List<IDevice>):BottomDialog<DialogButtonPairBottomBinding>(activity) {

    private var onItemClick: ((IDevice) -> Unit)? = null
    private val mAdapter  = RemotePairRecyclerviewAdapter(devices.toMutableList())
    init {

        binding.recyclerView.adapter=mAdapter
        mAdapter.setOnItemClickListener { _, _, i ->
            dismiss()
            // The position indexes the original list, which lines up with the adapter's copy while
            // that copy is unchanged.
            onItemClick?.invoke(devices[i])
        }

    }

    fun show(action: (iDevice: IDevice) -> Unit){
        show()
        // The callback is set after showing, and a tap that comes before this assignment is
        // ignored.
        onItemClick = action
    }

}
