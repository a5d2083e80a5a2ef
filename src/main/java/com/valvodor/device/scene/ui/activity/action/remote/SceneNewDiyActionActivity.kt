/*
 * Lists a remote item's custom keys and turns a tapped key into a scene action. The keys come from
 * mRemoteItem.keyDetail and are shown in a three-column grid. Only a click is handled; delete,
 * long-click and update do nothing. A click rewrites the current action in place as a
 * "remoteAction_9" command named after the key. It then either opens the NFC write screen or
 * stores the action under "actionEntity" and closes with RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.databinding.ActivitySceneDiyActionBinding
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.impl.remote.adapter.OtherRecyclerViewAdapter
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IR
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Value

@Route(path = RoutePath.sceneActionRemoteCUSTOM)
class SceneNewDiyActionActivity : SceneNewBaseRemoteActivity<ActivitySceneDiyActionBinding>() {
    companion object {
        private const val TAG = "UnionSceneNewDiyActionActivity"
    }

    private var mIR: IR? = null
    private val mType = 9 // ir type

    override fun binding(): ActivitySceneDiyActionBinding {
        return ActivitySceneDiyActionBinding.inflate(layoutInflater)
    }

    override fun init() {
        mIR = ETIR.Builder(mType)
        initView()
    }

    fun initView() {
        binding!!.recycler.layoutManager = GridLayoutManager(this, 3)
        // mRemoteItem must already be set when init runs, or this throws.
        val keyDetail = mRemoteItem!!.keyDetail
        val diyAdapter = OtherRecyclerViewAdapter(keyDetail)
        diyAdapter.setIotConnect(true)
        binding!!.recycler.adapter =diyAdapter
        diyAdapter.setOnListener(object : OnListItemInteractionListener<KeyDetail> {
            override fun onListItemClick(item: KeyDetail, position: Int) {
                // Only the key name is used to build the command.
                formatAndEnter(-1, item.keyName)
            }

            override fun onListItemDeleted(item: KeyDetail) {
            }

            override fun onListItemLongClick(item: KeyDetail, position: Int) {
            }

            override fun onListItemUpdate(item: KeyDetail, position: Int) {
            }
        })
    }

    private fun formatAndEnter(tag: Int, des: String) {
        Logger.i("UnionSceneNewDiyActionActivity", "Diy Key Name is: $des")
        // The whole value is replaced. Only deviceID is carried over from the old value, which
        // must be non-null.
        val value = Value()
        val value1 = action!!.value
        value.deviceID = value1!!.deviceID
        value.deviceType = "remote"
        value.deviceCmd = des
        value.cmdType = "command"
        value.parameter = "default"
        action!!.value = value
        action!!.actionType = "remoteAction_9"
        action!!.name = action!!.name
        action!!.index = action!!.index
        // Each selection gets a fresh action ID, even when the same action is edited again.
        action!!.actionID = ActionsItem.generateActionId()!!
        // In the NFC branch no result is set and this screen is not finished here. The action
        // travels inside the NFC payload instead.
        if (action!!.isFromNFC) {
            NFCWriteActivity.startNfcWriteActivity(
                this, NfcPayloadHelp.createSecondActionEntity(action)
            )
        } else {
            // The caller reads the edited action back from this in-memory key after receiving
            // RESULT_OK.
            ARouterUtil.putMemData("actionEntity", action!!)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
