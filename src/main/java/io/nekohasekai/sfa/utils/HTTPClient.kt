package io.nekohasekai.sfa.utils

import io.nekohasekai.sfa.volo.VoloAccount
import java.io.Closeable

/** Plain HTTP GETs; each request opens and closes its own connection. */
class HTTPClient : Closeable {

    /** The body of a GET; throws on a non-2xx answer or no connection. */
    fun getString(url: String): String = VoloAccount.request(url, "GET", null)

    override fun close() {}
}
