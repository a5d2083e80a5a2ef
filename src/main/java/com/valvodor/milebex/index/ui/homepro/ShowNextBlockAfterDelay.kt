/*
 * Suspends for 1000 ms only when isOpenPage is true, then asks the fragment to show the next
 * block.
 */
package com.valvodor.milebex.index.ui.homepro

import com.valvodor.milebex.msg.BlockStatusBean
import kotlinx.coroutines.delay

suspend fun showNextBlockAfterDelay(fragment: HomeProFragment, isOpenPage: Boolean, blockStatusBean: BlockStatusBean) {
    if (isOpenPage) {
        delay(1000)
    }
    fragment.showNextBlock(blockStatusBean)
}
