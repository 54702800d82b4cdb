/*
 * App-wide constants: a log tag, a numeric app id and a shared Channel that must be assigned
 * before its first read.
 */
package com.ht.bhakthisiri.uils

import com.ht.bhakthisiri.network.response.Channel

object Constant {
    const val TAG = "SADVIDYA_TV"
    const val APP_ID = 3
    lateinit var CHANNEL : Channel
}
