/*
 * Builds album data for one camera in the background. getAlbumData creates a fresh LiveData and
 * starts a coroutine in the view model's scope. That coroutine sorts the media through
 * CamAlbumUtils, formats it, and posts both lists together as one CombionAlbumBean.
 */
package com.valvodor.device.impl.camshare.viewmodel

import android.content.ContentResolver
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodor.device.impl.camshare.album.CombionAlbumBean
import com.valvodor.device.impl.camshare.utils.CamAlbumUtils
import kotlinx.coroutines.launch

class AlbumViewModel : ViewModel() {
    private val TAG = "AlbumViewModel"

    /**
     * Each call returns a new LiveData. Its value arrives only after the coroutine finishes, and
     * never if the view model is cleared first.
     */
    fun getAlbumData(resolver: ContentResolver, curCameraId: String?): LiveData<CombionAlbumBean> {
        val mutableLiveData = MutableLiveData<CombionAlbumBean>()
        val combionAlbum = CamAlbumUtils(resolver, curCameraId)
        viewModelScope.launch {
            val materialBeans = combionAlbum.getSortData()
            // The formatting step takes the sorted list as input, so getSortData must finish
            // first.
            val photoDatas = combionAlbum.getFormatData(materialBeans, "camera")
            Log.d(TAG, "materialBeans size = ${materialBeans.size}")
            Log.d(TAG, "photoDatas size = ${photoDatas.size}")
            mutableLiveData.postValue(CombionAlbumBean(materialBeans, photoDatas))
        }
        return mutableLiveData
    }
}
