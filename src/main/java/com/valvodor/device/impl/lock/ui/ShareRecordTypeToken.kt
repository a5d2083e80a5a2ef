/*
 * Guava type token that keeps the full HashMap<String?, Boolean?> type at runtime.
 */
package com.valvodor.device.impl.lock.ui

import com.google.common.reflect.TypeToken

internal class ShareRecordTypeToken : TypeToken<HashMap<String?, Boolean?>?>()
