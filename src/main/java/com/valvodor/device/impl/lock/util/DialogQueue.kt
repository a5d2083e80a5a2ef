/*
 * Runs posted tasks in FIFO order, one at a time. postTask attaches a completion callback and
 * enqueues the task, start polls the head, and each task's notifyComplete clears the running slot
 * and polls the next one. stop only blocks later starts.
 */
package com.valvodor.device.impl.lock.util

import java.util.LinkedList

/**
 * Runs posted tasks one at a time; a task must call [Task.notifyComplete] before the next one starts.
 */
class DialogQueue {
    interface TaskCallback {
        fun onComplete()
    }

    private val taskQueue: LinkedList<Task> = LinkedList()
    private var runningTask: Task? = null
    private var stop:Boolean = false

    fun postTask(task: Task) {
        task.setCallback(object : TaskCallback {
            override fun onComplete() {
                runningTask = null
                nextTask()
            }
        })
        // postTask never starts a task itself, so a task posted after the queue has drained waits
        // for another start call.
        taskQueue.add(task)
    }

    fun start() {
        nextTask()
    }

    fun stop() {
        stop = true
    }

    private fun nextTask() {
        if (stop) {
            return
        }
        if (runningTask != null) {
            return
        }
        taskQueue.poll()?.let {
            runningTask =  it
            it.run()
        }
    }

    abstract class Task {
        private var callback: TaskCallback? = null

        internal fun setCallback(callback: TaskCallback) {
            this.callback = callback
        }
        abstract fun run()

        fun notifyComplete() {
            callback?.onComplete()
        }
    }
}
