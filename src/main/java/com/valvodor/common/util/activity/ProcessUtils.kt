/*
 * Determines the current process name and whether the current process is the app's main process.
 */
package com.valvodor.common.util.activity

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    /** 当前进程名，取不到时为空串 */
    @JvmStatic
    fun getCurrentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28 and later provide the name directly.
            return Application.getProcessName() ?: ""
        }
        val app = Utils.getApp() ?: return ""
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
        // Older versions look up this process's pid among the running processes; no match gives an
        // empty string.
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: ""
    }

    /** 是否为主进程（进程名等于包名） */
    @JvmStatic
    fun isMainProcess(): Boolean {
        val app = Utils.getApp() ?: return true
        val name = getCurrentProcessName()
        // An unknown app or an empty name counts as the main process. Otherwise the name must
        // equal the package name, so a process p:push in package p is not main.
        return name.isEmpty() || name == app.packageName
    }
}
