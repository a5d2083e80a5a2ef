/*
 * Shows the scene screen by finding the fragment in the layout under R.id.sceneFragment and
 * telling it to show its back button; the cast needs that id to hold a SceneFragment once the
 * binding is inflated.
 */
package com.valvodor.milebex.index.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.milebex.databinding.ActivitySceneWrapBinding
import com.valvodor.milebex.index.ui.fragment.tab.SceneFragment

@Route(path = RoutePath.appScenePage)
class SceneWrapActivity : BaseActivity<ActivitySceneWrapBinding>() {

  override fun binding(): ActivitySceneWrapBinding {
    return ActivitySceneWrapBinding.inflate(layoutInflater)
  }

  override fun setup() {
    val fragmentManager = supportFragmentManager
    val sceneFragment = fragmentManager.findFragmentById(R.id.sceneFragment)
    (sceneFragment as SceneFragment).showBackButton()
  }
}
