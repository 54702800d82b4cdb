/*
 * Retrofit declaration for the channel list endpoint, sending the app id as a query parameter.
 */
package com.ht.bhakthisiri.network

import com.ht.bhakthisiri.network.response.ChannelResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NetworkService {

    @GET(API.GET_CHANNEL)
    suspend fun getChannelList(
        @Query("app_id") appId: Int
    ): Response<ChannelResponse>

}
