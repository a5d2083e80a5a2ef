/*
 * Bottom-sheet dialog that lists room names in a picker and passes the chosen room to a listener
 * when OK is pressed. The picker's selection callback keeps `curSelectIndex` current, and OK looks
 * up `rooms` by that index. Callers register the result listener with `setOnSelectListener` and
 * can add a create-room action with `setOnCreateRoomClick`.
 */
package com.valvodor.device.impl.common.dialog

import android.app.Activity
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.device.databinding.DialogRoomSelectBinding

class RoomSelectDialog(rooms: List<RoomPickerData>, activity: Activity) :
    BottomDialog<DialogRoomSelectBinding>(activity) {
    /**
     * Starts at 0, so pressing OK without moving the picker returns the first room. It is changed
     * only by the picker's item-selected callback.
     */
    private var curSelectIndex = 0
    private var onSelect: ((roomPickerData: RoomPickerData) -> Unit)? = null
    init {
        binding.roomPicker.setData(rooms.map { it.roomName })
        binding.roomPicker.setOnItemSelectedListener { _, _, index ->
            curSelectIndex = index
        }
        binding.cancel.onClick {
            dismiss()
        }
        binding.ok.onClick {
            // Bounds guard: with an empty room list, 0 < 0 fails, so OK does nothing and the
            // dialog stays open.
            if (curSelectIndex < rooms.size) {
                // If no listener was set, the dialog still closes without reporting anything.
                onSelect?.invoke(rooms[curSelectIndex])
                dismiss()
            }
        }
    }

    fun setOnSelectListener(onSelect: (roomPickerData: RoomPickerData) -> Unit) {
        this.onSelect = onSelect
    }

    fun setSelectedOptions(index: Int) {
        binding.roomPicker.setSelectedItemPosition(index, false)
    }

    fun setOnCreateRoomClick(onClick: () -> Unit) {
        binding.createRoom.onClick {
            // The dialog is dismissed before the caller's create-room action runs.
            dismiss()
            onClick.invoke()
        }
    }
}
