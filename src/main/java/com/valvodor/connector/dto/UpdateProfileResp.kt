/*
 * Response carrying the profile version returned after a profile update.
 */
package com.valvodor.connector.dto

class UpdateProfileResp(val profileVersion: Long, profileID: String)
