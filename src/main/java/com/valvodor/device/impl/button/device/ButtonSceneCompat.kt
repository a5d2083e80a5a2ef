package com.valvodor.device.impl.button.device

import com.valvodor.device.repo.data.BindScene
import com.valvodor.device.repo.data.RemoteSceneInfo

/**
 * 同时保存按钮绑定的两种场景数据
 * @param sceneInfo 场景信息
 * @param sceneProInfo 绑定的场景信息
 */
data class ButtonSceneCompat(var sceneInfo: RemoteSceneInfo?,var sceneProInfo: BindScene?)
