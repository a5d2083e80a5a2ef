/*
 * Base fragment that inflates a view binding, hands loading display to a delegate, routes
 * permission results through EasyPermissions, and can register itself as an MQTT receiver.
 * onCreateView sets binding first. onViewCreated then runs currentFamilyRole and setup, in that
 * order. When needMqttMsg returns true, it waits for the shared service and registers with
 * subTopics, and onDestroyView unregisters.
 */
package com.valvodor.common.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.valvodor.common.CommonApp
import com.valvodor.common.fragment.LazyFragment
import com.valvodor.common.logger.Logger
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.util.ViewBindingUtils
import com.valvodor.common.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Base Fragment
 */
abstract class BaseFragment<T : ViewBinding> : LazyFragment(),
    BaseView,
    EasyPermissions.PermissionCallbacks, MqReceiver {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException;
     * it is not cleared when the view is destroyed.
     */
    lateinit var binding: T
        protected set

    private val delegate: BaseViewDelegate = BaseViewDelegate()

    private val TAG = BaseFragment::class.simpleName

    override fun hideLoading() {
        delegate.hideLoading()
    }

    override fun observerLoadingStatus(
        lifecycleOwner: LifecycleOwner, viewModel: BaseViewModel
    ) {
        delegate.observerLoadingStatus(lifecycleOwner, viewModel)
    }

    override fun showLoading(activity: Activity) {
        delegate.showLoading(activity)
    }

    /**
     * Called from onViewCreated() to set up the fragment.
     */
    abstract fun setup()

    var isNotDestroy = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records isAdded once at view creation; nothing here resets it.
        isNotDestroy = isAdded
        currentFamilyRole()
        setup()
        if (needMqttMsg()) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Wait up to about 10 seconds for the MQTT service to become available
                var retryCount = 100
                // The loop stops as soon as the service appears. It runs in the view lifecycle
                // scope, so destroying the view cancels the wait.
                while (CommonApp.mService === null && retryCount > 0) {
                    delay(100)
                    retryCount--
                }
                if (CommonApp.mService === null) {
                    Logger.e(TAG, "等待MQTT服务超时，添加消息接收器失败")
                }
                // After a timeout the safe call skips registration, so this fragment receives no
                // MQTT callbacks.
                CommonApp.mService?.register(this@BaseFragment, subTopics())
            }
        }
        Logger.i("SBCreateFragment", javaClass.simpleName)
    }

    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {

    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // needMqttMsg should return the same value here as in onViewCreated, otherwise a
        // registration is left behind or an unregistered receiver is removed.
        if (needMqttMsg()) {
            CommonApp.mService?.unRegister(this@BaseFragment)
        }
    }

    open fun subTopics(): List<String> = emptyList()

    /**
     * onCreateView calls this with attach set to false, since the fragment framework attaches the
     * returned root itself.
     */
    protected open fun binding(
        inflater: LayoutInflater, container: ViewGroup?, attach: Boolean
    ): T = ViewBindingUtils.binding(this, inflater, container, attach)

    protected open fun currentFamilyRole() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = binding(inflater, container, false)
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun methods annotated with @AfterPermissionGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    open fun needMqttMsg(): Boolean = false

    /**
     * EasyPermissions calls this again once every permission for request code -1000 has been
     * granted.
     */
    @AfterPermissionGranted(-1000)
    open fun requestPermissions() {
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }
}
