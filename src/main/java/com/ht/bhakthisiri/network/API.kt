package com.ht.bhakthisiri.network

object API {

    //API BASE URL
    const val API_URL = "https://apps.media.example/api/"

    /**
     * Absolute URL, so Retrofit ignores the base URL for this endpoint.
     */
    const val GET_CHANNEL = "https://apps.media.example/api/channel-fetch"
}
