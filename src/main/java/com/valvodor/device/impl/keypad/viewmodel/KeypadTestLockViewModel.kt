/*
 * Runs a keypad lock test in a background coroutine and reports the result through page state. A
 * random six-digit code is set on the keypad. The lock's execution status is then polled once a
 * second, up to 60 times. The test code is deleted using the request id that the set call
 * returned. Deletion runs only after polling returns, so it is skipped if setting the code fails.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadExecutionStatusResp
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadDeletePasswordCase
import com.valvodor.device.impl.keypad.usecase.KeypadExecutionStatusCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetPasswordCase
import com.valvodor.device.impl.keypad.utils.CodeGenerator
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.delay

class KeypadTestLockViewModel : BaseViewModel<KeypadTestLockViewModel.PageState>() {
    override fun defaultState(): PageState = PageState()

    /**
     * One security case instance is passed to all three keypad use cases, so they share it.
     */
    private val securityCase = KeypadSecurityCase()
    private val setPasswordCase = KeypadSetPasswordCase(securityCase)
    private val deletePasswordCase = KeypadDeletePasswordCase(securityCase)
    private val executionStatusCase = KeypadExecutionStatusCase(securityCase)

    fun testPassword(woKeypad: WoKeypadDevice) {
        launchIO {
            try {
                // Clears any earlier error and shows loading before Bluetooth work begins.
                postState { it.copy(loading = true, error = null) }
                // Step 1: 让app随机生成6位数字的锁门密码，发送给键盘
                val password = CodeGenerator.random(6)
                postState { it.copy(password = password) }
                // The returned request id identifies the stored code and is the only handle passed
                // to the delete step below.
                val requestId = setPassword(woKeypad.device, password)
                // Step 2:向设备发送查询锁门状态指令查询锁门状态(最长等待60秒)
                val resp = checkLockStatus(woKeypad.device)
                // Step 3:删除测试用的密码
                deletePasswordCase.execute(KeypadDeletePasswordCase.Params(woKeypad.device, requestId))
                // Step 4:测试锁门的结果展示给用户
                if (resp.isPassSuccess()) {
                    postState { it.copy(loading = false, success = true) }
                } else if (resp.isPassError()) {
                    // Both failures are thrown so the catch below turns them into a UseCaseError
                    // and clears loading; -3 marks an error status and -1 any other non-success
                    // result.
                    throw BleError(-3, "Test Lock Error")
                } else {
                    throw BleError(-1, "Test Lock Time Out")
                }
            } catch (ex: Throwable) {
                // Any failure from setting, deleting or checking ends here; the generated password
                // stays in state.
                val error = ex.toUseCaseError()
                Logger.error("Keypad setupPassword ${error.code}", ex)
                postState { it.copy(loading = false, error = error) }
            }
        }
    }

    private suspend fun setPassword(keypad: IDevice, pass: List<Int>): Int {
        Logger.d("Keypad setPassword", "pass: ${pass.size} digits")
        val params = KeypadSetPasswordCase.Params(keypad, pass, 5)
        return setPasswordCase.execute(params)
    }

    private suspend fun checkLockStatus(keypad: IDevice): KeypadExecutionStatusResp {
        var count = 0
        // Each pass makes one query and then waits one second, so waiting lasts at least 60
        // seconds when the status never leaves idle.
        while (count < 60) {
            try {
                val status = executionStatusCase.execute(keypad)
                Logger.d("Keypad checkLockStatus", "status:${HexUtil.bytesToHex(status.data)}")
                // Idle means the lock hasn't acted yet; any other status ends polling at once.
                if (!status.isPassIdle()) return status
            } catch (ex: Exception) {
                // query failed, retry after the delay
            }
            delay(1000)
            ++count
        }
        // Empty data stands for no non-idle status within the 60 attempts.
        return KeypadExecutionStatusResp(byteArrayOf())
    }

    data class PageState(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val password: List<Int>? = null,
        val success: Boolean = false,
    )
}
