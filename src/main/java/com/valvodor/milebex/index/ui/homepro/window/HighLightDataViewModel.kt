/*
 * Shares the current highlight groups as observable LiveData. Updates use postValue, so any thread
 * may call it, and observers receive the latest value later on the main thread.
 */
package com.valvodor.milebex.index.ui.homepro.window

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valvodor.milebex.index.ui.homepro.highlight.HighLightData

class HighLightDataViewModel : ViewModel() {
    private val _curHighLightData = MutableLiveData<List<HighLightData>>()
    val curHighLightData: LiveData<List<HighLightData>> = _curHighLightData
    fun updateCurHighLightData(highlights: List<HighLightData>) {
        _curHighLightData.postValue(highlights)
    }
}
