/*
 * Builds a settings screen that shows and edits user preferences: language, temperature, humidity
 * and area units, night mode, notification pages, cache clearing, and a hidden developer entry.
 * setup() assembles the top bar and then runs one init step per row. Each step fills the row's end
 * text from stored values and attaches a click handler. Unit and language choices all go through
 * showBottomDialog, which reports the picked index back to a callback for that row. Cache size is
 * computed off the main thread into the shared cacheSize field, which the clear-cache flow reads
 * both to decide whether to offer clearing and to report how much was removed.
 */
package com.valvodor.user.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.ButtonViewFactory
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.dialog.SBBottomSheetDialog
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.util.AreaUnitUtil
import com.valvodor.connector.util.MeterUtil
import com.valvodor.user.UserApp
import com.valvodor.user.databinding.ActivityPreferenceBinding
import com.valvodor.user.databinding.ItemUnitSelectBinding

import java.io.File
import java.util.Locale

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Registered with ARouter under this path, so other modules open it by path rather than by class.
 */
@Route(path = "/user/userPreference")
class PreferenceActivity : BaseActivity<ActivityPreferenceBinding>() {
    /**
     * State for the hidden developer toggle in initVersionItem: the time of the previous tap on
     * the version row, and how many quick taps have followed it.
     */
    private var lastClickTime = 0L
    private val maxClickCount = 10
    private var clickCount = 0
    /**
     * Last computed total of the four caches counted in countCacheSize, as passed to
     * FileUtils.formatFileSize. It stays 0 until the first background count finishes.
     */
    private var cacheSize = 0L
    /**
     * Label/locale pairs. The list position is the index passed to and returned from the language
     * dialog, and index 0 is the fallback when the current locale matches no entry. Lazy because
     * getString needs the activity's resources, which are not available while fields are
     * initialized.
     */
    private val languageList by lazy {
        listOf(
            getString(cn.valvodor.milebex.R.string.language_default) to LocaleUtil.DEFAULT_LOCALE,
            getString(cn.valvodor.milebex.R.string.language_english) to Locale.ENGLISH,
            getString(cn.valvodor.milebex.R.string.language_japanese) to Locale.JAPANESE,
            getString(cn.valvodor.milebex.R.string.language_simplify_chinese) to Locale.SIMPLIFIED_CHINESE,
            getString(cn.valvodor.milebex.R.string.language_kora) to Locale.KOREAN,
            getString(cn.valvodor.milebex.R.string.language_tradition_chinese) to Locale.TRADITIONAL_CHINESE,
            getString(cn.valvodor.milebex.R.string.language_france) to Locale.FRENCH,
            getString(cn.valvodor.milebex.R.string.language_german) to Locale.GERMAN,
            getString(cn.valvodor.milebex.R.string.language_spanish) to Locale("es", "ES"),
            getString(cn.valvodor.milebex.R.string.language_nederlands) to Locale("nl", "NL"),
            getString(cn.valvodor.milebex.R.string.language_italian) to Locale.ITALY
        )
    }
    /**
     * Dialog indexes 0 and 1 are the same numbers MeterUtil stores as the temperature unit, so the
     * order must stay Celsius then Fahrenheit.
     */
    private val temperatureUnitList by lazy {
        listOf(
            getString(cn.valvodor.milebex.R.string.sb_temp_c),
            getString(cn.valvodor.milebex.R.string.sb_temp_f)
        )
    }

    /**
     * Indexes 0 and 1 map straight onto MeterUtil's humidity unit value, the same way as the
     * temperature list.
     */
    private val humidityUnitList by lazy {
        listOf(
            getString(cn.valvodor.milebex.R.string.sb_humi_relative),
            getString(cn.valvodor.milebex.R.string.sb_humi_absolutely)
        )
    }

    /**
     * Builds the title, the back button and a hidden right text view by hand, adds them to the top
     * bar, then initializes every preference row.
     */
    override fun setup() {
        val topBar = binding.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(cn.valvodor.milebex.R.string.tittle_preference)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width so long translations end in an ellipsis;
            // on a screen 1080 px wide the limit is 648 px.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        }
        topBar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        topBar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topBar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // A failure while tinting the bar or the status bar is only printed, so the rest of setup
        // still runs.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topBar)
        // In the CN flavor the language is fixed: the row shows Simplified Chinese, loses its end
        // icon and gets no click handler.
        if (AppUtil.appFlavor == "CN") {
            binding.languagePref.setEndText(getString(cn.valvodor.milebex.R.string.language_simplify_chinese))
            binding.languagePref.setEndIcon(null)
        } else {
            initLanguageItem()
        }
        initDevelopItem()
        initTemperatureItem()
        initHumidityUnitItem()
        initAreaItem()
        initPermissionItem()
        initNotificationItem()
        initVersionItem()
        initNightThemeItem()
        initDaylightSetting()
        initClearCache()
    }

    private fun initClearCache() {
        countCacheSize()
        // The decision uses cacheSize as last counted. A tap before the first background count
        // completes sees 0 and gets the not-found toast.
        binding.btnClearCache.clickWithTrigger {
            if (cacheSize == 0L) {
                TipUtil.showToast(this, cn.valvodor.milebex.R.string.clear_cache_not_found)
            } else {
                SBAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(cn.valvodor.milebex.R.string.bot_attention)
                    .setContent(cn.valvodor.milebex.R.string.clear_cache_note)
                    .setNegativeButton(Button().apply {
                        text = resIdToString(cn.valvodor.milebex.R.string.dialog_cancel)
                        textColor = ContextCompat.getColor(this@PreferenceActivity, cn.valvodor.milebex.R.color.cc4)
                    })
                    .setPositiveButton(Button().apply {
                        text = resIdToString(cn.valvodor.milebex.R.string.text_confirm)
                        textColor = ContextCompat.getColor(this@PreferenceActivity, cn.valvodor.milebex.R.color.color_447eef)
                        textStyle = Typeface.BOLD
                        onClickListener = DialogInterface.OnClickListener { _, _ -> clearDiskCache() }
                    })
                    .show()
            }
        }
    }

    /**
     * Shows the previous total at once, then recounts on the IO dispatcher and updates the row on
     * the main thread. Each source is clamped to at least 0, so a negative result from one source
     * cannot lower the total: Fresco 2 MB, Glide 3 MB, OTA 0 and external cache -1 give 5 MB.
     */
    private fun countCacheSize() {
        binding.btnClearCache.setEndText(FileUtils.formatFileSize(cacheSize))
        lifecycleScope.launch(Dispatchers.IO) {
            val bCacheSize =
                max(ImagePipelineFactory.getInstance().imagePipeline.usedDiskCacheSize, 0L)
            val gCacheSize = max(FileUtils.calculateFileSize(Glide.getPhotoCacheDir(this@PreferenceActivity)), 0L)
            // Downloaded OTA files live in the app's files directory under "OTA" and are counted,
            // and later deleted, as cache too.
            val fCacheSize = max(FileUtils.calculateFileSize(File(filesDir, "OTA")), 0L)
            val eCacheSize = max(FileUtils.calculateFileSize(externalCacheDir), 0L)
            cacheSize = bCacheSize + gCacheSize + fCacheSize + eCacheSize
            withContext(Dispatchers.Main) {
                binding.btnClearCache.setEndText(FileUtils.formatFileSize(cacheSize))
            }
        }
    }

    /**
     * Shows a loading dialog and clears the caches on the IO dispatcher. Back on the main thread
     * it dismisses the dialog, shows a toast and recounts.
     */
    private fun clearDiskCache() {
        val loading = TipUtil.showLoading(this, cn.valvodor.milebex.R.string.cache_clearing)
        lifecycleScope.launch(Dispatchers.IO) {
            val success = try {
                // Glide requires clearDiskCache to run off the main thread, which is why the block
                // runs on Dispatchers.IO. The steps run in order, so an exception in one skips the
                // rest and the result is reported as a failure.
                Glide.get(this@PreferenceActivity).clearDiskCache()
                ImagePipelineFactory.getInstance().imagePipeline.clearDiskCaches()
                FileUtils.deleteAllFiles(File(filesDir, "OTA"))
                FileUtils.deleteAllFiles(externalCacheDir)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            withContext(Dispatchers.Main) {
                loading.dismiss()
                // The success message reports cacheSize from before clearing, which is the amount
                // just freed, because countCacheSize only runs afterward.
                val text = if (success) {
                    resIdToString(
                        cn.valvodor.milebex.R.string.clear_cache_with_space,
                        FileUtils.formatFileSize(cacheSize)
                    )
                } else {
                    resIdToString(cn.valvodor.milebex.R.string.clear_cache_failed)
                }
                TipUtil.showToast(this@PreferenceActivity, text)
                countCacheSize()
            }
        }
    }

    /**
     * Below Android 10 the row carries an inline switch that sets the app-wide night mode. On
     * Android 10 and above the row opens a separate night theme page instead.
     */
    private fun initNightThemeItem() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            binding.sivNightTheme.apply {
                setEndIcon(null)
                getRightSwitchButton().visibility = View.VISIBLE
                // Only changes made by the user's touch are acted on. The isChecked set in the
                // post below leaves the button unpressed, so it neither changes night mode nor
                // saves an index.
                setOnCheckedChangeListener { button, isChecked ->
                    if (!button.isPressed) return@setOnCheckedChangeListener
                    AppCompatDelegate.setDefaultNightMode(if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
                    // The saved index is 1 for light and 2 for dark.
                    DarkModeUtils.saveDarkModeIndex(if (!isChecked) 1 else 2)
                }
            }
            // Posted so the switch gets its initial state after the view is laid out.
            binding.sivNightTheme.post { binding.sivNightTheme.getRightSwitchButton().isChecked = DarkModeUtils.isDarkMode() }
        } else {
            binding.sivNightTheme.setOnClickListener {
                ARouterUtil.navigation("/user/userNightTheme")
            }
        }
    }

    /**
     * Shows the version name. For a logged-in user outside the CN flavor, rapid taps on this row
     * unlock the developer entry.
     */
    private fun initVersionItem() {
        binding.appVersionPref.setEndText(IAppService.getInstance()?.versionName())
        binding.appVersionPref.setOnClickListener {
            if (!UserUtil.isLogin()) return@setOnClickListener
            if (AppUtil.appFlavor == "CN") return@setOnClickListener
            val current = System.currentTimeMillis()
            // A tap within 500 ms of the previous one counts, and a slower tap resets the count.
            // The first tap only starts the run, so 11 taps each under 500 ms apart reach 10
            // counts. That stores the per-user flag, resets the count and shows the entry without
            // reopening the screen.
            if (current - lastClickTime < 500) {
                clickCount += 1
                if (clickCount == maxClickCount) {
                    // Keyed by user id, so the unlock holds only for that account; initDevelopItem
                    // reads the same key.
                    SpAccessor.put("show_development:" + UserUtil.getUserId(), true)
                    clickCount = 0
                    binding.openApiPreferences.visibility = View.VISIBLE
                }
            } else {
                lastClickTime = 0L
                clickCount = 0
            }
            lastClickTime = current
        }
    }

    /**
     * Both rows open React Native notification pages with empty parameters. Both are hidden
     * entirely when no user is logged in.
     */
    private fun initNotificationItem() {
        binding.appNotificationPreferences.clickWithTrigger {
            // APP通知
            IDeviceService.getInstance()
                ?.startRnActivity(this, "Notification", "NotifyAppSetPage", JSONObject())
        }
        binding.emailNotificationPreferences.clickWithTrigger {
            // 邮件通知
            IDeviceService.getInstance()
                ?.startRnActivity(this, "Notification", "NotifyEmailSetPage", JSONObject())
        }
        binding.appNotificationPreferences.visibility = if (UserUtil.isLogin()) View.VISIBLE else View.GONE
        binding.emailNotificationPreferences.visibility = if (UserUtil.isLogin()) View.VISIBLE else View.GONE
    }

    /**
     * Refreshed on every resume rather than once in setup, so the red dot on the app notification
     * row goes away after returning from a screen that sets "GuideNotificationSetting".
     */
    override fun onResume() {
        super.onResume()
        if (UserUtil.isLogin()) {
            val rightIcon = if (SpAccessor.getBool("GuideNotificationSetting", false)) {
                null
            } else {
                ContextCompat.getDrawable(this, cn.valvodor.milebex.R.drawable.red_point)
            }
            binding.appNotificationPreferences.setRightIcon(rightIcon)
        }
    }


    private fun initPermissionItem() {
        binding.permissionSwitchPreferences.setOnClickListener {
            ARouterUtil.navigation("/user/userPermissionSettings")
        }
    }

    private fun initTemperatureItem() {
        // A stored unit outside 0..1 would not index temperatureUnitList, so
        // MeterUtil.syncUnit(true) is called first.
        if (MeterUtil.getUnit() !in 0 until 2) {
            MeterUtil.syncUnit(true)
        }
        val unitList = temperatureUnitList
        binding.unitOfTemperaturePref.setEndText(MeterUtil.getUnitToRN())
        binding.unitOfTemperaturePref.setOnClickListener {
            val currentIndex = MeterUtil.getUnit()
            // The current unit is read at click time; choosing the unit already selected returns
            // early without saving.
            showBottomDialog(
                tip = getString(cn.valvodor.milebex.R.string.select_unit),
                list = unitList,
                selectedIndex = currentIndex
            ) { index ->
                if (currentIndex == index) return@showBottomDialog
                MeterUtil.setUnit(index)
                binding.unitOfTemperaturePref.setEndText(MeterUtil.getUnitToRN())
            }
        }
    }
    private fun initHumidityUnitItem() {
        // Same range check as for temperature, guarding humidityUnitList indexes before the value
        // is used as the dialog selection.
        if (MeterUtil.getHumiUnit() !in 0 until 2) {
            MeterUtil.syncHumiUnit(true)
        }
        val unitList = humidityUnitList
        binding.humidityUnitPref.setEndText(MeterUtil.getHumiUnitText())
        binding.humidityUnitPref.setOnClickListener {
            val currentIndex = MeterUtil.getHumiUnit()
            showBottomDialog(
                tip = getString(cn.valvodor.milebex.R.string.sb_humidity_unit),
                list = unitList,
                selectedIndex = currentIndex
            ) { index ->
                if (currentIndex == index) return@showBottomDialog
                MeterUtil.setHumiUnit(index)
                binding.humidityUnitPref.setEndText(MeterUtil.getHumiUnitText())
            }
        }
    }


    private fun initAreaItem() {
        // One AreaUnitUtil instance is shared by the initial label and the click handler.
        val areaUtil = AreaUnitUtil()
        binding.unitOfAreaPref.setEndText(areaUtil.getAreaUnitText(areaUtil.getAreaUnit()))
        binding.unitOfAreaPref.setOnClickListener {
            // Unlike the temperature and humidity rows there is no same-index check, so picking
            // the current unit still calls setAreaUnit.
            showBottomDialog(
                getString(cn.valvodor.milebex.R.string.select_unit),
                areaUtil.getAreaUnitDescList(), areaUtil.getAreaUnit()
            ) { index ->
                areaUtil.setAreaUnit(index)
                binding.unitOfAreaPref.setEndText(areaUtil.getAreaUnitText(index))
            }
        }

    }

    /**
     * The developer entry stays hidden unless this user unlocked it earlier through the version
     * row.
     */
    private fun initDevelopItem() {
        val showDevelopOptions =
            SpAccessor.getBool("show_development:" + UserUtil.getUserId(), false)
        binding.openApiPreferences.visibility = if (showDevelopOptions) View.VISIBLE else View.GONE
        binding.openApiPreferences.setOnClickListener {
            ARouterUtil.navigation("/user/userOpenApi")
        }
    }

    private fun initLanguageItem() {
        val currentLocale = LocaleUtil.getSelectedLocale()
        // Stays 0, the default-language entry, when the saved locale matches no entry in the list.
        // If several entries match, the last one wins.
        var selectedIndex = 0
        languageList.forEachIndexed { i, p ->
            // 检测支持的语言列表中是否存在
            if (LocaleUtil.equals(currentLocale, p.second)) {
                selectedIndex = i
            }
        }
        // selectedIndex is captured by the click handler and updated after each change, so later
        // dialogs highlight the new choice.
        binding.languagePref.setEndText(languageList[selectedIndex].first)
        binding.languagePref.setOnClickListener {
            showBottomDialog(
                getString(cn.valvodor.milebex.R.string.language_settings),
                languageList.map { it.first },
                selectedIndex
            ) { index ->
                if (selectedIndex == index) return@showBottomDialog
                selectedIndex = index
                // Applies the locale to the application and resets the device config. It then
                // finishes every activity and restarts the main screen, so the app comes back from
                // its main screen after the change.
                languageList[index].run {
                    LocaleUtil.setLocale(UserApp.getInstance(), second)
                    binding.languagePref.setEndText(first)
                    reInitConfig()
                    reopenApp()
                }
            }
        }
    }

    private fun initDaylightSetting() {
        // The row is shown only when scenes are enabled for the user and the flavor is not CN; the
        // click handler is attached either way.
        if (UserUtil.getSceneEnable() && AppUtil.appFlavor != "CN") {
            binding.sivDSTime.visibility = View.VISIBLE
        } else {
            binding.sivDSTime.visibility = View.GONE
        }
        binding.sivDSTime.setOnClickListener {
            ARouterUtil.navigation("/user/dstFamilyList")
        }
    }

    /**
     * 重新初始化配置
     */
    private fun reInitConfig() {
        IDeviceService.getInstance()?.notifyResetVacuumConfig()
    }

    /**
     * 重启APP首页
     */
    private fun reopenApp() {
        // Finishing all activities first leaves the new main screen alone in the stack, and the
        // isShowMine extra is passed to it.
        ActivityManager.finishAll()
        ARouter.getInstance().build("/app/mainIndex")
            .withBoolean("isShowMine", true).navigation()
    }

    /**
     * Shows a bottom sheet with a title, a cancel button and one row per list entry. The row at
     * selectedIndex gets colour c1 and keeps its selected icon, while other rows hide the icon.
     * Tapping a row calls onSelectedListener with that row's index and then dismisses the dialog.
     */
    private fun showBottomDialog(
        tip: String,
        list: List<String>,
        selectedIndex: Int,
        onSelectedListener: (index: Int) -> Unit
    ) {
        SBBottomSheetDialog.Builder(this)
            .setContent(tip)
            .setCancelButton(cn.valvodor.milebex.R.string.dialog_cancel)
            .apply {
                list.forEachIndexed { index, s ->
                    val factory = object : ButtonViewFactory {
                        override fun onCreateView(
                            dialog: Dialog,
                            button: Button,
                            parent: ViewGroup
                        ): View {
                            return ItemUnitSelectBinding.inflate(layoutInflater, parent, false)
                                .apply {
                                    unitText.text = s
                                    if (selectedIndex == index) {
                                        unitText.setTextColor(resIdToColor(cn.valvodor.milebex.R.color.c1))
                                    } else {
                                        selectedIcon.visibility = View.GONE
                                    }
                                }.root.apply {
                                    onClick {
                                        onSelectedListener(index)
                                        dialog.dismiss()
                                    }
                                }
                        }
                    }
                    addButton(Button(factory))
                }
            }
            .show()
    }
}
