/*
 * Gson model of an error object, mapping a numeric code, a type, message strings and loosely typed
 * parameters from their JSON keys.
 */
package com.jaltalio.network.response

import com.google.gson.annotations.SerializedName

data class ErrorClass(
    @SerializedName("code")
    val code: Int,
    @SerializedName("error_params")
    val errorParams: List<Any>,
    @SerializedName("errors")
    val errors: List<String>,
    @SerializedName("type")
    val type: String
)
