/*
 * Base type for the home list items: each subclass names a layout type, and the companion maps
 * layout types to column spans. getSpan(type) returns the span for a layout type, and any type
 * missing from typeSpans counts as invalid and gets span 0. isEdit, isCheck and loadState are
 * mutable UI flags on each item, starting as false, false and LOAD_FINISH.
 */
package com.valvodor.milebex.index.ui.homepro.bean

abstract class HomeViewBaseItem {

    var isEdit = false
    var isCheck = false
    var loadState = LoadStatus.LOAD_FINISH

    //type
    companion object {
        //1列
        const val SPAN_COUNT_ONE = 1

        //2列
        const val SPAN_COUNT_TWO = 2

        /**
         * Layout type of HomeSceneItem; it takes one span.
         */
        const val TYPE_FAVOR_YES = 6

        /**
         * 标题item
         */
        const val LAYOUT_TYPE_TITLE = 2

        /**
         * *场景
         */
        const val LAYOUT_TYPE_SCENE = 3

        /**
         *  *场景动态
         */
        const val LAYOUT_TYPE_DYNAMIC = 4

        /**
         * 卡片
         */
        const val LAYOUT_TYPE_CARD = 5

        /**
         * Layout type of HomeViewStatueItem.
         */
        const val LAYOUT_TYPE_STATUES = 1

        /**
         * 办公室、非场景3
         */
        const val LAYOUT_TYPE_SCENE3_NOT_COMMON_USER = 14

        /**
         * 推荐item,场景3
         */
        const val LAYOUT_TYPE_SCENE3_RECOMMEND = 13

        /**
         * 场景推荐标题item,场景3
         */
        const val LAYOUT_TYPE_SCENE3_RECOMMEND_TITLE = 12

        /**
         * Layout type of HomeViewCameraItem.
         */
        const val LAYOUT_TYPE_CAMERA = 11

        /**
         * 房间的摄像头
         */
        const val LAYOUT_CAMERA_EDIT = 10

        /**
         * 摄像头
         */
        const val LAYOUT_CAMERA_DISPLAY = 9

        /**
         * 气候标题
         */
        const val LAYOUT_CLIMATE_TITLE = 8

        /**
         * 房间列表中，存在气候传感器(日期的那个区域）
         */
        const val LAYOUT_ROOM_CLIMATE = 7


        /**
         * Written only in the companion init below; after that, only isValidType and getSpan read
         * it.
         */
        private val typeSpans = HashMap<Int, Int>()

        /**
         * Types 9, 10, 12, 13 and 14 get no entry, so isValidType is false for them and getSpan
         * returns 0.
         */
        init {
            typeSpans[LAYOUT_TYPE_STATUES] = SPAN_COUNT_TWO
            typeSpans[LAYOUT_TYPE_TITLE] = SPAN_COUNT_TWO
            typeSpans[LAYOUT_TYPE_SCENE] = SPAN_COUNT_TWO
            typeSpans[LAYOUT_TYPE_DYNAMIC] = SPAN_COUNT_TWO
            typeSpans[LAYOUT_TYPE_CARD] = SPAN_COUNT_ONE
            typeSpans[LAYOUT_TYPE_CAMERA] = SPAN_COUNT_TWO
            typeSpans[LAYOUT_ROOM_CLIMATE] = SPAN_COUNT_TWO
            typeSpans[TYPE_FAVOR_YES] = SPAN_COUNT_ONE

            typeSpans[LAYOUT_CLIMATE_TITLE] = SPAN_COUNT_TWO
        }


        fun isValidType(type: Int) = typeSpans.containsKey(type)

        /**
         * isValidType runs first, so the !! only sees keys that are present; for example,
         * getSpan(5) is 1 and getSpan(9) is 0.
         */
        fun getSpan(type: Int) = if (isValidType(type)) typeSpans[type]!! else 0
    }

    /**
     * 当前item对应的UI类型
     */
    abstract fun getLayoutType(): Int

    val layoutType: Int @JvmName("layoutTypeValue") get() = getLayoutType()

    /**
     * 当前加载的状态
     */
    enum class LoadStatus {
        //加载中
        LOAD_ING,

        //加载完成
        LOAD_FINISH
    }

}
