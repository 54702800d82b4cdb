/*
 * Gson model for one channel entry, mapping the id, name, link and image fields.
 */
package com.ht.bhakthisiri.network.response

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("image")
    val image: String
)
