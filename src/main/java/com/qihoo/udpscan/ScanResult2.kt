/*
 * Wraps one decoded reply with its sender's IP and port so a scan can deduplicate replies and
 * report them.
 */
package com.qihoo.udpscan

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ScanResult2<T>() : Parcelable, Serializable {

    constructor(ip: String?, port: Int, data: T) : this() {
        this.ip = ip
        this.port = port
        this.data = data
    }

    /**
     * Restores only ip and port, because data is never written to the parcel, so data is null
     * after unparceling.
     */
    constructor(source: Parcel) : this() {
        ip = source.readString()
        port = source.readInt()
    }

    var ip: String? = null
        private set

    var port = 0
        private set

    var data: T? = null
        private set

    override fun equals(obj: Any?): Boolean {
        if (obj is ScanResult2<*>) {
            // Equality uses only ip and port and ignores data, so ScanTask's set treats repeated
            // replies from one sender as one result.
            return obj.ip.equals(ip, ignoreCase = false) and (obj.port == port)
        }
        return super.equals(obj)
    }

    override fun hashCode(): Int {
        // Hashes ip alone, which stays consistent with equals because equal results always share
        // an ip.
        return if (ip != null) ip.hashCode() else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ip)
        dest.writeInt(port)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<ScanResult2<Any>> {
        override fun createFromParcel(source: Parcel): ScanResult2<Any> = ScanResult2(source)

        override fun newArray(size: Int): Array<ScanResult2<Any>?> = arrayOfNulls(size)

    }
}
