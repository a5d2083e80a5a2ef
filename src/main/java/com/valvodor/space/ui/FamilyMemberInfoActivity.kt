/*
 * Shows one family member's details and lets the viewer edit the remark or nickname, resend or
 * revoke a pending invitation, or remove an accepted member. setup reads the member and the
 * viewer's role from the launching intent, then builds the title bar, fills the rows and wires
 * listeners, in that order. isHigstRole, computed in setup, gates the remove action, role editing
 * and the invitation buttons. Each server call goes through RoomViewModel as LiveData observed by
 * a callback class, with a loading window shown first. Leaving through updateMemberInfo returns
 * the edited member as the result only when isUpdate is true.
 */
package com.valvodor.space.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyRole
import com.valvodor.space.databinding.ActivityFamilyMemberinfoBinding
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.FamilyMember
import com.valvodor.space.dto.FamilyMemberReMarkInfo
import com.valvodor.space.dto.FamilyOwnerReMarkInfo
import com.valvodor.space.dto.MoveOutMemberInfo
import com.valvodor.space.dto.RevokeShareInfo
import com.valvodor.space.event.FamilyManagerEventTracker
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.vm.RoomViewModel

/**
 * Family Member Info
 */
@Route(path = "/space/spaceFamilyMemberInfo")
class FamilyMemberInfoActivity : BaseActivity<ActivityFamilyMemberinfoBinding>() {


    //家庭成员属性
    lateinit var familyMember: FamilyMember

    /**
     * Empty when the intent carries an empty id; currentFamily then stays null.
     */
    private var familyId = ""

    /**
     * Only consulted when saving a remark: a non-null, shared family whose member is the owner
     * takes the owner-alias request.
     */
    private var currentFamily: Family? = null

    /**
     * Only read by updateMemberInfo; nothing in this class sets it, so the result is sent only if
     * something outside this class sets it to true.
     */
    var isUpdate = false

    //身份
    private var identity = FamilyRole.MEMBER.identity//身份
    //是否是高级管理权限
    private var isHigstRole = false

    /**
     * Activity-scoped view model that issues every request on this screen; each call returns
     * LiveData observed with this activity as owner.
     */
    private val roomViewModel: RoomViewModel by viewModels()

    //点击按钮发生事件时当前角色，用户更新成员时行为记录时区分
    private  var familyRoleCode = FamilyRole.MEMBER.code
    //点击按钮操作权限，用于家庭共享事件上报数据
     var familyEventUploadOperaRole = "所有者"
    //成员权限
     var familyEventUploadMemberRole = "管理员"

      /**
       * Taken from the intent in setup and not read again in this class.
       */
      var familyEmail = ""

      var familyGroupName = ""

    //邀请状态，用于事件上报
    private var invateStatus = ""

    /**
     * Inflates the layout that setup later fills through binding.
     */
    override fun binding(): ActivityFamilyMemberinfoBinding {
        return ActivityFamilyMemberinfoBinding.inflate(layoutInflater)
    }

    override fun setup() {
        // The launcher must supply familyMember, familyId, familyEmail and familyGroupName; each
        // `!!` throws NullPointerException when an extra is absent.
        familyMember = intent.getParcelableExtra("familyMember")!!
        familyId = intent.getStringExtra("familyId")!!
        if (familyId.isNotEmpty()) {
            // The family is looked up only for a non-empty id, so currentFamily stays null for an
            // empty one.
            currentFamily = RoomRepo.loadFamilyById(familyId)
        }
        //成员权限
        val roleName = familyMember.identity
        // Any identity other than the manager or member identity, including the owner's, gets the
        // manager label.
        familyEventUploadMemberRole =  when(roleName){
           FamilyRole.MANAGER.identity ->{"管理员"}
           FamilyRole.MEMBER.identity ->{"普通成员"}
            else -> {
                "管理员"
            }
       }

        // Missing extra falls back to the member code, the lowest viewer role here.
        familyRoleCode = intent.getIntExtra("familyRoleCode", FamilyRole.MEMBER.code)
        //当前操作人角色

        familyEventUploadOperaRole = when(familyRoleCode){
            FamilyRole.ONWNER.code ->{"所有者"}
            FamilyRole.MANAGER.code ->{"管理员"}
            else -> {"普通成员"}
        }

        // Read here and not used again in this class.
        familyEmail = intent.getStringExtra("familyEmail")!!

        familyGroupName = intent.getStringExtra("familyGroupName")!!
        // For the signed-in user's own entry the row shows the locally stored login nickname
        // rather than the member alias, and its title becomes the nickname label.
        if (familyMember.userID == UserUtil.getUserId()) {
            binding.sivRemark.setValue(
                SpAccessor.getString(
                    "sp_login_nickname",
                    ""
                )
            )
            binding.sivRemark.setTitle(getString(R.string.nickname))
        } else {
            binding.sivRemark.setValue(familyMember.alias)
        }
       //当前操作人角色是否高于该成员
        isHigstRole =
            familyRoleCode > FamilyRole.getFamilyRoleIdentity(familyMember.identity)
        if (isHigstRole){
            // A status of 1 marks an accepted invitation, the only case whose title bar gets the
            // remove action; every other status counts as pending for the tracking label.
            if (familyMember.status==1){
                //已接受邀请
                invateStatus = "已邀请成功"
                initToolBar()
            }else{
                invateStatus = "已发送邀请"
                // Pending and lower-role cases get a title bar with no right action, but back
                // still goes through updateMemberInfo so edits are returned.
                initTitleBar(getString(R.string.family_member_info)).resetLeftImageOnClickListener {
                    //返回
                    updateMemberInfo()
                }
            }
        }else{
            initTitleBar(getString(R.string.family_member_info)).resetLeftImageOnClickListener {
                //返回
                updateMemberInfo()
            }
        }

        initData()
        initListener()
    }

    /**
     * 所有者或管理员查看已接受邀请的成员时，标题栏带移除按钮
     */
    private fun initToolBar(){
        // Right text uses color c1 and opens the removal confirmation; back is rerouted to
        // updateMemberInfo like the other title bars.
        initTitleBar(
            getString(R.string.family_member_info),
            getString(R.string.remove),
            R.color.c1
        ) {
            //点击删除
            showRemoveMemberDialog()
        }.resetLeftImageOnClickListener {
            //返回
            updateMemberInfo()
        }
    }

    /**
     * 构建标题栏：居中标题、返回按钮和右侧文字（文字为空时隐藏）
     */
    private fun initTitleBar(
        title: String,
        rightText: String = "",
        rightTextColor: Int = R.color.cc4,
        onRightClick: (View) -> Unit = {}
    ): QMUITopBarWrapper {
        // Builds the bar's center, left and right views in code and returns them wrapped so
        // callers can replace the back handler.
        val context: Context = this
        val topbar = binding.topbar

        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        titleView.visibility = View.VISIBLE
        // Title is capped at 60% of the screen width and ellipsized on one line, e.g. 648 px on a
        // 1080 px wide screen.
        titleView.setMaxWidth((getScreenWidth(context) * 0.6).toInt())
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setMaxLines(1)
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // Default back action only finishes; callers pass their own handler through
        // resetLeftImageOnClickListener on the returned wrapper.
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, rightTextColor))
        rightTextView.text = rightText
        // With the default empty text the right view is GONE, so its no-op click handler can never
        // fire.
        rightTextView.visibility = if (rightText.isNotEmpty()) View.VISIBLE else View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { onRightClick(it) }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Any exception while tinting the bar or making the status bar translucent is printed and
        // ignored, and light status bar mode is still applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        return QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
    }

    private fun initData() {
        identity = familyMember.identity
        // TextUtils.isEmpty is true for null and for "", and in both cases the user name is shown
        // instead of the email.
        binding.sivEmail.text = if (!TextUtils.isEmpty(familyMember.email)) {
            familyMember.email
        } else familyMember.userName
        initRole(familyMember.identity)
        // Only a viewer with a higher role can tap the role row.
        binding.sivFamilyRole.isEnabled = isHigstRole//设置是否可编辑状态
        (binding.sivFamilyRole.leftTextView).setTextColor(
            resources.getColor(
                R.color.cc4
            )
        )

        //即将接受共享才会显示
        if (isHigstRole){
            // Resend and revoke appear only for a higher-role viewer looking at a member whose
            // invitation is not yet accepted.
            if (familyMember.status==1){
                //已接受
                binding.reInvateLl.visibility = View.GONE
                binding.revokeInvateTv.visibility = View.GONE
            }else{
                binding.reInvateLl.visibility = View.VISIBLE
                binding.revokeInvateTv.visibility = View.VISIBLE
            }
        }else{
            binding.reInvateLl.visibility = View.GONE
            binding.revokeInvateTv.visibility = View.GONE
        }

        //处理备注单行文本
        binding.sivRemark.valueTextView.isSingleLine = true
        // Forces the remark value onto one ellipsized line so a long alias cannot push the row
        // taller.
        binding.sivRemark.valueTextView.setLines(1)
        binding.sivRemark.valueTextView.ellipsize = TextUtils.TruncateAt.END

    }

    private fun initListener() {
        // Remark edits open the bottom edit dialog; the role row's listener does nothing.
        binding.sivRemark.setOnSettingItemListener { showReMarkBottomEditDialog() }
        binding.sivFamilyRole.setOnSettingItemListener {
            // 家庭角色
        }
        binding.reInvateLl.setOnClickListener {
            //重新发送邀请
            showInvateTypeDialog()
        }

        binding.revokeInvateTv.setOnClickListener {
            //撤销邀请
            showReVokeInvateDialog()
        }
    }


    private fun initRole(role: String) {
        identity = role
        // Keeps identity and the displayed role name in step; updateMemberInfo later copies
        // identity back into the member.
        binding.sivFamilyRole.value = FamilyRole.getFamilyRoleName(identity)
    }

    /**
     * Opens a role picker preselected with role; on selection identity and the row take the picked
     * value, then a branch on the original role overwrites identity with a fixed string and
     * reports the transition.
     */
    private fun showFamilyMerberRoleDialog(role: String): QMUIBottomSheet {
        return BottomDialogUtil().showFamilyRoleBottomDialog(
            this,
            getString(R.string.select_role),
            role,
            { dialog, roles ->
                identity = roles
                initRole(roles)
                when (role) {
                    FamilyRole.MANAGER.identity -> {
                        identity = "manager"
                        FamilyManagerEventTracker.updateFamilyMemberRoleClick(
                            "普通成员-管理员",
                            invateStatus,
                            familyEventUploadOperaRole
                        )
                    }
                    FamilyRole.MEMBER.identity -> {
                        identity = "member"
                        FamilyManagerEventTracker.updateFamilyMemberRoleClick(
                            "管理员-普通成员",
                            invateStatus,
                            familyEventUploadOperaRole
                        )
                    }
                }
                dialog.dismiss()
            }
        )
    }


    /**
     * The dialog's title and hint depend on whether the entry is the signed-in user's own, which
     * edits the nickname, or another member's, which edits the remark.
     */
    private fun showReMarkBottomEditDialog() {
        val marke: String
        val titleRemark: String
        if (familyMember.userID == UserUtil.getUserId()) {
            marke = getString(R.string.nickname)
            titleRemark = getString(R.string.enter_nickname)
        } else {
            marke = getString(R.string.set_remarke)
            titleRemark = getString(R.string.input_beizhu)
        }
        BottomDialogUtil().showNoFilterBottomEditDialog(
            this, marke,
            binding.sivRemark.value, titleRemark,true,
            { dialog, nameTrim ->
            val remark = nameTrim.trim { it <= ' ' }

            if (familyMember.userID == UserUtil.getUserId()) {
                // An empty nickname sends no request and shows no loading cover.
                if (remark.isNotEmpty()) {
                    val loading = initLoadingWindow().apply { showLoadingCoverDialog(dialog) }
                    // updateRemarkNickname waits at most 5 s for the account update, and the block
                    // starts once the activity is at least CREATED.
                    lifecycleScope.launchWhenCreated {
                        updateRemarkNickname(remark, this@FamilyMemberInfoActivity, loading, dialog)
                    }
                }
            } else {
                // For other members even an empty remark is sent, so this path can clear an alias.
                val loading =
                    initLoadingWindow().apply { showLoadingCoverDialog(dialog) }
                    //更新成员echo 如果是所有者 走单独echo

                if (familyMember.identity == FamilyRole.ONWNER.identity&& currentFamily !=null&&currentFamily!!.isShared){
                    val updateInfo = FamilyOwnerReMarkInfo(
                        groupID = familyMember.groupID,
                        userID = familyMember.userID,
                        itemID = familyMember.itemID,
                        alias = remark
                    )
                    roomViewModel.memberUpdateOwnerAlias(updateInfo)
                        .observe(this@FamilyMemberInfoActivity, ReMarkResponseCallback(this@FamilyMemberInfoActivity, remark, dialog, loading))
                }else{
                    val updateInfo = FamilyMemberReMarkInfo(
                        groupID = familyMember.groupID,
                        itemID = familyMember.itemID,
                        alias = remark
                    )
                    roomViewModel.updateMemberAlias(updateInfo)
                        .observe(this@FamilyMemberInfoActivity, ReMarkUpdateCallback(this@FamilyMemberInfoActivity, remark, dialog, loading))
                }
            }
        }
        )
    }


    /**
     * Asks for confirmation and only then sends the revoke request for this member's item id, with
     * a loading window that the callback receives along with the dialog.
     */
    private fun showReVokeInvateDialog(): QMUIBottomSheet{
        return BottomDialogUtil().showCommomBottomDialog(
            this, getString(R.string.sure_to_quash_invate),getString(R.string.dialog_yes),
            okListener = {dialog,_->

                val info = RevokeShareInfo(familyMember.itemID)
                val window = TipUtil.showLoading(this@FamilyMemberInfoActivity,R.string.net_requesting)
                roomViewModel.revokeFamilyShare(info).observe(this, RevokeInviteCallback(window, dialog, this))
            }
        )
    }


    /**
     * Confirmation removes the member by group id and user id; RemoveMemberCallback receives the
     * loading window, dialog and activity.
     */
    private fun showRemoveMemberDialog():QMUIBottomSheet{
        return BottomDialogUtil().showCommomBottomDialog(
            this, getString(R.string.sure_to_remove_member),getString(R.string.remove),
            okListener = {dialog,_->

                val info = MoveOutMemberInfo(groupID = familyMember.groupID , removeUserID = familyMember.userID)
                val window = TipUtil.showLoading(this@FamilyMemberInfoActivity,R.string.net_requesting)
                roomViewModel.moveOutFamilyMember(info).observe(this, RemoveMemberCallback(window, dialog, this))
            }
        )
    }


    /**
     * Shows no dialog: it immediately sends a request that resets the share time for this member's
     * item id, and the callback receives the loading window.
     */
    private fun showInvateTypeDialog(){
        val revokeRequestInfo = RevokeShareInfo(familyMember.itemID)
        val window = TipUtil.showLoading(this@FamilyMemberInfoActivity,R.string.net_requesting)
        roomViewModel.resetFamilyShareTime(revokeRequestInfo).observe(this, InvateTypeResponseCallback(window, this))
    }

    //更新数据echo
    private fun updateMemberInfo() {
        // Without isUpdate the activity finishes with no result data, so the caller sees no
        // change.
        if (isUpdate) {
            familyMember.identity = identity
            familyMember.alias = binding.sivRemark.value
            // Edit status 2 is set on every member returned through this path.
            familyMember.editStatus = 2
            val intent = Intent()
            intent.putExtra("familyMember", familyMember)
            setResult(Activity.RESULT_OK, intent)
        }
        // Runs after setResult so the caller receives the data set above.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back key sets the result and finishes through updateMemberInfo before the default key
        // handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateMemberInfo()
        }

        return super.onKeyDown(keyCode, event)
    }
}
