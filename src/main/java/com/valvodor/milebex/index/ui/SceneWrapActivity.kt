package com.valvodor.milebex.index.ui

import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.milebex.databinding.ActivitySceneWrapBinding
import com.valvodor.milebex.index.ui.fragment.tab.SceneFragment

class SceneWrapActivity : BaseActivity<ActivitySceneWrapBinding>() {

  override fun binding(): ActivitySceneWrapBinding {
    return ActivitySceneWrapBinding.inflate(layoutInflater)
  }

  override fun setup() {
    val fragmentManager = supportFragmentManager
    // The cast throws if the layout has no SceneFragment under this id.
    val sceneFragment = fragmentManager.findFragmentById(R.id.sceneFragment)
    (sceneFragment as SceneFragment).showBackButton()
  }
}
