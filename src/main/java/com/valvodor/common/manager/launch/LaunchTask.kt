/*
 * Base class for a startup step. execute first blocks until every task named by dependencies() has
 * completed, then runs onExecute and notifies its listeners. Completion is tracked with a volatile
 * flag and a callback set, and both dependents and the launcher register through addCallback.
 */
package com.valvodor.common.manager.launch

import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * 启动任务需要继承它.
 *
 */
abstract class LaunchTask {
  /**
   * Set once in notifyCompleted, and addCallback reads it under the same lock, so a listener added
   * after completion is called at once instead of being stored.
   */
  @Volatile
  private var isCompleted = false

  /**
   * 当前任务是否执行在主线程.
   *
   * @return true是在主线程,false则执行在后台线程。
   */
  abstract fun isMainThread(): Boolean

  private val mCallbacks: MutableSet<LaunchCallback> = Collections.synchronizedSet(HashSet())
  private val threadName: String
    get() = if (isMainThread()) "main" else "async"

  abstract val taskId: String

  private val taskTag: String
    get() = "$taskId[$threadName]"

  /**
   * 该任务依赖的其它任务.
   *
   * @return 依赖任务列表。
   */
  abstract fun dependencies(): Set<String>

  /**
   * 任务放在这里执行.
   *
   */
  internal fun execute(launcher: WoLauncher) {
    waitForDependencies(launcher)
    launcher.log("$taskTag is running on ${Thread.currentThread()}")
    val current = System.currentTimeMillis()
    onExecute()
    val cost = System.currentTimeMillis() - current
    launcher.log("$taskTag is completed! (${cost}ms)")
    // Reached only after onExecute returns, and releases dependents blocked in
    // waitForDependencies.
    notifyCompleted()
  }

  /**
   * task执行完成.
   *
   */
  @Synchronized
  private fun notifyCompleted() {
    isCompleted = true
    // Callbacks are invoked from a snapshot of the set, on the thread that ran this task.
    val callbacks = ArrayList(mCallbacks)
    for (c in callbacks) {
      c.onCompleted()
    }
  }

  /**
   * 等待依赖的任务完成.
   *
   */
  private fun waitForDependencies(launcher: WoLauncher) {
    // Each id is resolved through the launcher, and an unknown id makes findTask throw before any
    // waiting starts.
    val taskList = dependencies().map { launcher.findTask(it) }

    val depsCount = taskList.size
    if (depsCount == 0) {
      return
    }
    val deps = taskList.joinToString { it.taskId }

    launcher.log("$taskTag is waiting [$deps]")
    // One count per dependency, so two dependencies need two completion callbacks before await
    // returns. A dependency that has already finished counts down immediately.
    val countDownLatch = CountDownLatch(depsCount)

    for (task in taskList) {
      wait(launcher, task, countDownLatch)
    }
    countDownLatch.await()
  }

  private fun wait(launcher: WoLauncher, task: LaunchTask, countDownLatch: CountDownLatch) {
    task.addCallback(object : LaunchCallback {
      override fun onCompleted() {
        countDownLatch.countDown()
      }
    })
  }

  /**
   * 添加task执行完成监听.
   *
   * @param callback callback
   */
  @Synchronized
  internal fun addCallback(callback: LaunchCallback) {
    if (isCompleted) {
      callback.onCompleted()
    } else {
      mCallbacks.add(callback)
    }
  }

  protected abstract fun onExecute()
}
