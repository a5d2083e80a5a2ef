/*
 * Optional forced-upgrade version numbers for the overall, Wi-Fi and BLE parts, each defaulting to
 * null.
 */
package com.valvodor.device.dto

data class ForceOTAInfoBean(
  val forceUpgradeVersion: Int? = null,
  val forceUpgradeWifiVersion: Int? = null,
  val forceUpgradeBleVersion: Int? = null
)
