/*
 * Holds one process-wide, nullable SceneViewModel that any code can set or read.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import com.valvodor.device.scene.SceneViewModel

object SceneConsts {
    var sceneViewModel: SceneViewModel? = null//场景基础状态变量
}
