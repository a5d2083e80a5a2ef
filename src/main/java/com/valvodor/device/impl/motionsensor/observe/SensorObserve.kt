/*
 * Holds one process-wide motion scene item, writable through curMotionSceneData and exposed
 * read-only as motionSceneData over the same LiveData.
 */
package com.valvodor.device.impl.motionsensor.observe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData

object SensorObserve {

    var curMotionSceneData: MutableLiveData<MotionSceneItemData> = MutableLiveData()

    val motionSceneData: LiveData<MotionSceneItemData> = curMotionSceneData

}
