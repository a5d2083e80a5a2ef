/*
 * Hands out one fixed thread pool, built on first use with max(2, processor count) threads, e.g. 2
 * on one core.
 */
package com.valvodor.common.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 共用的后台线程池
 */
object ThreadPoolUtils {
    private val executor: ExecutorService by lazy {
        Executors.newFixedThreadPool(maxOf(2, Runtime.getRuntime().availableProcessors()))
    }

    @JvmStatic
    fun getInstance(): ExecutorService = executor
}
