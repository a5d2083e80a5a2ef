/*
 * Holds the option lists for the feedback form, such as question types, device lists and purchase
 * channels, each empty by default.
 */
package com.valvodor.user.ui.feedback.data

data class FeedbackData(
    var questionType: List<String> = emptyList(),
    var defaultDeviceList: List<Product> = emptyList(),
    var ownerDeviceList: List<Product> = emptyList(),
    var purchaseChannel:  List<String> = emptyList(),
    var orderTrackType: List<String> = emptyList(),
    var applicationAttribute: List<String> = emptyList(),
)
