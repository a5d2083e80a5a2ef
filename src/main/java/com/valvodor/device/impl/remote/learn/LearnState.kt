package com.valvodor.device.impl.remote.learn

/**
 *<p>package: com.valvodor.device.impl.remote.learn</p>
 *<p>description: 红外学习状态</p>
 */
enum class LearnState {
    /**
     * NORMAL is the initial value of learnStateLD in RemoteAirLearnVM.
     */
    NORMAL,//普通状态
    LEARNING,//红外正在学习中
    FAIL,//红外学习失败
}
