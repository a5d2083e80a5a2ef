/*
 * Hosts a ShopifyDeviceFragment in the container view after reading the "deviceType" intent extra,
 * or "" when absent, into a public property kept on the activity.
 */
package com.valvodor.milebex.index.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.util.Log
import com.valvodor.common.ui.BaseActivity
import com.valvodor.milebex.databinding.ShopifyDeviceActivityBinding
import com.valvodor.milebex.index.ui.fragment.ShopifyDeviceFragment

@Route(path = RoutePath.shopifyDeviceWeb)
class ShopifyDeviceActivity : BaseActivity<ShopifyDeviceActivityBinding>() {
  private val fragmentTag = "ShopifyDeviceFragment"
  private val fragmentManager = supportFragmentManager
  /**
   * The transaction is created when the activity object is built and committed in setup, so setup
   * must run only once, since a second commit throws.
   */
  private val fragmentTransaction = fragmentManager.beginTransaction()
  val fragment = ShopifyDeviceFragment()

  var deviceType = ""

  override fun setup() {
    initData()
    fragmentTransaction.add(com.tuya.ota.R.id.container, fragment, fragmentTag)
    fragmentTransaction.commit()
  }

  fun initData(){
    deviceType = intent.getStringExtra("deviceType") ?: ""
    Log.d(fragmentTag, "initData: deviceType = $deviceType")
  }
}
