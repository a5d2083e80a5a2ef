/*
 * Lets the user pick a scene from a list and bind it to one of the button's two actions, chosen by
 * `index`. On init it sets up the list, watches the view model's state, loads the scenes, and
 * reloads them whenever a scene-created event arrives on the bus. Loaded scenes are reduced to
 * `ScenePro` items, with the one already bound moved to the top and preselected. The complete
 * button sends the selected scene id to the view model, and its success state posts an event and
 * closes the page. Having no hub disables selection, and an offline IoT state shows a banner that
 * links to an FAQ page.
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
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.databinding.ActivityWobuttonSetSceneActionV2Binding
import com.valvodor.device.impl.button.adapter.SelectSceneAdapterV2
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.viewmodel.EasyState
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.utlis.SceneProTools
import com.tuya.smart.activator.ui.body.ui.adapter.SpacesItemDecoration

/**
 * 设置WoButton的Scene按键的scene
 */
@Route(path = RoutePath.buttonSetSceneActionV2)
class WoButtonSetSceneActionActivityV2 :
    WoButtonSetActionActivity<ActivityWobuttonSetSceneActionV2Binding>() {
    private val mAdapter by lazy { SelectSceneAdapterV2() }
    private val sceneViewModel: SceneViewModel by viewModels()
    /**
     * Set either by `refreshList` to the bound scene or by an adapter tap; while it is null,
     * complete sends an empty id.
     */
    private var selectedScene: ScenePro? = null
    override fun onInit() {
        super.onInit()
        setPageTitle(R.string.wobutton_select_manual_scene)
        initView()
        observeState()
        loadSceneList()
        // Reloads the list each time a `Scene` is posted under this key.
        LiveDataBus.get().with("sceneCreateEvent", Scene::class.java)
            .observe(this) {
                loadSceneList()
            }
    }

    private fun loadSceneList() {
        // Loading start and end toggle the dialog, success rebuilds the list, and error shows a
        // toast; other statuses do nothing.
        sceneViewModel.getSceneList(false, true).observe(this) { resource ->
            when (resource.status) {
                Status.LOADING_START -> loading.show()
                Status.LOADING_END -> loading.dismiss()
                else -> {}
            }
            if (resource.status == Status.SUCCESS) {
                refreshList(resource.data!!)
            }
            if (resource.status == Status.ERROR) {
                TipUtil.showToast(this, com.tuya.ota.R.string.load_error)
            }
        }
    }

    private fun refreshList(data: List<Any>) {
        val scenes = ArrayList<ScenePro>()
        var boundScene: ScenePro? = null
        // An index of 0 reads the first action; any other value reads the second. A missing action
        // gives a null id.
        val sceneId = if (index == 0) {
            woButton.firstDeviceAction
        } else {
            woButton.secondDeviceAction
        }?.sceneId
        // Items that are not `ScenePro` are dropped. Example: with A, B and C loaded and B bound,
        // the list becomes B, A, C and B is marked selected.
        data.filterIsInstance<ScenePro>().forEach {
            if (it.sceneID == sceneId) {
                boundScene = it
                // Presetting the selection means pressing complete without tapping keeps the
                // current binding.
                selectedScene = it
            } else {
                scenes.add(it)
            }
        }
        boundScene?.let {
            scenes.add(0, it)
            mAdapter.selectedId = sceneId
        }
        // When the list is empty, the adapter is not resubmitted; the description, list and
        // complete button are all hidden in favour of the empty layout.
        if (scenes.isEmpty()) {
            binding.tvDesc.visibility = View.GONE
            binding.rvSceneList.visibility = View.GONE
            binding.tvComplete.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.tvDesc.visibility = View.VISIBLE
            binding.rvSceneList.visibility = View.VISIBLE
            binding.tvComplete.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            mAdapter.submitList(scenes)
        }
    }

    private fun initView() {
        binding.rvSceneList.addItemDecoration(
            SpacesItemDecoration(
                resources.getDimensionPixelOffset(com.tuya.ota.R.dimen.dp_12)
            )
        )
        binding.rvSceneList.adapter = mAdapter
        mAdapter.setListener { _, data ->
            selectedScene = data
        }
        binding.btnCreate.onClick {
            SceneProTools.startRnActivity(this, "ManualSceneListPage")
        }
        binding.tvComplete.clickWithTrigger {
            // Falls back to an empty id when no scene has been chosen.
            viewModel.setSceneAction(
                woButton,
                selectedScene?.sceneID ?: "",
                index
            )
        }
        // The hub check comes first, so with no hub only the tip shows, items are disabled, and
        // the offline banner is never set up.
        val hubList = DeviceRepo.loadPhysicalsInFamily(*DeviceType.hubType())
        if (hubList.isEmpty()) {
            binding.noHubTip.visibility = View.VISIBLE
            mAdapter.isEnable = false
        } else if (!woButton.getIotConnected()) {
            binding.offlineLayout.visibility = View.VISIBLE
            val tips = getString(R.string.wobutton_how_to_fix)
            val text = "${getString(R.string.wobutton_iot_offline)} $tips"
            // `indexOf` finds the first occurrence of the tip text. Example: for "Offline. Fix",
            // with tip "Fix", the span is 9 to 12.
            val start = text.indexOf(tips)
            val end = start + tips.length
            val span = SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(color(com.tuya.ota.R.color.colorAccent)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.tvIotOffline.text = span
            binding.offlineLayout.onClick {
                openFaq()
            }
            binding.ivOfflineClose.onClick {
                binding.offlineLayout.visibility = View.GONE
            }
        }
    }

    private fun openFaq() {
        // The target address comes from a string resource; `WebviewFallback` is passed as the
        // helper's fallback.
        val uri = Uri.parse(getString(R.string.milebex_button_iot_offline))
        val intent = CustomTabsIntent.Builder().build()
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
            // Any non-null error value shows a generic failure toast.
            if (it != null) {
                TipUtil.showToast(CommonApp.instance,
                    R.string.operation_failed
                )
            }
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) {
                TipUtil.showToast(DeviceApp.instance,
                    R.string.operation_success
                )
                // Announces the changed action on the bus before the page closes.
                LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)
                finish()
            }
        }
    }

    /**
     * Always returns true for this page.
     */
    override fun isShowScenePro(): Boolean {
        return true
    }
}
