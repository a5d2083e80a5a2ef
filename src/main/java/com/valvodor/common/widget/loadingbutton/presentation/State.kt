/*
 * Enumerates ten loading-button states; their ordinals follow the declared order, from BEFORE_DRAW
 * first to STOPPED last.
 */
package com.valvodor.common.widget.loadingbutton.presentation

enum class State {
    BEFORE_DRAW,

    IDLE,

    MORPHING,

    MORPHING_REVERT,

    WAITING_PROGRESS,

    PROGRESS,

    WAITING_DONE,

    DONE,

    WAITING_TO_STOP,

    STOPPED
}
