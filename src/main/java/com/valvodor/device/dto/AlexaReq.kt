/*
 * Compile-time string constants naming four Alexa operations: URL lookup, link query, and
 * disabling or enabling skills.
 */
package com.valvodor.device.dto

const val ALEXA_GET_URL = "getAlexaUrl"

const val ALEXA_QUERY_LINK = "queryAlexaLink"

const val ALEXA_DISABLE_SKILLS = "disableSkills"

const val ALEXA_ENABLE_SKILLS = "enableSkills"
