/*
 * Shows the automation scenes that involve the current sensor device and lets the user open, add
 * or toggle them. `setup` builds a custom top bar, binds the list adapter to a shared mutable list
 * and then loads scenes from `SceneViewModel`. Only scenes whose conditions or pro conditions
 * reference this device's unique id are kept. The activity registers with `SceneProStatueManager`
 * in `setup` and unregisters in `onDestroy`, and any change it is notified of reloads the list. A
 * failed enable toggle is rolled back locally.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.AutoChangeListener
import com.valvodor.connector.util.SceneProStatueManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivitySensorSceneproBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.tracker.SceneEventTracker
import com.valvodor.scenepro.adpater.SceneAutoAdapter
import com.valvodor.scenepro.bean.SceneAutoBaseItem
import com.valvodor.scenepro.bean.SceneAutoEntityItem
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.listener.AutoBaseListener
import com.valvodor.scenepro.utlis.HomeSceneUtils
import com.valvodor.scenepro.utlis.SceneProTools

@Route(path = RoutePath.deviceSensorSceneProList)
class SensorSceneProActivity:DeviceOperateActivity<ActivitySensorSceneproBinding>(), AutoChangeListener {
    private var TAG = SensorSceneProActivity::class.simpleName
    /**
     * Assigned in `initRecyclerview`, which must run before the SUCCESS branch of `loadSensorData`
     * touches it.
     */
    private lateinit var sceneAdapter: SceneAutoAdapter
    /**
     * The adapter holds this same list instance, so refreshes mutate it in place rather than
     * reassigning it.
     */
    private var sceneList:MutableList<SceneAutoBaseItem> = arrayListOf()
    private var curDevice: PhysicalDevice?=null
    private val sceneViewModel: SceneViewModel by viewModels()
    override fun setup() {
        super.setup()
        // Paired with the removal in `onDestroy` so the manager does not keep calling a destroyed
        // activity.
        SceneProStatueManager.addAutoChangeListener(this)
        binding.topbar.let {
            val context: Context = this

            val titleView = TextView(context)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleView.text = getString(cn.valvodor.milebex.R.string.scene_title)
            titleView.visibility = View.VISIBLE
            // Caps the title at 60% of the screen width; on a 1080px-wide screen that is 648px,
            // beyond which the single line is ellipsized.
            titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.maxLines = 1
            titleView.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
            it.setCenterView(titleView)

            val backButton = QMUIAlphaImageButton(context)
            val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
            backParams.addRule(RelativeLayout.CENTER_VERTICAL)
            backButton.layoutParams = backParams
            backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            backButton.setOnClickListener { onBackPressed() }
            backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
            it.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

            // hidden right text slot, later replaced by the add icon
            val rightTextView = QMUIAlphaTextView(context)
            rightTextView.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
            rightTextView.text = ""
            rightTextView.visibility = View.GONE
            rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val rightParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightTextView.gravity = Gravity.CENTER_VERTICAL
            rightTextView.setOnClickListener { }
            it.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

            // Colour lookup failures are only printed, and the light status bar mode below is
            // still applied.
            try {
                it.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this)

            val topBar = QMUITopBarWrapper(backButton, titleView, rightTextView, it)
            // Swaps the hidden right text slot for an add icon. Its click opens the React Native
            // automation page without a scene id, unlike list item clicks, which pass one.
            topBar.replaceRightText2Image(this,cn.valvodor.milebex.R.mipmap.icon_add){
                SceneProTools.startRnActivity(this, "AutomaticScenePage")
            }
        }
        // Requires the operated device to be a `PhysicalDevice`; the cast throws otherwise.
        curDevice = device as PhysicalDevice
        // Must come before `loadSensorData` so the adapter exists when results arrive.
        initRecyclerview()
        loadSensorData()
    }

    override fun onDestroy() {
        super.onDestroy()
        SceneProStatueManager.removeAutoChangeListener(this)
    }


    private fun loadSensorData(){
        sceneViewModel.getSceneProAutoList(true, true).observe(this){
            when(it.status){
                Status.LOADING_START->{

                }
                Status.SUCCESS->{
                    // Clearing and refilling the adapter's own list and then calling
                    // `notifyDataSetChanged` replaces the whole displayed set on each successful
                    // load.
                    sceneList.clear()
                    // Keeps a scene if either its regular conditions or its pro conditions contain
                    // this device's unique id, and wraps each kept scene for the adapter.
                    sceneList.addAll(it.data!!.data.filter { it.conditionsHasDevice(listOf(device?.uniqueId()?:"")) || it.proConditionsHasDevice(listOf(device?.uniqueId()?:"")) }.map {
                        SceneAutoEntityItem(it)
                    })
                    sceneAdapter.notifyDataSetChanged()
                }
                Status.LOADING_END -> {

                }
                else -> { }
            }
        }
    }

    private fun initRecyclerview(){
        sceneAdapter = SceneAutoAdapter(sceneList)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = sceneAdapter
        sceneAdapter.setOnItemClickListener(object : AutoBaseListener{

            override fun onItemAction(action: Int, data: SceneAutoBaseItem, extra: Any?) {
                // Only action code 4 is handled. It opens the automation page for that scene,
                // passing its id and old-data flag.
                if(action == 4){
                    data as SceneAutoEntityItem
                    SceneProTools.startRnActivity(this@SensorSceneProActivity,
                        "AutomaticScenePage",data.scene.sceneID,data.scene.isOldData
                    )
                }
            }

            override fun onEditItemAction(isCheck: Boolean, data: Any) {
                Logger.e("不用实现")
            }

            override fun onChangeEnable(enable: Boolean, data: SceneAutoBaseItem) {
                // Delegates the remote toggle to `HomeSceneUtils`, whose callback reports success.
                changeSceneEnable(enable,data as SceneAutoEntityItem)
            }

            override fun onEnterEdit(scenePro: ScenePro) {
                Logger.e("不用实现")
            }
        })
    }

    private fun changeSceneEnable(enable: Boolean, sceneAutoEntityItem: SceneAutoEntityItem){
        HomeSceneUtils.changeSceneEnable(this, sceneViewModel, enable, sceneAutoEntityItem) { b: Boolean, sceneAutoEntityItem: SceneAutoEntityItem ->
            if (!b) {
                SBToast.showToast(this, cn.valvodor.milebex.R.string.operation_failed)
                sceneAutoEntityItem.scene.enable = !enable
                sceneAdapter.notifyItemChanged(sceneList.indexOf(sceneAutoEntityItem))
            }
        }
    }

    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        // Reports the time spent on this screen under a fixed scene-list label.
        SceneEventTracker.sceneListStayTime("设备下场景", stayTime)
    }

    override fun autoChangeNotify(type: String?, containsGeo: Boolean, notifyEnable: Boolean) {
        // Ignores the notification's parameters and always reloads the full list, refiltering it
        // for this device.
        loadSensorData()
    }
}
