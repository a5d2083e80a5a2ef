/*
 * Captures the generic type HashMap<String?, Int?> so that JSON parsing keeps its key and value
 * types.
 */
package com.valvodor.device.impl.camshare.utils

import com.google.common.reflect.TypeToken

class OnKvsMqttMsgHashMapToken : TypeToken<HashMap<String?, Int?>?>()
