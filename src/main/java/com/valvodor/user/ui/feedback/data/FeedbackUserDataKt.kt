/*
 * Numbers from zero to six that identify each feedback form item type.
 */
package com.valvodor.user.ui.feedback.data

const val FB_ITEM_TYPE_QUESTION = 0
const val FB_ITEM_TYPE_PRODUCT = 1
const val FB_ITEM_TYPE_CHANNEL = 2
const val FB_ITEM_TYPE_ORDER_NUM = 3
const val FB_ITEM_TYPE_DATE = 4
const val FB_ITEM_TYPE_APP_ISSUE = 5
const val FB_ITEM_TYPE_CONSULT = 6
