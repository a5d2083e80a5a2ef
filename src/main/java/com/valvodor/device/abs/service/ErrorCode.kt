/*
 * Shared failure code that IAction reports when no specific cause is known.
 */
package com.valvodor.device.abs.service

object ErrorCode {
    const val unknown = -1
}
