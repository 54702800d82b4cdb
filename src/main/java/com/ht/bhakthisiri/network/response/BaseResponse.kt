/*
 * Gson model for a status flag with an untyped data payload.
 */
package com.ht.bhakthisiri.network.response

import com.google.gson.annotations.SerializedName

data class BaseResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("data")
    val data: Any?
)
