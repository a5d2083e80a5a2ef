/*
 * Display states a camera thumbnail goes through, from offline to loaded or failed.
 */
package com.valvodor.milebex.index.ui.homepro.camera

enum class CameraStatus { OFF, NO_EVENT, LOADING, LOAD_SUCCESS, LOAD_FAIL }
