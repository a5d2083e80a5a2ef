/*
 * Supplies the AWS SDK with temporary session credentials taken from a Credential.
 */
package com.valvodor.device.impl.kvs.provider

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials
import com.valvodor.device.impl.kvs.dto.device.Credential

class MyCredentialsProvider(private val credential: Credential) : AWSCredentialsProvider {
    override fun getCredentials(): AWSCredentials {
        // A new object is built from the fields on each call.
        return BasicSessionCredentials(
            credential.access,
            credential.secret,
            credential.token
        )
    }

    /**
     * The method does nothing, so new keys require a new provider.
     */
    override fun refresh() {}
}
