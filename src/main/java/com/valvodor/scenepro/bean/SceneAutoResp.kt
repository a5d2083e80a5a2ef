package com.valvodor.scenepro.bean

/**
 * Scene Auto 的返回的实体
 *
 * @property scenes scene Pro 实体
 */
data class SceneAutoResp(
    var scenes: List<ScenePro>
)
