/*
 * Handles each state of a scene suggestion request for SceneProFragment, showing the loading view
 * on start only when needLoading is set. Whether the request succeeds or fails, it then calls
 * loadData with loadDb, so the remaining data loads either way.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.net.wrapper.Status
import com.valvodor.scenepro.bean.SceneAutoRecommendItem
import com.valvodor.scenepro.bean.SceneProSuggest

internal class LoadSuggestCallback(private val needLoading: Boolean, private val fragment: SceneProFragment, private val loadDb: Boolean) :
    (Resource<List<SceneProSuggest>>) -> Unit {
    override fun invoke(resource: Resource<List<SceneProSuggest>>) {
        if (resource.status == Status.LOADING_START) {
            if (needLoading) fragment.loading.show()
        }
        if (resource.status == Status.ERROR) {
            val message = resource.message
            val code = resource.code
            val data = resource.data
            fragment.loadData(loadDb)
        }
        if (resource.status == Status.SUCCESS) {
            val data = resource.data
            val message = resource.message
            // Suggestions are appended rather than replacing the list, so repeated successes
            // accumulate, and a null data list adds nothing.
            fragment.recommendList.addAll(data?.map { SceneAutoRecommendItem(it) } ?: emptyList())
            fragment.loadData(loadDb)
        }
    }
}
