/*
 * Exercises the CommonUtils helpers under Robolectric: network detection by transport type, dp and
 * px conversion, screen percentages, date reformatting, the YouTube thumbnail link and toasts.
 */
package com.ht.bhakthisiri.uils

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import com.ht.bhakthisiri.uils.CommonUtils.isNetworkAvailable
import com.ht.bhakthisiri.uils.CommonUtils.showLongToast
import com.ht.bhakthisiri.uils.CommonUtils.showToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class CommonUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Gives the active network capabilities that hold only the given transport, or none for null.
     * It then reports what isNetworkAvailable says.
     */
    private fun networkWith(transport: Int?): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        transport?.let { shadowOf(capabilities).addTransportType(it) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        return context.isNetworkAvailable()
    }

    @Test
    fun networkCountsWifiCellularAndEthernet() {
        assertTrue(networkWith(TRANSPORT_WIFI))
        assertTrue(networkWith(TRANSPORT_CELLULAR))
        assertTrue(networkWith(TRANSPORT_ETHERNET))
        // Clearing the active network info is what makes the check return false.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)!!).setActiveNetworkInfo(null)
        assertFalse(context.isNetworkAvailable())
    }

    @Test
    fun dpAndPxTruncateAtDensityTwo() {
        // The system density is set directly. At density 2, 45 px / 2 = 22.5 truncates to 22 dp,
        // and 24 dp × 2 = 48 px.
        Resources.getSystem().displayMetrics.density = 2f
        assertEquals(22, CommonUtils.getDp(45))
        assertEquals(48, CommonUtils.getPx(24))
    }

    @Test
    fun percentOfTheScreen() {
        // 50% of 360 px is 180, and 25% of 640 px is 160.
        assertEquals(180, CommonUtils.getWidthInPercent(context, 50))
        assertEquals(160, CommonUtils.getHeightInPercent(context, 25))
    }

    @Test
    fun dateFormatGivesEmptyForNoOrBadInput() {
        assertEquals("16/12/2026", CommonUtils.changeDateTimeFormat("2026-12-16", "yyyy-MM-dd", "dd/MM/yyyy"))
        // Null, empty and unparsable input all give an empty string instead of throwing.
        assertEquals("", CommonUtils.changeDateTimeFormat(null, "yyyy-MM-dd", "dd/MM/yyyy"))
        assertEquals("", CommonUtils.changeDateTimeFormat("", "yyyy-MM-dd", "dd/MM/yyyy"))
        assertEquals("", CommonUtils.changeDateTimeFormat("yesterday", "yyyy-MM-dd", "dd/MM/yyyy"))
    }

    @Test
    fun youtubeThumbnail() {
        // The thumbnail link is the img.youtube.com vi path with the video id followed by 0.jpg.
        assertEquals("https://img.youtube.com/vi/abc123/0.jpg", CommonUtils.getYoutubeThumbnail("abc123"))
    }

    @Test
    fun toastsShowTheirText() {
        context.showToast("short")
        assertEquals("short", ShadowToast.getTextOfLatestToast())
        context.showLongToast("long")
        assertEquals("long", ShadowToast.getTextOfLatestToast())
    }
}
