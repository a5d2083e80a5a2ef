/*
 * Callback interface that receives a selected page as an integer.
 */
package com.valvodor.user.interfacepackage

interface OnSelectedPageListen {
    fun onSelectedPage(data: Int)
}
