/*
 * Holds a list of command strings in the encryptedCmds field.
 */
package com.valvodor.devicemodel.core.bean

data class LockEncryptCmd(val encryptedCmds: List<String>)
