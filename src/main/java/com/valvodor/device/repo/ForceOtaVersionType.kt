/*
 * Captures the generic type HashMap<String, Int> at runtime through a Guava TypeToken subclass.
 */
package com.valvodor.device.repo

import com.google.common.reflect.TypeToken

internal class ForceOtaVersionType : TypeToken<HashMap<String, Int>>() {
}
