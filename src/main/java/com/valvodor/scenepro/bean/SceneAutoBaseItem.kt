/*
 * Base for the rows of the automation scene list. Each subclass returns one LAYOUT_TYPE constant,
 * which the RecyclerView uses as the view type, and each row carries an edit flag.
 */
package com.valvodor.scenepro.bean

/**
 * Scene Pro 的智能化栏目的item的基类，给recyclerView提供数据
 */
abstract class SceneAutoBaseItem {

    /**
     * 当前item在recyclerView的布局类型
     */
    abstract fun getLayoutType(): Int

    /**
     * Property form of getLayoutType, named layoutTypeValue on the JVM so that it does not clash
     * with the abstract method.
     */
    @get:JvmName("layoutTypeValue") val layoutType: Int get() = getLayoutType()

    /**
     * 记录item的编辑状态
     */
    var isEdit: Boolean = false

    companion object {
        // 在RecyclerView中的空item类型
        const val LAYOUT_TYPE_EMPTY = 1

        // 智能场景的标题
        const val LAYOUT_TYPE_TITLE = 2

        // 智能场景的推荐
        const val LAYOUT_TYPE_RECOMMEND = 3

        // 智能场景的实体类型
        const val LAYOUT_TYPE_ITEM = 4

        // 智能场景的推荐标题
        const val LAYOUT_TYPE_RECOMMEND_TITLe = 5
    }
}
