/*
 * Gson wrapper around the top-level "error" object; errorClass is null when that key is absent.
 */
package com.jaltalio.network.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("error")
    val errorClass: ErrorClass?
)
