/*
 * Contract for hot-update strategies: start drives them, and the other two methods report download
 * results.
 */
package com.valvodor.device.hotupdate.business

//业务对外暴露的接口
interface BusinessTypeInterface {
    //开启热更新业务
    fun start()

    fun updateSuccess()
    fun updateFail(error: Throwable)

    /**
     * Stage codes kept in each strategy's flow field.
     */
    companion object{
        //  未下载
        var FLOW_NOT_DOWNLOAD = 1
        // 未解压
        var FLOW_IS_UNPACK = 2
        // 已经加载完成
        var FLOW_IS_LOAD = 3
    }


}
