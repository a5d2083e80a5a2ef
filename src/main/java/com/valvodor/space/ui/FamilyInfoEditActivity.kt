/*
 * Shows and edits one family's settings: name, remark, room and device counts and the member list,
 * with disband, exit and invite actions. setup resolves the family from the repository cache, or
 * else from a fetch of all families, and initHomePage wires the rows and starts the member fetch.
 * That fetch's callback derives the current user's role and calls initView, which shows or enables
 * controls by role code. Child screens opened with request codes 105, 107 and 108 report back
 * through onActivityResult. LiveDataBus channels carry room count, invite time and nickname
 * changes in, and name or remark changes out.
 */
package com.valvodor.space.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.space.adapter.FamilyMerberAdapter
import com.valvodor.space.databinding.ActivityFamilyInfoEditBinding
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.FamilyGroupNameInfo
import com.valvodor.space.dto.FamilyMember
import com.valvodor.space.dto.FamilyReMarkInfo
import com.valvodor.space.dto.GroupIdInfo
import com.valvodor.space.dto.Room
import com.valvodor.space.event.FamilyManagerEventTracker
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.util.ShareUtil
import com.valvodor.space.vm.RoomViewModel
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Route(path = "/space/spaceFamilyEdit")
class FamilyInfoEditActivity : BaseActivity<ActivityFamilyInfoEditBinding>() {

    /**
     * Resolved in setup and null until then. Name edits write the new groupName back into it, so
     * the name dialog and the invite and delete texts use the latest value.
     */
    var family: Family? = null
    /**
     * Id from the launching intent. It is forwarded to the room, invite and member screens and
     * used to test whether this is the ungrouped family.
     */
    var familyId: String? = null
    /**
     * Created in initFamilyMemberList. The member-fetch callback and the result handlers call it,
     * so they rely on that method having run first.
     */
    lateinit var mAdapter: FamilyMerberAdapter;
    /**
     * Identity string of the current user in this family. It stays at the member identity unless
     * the member fetch finds the user's entry or the family is ungrouped.
     */
    var familyRole: String = FamilyRole.MEMBER.identity
    /**
     * Role label sent with tracking events. It starts at the owner label and is replaced together
     * with familyRole in getFamilymembersById.
     */
    var familyEventUploadRole = "所有者";
    /**
     * Numeric form of familyRole, recomputed in initView. Every visibility and permission check
     * compares against it, and it is forwarded to the member and invite screens.
     */
    var familyRoleCode: Int = FamilyRole.MEMBER.code
    /**
     * Email of the first member whose identity is the owner identity, filled by the member fetch
     * and inserted into the invite text. It keeps its initial value until that fetch succeeds.
     */
    var familyEmail :String ?= ""
    private val roomViewModel: RoomViewModel by viewModels()
    /**
     * Room list returned by the room screen (request 105). It is passed back to that screen on the
     * next open, so it starts from the last result.
     */
    var newRoomList:ArrayList<Room> = ArrayList<Room>()
    /**
     * Replaced as a whole on every successful member fetch. The indices used for adapter updates
     * are looked up in this list.
     */
    var members:MutableList<FamilyMember> = ArrayList<FamilyMember>()
    /**
     * Device count taken from the launch intent and shown on the devices row. It defaults to 0
     * when the extra is absent, which also makes disband tracking report no devices.
     */
    var familyDeviceNum:Int = 0;
    /**
     * Wraps the top bar views. It is assigned in initTopBar, which setup runs before any path that
     * can reach initView.
     */
    private lateinit var bar: QMUITopBarWrapper

    override fun binding() = ActivityFamilyInfoEditBinding.inflate(layoutInflater)

    /**
     * Enables content transitions so the scene-transition options built for the invite screen take
     * effect. Android accepts requestFeature only before the content view is set.
     */
    override fun onTransition() {
        super.onTransition()
        //启用 Activity 内容转场动画
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

    }

    override fun setup() {
        observerLoadingStatus(this, roomViewModel)
        familyId = intent.getStringExtra("familyId")
        familyDeviceNum = intent.getIntExtra("familyDeviceNum",0)
        // Built before the id check so the top bar exists even when the page closes at once, and
        // so bar is set before any later initView.
        initTopBar()
        // A null or empty id shows a retry toast and finishes. The return keeps the lookups below
        // from running.
        if (familyId.isNullOrEmpty()) {
            showToast(R.string.error_please_try_again)
            finish()
            return
        }
        // Tries the locally cached family first, so only a cache miss leads to a network fetch.
        family = familyId?.let { RoomRepo.loadFamilyById(it) }
        if (family == null) {
            // Fallback: fetch every family and pick the one whose groupID equals familyId. A null
            // list or no match is handled like a missing id.
            roomViewModel.fetchAllFamilyList()
                .onEach { data ->
                    family = data?.firstOrNull { it.groupID == familyId }
                    if (family == null) {
                        showToast(R.string.error_please_try_again)
                        finish()
                    } else {
                        initHomePage()
                    }
                }
                .catch {
                    // On failure the error is logged and the page closes, as when the id is not found.
                    Logger.e("拉取全部家庭失败, ${it.message}")
                    showToast(R.string.error_please_try_again)
                    finish()
                }
                .launchIn(lifecycleScope)
        } else {
            initHomePage()
        }

    }

    /**
     * Builds a custom top bar with a bold single-line title, a back button and a hidden, empty
     * right text button that initView later turns into the disband or exit action.
     */
    private fun initTopBar() {
        val title =
            TextView(this).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(R.string.home_info_home)
                visibility = View.VISIBLE
                // Caps the title at 60% of the screen width and ellipsizes it at the end. On a
                // 1080 px wide screen the cap is 648 px.
                maxWidth = (getScreenWidth(context) * .6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }
        binding.topbar.apply {
            setCenterView(title)
            val back = QMUIAlphaImageButton(this@FamilyInfoEditActivity).apply {
                // The back button is a 40 dp square with 8 dp padding on each side, which leaves
                // 24 dp for the icon. It is centred vertically in the bar.
                val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                    dp2px(
                        this@FamilyInfoEditActivity,
                        40
                    ), dp2px(
                        this@FamilyInfoEditActivity,
                        40
                    )
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                layoutParams = lp
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    onBackPressed()
                }
                val sp8 = dp2px(this@FamilyInfoEditActivity, 8)
                setPadding(sp8, sp8, sp8, sp8)
            }
            addLeftView(back, R.id.left_back_icon)

            val lpRight = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            val rightBtn =
                QMUIAlphaTextView(this@FamilyInfoEditActivity).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this@FamilyInfoEditActivity,
                            R.color.cc4
                        )
                    )
                    text = ""
                    // Starts hidden, with no text and a click listener that does nothing. Its
                    // text, color, visibility and handler are set only by initView once the role
                    // is known.
                    visibility = View.GONE
                    setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                    textSize = 16f
                    gravity = Gravity.CENTER_VERTICAL
                    setOnClickListener(View.OnClickListener { })
                }
            addRightView(rightBtn, R.id.top_bar_right_text, lpRight)
            // Status bar coloring is wrapped so that a failure is only printed. Light status bar
            // mode and the wrapper assignment below still run.
            try {
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@FamilyInfoEditActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@FamilyInfoEditActivity,
                    ContextCompat.getColor(
                        this@FamilyInfoEditActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@FamilyInfoEditActivity)
            bar = QMUITopBarWrapper(back, title, rightBtn, this)

        }
    }

    /**
     * Starts the member fetch, fills the name, room and device rows from the resolved family, then
     * attaches the row handlers, the member list and the bus observers.
     */
    private fun initHomePage() {
        // The fetch callback uses mAdapter, which initFamilyMemberList assigns further down this
        // method.
        getFamilymembersById()
        family?.apply {
            binding.sivName.setRightTextView(family?.groupName)

            // Shows roomCountReal, or 0 when it is null. The member fetch, the room bus channel
            // and the room screen result can overwrite this value later.
            binding.sivRooms.setRightTextView((family?.roomCountReal ?: 0).toString())
            var deviceCount = 0
            for (room in rooms) {
                deviceCount += room.sortArray.size
            }
            binding.sivDevices.setValue(familyDeviceNum.toString())
        }
        binding.sivRemark.setOnSettingItemListener {
            showReMarkBottomEditDialog()
        }

        binding.sivName.setOnSettingItemListener {
            val name = family?.groupName ?: ""
            showUpdateHomeNameBottomEditDialog(name)
        }
        binding.sivRooms.setOnSettingItemListener {
            // Opens room selection with request code 105 and passes the last returned room list.
            // onActivityResult reads the new list back.
            ARouterUtil.navigation(this, "/space/spaceSelectOrCreateRoom", 105) {
                it.extras.putString("familyId", familyId)
                it.extras.putParcelableArrayList("selectRoomNameList", newRoomList)
            }
        }
        binding.sivFamilyMember.setOnClickListener {
            FamilyManagerEventTracker.addFamilyMemberButtonClick(familyEventUploadRole)
            // The scene-transition options depend on the feature requested in onTransition. The
            // invite screen answers with request code 108.
            var options  = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            ARouterUtil.navigation(this, "/space/invateFamilyMemberInfo", 108) {
                it.withOptionsCompat(options)
                it.extras.putString("familyId", familyId)
                it.extras.putInt("familyRoleCode", familyRoleCode)
            }
        }

        initFamilyMemberList()
        initLiveData()

        // An invite code passed in at launch is handled the same way as one returned by the invite
        // screen.
        var inviteCode = intent.getStringExtra("INVATECODE")
        if (!inviteCode.isNullOrEmpty()) {
            onInviteSuccess(inviteCode)
        }
    }

    /**
     * Subscribes to three bus channels tied to this activity's lifecycle: a new room count, a
     * member whose invite time changed, and a nickname change that triggers a full member refetch.
     */
    private fun initLiveData() {
        LiveDataBus
            .get()
            .with("updateRoomNumber", Int::class.java)
            .observe(this) {
                binding.sivRooms.setRightTextView(it.toString())

            }
        LiveDataBus
            .get()
            .with("updateInvateTime", FamilyMember::class.java)
            .observe(this) {
                // The row position is found by equality against members. The adapter entry at that
                // index is replaced and only that row is redrawn.
                var index = members!!.indexOf(it)
                mAdapter.setData(index, it)
                mAdapter.notifyItemChanged(index)
            }

        LiveDataBus
            .get()
            .with("updateNickName", String::class.java)
            .observe(this) {
                getFamilymembersById()
            }

    }

    /**
     * 删除家庭
     */
    private fun deleteFamily() {
        // The confirmation text inserts the family name into a format string. msg is null only
        // when family is null.
        val msg = family?.let {
            String.format(
                Locale.getDefault(),
                getString(R.string.remove_all_family_data),
                it.groupName
            )
        }
        BottomDialogUtil().showCommonCenterDialog(this, getString(R.string.attention_text), msg!!, getString(R.string.dialog_cancel), getString(R.string.str_ok)){_, dialog ->
            dialog.dismiss()
            var window = TipUtil.showLoading(this@FamilyInfoEditActivity, R.string.net_requesting)
            // Deletes by groupID and watches the status. Success closes the loader, records
            // tracking, returns RESULT_OK and finishes; error closes the loader and shows the
            // server message or a generic retry message.
            roomViewModel.deleteFamily(family?.groupID).observe(this@FamilyInfoEditActivity) {
                if (it.status == Status.SUCCESS) {
                    window.dismiss()
                    // Tracking labels: any positive device count counts as having devices, and
                    // more than one member counts as having members. A family with exactly one
                    // member therefore reports none.
                    val devices = if(familyDeviceNum > 0) "有设备" else  "无设备"
                    val members = if (this.members!!.size > 1) "有成员" else "无成员"
                    FamilyManagerEventTracker.deleteFamilyClick(devices,members)
                    showToast(getString(R.string.delete_family))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                if (it.status == Status.ERROR) {
                    window.dismiss()
                    val message = it.message
                    TipUtil.showDialog(
                        this,
                        message ?: resIdToString(R.string.operation_failed_please_retry),
                        3
                    )
                }
            }
        }
    }

    /**
     * Shows a confirmation sheet, and confirming sends the group id to exit. A true result tracks,
     * dismisses, returns RESULT_OK and finishes; false shows a retry toast and leaves the sheet
     * open. The loader is dismissed in both cases.
     */
    private fun exitFamily():QMUIBottomSheet {
        val bottomSheet = BottomDialogUtil()
            .showCommomBottomDialog(
                this, getString(R.string.sure_to_exit_family),
                getString(R.string.exit_fimily), okListener = { dialog, _ ->
                val info = GroupIdInfo(family!!.groupID)
                var window = TipUtil.showLoading(this@FamilyInfoEditActivity, R.string.net_requesting)
                roomViewModel.exitFamily(info).observe(this@FamilyInfoEditActivity){
                    if (it) {
                        FamilyManagerEventTracker.exitFamilyClick(familyEventUploadRole)
                        dialog.dismiss()
                        TipUtil.showToast(this@FamilyInfoEditActivity, R.string.has_exit_family, 3000)
                        setResult(Activity.RESULT_OK)
                        finish()

                    } else {
                        TipUtil.showToast(
                            this@FamilyInfoEditActivity,
                            R.string.operation_failed_please_retry, 3000
                        )

                    }
                    window.dismiss()
                }
            })
        return bottomSheet
    }

    /**
     * Reloads family devices and runs onDone when the status reaches LOADING_END. Every other
     * status is ignored.
     */
    private fun reFetchAllFamily(onDone : ()->Unit){
        roomViewModel.getAllFamilyDevices(false,
            true,
            true).observe(this) {
            when (it.status) {
                Status.LOADING_START -> {
                }
                Status.LOADING_END -> {
                    onDone()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Handles three child screens: 105 room selection, 107 member detail and 108 invite. Each
     * branch returns, so handling never falls through to the next branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Room results are taken whenever data is present, without checking resultCode. The
        // returned list replaces newRoomList, and its size becomes the shown room count.
        if (requestCode == 105) {
            //房间列表数量更新
            data?.let {
                newRoomList = it.getParcelableArrayListExtra<Room>("newRoomNameList")!!
                binding.sivRooms.setRightTextView(newRoomList.size.toString())

            }
            return
        }
        if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
            //删除、更新家庭成员信息
            val member = data?.getParcelableExtra<FamilyMember>("familyMember")
            // editStatus from the member screen picks the change. 2 replaces the matching row. 1
            // and 3 remove the row and the repository entry, each with its own toast. A member not
            // found in members is ignored.
            member?.apply {
                if(editStatus == 2) {
                    if(members?.contains(member) == true){
                        val index = members!!.indexOf(member)
                        mAdapter.setData(index,member)
                        mAdapter.notifyDataSetChanged()
                    }
                }else if (editStatus == 1){
                    if(members?.contains(member) == true) {
                        val msg = getString(R.string.remove_members)
                        TipUtil.showToast(this@FamilyInfoEditActivity,msg)
                        val index = members!!.indexOf(member)
                        mAdapter.removeAt(index)
                        RoomRepo.deleteFamilyMember(member)

                    }

                }else if (editStatus == 3) {
                    if(members?.contains(member) == true) {
                        val msg = getString(R.string.has_revoke_invate)
                        TipUtil.showToast(this@FamilyInfoEditActivity,msg)
                        val index = members!!.indexOf(member)
                        mAdapter.removeAt(index)
                        RoomRepo.deleteFamilyMember(member)
                    }
                }

            }
            // The divider is checked again because a removal may have emptied the list.
            showDivide()
            return
        }
        // Invite result: refresh the members and show the share dialog with the returned code.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            var inviteCode = data?.getStringExtra("INVATECODE")
            onInviteSuccess(inviteCode)
            return

        }

    }

    /**
     * Refetches members so the invited entry appears, offers ways to share the code, and updates
     * the divider.
     */
    private fun onInviteSuccess(inviteCode: String?) {
        //刷新成员列表
        getFamilymembersById()
        showInvateTypeDialog(inviteCode)
        showDivide()
    }

    /**
     * Choosing a share option builds the invite text from the code, familyEmail and the family
     * name, copies it to the clipboard and hands it to ShareUtil with the chosen item. Cancelling
     * only records a tracking event.
     */
    private fun showInvateTypeDialog(invateCode:String ?) {
        BottomDialogUtil().showFamilyInvateBottomDialog(this,{ dialog, item, position ->
            var msg = String.format(resources.getString(R.string.invatecode),invateCode, this.familyEmail, this.family?.groupName)
            //复制到系统剪贴版
            val clipboard: ClipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("Label", msg)

            clipboard.setPrimaryClip(clip)
            val msgCopy = getString(R.string.link_copyed)
            TipUtil.showToast(this,msgCopy)
            ShareUtil.systemShare(this,item,msg,true)
            dialog.dismiss()
        }, {
            //埋点
            FamilyManagerEventTracker.invateFamilyMemberWayClick("取消按钮","首次邀请")
        })
    }

    /**
     * Binds the adapter to members. Tapping a row opens member detail with request code 107 and
     * passes the member plus role code, owner email, family name and id for that screen to use.
     */
    private fun initFamilyMemberList() {
        binding.recycleview.setLayoutManager(LinearLayoutManager(this))
        mAdapter = FamilyMerberAdapter(members)
        mAdapter.clickListener = { _, position, item ->
            //跳转成员详情页面,允许修改权限、删除
            ARouterUtil.navigation(this, "/space/spaceFamilyMemberInfo", 107) {
                it.extras.putParcelable("familyMember", item)
                it.extras.putInt("familyRoleCode",familyRoleCode)
                it.extras.putString("familyEmail",familyEmail)
                it.extras.putString("familyGroupName",family?.groupName)
                it.extras.putString("familyId",familyId)
            }

        }
        showDivide()
        binding.recycleview.adapter = mAdapter

    }

    /**
     * The divider is hidden for an empty list. Otherwise it shows only when familyRoleCode is at
     * least the manager code, so members with a lower code keep it hidden.
     */
    private fun showDivide() {
        if (members?.size == 0) {
            binding.divideView.visibility = View.GONE

        } else {
            binding.divideView.visibility = if (familyRoleCode >= FamilyRole.MANAGER.code) View.VISIBLE else View.GONE

        }
    }

    /**
     * 设置家庭备注
     */
    private fun showReMarkBottomEditDialog() {
        // The dialog is prefilled with the row's current remark.
        val value:String = binding.sivRemark.getValue()
        BottomDialogUtil().showNoFilterBottomEditDialog(
            this,
            getString(R.string.set_remarke), value,
            getString(R.string.input_beizhu), true,{ dialog, input ->
            //更新备注
            val trim = input.trim { it <= ' ' }
            // Input is trimmed of spaces and control characters. Unlike the name dialog, an empty
            // remark is still sent.
            val info = FamilyReMarkInfo(family!!.groupID, trim)
            val window = initLoadingWindow()
            window.showLoadingCoverDialog(dialog)
            roomViewModel.updateFamilyInfoAlias(info).observe(this@FamilyInfoEditActivity) {
                if (it) {
                    TipUtil.showToast(
                        this@FamilyInfoEditActivity,
                        R.string.text_bingo,
                        3000
                    )
                    // Tells other screens the remark changed. On failure the dialog stays open for
                    // another try.
                    LiveDataBus
                        .get()
                        .with("updateFamilyRemark")
                        .setValue(true)
                    binding.sivRemark.setValue(trim)
                    dialog.dismiss()
                } else {
                    TipUtil.showToast(
                        this@FamilyInfoEditActivity,
                        R.string.operation_failed_please_retry, 3000
                    )
                }
                window.dismiss()
            }

        })

    }

    /**
     * 设置家庭名称
     */
    private fun showUpdateHomeNameBottomEditDialog(name: String) {
        // On success the row, the cached family name and other screens (through updateFamilyName)
        // are all updated. On failure only a toast is shown and the dialog stays open.
        BottomDialogUtil().showNoFilterBottomEditDialog(this, getString(R.string.home_name_text),name,getString(R.string.home_name_lint), okListener = { dialog, input ->
             val trim = input.trim { it <= ' ' }
            if (trim.isBlank()) {
                // Returning from the listener without dismissing keeps the dialog open and sends
                // no request for a blank name.
                return@showNoFilterBottomEditDialog
            }
            val info = FamilyGroupNameInfo(family!!.groupID,"sz",trim)
            var window = initLoadingWindow()
            window.showLoadingCoverDialog(dialog)
            roomViewModel.updateFamilyName(info).observe(this@FamilyInfoEditActivity){
                if (it) {
                    TipUtil.showToast(
                        this@FamilyInfoEditActivity,
                        R.string.text_bingo,
                        3000
                    )
                    binding.sivName.setRightTextView(trim)
                    // Keeping family.groupName in sync makes the next name dialog, the invite text
                    // and the delete text use the new name.
                    family?.groupName= trim
                    dialog.dismiss()
                    LiveDataBus
                        .get()
                        .with("updateFamilyName")
                        .setValue(true)
                } else {
                    TipUtil.showToast(
                        this@FamilyInfoEditActivity,
                        R.string.operation_failed_please_retry, 3000
                    )

                }
                window.dismiss()

            }

        })
    }

    /**
     * 获取家庭成员
     */
    private fun getFamilymembersById() {
        // With no resolved family, no fetch is made and initView is not reached from here.
        if (family == null) {
            return
        }
        var window = TipUtil.showLoading(this@FamilyInfoEditActivity, R.string.net_requesting)
        // On success this refreshes members, remark, room count, owner email and the caller's
        // role. In every case it ends by calling initView, so the controls follow the role held at
        // that point.
        roomViewModel.fetchFamilyDetail(familyId).observe(this) { family ->
            window.dismiss()
            if (family != null) {
                members = family.members.toMutableList()
                //显示备注信息
                if (!TextUtils.isEmpty(family.alias)) {
                    // The remark row is overwritten only when the alias is non-empty. An empty
                    // alias leaves the row as it was.
                    binding.sivRemark.setValue(family.alias)
                }
                /*获取房间个数*/binding.sivRooms.setRightTextView("" + family.roomCountReal)
                members?.apply {
                    // The first member with the owner identity supplies familyEmail and gets
                    // status 1. The loop stops there, so later entries are not visited.
                    for (member in members!!) {
                        //寻找到家庭所有者
                        if (member.identity == FamilyRole.ONWNER.identity) {
                            familyEmail = member.email
                            //修改状态
                            member.status = 1
                            break
                        }
                    }
                }

                //是否为未分组家庭的身份
                if (!FamilyManager.isUngroup(familyId ?: "")) {
                    // For a grouped family, the role comes from the member whose userID matches
                    // the logged-in user. If none matches, familyRole and the tracking label keep
                    // their previous values.
                    members?.
                    find {
                        it.userID == UserUtil.getUserId()
                    }?.apply {
                        familyRole = identity
                        if (familyRole == FamilyRole.ONWNER.identity) {
                            familyEventUploadRole = "所有者"
                        } else if (familyRole == FamilyRole.MANAGER.identity) {
                            familyEventUploadRole = "管理员"
                        } else if (familyRole == FamilyRole.MEMBER.identity) {
                            familyEventUploadRole = "普通成员"
                        }
                    }
                } else {
                    familyRole = FamilyRole.ONWNER.identity
                    familyEventUploadRole = "所有者"
                }
                /*显示成员列表*/
                mAdapter.setList(members)
                mAdapter.notifyDataSetChanged()

            } else {
                TipUtil.showDialog(
                    this,
                    R.string.operation_failed_please_retry,
                    3
                )
            }
            initView()
        }
    }


    /**
     * Recomputes familyRoleCode and applies the role rules to the top bar and rows. The
     * ungrouped-family block runs last and overrides them.
     */
    fun initView() {
        familyRoleCode = FamilyRole.getFamilyRoleIdentity(familyRole)
        roomViewModel.getAllFamilyList(true, false)
        if (familyRoleCode == FamilyRole.ONWNER.code) {
            // Owners may disband only while they own more than one unshared family. Two such
            // families show the button; a single one hides it.
            roomViewModel.allFamilyLocal.observe(this@FamilyInfoEditActivity){
                var history = it.filter { !it.isShared }
                bar.rightTextView.visibility = if (history.size > 1)View.VISIBLE else View.GONE
            }
            bar.rightTextView.text = getString(R.string.disband)
            bar.setRightTextColor(this, R.color.c1)
            bar.rightTextView.setOnClickListener {
                deleteFamily()
            }
        } else if (familyRoleCode >= FamilyRole.MEMBER.code) {
            // Any other code at or above the member code gets an exit button. Lower codes hide the
            // right button.
            bar.rightTextView.visibility = View.VISIBLE
            bar.rightTextView.text = getString(R.string.exit_fimily)
            bar.setRightTextColor(this, R.color.c1)
            bar.rightTextView.setOnClickListener {
                exitFamily()
            }
        }else{
            bar.rightTextView.visibility = View.GONE
        }
        // The remark row and its divider show only for codes at or below the manager code. The
        // name row gets its arrow and is enabled only for codes above it.
        binding.sivRemark.visibility = if (familyRoleCode <= FamilyRole.MANAGER.code) View.VISIBLE else View.GONE
        binding.divideView2.visibility = if (familyRoleCode <= FamilyRole.MANAGER.code) View.VISIBLE else View.GONE

        binding.sivName.setArrowVisiable( familyRoleCode > FamilyRole.MANAGER.code)
        binding.sivName.isEnabled = familyRoleCode > FamilyRole.MANAGER.code
        binding.sivName.getLeftTextView().setTextColor(resources.getColor(R.color.cc4))
        //管理员及以上角色才可以添加家庭成员
        binding.sivFamilyMember.visibility = if (familyRoleCode >= FamilyRole.MANAGER.code) View.VISIBLE else View.GONE


        // The room row is editable, with an arrow, only for codes at or above the manager code.
        // This is the same threshold that shows the add-member row.
        binding.sivRooms.isEnabled= familyRoleCode >= FamilyRole.MANAGER.code
        binding.sivRooms.getLeftTextView().setTextColor(resources.getColor(R.color.cc4))
        binding.sivRooms.setArrowVisiable(familyRoleCode >= FamilyRole.MANAGER.code )
        //未分组家庭,不可操作
        if (FamilyManager.isUngroup(familyId ?: "")) {
            // Applied after the role rules, so for the ungrouped family these settings win
            // regardless of role.
            binding.sivRemark.setVisibility(View.GONE)
            binding.divideView2.setVisibility(View.GONE)

            binding.sivName.isEnabled = false
            binding.sivName.setArrowVisiable(false)
            binding.sivRooms.setArrowVisiable(false)
            binding.sivDevices.setArrowVisiable(false)
            binding.clMemberInfo.setVisibility(View.GONE)
        } else {
            binding.clMemberInfo.setVisibility(View.VISIBLE)
        }

    }
}
