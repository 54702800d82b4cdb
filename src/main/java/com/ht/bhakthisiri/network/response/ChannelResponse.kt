/*
 * Gson model for the channel list reply, mapping the JSON data array to channelList.
 */
package com.ht.bhakthisiri.network.response

import com.google.gson.annotations.SerializedName

data class ChannelResponse(
    @SerializedName("data")
    val channelList: ArrayList<Channel>,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("total")
    val total: Int
)
