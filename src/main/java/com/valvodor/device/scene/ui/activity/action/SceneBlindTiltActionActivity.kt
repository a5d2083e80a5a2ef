/*
 * Edits one scene action for a blind-tilt device. It reads the action from ARouter memory data,
 * lets the user pick a position on a seek bar, and passes the edited action back under the same
 * key. setup loads the action first, then initData reads the intent extras and the stored
 * parameter, then initView builds the top bar and wires the seek bar. The percent field is the
 * shared state: the seek bar writes it, updateContentText reads it for the description, and
 * saveSceneAction copies it into the action before finishing with RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivitySceneBlindTiltActionBinding
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Value

@Route(path = RoutePath.sceneActionBlindTilt)
class SceneBlindTiltActionActivity : BaseActivity<ActivitySceneBlindTiltActionBinding>() {


    private var index = 0
    /**
     * True only when the TYPE_KEY extra equals TYPE_SCENE. A missing extra gives null, which
     * compares false. The flag only chooses the top-bar title.
     */
    private var isScene = false
    private var action: ActionsItem = ActionsItem()

    /**
     * Starts at 50 and is replaced only by a stored parameter that parses to an Int in 0..100.
     */
    private var percent = 50

    override fun setup() {
        // With nothing stored under "actionEntity", the activity logs and finishes. The return
        // skips initData and initView, so no views are built around the empty default action.
        action = ARouterUtil.retrieveMemData<ActionsItem>("actionEntity") ?: run {
            Logger.d("SceneBlindTiltActionActivity", "BlindTilt--ARouterUtil.retrieveMemData<ActionsItem>(SceneRouteDataKey.actionEntity) == null")
            finish()
            return
        }
        initData()
        initView()
    }

    private fun initData() {
        isScene = (intent.getStringExtra("TYPE_KEY") == WoButtonDataUtils.TYPE_SCENE)
        index = intent.getIntExtra(WoButtonDataUtils.INDEX_KEY, 0)
        // Example: parameter "30" sets percent to 30. "150", "abc" or a null value keeps the
        // default 50.
        this.action.value?.parameter?.toIntOrNull()?.let { value ->
            if (value in 0..100) {
                this.percent = value
            }
        }
    }

    private fun initView() {
        val activity = this
        with(binding) {

            // When isScene is false, the title is the action's showName, which may be null and
            // then hides the center view below.
            val centerTitle = if (this@SceneBlindTiltActionActivity.isScene) {
                this@SceneBlindTiltActionActivity.getString(R.string.scene_add_action_hint)
            } else {
                this@SceneBlindTiltActionActivity.action.showName
            }

            // 中部名字
            val name = TextView(this@SceneBlindTiltActionActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16).toFloat())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                if (centerTitle != null) {
                    text = centerTitle
                } else {
                    text = ""
                    isVisible = false
                }

                // The width is capped at 60% of the screen, and the text is kept to one line with
                // an ellipsis at the end, so long device names can't push into the side buttons.
                maxWidth = (context.getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }
            appbar.setCenterView(name)

            // 左边的返回 Button
            val leftBackIcon = QMUIAlphaImageButton(this@SceneBlindTiltActionActivity).apply {
                val params = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams = params
                setImageResource(R.mipmap.common_back_black)

                setOnClickListener {
                    this@SceneBlindTiltActionActivity.onBackPressed()
                }
                setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
            }
            appbar.addLeftView(leftBackIcon, R.id.left_back_icon)


            // These params get their CENTER_VERTICAL rule inside the apply block below, and are
            // then passed to addRightView together with the view.
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            val rightTextText = QMUIAlphaTextView(this@SceneBlindTiltActionActivity).apply {
                setTextColor(ContextCompat.getColor(this@SceneBlindTiltActionActivity, R.color.cc4))
                text = ""
                // Starts hidden with an empty click handler. The wrapper built below is given this
                // view along with a confirm icon and the save callback.
                isVisible = false
                setPadding(QMUIDisplayHelper.dp2px(this@SceneBlindTiltActionActivity, 8), 0, QMUIDisplayHelper.dp2px(this@SceneBlindTiltActionActivity, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                gravity = Gravity.CENTER_VERTICAL

                setOnClickListener {
                }
            }
            appbar.addRightView(rightTextText, R.id.top_bar_right_text, lp)
            //更新当前的状态栏的状态
            try {
                // Colour lookup and translucency are wrapped so that a failure only prints the
                // stack trace. Light status-bar mode is still applied afterwards.
                appbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(activity)

            val topBar = QMUITopBarWrapper(
                leftBackIcon,
                name,
                rightTextText,
                appbar
            )
            // Tapping the confirm icon is the only path to save, and so the only way to return
            // RESULT_OK.
            topBar.replaceRightText2Image(this@SceneBlindTiltActionActivity, R.mipmap.menu_confirm_icon) {
                save()
            }

            with(binding.percentageLy) {
                seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Every change, whether by the user or in code, updates percent and the
                        // description together.
                        this@SceneBlindTiltActionActivity.percent = progress
                        updateContentText()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            }
            // The listener is attached first so this assignment fires it and fills the description
            // text. SeekBar only reports a change when the new value differs from its current
            // progress, so the text is also filled directly.
            binding.percentageLy.seekbar.progress = this@SceneBlindTiltActionActivity.percent
            updateContentText()
        }
    }


    private fun updateContentText() {
        // The description is derived from the current percent and the action's device ID. The ID
        // is null when the action has no value.
        binding.percentageLy.actionContent.text = WoBlindTiltDevice.getDescText(this@SceneBlindTiltActionActivity.percent, action.value?.deviceID)
    }

    private fun save() {
        saveSceneAction()
    }

    private fun saveSceneAction() {
        // Only a new action gets a generated ID, so an existing ID is kept on edit. The !! throws
        // if generateActionId returns null.
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
        }
        // If value is null, no command fields are written, but the action is still stored and
        // RESULT_OK is still returned.
        action.value?.also { value: Value ->
            value.deviceCmd = "setPosition"
            value.cmdType = "command"
            // Example: percent 30 is stored as "30", which initData parses back into percent the
            // next time this action is opened.
            value.parameter = percent.toString()
        }
        // The caller reads the edited action back from this same key after receiving RESULT_OK.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }

}
