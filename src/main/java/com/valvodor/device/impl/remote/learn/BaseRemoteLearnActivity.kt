/*
 * Lets the user learn, test, rename, reorder and delete remote-control button codes through a hub,
 * keeping the results in viewModel.keyDetailList. A tapped button view goes through
 * viewModel.clickEventLD to checkStatusAndSendByKey, which opens either the learn dialog for an
 * unlearned key or a bottom menu for a learned one. The learn dialog starts an MQTT learn request,
 * and a successful reply's code bytes are stored directly for plain keys or through a rename
 * dialog for text keys. Text keys carry TEXT_KEY_SUFFIX in their tags and adapter keys and live in
 * the extension-button grid. Each change shows the save bar, whose button calls the subclass's
 * saveScheme.
 */
package com.valvodor.device.impl.remote.learn

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.interfaces.DefaultCallBack
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.databinding.ActivityRemoteCustomLearnBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.bean.RearrangeItemListBean
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.learn.dialog.CustomizeSmartLearnDialogFragment
import com.valvodor.device.impl.remote.learn.dialog.ExpandButtonRenameDialogFragment
import com.valvodor.device.impl.remote.tool.MqttPubUtil
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.impl.remote.viewmodel.BaseRemoteUsableVM
import org.apache.commons.lang3.ArrayUtils

/**
 * Subclasses supply saveScheme and may override saveCache; the shared view model holds the key
 * list, the hub and the device type that drive every branch below.
 */
abstract class BaseRemoteLearnActivity : BaseActivity<ActivityRemoteCustomLearnBinding>() {
    /**
     * Shared by all dialogs and callbacks here, so key edits made anywhere land in the same
     * keyDetailList.
     */
    protected val viewModel: BaseRemoteUsableVM by viewModels()

    // 自定义学习
    protected var customizeDialogFragment: CustomizeSmartLearnDialogFragment? = null

    // 扩展按键重命名（增加删除按键）
    protected var expandButtonRenameDialogFragment: ExpandButtonRenameDialogFragment? = null
    /**
     * Last view posted to clickEventLD; it is never cleared, so a later learn dialog, even one
     * opened from an add button, takes its icon from this view.
     */
    private var mCurPressedView: View? = null
    /**
     * Holds the most recently built confirmation dialog; each call to showRemoteTipDialog replaces
     * it.
     */
    private var mShowRemoteTipDialog: IosTipDialog? = null

    // 扩展按钮视图列表
    protected val extenButtonAdapter: ExtenButtonRecyclerViewAdapter by lazy {
        // The item-click callback posts the view to clickEventLD, so grid buttons take the same
        // path as fixed buttons; the other callback opens the learn dialog for a new text button
        // with an empty key.
        ExtenButtonRecyclerViewAdapter(
            this,
            mutableListOf(),
            mutableListOf(),
            { v -> viewModel.clickEventLD.value = v }, {
                sendCustomStudyKey("", "", TEXT_KEY_TYPE)
            }
        )
    }

    /**
     * The adapter and grid must be attached before initExtenButton fills them.
     */
    override fun setup() {
        binding.rvExtensiveButton.adapter = extenButtonAdapter
        binding.rvExtensiveButton.layoutManager =
            GridLayoutManager(this, 3)

        // Both add buttons start learning with an empty key and name and the text type, so the
        // learned code is saved through the rename dialog.
        binding.ivAddExpandButton.clickWithTrigger {
            sendCustomStudyKey("", "", TEXT_KEY_TYPE)
        }
        binding.ivAddOtherButton.clickWithTrigger {
            sendCustomStudyKey("", "", TEXT_KEY_TYPE)
        }

        viewModel.initExtenButton(extenButtonAdapter, binding.lineExtensive)
        binding.viewQuestPart.root.clickWithTrigger {
            RemoteTool.showQuestTip(this, viewModel.mType, viewModel.mHubType)
        }
        binding.saveButton.clickWithTrigger {
            // When nothing is learned or activated, saving needs an explicit confirmation;
            // otherwise saveScheme runs at once.
            if (checkKeyEmpty()) {
                IosTipDialog.Builder(this).setMessage(getString(R.string.sw_smart_learn_no_key_save))
                    .setEnsureText(getString(R.string.text_save))
                    .setEnsureTextColor(R.color.link_text_color.resIdToColor())
                    .setCancelTextColor(R.color.link_text_color.resIdToColor())
                    .setEnsureClickListener {
                        it.dismiss()
                        saveScheme()
                    }.setCancelCickListener {
                        it.dismiss()
                    }.setCanCancelOutside(false).build().show()
                return@clickWithTrigger
            }
            saveScheme()
        }

        // Every view is re-evaluated on each view-state change; for mType 1 the key status check
        // is skipped.
        viewModel.viewStateLD.observe(this) {
            viewModel.mViewList.forEach { view ->
                viewModel.setViewByIotAndParent(view)
            }
            if (viewModel.mType == 1) {
                return@observe
            }
            viewModel.checkKeyStatus()
        }

        // Each view posted here must carry a String tag, since the cast throws for a null or
        // non-String tag.
        viewModel.clickEventLD.observe(this) {
            WoUtils.setCircleSign(binding.ivCircleSignSel)
            viewModel.setClickVibrator()
            mCurPressedView = it
            val key = it.tag as String
            checkStatusAndSendByKey(key, it)
        }
        // A new order from the bus is applied to the list and the adapter and marks the screen as
        // changed; null events are ignored.
        LiveDataBus.get().with(REMOTE_REARRANGE_EVENT, RearrangeItemListBean::class.java)
            .observe(this) {
                if (it != null) {
                    Logger.e("keyDetail长度 排序后 ${it.rearrangeItemBean.size}")
                    viewModel.updateRemoteRearrange(it.rearrangeItemBean, extenButtonAdapter)
                    binding.saveButtonLayout.visibility = View.VISIBLE
                }
            }
    }

    /**
     * For mType 9 no fragment is loaded: the other-button group is shown, expansion controls are
     * hidden and a view-state refresh is forced; any other type loads its fragment.
     */
    protected fun initFragment() {
        if (viewModel.mType == 9) {
            binding.groupOther.visibility = View.VISIBLE
            binding.ivAddExpandButton.visibility = View.GONE
            binding.lineExtensive.visibility = View.GONE
            viewModel.viewStateLD.value = true
        } else {
            viewModel.initFragmentByType(supportFragmentManager)
        }
    }

    /**
     * Any activated view counts as content, so the result is true only when no view is activated
     * and keyDetailList is empty.
     */
    private fun checkKeyEmpty(): Boolean {
        viewModel.mViewList.forEach {
            if (it.isActivated) {
                return false
            }
        }
        return viewModel.keyDetailList.isEmpty()
    }

    /**
     * A new dialog is built on each call and replaces the field; the callbacks capture key,
     * keyName and keyType, so a retry reopens learning for the same key.
     */
    protected fun sendCustomStudyKey(key: String, keyName: String, keyType: String) {
        customizeDialogFragment = CustomizeSmartLearnDialogFragment.newInstance(
            viewModel.mType, true, viewModel.mHubAddress, key, keyType
        )
        // The pressed view's drawable is used as the dialog icon, falling back to its background
        // when the drawable is null.
        if (mCurPressedView != null && mCurPressedView is ImageView) {
            (mCurPressedView as ImageView).drawable.let {
                customizeDialogFragment?.setBtnIcon(if (null == it) (mCurPressedView as ImageView).background else it)
            }
        }
        customizeDialogFragment?.setSmartLearnDialogCallBack(object :
            CustomizeSmartLearnDialogFragment.SmartLearnDialogCallBack {
            override fun cancel() {
                customizeDialogFragment!!.dismiss()
            }

            override fun confirm(name: String) {
                customizeDialogFragment!!.dismiss()
            }

            override fun startLearn() {
                airCustomizeMqttStudy()
            }

            override fun testButton(curBuffer: ByteArray) {
                testCode(curBuffer)
            }

            override fun reTryLearn() {
                sendCustomStudyKey(key, keyName, keyType)
            }

            override fun cancleSmartLearn() {
                // Cancelling needs parentHub, which the !! requires to be non-null here.
                RemoteUtil.sendCancelSmartLearn(viewModel.parentHub!!.pubTopic)
            }

            // Text keys go through the rename dialog, which opens before this dialog is dismissed;
            // other keys are stored under key at once. In both cases the cache hook runs and the
            // save bar appears.
            override fun saveButton(curBuffer: ByteArray) {
                if (!TextUtils.isEmpty(keyType) && keyType == TEXT_KEY_TYPE) {
                    customizeSaveButtonWithRename(key, keyName, curBuffer)
                } else {
                    customizeSaveButtonNotRename(key, keyType, curBuffer)
                }
                customizeDialogFragment?.dismiss()
                saveCache()
                binding.saveButtonLayout.visibility = View.VISIBLE
            }
        })
        customizeDialogFragment?.show(supportFragmentManager.beginTransaction(), "fragment_custom_study")
    }

    /**
     * 判断指定按键是否已经学习
     */
    protected fun getDeviceItemKeyDetailByKeyName(keyName: String, keyType: String): KeyDetail? {
        // Linear search returning the first entry matching both name and type, or null when none
        // does.
        for (keyDetail in viewModel.keyDetailList) {
            if (keyDetail.keyName == keyName && keyDetail.keyType == keyType) {
                return keyDetail
            }
        }
        return null
    }

    /**
     * Sends the hub's learn command with 9 as the mode argument, where testCode passes 10; the
     * reply is routed to the open learn dialog.
     */
    protected fun airCustomizeMqttStudy() {
        MqttPubUtil.sendRemoteMqtt(
            viewModel.parentHub!!,
            viewModel.mSn!!,
            RemoteUtil.getLearnCmd(viewModel.parentHub!!),
            viewModel.mType,
            9,
            null,
            0,
            object : BaseRemoteFragment.OnSendRemoteListener {
                override fun onSuccess(decode: ByteArray) {
                    // Byte 3 is the learn status. Only 1 means success, and then everything from
                    // index 4 on is the learned code; for example, a 10-byte reply gives a 6-byte
                    // code. Any other status byte is passed to the dialog as it is; a reply
                    // shorter than 4 bytes is reported as -1.
                    if (decode.size < 4 || decode[3].toInt() != 1) {
                        customizeDialogFragment?.updateSmartLearnResult(decode.getOrNull(3)?.toInt() ?: -1)
                    } else {
                        val btBuffer: ByteArray = ArrayUtils.subarray(decode, 4, decode.size)
                        customizeDialogFragment?.updateSmartLearnSuccess(btBuffer)
                    }
                }

                // A send failure reports -1, the same value as a reply too short to hold a status
                // byte.
                override fun fail(statusCode: Int, message: String) {
                    customizeDialogFragment?.updateSmartLearnResult(-1)
                }
            }
        )
    }

    /**
     * 是否可以发送按键
     */
    private fun checkStatusAndSendByKey(key: String, curButtonView: View) {
        // Resolves the display name from the key: empty or non-numeric keys go through the view
        // model lookup, numeric ones through the numbered-button lookup.
        val remoteButtonKey: String
        val remoteButtonName = if (TextUtils.isEmpty(key) || !RemoteTool.isNumeric(key)) {
            viewModel.getKeyNameByKey(viewModel.mType, key)
        } else {
            RemoteTool.getRemoteButtonName(key.toInt(), viewModel.mType)
        }
        // Example: a tag of "Fan" plus TEXT_KEY_SUFFIX gives type text and key "Fan"; a tag
        // without the suffix gives type key.
        val keyType = if (key.contains(TEXT_KEY_SUFFIX)) TEXT_KEY_TYPE else KEY_KEY_TYPE
        remoteButtonKey = key.replace(TEXT_KEY_SUFFIX, "")
        val keyName: String
        // This key shadows the parameter. With no resolved name, both key and keyName are the
        // stripped tag; for mType 15 the key becomes the resolved name, otherwise it stays the
        // stripped tag.
        val key = if (remoteButtonName == null) {
            keyName = remoteButtonKey
            remoteButtonKey
        } else {
            if (viewModel.mType != 15) {
                keyName = remoteButtonName
                remoteButtonKey
            } else {
                keyName = remoteButtonName
                remoteButtonName
            }
        }
        // A learned key with matching name and type opens the learn dialog again for mType 15 and
        // the bottom menu with its stored code for other types; with no match, learning starts.
        for (keyDetail in viewModel.keyDetailList) {
            if (keyDetail.keyName == key && keyDetail.keyType == keyType) {
                if (viewModel.mType != 15 || keyDetail.keyName.contains(key)) {
                    if (viewModel.mType == 15) {
                        sendCustomStudyKey(key, keyName, keyType)
                    } else {
                        showExpandButtonView(key, keyName, keyType, keyDetail.byteCode, curButtonView)
                    }
                    return
                }
            }
        }
        sendCustomStudyKey(key, keyName, keyType)
    }

    /**
     * @param keyName 按钮名称
     * @param keyType 按钮类型
     * @param buffer  学习到的码
     */
    protected fun customizeSaveButtonNotRename(keyName: String, keyType: String, buffer: ByteArray) {
        // Finds the entry by exact name and type, and for mType 15 also through RemoteAirUtil's
        // name matching.
        var keyDetail = getDeviceItemKeyDetailByKeyName(keyName, keyType)
        if (keyDetail == null && viewModel.mType == 15) {
            keyDetail = RemoteAirUtil.getKeyDetailByKeyName(keyName, viewModel.keyDetailList)
        }
        // A missing entry is created with codeType "3" when the hub can send time codes, else "1",
        // and appended before its fields are filled.
        if (null == keyDetail) {
            keyDetail = KeyDetail()
            keyDetail.keyType = keyType
            keyDetail.codeType = if (RemoteTool.canDeviceSendTimeCode(viewModel.parentHub)) "3" else "1"
            viewModel.keyDetailList.add(keyDetail)
        }
        keyDetail.keyName = keyName
        keyDetail.byteCode = buffer
        keyDetail.study = true
        // Refreshing the view state redraws the buttons so the newly learned one shows as learned.
        viewModel.viewStateLD.value = true
    }

    /**
     * The rename dialog cannot be cancelled by back or outside touch; key is the button's current
     * name, which is empty for a new button.
     */
    protected fun customizeSaveButtonWithRename(key: String, keyName: String, buffer: ByteArray) {
        val ft = supportFragmentManager.beginTransaction()
        expandButtonRenameDialogFragment = ExpandButtonRenameDialogFragment.newInstance(keyName)
        expandButtonRenameDialogFragment!!.isCancelable = false
        expandButtonRenameDialogFragment!!.show(ft, "fragment_expand_rename")
        expandButtonRenameDialogFragment!!.setExpandRenameDialogCallBack(object :
            ExpandButtonRenameDialogFragment.ExpandButtonRenameDialogCallBack {
            override fun confirmAddButton(str: String) {
                // Only the trimmed text is checked for emptiness; the untrimmed str is what gets
                // compared and stored.
                val realStr = str.trim { it <= ' ' }
                if (TextUtils.isEmpty(realStr)) {
                    TipUtil.showToast(CommonApp.instance, getString(R.string.text_alert_empty_name))
                    return
                }
                // Reuses an existing text entry already named str, otherwise a new one is built
                // below.
                var saveKeyDetail = getDeviceItemKeyDetailByKeyName(str, TEXT_KEY_TYPE)

                val size: Int = viewModel.keyDetailList.size
                var originKeyIndex = -1
                // Rejects str when another text entry already has it, unless str equals the
                // current key; the dialog stays open after the toast. The same pass records the
                // first text entry named key.
                for (i in 0 until size) {
                    if (viewModel.keyDetailList[i].keyName == str &&
                        RemoteUtil.isKeyDetailText(viewModel.keyDetailList[i]) &&
                        key != str
                    ) {
                        TipUtil.showToast(CommonApp.instance, getString(R.string.text_name_existed))
                        return
                    }
                    if (originKeyIndex == -1 &&
                        key == viewModel.keyDetailList[i].keyName &&
                        RemoteUtil.isKeyDetailText(viewModel.keyDetailList[i])
                    ) {
                        originKeyIndex = i
                    }
                }
                if (saveKeyDetail == null) {
                    saveKeyDetail = KeyDetail()
                    saveKeyDetail.codeType = if (RemoteTool.canDeviceSendTimeCode(viewModel.parentHub)) "3" else "1"
                    saveKeyDetail.keyType = TEXT_KEY_TYPE
                }
                // Looks up the grid item for the current key; for a new button key is empty, so
                // the lookup is for the bare suffix.
                val index = extenButtonAdapter.getItemByKey((key + TEXT_KEY_SUFFIX))
                saveKeyDetail.keyName = str
                saveKeyDetail.byteCode = buffer
                saveKeyDetail.study = true

                // With no grid item, a new button and entry are appended. Otherwise the item is
                // renamed in place and the old entry replaced; for example renaming "Fan" to
                // "Fan2" puts a new "Fan2" entry at the index that held "Fan".
                if (index < 0) {
                    extenButtonAdapter.insertItem(str + TEXT_KEY_SUFFIX, str)
                    viewModel.keyDetailList.add(saveKeyDetail)
                } else {
                    extenButtonAdapter.setItem(index, str + TEXT_KEY_SUFFIX, str)
                    if (originKeyIndex != -1) {
                        viewModel.keyDetailList[originKeyIndex] = saveKeyDetail
                    }
                }
                // Shows or hides the separator line according to the grid's contents.
                viewModel.showExtenLine(extenButtonAdapter, binding.lineExtensive)
                expandButtonRenameDialogFragment?.dismiss()
                binding.saveButtonLayout.visibility = View.VISIBLE
            }

            override fun cancel() {
            }
        })
    }

    /**
     * A key with no entry makes remove a no-op on the list; text keys also leave the grid, while
     * plain keys are cleared by a view-state redraw.
     */
    private fun removeKey(key: String, keyType: String) {
        val curDetail = getDeviceItemKeyDetailByKeyName(key, keyType)
        viewModel.keyDetailList.remove(curDetail)
        if (keyType == TEXT_KEY_TYPE) {
            extenButtonAdapter.removeItem(key + TEXT_KEY_SUFFIX)
            viewModel.showExtenLine(extenButtonAdapter, binding.lineExtensive)
        } else {
            viewModel.viewStateLD.value = true
        }
        binding.saveButtonLayout.visibility = View.VISIBLE
    }

    /**
     * The buffer is adjusted by timeCodeErrorSolution for the hub and remote item before being
     * sent with mode 10.
     */
    private fun testCode(buffer: ByteArray) {
        val bt: ByteArray = RemoteTool.timeCodeErrorSolution(viewModel.parentHub, buffer, viewModel.mRemoteItem)
        MqttPubUtil.sendRemoteMqtt(viewModel.parentHub!!, viewModel.mSn!!, bt, viewModel.mType, 10, null, 0)
    }

    /**
     * Plain keys get a menu that shows the pressed button's icon and offers only forgetting; text
     * keys get rename, reorder and delete. Both offer test and retry.
     */
    private fun showExpandButtonView(key: String, keyName: String, keyType: String, code: ByteArray?, curButtonView: View) {
        val easyPopup = Dialog(this, R.style.ShowBottomDialog)
        val contentView = if (keyType == KEY_KEY_TYPE) {
            LayoutInflater.from(this).inflate(R.layout.dialog_key_expand_button_menu, null, false)
                .apply {
                    val ivExpandIcon = findViewById<AppCompatImageView>(R.id.iv_expand_icon)
                    // The pressed view must be an ImageView here, since the cast throws otherwise.
                    ivExpandIcon.setImageDrawable((curButtonView as ImageView).drawable)
                    ivExpandIcon.setActivated(false)
                    ivExpandIcon.setEnabled(false)
                }
        } else {
            LayoutInflater.from(this).inflate(R.layout.dialog_expand_button_menu, null, false)
        }

        // Tapping the surrounding area closes the menu.
        contentView.findViewById<View>(R.id.rlExpandButtonPart).setOnClickListener { easyPopup.dismiss() }
        easyPopup.setCancelable(true)
        val window = easyPopup.window
        // 设置布局的对齐方式
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(com.tuya.ota.R.style.AnimBottom)
        //去除dialog 的padding 使布局尺寸和屏幕一样大
        window.decorView.setPadding(0, 0, 0, 0)
        // Full width with content height keeps the sheet flush with both screen edges.
        val lp = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window.attributes = lp

        val ivExpandCircleSignSel = contentView.findViewById<AppCompatImageView>(R.id.iv_ExpandCircleSignSel)
        val tvExpandButtonName = contentView.findViewById<AppCompatTextView>(R.id.tv_expand_button_name)
        // An empty name leaves the layout's default label.
        if (!TextUtils.isEmpty(keyName)) {
            tvExpandButtonName.text = keyName
        }
        if (keyType == KEY_KEY_TYPE) {
            contentView.findViewById<View>(R.id.tvForgetButton).setOnClickListener {
                easyPopup.dismiss()
                removeKey(key, keyType)
            }
        } else {
            contentView.findViewById<View>(R.id.tvChangeButton).setOnClickListener {
                easyPopup.dismiss()
                // Renaming reuses the stored code, so only the name changes; the code must be
                // non-null here.
                customizeSaveButtonWithRename(key, keyName, code!!)
            }
            contentView.findViewById<View>(R.id.tvAdjustOrderButton).setOnClickListener {
                easyPopup.dismiss()
                // The adapter's lists are passed as ArrayList extras; setup listens for
                // REMOTE_REARRANGE_EVENT to apply a new order.
                val adjustOrderIntent = Intent(this, RemoteRearrangeActivity::class.java)
                adjustOrderIntent.putStringArrayListExtra("extenKeyList", extenButtonAdapter.keyList as java.util.ArrayList<String>)
                adjustOrderIntent.putStringArrayListExtra("extenKeyNameList", extenButtonAdapter.keyNameList as java.util.ArrayList<String>)
                startActivity(adjustOrderIntent)
            }

            contentView.findViewById<View>(R.id.tvExpandDelete).setOnClickListener {
                easyPopup.dismiss()
                // Deleting a text key asks for confirmation first, whereas forgetting a plain key
                // removes it at once.
                showRemoteTipDialog(getString(R.string.remote_buttton_delete_tip)) { removeKey(key, keyType) }
            }
        }
        // Testing keeps the menu open so the code can be sent repeatedly.
        contentView.findViewById<View>(R.id.tvTestButton).setOnClickListener {
            WoUtils.setCircleSign(ivExpandCircleSignSel)
            viewModel.setClickVibrator()
            testCode(code!!)
        }
        contentView.findViewById<View>(R.id.tvRetryLearnButton).setOnClickListener {
            easyPopup.dismiss()
            sendCustomStudyKey(key, keyName, keyType)
        }
        contentView.findViewById<View>(R.id.ivExpandButtonClose).setOnClickListener { easyPopup.dismiss() }
        easyPopup.setContentView(contentView)
        easyPopup.show()
    }

    /**
     * Only the confirm button has a listener, and it runs the callback after dismissing; the
     * callback may be null.
     */
    private fun showRemoteTipDialog(tipStr: String, resultCallback: DefaultCallBack?) {
        val builder = IosTipDialog.Builder(this).setMessage(tipStr)
            .setCanCancelOutside(false)
            .setEnsureClickListener {
                it.dismiss()
                resultCallback?.callback()
            }
        mShowRemoteTipDialog = builder.build()
        mShowRemoteTipDialog!!.show()
    }

    /**
     * Empty hook called after each learned code is saved.
     */
    protected open fun saveCache() {
    }

    /**
     * Called by the save button, directly or after the empty-save confirmation.
     */
    abstract fun saveScheme()

    companion object {
        private const val TEXT_KEY_TYPE = "text"
        private const val KEY_KEY_TYPE = "key"
        // Appended to text key names in view tags and adapter keys so they can be told apart from
        // plain keys; it is stripped before lookups in keyDetailList.
        private const val TEXT_KEY_SUFFIX = "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd"
        private const val REMOTE_REARRANGE_EVENT = "remoteRearrangeUpdate"
    }
}
