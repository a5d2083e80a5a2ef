/*
 * Lets a user create or edit a scene, meaning its conditions, its actions, its name, its icon, its
 * valid period and its notification and home flags, and then test, save or delete it. setup()
 * builds a Scene through initParams() and renders it. Click handlers open dialogs or other screens
 * by request code. onActivityResult() merges the returned conditions, actions, times or icon into
 * the scene and re-runs the refresh* methods, which recompute row visibility from the scene type
 * and the family role. Every edit sets isChange, which makes back navigation ask before
 * discarding. Saving runs checkEnable(), then httpPostScene(), then setResultOk(), which hands the
 * scene back through ARouter memory data and LiveDataBus.
 */
package com.valvodor.device.scene.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivitySceneEditBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.meter.inOutSensor.IOSensorEventTracker
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneActionTestRepo
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.device.scene.data.SceneGeofenceWrapper
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.scene.geofence.GeofenceEventTracker
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.impl.bulb.view.RNameDialogFragment
import com.valvodor.device.scene.ui.dialog.SceneCreateNoticeDialog
import com.valvodor.device.scene.ui.dialog.ScenesNameDialog
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.device.scene.utlis.SceneSkipUtils
import com.valvodor.device.scene.utlis.SceneUIUtil
import com.valvodor.device.tracker.SceneEventTracker
import kotlinx.coroutines.delay

/**
 * @description 编辑场景页 场景编辑页包括NFC场景以及手动场景
 */
@SuppressLint("SetTextI18n")
@Route(path = RoutePath.sceneEdit)
class SceneEditActivity : DeviceOperateActivity<ActivitySceneEditBinding>(),
    SceneUIUtil.DeleteSceneInstructListener, View.OnClickListener {

    /**
     * Assigned only in initParams() and when the timer screen returns (request 101), so any code
     * that reads it before setup() would throw.
     */
    lateinit var scene: Scene
    /**
     * Records the answer to the enable prompt in checkEnable(): true only when the user accepted
     * turning a disabled scene on before saving.
     */
    var isChangeEnable = false
    /**
     * Unsaved-edit flag. It is set by every mutation path and read by onBackPressed() and the
     * cloud-row click to decide whether to ask before leaving.
     */
    private var isChange = false
    /**
     * True when the scene had no itemID on entry. It switches the top bar layout, the save button
     * text, the create notice and the default home-switch state.
     */
    private var isCreate = false
    private val sceneViewModel by viewModels<SceneViewModel>()
    /**
     * Read from the "manualDef" intent extra before initParams(), where it forces a fresh manual
     * scene in the same way as a WoHub2 device.
     */
    private var manualDef = false

    private var sceneUiUtils = SceneUIUtil()

    /**
     * Makes the delayed create notice in onResume() run only on the first resume of this activity
     * instance.
     */
    private var isFirstResume = true

    override fun binding(): ActivitySceneEditBinding {
        return ActivitySceneEditBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun setup() {
        super.setup()
        // Must run before initParams(), which reads manualDef to choose between a new default
        // scene and the passed-in one.
        manualDef = intent.getBooleanExtra("manualDef", false)
        initParams()
        initToolBar()
        binding.btnSave.text = if (isCreate) getString(R.string.create_text) else getString(R.string.save_text)

        // From here on scene is initialised, so the views can be filled from it.
        binding.nameText.text = scene.name
        refreshRelationText()
        // The manual trigger is not stored in scene.conditions, so it is drawn as its own row
        // first, above the stored conditions. Only this row receives the device.
        if (scene.isManual) {
            sceneUiUtils.instanceSceneInstructLayout(this, binding.conditionItemsLayout, ConditionsItem.getManualCondition()!!, this, device = device)
        }
        refreshManualTimerStatus()

        /**
         * 初始化条件视图
         */
        for (item in scene.conditions) {
            // Each stored condition gets its own row, in list order. An NFC condition also re-runs
            // the NFC-specific visibility refresh.
            sceneUiUtils.instanceSceneInstructLayout(this, binding.conditionItemsLayout, item, this)
            if (item.target == "NFC") {
                refreshNFCStatus(item)
            }
        }

        /**
         * 初始化动作视图
         */
        for (item in scene.actions) {
            sceneUiUtils.instanceSceneInstructLayout(this, binding.actionItemsLayout, item, this)
        }

        // The valid-period text is built from the scene's start and end times. It is rebuilt when
        // the timer screen returns (request 101).
        binding.validPeriodText.text = SceneDataUtils.generatePeriodTimeDescription(this, scene.startTime, scene.endTime)
        binding.notifySwitch.isChecked = scene.snsEnable
        // The switch is interactive only when SceneDataUtils.sceneNotification is on and the
        // family is not ungrouped. Otherwise no listener is attached and the row is dimmed to 70%
        // opacity, so snsEnable keeps its loaded value.
        if (SceneDataUtils.sceneNotification && !isUngroup()) {
            binding.notifySwitch.isEnabled = true
            binding.notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                isChange = true
                scene.snsEnable = isChecked
            }
        } else {
            binding.notifyLayout.alpha = 0.7f
            binding.notifySwitch.isEnabled = false
        }
        refreshTestLayout()
        refreshCloudLayout()
        refreshSceneIconLayout()
        // A new scene defaults to being shown on the home page. An existing one takes its current
        // home state from IAppService. The switch value is sent only after a successful save, in
        // httpPostScene().
        binding.homeSwitch.isChecked = isCreate || IAppService.instance!!.isHomeScene(scene.itemID)
        // Listeners are attached last, once every view has been filled from the scene.
        buildListener()
    }

    private fun initParams() {
        // device comes from the DeviceOperateActivity base and may be null, in which case the
        // WoHub2 check fails.
        val deviceType = device?.devType
        // For a WoHub2 device or the manualDef extra, a new default manual scene is built locally.
        // Otherwise the caller must have stored a Scene under "scene" in ARouter memory data, or
        // the !! throws.
        if (deviceType == DeviceType.WoHub2.code || manualDef) {
            scene = Scene.createDefaultScene(getString(R.string.scene_new_default_name))
            scene.type = "manual"
        } else {
            scene = ARouterUtil.retrieveMemData<Scene>("scene")!!
        }
        // An empty or null itemID marks a new scene. It is then given a generated id at once, so
        // later code such as the home-scene call and notification actions always has an id to use.
        isCreate = TextUtils.isEmpty(scene.itemID)
        if (isCreate) {
            scene.itemID = Scene.generateSceneId()!!
            scene.editStatus = Scene.ADD_STATUS
        } else {
            scene.editStatus = Scene.UPDATA_STATUS
        }
    }

    /**
     * Builds one of three top bars. All three share the same bold centred title, limited to 60% of
     * the screen width (for example 648 px on a 1080 px screen), and the same 40 dp back button.
     * They differ only in the right-hand text: hidden when creating, a visible delete action for
     * MANAGER or above when editing, and hidden otherwise.
     */
    private fun initToolBar() {
        val title = getString(R.string.scene_setting)
        if (isCreate){
            binding.topbarAddBot.apply {
                val titleView = TextView(this@SceneEditActivity)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                titleView.text = title
                titleView.visibility = View.VISIBLE
                titleView.maxWidth = (getScreenWidth(this@SceneEditActivity) * 0.6).toInt()
                titleView.ellipsize = TextUtils.TruncateAt.END
                titleView.maxLines = 1
                titleView.setTextColor(ContextCompat.getColor(this@SceneEditActivity, R.color.cc4))
                setCenterView(titleView)
                val backButton = QMUIAlphaImageButton(this@SceneEditActivity)
                val backParams = RelativeLayout.LayoutParams(
                    dp2px(this@SceneEditActivity, 40),
                    dp2px(this@SceneEditActivity, 40)
                )
                backParams.addRule(RelativeLayout.CENTER_VERTICAL)
                backButton.layoutParams = backParams
                backButton.setImageResource(R.mipmap.common_back_black)
                backButton.setOnClickListener {
                    // Routes through this activity's onBackPressed(), so unsaved edits still
                    // trigger the discard prompt.
                    onBackPressed()
                }
                backButton.setPadding(
                    dp2px(this@SceneEditActivity, 8), dp2px(this@SceneEditActivity, 8),
                    dp2px(this@SceneEditActivity, 8), dp2px(this@SceneEditActivity, 8)
                )
                addLeftView(backButton, R.id.left_back_icon)
                val deleteRightTextView = QMUIAlphaTextView(this@SceneEditActivity)
                deleteRightTextView.setTextColor(
                    ContextCompat.getColor(
                        this@SceneEditActivity,
                        R.color.cc4
                    )
                )
                deleteRightTextView.text = ""
                deleteRightTextView.visibility = View.GONE
                deleteRightTextView.setPadding(
                    QMUIDisplayHelper.dp2px(
                        this@SceneEditActivity,
                        8
                    ), 0, QMUIDisplayHelper.dp2px(this@SceneEditActivity, 8), 0
                )
                deleteRightTextView.textSize = 16f
                val rightTip = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                rightTip.addRule(RelativeLayout.CENTER_VERTICAL)
                deleteRightTextView.gravity = Gravity.CENTER_VERTICAL
                deleteRightTextView.setOnClickListener {
                }
                this.addRightView(
                    deleteRightTextView,
                    R.id.top_bar_right_text,
                    rightTip
                )
                // Any exception from the background or translucent status-bar call is only
                // printed, so the bar still gets light status-bar mode and its wrapper.
                try {
                    this.setBackgroundColor(ContextCompat.getColor(this@SceneEditActivity, R.color.white))
                    QMUIStatusBarHelper.translucent(this@SceneEditActivity, ContextCompat.getColor(this@SceneEditActivity, R.color.white))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                QMUIStatusBarHelper.setStatusBarLightMode(this@SceneEditActivity)
                QMUITopBarWrapper(backButton, titleView, deleteRightTextView, this)
            }
        } else {
            // Only MANAGER or above may delete an existing scene. Other roles get the same bar
            // with the right text hidden.
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                binding.topbarAddBot.apply {
                    val titleView = TextView(this@SceneEditActivity)
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
                    titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    titleView.text = title
                    titleView.visibility = View.VISIBLE
                    titleView.maxWidth = (getScreenWidth(this@SceneEditActivity) * 0.6).toInt()
                    titleView.ellipsize = TextUtils.TruncateAt.END
                    titleView.maxLines = 1
                    titleView.setTextColor(ContextCompat.getColor(this@SceneEditActivity, R.color.cc4))
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(this@SceneEditActivity)
                    val backParams = RelativeLayout.LayoutParams(
                        dp2px(this@SceneEditActivity, 40),
                        dp2px(this@SceneEditActivity, 40)
                    )
                    backParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    backButton.layoutParams = backParams
                    backButton.setImageResource(R.mipmap.common_back_black)
                    backButton.setOnClickListener {
                        onBackPressed()
                    }
                    backButton.setPadding(
                        dp2px(this@SceneEditActivity, 8), dp2px(this@SceneEditActivity, 8),
                        dp2px(this@SceneEditActivity, 8), dp2px(this@SceneEditActivity, 8)
                    )
                    addLeftView(backButton, R.id.left_back_icon)
                    val deleteRightTextView = QMUIAlphaTextView(this@SceneEditActivity)
                    deleteRightTextView.setTextColor(
                        ContextCompat.getColor(
                            this@SceneEditActivity,
                            R.color.colorSecondary
                        )
                    )
                    deleteRightTextView.text = getString(R.string.delete)
                    deleteRightTextView.visibility = View.VISIBLE
                    deleteRightTextView.setPadding(
                        QMUIDisplayHelper.dp2px(
                            this@SceneEditActivity,
                            8
                        ), 0, QMUIDisplayHelper.dp2px(this@SceneEditActivity, 8), 0
                    )
                    deleteRightTextView.textSize = 16f
                    val rightTip = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    rightTip.addRule(RelativeLayout.CENTER_VERTICAL)
                    deleteRightTextView.gravity = Gravity.CENTER_VERTICAL
                    deleteRightTextView.setOnClickListener {
                        // Deletion is confirmed first and then sent through httpDeleteScene().
                        showDeleteDialog()
                    }
                    this.addRightView(
                        deleteRightTextView,
                        R.id.top_bar_right_text,
                        rightTip
                    )
                    try {
                        this.setBackgroundColor(ContextCompat.getColor(this@SceneEditActivity, R.color.white))
                        QMUIStatusBarHelper.translucent(this@SceneEditActivity, ContextCompat.getColor(this@SceneEditActivity, R.color.white))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(this@SceneEditActivity)
                    QMUITopBarWrapper(backButton, titleView, deleteRightTextView, this).rightTextView.textSize = 16f
                }
            } else {
                binding.topbarAddBot.apply {
                    val titleView = TextView(this@SceneEditActivity)
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
                    titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    titleView.text = title
                    titleView.visibility = View.VISIBLE
                    titleView.maxWidth = (getScreenWidth(this@SceneEditActivity) * 0.6).toInt()
                    titleView.ellipsize = TextUtils.TruncateAt.END
                    titleView.maxLines = 1
                    titleView.setTextColor(ContextCompat.getColor(this@SceneEditActivity, R.color.cc4))
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(this@SceneEditActivity)
                    val backParams = RelativeLayout.LayoutParams(
                        dp2px(this@SceneEditActivity, 40),
                        dp2px(this@SceneEditActivity, 40)
                    )
                    backParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    backButton.layoutParams = backParams
                    backButton.setImageResource(R.mipmap.common_back_black)
                    backButton.setOnClickListener {
                        onBackPressed()
                    }
                    backButton.setPadding(
                        dp2px(this@SceneEditActivity, 8), dp2px(this@SceneEditActivity, 8),
                        dp2px(this@SceneEditActivity, 8), dp2px(this@SceneEditActivity, 8)
                    )
                    addLeftView(backButton, R.id.left_back_icon)
                    val deleteRightTextView = QMUIAlphaTextView(this@SceneEditActivity)
                    deleteRightTextView.setTextColor(
                        ContextCompat.getColor(
                            this@SceneEditActivity,
                            R.color.cc4
                        )
                    )
                    deleteRightTextView.text = ""
                    deleteRightTextView.visibility = View.GONE
                    deleteRightTextView.setPadding(
                        QMUIDisplayHelper.dp2px(
                            this@SceneEditActivity,
                            8
                        ), 0, QMUIDisplayHelper.dp2px(this@SceneEditActivity, 8), 0
                    )
                    deleteRightTextView.textSize = 16f
                    val rightTip = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    rightTip.addRule(RelativeLayout.CENTER_VERTICAL)
                    deleteRightTextView.gravity = Gravity.CENTER_VERTICAL
                    deleteRightTextView.setOnClickListener {
                    }
                    this.addRightView(
                        deleteRightTextView,
                        R.id.top_bar_right_text,
                        rightTip
                    )
                    try {
                        this.setBackgroundColor(ContextCompat.getColor(this@SceneEditActivity,R.color.white))
                        QMUIStatusBarHelper.translucent(this@SceneEditActivity, ContextCompat.getColor(this@SceneEditActivity, R.color.white))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(this@SceneEditActivity)
                    QMUITopBarWrapper(backButton, titleView, deleteRightTextView, this)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // The flag is cleared before the coroutine launches, so later resumes never queue a second
        // notice.
        if (isFirstResume) {
            isFirstResume = false
            // The notice waits 500 ms after the first resume. showCreateDialog() then checks again
            // whether it applies.
            lifecycleScope.launchWhenCreated {
                delay(500)
                showCreateDialog()
            }
        }
    }

    private fun buildListener() {
        // Every row shares onClick(), which tells them apart by view identity and applies the role
        // checks there.
        binding.nameLayout.setOnClickListener(this)
        binding.tvConditionTitle.setOnClickListener(this)
        binding.conditionAddLayout.setOnClickListener(this)
        binding.actionAddLayout.setOnClickListener(this)
        binding.validPeriodLayout.setOnClickListener(this)
        binding.cloudLayout.setOnClickListener(this)
        binding.testLayout.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.iconLayout.setOnClickListener(this)
    }

    private fun showCreateDialog() {
        // The notice appears only for new scenes, and only while SceneDataUtils.noTipStatus is
        // false.
        if (isCreate && !SceneDataUtils.noTipStatus) {
            SceneCreateNoticeDialog(this).show()
        }
    }

    private fun showCloudDialog() {
        // Reached from the cloud row when the scene is new or changed. Confirming saves through
        // checkEnable(true), and after a successful save httpPostScene() opens the cloud setting
        // screen with the saved scene.
        TipUtil.showConfirmDialog(this, getString(R.string.scene_save_cloud_service_alert), R.string.text_save, confirm = {
            checkEnable(true)
        })
    }

    private fun showChangeDialog() {
        // Confirming calls super.onBackPressed(), which bypasses this class's override, so the
        // prompt does not reappear and the edits are dropped.
        TipUtil.showConfirmDialog(this, getString(R.string.scene_edit_change_tip), confirm = {
            super.onBackPressed()
        })
    }

    private fun showDeleteDialog() {
        TipUtil.showConfirmDialog(this, getString(R.string.confirm_to_delete_scene), confirm = {
            httpDeleteScene()
        })
    }

    private fun showTestDialog() {
        TipUtil.showConfirmDialog(this, getString(R.string.text_confirm_scene_test), R.string.trigger_btn, confirm = {
            httpPostTest()
        })
    }

    private fun showNickNameDialog() {
        // The dialog opens prefilled with the current name. A result marks the scene changed and
        // updates both the model and the label.
        ScenesNameDialog(this).show(binding.nameText.text.toString(), listener = {
            isChange = true
            scene.name = it
            binding.nameText.text = it
        })
    }

    /**
     * 并且或者布局点击出发
     */
    private fun showRelationDialog() {
        // The relation is stored as the literal "and" or "or". refreshRelationText() treats any
        // value other than "and" as "or".
        val onAction: (String) -> Unit = { condition ->
            isChange = true
            scene.conditionRelation = condition
            refreshRelationText()
        }
        BottomItemsDialog(this)
            .addItem(text = R.string.scene_and_hint, onAction = {
                onAction("and")
            })
            .addItem(text = R.string.scene_or_hint, onAction = {
                onAction("or")
            })
            .show()
    }

    private fun refreshNotificationCard() {
        // The card's visibility is chosen by withRole against MANAGER, with GONE as the other
        // result.
        binding.notificationCard.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
    }

    fun refreshTestLayout() {
        // Test is enabled only when at least one action exists. Both the row and its first child
        // are toggled, so the child's enabled look matches the row.
        binding.testLayout.getChildAt(0).isEnabled = scene.actions.size > 0
        binding.testLayout.isEnabled = scene.actions.size > 0
    }

    /**
     * Recomputes every row whose visibility depends on the scene type. It is called after the
     * trigger kind changes (manual, timer or geofencing).
     */
    private fun refreshManualTimerStatus() {
        refreshNotificationCard()
        refreshConditionTitle()
        refreshConditionAddLayout()
        refreshValidPeriodLayout()
        refreshCloudLayout()
        refreshSceneIconLayout()
    }

    private fun refreshConditionAddLayout() {
        // Manual, NFC and geofencing scenes never show the add-condition row. Other scenes show it
        // through withRole against MANAGER, also requiring the family not to be ungrouped.
        binding.conditionAddLayout.visibility =
                if (scene.isManual || scene.isNfc || scene.isGeofenceCondition) View.GONE else {
                    View.VISIBLE.withRole(FamilyRole.MANAGER, !isUngroup(), View.GONE)
                }
    }

    private fun refreshConditionTitle() {
        // Mirrors refreshConditionAddLayout(): the and/or title is clickable only for non-manual,
        // non-NFC, non-geofencing scenes, and then only by role and when not ungrouped.
        binding.tvConditionTitle.isEnabled =
                if (scene.isManual || scene.isNfc || scene.isGeofenceCondition) false else {
                    true.withRole(FamilyRole.MANAGER, !isUngroup(), false)
                }
    }

    private fun refreshValidPeriodLayout() {
        var timerWarper = false
        // Example: startTime 0 with endTime 86400, or startTime 3600 with endTime 3600, sets
        // timerWarper. For an existing scene with a timer condition, the period row then hides.
        if (scene.startTime == scene.endTime || scene.endTime == 86400L) {
            timerWarper = true
        }
        // The branches are checked top to bottom, so manual and NFC scenes hide the row before the
        // timer case is tried. A new scene with a timer condition hides it whatever its times are.
        binding.validPeriodLayout.isVisible =
            when {
                scene.isManual -> false
                scene.isNfc -> false
                (isCreate || timerWarper) && scene.haveTimerCodition() -> false
                scene.isGeofenceCondition -> false
                else -> true
            }
        // Even when visible, the row is enabled by role via enableWithRole.
        binding.validPeriodLayout.enableWithRole(FamilyRole.MANAGER)
    }

    /**
     * Re-runs the same refreshes as refreshManualTimerStatus() after an NFC condition is added or
     * removed.
     */
    private fun refreshNFCStatus(item: ConditionsItem) {
        refreshNotificationCard()
        refreshConditionTitle()
        refreshConditionAddLayout()
        refreshValidPeriodLayout()
        refreshCloudLayout()
        refreshSceneIconLayout()
    }

    /**
     * 手动场景 图标选择
     */
    private fun refreshSceneIconLayout() {
        // Only manual scenes show the icon picker and the home-page option. The home row and arrow
        // use withRole against MANAGER. The image comes from getIconResId for the stored icon key.
        if (scene.isManual) {
            binding.iconLayout.isVisible = true
            binding.homePageLayout.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
            binding.ivIconRightIcon.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
            val parent = binding.iconLayout.findViewById<ImageView>(R.id.setSceneIcon)
            parent.setImageResource(getIconResId(scene.icon))
        } else {
            binding.iconLayout.isVisible = false
            binding.homePageLayout.isVisible = false
        }
    }


    @SuppressLint("RestrictedApi")
    private fun refreshCloudLayout() {
        // The cloud row is offered only to manual, NFC and geofencing scenes.
        val shouldShowCloudLayout = when {
            scene.isManual -> true
            scene.isNfc -> true
            scene.isGeofenceCondition -> true
            else -> false
        }

        if (shouldShowCloudLayout) {
            binding.cloudLayout.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)

            binding.cloudLayout.run {
                // Like the test row, it is enabled only when at least one action exists.
                isEnabled = scene.actions.size > 0
                getChildAt(0).isEnabled = scene.actions.size > 0
            }

        } else {
            binding.cloudLayout.isVisible = false
        }

        // This runs after the branches above, so when ungrouped the row stays visible but is
        // always disabled.
        if (isUngroup()) {
            binding.cloudLayout.isEnabled = false
        }
    }

    private fun refreshRelationText() {
        binding.tvConditionTitle.text = if (scene.conditionRelation == "and")
            getString(R.string.scene_and_hint) else getString(R.string.scene_or_hint)
    }

    fun setResultOk() {
        // Publishes the saved scene on the "sceneCreateEvent" bus channel and also leaves it in
        // memory data under "scene" for the caller.
        val mutableLiveData = LiveDataBus.get().with<Scene>("sceneCreateEvent")
        mutableLiveData.postValue(scene)
        ARouterUtil.putMemData("scene", scene)
        // Only non-manual saves raise the list refresh flag.
        if (!scene.isManual) ARouterUtil.putMemData("sceneListNeedRefresh", true)
        // Hub2 新增手动场景后通知 RN 端
        val deviceType = device?.devType
        // After a save from a WoHub2 device, the React Native side is told with the
        // HUB2_ADD_MANUAL_SCENE event before the page closes.
        if (deviceType == DeviceType.WoHub2.code) {
            ReactNativeEvent.emitEvent("HUB2_ADD_MANUAL_SCENE", null)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun handlerHomeScene(addHome: Int) {
        // addHome is 1 or 0, from the home switch in httpPostScene(). The change is sent for this
        // scene's id only.
        IAppService.instance!!.homeSceneChange(addHome, arrayListOf(scene.itemID))
    }


    /**
     * Called by SceneUIUtil when a row's delete is tapped. A condition is removed from
     * scene.conditions and, for manual, NFC and geofencing, the type reverts to "condition". Every
     * other object is cast to ActionsItem, so callers must pass only these two types.
     */
    override fun deleteInstruct(instructObj: Any?) {
        isChange = true
        when (instructObj) {
            is ConditionsItem -> {
                // The manual row is not in scene.conditions, so only the type is changed here.
                if (instructObj.target == "manual") {
                    scene.type = "condition"
                    refreshManualTimerStatus()
                } else if (instructObj.target == "timer") {
                    scene.conditions.remove(instructObj)
                    refreshManualTimerStatus()
                } else if (instructObj.target == "NFC") {
                    scene.type = "condition"
                    scene.conditions.remove(instructObj)
                    // Passes the shared companion item rather than the deleted one.
                    refreshNFCStatus(conditionsItem)
                } else if (instructObj.target == "geofencing") {
                    scene.type = "condition"
                    scene.conditions.remove(instructObj)
                    refreshManualTimerStatus()
                } else {
                    scene.conditions.remove(instructObj)
                }
                // Runs for every condition deletion, because the period row depends on whether a
                // timer condition remains.
                refreshValidPeriodLayout()
            }
            else -> {
                val actionsItem = instructObj as ActionsItem
                scene.actions.remove(actionsItem)
                refreshTestLayout()
                refreshCloudLayout()
            }
        }
    }

    override fun clickInstruct(instructObj: Any?) {
        // Routes a row tap to the matching editor. Manual rows do nothing. NFC rows restart tag
        // writing. Geofencing rows open the geofence editor with the scene and condition wrapped
        // together. Device-based conditions and actions open their editor only if the device is
        // still known locally; otherwise a 3000 ms toast is shown.
        when (instructObj) {
            is ConditionsItem -> {
                when (instructObj.target) {
                    "manual" -> Unit //"手动"
                    "NFC" -> {
                        NFCWriteActivity.startNfcWriteActivity(this@SceneEditActivity, NfcPayloadHelp.createSceneEntity())
                    }
                    "geofencing" -> {
                        val geofenceWrapper = SceneGeofenceWrapper(scene, instructObj)
                        SceneSkipUtils.toGeofenceConditionActivity(this, geofenceWrapper)
                        GeofenceEventTracker.geofenceEdit()
                    }
                    else -> {
                        if (checkDeviceExist(instructObj.target, instructObj.deviceID)) {
                            SceneSkipUtils.stickConditionActivity(this, instructObj)
                        } else {
                            TipUtil.showToast(
                                this,
                                R.string.text_union_device_not_found,
                                3000
                            )
                        }
                    }
                }
            }
            else -> {
                val actionsItem = instructObj as ActionsItem
                // Missing value fields become empty strings before the lookup.
                val deviceType = actionsItem.value?.deviceType ?: ""
                val deviceID = actionsItem.value?.deviceID ?: ""
                if (checkDeviceExist(deviceType, deviceID)) {
                    SceneSkipUtils.stickActionActivity(this, actionsItem)
                } else {
                    TipUtil.showToast(this, R.string.text_union_device_not_found, 3000)
                }
            }
        }
    }

    /**
     * Timer and notification entries have no device and always count as existing. WoRemote is
     * looked up by the raw mac. Types in tuyaCameras use the simplified mac in lower case, and all
     * other types use the simplified mac as returned.
     */
    private fun checkDeviceExist(type: String?, mac: String): Boolean {
        if (type != "timer" && type != SceneUIUtil.UNION_NOTIFICATION_TYPE) {
            val tempMac = DeviceController.simplifyMac(mac)
            val physical = when (type) {
                DeviceType.WoRemote.code -> DeviceRepo.loadOneRemoteDevice(mac)
                in DeviceType.tuyaCameras -> DeviceRepo.loadOnePhysicalDevice(tempMac.lowercase())

                else -> DeviceRepo.loadOnePhysicalDevice(tempMac)
            }
            return physical != null
        }
        return true
    }

    override fun onClick(v: View) {
        // Each editing row first requires MANAGER or above and a family that is not ungrouped.
        // Otherwise the click is silently ignored.
        if (v === binding.nameLayout) {
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER) || isUngroup()) return
            showNickNameDialog()
        } else if (v === binding.tvConditionTitle) {
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER) || isUngroup()) return
            showRelationDialog()
        } else if (v === binding.conditionAddLayout) {
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER) || isUngroup()) return
            ARouterUtil.navigation(this, "/scene/sceneConditionSetting", 100) {
                // haveManual is true only while there are no conditions, and haveTimer is true
                // only while no timer condition exists yet. The result returns as request 100.
                it.extras.putBoolean("haveManual", scene.conditions.size == 0)
                it.extras.putBoolean("haveTimer", !scene.haveTimerCodition())
            }
        } else if (v === binding.actionAddLayout) {
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER) || isUngroup()) return
            ARouterUtil.navigation(this, "/scene/sceneActionSetting", 102) {
                // Passes the inverse of hasNotificationAction(). The result returns as request 102
                // with an "actionEntity".
                it.withBoolean("IS_SHOW_NOTIFICATION", !hasNotificationAction())
            }
        } else if (v === binding.validPeriodLayout) {
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER) || isUngroup()) return
            // The timer screen works on the shared "scene" object and returns as request 101,
            // where scene is replaced by whatever is stored under that key.
            ARouterUtil.putMemData("scene", scene)
            ARouterUtil.navigation(this, "/scene/sceneTimerSetting", 101)
        } else if (v === binding.cloudLayout) {
            // The cloud row needs the ONWNER role, not just MANAGER. A new or changed scene must
            // be saved first through showCloudDialog(). Otherwise the cloud settings screen opens
            // directly.
            if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER) || isUngroup()) return
            if (isCreate || isChange) {
                showCloudDialog()
            } else
                ARouterUtil.navigation(this, "/device/sceneCloudSetting")
        } else if (v === binding.testLayout) {
            // The click is tracked before the role check, so it counts even for users who cannot
            // run the test.
            SceneEventTracker.clickTest()
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) return
            showTestDialog()
        } else if (v === binding.btnSave) {
            // Both trackers fire before validation, so saves rejected by the checks below are also
            // recorded.
            SceneEventTracker.clickSaveScene(scene)
            IOSensorEventTracker.sceneCondition(scene)
            // The checks run in order. There must be at least one action. There must be at least
            // one condition unless the scene is manual. For NFC, the first condition's name must
            // be non-empty and must differ from the text_scan string.
            if (scene.actions.size == 0) {
                TipUtil.showToast(this, R.string.scenes_add_action_warning)
            } else if (scene.conditions.size == 0 && !scene.isManual) {
                TipUtil.showToast(this, R.string.scenes_add_condition_warning)
            } else if (scene.isNfc && !(!TextUtils.isEmpty(scene.conditions[0].name) && scene.conditions[0].name != getString(R.string.text_scan))) {
                TipUtil.showToast(this, resources.getString(R.string.nfc_tag_name_empty))
            } else {
                checkEnable(false)
            }
        } else if (v === binding.iconLayout && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            ARouterUtil.navigation(this, "/scene/sceneEditIcon", 103) {
                it.extras.putString("sceneSetIcon", scene.icon)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 reads the chosen condition from the "conditionEntity" memory data into the
        // shared companion item. Manual adds only a display row. Timer and other conditions are
        // merged by handlerCondition(). NFC is appended and the tag writer is launched after 500
        // ms.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            isChange = true
            conditionsItem = ARouterUtil.retrieveMemData<ConditionsItem>("conditionEntity")!!
            if (conditionsItem.target == "manual") {
                scene.type = "manual"
                sceneUiUtils.instanceSceneInstructLayout(this, binding.conditionItemsLayout, ConditionsItem.getManualCondition()!!, this)
                refreshManualTimerStatus()
            } else if (conditionsItem.target == "timer") {
                scene.type = "condition"
                handlerCondition(conditionsItem)
                refreshManualTimerStatus()
            } else if (conditionsItem.target == "NFC") {
                scene.type = "condition"
                // Posting the launch 500 ms later lets the condition row be added and refreshed
                // first.
                binding.root.postDelayed({
                    NFCWriteActivity.startNfcWriteActivity(this@SceneEditActivity, NfcPayloadHelp.createSceneEntity())
                }, 500)
                scene.conditions.add(conditionsItem)
                sceneUiUtils.instanceSceneInstructLayout(this, binding.conditionItemsLayout, conditionsItem, this)
                refreshNFCStatus(conditionsItem)
            } else {
                scene.type = "condition"
                handlerCondition(conditionsItem)
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            isChange = true
            val actionItem = ARouterUtil.retrieveMemData<ActionsItem>("actionEntity")
            if (actionItem != null) {
                handlerAction(actionItem)
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            isChange = true
            // Replaces the scene object wholesale with the one the timer screen left in memory
            // data, then redraws the period text from it.
            scene = ARouterUtil.retrieveMemData<Scene>("scene")!!
            binding.validPeriodText.text = SceneDataUtils.generatePeriodTimeDescription(this, scene.startTime, scene.endTime)
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            // Reads the NFC_NO extra, which must be present, and stores the tag id in the first
            // condition.
            val nfcNo = data!!.getStringExtra("NFC_NO")
            //判断是否是初次添加 不是初次添加nfc场景并没有重新改变数据结构
            if (scene.conditions.size == 1 && scene.conditions.contains(conditionsItem)) {
                val conditionItem = ConditionItem(
                    "NFC",
                    "trigger", "0"
                )
                scene.conditions[0].condition.add(0, conditionItem)
            }
            scene.conditions[0].conditionID = ActionsItem.generateConditionId()!!
            scene.conditions[0].conditionType = "NFC"
            scene.conditions[0].deviceID = nfcNo!!
            // The default name uses the last two characters of the tag id. For example, "04A1B2C3"
            // gives "Tag C3". The id must be at least two characters long.
            val rName = "Tag ${nfcNo.substring(nfcNo.length - 2)}"
            showNfcRname(rName, scene.conditions[0])
        } else if (requestCode == 100 && resultCode == 103) {
            isChange = true
            val wrapper = ARouterUtil.retrieveMemData<SceneGeofenceWrapper>("geofenceSceneData")!!
            val timerContainer = wrapper.timerContainer
            scene.repeatDay = timerContainer.repeatDay
            scene.startTime = timerContainer.startTime
            scene.endTime = timerContainer.endTime
            val conditionsItem = wrapper.conditionsItem
            scene.type = "condition"
            GeofenceManger.timerContainer = timerContainer
            handlerCondition(conditionsItem)
            refreshManualTimerStatus()
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            isChange = true
            // The icon key comes back as an intent extra, which must be present, not through
            // memory data.
            scene.icon = data!!.getStringExtra("sceneSetIcon")!!
            refreshSceneIconLayout()
        }
    }

    /**
     * Matching uses contains/indexOf, that is equals. A matching action replaces the stored one at
     * the same index, and its row is redrawn at that index. A new action gets index equal to the
     * current size (for example 2 when two actions exist) and is appended.
     */
    private fun handlerAction(sceneAction: ActionsItem) {
        if (scene.actions.contains(sceneAction)) {
            val index = scene.actions.indexOf(sceneAction)
            scene.actions[index] = sceneAction
            sceneUiUtils.instanceSceneInstructLayout(this, binding.actionItemsLayout, sceneAction, this, index)
        } else {
            sceneAction.index = scene.actions.size
            scene.actions.add(sceneAction)
            sceneUiUtils.instanceSceneInstructLayout(this, binding.actionItemsLayout, sceneAction, this)
        }
        refreshTestLayout()
        refreshCloudLayout()
    }

    /**
     * Same replace-or-append rule as handlerAction(), but conditions get no index assigned.
     */
    private fun handlerCondition(sceneCondition: ConditionsItem) {
        if (scene.conditions.contains(sceneCondition)) {
            val index = scene.conditions.indexOf(sceneCondition)
            scene.conditions[index] = sceneCondition
            sceneUiUtils.instanceSceneInstructLayout(this, binding.conditionItemsLayout, sceneCondition, this, index)
        } else {
            scene.conditions.add(sceneCondition)
            sceneUiUtils.instanceSceneInstructLayout(this, binding.conditionItemsLayout, sceneCondition, this)
        }
    }

    override fun onBackPressed() {
        // Any recorded edit asks for confirmation first. Without edits, the page closes normally.
        if (isChange) {
            showChangeDialog()
        } else {
            super.onBackPressed()
        }
    }

    /* 网络请求 */
    /**删除场景 */
    private fun httpDeleteScene() {
        // The loading dialog is dismissed on any emission. Only a non-null result flags the list
        // for refresh and closes the page with RESULT_OK. A null result keeps the page open.
        val dialog = TipUtil.showLoading(this, R.string.net_requesting)
        val ids = arrayListOf(scene.itemID)
        val sceneDeleteRepo = SceneDeleteRepo(ids)
        sceneViewModel.deleteScene(sceneDeleteRepo).observe(this) {
            dialog.dismiss()
            if (it != null) {
                ARouterUtil.putMemData("sceneListNeedRefresh", true)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**判断有没有设置推送动作 */
    private fun hasNotificationAction(): Boolean {
        // Returns true as soon as any action has the notification action type.
        scene.actions.forEach {
            if (it.actionType == SceneUIUtil.UNION_NOTIFICATION_ACTION_TYPE) {
                return true
            }
        }
        return false
    }

    /**设置推送通知内容 */
    private fun setNotificationMsg() {
        // Each notification action gets the scene id and current name, so a rename made on this
        // page reaches it before a test or a save.
        for (actionsItem in scene.actions) {
            if (actionsItem.actionType == SceneUIUtil.UNION_NOTIFICATION_ACTION_TYPE) {
                actionsItem.value?.deviceID = scene.itemID
                actionsItem.value?.deviceCmd = scene.name
            }
        }
    }

    /**场景测试 */
    private fun httpPostTest() {
        setNotificationMsg()
        val dialog = TipUtil.showLoading(this, R.string.net_requesting)
        // The test sends the scene id, the source "app" and the current actions, saved or not. The
        // result only closes the loading dialog.
        val sceneTest = SceneActionTestRepo(scene.itemID, "app", scene.actions)
        sceneViewModel.actionTest(sceneTest).observe(this) {
            dialog.dismiss()
        }
    }

    /**场景保存前校验 */
    private fun checkEnable(needStartCloudService: Boolean) {
        // A disabled scene prompts to enable it. Both confirm and cancel go on to save, and only
        // confirm turns scene.enable on.
        if (!scene.enable) {
            TipUtil.showConfirmDialog(this, getString(R.string.scene_enable), confirm = {
                isChangeEnable = true
                scene.enable = true
                httpPostScene(needStartCloudService)
            }, cancel = {
                isChangeEnable = false
                httpPostScene(needStartCloudService)
            })
        } else {
            isChangeEnable = false
            httpPostScene(needStartCloudService)
        }
    }

    /**场景保存 */
    private fun httpPostScene(needStartCloudService: Boolean) {
        setNotificationMsg()
        val dialog = TipUtil.showLoading(this, R.string.net_requesting)
        // The scene is passed to SceneDataUtils.handlerSaveScene() before the request is built
        // from it.
        SceneDataUtils.handlerSaveScene(scene)
        sceneViewModel.crateScene(scene).observe(this) {
            dialog.dismiss()
            // A null result leaves the page open with nothing else done. On success, the home flag
            // is sent, the cloud screen is opened if requested (with the scene in memory data),
            // and then setResultOk() finishes the page.
            if (it != null) {
                handlerHomeScene(if (binding.homeSwitch.isChecked) 1 else 0)
                if (needStartCloudService) {
                    ARouterUtil.putMemData("scene", scene)
                    ARouterUtil.navigation(this, "/device/sceneCloudSetting")
                }
                setResultOk()
            }
        }
    }

    /**-----------------NFC扫描--------------------- */
    private fun showNfcRname(nfcName: String, conditionsItem: ConditionsItem) {
        val ft = supportFragmentManager.beginTransaction()
        val editNameDialogFragment = RNameDialogFragment.newInstance(
            nfcName,
            getString(R.string.nfc_tag_name)
        )
        editNameDialogFragment.show(ft, "fragment_edit_name")
        editNameDialogFragment.setDialogCallBack(object : RNameDialogFragment.DialogCallBack{
            override fun confirm(deviceName: String) {
                isChange = true
                // The condition name stores the chosen label and the tag id joined by "✚", for
                // example "Door" and "X9" give "Door✚X9". The first sub-condition holds only the
                // label.
                conditionsItem.name = deviceName + "✚" + conditionsItem.deviceID
                conditionsItem.condition[0].name = deviceName
                // Redraws row 0, since an NFC scene keeps its tag condition first in the list.
                sceneUiUtils.instanceSceneInstructLayout(this@SceneEditActivity, binding.conditionItemsLayout, conditionsItem, this@SceneEditActivity, 0)
                editNameDialogFragment.dismiss()
            }

            override fun cancel() {
            }

        })
    }

    private fun isUngroup(): Boolean {
        return FamilyManager.isUngroup()
    }

    @SuppressLint("RestrictedApi")
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.apply {
                ivNameRightIcon.isVisible = false
                notifySwitch.isVisible = false
                btnSave.isVisible = false
                cloudLayout.isVisible = false
                notifyLayout.isVisible = false
                ivArrowValidPeriod.isVisible = false
                testLayout.isVisible = false
                conditionAddLayout.isVisible = false
                actionAddLayout.isVisible = false
            }
        }
        if (isUngroup()) {
            binding.ivNameRightIcon.isVisible = false
            binding.notifyLayout.alpha = 0.7f
            binding.notifySwitch.isEnabled = false
            binding.btnSave.isVisible = false
            binding.conditionAddLayout.isVisible = false
            binding.actionAddLayout.isVisible = false
        }
    }

    companion object {
        /**
         * Shared by every instance of this activity, so it outlives the page. It starts as a new
         * NFC condition and is overwritten by each request-100 result. Request 111 and the NFC
         * delete path read whatever it holds at that moment.
         */
        var conditionsItem: ConditionsItem = ConditionsItem.getNFCCondition()!!
    }
}
