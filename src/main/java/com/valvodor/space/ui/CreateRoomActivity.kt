/*
 * Lets the user enter a room name, then either creates the room through RoomViewModel or returns
 * the name to the caller. setup builds the top bar in code: a bold centred title, a back button,
 * and a right-hand done text whose click runs createRoom. createRoom rejects a blank name, then
 * branches on the "familyId" intent extra. With that extra it sends a request and finishes with
 * RESULT_OK only on success. Without it, it returns the typed text in a "newRoomName" extra and
 * makes no request.
 */
package com.valvodor.space.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.service.IAppService
import com.valvodor.space.databinding.ActivityCreateRoomBinding
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.vm.RoomViewModel

@Route(path = "/space/spaceCreateRoomSetName")
class CreateRoomActivity : BaseActivity<ActivityCreateRoomBinding>() {
    /**
     * Scoped to this activity by the viewModels delegate; createRoom sends its request through it.
     */
    private val roomViewModel by viewModels<RoomViewModel>()

    override fun binding(): ActivityCreateRoomBinding {
        return ActivityCreateRoomBinding.inflate(layoutInflater)
    }


    override fun setup() {
        val activity: Activity = this
        val topbar = binding.topbar
        topbar.apply {
            val mCenterTextView = TextView(activity)
            // The size comes from a dimension resource already in pixels, so the unit is
            // COMPLEX_UNIT_PX; treating it as SP would scale it a second time.
            mCenterTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resIdToDimens(com.tuya.ota.R.dimen.sp_16).toFloat()
            )
            mCenterTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            mCenterTextView.setText(getString(R.string.create_new_room))
            mCenterTextView.setVisibility(View.VISIBLE)
            // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen, and uses
            // one line with an end ellipsis so a long title stays clear of the side views.
            mCenterTextView.setMaxWidth((getScreenWidth(activity) * 0.6).toInt())
            mCenterTextView.setEllipsize(TextUtils.TruncateAt.END)
            mCenterTextView.setMaxLines(1)
            mCenterTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            setCenterView(mCenterTextView)

            val mBackButton = QMUIAlphaImageButton(activity).apply {
                // The button is 40dp square with 8dp of padding on each side, leaving a 24dp area
                // for the icon.
                val mLeftBackImageButtonLP = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
                mLeftBackImageButtonLP.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams = mLeftBackImageButtonLP
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    // Going back this way finishes without calling setResult, so the caller gets
                    // the default RESULT_CANCELED.
                    activity.onBackPressed()
                }
                setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
            }
            addLeftView(mBackButton, R.id.left_back_icon)

            val mRightTextView = QMUIAlphaTextView(activity)
            mRightTextView.setTextColor(
                ContextCompat.getColor(
                    this@CreateRoomActivity,
                    R.color.cc4
                )
            )
            mRightTextView.setText(getString(R.string.done_tv))
            mRightTextView.setVisibility(View.VISIBLE)
            mRightTextView.setPadding(
                QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8),
                0
            )
            // Unlike the title, this size is given directly in SP.
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // MATCH_PARENT height makes the full bar height tappable, and the gravity keeps the
            // text vertically centred inside it.
            val mRightTextViewLP = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mRightTextViewLP.addRule(RelativeLayout.CENTER_VERTICAL)
            mRightTextView.gravity = Gravity.CENTER_VERTICAL
            // The done text is the only place that starts room creation.
            mRightTextView.setOnClickListener {
                createRoom()
            }
            addRightView(mRightTextView, R.id.top_bar_right_text, mRightTextViewLP)

            // A failure while setting the white background or translucent status bar is only
            // logged, and light status bar mode is still applied afterwards.
            try {
                topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(activity)

            QMUITopBarWrapper(mBackButton, mCenterTextView, mRightTextView, topbar)
        }

        // A tap anywhere on the name row, not just on the field, asks for the soft keyboard on
        // etRoomName.
        binding.rlRoomName.setOnClickListener {
            ToolUtil.showSoftInputFromWindow(activity, binding.etRoomName)
        }
    }

    private fun createRoom() {
        val text = binding.etRoomName.text.toString()
        // A name of only spaces counts as empty, but the untrimmed text is what gets sent or
        // returned.
        if (TextUtils.isEmpty(text.trim())) {
            TipUtil.showToast(this, R.string.home_create_room_warning_name)
            return
        }
        // This extra alone picks the branch: present means a network request, absent means the
        // name is handed back to the caller.
        val familyId = intent.getStringExtra("familyId")
        if (familyId != null) {
            //网络请求创建房间逻辑
            val roomNameInfo = RoomNameInfo(familyId, text)
            val window = TipUtil.showLoading(this@CreateRoomActivity, R.string.net_requesting)
            roomViewModel.createRoom(roomNameInfo).observe(this@CreateRoomActivity) {
                // The loading window is closed first, so it goes away for every outcome, including
                // a null response.
                window.dismiss()
                // A null response falls through to the generic failure dialog. On success, the
                // home config notification is skipped if getInstance returns null, but the screen
                // still finishes.
                if (it != null && it.statusCode == BizStatus.success.code) {//创建成功
                    IAppService.getInstance()?.notifyHomeConfigChange(true, false)
                    setResult(RESULT_OK)
                    finish()
                } else if (it != null && BizStatus.nameExistError.code == it.statusCode) {
                    TipUtil.showDialog(
                        this@CreateRoomActivity,
                        R.string.text_name_existed,
                        3
                    )
                } else {
                    TipUtil.showDialog(
                        this@CreateRoomActivity,
                        R.string.operation_failed_please_retry,
                        3
                    )
                }
            }
        } else {
            // No request is made here. The caller gets the raw name and must handle it itself.
            val intent = Intent()
            intent.putExtra("newRoomName", text)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
