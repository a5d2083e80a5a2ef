/*
 * Holds one command record: the device command, its type and parameter string.
 */
package com.valvodor.device.repo.data

/**
 * 命令日志
 */
class CommandLog {
    var deviceCmd: String = ""
    var cmdType: String = ""
    var parameter: String = ""
}
