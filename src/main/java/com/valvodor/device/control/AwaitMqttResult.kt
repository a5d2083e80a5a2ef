package com.valvodor.device.control

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Polls every 10 ms until a reply has been stored in [result].
 */
internal suspend fun awaitMqttResult(result: Ref.ObjectRef<CmdResult?>): CmdResult? {
    // Loops until other code sets element; there is no timeout here.
    while (result.element == null) {
        delay(10)
    }
    return result.element
}
