/*
 * Defines Failure, the error result that carries a numeric code and a message.
 */
package com.ht.bhakthisiri.base

open class BaseViewModel {

    sealed class ResultOf {
        data class Failure(val code: Int, val message: String) : ResultOf()
    }
}
