/*
 * Handles a scene execution result: it vibrates for 50 ms, marks the scene card as succeeded or
 * failed and redraws at once, then after one second resets the card to DEFAULT and redraws again.
 */
package com.valvodor.milebex.index.ui.homepro

import androidx.recyclerview.widget.RecyclerView
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.VibrateUtils
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewSceneItem

internal class SceneExecResultCallback(
    private val sceneData: HomeViewSceneItem.SceneChild,
    private val fragment: HomeProFragment,
    private val sceneAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        VibrateUtils.vibrate(50L)
        sceneData.execStatus =
            if (result) HomeViewCardItem.CardStatus.EXECUTE_SUCCESS else HomeViewCardItem.CardStatus.EXECUTE_FAIL
        // Reset the card to its default state after the result has been shown for a second
        fragment.binding.homeRecyclerView.postDelayed({
            // Runs about 1000 ms after the immediate redraw at the end of invoke, on the recycler
            // view's message queue.
            ToolUtil.runSafe {
                sceneData.execStatus = HomeViewCardItem.CardStatus.DEFAULT
                sceneAdapter.notifyDataSetChanged()
            }
        }, 1000)
        // This redraw shows the result first; the posted reset replaces it a second later.
        ToolUtil.runSafe { sceneAdapter.notifyDataSetChanged() }
    }
}
