/*
 * Describes one probe: group address, destination port and local listening port.
 */
package com.qihoo.udpscan

class BroadcastConfig(val broadcastIp: String, val sendPort: Int, val receivePort: Int)
