/*
 * Throttles repeated log lines per limit tag: each tag remembers its last message and the second
 * it was written. A new or changed message is written at once, and an identical one only after
 * more than limitTime seconds.
 */
package com.valvodor.common.logger

import java.lang.ref.SoftReference
import java.util.HashMap

class LogLimiter {
    /**
     * Held softly, so the collector may clear it under memory pressure; the next call then builds
     * a fresh map and logs unconditionally.
     */
    private var limitLogContainer: SoftReference<HashMap<String, Pair<Long, String>>> =
        SoftReference(HashMap())

    fun logLimit(msg: String, limitTag: String, limitTime: Int, tag: String? = null) {
        try {
            // A zero or negative limit turns throttling off and records nothing.
            if (limitTime < 1) {
                log(msg, tag)

                return
            }

            // Whole seconds, the same unit as limitTime.
            val newLogTime = System.currentTimeMillis() / 1000

            val logMap = limitLogContainer.get()
            val oldLog = logMap?.get(limitTag)

            when {
                logMap == null -> {
                    log(msg, tag)
                    limitLogContainer = SoftReference(HashMap<String, Pair<Long, String>>().apply {
                        this[limitTag] = Pair(newLogTime, msg)
                    })
                }
                oldLog == null -> {
                    log(msg, tag)
                    logMap[limitTag] = Pair(newLogTime, msg)
                }
                else -> {
                    val oldLogTime = oldLog.first
                    val oldLogMessage = oldLog.second

                    when {
                        oldLogMessage == msg -> {
                            val logDuration = newLogTime - oldLogTime

                            // 小于等于 limitTime 的重复日志，直接丢弃
                            if (logDuration > limitTime) {
                                // Example: with limitTime 60, the same message 61 seconds later
                                // gives 61 > 60, so it is written with the gap appended and the
                                // timestamp reset; at 60 or less it is dropped and the old
                                // timestamp stays.
                                log("$msg <--- ${logDuration}秒前重复内容", tag)
                                logMap[limitTag] = Pair(newLogTime, msg)
                            }
                        }
                        else -> {
                            log(msg, tag)
                            logMap[limitTag] = Pair(newLogTime, msg)
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            // Any failure is logged rather than thrown to the caller.
            log("logLimit error: ${e.message}", tag)
        }
    }

    private fun log(msg: String, tag: String? = null) {
        if (tag.isNullOrEmpty()) {
            Logger.d(msg)
        } else {
            Logger.d(tag, msg)
        }
    }
}
