/*
 * Builds a plain ListView as the whole screen and checks connectivity first. It then fetches the
 * channel list in a main-scope coroutine and fills the list with the channel names. A failed
 * response is turned into a toast showing its decoded error message.
 */
package com.ht.bhakthisiri.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.ht.bhakthisiri.network.APIManager
import com.ht.bhakthisiri.network.Repository
import com.ht.bhakthisiri.uils.CommonUtils.isNetworkAvailable
import com.ht.bhakthisiri.uils.CommonUtils.showToast
import com.ht.bhakthisiri.uils.Constant
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Lists the channels of the app and opens the one that is tapped.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        setContentView(listView)
        if (!isNetworkAvailable()) {
            showToast("No internet connection")
            return
        }
        MainScope().launch {
            val response = Repository.callGetChannelList()
            if (response.isSuccessful) {
                // body() is asserted non-null on success, and the list of channels lines up with
                // the adapter rows, so one position indexes both.
                val channels = response.body()!!.channelList
                listView.adapter = ArrayAdapter(
                    this@MainActivity, android.R.layout.simple_list_item_1, channels.map { it.name }
                )
                // The tapped channel is stored in the shared Constant.CHANNEL before its link is
                // opened.
                listView.setOnItemClickListener { _, _, position, _ ->
                    Constant.CHANNEL = channels[position]
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constant.CHANNEL.link)))
                }
            } else {
                showToast(APIManager.getErrorResponse(response.errorBody()!!).message)
            }
        }
    }
}
