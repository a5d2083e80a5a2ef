/*
 * Ceiling light delay editor, reached through its router path, with an empty layout below the
 * wheels. It writes through WoCeilingLightDelayReadWriter. On success it posts a change flag and
 * closes, and on failure it shows a try-later toast.
 */
package com.valvodor.device.impl.common.delay

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.device.databinding.DelayEmptyViewBinding
import com.valvodor.device.impl.common.delay.bean.DelayItem
import com.valvodor.device.impl.common.delay.reader.WoCeilingLightDelayReadWriter

@Route(path = RoutePath.deviceCeilingDelayEdit)
class CeilingDelayActivity : BaseDelayEditActivity<DelayEmptyViewBinding>() {
    /**
     * readWriter is set before super.setup because the base setup starts the read.
     */
    override fun setup() {
        readWriter = WoCeilingLightDelayReadWriter()
        super.setup()
    }

    override fun actionLayoutBinding(): DelayEmptyViewBinding {
        return DelayEmptyViewBinding.inflate(layoutInflater)
    }

    override fun saveDelay(delayItem: DelayItem) {
        loading.show()
        lifecycleScope.launchWhenCreated {
            // The result of write must be a Boolean, or the cast fails.
            if (!(readWriter.write(device!!, delayItem) as Boolean)) {
                TipUtil.showToast(this@CeilingDelayActivity, R.string.failed_connect_try_later)
            } else {
                // notify listeners that the ceiling light delay changed
                LiveDataBus.get().with("ceilingDelayChange").value = true
                finish()
            }
            // Runs after either branch, including after finish.
            loading.dismiss()
        }
    }

    override fun deleteDelay(delayItem: DelayItem) {
        // Deleting is a save of the item whose timestamp the base class has already set to 0.
        saveDelay(delayItem)
    }


}
