/*
 * Base activity for Shopify binding screens. It runs bind and email-code requests as
 * AccountViewModel flows and shows one shared loading window while each request runs. A successful
 * bind goes to successHandler, which shows a dialog chosen by bind type; after that dialog's
 * callback it calls ShopifyManager.bindStatueChange and unwinds the activity stack. Failed
 * requests pass through interceptException, and codes 2040, 2041 and 2042 go to bindErrorHandler,
 * whose 2040 branch can call bindShopify again. validCount holds state shared across every
 * bindShopify call on this activity.
 */
package com.valvodor.user.accountthrough.shopifybind

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.WoActionsDialog
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.bean.ShopifyBindReq
import com.valvodor.user.accountthrough.bean.ShopifyPostBindType
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.vm.AccountViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

open class ShopifyBindBaseActivity<T : ViewBinding> : BaseActivity<T>() {
    /**
     * Scoped to this activity. Both request methods collect its flows in lifecycleScope, so
     * collection ends when the activity is destroyed.
     */
    val accountViewModel: AccountViewModel by viewModels()

    /**
     * Built by TipUtil.showLoading on first access and then reused. Each request method sets its
     * text before showing it.
     */
    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(this@ShopifyBindBaseActivity, R.string.text_loading)
    }
    /**
     * Counts 2031 errors for the life of the activity. It is never reset here, so every 2031 after
     * the third goes to validError.
     */
    var validCount: Int = 0

    override fun setup() {
    }

    /**
     * 绑定Shopify
     * 绑定成功后：新账户弹出创建账户弹窗；老账户提示绑定成功
     */
    fun bindShopify(shopifyBindReq: ShopifyBindReq, validError: (() -> Unit)? = null) {
        // NEW_ACCOUNT requests show the account-creating text; all other bind types show the
        // generic loading text.
        loading.setLoadingText(
            if (shopifyBindReq.bindType == ShopifyPostBindType.NEW_ACCOUNT.type) {
                R.string.shopify_bind_account_creating
            } else {
                R.string.text_loading
            }
        )
        loading.show()
        // successHandler runs once per emitted value, and catch handles upstream failures.
        accountViewModel.bindShopify(shopifyBindReq).onEach {
            successHandler(shopifyBindReq)
        }.catch { e ->
            accountViewModel.interceptException(this@ShopifyBindBaseActivity, e as NetException) {
                val errorCode = e.code
                // These codes get dedicated dialogs in bindErrorHandler, with the request's region
                // passed as the site.
                if (arrayListOf(2041, 2040, 2042).contains(errorCode)) {
                    bindErrorHandler(errorCode, shopifyBindReq.region)
                } else if (errorCode == 2031) {
                    // 验证码错误达到3次后交给调用方处理
                    validCount++
                    if (validCount >= 3) {
                        // The first and second 2031 each show a toast, and the third calls
                        // validError. If validError is null, the third and later 2031 errors show
                        // nothing.
                        validError?.invoke()
                    } else {
                        TipUtil.showToast(this@ShopifyBindBaseActivity, e.message!!)
                    }
                } else {
                    TipUtil.showConfirmDialog(this@ShopifyBindBaseActivity, e.message!!)
                }
            }
        }.onCompletion {
            // Placed after catch, so the loading window closes whether the flow ended normally or
            // failed.
            loading.dismiss()
        }.launchIn(lifecycleScope)
    }

    /**
     * Bind types other than NEW_ACCOUNT and OLD_ACCOUNT show no dialog and trigger no navigation.
     */
    private fun successHandler(shopifyBindReq: ShopifyBindReq) {
        val bindType = shopifyBindReq.bindType
        if (bindType == ShopifyPostBindType.NEW_ACCOUNT.type) {
            ShopifyBindCreateAccountDialog(this@ShopifyBindBaseActivity, shopifyBindReq.region).show {
                ShopifyManager.bindStatueChange {
                    // If the /app/shopifyShop route is open, the stack unwinds to
                    // /user/shopifyBindSite with the flag true. Otherwise it unwinds to
                    // /app/mainIndex.
                    if (ActivityManager.isOpenActivity("/app/shopifyShop")) {
                        ActivityManager.finishToActivity("/user/shopifyBindSite", true)
                    } else {
                        ActivityManager.finishToActivity("/app/mainIndex")
                    }
                }
            }
        } else if (bindType == ShopifyPostBindType.OLD_ACCOUNT.type) {
            ShopifyBindSuccessDialog(this@ShopifyBindBaseActivity).show {
                ShopifyManager.bindStatueChange {
                    if (ActivityManager.isOpenActivity("/app/shopifyShop")) {
                        ActivityManager.finishToActivity("/user/shopifyBindSite", true)
                    } else {
                        ActivityManager.finishToActivity("/app/mainIndex")
                    }
                }
            }
        }
    }

    /**
     * Codes other than 2040, 2041 and 2042 do nothing here.
     */
    fun bindErrorHandler(errorCode: Int, site: String) {
        when (errorCode) {
            2040 -> {
                TipUtil.showConfirmDialog(
                    this@ShopifyBindBaseActivity,
                    resIdToString(R.string.shopify_bind_not_exist),
                    resIdToString(R.string.shopify_bind_not_exist_message),
                    R.string.shopify_bind_not_exist_create,
                    0,
                    {
                        // Retries as a NEW_ACCOUNT bind for the same site, using an empty third
                        // field and the login email. No validError is passed, so a third 2031 on
                        // this retry shows nothing.
                        bindShopify(
                            ShopifyBindReq(
                                ShopifyPostBindType.NEW_ACCOUNT.type,
                                site,
                                "",
                                UserUtil.loginEmail
                            )
                        )
                    }, null
                )

            }

            2042 -> {
                TipUtil.showConfirmDialog(
                    this@ShopifyBindBaseActivity,
                    resIdToString(R.string.shopify_bind_is_bind),
                    resIdToString(R.string.shopify_bind_is_bind_message),
                    R.string.shopify_bind_is_bind_other,
                    0,
                    {
                        // Opens the bind-account screen for this site with an empty email.
                        ARouter.getInstance().build("/user/shopifyBindAccount")
                            .withString("SITE_KEY", site)
                            .withString("EMAIL_KEY", "")
                            .navigation()
                    }, null
                )
            }

            2041 -> {
                WoActionsDialog(this@ShopifyBindBaseActivity)
                    .title(getString(R.string.attention_text))
                    .message(getString(R.string.shopify_bind_newaccount_exception))
                    .addAction(getString(R.string.shopify_bind_go_validation)) {
                        // Opens the same screen as the 2042 branch, but with the login email
                        // filled in. Choosing cancel finishes this activity instead.
                        ARouter.getInstance().build("/user/shopifyBindAccount")
                            .withString("SITE_KEY", site)
                            .withString("EMAIL_KEY", UserUtil.loginEmail)
                            .navigation()
                    }
                    .cancel(getString(R.string.kpad_next_time))
                    .cancelClick { finish() }
                    .show()
            }
        }
    }

    /**
     * Sends a Shopify verification code and calls success once per emitted value. Errors are
     * routed like bindShopify's errors, but code 2031 is not counted.
     */
    fun sendEmailCode(email: String, site: String, success: () -> Unit) {
        loading.setLoadingText(R.string.text_loading)
        loading.show()
        accountViewModel.sendCode(CodeRepChannel.SHOPIFY, email, site).onEach {
            success()
        }.catch { e ->
            Logger.e("shopify绑定-->发送验证码失败-->${e.message}")
            accountViewModel.interceptException(this@ShopifyBindBaseActivity, e as NetException) {
                val errorCode = e.code
                if (arrayListOf(2041, 2040, 2042).contains(errorCode)
                ) {
                    // Here the site argument is passed as the site, so a 2040 retry binds the site
                    // the code was sent for.
                    bindErrorHandler(errorCode, site)
                } else {
                    TipUtil.showConfirmDialog(this@ShopifyBindBaseActivity, e.message!!)
                }

            }
        }.onCompletion {
            // The loading window closes on both the success path and the failure path.
            loading.dismiss()
        }.launchIn(lifecycleScope)
    }
}
