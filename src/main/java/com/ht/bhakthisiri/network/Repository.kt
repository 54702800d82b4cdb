/*
 * Fetches the channel list by building a new Retrofit service against API_URL on each call,
 * returning the raw Response for callers to check.
 */
package com.ht.bhakthisiri.network

import com.ht.bhakthisiri.network.response.ChannelResponse
import com.ht.bhakthisiri.uils.Constant
import retrofit2.Response

object Repository {

    /**
     * Channel list API
     * @return Channel list response
     */
    suspend fun callGetChannelList(): Response<ChannelResponse> {
        return APIManager.getRetrofitInstance(API.API_URL, NetworkService::class.java)
            .getChannelList(Constant.APP_ID)
    }

}
