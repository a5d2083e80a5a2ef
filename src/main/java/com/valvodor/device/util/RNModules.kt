package com.valvodor.device.util

/**
 * RN 模块标记注解
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RNModules
