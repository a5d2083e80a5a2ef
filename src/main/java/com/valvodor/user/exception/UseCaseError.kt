/*
 * Integer error codes kept as compile-time constants in a companion object, so callers can compare
 * a numeric result against names such as UseCaseError.EMAIL_EXIST without creating an instance.
 * The codes fall into two groups: a few below 200 and a block from 1501 to 1513.
 */
package com.valvodor.user.exception

class UseCaseError {
    companion object {
        /**名称重复 */
        const val NAME_DUPLICATE = 120

        /**设备已经绑定(不允许重复绑定) */
        const val DEVICE_IS_BOUND = 176

        /**密码重复 */
        const val KEYPAD_PASSWORD_DUPLICATE = 187

        /**摄像头邮箱验证错误 */
        const val CAM_EMAIL_VALIDATE_ERROR = 190

        /**邮箱格式错误*/
        const val EMAIL_INVALID = 1501

        /**该邮箱已经注册*/
        const val EMAIL_EXIST = 1502

        /**邮箱验证错误*/
        const val EMAIL_VALIDATE_ERROR = 1503

        /**发送验证码过于频繁，请稍后再试*/
        const val SEND_FREQUENTLY = 1504

        /**该邮箱已经注册，请直接登录*/
        const val LOGOUT_EMAIL_EXIST = 1505

        /**该邮箱没有发送验证码*/
        const val SEND_EMAIL_NOT_QUERY = 1511

        /**当前邮箱验证码已经过期*/
        const val SEND_EMAIL_TIMEOUT = 1512

        /**该邮箱状态已经为查询*/
        const val EMAIL_STATE_HAS_QUERY = 1513
    }
}
