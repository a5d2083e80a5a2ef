/*
 * Reacts to a scene edit response. It always clears the loading state and marks sorting done
 * first, then picks a toast from the status code.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import cn.valvodor.milebex.R
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.TipUtil
import com.valvodor.device.scene.SceneViewModel

// SceneFragment.showEditDialog 中根据编辑场景结果弹出 Toast
internal class SceneEditResultHandler(private val sceneFragment: SceneFragment) : (NetResponse<Any>?) -> Unit {
    override fun invoke(it: NetResponse<Any>?) {
        sceneFragment.sceneViewModel.setLoadingState(false)
        // This is set through value, so the handler must run on the main thread.
        sceneFragment.sceneViewModel.sortAction.value = SceneViewModel.SORT_DONE
        // A null response gives a null statusCode, which matches neither 100 nor 120 and so lands
        // in the generic failure toast.
        when (it?.statusCode) {
            100 -> {
                TipUtil.showToast(
                    sceneFragment.requireContext(),
                    sceneFragment.getString(R.string.http_save_success)
                )
            }

            120 -> {
                TipUtil.showToast(
                    sceneFragment.requireContext(),
                    sceneFragment.getString(R.string.text_name_existed)
                )
            }

            else -> {
                TipUtil.showToast(
                    sceneFragment.requireContext(),
                    sceneFragment.getString(R.string.failed_load_try_later)
                )
            }
        }
    }
}
