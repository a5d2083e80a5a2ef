/*
 * Chooses the error page variant: type 1 gives LoggedErrorPage, and any other value gives
 * BasicErrorPage.
 */
package com.q360.fastconnect.ui.error

class ErrorPageFactory {
    companion object {
        fun createPage(type: Int): ErrorPageBase {
            return when (type) {
                1 -> LoggedErrorPage()
                else -> BasicErrorPage()
            }
        }
    }
}
