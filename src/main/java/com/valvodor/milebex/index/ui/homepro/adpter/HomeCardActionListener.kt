/*
 * Callbacks a card reports: taps, long presses, and slide progress.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

interface HomeCardActionListener {
    fun onClick()
    fun onSlideFinish(progress: Int)
    fun onSliding(progress: Int)
    fun onLongPress()
}
