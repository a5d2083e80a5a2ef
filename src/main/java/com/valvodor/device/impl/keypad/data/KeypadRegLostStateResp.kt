/*
 * Reply carrying a lost flag, false when none is given.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

class KeypadRegLostStateResp(val lost: Boolean = false) : Serializable
