package com.ht.bhakthisiri.network

object API {

    //API BASE URL, replaced by the JVM system property api.url when it is set
    val API_URL: String
        get() = System.getProperty("api.url") ?: "https://apps.media.example/api/"

    /**
     * Relative to the base URL, so api.url points this endpoint at another server.
     */
    const val GET_CHANNEL = "channel-fetch"
}
