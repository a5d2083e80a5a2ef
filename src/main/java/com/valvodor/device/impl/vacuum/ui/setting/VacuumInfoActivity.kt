/*
 * Shows a vacuum's network and device details. setup first registers the loading-status observer,
 * then wires the back button, then reads the device type and id from the intent. The id is shown
 * at once, and the view model is asked for network info. A successful response fills the Wi-Fi,
 * IP, MAC, product, bind-time and cleaning-time rows, and an error shows a retry toast.
 */
package com.valvodor.device.impl.vacuum.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToQuantityString
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.device.databinding.ActivityVacuumInfoBinding
import com.valvodor.device.dto.vacuum.VacuumDetailInfo
import com.valvodor.device.impl.vacuum.ui.VacuumViewModel
import org.json.JSONObject

@Route(path = "/device/deviceVacuumInfo")
class VacuumInfoActivity : BaseActivity<ActivityVacuumInfoBinding>() {
    private val mVacuumViewModel: VacuumViewModel by viewModels()
    override fun setup() {
        observerLoadingStatus(this, mVacuumViewModel)

        onClick()
        initData()
    }

    private fun onClick() {
        binding.ivStripMenuBack.setOnClickListener { onBackPressed() }
    }

    private fun initData() {
        // A missing extra becomes an empty string, which is still displayed and sent with the
        // request.
        val vacuumDeviceType = intent.getStringExtra("vacuumDeviceType") ?: ""
        val vacuumDeviceId = intent.getStringExtra("vacuumDeviceId") ?: ""
        binding.tvSn.setmRightTextView(vacuumDeviceId)

        mVacuumViewModel.getNetWorkInfo(vacuumDeviceType, vacuumDeviceId)
            .observe(this) { response ->
                if (response.status == Status.SUCCESS) {
                    // data may be null here; initDeviceInfo then passes null to every network and
                    // product row.
                    initDeviceInfo(response.data)
                }
                if (response.status == Status.ERROR) {
                    showToast(
                        this@VacuumInfoActivity,
                        R.string.error_please_try_again
                    )
                }
            }
    }

    private fun initDeviceInfo(data: VacuumDetailInfo?) {
        binding.tvWifiName.setmRightTextView(data?.networkInfo?.ssid)
        binding.tvIp.setmRightTextView(data?.networkInfo?.ip)
        binding.tvMac.setmRightTextView(data?.networkInfo?.mac)
        binding.tvDeviceType.setmRightTextView(data?.product_name)
        val bindingTime = try {
            // Without user info an empty JSON object is parsed, so getString throws and the catch
            // leaves the bind time as an empty string.
            val deviceUserInfo = data?.DeviceUserInfo ?: JSONObject().toString()
            DateUtils.timeStamp2Date(JSONObject(deviceUserInfo).getString("lastBindTime"), null)
        } catch (t: Exception) {
            Logger.e(t, t.message)
            ""
        }
        binding.tvBindTime.setmRightTextView(bindingTime)
        val min = try {
            // The value is divided by 60 with integer division, so 150 becomes 2 and 59 becomes 0;
            // if the conversion throws, the catch shows 0.
            val cleanTime = data?.TotalCleaningTime?.toInt()?.div(60)
            (cleanTime ?: 0).toInt()
        } catch (e: Exception) {
            Logger.e(e, e.message)
            0
        }
        // min is passed twice: once to pick the plural form and once as the format argument, e.g.
        // "1" versus "5".
        binding.tvCleanTime.setmRightTextView(
            resIdToQuantityString(
                R.plurals.sw_min,
                min,
                min
            )
        )
    }
}
