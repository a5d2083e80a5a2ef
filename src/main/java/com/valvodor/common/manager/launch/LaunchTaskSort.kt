/*
 * Orders tasks depth-first so that each task comes after its dependencies, and fails on cycles.
 */
package com.valvodor.common.manager.launch

/**
 * 拓扑排序.
 *
 */
class LaunchTaskSort(val tasks: HashMap<String, LaunchTask>) {
  private val result = ArrayList<LaunchTask>()
  /**
   * 0 means unvisited, 1 means on the current path, and 2 means finished and already in result.
   */
  private val state = HashMap<String, Int>()

  init {
    for (task in tasks.entries) {
      state[task.key] = 0
    }
  }

  fun sort(): List<LaunchTask> {
    for (task in tasks.entries) {
      val key = task.key
      if (state[key] == 0) {
        visit(key)
      }
    }
    return result
  }

  private fun visit(from: String) {
    state[from] = 1
    val task = tasks[from]!!
    for (item in task.dependencies()) {
      // An id missing from tasks has no state, so it is skipped here.
      if (state[item] == 0) {
        visit(item)
      } else if (state[item] == 1) {
        error("任务循环依赖 $from -> $item")
      }
    }
    state[from] = 2
    result.add(task)
  }
}
