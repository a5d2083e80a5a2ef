/*
 * Intent extra keys shared by the React container activity and its delegate.
 */
package com.valvodor.device.rn

const val ARG_MODULE_NAME  = "moduleName"
const val ARG_BUNDLE       = "bundle"
