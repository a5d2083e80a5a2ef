/*
 * Groups six CeilingAutoBean settings, one for each named auto-mode period.
 */
package com.valvodor.device.impl.ceilinglight.bean

data class CeilingAutoMode(
    var sleep: CeilingAutoBean,
    var guard: CeilingAutoBean,
    var wake: CeilingAutoBean,
    var morning: CeilingAutoBean,
    var day: CeilingAutoBean,
    var night: CeilingAutoBean
)
