/*
 * Names the events of a device sort session: start, selection changes, delete, move, done, cancel
 * and exit.
 */
package com.valvodor.milebex.index.enums

enum class SortAction {
    SORT_START,
    SORT_DONE,
    SORT_DONE_DELETE,
    SORT_CANCEL,
    SORT_SELECT_ALL,
    SORT_UNSELECT_ALL,
    SORT_SELECT_CHANGED,
    SORT_DELETE_DEVICE,
    SORT_MOVE_DEVICE,
    SORT_MOVE_DEVICE_DONE,
    SORT_BACK_EXIT,
}
