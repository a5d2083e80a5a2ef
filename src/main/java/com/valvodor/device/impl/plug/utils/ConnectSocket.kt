/*
 * Manages a TCP link to the plug in two independent ways. connect() opens a socket on a one-thread
 * worker, keeps its raw byte streams and waits for a first reply, and sendData() writes bytes over
 * those streams and reads one reply. Both suspend the caller by polling a shared local value every
 * 10 ms for up to 5 seconds, and resume with "" if nothing arrives. run() opens its own socket and
 * reads pushed lines into the listener, while sendMessage() writes lines through the PrintWriter
 * that run() creates.
 */
package com.valvodor.device.impl.plug.utils

import com.valvodor.common.logger.Logger

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.Writer
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Executors

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectSocket {
    /**
     * With one worker thread, submitted tasks run in submission order, so a sendData queued after
     * connect sees the streams that connect stored.
     */
    private val threadPool = Executors.newFixedThreadPool(1)//线程池
    private var sIP = System.getProperty("plug.ap.host", "192.168.88.66") //地址
    private var iPort = 58266 //端口
    /**
     * Converted to milliseconds for soTimeout, so each blocking read gives up with
     * SocketTimeoutException after 15000 ms without data.
     */
    private val iWaitSec = 15  //延时超过xx秒提示超时
    private var serverMessage: String? = null

    /**
     * run's loop checks this only between reads, so clearing it through setRunning(false) can take
     * up to one full read timeout to end the loop.
     */
    private var mRunning = false

    var mConnetctListener:ConnectSocketListener? = null

    private var printWriter: PrintWriter? = null
    private var bufferReader:BufferedReader? = null

    private var client:Socket? = null

    /**
     * connect sets this only after the streams are stored, and disconnectServer clears it;
     * sendData writes only while it is true.
     */
    private var bConnected = false
    private var inputStream: InputStream? = null
    private var socketWriter: OutputStream? = null

    companion object {
        private const val TAG = "ConnectSocket"
    }

    fun getsIP(): String {
        return sIP
    }

    fun isbConnected(): Boolean {
        return bConnected
    }

    fun setbConnected(bConnected: Boolean) {
        this.bConnected = bConnected
    }

    fun setsIP(sIP: String) {
        this.sIP = sIP
    }

    fun getiPort(): Int {
        return iPort
    }

    fun setiPort(iPort: Int) {
        this.iPort = iPort
    }

    /**
     * The write and the read happen on the worker while this coroutine polls msg. timeOut starts
     * at 5000 and drops by 10 each pass, so after 500 passes, about 5 s, the caller gets "" if the
     * worker has not set msg. When not connected, or when an exception occurs, msg becomes "" at
     * once and the caller resumes on the next poll.
     */
    suspend fun sendData(buffer: ByteArray?): String {

        var msg: String? = null
        threadPool.submit(Runnable {
            Logger.i(TAG, "writeCommand data:" + String(buffer!!, Charsets.UTF_8))
            if (bConnected) {
                try {
                    socketWriter!!.write(buffer)
                    inputStream!!.available()
                    // Only this single read becomes the reply, so at most 100 bytes are returned
                    // per call.
                    val buf = ByteArray(100)
                    val len: Int = inputStream!!.read(buf)
                    Logger.i(TAG, "read:$len")
                    msg = String(buf, 0, len)
                    Logger.i(TAG, "Socket rev:$msg")
                } catch (e: Exception) {
                    Logger.e(TAG, "Socket error", e)
                    msg = ""
                }
            } else {
                msg = ""
            }
        })
        var timeOut = 1000 * 5
        // wait for the worker's reply, giving up with "" after the timeout
        return suspendCoroutine {
            GlobalScope.launch {
                while (msg == null && timeOut > 0) {
                    delay(10L)
                    timeOut -= 10
                }
                it.resume(msg ?: "")
            }
        }
    }


    /**
     * disconnectServer closes the socket and clears bConnected before the stored streams are
     * closed.
     */
    fun closeStream() {
        disconnectServer()
        if (inputStream != null) {
            inputStream!!.close()
        }
        if (socketWriter != null) {
            socketWriter!!.close()
        }
    }

    fun isRunning(): Boolean {
        return mRunning
    }

    fun setRunning(mRunning: Boolean) {
        this.mRunning = mRunning
    }

    interface ConnectSocketListener{
        fun connectSuccess(id: Int, payload: String)
        fun connectFail()
    }

    /**
     * Blocks the calling thread, reading pushed lines until mRunning is cleared or the server
     * closes the link. It opens its own Socket in client, replacing any socket set by connect.
     */
    fun run() {
        mRunning = true
        try {
            client = Socket()
            client!!.soTimeout = iWaitSec * 1000
            client!!.connect(InetSocketAddress(sIP, iPort), 1000 * 10)
            try {
                val out = client!!.getOutputStream()
                val w: Writer = BufferedWriter(OutputStreamWriter(out))
                printWriter = PrintWriter(w, true)
                val inputStream = client!!.getInputStream()
                bufferReader = BufferedReader(InputStreamReader(inputStream))

                while (mRunning) {
                    try {
                        serverMessage = bufferReader!!.readLine()
                    } catch (e: SocketTimeoutException) {
                        // A read timeout only means the link was idle; continuing re-checks
                        // mRunning instead of ending the loop.
                        continue
                    }
                    // readLine returns null once the server closes its side, which ends the loop.
                    if (serverMessage == null) break
                    if (mConnetctListener != null) {
                        // 有主动推送的消息
                        mConnetctListener!!.connectSuccess(1,serverMessage!!)
                    }
                    serverMessage = null
                }
            } catch (ex: UnknownHostException) {
                Logger.e("TCP SI Error", "SI: Error", ex)
                ex.printStackTrace()

                if (mConnetctListener != null)
                    mConnetctListener!!.connectFail()

            } finally {
                // Runs on every exit from the inner block, including a normal loop end, so run's
                // socket is always closed.
                client!!.close()
            }

        } catch (e: Exception) {
            // Failures from opening the connection, such as the 10-second connect timeout, are
            // only logged here and the listener is not called.
            Logger.e("TCP SI Error", "SI: Error", e)
        }
    }

    /**
     * printWriter exists only while run has set it up. If it is missing or reports an error, the
     * listener gets connectFail and nothing is sent.
     */
    fun sendMessage(message: String) {
        threadPool.submit(Runnable {
            if (printWriter != null && !printWriter!!.checkError()) {
                println("message: $message")
                printWriter!!.println(message)
                printWriter!!.flush()
            } else {
                if (mConnetctListener != null)
                    mConnetctListener!!.connectFail()
            }
        })
    }

    /**
     * Closes any earlier socket and connects within 10 s. It then stores the streams, sets
     * bConnected and reads the greeting of up to 100 bytes. If connecting throws, the exception
     * stays inside the worker task, so msg remains null and the caller gets "" after about 5 s.
     */
    suspend fun connect(): String {
        var msg: String? = null
        threadPool.submit(Runnable {
            bConnected = false
            client?.close()
            client = Socket()
            try {
                client!!.soTimeout = iWaitSec * 1000
                client!!.connect(InetSocketAddress(sIP, iPort), 1000 * 10)
            } catch (e: Exception) {
                client!!.close()
                throw e
            }
            inputStream = client!!.getInputStream()
            //A stream for writing data in bytes format through the local ip socket
            //socketWriter = socket->Writer
            socketWriter = client!!.getOutputStream()
            bConnected = true
            val buffer = ByteArray(100)
            val inSize = inputStream!!.read(buffer)
            msg = String(buffer,0,inSize)
            Logger.i(TAG,"连接上了 Socket rev:$msg")
        })
        var timeOut = 1000 * 5
        // wait for the first reply after connecting, giving up with "" after the timeout
        return suspendCoroutine {
            MainScope().launch {
                while (msg == null && timeOut > 0) {
                    delay(10L)
                    timeOut -= 10
                }
                it.resume(msg ?: "")
            }
        }
    }

    /**
     * If close throws IOException, bConnected keeps its previous value.
     */
    private fun disconnectServer() {
        try {
            client?.close()
            bConnected = false
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Assigns the same public field that run, sendMessage and the listener callbacks read.
     */
    fun setConnectListener(listener: ConnectSocketListener?) {
        mConnetctListener = listener
    }
}
