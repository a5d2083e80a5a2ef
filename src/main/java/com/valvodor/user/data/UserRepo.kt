/*
 * Exposes user-account network calls through a service that NetWorkingManager builds on first use,
 * and most methods pass their argument straight to that service and return its result. A few
 * methods add their own logic. notifyMessageUpdate turns exceptions into false, the privacy-policy
 * calls read and write a single map key, and the invite-score data is saved and loaded through
 * SpAccessor. getHelpFaq checks a memory cache held in the companion, then calls the network, then
 * falls back to a copy saved in SpAccessor.
 */
package com.valvodor.user.data

import com.valvodor.common.ext.toJson
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetReqBody
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.dto.Data
import com.valvodor.connector.dto.UserInviteScore
import com.valvodor.user.bean.FaqLinkReq
import com.valvodor.user.bean.HelpFaqResp
import com.valvodor.user.bean.OpenApiBody
import com.valvodor.user.bean.ReqDestroyVerifyCode
import com.valvodor.user.exception.UserException
import com.valvodor.user.ui.feedback.data.UnbindApplyReq
import okhttp3.RequestBody

class UserRepo {

    private val TAG = UserRepo::class.simpleName
    /**
     * The service is created by lazy on first access, so building a UserRepo does no network
     * setup.
     */
    private val service by lazy {
        NetWorkingManager.create(UserService::class.java)
    }


    /**
     * refresh picks "reset" instead of "get" as the operation name, and the second argument 2 is
     * sent unchanged in both cases.
     */
    suspend fun getApiToken(refresh: Boolean) = service.getAPIToken(
        OpenApiBody(
            if (refresh) "reset" else "get", 2
        )
    )

    /**
     * 请求通知设置的接口 状态返回通道
     * */
    suspend fun notifyMessageUpdate(settingItem: NotifySettingItem): Boolean {
        // Every exception from the call is printed and returned as false, so a failed request and
        // a non-success status look the same to callers.
        try {
            val res = service.notifyMessageUpdate(settingItem)
            // Returns true only when the status code equals BizStatus.success.code.
            return res.statusCode == BizStatus.success.code
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 请求上传订阅信息
     * */
    suspend fun emailChimp(emailChimp: NetReqBody<EmailChimp>) {
        service.mailChimp(emailChimp)
    }

    /**
     * 请求上传基础信息
     * */
    suspend fun uploadUserBasicInfo(userBasicInfo: UserBasicInfo) =
        service.uploadUserBasicInfo(userBasicInfo)

    /**
     * 请求同步场景模式开启状态
     * */
    suspend fun uploadUserSceneProInfo(requestBody: SceneProEnableReq) =
        service.uploadUserSceneProInfo(requestBody)

    /**
     * Privacy-policy 状态查询
     * */
    suspend fun getPrivacyPolicyStatus(): Boolean {
        val result = service.getPrivacyPolicyStatus()
        val map = result.body
        // If the body has no policyStatus entry, the !! throws a NullPointerException to the
        // caller.
        return map["policyStatus"]!!
    }

    /**
     * Privacy-policy 状态同步 result：true/false
     * */
    suspend fun setPrivacyPolicyStatus(status: Boolean): Boolean {
        // Sends the status under the same policyStatus key that getPrivacyPolicyStatus reads.
        val map = mapOf("policyStatus" to status)
        return service.setPrivacyPolicyStatus(map).isSuccessBiz()
    }

    /**
     * 查询邮箱状态
     * */
    suspend fun loadUserResetStatus(email: String, queryType: String) =
        service.loadUserResetStatus(EmailStateReq(email, queryType))


    /**
     * 账号注销
     * */
    suspend fun deleteUserProfile() {
        // The response is discarded, and any exception from the service goes to the caller.
        service.deleteUserProfile(DeleteUserProfile())
    }



    /**
     * 获取反馈项
     * */
    suspend fun getFeedbackItems(requestFeedbackInfo: RequestFeedbackInfo) =
        service.getFeedbackItems(requestFeedbackInfo)


    /**
     * 获取注销信息
     * */
    suspend fun getAccountDestroyInfo() =
        service.getAccountDestroyInfo()

    /**
     * 获取验证码
     * */
    suspend fun postCodeToEmail() =
        service.postCodeToEmail()

    /**
     * 进行验证
     * */
    suspend fun postDestroyCheckVerify(requestBody: ReqDestroyVerifyCode) =
        service.postDestroyCheckVerify(requestBody)

    /**
     * 撤销账号注销
     * */
    suspend fun postRevocationDestroy() =
        service.postRevocationDestroy()



    /**
     * 上报设备
     * */
    suspend fun updateUserAccountEquipment(equipmentReq: UserAccountEquipmentReq) =
        service.updateUserAccountEquipment(equipmentReq)

    /**
     * 获取手机列表
     * */
    suspend fun getMobileList(equipmentReq: UserAccountEquipmentReq) =
        service.getMobileList(equipmentReq)

    /**
     * 获取登出状态
     * */
    suspend fun getMobileStatus(equipmentReq: UserAccountEquipmentReq) =
        service.getMobileStatus(equipmentReq)

    /**
     * 登入接口
     * */
    suspend fun mobileLogin(equipmentReq: UserAccountEquipmentReq) =
        service.mobileLogin(equipmentReq)

    /**
     * 同步退出登录
     * */
    suspend fun mobileLogout(equipmentReq: UserAccountEquipmentReq) =
        service.mobileLogout(equipmentReq)

    /**
     * 修改密码后调用
     * */
    suspend fun mobileResetPwd(equipmentReq: UserAccountEquipmentReq) =
        service.mobileResetPwd(equipmentReq)

    /**
     * 获取评分接口
     * */
    suspend fun getInviteScoreText() =
        service.getInviteScoreText()

    /**
     * 提交评分
     * */
    suspend fun submitInviteScore(param: InviteScoreReq) =
        service.inviteScore(param)


    /**
     * 获取安全信息
     * */
    suspend fun getSafetyInformation() =
        service.getFaqLink(FaqLinkReq(LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag()),"safetyInformation"))

    /**
     * 保存评价状态
     * */
    fun saveUserInviteScoreData(userData: Data) {
        // Only these five rating fields are copied into a new UserInviteScore, so no other field
        // of Data is stored.
        val data =  UserInviteScore().apply {
            scoreEnable = userData.scoreEnable
            hasScore = userData.hasScore
            score = userData.score
            customScore = userData.customScore
            notScoreArray = userData.notScoreArray
        }
        // Saved under "user_invite_score", the key that getUserInviteScoreData reads back.
        SpAccessor.put("user_invite_score", data)
    }

    /**
     * 获取用户评价数据
     * */
    fun getUserInviteScoreData() = SpAccessor.getObject("user_invite_score", UserInviteScore::class.java)

    /**
     * 用户反馈
     * */
    suspend fun getHelpFaq(): HelpFaqResp {
        // The cache key combines server language and theme. If the server language were en in dark
        // mode, the key would be "helpFaq:en:dark", so each language and theme pair has its own
        // entry.
        val locale = LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag())
        val darkMode = if (DarkModeUtils.isDarkMode()) "dark" else "normal"
        val cacheKey = "helpFaq:$locale:$darkMode"
        // 内存缓存命中
        if (cacheKey == faqCacheKey && faqCache != null) {
            // Memory hits happen only when both language and theme match the last successful
            // fetch, and a change in either goes to the network.
            return faqCache!!
        }
        val faqResp = service.getHelpFaq(FaqLinkReq(locale,"feedback", darkMode))
        // On a non-success status it returns the copy saved under the same key, or throws
        // UserException with the server's code and message if none exists. Exceptions thrown by
        // the service call itself are not caught here.
        if (!faqResp.isSuccessBiz()){
            return SpAccessor.getObject(cacheKey, HelpFaqResp::class.java) ?: throw UserException(faqResp.statusCode, faqResp.message)
        }
        // 更新内存缓存并持久化
        faqCache = faqResp.body
        faqCacheKey = cacheKey
        // Saves the body as JSON under cacheKey, which is where the fallback above looks for it.
        SpAccessor.put(cacheKey, toJson(faqResp.body))
        return faqResp.body
    }

    /**
     * 提交解绑申请
     * */
    suspend fun unbindDevice(param: UnbindApplyReq) = service.unbindDevice(param)

    /**
     * 查解绑申请状态
     * */
    suspend fun queryUnbindStatus(param: UnbindApplyReq) = service.queryUnbindStatus(param)

    /**
     * 上传图片
     * */
    suspend fun uploadUnbindImage(url: String, body: RequestBody) = service.uploadFileToServer(url, body)

    /**
     * 查白名单
     * */
    suspend fun getWhiteRoster() = service.getWhiteRoster()

    companion object {
        // These fields are shared by all UserRepo instances and hold only the latest response. The
        // empty starting key never equals a "helpFaq:" key, so the first call always goes to the
        // network.
        private var faqCache: HelpFaqResp? = null
        private var faqCacheKey: String = ""
    }
}
