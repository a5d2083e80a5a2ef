/*
 * Lets the user pick a manual scene to bind to one action slot of a button device, and saves that
 * choice. onInit sets the title, wires the views, subscribes to view-model state and loads the
 * scene list, reloading it whenever a scene is posted on "sceneCreateEvent". Tapping a scene calls
 * the inherited viewModel with the scene ID and the inherited index. A success result toasts,
 * posts on "SET_ACTION_EVENT" and closes the screen. A missing hub disables selection, and a
 * disconnected button shows a dismissible banner that links to a help page.
 */
package com.valvodor.device.impl.button.ui.setAction

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.databinding.ActivityWobuttonSetSceneActionBinding
import com.valvodor.device.impl.button.adapter.SelectSceneAdapter
import com.valvodor.device.impl.button.viewmodel.WoButtonSetActionViewModel
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSetSceneAction)
class WoButtonSetSceneActionActivity : WoButtonSetActionActivity<ActivityWobuttonSetSceneActionBinding>() {
    /**
     * Supplies the scene list only; saving the chosen scene goes through the inherited viewModel.
     */
    private val sceneViewModel: SceneViewModel by viewModels()
    private val mAdapter by lazy { SelectSceneAdapter() }
    override fun onInit() {
        super.onInit()
        setPageTitle(R.string.wobutton_select_manual_scene)
        initView()
        observeState()
        loadSceneList()
        // The observer is tied to this activity's lifecycle, so scenes created elsewhere show up
        // while the screen is alive.
        LiveDataBus.get().with("sceneCreateEvent", Scene::class.java).observe(this) {
            loadSceneList()
        }
    }

    private fun loadSceneList() {
        // LOADING_START and LOADING_END drive the same loading dialog used by observeState; any
        // other status does nothing.
        sceneViewModel.getSceneList(false, true).observe(this) { resource ->
            when (resource.status) {
                Status.LOADING_START -> loading.show()
                Status.LOADING_END -> loading.dismiss()
                Status.ERROR -> {
                    val msg = resource.message
                    val code = resource.code
                    val data = resource.data
                    // The toast is the same generic load error whatever message, code or data came
                    // back.
                    TipUtil.showToast(this, com.tuya.ota.R.string.load_error)
                }
                Status.SUCCESS -> {
                    val data = resource.data
                    val msg = resource.message
                    // SUCCESS is treated as always carrying a non-null list of Scene.
                    refreshList(data!! as List<Scene>)
                }
                else -> {
                }
            }
        }
    }

    private fun refreshList(data: List<Scene>) {
        // Index 0 reads the first action's bound scene, and any other index reads the second.
        val sceneId = if (index == 0) {
            woButton.firstDeviceAction?.sceneId
        } else {
            woButton.secondDeviceAction?.sceneId
        }

        // the currently bound scene is moved to the top of the list
        var selectScene: Scene? = null
        val sceneList = ArrayList<Scene>()
        for (scene in data) {
            // Data [A, B, C] with B bound becomes [B, A, C]. If the bound ID is not in data, the
            // order is kept and selectedId stays unset.
            if (scene.itemID == sceneId) {
                selectScene = scene
            } else {
                sceneList.add(scene)
            }
        }
        if (selectScene != null) {
            sceneList.add(0, selectScene)
            mAdapter.selectedId = sceneId
        }
        // The list is empty only when data was empty, because a matched scene is added back.
        if (sceneList.isEmpty()) {
            binding.apply {
                tvDesc.visibility = View.GONE
                rvSceneList.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                tvDesc.visibility = View.VISIBLE
                rvSceneList.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
                mAdapter.submitList(sceneList)
            }
        }
    }

    private fun initView() {
        binding.rvSceneList.adapter = mAdapter
        // A tap saves at once; the outcome arrives through the success and error observers.
        mAdapter.setListener { _, data ->
            viewModel.setSceneAction(woButton, data.itemID, index)
        }
        //创建场景
        binding.btnCreate.onClick {
            // Returns to the activity at "/app/mainIndex", then posts true on
            // "switch_manual_scene" for whoever listens there.
            ActivityManager.finishToActivity("/app/mainIndex")
            LiveDataBus.get().with("switch_manual_scene").postValue(true)
        }
        val hub = DeviceRepo.loadPhysicalsInFamily(*DeviceType.hubType())
        // With no hub, the offline check is skipped and the adapter is disabled instead.
        if (hub.isEmpty()) {//没有hub
            binding.noHubTip.visibility = View.VISIBLE
            mAdapter.isEnable = false
        } else if(!woButton.getIotConnected()) {
            binding.offlineLayout.visibility = View.VISIBLE
            val how = getString(R.string.wobutton_how_to_fix)
            val text = getString(R.string.wobutton_iot_offline) + " " + how
            // The span covers the first occurrence of how. For example, a 10-character offline
            // string gives start 11 (10 plus the space), and an 8-character how gives end 19,
            // which is exclusive.
            val start = text.indexOf(how)
            val end = start + how.length
            val spanStr = SpannableString(text).also {
                it.setSpan(ForegroundColorSpan(color(com.tuya.ota.R.color.colorAccent)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.tvIotOffline.text = spanStr
            binding.offlineLayout.onClick {
                openFaq()
            }
            binding.ivOfflineClose.onClick {
                binding.offlineLayout.visibility = View.GONE
            }
        }
    }

    private fun openFaq() {
        val link = getString(R.string.milebex_button_iot_offline)
        val uri = Uri.parse(link)
        val intent = CustomTabsIntent.Builder().build()
        // Opens the link string as a Custom Tab, with WebviewFallback passed as the fallback.
        CustomTabActivityHelper.openCustomTab(this, intent, uri, WebviewFallback())
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        viewModel.observeState(this, EasyState::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.operation_failed)
            }
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) {
                // The application context is used because the activity finishes right after
                // showing the toast.
                TipUtil.showToast(DeviceApp.getInstance(), R.string.operation_success)
                // Listeners on this key learn that an action was saved before this screen closes.
                LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)
                finish()
            }
        }
    }
}
