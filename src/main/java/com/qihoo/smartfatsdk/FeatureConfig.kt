package com.qihoo.smartfatsdk

/**
 * Expected values are the constants below; unit is passed to Dart as is.
 */
data class FeatureConfig(
    val unit: String
) {

    companion object {

        /** 体重单位: kg */
        const val UNIT_METER = "unit_meter"
        /** 体重单位: 斤 */
        const val UNIT_FLAT = "unit_flat"
        /** 体重单位: 磅 */
        const val UNIT_FOOT = "unit_foot"
    }
}
