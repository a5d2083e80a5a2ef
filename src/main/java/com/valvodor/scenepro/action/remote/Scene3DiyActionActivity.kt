/*
 * Lets the user pick one custom key of the current remote as a scene action. The keys from
 * mRemoteItem.keyDetail fill a three-column grid. A tap turns the key name into a Value, passes it
 * on through sendToRN and closes the screen.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.recyclerview.widget.GridLayoutManager

import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.databinding.ActivitySceneDiyActionBinding
import com.valvodor.device.impl.remote.adapter.OtherRecyclerViewAdapter
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IR
import com.valvodor.scenepro.bean.Value

@Route(path = RoutePath.Scene3.scene3ActionRemoteCUSTOM)
class Scene3DiyActionActivity : Scene3BaseRemoteActivity<ActivitySceneDiyActionBinding>() {
    override fun binding(): ActivitySceneDiyActionBinding {
        return ActivitySceneDiyActionBinding.inflate(
            layoutInflater
        )
    }

    private var mIR: IR? = null
    private val mType = 9
    override fun init() {
        mIR = ETIR.Builder(mType)
        initView()
    }

    fun initView() {
        binding.recycler.layoutManager = GridLayoutManager(this@Scene3DiyActionActivity, 3)
        // mRemoteItem must already be set when init runs, because its keyDetail is read with !!.
        val adapter = OtherRecyclerViewAdapter(mRemoteItem!!.keyDetail)
        adapter.setIotConnect(true)
        binding.recycler.adapter = adapter
        adapter.setOnListener(object : OnListItemInteractionListener<KeyDetail> {
            override fun onListItemClick(item: KeyDetail, position: Int) {
                formatAndEnter(item.keyName)
            }

            // Only a plain tap selects a key; long click, delete and update do nothing.
            override fun onListItemLongClick(item: KeyDetail, position: Int) {}
            override fun onListItemDeleted(item: KeyDetail) {}
            override fun onListItemUpdate(item: KeyDetail, position: Int) {}
        })
    }

    private fun formatAndEnter(des: String) {
        Logger.i(TAG, "Diy Key Name is: $des")
        // The first field is the literal "9", which matches mType but is not read from it; the key
        // name is the only part that varies.
        setValue(Value("9", 3, des))
        // If actionData is null nothing is sent, but finish still runs.
        actionData?.sendToRN()
        finish()
    }

    companion object {
        private const val TAG = "UnionSceneNewDiyActionActivity"
    }
}
