/*
 * Holds one SceneProSuggest; layout type 13 has no typeSpans entry, so getSpan returns 0.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.scenepro.bean.SceneProSuggest

class HomeScene3RecommendItem(val suggest: SceneProSuggest) : HomeViewBaseItem() {
    override fun getLayoutType(): Int = LAYOUT_TYPE_SCENE3_RECOMMEND
}
