/*
 * Emits a single hide-loading resource into the LiveData scope.
 */
package com.valvodor.space.vm

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.net.wrapper.Resource

internal suspend fun LiveDataScope<Resource<String>>.hideLoadingBlock() {
    emit(Resource.hideLoading(""))
}
