/*
 * Copies each edited email text into FeedbackSubmitDataStore as a String.
 */
package com.valvodor.user.ui.feedback

internal object EmailChangedListener : (CharSequence) -> Unit {
    override fun invoke(email: CharSequence) {
        FeedbackSubmitDataStore.email = email.toString()
    }
}
