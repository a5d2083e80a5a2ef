/*
 * Picks and runs the edit action for items checked on the home screen. The companion factory
 * chooses a subclass from the tip text and the first checked item. Subclasses draw their own
 * controls into the binding and override the move, like and delete handlers. The shared helpers
 * either rewrite the home config and push it (cancelLikeDevice into editUpdateConfig) or delete
 * devices through DeviceViewModel after checking for lock bindings. Both paths assign the shared
 * loading field before showing it and dismiss it when the work finishes.
 */
package com.valvodor.milebex.index.ui.homepro.listener.edit

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import cn.valvodor.milebex.R
import com.milebex.ui.loading.SBLoadingDialog
import com.milebex.ui.toast.SBToast
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.milebex.databinding.FragmentHomeProBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCameraItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewDynamicItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewStatueItem
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * editUpdateConfig and deleteDevice call success with a non-null assertion, so subclasses that use
 * these helpers need a non-null success.
 */
abstract class ModuleEditCallback(
    val checkItem: List<HomeViewBaseItem>? = null,
    val success: (() -> Unit)? = null,//成功
    val fail: ((String) -> Unit)? = null//失败
) {
    companion object {
        /**
         * A non-empty tipStr always wins, and a mixed selection is dispatched on its first item
         * only. For example, an empty tipStr with a first item that is a HomeViewCardItem of type
         * "Favorites" gives FavorCardEditImp, while a card of any other type gives
         * RoomCardEditImp.
         */
        fun instanceEditImp(tipStr: String, checkItem: List<HomeViewBaseItem>, success: () -> Unit, fail: (String) -> Unit): ModuleEditCallback {
            return if (tipStr.isNotEmpty()) {
                TipEditImp(tipStr)
            } else if (checkItem.isNotEmpty()) {
                when (checkItem[0]) {
                    is HomeViewCardItem -> {
                        if ((checkItem[0] as HomeViewCardItem).type == "Favorites") {
                            FavorCardEditImp(checkItem, success, fail)
                        } else {
                            RoomCardEditImp(checkItem, success, fail)
                        }
                    }

                    is HomeViewCameraItem,
                    is HomeViewStatueItem,
                    is HomeViewDynamicItem -> HideModuleEditImp(checkItem, success, fail)

                    else -> {
                        // Any other item subtype falls through to scene editing.
                        SceneEditImp(checkItem, success, fail)
                    }
                }
            } else {
                TipEditImp(tipStr)
            }
        }
    }

    abstract fun displayView(viewBind: FragmentHomeProBinding)

    //移动/排序 逻辑
    open fun moveClick(activity: Activity) {}

    //收藏 逻辑
    open fun likeClick(activity: Activity) {}

    //删除 逻辑
    open fun deleteClick(activity: Activity) {}

    //获取选中项
    inline fun <reified T : HomeViewBaseItem> asCheckItem(): MutableList<T> {
        // Needs a non-null checkItem; items of other types are dropped from the result.
        return checkItem!!.filterIsInstance<T>().toMutableList()
    }

    //取消喜爱设备
    fun cancelLikeDevice() {
        // Only checked cards count; each is reduced to its device's unique id.
        val deviceList = checkItem?.filterIsInstance<HomeViewCardItem>()?.map { it.device.uniqueId() }
        // Edits the cached home config in place; without a Favorites module nothing is saved and
        // no callback runs.
        val favoriteEntity = HomeConfigUtils.getHomeConfig().modules.find { it.type == "Favorites" }
        if (favoriteEntity != null) {
            val mutableListOf = favoriteEntity.data.toMutableList()
            mutableListOf.removeAll(deviceList!!)
            // Assigns a new list to the module and then pushes the whole config with the loading
            // dialog shown.
            favoriteEntity.data = mutableListOf
            editUpdateConfig(needLoading = true)
        }
    }

    /**
     * Shared by both helpers; each call assigns a new dialog, so a dismiss acts on the dialog from
     * the latest call.
     */
    lateinit var loading: SBLoadingDialog

    //更新后台 config
    fun editUpdateConfig(updateSortArray: Boolean = false, needLoading: Boolean = false, needReLoadDb: Boolean = false, needToast: Boolean = false) {
        // Requires a foreground activity to host the dialog.
        val activity = ActivityUtils.getTopActivity()!!
        // The dialog is always created but only shown when needLoading is true; onCompletion
        // dismisses it in both cases.
        loading = SBLoadingDialog(activity)
        loading.setLoadingText(resIdToString(R.string.text_loading))//加载中...

        if (needLoading) {
            loading.show()
        }

        // Runs on MainScope, so the callbacks run on the main thread; an error reaches fail with
        // its message or a retry text, and completion follows both success and failure.
        HomeConfigUtils.updateConfig()
            .onEach {
                // success runs before the sort array is rebuilt and before the refresh events are
                // posted.
                success!!.invoke()

                Logger.e("---------2222")
                if (updateSortArray) {
                    HomeConfigUtils.updateSortArray()
                }
                if (needReLoadDb) {
                    LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
                } else {
                    LiveDataBus.get().with("homeConfigSortChange").postValue(true)//首页界面数据更新
                }
                if (needToast) {
                    SBToast.showToast(CommonApp.instance, R.string.http_save_success)//保存成功
                }
            }
            .catch { e ->
                fail?.invoke(e.message ?: resIdToString(R.string.error_try_again))
            }
            .onCompletion {
                loading.dismiss()
            }
            .launchIn(MainScope())
    }

    //删除设备
    fun deleteDevice(activity: Activity, checkList: List<HomeViewCardItem>) {
        val devicesToDel = checkList.map { it.device }
        // The keypad check runs before the remote check; either one shows a dialog, reports an
        // empty message to fail and stops the whole deletion.
        if (checkBoundKeypad(activity, devicesToDel)) {
            fail!!.invoke("")
            return
        }
        if (checkBoundRemote(activity, devicesToDel)) {
            fail!!.invoke("")
            return
        }

        loading = SBLoadingDialog(activity)
        loading.show()

        // Needs an AppCompatActivity as lifecycle owner; true calls success, and false calls fail
        // with the retry text.
        DeviceViewModel().deleteDevices(devicesToDel)
            .observe(activity as AppCompatActivity) {
                loading.dismiss()
                if (it) {
                    success!!.invoke()
                } else {
                    fail?.invoke(resIdToString(R.string.error_try_again))
                }
            }
    }

    /**
     * A keypad of either kind counts as bound when its lockMac is non-empty; one bound keypad is
     * enough to block the request.
     */
    private fun checkBoundKeypad(activity: Activity, devicesToDel: List<IDevice>): Boolean {
        val keypadList = devicesToDel.filter { it.devType == DeviceType.WoKeypad.code || it.devType == DeviceType.WoKeypadTouch.code }
        val boundKeypadList = keypadList.filter { WoKeypadDevice(it as PhysicalDevice).lockMac.isNotEmpty() }
        if (boundKeypadList.isNotEmpty()) {
            val tips = activity.getString(R.string.kpad_home_004)
            WoAlertDialog.Builder(activity).title(R.string.bulb_tip).content(tips).positiveText(R.string.nfc_got_it).build().show()

            return true
        }
        return false
    }

    /*遥控按钮已绑定锁时，弹出提示*/
    private fun checkBoundRemote(activity: Activity, devicesToDel: List<IDevice>): Boolean {
        // Same rule for WoButton remotes; each device is cast to PhysicalDevice to read its
        // lockMac.
        val keypadList = devicesToDel.filter { it.devType == DeviceType.WoButton.code }
        val boundRemoteList = keypadList.filter { WoButtonDevice(it as PhysicalDevice).lockMac.isNotEmpty() }
        if (boundRemoteList.isNotEmpty()) {
            val tips = activity.getString(R.string.wobutton_delete_alert)
            WoAlertDialog.Builder(activity)
                .title(R.string.bulb_tip).content(tips).positiveText(R.string.nfc_got_it).build().show()

            return true
        }
        return false
    }
}
