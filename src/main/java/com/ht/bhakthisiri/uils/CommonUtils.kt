/*
 * Helpers shared across the app for checking connectivity, converting between pixels and dp,
 * showing toasts, sizing views as a share of the screen, reformatting date strings and building a
 * YouTube thumbnail URL. Only isTV holds state, and the other functions keep none.
 */
package com.ht.bhakthisiri.uils

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import java.text.ParseException
import java.text.SimpleDateFormat

object CommonUtils {
    /**
     * Process-wide mutable flag that starts false; nothing in this object sets or reads it.
     */
    var isTV: Boolean = false
    /**
     * Cellular, Wi-Fi and Ethernet count; with no active network the
     * capabilities are null and this returns false.
     */
    fun Context.isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true
            }
        }
        return false
    }

    // converting pixels to dp
    fun getDp(px: Int): Int {
        // Uses the system display density rather than a context's, and truncates: 100 px at
        // density 2.75 gives 36.36, so 36.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    // converting dp to pixels
    fun getPx(dp: Int): Int {
        // Truncates as well: 10 dp at density 2.75 gives 27.5, so 27.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun Context.showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    fun Context.showLongToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun getWidthInPercent(context: Context, percent: Int): Int {
        // Multiplies before dividing so integer division does not zero the percent: a 1080 px
        // width at 33 gives 35640 / 100 = 356.
        return context.resources.displayMetrics.widthPixels * percent / 100
    }

    fun getHeightInPercent(context: Context, percent: Int): Int {
        return context.resources.displayMetrics.heightPixels * percent / 100
    }

    fun changeDateTimeFormat(
        inputDate: String?,
        inputFormat: String,
        outputFormat: String
    ): String {
        // Null or empty input returns an empty string without attempting a parse.
        if (inputDate == null || inputDate == "") {
            return ""
        }
        val simpleDateFormat = SimpleDateFormat(inputFormat)
        return try {
            val date = simpleDateFormat.parse(inputDate)
            val outputDateFormat = SimpleDateFormat(outputFormat)
            outputDateFormat.format(date!!)
        } catch (e: ParseException) {
            // Input that does not match inputFormat yields an empty string instead of throwing.
            e.printStackTrace()
            ""
        }
    }

    //using this function, you can pass complete youtube id and then get thumbnail.
    fun getYoutubeThumbnail(videoCode: String): String {
        // The code is inserted as given, with no URL encoding.
        return "https://img.youtube.com/vi/" + videoCode + "/0.jpg"
    }
}
