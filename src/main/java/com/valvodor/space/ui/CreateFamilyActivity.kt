/*
 * Lets the user name a new family, pick its rooms and submit both, closing with RESULT_OK on
 * success. setup builds the top bar, wires the name field, the submit button and keyboard hiding,
 * then calls initRoomList. initRoomList fills the shared rooms list, either from the launching
 * intent or with seven default rooms, and binds it to RoomAdapter. Tapping a row flips its
 * isSelect, and the add-room dialog appends rooms with new names. Submitting sends the name and
 * the selected room names, in list order, through RoomViewModel.createFamily and reacts to the
 * returned status code.
 */
package com.valvodor.space.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Slide
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.enums.RoomType
import com.valvodor.space.adapter.RoomAdapter
import com.valvodor.space.databinding.ActivityCreateFamilyBinding
import com.valvodor.space.dto.CreateFamilyInfo
import com.valvodor.space.dto.Room
import com.valvodor.space.event.FamilyManagerEventTracker
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.vm.RoomViewModel

/**
 * Opened through the ARouter path below, not by naming the class directly.
 */
@Route(path = "/space/createFamily")
class CreateFamilyActivity : BaseActivity<ActivityCreateFamilyBinding>() {
    override fun binding(): ActivityCreateFamilyBinding {
        return ActivityCreateFamilyBinding.inflate(layoutInflater)
    }

    /**
     * Window features must be requested before any content is added to the window, so this hook
     * has to run before the layout is set.
     */
    override fun onTransition() {
        super.onTransition()
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Slide()
    }

    /**
     * Created lazily on first use and scoped to this activity, so it survives configuration
     * changes.
     */
    private val roomViewModel: RoomViewModel by viewModels()
    override fun setup() {

        // The title is one line, ellipsized at the end and capped at 60% of the screen width. On a
        // 1080 px wide screen the cap is 648 px.
        val mTitleTv = with(TextView(this)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            text = getString(R.string.create_home)
            visibility = View.VISIBLE
            maxWidth = (this@CreateFamilyActivity.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(
                ContextCompat.getColor(
                    this@CreateFamilyActivity,
                    R.color.cc4
                )
            )
            this
        }
        binding.topbar.setCenterView(mTitleTv)
        // A 40 dp square back button with 8 dp padding, centred vertically in the bar.
        val mBackTv = QMUIAlphaImageButton(this).apply {
            this.layoutParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        }
        binding.topbar.addLeftView(
            mBackTv,
            R.id.left_back_icon
        )

        // The right slot gets a view that is empty, hidden and has a no-op click handler.
        val mRightTv = QMUIAlphaTextView(this).apply {
            setTextColor(
                ContextCompat.getColor(
                    this@CreateFamilyActivity,
                    R.color.cc4
                )
            )
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(this@CreateFamilyActivity, 8), 0, QMUIDisplayHelper.dp2px(this@CreateFamilyActivity, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { }
        }
        binding.topbar.addRightView(
            mRightTv,
            R.id.top_bar_right_text,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            })

        // Errors while colouring the bar or the status bar are only printed, so setup carries on.
        try {
            binding.topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //设置状态栏字体颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // The wrapper gets the cancel string and a callback that hides the soft keyboard before
        // going back.
        QMUITopBarWrapper(mBackTv, mTitleTv, mRightTv, binding.topbar).replaceLeftImage2Text(
            this,
            R.string.dialog_cancel
        ) {
            closeSoftKeyboard()
            onBackPressed()
        }

        // These sections are forced visible here whatever the layout's default visibility is.
        binding.homeNameTv.visibility = View.VISIBLE
        binding.editLayout.visibility = View.VISIBLE
        binding.roomTv.visibility = View.VISIBLE
        binding.scrollView.visibility = View.VISIBLE
        binding.llAddFamily.visibility = View.VISIBLE

        binding.dialogClearText.setOnClickListener { binding.dialogEditText.setText("") }

        binding.dialogEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Reads the field's current text instead of charSequence. The clear icon shows only
            // while the field is non-empty, so clearing it hides the icon again.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                binding.dialogClearText.visibility =
                    if (TextUtils.isEmpty(binding.dialogEditText.text)) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // A name that is empty or only whitespace is rejected with a toast before any tracking or
        // loading dialog starts. The untrimmed text is what gets sent: "  Home " is submitted as
        // is.
        binding.llAddFamily.clickWithTrigger {
            var choiceRooms: MutableList<Room> = mutableListOf()
            val familyName = binding.dialogEditText.text.toString()
            if (TextUtils.isEmpty(familyName.trim())) {
                TipUtil.showToast(this, R.string.family_name_not_null)
                return@clickWithTrigger
            }
            FamilyManagerEventTracker.createFamilyClick("创建家庭按钮")
            val loadingDialog = TipUtil.showLoading(this, R.string.net_requesting)
            val roomNames = arrayListOf<String>()
            // Keeps list order. If Kitchen and Garage are selected, roomNames is ["Kitchen",
            // "Garage"]. If nothing is selected the list is empty and the request is still sent.
            rooms.forEach {
                if (it.isSelect)
                    choiceRooms.add(it)
            }
            choiceRooms.forEach { it ->
                roomNames.add(it.roomName)
            }
            val info = CreateFamilyInfo(familyName, roomNames)
            // Observed with this activity as lifecycle owner. Every emitted code dismisses the
            // loading dialog. Only the success code sets RESULT_OK and finishes. The name-exists
            // code shows its own tip, and any other code shows the generic retry dialog.
            roomViewModel.createFamily(info).observe(this) {
                loadingDialog.dismiss()
                if (BizStatus.success.code == it) {
                    TipUtil.showToast(this, getString(R.string.create_family_success))
                    FamilyManagerEventTracker.createFamilyClick("创建成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (BizStatus.groupNameExistError.code == it) {
                    TipUtil.showDialog(this, R.string.home_existed_tip, 3)
                } else {
                    TipUtil.showDialog(this, R.string.operation_failed_please_retry, 3)
                }
            }
        }
        // Hides the keyboard while a finger drags. It returns false so the scroll view still gets
        // the event and scrolls.
        binding.scrollView.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                closeSoftKeyboard()
            }
            false
        }

        // Any scroll change, including a fling after the finger lifts, also hides the keyboard.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            closeSoftKeyboard()
        })
        initRoomList()
    }

    /**
     * A single list used by the adapter, the duplicate check in the add-room dialog and the submit
     * handler. Rows toggle isSelect on these same objects.
     */
    private val rooms: MutableList<Room> = ArrayList()
    private var roomAdapter: RoomAdapter? = null
    /**
     * The rooms are filled before the adapter is built, so its first layout already shows them.
     */
    private fun initRoomList() {
        initSelectRoomList()
        roomAdapter = RoomAdapter(this, rooms)
        binding.roomRecycleview.layoutManager = LinearLayoutManager(this)
        binding.roomRecycleview.adapter = roomAdapter
        // Flips the tapped model's selection in place and redraws every row with
        // notifyDataSetChanged.
        roomAdapter?.clickListener = { type: View, position: Int, model: Room ->
            closeSoftKeyboard()
            model.isSelect = !model.isSelect
            roomAdapter?.notifyDataSetChanged()
        }
        binding.llAddRoom.setOnClickListener {
            showHomeNameBottomEditDialog()
        }
    }


    /**
     * A non-empty "selectRoomNameList" parcelable extra is used as given. A missing or empty extra
     * falls back to seven NORMAL rooms named from string resources.
     */
    private fun initSelectRoomList() {
        val selectRoomNameList =
            intent.getParcelableArrayListExtra<Room>("selectRoomNameList")
        if (selectRoomNameList?.isNotEmpty() == true) {
            rooms.addAll(selectRoomNameList)
        } else {
            rooms.add(
                Room(
                    getString(R.string.room_type_living_room),
                    RoomType.NORMAL.code
                )
            )

            rooms.add(
                Room(
                    getString(R.string.room_type_kitchen),
                    RoomType.NORMAL.code
                )
            )

            rooms.add(
                Room(
                    getString(R.string.room_type_dinging_room),
                    RoomType.NORMAL.code
                )
            )

            rooms.add(
                Room(
                    getString(R.string.room_type_masterbed_room),
                    RoomType.NORMAL.code
                )
            )

            rooms.add(
                Room(
                    getString(R.string.room_type_secondbed_room),
                    RoomType.NORMAL.code
                )
            )

            rooms.add(
                Room(
                    getString(R.string.room_type_balcony),
                    RoomType.NORMAL.code
                )
            )

            rooms.add(
                Room(
                    getString(R.string.room_type_garage),
                    RoomType.NORMAL.code
                )
            )
        }
    }

    /**
     * The dialog opens with an empty initial text. Input is trimmed of every char up to ' ', which
     * covers spaces and control characters. Blank input or an exact, case-sensitive match with an
     * existing room name shows a toast and leaves the dialog open. Otherwise the room is added and
     * the dialog closes.
     */
    private fun showHomeNameBottomEditDialog() {
        val dialog = BottomDialogUtil()
        dialog.showNoFilterBottomEditDialog(this,
            getString(R.string.room_names),
            "",
            getString(R.string.creat_new_room_default_name),
            false,
            { dialog, content ->
                val roomName = content.trim { it <= ' ' }
                var isExisted = false
                rooms.forEach {
                    if (it.roomName == roomName) {
                        isExisted = true
                    }
                }
                if (roomName.isBlank()) {
                    TipUtil.showToast(this, getString(R.string.creat_new_room_default_name))
                } else if (isExisted) {
                    TipUtil.showToast(this, getString(R.string.text_name_existed))
                } else {
                    createRoom(roomName)
                    dialog.dismiss()
                }
            })
    }

    /**
     * Appends a NORMAL room to the end of the shared list, then redraws the whole list.
     */
    private fun createRoom(roomName: String) {
        rooms.add(Room(roomName, RoomType.NORMAL.code))
        roomAdapter?.notifyDataSetChanged()
    }
}
