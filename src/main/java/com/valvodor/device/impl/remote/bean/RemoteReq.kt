/*
 * Top-level constants for the package: five action-name strings and two digit-string code-type
 * values.
 */
package com.valvodor.device.impl.remote.bean

const val TURN_ON_ACTION = "turnOn"
const val TURN_OFF_ACTION = "turnOff"
const val REMOTE_ACTION = "remoteAction"
const val TEST_SMART_LEARNING = "testSmartLearning"
const val FETCH_SMART_RESULT = "fetchSmartResult"

const val SMART_LEARNING_CODE = "1"
const val CUSTOMIZE_CODE = "2"
