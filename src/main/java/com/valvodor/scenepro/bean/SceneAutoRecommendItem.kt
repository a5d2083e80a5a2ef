/*
 * Row that wraps one SceneProSuggest and reports LAYOUT_TYPE_RECOMMEND.
 */
package com.valvodor.scenepro.bean

/**
 * 智能化场景内的推荐模块item
 */
class SceneAutoRecommendItem(val suggest: SceneProSuggest) : SceneAutoBaseItem() {
    override fun getLayoutType(): Int {
        return LAYOUT_TYPE_RECOMMEND
    }
}
