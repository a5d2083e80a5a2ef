/*
 * Runs the schedule screen for a ceiling light by connecting BulbViewModel requests to the hooks
 * of ScheduleBaseActivity: loading the list, saving an edited time and deleting selected entries.
 * Each hook shows the inherited loading dialog and observes the returned LiveData against this
 * activity's lifecycle. The dialog is dismissed on each result, and the outcome goes back to the
 * base class through updateFail, deleteSucceed or addAllData.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cn.valvodor.milebex.R
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.bean.ScheduleDeleteRepo
import com.valvodor.device.impl.bulb.bean.ScheduleRepo
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.ui.ScheduleBaseActivity

@Route(path = RoutePath.deviceCeilingSchedule)
class CeilingScheduleActivity : ScheduleBaseActivity() {
    private val bulbRepoService by viewModels<BulbViewModel>()

    override fun updateTime(position: Int, bulbTimeBean: BulbTimeBean) {
        loading = TipUtil.showLoading(this, R.string.net_requesting)
        // A false result hands the same bean to updateFail, and success needs no further step
        // here.
        bulbRepoService.createSchedule(bulbTimeBean).observe(this) {
            loading.dismiss()
            if (!it) {
                updateFail(bulbTimeBean)
            }
        }
    }

    override fun deleteData(beans: List<BulbTimeBean>) {
        // Only entries with isSelected set contribute their timerID. If none are selected, an
        // empty ID list is still sent to deleteSchedule.
        val list = arrayListOf<String>()
        val deleteList: MutableList<BulbTimeBean> = arrayListOf()
        beans.forEach {
            if (it.isSelected) {
                deleteList.add(it)
            }
        }
        deleteList.forEach {
            list.add(it.timerID)
        }
        loading = TipUtil.showLoading(this, R.string.net_requesting)
        bulbRepoService.deleteSchedule(ScheduleDeleteRepo(list)).observe(this) {
            loading.dismiss()
            if (!it) {
                // The failure text comes from the com.tuya.ota resource class, not from this
                // module's R.
                TipUtil.showToast(this, com.tuya.ota.R.string.fail)
            } else {
                deleteSucceed()
            }
        }
    }

    override fun loadScheduleData() {
        loading = TipUtil.showLoading(this, R.string.net_requesting)
        // Schedules are requested by the device's uniqueId, and the result pair holds a status
        // code first and the list second.
        bulbRepoService.getScheduleList(ScheduleRepo(device.uniqueId())).observe(this, Observer {
            loading.dismiss()
            if (it.first== BizStatus.success.code) {
                // The !! throws if a success code arrives with a null list.
                addAllData(it.second!!)
            } else {
                TipUtil.showToast(this, R.string.failed_load_try_later)
            }
        })
    }
}
