/*
 * Shares one fixed thread pool dispatcher among callers by keeping a reference count; the pool is
 * sized to the core count minus one, with a minimum of one. Each getInstance call must be paired
 * with one destroyInstance call. When the count returns to zero, the pool is closed and cleared,
 * and a later getInstance call builds a new one.
 */
package com.valvodor.device.impl.meter.util

import com.valvodor.common.logger.Logger
import java.util.concurrent.Executors
import kotlin.math.max
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 仪表数据协程调度器
 */
object MeterDataCoroutineDispatcher {
    private var coroutineDispatcher: ExecutorCoroutineDispatcher? = null

    private var userSize=0

    fun getInstance(): ExecutorCoroutineDispatcher{
        userSize++
        if(coroutineDispatcher==null){
            val parallelNumber = Runtime.getRuntime().availableProcessors()
            coroutineDispatcher = Executors.newFixedThreadPool(max(parallelNumber-1,1)).asCoroutineDispatcher()
        }
        return coroutineDispatcher!!
    }
    fun destroyInstance(){
        userSize--
        if(userSize==0){
            coroutineDispatcher?.close()
            coroutineDispatcher = null
            Logger.d("MeterDataRecoverManager","destroy coroutineDispatcher")
        }
    }
}
