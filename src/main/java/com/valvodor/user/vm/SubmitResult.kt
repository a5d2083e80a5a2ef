/*
 * Submission outcome: finished with a code, or uploading with uploaded-of-total progress.
 */
package com.valvodor.user.vm

sealed class SubmitResult {
    data class Completed(val code: Int) : SubmitResult()

    /**
     * 上传中 uploaded/total
     */
    data class Uploading(val uploaded: Int, val total: Int) : SubmitResult()
}
