/*
 * Holds one user's feedback form answers; reset switches the question type and blanks the rest.
 */
package com.valvodor.user.ui.feedback.data

data class FeedbackUserData(
    var questionType: String = "",
    var product: Product = Product(),
    var purchaseChannel: String = "",
    var orderNumber: String = "",
    var purchaseDate:  String = "",
    var appIssue: String = "",
    var consult: String = "",
){
    fun reset(questionType:String) {
        this.questionType = questionType
        // Clears the existing Product in place rather than replacing it, so other holders of it
        // see the blank fields.
        this.product.deviceName = ""
        this.product.deviceType = ""
        this.product.deviceID = ""
        this.purchaseChannel = ""
        this.orderNumber = ""
        this.purchaseDate = ""
        this.appIssue = ""
        this.consult = ""
    }
}
