/*
 * Exposes one shared ReentrantLock through lock, created lazily the first time lock is read.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import java.util.concurrent.locks.ReentrantLock

private val homeConfigLock = lazy { ReentrantLock() }

/**
 * 首页数据同步锁
 */
val lock by homeConfigLock
