/*
 * Lets the user build or edit a geofence trigger for a scene: whether it fires on entering or
 * leaving a place, plus the time window in which it is active. Data moves between screens through
 * ARouterUtil memory entries. The wrapper under "geofenceSceneData" is read at start and written
 * back on save, the condition travels to and from the map screen under "conditionEntity", and the
 * Scene holding the time window travels under "scene". The fields sceneCondition and
 * timerContainer hold the working state that the views and the save step read. A save goes through
 * only once location, type and range items and a time window all exist.
 */
package com.valvodor.device.scene.ui.activity.condition

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.device.databinding.ActivitySceneGeofenceConditionBinding
import com.valvodor.device.databinding.ItemGeofenceConditionBinding
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneGeofenceWrapper
import com.valvodor.device.scene.geofence.GeofenceEventTracker
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.scene.ui.dialog.GeofenceIntroduceDialog
import com.valvodor.device.scene.utlis.SceneDataUtils
import kotlinx.coroutines.delay
import pub.devrel.easypermissions.EasyPermissions

/**
 * Routed by ARouter. setup() builds the top bar, then runs initParams, then initView, so the views
 * already show the incoming data before listeners and the intro dialog are attached.
 */
@Route(path = RoutePath.sceneConditionGeofence)
class SceneGeofenceConditionActivity : BaseActivity<ActivitySceneGeofenceConditionBinding>() {
    private val tag = "SceneGeofenceConditionActivity"

    /**
     * Condition being edited. Its condition list holds named items that are looked up by name
     * through getLocationCondition; it is null when no wrapper was passed in.
     */
    private var sceneCondition: ConditionsItem? = null
    /**
     * Scene whose startTime and endTime form the valid period. It must be non-null before the
     * timer screen can open or the condition can be saved.
     */
    private var timerContainer: Scene? = null
    /**
     * Built on the first tap of the place row, so the sheet is never created unless it is needed.
     */
    private val picker: BottomItemsDialog by lazy { createBottomDialog() }
    private val introduceDialog: GeofenceIntroduceDialog by lazy { createIntroduceDialog() }
    /**
     * The two request codes let onActivityResult tell a map return (6) from a timer return (9).
     */
    private val geoMapReqCode = 0x6
    private val geoTimerCode = 0x9

    override fun setup() {
        setUpTopBarLayout()
        initParams()
        Logger.d("$tag-sceneCondition:$sceneCondition")

        initView()
    }

    /**
     * Only RESULT_OK returns are used; a cancelled map or timer screen leaves the state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK){
            if(requestCode == geoMapReqCode){
                updateFenceData()
                // The period row stays hidden while the condition list is empty. After the first
                // map result the list has items, so the row is refreshed here to show it.
                if (!binding.validPeriod.isVisible) updateTimerView()
            }else if(requestCode == geoTimerCode){
                updateTimerData()
            }
        }
     }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which reports back through callbacks such as
        // onPermissionsGranted on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // A granted permission leaves this screen open so the geofence can be configured.
    }

    private fun initView(){
        binding.select.setOnClickListener {
            picker.show()
        }
        binding.currentLy.setOnClickListener {
            toGeofenceMap()
        }

        // The enter and leave tips each open the map with their own type and send their own label
        // to the tracker.
        binding.enterTipLy.geofenceTipLy.setOnClickListener {
            toGeofenceMap("enter")
            GeofenceEventTracker.geofenceSelect("到达")
        }

        binding.exitTipLy.geofenceTipLy.setOnClickListener {
            toGeofenceMap("move")
            GeofenceEventTracker.geofenceSelect("离开")
        }

        binding.validPeriod.setOnClickListener {
            toTimerActivity()
        }

        binding.save.setOnClickListener {
          setResult()
        }

        // Highlights colorStr inside the intro text. When the text ends with colorStr, startIndex
        // is its tail position; otherwise it is the length before the first occurrence. For a
        // 20-character text ending in a 6-character colorStr, the span covers 14 to 20. If
        // formatting or setSpan throws, the unformatted text is shown instead.
        val orgStr = getString(R.string.geofence_simple_introduce)
        val colorStr = getString(R.string.geofence_simple_introduce_color)

        runCatching {
            val startIndex = if (orgStr.endsWith(colorStr)) orgStr.length-colorStr.length else orgStr.split(colorStr)[0].length
            val endIndex = startIndex + colorStr.length
            val finalStr = String.format(orgStr, colorStr)
            val spannable = SpannableString(finalStr)
            spannable.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this, com.tuya.ota.R.color.blue)),
                startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.simpleIntroduce.text = spannable

        }.onFailure {
            binding.simpleIntroduce.text = orgStr
            Logger.d("$tag simpleIntroduce 文案变色错误--err:${it.message}")

        }
        binding.simpleIntroduce.setOnClickListener {
            introduceDialog.show()
        }
        // The flag is read before the coroutine starts. The first visit shows the intro dialog and
        // stores the flag, and later visits go straight to the permission check. The 150 ms delay
        // runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        val showed = SpAccessor.getBool("geofence_introduce_showed", false)
        lifecycleScope.launchWhenCreated {
            delay(150)
            if(!showed){
                introduceDialog.show()
                SpAccessor.put("geofence_introduce_showed", true)
            }else{
                GeofenceManger.checkPermission(this@SceneGeofenceConditionActivity)
            }
        }

    }

    /**
     * Chooses between the two empty-state tips and the filled summary. Only an empty, non-null
     * list shows the tips; a null condition or a null list falls into the summary branch.
     */
    private fun updateFenceView(){
        if(sceneCondition?.condition?.isEmpty() == true){
            binding.contentLy.isVisible = false
            val enterLayout = binding.enterTipLy
            updateTipLayout(enterLayout,"enter")

            val exitLayout = binding.exitTipLy
            updateTipLayout(exitLayout,"move")

        }else{
            binding.enterTipLy.geofenceTipLy.isVisible = false
            binding.exitTipLy.geofenceTipLy.isVisible = false
            binding.divider.isVisible = false

            updateContentLayout()
        }
    }

    private fun updateTimerView(){
        // The row is visible only when the list exists and has at least one item.
        binding.validPeriod.isVisible = !sceneCondition?.condition.isNullOrEmpty()
        timerContainer?.let {
            // The right text is updated only when a Scene is present; otherwise it keeps its
            // previous value.
            val timerStr = SceneDataUtils.generatePeriodTimeDescription(this, it.startTime, it.endTime)
            binding.validPeriod.rightText = timerStr
        }
    }

    /**
     * Any type other than "enter" gets the leave texts. The parameter shadows the activity's
     * binding, so here binding means the tip item.
     */
    private fun updateTipLayout(binding: ItemGeofenceConditionBinding, type: String){
        val (title, tips) = when(type){
            "enter"-> {
                Pair(getString(R.string.geofence_enter), getString(R.string.geofence_enter_tips))
            }
            else-> {
                Pair(getString(R.string.geofence_exit), getString(R.string.geofence_exit_tips))
            }
        }
        binding.title.text = title
        binding.tips.text = tips
    }
    private fun updateContentLayout(){
        binding.saveLy.isVisible = true
        binding.contentLy.isVisible = true

        // Each item is read by name. A missing location prints as "null" in the info line, and a
        // missing or unknown type shows "Type Err".
        val locationCondition = getLocationCondition("location")
        val typeCondition = getLocationCondition("type")
        val rangeCondition = getLocationCondition("range")
        val type = when (typeCondition?.value){
            "enter"->{
                getString(R.string.geofence_enter)
            }
            "move"->{
                getString(R.string.geofence_exit)
            }
            else-> "Type Err"
        }
        // Mixes Int and Double. A value "200" with status X shows "X200(M)", while a missing or
        // non-integer value shows "X100.0(M)".
        val range = (rangeCondition?.value?.toIntOrNull() ?: 100.0)

        binding.type.text = type
        binding.info.text = "${locationCondition?.status}${range}(M)"
        // the place line, also when a saved condition is opened again
        locationCondition?.let { binding.select.text = it.status }

    }

    /**
     * Each choice dismisses the sheet before opening the map, passing the type that toGeofenceMap
     * writes into the condition.
     */
    private fun createBottomDialog(): BottomItemsDialog{
        return BottomItemsDialog(this).apply {
            addItem(R.string.go_in_mode) {
                dismiss()
                toGeofenceMap("enter")
            }
            addItem(R.string.go_out_mode) {
                dismiss()
                toGeofenceMap("move")
            }
        }
    }

    /**
     * The nullable cast gives null when no wrapper was stored, which leaves both fields null. The
     * views are drawn from that state right away.
     */
    private fun initParams(){
        val codeSceneGeofenceWrapper = ARouterUtil.retrieveMemData("geofenceSceneData") as SceneGeofenceWrapper?
        sceneCondition = codeSceneGeofenceWrapper?.conditionsItem
        timerContainer = codeSceneGeofenceWrapper?.timerContainer
        updateFenceView()
        updateTimerView()
    }

    private fun updateFenceData(){
        // Replaces the working condition with whatever is stored under the key that toGeofenceMap
        // wrote before navigating. If nothing is stored, the screen closes.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity") as ConditionsItem?
        if (sceneCondition == null) {
            Logger.d("$tag--sceneCondition == null")
            finish()
            return
        }

        getLocationCondition("location")?.let {
            binding.select.text = it.status
        }
        Logger.d("$tag--${sceneCondition?.toJson()}")

       updateFenceView()
    }

    private fun updateTimerData(){
        // The non-null cast expects the timer screen to have left a Scene under "scene" when it
        // returns RESULT_OK.
        timerContainer = ARouterUtil.retrieveMemData("scene") as Scene
        updateTimerView()
    }


    /**
     * Builds the top bar by hand: a bold single-line title capped at 60% of the screen width, a 40
     * dp back button with 8 dp padding, and a right text view that starts hidden and empty. The
     * status-bar styling sits in try/catch, so a failure there only prints a stack trace and the
     * views are still added.
     */
    private fun setUpTopBarLayout(){
        binding.apply {
            //middle
            val textViewTopBar = TextView(this@SceneGeofenceConditionActivity).also {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                it.text = getString(R.string.scene_geofence)
                it.visibility = View.VISIBLE
                it.maxWidth = (getScreenWidth(this@SceneGeofenceConditionActivity) * 0.60).toInt()
                it.ellipsize= TextUtils.TruncateAt.END
                it.maxLines = 1
                it.setTextColor(ContextCompat.getColor(this@SceneGeofenceConditionActivity, R.color.cc4))
            }

            //left
            val leftBackIcon = QMUIAlphaImageButton(this@SceneGeofenceConditionActivity).also {
                it.layoutParams = RelativeLayout.LayoutParams(dp2px(this@SceneGeofenceConditionActivity,40),
                    dp2px(this@SceneGeofenceConditionActivity,40)).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                it.setImageResource(R.mipmap.common_back_black)
                it.setOnClickListener { onBackPressed() }
                it.setPadding(dp2px(it.context, 8),dp2px(it.context, 8),
                    dp2px(it.context, 8),dp2px(it.context, 8))
            }

            //right
            val rightText = QMUIAlphaTextView(this@SceneGeofenceConditionActivity).also {
                it.setTextColor(ContextCompat.getColor(this@SceneGeofenceConditionActivity, R.color.cc4))
                it.text = ""
                it.visibility = View.GONE
                it.setPadding(QMUIDisplayHelper.dp2px(it.context, 8), 0,
                    QMUIDisplayHelper.dp2px(it.context, 8), 0)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                it.gravity = Gravity.CENTER_VERTICAL
                it.setOnClickListener { }
            }
            val rightTextParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }

            with(appbar) {
                try {
                    setBackgroundColor(ContextCompat.getColor(this@SceneGeofenceConditionActivity, com.tuya.sdk.log.R.color.white))

                    QMUIStatusBarHelper.translucent(this@SceneGeofenceConditionActivity,
                        ContextCompat.getColor(this@SceneGeofenceConditionActivity, com.tuya.sdk.log.R.color.white))
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                addLeftView(leftBackIcon, R.id.left_back_icon)
                addRightView(rightText, R.id.top_bar_right_text, rightTextParams)
                setCenterView(textViewTopBar)

            }

            QMUIStatusBarHelper.setStatusBarLightMode(this@SceneGeofenceConditionActivity)

            QMUITopBarWrapper(
                leftBackIcon,
                textViewTopBar,rightText,appbar)
        }
    }

    /**
     * Requires sceneCondition to be set, because the !! below throws otherwise. If the list itself
     * is null, the safe call skips the add and the condition is handed on without a type item.
     */
    private fun toGeofenceMap(type: String){
        // With no "type" item yet, a new one is appended. Once one exists, it is overwritten in
        // place.
        if(getLocationCondition("type") == null) {
            val item = ConditionItem("type", "default", type)
            sceneCondition?.condition?.add(item)
        } else {
            getLocationCondition("type")?.value = type
        }
        // onActivityResult later reads this same key back after the map screen returns.
        ARouterUtil.putMemData("conditionEntity", sceneCondition!!)
        ARouterUtil.navigation(this, "/scene/condition/geofence/map", geoMapReqCode)
    }

    /**
     * Reopens the map with the type already stored. It does nothing while no type item exists.
     */
    private fun toGeofenceMap(){
        getLocationCondition("type")?.value?.let {
            toGeofenceMap(it)
        }


    }

    /**
     * Needs timerContainer to be set. The Scene is handed over under "scene" and read back in
     * updateTimerData.
     */
    private fun toTimerActivity(){
        GeofenceEventTracker.geofenceEditValidTime()

        ARouterUtil.putMemData("scene", timerContainer!!)
        ARouterUtil.navigation(this, "/scene/sceneTimerSetting", geoTimerCode)
    }

    /**
     * Returns the first item with the given name, so with duplicates only the first is read or
     * changed. Returns null when the condition or its list is null.
     */
    private fun getLocationCondition(name: String): ConditionItem?{
        return sceneCondition?.condition?.firstOrNull {it.name == name}
    }

    /**
     * Each of location, range and type must occur at least once and a time window must exist;
     * otherwise a toast is shown. For example, a list with location and range but no type gives
     * typeCount 0, and the save stops. A null or empty conditionID is generated before the wrapper
     * is stored under the key initParams reads.
     */
    private fun setResult(){
        val locationCount = sceneCondition?.condition?.count { it.name == "location" }
        val rangeCount = sceneCondition?.condition?.count { it.name == "range" }
        val typeCount = sceneCondition?.condition?.count { it.name == "type" }

        if((locationCount==null || locationCount>0) && (rangeCount==null || rangeCount>0) && (typeCount==null || typeCount>0) && timerContainer!=null){
            if(sceneCondition?.conditionID.isNullOrEmpty()) sceneCondition?.conditionID = ConditionsItem.generateConditionId()
            ARouterUtil.putMemData("geofenceSceneData",
                SceneGeofenceWrapper(timerContainer!!, sceneCondition!!)
            )
            // This resolves to Activity.setResult(Int), not to the no-argument method here. 103 is
            // the result code the caller receives.
            setResult(103)
            finish()
        }else {
            showToast("select Location")
        }

    }

    private fun createIntroduceDialog(): GeofenceIntroduceDialog {
        return GeofenceIntroduceDialog(this)
    }




}
