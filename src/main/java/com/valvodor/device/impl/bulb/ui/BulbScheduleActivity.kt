/*
 * Provides the bulb-specific data calls for ScheduleBaseActivity: loading the schedule list,
 * deleting selected timers and saving one timer, each through BulbViewModel LiveData observed with
 * this activity as owner. Every call stores a loading dialog in the inherited `loading` and
 * dismisses it first in the observer, then reports the result back through the base class hooks
 * addAllData, deleteSucceed or updateFail.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.bean.ScheduleDeleteRepo
import com.valvodor.device.impl.bulb.bean.ScheduleRepo
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils

@Route(path = RoutePath.deviceBulbSchedule)
class BulbScheduleActivity : ScheduleBaseActivity() {

    /**
     * Activity-scoped, so the view model survives configuration changes of this screen.
     */
    private val bulbRepoService by viewModels<BulbViewModel>()

    /**
     * Only beans marked selected contribute their timerID. If none are selected, an empty id list
     * is still sent.
     */
    override fun deleteData(beans: List<BulbTimeBean>) {
        val ids = ArrayList<String>()
        beans.filter { it.isSelected }.forEach {
            ids.add(it.timerID)
        }
        loading = TipUtil.showLoading(this, R.string.net_requesting)
        bulbRepoService.deleteSchedule(ScheduleDeleteRepo(ids))
            .observe(this@BulbScheduleActivity) {
                loading.dismiss()
                if (!it) {
                    TipUtil.showToast(this@BulbScheduleActivity, R.string.failed_load_try_later)
                } else {
                    deleteSucceed()
                }
            }
    }

    /**
     * The result is a pair: first is a status code compared with BizStatus.success.code, second is
     * the schedule list.
     */
    override fun loadScheduleData() {
        loading = TipUtil.showLoading(this, R.string.net_requesting)
        bulbRepoService.getScheduleList(ScheduleRepo(device.uniqueId()))
            .observe(this@BulbScheduleActivity) {
                loading.dismiss()
                val data = it.second
                if (it.first == BizStatus.success.code) {
                    val scheduleBeans = ArrayList<BulbTimeBean>()
                    data!!.forEach { scheduleBean ->
                        val deviceType = BulbCommonUtils.getDeviceType(
                            (device as PhysicalDevice).getMeta("isGroup", false) == true
                        )
                        if (scheduleBean.deviceType.equals(deviceType)) {
                            scheduleBeans.add(scheduleBean)
                        }
                    }
                    addAllData(scheduleBeans)
                } else {
                    TipUtil.showToast(this@BulbScheduleActivity, R.string.failed_load_try_later)
                }
            }
    }


    /**
     * Only failure is handled here, by handing the bean to updateFail; on success the observer
     * just dismisses the dialog.
     */
    override fun updateTime(position: Int, bulbTimeBean: BulbTimeBean) {
        // 添加定时的loading
        loading = TipUtil.showLoading(this)
        bulbRepoService.createSchedule(bulbTimeBean).observe(this@BulbScheduleActivity) {
            loading.dismiss()
            if (!it) {
                updateFail(bulbTimeBean)
            }
        }
    }

}
