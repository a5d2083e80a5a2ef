/*
 * Each call to userRepoFactory returns a new UserRepo.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.data.UserRepo

val userRepoFactory: () -> UserRepo = {
    UserRepo()
}
