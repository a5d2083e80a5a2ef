package com.valvodor.device.impl.remote.learn

/**
 *<p>package: com.valvodor.device.impl.remote.learn</p>
 *<p>description: 学习空调遥控步骤</p>
 */
enum class AirLearnStep {
    /**
     * Each learn step is followed by a test step for the same command, with turn-off before
     * turn-on.
     */
    SET_PHYSICAL_STEP,//设置物理按钮
    SET_VIRTUAL_STEP,//设置虚拟按钮
    LEARN_TURNOFF_STEP,//学习关闭命令
    TEST_TURNOFF_STEP,//测试关闭命令
    LEARN_TURNON_STEP,// 学习开启命令
    TEST_TURNON_STEP,//测试开启命令
    LEARN_FINISH_STEP,//学习完成步骤
}
