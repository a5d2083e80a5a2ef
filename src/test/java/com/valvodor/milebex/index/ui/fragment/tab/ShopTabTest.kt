package com.valvodor.milebex.index.ui.fragment.tab

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.StrengthenEditText
import com.valvodor.common.widget.dialog.WoActionsDialog
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.user.accountthrough.shopifybind.ShopifyBindCreateAccountDialog
import com.valvodor.user.accountthrough.shopifybind.ShopifyBindSiteActivity
import com.valvodor.user.accountthrough.shopifybind.ShopifyManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.fingerTapAfterAMoment
import standin.pointARouterAt

/** The Shop tab (job 19): the shop's page in a WebView, its JS bridge and the Shopify linking offer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShopTabTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun consented() {
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        phoneOnline()
    }

    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun closeMain() {
        started?.pause()?.stop()?.destroy()
        pages.forEach { it.pause().stop().destroy() }
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The signed-in user opens the Shop tab; the linking offer of an unlinked account shows. */
    private fun shopOpened(): WebView {
        signUpAndIn()
        // ARouter opens a page without a context from the Application it was started with: this test's one
        pointARouterAt(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { started = it }.setup().get()
        LiveDataBus.get().with("SWITCH_MALL_PAGE", Boolean::class.java).value = true
        idleUntil("the Shop tab") { main.supportFragmentManager.fragments.any { it is ShopifyNativeFragment && it.view != null } }
        val shop = main.supportFragmentManager.fragments.filterIsInstance<ShopifyNativeFragment>().single()
        idleUntil("the linking offer") { (ShadowDialog.getLatestDialog() as? WoActionsDialog)?.isShowing == true }
        return shop.requireView().findViewById(R.id.webView)
    }

    private fun Dialog.tap(text: String) = window!!.decorView.withText(text)!!.fingerTapAfterAMoment()

    @Test
    fun shopPageGetsTheTokenAndOffersLinking() {
        val web = shopOpened()
        // the cloud's store list gives the page: the site of the phone's region (US) for an unlinked account
        idleUntil("the shop's page") { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/shop/US"))
        // Retry stands only in the failed load's panel
        assertFalse((web.parent as View).findViewById<View>(R.id.btoReset).isShown)
        // the page asks the bridge for the user's tokens
        val bridge = shadowOf(web).getJavascriptInterface("app")
        val tokens = bridge.javaClass.getMethod("jsGetAppToken").apply { isAccessible = true }.invoke(bridge) as String
        assertTrue(tokens.contains(UserUtil.token!!))
        // an unlinked account is offered the linking (its "link" action opens /user/shopifyBindSite)
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.window!!.decorView.withText(app.getString(R.string.shopify_bind_title)) != null)
        // "Next time": the next bind check (as at the next sign-in) asks no more
        offer.tap(app.getString(R.string.kpad_next_time))
        var checked = false
        ShopifyManager.bindStatueChange { checked = true }
        idleUntil("the bind check") { checked }
        assertFalse(ShopifyManager.needShowBind)
        assertSame(offer, ShadowDialog.getLatestDialog())
    }

    @Test
    fun anotherSitesPageGetsNoToken() {
        val web = shopOpened()
        idleUntil("the shop's page") { shadowOf(web).lastLoadedUrl != null }
        // the user follows a link off the shop: the WebView starts the other site's page
        shadowOf(web).webViewClient.onPageStarted(web, "https://other.example/offer", null)
        val bridge = shadowOf(web).getJavascriptInterface("app")
        val tokens = bridge.javaClass.getMethod("jsGetAppToken").apply { isAccessible = true }
        assertEquals("", tokens.invoke(bridge))
        // back on the shop's page, the page gets them again
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        assertTrue((tokens.invoke(bridge) as String).contains(UserUtil.token!!))
    }

    @Test
    fun shopIsLinkedWithANewShopAccount() {
        shopOpened()
        ShadowDialog.getLatestDialog().tap(app.getString(R.string.shopify_bind_go_bind))
        val bind = Robolectric.buildActivity(ShopifyBindSiteActivity::class.java, shadowOf(app).nextStartedActivity).also { pages += it }.setup().get()
        ShadowDialog.getLatestDialog().tap(app.getString(R.string.shopify_bind_type_dialog_newaccount))
        // the site picker closed with no site: Confirm waits for one
        ShadowDialog.getLatestDialog().onBackPressed()
        assertFalse(bind.findViewById<View>(R.id.btConfirm).isEnabled)
        bind.findViewById<StrengthenEditText>(R.id.etSite).getClearImage().fingerTapAfterAMoment()
        ShadowDialog.getLatestDialog().tap("US")
        bind.findViewById<View>(R.id.btConfirm).fingerTapAfterAMoment()
        // the cloud makes the shop account for the user's e-mail, with no code
        idleUntil("the new shop account") { ShadowDialog.getLatestDialog() is ShopifyBindCreateAccountDialog }
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.withText(app.getString(R.string.shopify_bind_create_dialog_message, "US")) != null)
    }
}
