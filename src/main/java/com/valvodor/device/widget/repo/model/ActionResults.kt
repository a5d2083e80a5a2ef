package com.valvodor.device.widget.repo.model

/**
 * Body of the widget action reply: one result per action item sent.
 */
data class ActionResults(val items: List<Item>?) {
    data class Item(val code: Int, val message: String?)
}
