/*
 * A LaunchTask that wraps a lambda. It reports isMainThread as false, returns the given task ids
 * as dependencies and runs the action from onExecute.
 */
package com.valvodor.common.manager.launch.task

import com.valvodor.common.manager.launch.LaunchTask

/**
 * 后台线程执行的启动任务.
 */
class AsyncTask(
    override val taskId: String,
    private val dependencies: Set<String>,
    private val action: () -> Unit
) : LaunchTask() {
    override fun isMainThread(): Boolean = false

    override fun dependencies(): Set<String> = dependencies

    override fun onExecute() {
        action()
    }
}
