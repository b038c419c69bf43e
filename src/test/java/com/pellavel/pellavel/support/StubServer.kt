package com.pellavel.pellavel.support

import com.pellavel.pellavel.utils.NativeUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The backend stand-in (stubs/server), started once for the whole run on a free port of this machine; the app's API
 * base URL setting points at it. Its log is kept so that tests can read the OTPs it prints.
 */
object StubServer {
    private val log = CopyOnWriteArrayList<String>()
    val baseUrl: String by lazy { start() }

    private fun start(): String {
        val stubs = File(System.getProperty("pellavel.stub.dir", "stubs"))
        val process = ProcessBuilder("node", File(stubs, "server/server.js").path, "--port", "0")
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val reader = process.inputStream.bufferedReader()
        var url: String? = null
        while (url == null) {
            val line = reader.readLine() ?: error("stub server stopped: $log")
            log.add(line)
            url = Regex("listening on (\\S+)").find(line)?.groupValues?.get(1)
        }
        Thread { reader.forEachLine { log.add(it) } }.apply { isDaemon = true }.start()
        System.setProperty("pellavel.api.url", url)
        NativeUtils.appDomainURL = url
        return url
    }

    private val used = mutableSetOf<Int>()

    /** The newest OTP the server printed for this phone number or email that no test has taken yet. */
    @Synchronized
    fun lastOtp(who: String): String {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (System.nanoTime() < deadline) {
            val index = log.indexOfLast { it.startsWith("OTP for ") && it.contains(who) }
            if (index >= 0 && used.add(index)) return log[index].substringAfterLast(": ").trim()
            Thread.sleep(20)
        }
        error("no OTP for $who in the server's log")
    }
}
