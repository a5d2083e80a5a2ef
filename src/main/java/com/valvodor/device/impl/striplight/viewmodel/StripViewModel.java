/*
 * Holds the strip light's scene list, color list and music data as LiveData for a screen to
 * observe. The getters hand out the mutable holders themselves, so any caller can set a new value
 * and every observer of that holder sees it.
 */
package com.valvodor.device.impl.striplight.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripMusicData;

import java.util.List;

public class StripViewModel extends ViewModel {

    private MutableLiveData<List<SceneColorLump>> sceneList = new MutableLiveData<>();
    private MutableLiveData<List<SceneColorLump>> colorList = new MutableLiveData<>();
    private MutableLiveData<StripMusicData> stripMusicData = new MutableLiveData<>();

    public MutableLiveData<List<SceneColorLump>> getSceneList() {
        return sceneList;
    }

    public MutableLiveData<List<SceneColorLump>> getColorList() {
        return colorList;
    }

    public MutableLiveData<StripMusicData> getStripMusicData() {
        return stripMusicData;
    }
}
