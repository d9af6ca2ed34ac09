package io.nekohasekai.sfa

import apiserver.ApiServer
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/** The API stand-in at the second API base (see pom.xml); the first is left to the tests' own servers. */
object Api {
    var server = ApiServer(18091)

    /** Runs [block] with the stand-in stopped. */
    fun <T> down(block: () -> T): T {
        server.stop()
        try {
            return block()
        } finally {
            server = ApiServer(18091)
        }
    }

    /** Runs [block] with a server of the test's own at the first API base, answering each path's body. */
    fun <T> own(answers: Map<String, String>, block: () -> T): T {
        val own = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 18090), 0)
        own.createContext("/") { x ->
            val body = answers[x.requestURI.path]
            val bytes = (body ?: "").toByteArray()
            x.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            x.responseBody.use { it.write(bytes) }
        }
        own.start()
        try {
            return block()
        } finally {
            own.stop(0)
        }
    }
}
