/*
 * Runs MainActivity under Robolectric against a local ChannelServer whose base URL is put into the
 * api.url system property. After each test the server is closed and the property is cleared.
 */
package com.ht.bhakthisiri.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.ht.bhakthisiri.uils.Constant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.ChannelServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private var server: ChannelServer? = null

    private fun launch(dataFile: File = File("stubs/channels.json")): MainActivity {
        // The property is set before setup() because onCreate already starts the fetch.
        server = ChannelServer(dataFile).also { System.setProperty("api.url", it.baseUrl) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun waitUntil(done: () -> Boolean) {
        // Polls for up to 10 seconds, idling the main looper every 20 ms so the coroutine's posted
        // work can run. On timeout it simply returns, and the assertion that follows fails.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun MainActivity.list(): ListView {
        var view: View = findViewById(android.R.id.content)!!
        // Follows first children down from the content frame to the ListView the activity set as
        // its content.
        while (view !is ListView) view = (view as ViewGroup).getChildAt(0)
        return view
    }

    @After
    fun stop() {
        server?.close()
        System.clearProperty("api.url")
    }

    @Test
    fun listsTheAppsChannelsAndOpensTheTappedOne() {
        val list = launch().list()
        waitUntil { list.adapter != null }
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        println("Listed channels: $names")
        assertEquals(listOf("Bhakthi Live", "Bhajans", "Temple Darshan"), names)

        // Position 1 is the second name, Bhajans. The asserts below expect its channel to have id
        // 12 and the live link.
        shadowOf(list).performItemClick(1)
        assertEquals(12, Constant.CHANNEL.id)
        val opened = shadowOf(list.context as MainActivity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://video.example/live/12", opened.dataString)
    }

    @Test
    fun withoutNetworkNothingIsFetched() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // A null active network makes onCreate return before any request is made. So one looper
        // idle is enough, and the adapter stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val list = launch().list()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertNull(list.adapter)
    }

    @Test
    fun serverErrorShowsItsMessage() {
        val otherApp = File.createTempFile("channels", ".json").apply { deleteOnExit() }
        // Moving the channels to app 4 leaves the activity's request for app 3 with no match, so
        // the server answers 404 with this message.
        otherApp.writeText(File("stubs/channels.json").readText().replace("\"app_id\": 3", "\"app_id\": 4"))
        launch(otherApp)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No channels for app 3", ShadowToast.getTextOfLatestToast())
    }
}
