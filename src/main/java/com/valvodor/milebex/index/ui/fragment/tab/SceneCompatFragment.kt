/*
 * Shows either the plain scene page (index 0) or the pro scene page (index 1) in a pager that
 * cannot be swiped, together with an upgrade button, based on status pushed through
 * SceneProStatueManager. setup registers this fragment as a listener, builds the pager, applies a
 * starting status and reacts to logout. onDestroyView unregisters it. The button opens a guide
 * screen. When the host passes a result code of 1001 to onFragmentResult, openScenePro runs the
 * view model flow, saves the enabled flags and broadcasts the new status through the manager.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.util.SceneProStatueManager
import com.valvodor.connector.util.SceneProStatusListener
import com.valvodor.device.adapter.CommonPagerAdapter
import com.valvodor.scenepro.utlis.FlipPageTransformer
import com.valvodor.scenepro.utlis.setCurrentItemDelay
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.milebex.databinding.FragmentSceneCompatBinding
import com.valvodor.milebex.index.ui.fragment.scene.SceneProFragment
import com.valvodor.user.vm.UserViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import cn.valvodor.milebex.R as coreR

class SceneCompatFragment : BaseFragment<FragmentSceneCompatBinding>(), SceneProStatusListener {

    private val userViewModel by activityViewModels<UserViewModel>()
    /**
     * Created on the first openScenePro call, and the same window is reused for every show and
     * dismiss.
     */
    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(
            requireActivity(),
            coreR.string.net_requesting
        )
    }

    override fun setup() {
        SceneProStatueManager.addStatusListener(this)
        // With only two pages, a limit of 2 keeps both pages alive, so switching does not recreate
        // them.
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = CommonPagerAdapter(
            requireActivity(),
            listOf<BaseFragment<*>>(
                SceneFragment(),
                SceneProFragment()
            )
        )
        // Pages change only through the setCurrentItemDelay calls in this class.
        binding.pager.isUserInputEnabled = false
        binding.updatingBtn.clickWithTrigger {
            goToSceneProGuideActivity()
        }
        // A logged-out user counts as enabled, so they start on the pro page with the button
        // hidden. Because mainLoading is false, that switch waits 1000 ms.
        statueRefresh(false, if (UserUtil.isLogin) SceneProTools.isScenePro() else true, UserUtil.showSceneBto)
        // On logout, jumps to the pro page with no delay and hides the button.
        LiveDataBus.get().with("userLogOutSuccess").observe(viewLifecycleOwner) {
            binding.pager.setCurrentItemDelay(1, 0L)
            binding.updatingBtn.visibility = View.GONE
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the manager from calling statueRefresh after the view is gone.
        SceneProStatueManager.removeStatusListener(this)
    }

    private fun goToSceneProGuideActivity(){
        ARouterUtil.navigation(activity, "/sceneAppModule/sceneGuide", 1001){
            it.withString("FROM", "FROM_SCENE_PRO")
        }
    }

    private fun openScenePro() {
        loading.show()
        userViewModel.openScenePro(true)
            .onEach {
                UserUtil.saveSceneEnable(true)
                UserUtil.saveShowSceneBto(false)
                // Adds a flip animation for the coming page change. The enabled branch of
                // statueRefresh clears it after 2000 ms.
                binding.pager.setPageTransformer(FlipPageTransformer())
                SceneProStatueManager.notifyEnableStatue(false, true, false)
            }.catch {
                SBToast.showToast(requireContext(), coreR.string.error_try_again)
            }.onCompletion {
                loading.dismiss()
            }.launchIn(lifecycleScope)
    }

    fun onFragmentResult(requestCode: Int,resultCode: Int, data: Intent?) {
        if (resultCode == 1001) {
            openScenePro()
        }
    }

    override fun statueRefresh(mainLoading: Boolean,enable: Boolean, isShow: Boolean) {
        Logger.e("SceneCompatFragment","enable= $enable  isShow = $isShow")

        if(enable) {
            // Posting queues the page switch on the pager's message queue instead of running it
            // right away.
            binding.pager.post {
                binding.pager.setCurrentItemDelay(1, if(mainLoading) 0L else 1000L)
                binding.updatingBtn.visibility = View.GONE
            }
            lifecycleScope.launchWhenCreated {
                delay(2000)
                binding.pager.setPageTransformer(null)
            }
        }else{
            binding.pager.post {
                // A disabled status returns to page 0 at once, and the button shows only when
                // isShow is true.
                binding.pager.setCurrentItemDelay(0,0)
                binding.updatingBtn.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        }

    }

}
