/*
 * Shows builder.datas in a bottom sheet whose title, description, buttons and behaviour depend on
 * builder.type. Clicks on items go to callBack, and the dialog closes afterwards unless the type
 * is 4. When needSort is set, an ItemTouchHelper is attached so items can be moved. Because the
 * dialog is its own dismiss listener, every way of closing it reaches onDismiss. For types 1, 2
 * and 5, onDismiss first writes the edits into the shared config from HomeConfigUtils, then saves
 * them through upConfig.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBBottomDialog
import com.milebex.ui.loading.SBLoadingDialog
import com.milebex.ui.utils.onClick
import com.valvodor.common.databinding.NoveltyDialogBinding
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.SwipeDismissTouchListener.DismissCallbacks
import com.valvodor.common.util.SwipeDismissTouchListener
import com.valvodor.common.util.sort.ItemTouchHelperCallback
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.tuya.smart.activator.ui.kit.utils.getString
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The dialog registers itself as its own OnDismissListener, so the save logic in onDismiss also
 * runs after an outside tap, the back key, a swipe or an item click.
 */
class HomeMoreDialog(activity: Activity, val builder: HomeMoreBaseBean, val callBack: HomeMoreListener) : SBBottomDialog(activity), DialogInterface.OnDismissListener {

    private val binding by lazy { NoveltyDialogBinding.inflate(layoutInflater) }

    private val adapter = NoveltyDialogAdapter(builder.datas, builder.type)

    private var result: Any? = null

    /**
     * Stays null unless builder.needSort is true.
     */
    private var sortTouchHelper: ItemTouchHelper? = null

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initTitle()
        initNegativeButton()
        initPositiveButton()
        initRecyclerView()
        initDismissListener()
        setOnDismissListener(this)
    }

    private fun initDismissListener() {
        // The token is null and canDismiss always returns true, so any swipe the listener
        // recognises closes the dialog and triggers the same onDismiss save.
        val touchListener = SwipeDismissTouchListener(binding.root, null, object : DismissCallbacks {
            override fun canDismiss(token: Any?): Boolean {
                return true
            }

            override fun onDismiss(view: View, token: Any?) {
                dismiss()
            }
        })

        binding.root.setOnTouchListener(touchListener)
    }

    private fun initRecyclerView() {
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.adapter = adapter

        checkEmptyView()

        if (builder.needSort) {
            sortTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter))
            sortTouchHelper?.attachToRecyclerView(binding.recyclerview)
        }
        // Type 4 keeps the dialog open after a click, so several item actions can be sent in one
        // session.
        adapter.setOnItemClickListener(object : HomeMoreListener() {
            override fun onItemAction(action: Int, data: Any) {
                callBack.onItemAction(action, data)
                if (builder.type != 4) {
                    dismiss()
                }
            }
        })
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // At the very top the button is hidden. If the list can still scroll down, the
                // button is shown only for type 3 with at least two items. At the bottom edge its
                // visibility is left as it was.
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.ivTop.visibility = View.GONE
                } else if (recyclerView.canScrollVertically(1)) {
                    binding.ivTop.visibility = if (builder.type == 3 && builder.datas.size > 1) View.VISIBLE else View.GONE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The button works only while the list is idle, so taps during a fling or a smooth
                // scroll do nothing.
                binding.ivTop.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })
        binding.ivTop.click {
            binding.recyclerview.smoothScrollToPosition(0)
        }

    }

    private fun checkEmptyView() {
        // Type 3 shows the empty-device text. Every other type shows the device/scene empty text.
        if (builder.datas.isEmpty()) {
            binding.emptyLayout.emptyTxt.text = if (builder.type == 3) resIdToString(R.string.home_pro_device_empty) else resIdToString(
                R.string.home_pro_device_scene_empty
            )
            binding.recyclerview.visibility = View.GONE
            binding.emptyLayout.emptyContent.visibility = View.VISIBLE
        } else {
            binding.recyclerview.visibility = View.VISIBLE
            binding.emptyLayout.emptyContent.visibility = View.GONE
        }
    }

    override fun getNavigationBarColor(): Int {
        return ContextCompat.getColor(context, R.color.sb_window_bg)
    }

    private fun initTitle() {
        val str = builder.titleContent
        binding.titleText.text = str
        if (builder.type == 3) {
            binding.desText.visibility = View.VISIBLE
            // For example, with 4 items the format argument is 4.
            binding.desText.text = String.format(getString(R.string.home_pro_state_device_num), builder.datas.size)
        } else if (builder.type == 1) {
            binding.desText.visibility = View.VISIBLE
            binding.desText.setText(R.string.home_pro_sort_dialog_des)
        } else if (builder.type == 2) {
            binding.desText.visibility = View.VISIBLE
            binding.desText.setText(R.string.home_pro_visible_dialog_des)
        } else if (builder.type == 5) {
            binding.desText.visibility = View.VISIBLE
            binding.desText.setText(R.string.home_pro_qc_dialog_des)
        } else {
            binding.desText.visibility = View.GONE
        }
    }

    private fun initNegativeButton() {
        // An empty label hides the button, so a builder can turn off either button by passing "".
        if (builder.negativeStr.isNotEmpty()) {
            binding.negativeText.text = builder.negativeStr
            binding.negativeText.onClick {
                dismiss()
            }
        } else {
            binding.negativeText.visibility = View.GONE
        }
    }

    private fun initPositiveButton() {
        if (builder.positiveStr.isNotEmpty()) {
            binding.positiveText.text = builder.positiveStr
            binding.positiveText.onClick {

                // For type 4, changeDeviceRoom is called before dismiss. The dismiss then reaches
                // onDismiss, which does nothing for type 4.
                if (builder.type == 4) {
                    callBack.changeDeviceRoom()
                }
                dismiss()
            }
        } else {
            binding.positiveText.visibility = View.GONE
        }
    }

    /**
     * Call this after changing builder.datas from outside. The adapter was built from that same
     * list.
     */
    fun notifyData() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Types other than 1, 2 and 5 close without saving anything.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (builder.type) {
            2 -> {
                builder as HomeVisibleBean
                val temp = builder.datas.filterIsInstance<HomeVisibleBean.HomeVisibleBeanChild>().map {
                    it.entry
                }
                temp.forEach { entry ->
                    HomeConfigUtils.getHomeConfig().modules.find {
                        it.type == entry.type
                    }?.visible = entry.visible
                }
                upConfig(builder.type, temp)
            }
            1 -> {
                builder as HomeSortBean
                val list = builder.datas.filterIsInstance<HomeSortBean.HomeSortBeanChild>().map {
                    it.entry
                }
                val modules = HomeConfigUtils.getHomeConfig().modules
                // Put the reordered entries back into the slots they already occupy in the module list
                val indexList = list.map {
                    // Example: modules [A,B,C,D] and a reordered list [D,B] give indexes [3,1],
                    // sorted to [1,3]. Then modules[1]=D and modules[3]=B, which gives [A,D,C,B].
                    // Modules not in the list keep their places.
                    modules.indexOf(it)
                }.sorted()
                list.forEachIndexed { index, entity ->
                    modules[indexList[index]] = entity
                }
                upConfig(builder.type, list)
            }
            5 -> {
                // Type 5 changes nothing locally and hands the whole datas list to the callback.
                upConfig(builder.type, builder.datas)
            }
        }
    }

    private fun upConfig(action: Int, data: Any) {
        // The loading dialog stays up until the save flow completes, whether it succeeds or fails.
        val loadingDialog = SBLoadingDialog(activity)
        loadingDialog.show(resIdToString(R.string.text_loading))
        // callBack.onItemAction runs once for each value the flow emits. Errors are swallowed by
        // the empty catch, so a failed save gives no callback. The flow runs in a new MainScope
        // that nothing cancels, so it keeps going after the dialog is gone.
        HomeConfigUtils.updateConfig().onEach {
            callBack.onItemAction(action, data)
        }.catch {
        }.onCompletion {
            loadingDialog.dismiss()
        }.launchIn(MainScope())
    }
}
