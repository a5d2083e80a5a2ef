/*
 * Shared string constants for the subscription flow: store account links, subscription product
 * identifiers, and payment status names.
 */
package com.valvodor.device.impl.kvs.pay.consts

object PayConstants {
    /**
     * The two %s slots are filled in order with a product identifier and then a package name, for
     * example through String.format.
     */
    const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL = "https://play.google.com/store/account/subscriptions?product=%s&package=%s"
    const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"

    /**
     * These identifiers are plain strings, so any comparison with them must match exactly, case
     * included.
     */
    const val KVS_CLOUD_SUB_1 = "cam_sub_monthly_one"
    const val KVS_CLOUD_SUB_2 = "com.woan.2cams_monthly"
    const val KVS_CLOUD_SUB_3 = "com.woan.3cams_monthly"
    const val KVS_CLOUD_SUB_4 = "com.woan.1cam_yearly"
    const val KVS_CLOUD_SUB_5 = "com.woan.2cams_yearly"
    const val KVS_CLOUD_SUB_6 = "com.woan.3cams_yearly"

    const val PRODUCT_CLOUD_SUB_1 = "milebex_kvs_cloud_sub_2"
    const val PRODUCT_CLOUD_SUB_2 = "cam_sub_weekly_one"
    const val PRODUCT_CLOUD_SUB_3 = "cam_sub_weekly_two"


    /**
     * Status values are plain strings, so they must match the spelling used wherever they are
     * compared.
     */
    object PayStatus {
        const val PAY_WAIT_ORDER = "WaitOrder"
        const val PAY_NORMAL = "Normal"
        const val PAY_CANCEL = "Cancel"
        const val PAY_PAUSE = "Pause"
        const val PAY_FINISH = "Finish"
    }
}
