/*
 * Launches a coroutine in the fragment's lifecycleScope that waits one second when a page was
 * opened, then shows the next block for the stored status bean.
 */
package com.valvodor.milebex.index.ui.homepro

import androidx.lifecycle.lifecycleScope
import com.valvodor.milebex.msg.BlockStatusBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShowBlockStepAction(private val fragment: HomeProFragment, private val blockStatusBean: BlockStatusBean) :
    Function1<Boolean, Unit> {
    override fun invoke(isOpenPage: Boolean) {
        fragment.lifecycleScope.launch {
            if (isOpenPage) {
                delay(1000)
            }
            fragment.showNextBlock(blockStatusBean)
        }
    }
}
