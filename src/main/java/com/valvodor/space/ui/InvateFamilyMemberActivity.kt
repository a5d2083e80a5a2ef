/*
 * Runs the screen for inviting a new family member: the user fills in a remark, sees the new
 * member's role, and submits both with the family id through RoomViewModel. Setup reads the
 * caller's extras first: familyRoleCode, showFamilyInfo, familyDeviceNum and familyId. It then
 * builds the top bar by hand and wires the listeners. A successful reply carries an invite code,
 * which either opens the family edit screen or goes back to the caller as the activity result.
 * Other replies keep the screen open and show an error dialog.
 */
package com.valvodor.space.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.transition.Slide
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.space.databinding.ActivityInvateFamilyMemberBinding
import com.valvodor.space.dto.FamilyInvateMemberInfo
import com.valvodor.space.event.FamilyManagerEventTracker
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.vm.RoomViewModel

@Route(path = "/space/invateFamilyMemberInfo")
class InvateFamilyMemberActivity : BaseActivity<ActivityInvateFamilyMemberBinding>() {
    /**
     * Role sent in the invite request; initRole rewrites it to "manager" or "member" when it
     * matches one of those roles.
     */
    private var identity: String = FamilyRole.MEMBER.identity
    private val roomViewModel: RoomViewModel by viewModels()
    /**
     * Not used on this screen, only forwarded as familyDeviceNum when the family edit screen is
     * opened.
     */
    var deviceNum = 0
    /**
     * Chooses what a successful invite does: true opens the family edit screen, false returns the
     * invite code to the caller.
     */
    var showFamilyInfo :Boolean = false
    /**
     * Role labels passed to FamilyManagerEventTracker: "管理员" is administrator, "所有者" is owner;
     * setup and initRole overwrite them.
     */
    var familyEventUploadMemberRole = "管理员"
    var familyEventUploadOperaRole = "所有者"
    private var familyOperaRoleCode :Int = FamilyRole.ONWNER.code


    override fun onTransition() {
        super.onTransition()
        // requestFeature has to run before the content view is set, otherwise Android throws, so
        // the transition is configured in this hook.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Slide()
    }

    override fun setup() {

        // Without the extra the code defaults to MEMBER, which matches neither branch, so
        // familyEventUploadOperaRole keeps its "所有者" initial value.
        familyOperaRoleCode = intent.getIntExtra("familyRoleCode",FamilyRole.MEMBER.code)
        if(familyOperaRoleCode == FamilyRole.ONWNER.code){
            familyEventUploadOperaRole = "所有者"
        }else if(familyOperaRoleCode == FamilyRole.MANAGER.code ){
            familyEventUploadOperaRole = "管理员"
        }

        val context: Context = this
        binding.topbar.apply {
            val qmuiAlphaTextView = TextView(context)
            qmuiAlphaTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            qmuiAlphaTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            qmuiAlphaTextView.text = getString(R.string.invate_new_member)
            qmuiAlphaTextView.visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen,
            // with one ellipsized line.
            qmuiAlphaTextView.maxWidth = (context.getScreenWidth() * 0.6).toInt()
            qmuiAlphaTextView.ellipsize = TextUtils.TruncateAt.END
            qmuiAlphaTextView.maxLines = 1
            qmuiAlphaTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
            setCenterView(qmuiAlphaTextView)
            val leftbackImageView = QMUIAlphaImageButton(context)
            val layoutParams = RelativeLayout.LayoutParams(
                context.dp2px(40),context.dp2px(40))
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            leftbackImageView.layoutParams = layoutParams
            leftbackImageView.setImageResource(R.mipmap.common_back_black)
            leftbackImageView.setOnClickListener{ onBackPressed() }
            // 8dp padding on every side of the 40dp button leaves a 24dp area for the back icon.
            leftbackImageView.setPadding(context.dp2px(8),context.dp2px(8),context.dp2px(8),context.dp2px(8))
            addLeftView(leftbackImageView, R.id.left_back_icon)

            val qmuiTopBarRightText1 = QMUIAlphaTextView(context)
            qmuiTopBarRightText1.setTextColor(ContextCompat.getColor(context, R.color.cc4))

            qmuiTopBarRightText1.text = ""
            qmuiTopBarRightText1.visibility = View.GONE
            qmuiTopBarRightText1.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            qmuiTopBarRightText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val layoutParams2 = RelativeLayout.LayoutParams(-2, -1)
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL)
            qmuiTopBarRightText1.gravity = Gravity.CENTER_VERTICAL
            qmuiTopBarRightText1.setOnClickListener {  }
            addRightView(qmuiTopBarRightText1, R.id.top_bar_right_text, layoutParams2)
            // A failure while tinting the bar or the status bar is only printed, so setup still
            // goes on to attach the listeners below.
            try {
                binding.topbar.setBackgroundColor(ContextCompat.getColor(this@InvateFamilyMemberActivity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(this@InvateFamilyMemberActivity, ContextCompat.getColor(this@InvateFamilyMemberActivity, com.tuya.sdk.log.R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@InvateFamilyMemberActivity)

            // Passes the three top-bar views to the wrapper, which replaces the back image with
            // the cancel text using the same back action.
            val wrapper = QMUITopBarWrapper(leftbackImageView, qmuiAlphaTextView, qmuiTopBarRightText1, this)
            wrapper.replaceLeftImage2Text(context, R.string.dialog_cancel) { onBackPressed() }

        }

        showFamilyInfo = intent.getBooleanExtra("showFamilyInfo",false)
        deviceNum = intent.getIntExtra("familyDeviceNum",0)
        // The screen needs a familyId extra; the !! throws a NullPointerException if the caller
        // did not send one.
        val familyId = intent.getStringExtra("familyId")!!
        binding.sivRemark.setHint(getString(R.string.input_beizhu))
        binding.sivRemark.setOnSettingItemListener{ showRemarkBottomEditDialog() }
        // identity still holds its FamilyRole.MEMBER.identity default here, so the role row shows
        // the members label and the tracked member role becomes "普通成员" (ordinary member).
        initRole(identity)
        binding.sivFamilyRole.setEnabled(true.withRole(FamilyRole.ONWNER, false))
        binding.sivFamilyRole.setOnSettingItemListener {
        }
        binding.nextTv.setOnClickListener {

            val name: String = binding.sivRemark.getValue()
            // The request is built from whatever the remark row holds at tap time, together with
            // the family id and the current identity.
            val info = FamilyInvateMemberInfo(name, familyId, identity)
            val loading = TipUtil.showLoading(this, R.string.net_requesting)
            val data = roomViewModel.familyInvateMemberFormNet(info)
            // Each tap starts a new request and a new observer tied to this activity; the loading
            // tip is dismissed whatever the status code.
            data.observe(this@InvateFamilyMemberActivity) { response ->
                if (response.statusCode == BizStatus.success.code) {
                    FamilyManagerEventTracker.addFamilyMemberClick(familyEventUploadOperaRole,familyEventUploadMemberRole)
                    if(showFamilyInfo){
                        // Opens the family edit screen with request code 103, forwarding the
                        // family id, the device count and the new invite code.
                        ARouterUtil.navigation(this, "/space/spaceFamilyEdit", 103){ postCard ->
                            postCard.extras.putString("familyId",familyId)
                            postCard.extras.putInt("familyDeviceNum",deviceNum)
                            postCard.extras.putString("INVATECODE",response.body.inviteCode)
                        }
                    }else{
                        var inviteData = Intent()
                        inviteData.putExtra("INVATECODE",response.body.inviteCode)
                        // The caller reads the invite code from the INVATECODE extra of the
                        // RESULT_OK intent.
                        setResult(Activity.RESULT_OK,inviteData)
                    }
                    finish()
                } else if (response.statusCode == BizStatus.groupNameExistError.code) {
                    // A groupNameExistError status shows the existing-home tip; any other
                    // non-success status shows the generic retry message.
                    TipUtil.showDialog(this, R.string.home_existed_tip, 3)
                } else {
                    TipUtil.showDialog(this, R.string.operation_failed_please_retry, 3)
                }
                loading.dismiss()
            }
        }
    }


    private fun initRole(role: String) {
        // Maps an identity to the row label and, for manager and member, also resets identity and
        // the tracked member role; an identity that matches no branch changes nothing.
        if (role == FamilyRole.ONWNER.identity) {
            binding.sivFamilyRole.setValue(getString(R.string.owner))
        } else if (role == FamilyRole.MANAGER.identity) {
            binding.sivFamilyRole.setValue(getString(R.string.admin))
            identity = "manager"
            familyEventUploadMemberRole = "管理员"
        } else if (role == FamilyRole.MEMBER.identity) {
            binding.sivFamilyRole.setValue(getString(R.string.members))
            identity = "member"
            familyEventUploadMemberRole = "普通成员"
        }
    }

    private fun showRemarkBottomEditDialog() {
        val bottomDialogUtil = BottomDialogUtil()
        // The sheet opens with the current remark as its text; on confirm the entered content is
        // written back to the row, which the next-button handler reads.
        bottomDialogUtil.showBottomEditDialog(this@InvateFamilyMemberActivity, getString(R.string.remarke), binding.sivRemark.getValue(), getString(R.string.input_beizhu))
        { dialog: QMUIBottomSheet, content: String ->
            binding.sivRemark.setValue(content)
            dialog.dismiss()
        }
    }

}
