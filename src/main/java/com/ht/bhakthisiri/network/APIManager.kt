/*
 * Builds Retrofit service proxies and turns error response bodies into
 * BaseViewModel.ResultOf.Failure values. Each call to getRetrofitInstance configures a new OkHttp
 * client with 30-second timeouts and fixed headers, so callers get a fresh client per request.
 * Both error helpers parse the body with Gson into ErrorResponse and fall back to
 * SERVER_ERROR_MESSAGE whenever parsing or field access throws.
 */
package com.ht.bhakthisiri.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ht.bhakthisiri.base.BaseViewModel
import com.ht.bhakthisiri.network.StatusCode.SERVER_ERROR_MESSAGE
import com.ht.bhakthisiri.network.StatusCode.STATUS_CODE_SERVER_ERROR
import com.ht.bhakthisiri.network.StatusCode.STATUS_CODE_UNAUTHORIZED_ERROR
import com.jaltalio.network.response.ErrorResponse
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object APIManager {


    /**
     * Retrofit instance creation
     */
    fun <T> getRetrofitInstance(baseUrl: String, interfaceClass: Class<T>): T {
        val httpClient = OkHttpClient.Builder()
        // Accepts both TLS connections with the modern cipher set and plain HTTP, so a base URL of
        // either scheme can connect.
        val connectionSpecs = listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)
        httpClient.connectionSpecs(connectionSpecs)
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        httpClient.readTimeout(30, TimeUnit.SECONDS)
        httpClient.writeTimeout(30, TimeUnit.SECONDS)

        // Rebuilds every outgoing request with a JSON content type and a Connection close header;
        // addHeader appends, so an existing header of the same name stays alongside.
        httpClient.addInterceptor { chain ->
            val original = chain.request()
            val newBuilder: Request.Builder = original.newBuilder()
            newBuilder.addHeader("Content-Type", "application/json")
            newBuilder.addHeader("Connection", "close")

            chain.proceed(newBuilder.build())
        }

        // Retrofit rejects a base URL whose path does not end in a slash, and relative endpoints
        // such as channel-fetch resolve under it.
        val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(baseUrl)
            .client(httpClient.build()).build()
        return retrofit.create(interfaceClass)
    }

    /**
     * Returns error code and error message on failure
     * @param errorResponse is the response return from the server
     * @param responseCode gives the error code
     * @return error code and error message
     */
    fun getAuthErrorResponse(errorResponse: ResponseBody, responseCode: Int): BaseViewModel.ResultOf.Failure {
        return try {
            var errorResponseMsg = ""
            // A 401 never reads the body and returns a fixed session timeout message.
            if (responseCode == STATUS_CODE_UNAUTHORIZED_ERROR) {
                errorResponseMsg = "Your session has been timed out, please login again"
            } else {
                // string() consumes the body, so it can be read only once per response.
                val mError = Gson().fromJson<ErrorResponse>(
                    errorResponse.string(),
                    object : TypeToken<ErrorResponse>() {}.type
                )
                // Only the first error string is used; a missing errorClass or errors list, or an
                // empty list, throws and is caught below, keeping the original code with the
                // generic message.
                errorResponseMsg = mError.errorClass?.errors!![0]
            }
            BaseViewModel.ResultOf.Failure(responseCode, errorResponseMsg)
        } catch (e: Exception) {
            BaseViewModel.ResultOf.Failure(responseCode, SERVER_ERROR_MESSAGE)
        }
    }

    /**
     * Returns error code and error message on failure
     * @param errorResponse is the response return from the server
     * @return error code and error message
     */
    fun getErrorResponse(errorResponse: ResponseBody): BaseViewModel.ResultOf.Failure {

        // Here the code also comes from the body: code 422 with errors ["Invalid id"] gives
        // Failure(422, "Invalid id"), while any parse failure or missing field gives Failure(500,
        // generic message).
        return try {
            val mError = Gson().fromJson<ErrorResponse>(
                errorResponse.string(),
                object : TypeToken<ErrorResponse>() {}.type
            )
            BaseViewModel.ResultOf.Failure(mError?.errorClass?.code!!, mError?.errorClass?.errors!![0])
        } catch (e: Exception) {

            BaseViewModel.ResultOf.Failure(STATUS_CODE_SERVER_ERROR, SERVER_ERROR_MESSAGE)
        }
    }
}
