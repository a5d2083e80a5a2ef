/*
 * Shows the user's families in two lists, owned and shared, and lets the user open a family for
 * editing, create one, or join one with an invitation code. Family lists arrive from two sources,
 * the allFamilyLocal LiveData of roomViewModel and the simple-info flow of mViewModel. Both are
 * routed through onAllFamilyChange, which splits and sorts them into the two adapters. setup
 * builds a custom top bar, then creates the adapters before any observer can deliver data. Lists
 * reload on LiveDataBus events, on a successful return from the edit or create screens, and after
 * a successful join.
 */
package com.valvodor.space.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.constant.RemoveDataConst
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.space.adapter.FamilyListAdapter
import com.valvodor.space.databinding.ActivityFamilyListBinding
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.event.FamilyManagerEventTracker
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.util.ShareUtil
import com.valvodor.space.vm.FamilyListViewModel
import com.valvodor.space.vm.RoomViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Route(path = "/space/familyList")
class FamilyListActivity : BaseActivity<ActivityFamilyListBinding>() {
    /**
     * Adapter for families whose isShared is false. It is lateinit and assigned in initView, so
     * onAllFamilyChange must not run before initView.
     */
    private lateinit var myAdapter: FamilyListAdapter
    /**
     * Adapter for shared families, leaving out any whose groupID contains "unGrouped".
     */
    private lateinit var shareAdapter: FamilyListAdapter
    /**
     * Provides the allFamilyLocal list, the join request and the device refetch after a join.
     */
    private val roomViewModel: RoomViewModel by viewModels()

    /**
     * Provides the family simple-info flow and is also passed to observerLoadingStatus in setup.
     */
    private val mViewModel: FamilyListViewModel by viewModels()

    /**
     * requestFeature only takes effect before window content is added, so this hook must run ahead
     * of the layout. The feature serves the scene transition used when the create screen is
     * opened.
     */
    override fun onTransition() {
        super.onTransition()
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
    }

    /**
     * Order matters: the top bar is built first and initView then creates the adapters. Observers
     * are registered and loads started only after that, because each load ends in
     * onAllFamilyChange, which reads both lateinit adapters.
     */
    override fun setup() {
        binding.topbar.run {
            val titleView = TextView(this@FamilyListActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(R.string.manage_home)
                visibility = View.VISIBLE
                // The title is capped at 60% of the screen width and ellipsized on one line; on a
                // 1080 px wide screen that is 648 px.
                maxWidth = (getScreenWidth(context) * .6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }
            setCenterView(titleView)
            val imageLeftBtn = QMUIAlphaImageButton(this@FamilyListActivity)
            // A 40 dp square with 8 dp padding on every side leaves a 24 dp area for the back
            // icon.
            val lp = RelativeLayout.LayoutParams(dp2px(this@FamilyListActivity,40), dp2px(this@FamilyListActivity,40))
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
            imageLeftBtn.layoutParams = lp
            imageLeftBtn.setImageResource(R.mipmap.common_back_black)
            imageLeftBtn.setOnClickListener {
                // This goes through the overridden onBackPressed, so the toolbar button also emits
                // the React Native event.
                this@FamilyListActivity.onBackPressed()
            }
            imageLeftBtn.setPadding(
                dp2px(this@FamilyListActivity,8),
                dp2px(this@FamilyListActivity,8),
                dp2px(this@FamilyListActivity,8),
                dp2px(this@FamilyListActivity,8)
            )
            addLeftView(imageLeftBtn, R.id.left_back_icon)
            // The right-side text view is added hidden, with empty text and a click listener that
            // does nothing.
            val centerButton = QMUIAlphaTextView(this@FamilyListActivity).apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@FamilyListActivity,
                        R.color.cc4
                    )
                )
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(this@FamilyListActivity, 8),
                    0,
                    QMUIDisplayHelper.dp2px(this@FamilyListActivity, 8),
                    0
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            run {
                val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                centerButton.setGravity(Gravity.CENTER_VERTICAL)
                centerButton.setOnClickListener {

                }
                addRightView(
                    centerButton,
                    R.id.top_bar_right_text,
                    lp
                )
            }
            // Colouring failures are printed and swallowed, so setup continues with whatever
            // background and status bar state was reached.
            try {


                setBackgroundColor(
                    ContextCompat.getColor(
                        this@FamilyListActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@FamilyListActivity,
                    ContextCompat.getColor(
                        this@FamilyListActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Light mode gives dark status bar icons, which stay readable on the white colour set
            // above.
            QMUIStatusBarHelper.setStatusBarLightMode(this@FamilyListActivity)

            QMUITopBarWrapper(imageLeftBtn, titleView, centerButton, this)
        }
        initView()
        observerLoadingStatus(this, mViewModel)
        observerData()
        // By this point observerData has already registered the allFamilyLocal observer.
        roomViewModel.getAllFamilyList(true, false)
        loadFamilyListAndInfo(fromDb = true, fromNet = false)
    }

    override fun onBackPressed() {
        // Emits GROUP_UPDATE_MSG to React Native with a null payload on every back press, the
        // toolbar button included. The default handling then finishes the activity.
        ReactNativeEvent.emitEvent("GROUP_UPDATE_MSG", null)
        super.onBackPressed()
    }

    private fun initView() {
        binding.myFamilyRecycleview.layoutManager = LinearLayoutManager(this)
        binding.sharedFamilyRecycleview.layoutManager = LinearLayoutManager(this)
        // Each list gets its own adapter instance so the two RecyclerViews hold separate data, and
        // onAllFamilyChange fills both.
        myAdapter = FamilyListAdapter()
        shareAdapter = FamilyListAdapter()
        binding.myFamilyRecycleview.adapter = myAdapter
        binding.sharedFamilyRecycleview.adapter = shareAdapter

        // Opens the edit screen with request code 103, passing the group id and the real device
        // count. A RESULT_OK return reloads the lists.
        myAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            item.let { family ->
                family as Family
                ARouterUtil.navigation(
                    this@FamilyListActivity,
                    "/space/spaceFamilyEdit",
                    103
                ) {
                    it.extras.putString("familyId", family.groupID)
                    it.extras.putInt("familyDeviceNum", family.deviceCountReal)
                }
            }
        }
        shareAdapter.setOnItemClickListener { adapter, view, position ->

            val item = adapter.getItem(position)
            item.let { family ->
                family as Family
                // A shared family whose id is in RemoveDataConst.removeFamilyList cannot be
                // opened: a failure toast is shown and navigation is skipped.
                if (RemoveDataConst.removeFamilyList.contains(family.groupID)) {
                    TipUtil.showToast(this, R.string.select_family_fail)
                    return@setOnItemClickListener
                }
                ARouterUtil.navigation(
                    this@FamilyListActivity,
                    "/space/spaceFamilyEdit",
                    103
                ) {
                    it.extras.putString("familyId", family.groupID)
                    it.extras.putInt("familyDeviceNum", family.deviceCountReal)
                }
            }

        }

        // Records a click event, then opens the invitation-code dialog.
        binding.llJoinFamily.setOnClickListener {
            FamilyManagerEventTracker.joinFamilyClick("加入家庭按钮")
            showInvateCodeBottomEditDialog()
        }
        binding.llAddFamily.setOnClickListener {
            // This scene transition relies on the content-transition feature requested in
            // onTransition. Request code 106 brings the result back to onActivityResult.
            val options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this@FamilyListActivity);
            ARouterUtil.navigation(this@FamilyListActivity, "/space/createFamily", 106, options)
        }
    }

    /**
     * Each of the three bus keys triggers a full reload; the posted Boolean or Int value itself is
     * ignored.
     */
    private fun observerData() {
        roomViewModel.allFamilyLocal.observe(this) { list: List<Family> ->
            onAllFamilyChange(list)
        }

        LiveDataBus.get().with(
            "updateFamilyName", Boolean::class.java
        ).observe(this) { _ ->
            loadFamilyListAndInfo(fromDb = true, fromNet = true)
        }
        LiveDataBus.get().with(
            "updateFamilyRemark", Boolean::class.java
        ).observe(this) { _ ->
            loadFamilyListAndInfo(fromDb = true, fromNet = true)
        }
        LiveDataBus.get().with(
            "updateRoomNumber", Int::class.java
        ).observe(this) { _ ->
            loadFamilyListAndInfo(fromDb = true, fromNet = true)
        }
    }

    /**
     * Declared as a function-typed property, so the same splitting logic serves both the LiveData
     * observer and the flow collector. Owned families have isShared false; shared ones are the
     * rest, minus any id containing "unGrouped". Both lists are sorted by groupID as strings. For
     * [A own "g2", B shared "g1", C shared "unGrouped_1", D own "g0"], myAdapter gets [D, A] and
     * shareAdapter gets [B]. The sort is lexicographic, so "g10" comes before "g9".
     */
    val onAllFamilyChange: (List<Family>) -> Unit = { list ->
        val myFamilyList = list.filter { !it.isShared }.sortedBy { it.groupID }.toMutableList()
        val sharedFamily = list.minus(myFamilyList.toSet()).filter { !it.groupID.contains("unGrouped") }.sortedBy { it.groupID }.toMutableList()
        myAdapter.setList(myFamilyList)
        shareAdapter.setList(sharedFamily)
        if (sharedFamily.isEmpty()) {
            // The shared header is hidden whenever the shared list ends up empty, including when
            // every shared family was an unGrouped one.
            binding.sharedHomeTv.visibility = View.GONE
        } else {
            binding.sharedHomeTv.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the edit (103) or create (106) screen reloads. Cancelled returns and
        // other request codes leave the lists unchanged.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            loadFamilyListAndInfo(fromDb = true, fromNet = true)

        } else if (requestCode == 106 && resultCode == RESULT_OK) {
            loadFamilyListAndInfo(fromDb = true, fromNet = true)
        }

    }

    private fun showInvateCodeBottomEditDialog() {

        // Matches exactly six ASCII letters or digits with no letter or digit directly before or
        // after them. "Join AB12cd now" yields "AB12cd". "ABC1234" has no match, because in a run
        // of seven alphanumerics every six-character stretch touches another one.
        val pattern = Pattern.compile("(?<![a-zA-Z0-9])([a-zA-Z0-9]{6})(?![a-zA-Z0-9])")

        // Pasted text longer than a code is reduced to the first standalone 6-character code in it
        val invatecodeFilter = InputFilter { charSequence, i, i1, spanned, i2, i3 ->
            if (charSequence.length > 6) {
                // Only runs for insertions longer than six characters, such as a paste, so single
                // typed characters pass straight through. A pasted family invitation gives its own
                // code; otherwise, if no code is found, the pasted text is kept unchanged.
                if (ShareUtil.isFamilyShare(charSequence.toString())) return@InputFilter ShareUtil.getFamilyShareInvitationCode(charSequence.toString())
                val match = pattern.matcher(charSequence)
                if (match.find()) {
                    return@InputFilter match.group()
                }
            }
            return@InputFilter charSequence
        }

        BottomDialogUtil().showNoFilterBottomEditDialog(this,
            getString(R.string.invate_code),
            "",
            getString(R.string.please_input_family_invate_code),
            false,
            { dialog: QMUIBottomSheet, content: String ->
                val roomNameTrim = content.trim { it <= ' ' }
                // The trim strips leading and trailing characters at or below the space code
                // point, which covers spaces, tabs and newlines, before the join request is built.
                val joinFamilyInfo =
                    JoinFamilyInfo(roomNameTrim)
                // Each submission gets a new loading window over the dialog, and it is dismissed
                // once any result code arrives.
                val tempLoadingWindow = initLoadingWindow()
                tempLoadingWindow.showLoadingCoverDialog(dialog)
                // The LiveData emits a business status code, and the when below maps each code to
                // one outcome.
                roomViewModel.joinFamily(joinFamilyInfo).observe(this@FamilyListActivity) {
                    when (it) {
                        // On success the dialog closes and devices are refetched. The family lists
                        // reload only after that refetch reports LOADING_END.
                        BizStatus.success.code -> {
                            dialog.dismiss()
                            FamilyManagerEventTracker.joinFamilyClick("加入家庭成功")
                            roomViewModel.getAllFamilyDevices(
                                false,
                                true,
                                true
                            ).observe(this@FamilyListActivity) { resource ->
                                if (resource.status == Status.LOADING_START) {
                                    showLoading(this@FamilyListActivity)
                                } else if (resource.status == Status.LOADING_END) {
                                    hideLoading()
                                    loadFamilyListAndInfo(fromDb = false, fromNet = true)
                                }
                            }
                        }
                        // Several codes share a message: both already-joined codes show
                        // has_joined_family, while the unknown, used and missing-group codes all
                        // show invalid_invatecode. Every failure leaves the dialog open, so
                        // another code can be entered.
                        BizStatus.joinedFamily.code -> {
                            TipUtil.showToast(this@FamilyListActivity, R.string.has_joined_family, 3000)
                        }
                        BizStatus.inviteCodeNotExist.code -> {
                            TipUtil.showToast(this@FamilyListActivity, R.string.invalid_invatecode, 3000)
                        }
                        BizStatus.inviteCodeHasUsed.code -> {
                            TipUtil.showToast(this@FamilyListActivity, R.string.invalid_invatecode, 3000)
                        }
                        BizStatus.inviteCodeHasExpireTime.code -> {
                            TipUtil.showToast(this@FamilyListActivity, R.string.expire_invatecode, 3000)
                        }
                        BizStatus.groupNotExist.code -> {
                            TipUtil.showToast(this@FamilyListActivity, R.string.invalid_invatecode, 3000)
                        }
                        BizStatus.hasJoinFamily.code -> {
                            TipUtil.showToast(this@FamilyListActivity, R.string.has_joined_family, 3000)
                        }
                        // Both zone mismatch codes insert the numeric status code into
                        // join_family_zone_error_code through it.toString().
                        BizStatus.diffZone.code, BizStatus.diffDeviceZone.code -> {
                            TipUtil.showToast(
                                this@FamilyListActivity,
                                getString(R.string.join_family_zone_error_code, it.toString()),
                                3000
                            )
                        }
                        else -> {
                            // Any other code shows the generic retry message.
                            TipUtil.showToast(this@FamilyListActivity, R.string.operation_failed_please_retry, 3000)
                        }
                    }
                    // Runs after every code, success included, and removes the loading cover from
                    // the dialog.
                    tempLoadingWindow.dismiss()
                }
            },
            arrayOf(invatecodeFilter)
        )
    }

    /**
     * Collects mViewModel.getFamilySimpleInfo() on a new MainScope. That scope runs on the main
     * thread, so each emission can update the adapters and views directly.
     */
    private fun loadFamilyListAndInfo(fromDb: Boolean, fromNet: Boolean) {

        mViewModel.getFamilySimpleInfo()
            .onEach {
                onAllFamilyChange(it)
            }
            .catch {
                // Any error in the flow shows a toast, logs the message and finishes the activity
                // rather than leaving it open after a failed load.
                showToast(this@FamilyListActivity, R.string.error_please_try_again)
                Logger.e(it.message)
                finish()
            }
            .onCompletion {

            }
            .launchIn(MainScope())

    }


}
