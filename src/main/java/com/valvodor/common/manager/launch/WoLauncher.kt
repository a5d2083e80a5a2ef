/*
 * Collects tasks by id, orders them with LaunchTaskSort and runs them. Background tasks are each
 * started in a coroutine, and main-thread tasks run one by one on the calling thread. start
 * returns only after every task has reported completion through a shared latch.
 */
package com.valvodor.common.manager.launch

import com.valvodor.common.manager.launch.task.AsyncTask
import com.valvodor.common.manager.launch.task.MainTask
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 任务如何运行.
 *
 */
class WoLauncher(
  val tag: String = "WoLauncher",
  val logger: (tag: String, msg: String) -> Unit
) {
  companion object {
    /**
     * 基础 task key
     */
    const val BASE_TASK = "BaseTask"
  }

  /**
   * Lets start run at most once per instance; later calls return without doing anything.
   */
  private var isStarting = false

  private val mTasks = HashMap<String, LaunchTask>()

  /**
   * add task by its taskId
   */
  fun addTask(task: LaunchTask): WoLauncher {
    // A task with the same id replaces the earlier one.
    mTasks[task.taskId] = task
    return this
  }

  fun addAsyncTask(
    id: String,
    dependencies: Set<String> = emptySet(),
    action: () -> Unit
  ): WoLauncher {
    mTasks[id] = AsyncTask(id, dependencies, action)
    return this
  }

  fun addMainTask(id: String, dependencies: Set<String> = emptySet(), action: () -> Unit): WoLauncher {
    mTasks[id] = MainTask(id, dependencies, action)
    return this
  }

  /**
   * 开始运行.
   */
  fun start() {
    if (isStarting) {
      return
    }
    isStarting = true
    val current = System.currentTimeMillis()
    val taskList = LaunchTaskSort(mTasks).sort()
    log("launch start:[${taskList.joinToString { it.taskId }}]")
    val executorTasks = ArrayList<LaunchTask>()
    val mainTasks = ArrayList<LaunchTask>()
    // Sized to all tasks. The shared callback is registered on each task before any of them runs,
    // so every completion is counted.
    val countDownLatch = CountDownLatch(taskList.size)
    val callback = object : LaunchCallback {
      override fun onCompleted() {
        countDownLatch.countDown()
      }
    }
    for (task in taskList) {
      task.addCallback(callback)
      when (task.isMainThread()) {
        true -> mainTasks.add(task)
        false -> executorTasks.add(task)
      }
    }
    // Background tasks are launched first, so main tasks that depend on them can be unblocked
    // while the caller waits.
    GlobalScope.launch {
      executorTasks.forEach {
        async {
          it.execute(this@WoLauncher)
        }
      }
    }

    // Runs in sorted order, so a main task's main-thread dependencies have already finished.
    // Waiting on an async dependency blocks the calling thread.
    mainTasks.forEach {
      it.execute(this@WoLauncher)
    }

    countDownLatch.await()

    log("launch end(${System.currentTimeMillis() - current}ms)")
  }

  internal fun log(msg: String) {
    logger(tag, msg)
  }

  internal fun findTask(id: String): LaunchTask {
    return requireNotNull(mTasks[id]) {
      "$id not found, please check your configures!"
    }
  }
}
