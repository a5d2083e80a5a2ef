/*
 * Shows a recommended scene suggestion as a bottom sheet that slides in over a mask. The
 * suggestion and its scene type come in as intent extras, which initView reads before the list
 * adapter is built from the suggestion. The close icon, the back key, a swipe on the list and the
 * next button all go through onBackPressed, so the same slide-out animation plays before the
 * activity finishes. The next button also opens a scene page for the suggestion.
 */
package com.valvodor.scenepro.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.SwipeDismissTouchListener.DismissCallbacks
import com.valvodor.common.util.SwipeDismissTouchListener
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.device.databinding.ActivityScene3RecommendGuideBinding
import com.valvodor.scenepro.adpater.SceneProRecommendAdapter
import com.valvodor.scenepro.bean.SceneProSuggest
import com.valvodor.scenepro.bean.SceneReqType
import com.valvodor.scenepro.utlis.SceneProTools
import com.tuya.ota.R

@Route(path = RoutePath.Scene3.scene3RecommendGuide)
class Scene3RecommendGuideActivity : BaseActivity<ActivityScene3RecommendGuideBinding>() {

    lateinit var suggest: SceneProSuggest
    var sceneType: String = SceneReqType.SCENE.type
    override fun onSetupSystemBar() {
        setupSystemBar(R.color.transparent, true, false, isLightNavigationBar = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate so the window's own transition does not play on top of the
        // bottom-in animation of the content.
        window.setWindowAnimations(0)

        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {

        }
    }

    override fun onBackPressed() {
        DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout) {
            finish()
        }
    }

    /**
     * initView has to run before initRecyclerView because the adapter reads suggest, and that
     * lateinit field is only assigned inside initView.
     */
    override fun setup() {
        initView()
        initDismissListener()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val context = this
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = SceneProRecommendAdapter(context, suggest)
    }

    fun initView() {
        val layoutParams = binding.contentLayout.layoutParams as FrameLayout.LayoutParams
        // Pushes the sheet down by the status bar height so its top starts below the status bar.
        layoutParams.topMargin = getStatusBarHeight()
        // When the extra is missing, the type falls back to SCENE, so the next button then opens
        // the manual page.
        sceneType = intent.getStringExtra("RECOMMEND_TYPE_KEY") ?: SceneReqType.SCENE.type
        suggest = intent.getSerializableExtra("RECOMMEND_BEAN_KEY") as SceneProSuggest
        binding.closeIcon.setOnClickListener {
            onBackPressed()
        }
        binding.nextBto.setOnClickListener {
            onBackPressed()
            // The SCENE type opens ManualScenePage and any other type opens AutomaticScenePage,
            // passing the suggestion's ID.
            SceneProTools.startRnActivity(it.context, if (sceneType == SceneReqType.SCENE.type) "ManualScenePage" else "AutomaticScenePage", suggestId = suggest.suggestID, isSceneIntelComponent = true)
        }
    }

    private fun initDismissListener() {
        binding.recyclerview?.setOnTouchListener(SwipeDismissTouchListener(binding.recyclerview, null,object : DismissCallbacks {
            // This always returns true, so any swipe on the list closes the sheet through the same
            // exit animation.
            override fun canDismiss(token: Any?): Boolean {
                return true
            }

            override fun onDismiss(view: View, token: Any?) {
                onBackPressed()
            }
        }))

    }

}
