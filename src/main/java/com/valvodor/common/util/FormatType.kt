/*
 * Lists five format choices, and the constants carry no data or behavior.
 */
package com.valvodor.common.util

enum class FormatType {
    HM, HMS, YMDHM, MD, MDE
}
