/*
 * Holds the air-conditioner learning data shared by the learning screens and their fragments: the
 * IR object being built and the initial transfer data. It also keeps LiveData for the current step
 * (starting at SET_PHYSICAL_STEP), the learning state (starting at NORMAL) and the main button's
 * name and keys.
 */
package com.valvodor.device.impl.remote.learn

import androidx.lifecycle.MutableLiveData
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.RemoteTransferData

/**
 *<p>package: com.valvodor.device.impl.remote.learn</p>
 *<p>description: 红外学习中间数据存储类，子类及子类Fragment共享</p>
 */
class RemoteAirLearnVM: BaseViewModel() {
    //当前红外对象
    var airIR: AIR? = null

    //初始红外对象
    var remoteData: RemoteTransferData? = null

    //当前学习步骤
    val airStepLD = MutableLiveData<AirLearnStep>(AirLearnStep.SET_PHYSICAL_STEP)

    //空调学习状态
    val learnStateLD = MutableLiveData<LearnState>(LearnState.NORMAL)

    //主按钮名称
    val tagLD = MutableLiveData<String>()

    //主按钮测试key
    val testKeyLD = MutableLiveData<String>()

    //主按钮存储key
    val saveKeyLD = MutableLiveData<String>()

    //主按钮存储状态
    val saveSchemeLD = MutableLiveData<String>()

     /**
      * Plain field that also starts at SET_PHYSICAL_STEP; nothing in this class keeps it in step
      * with airStepLD.
      */
     var curStep = AirLearnStep.SET_PHYSICAL_STEP

}
