/*
 * Names five cloud service providers as enum constants, in a fixed declaration order.
 */
package com.valvodor.device.consts

enum class CloudServiceProvider {
    GOOGLE_ASSISTANT,
    AMAZON_ALEXA,
    IFTTT,
    XIAO_AI,
    BAI_DU
}
