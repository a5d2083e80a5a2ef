/*
 * Deletes the locally stored user profile through userRepo during logout.
 */
package com.valvodor.user.accountthrough.vm

/**
 * 退出时用户信息删除
 */
internal suspend fun AccountViewModel.deleteUserProfileOnLogout() {
    userRepo.deleteUserProfile()
}
