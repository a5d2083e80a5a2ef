/*
 * Callback contract for automation list items: toggling enabled state, item actions with an
 * optional extra payload, entering edit mode for a scene, and item checks during editing.
 */
package com.valvodor.scenepro.listener

import com.valvodor.scenepro.bean.SceneAutoBaseItem
import com.valvodor.scenepro.bean.ScenePro

interface AutoBaseListener {
    fun onChangeEnable(enable: Boolean, data: SceneAutoBaseItem)
    fun onItemAction(action: Int, data: SceneAutoBaseItem, extra: Any? = null)
    fun onEnterEdit(checkScene: ScenePro)
    fun onEditItemAction(isCheck: Boolean, data: Any)
}
