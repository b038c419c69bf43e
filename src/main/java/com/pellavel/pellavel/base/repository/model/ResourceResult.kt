package com.pellavel.pellavel.base.repository.model

/**
 * What a request gives: the parsed body, an error (HTTP code, raw response, the server's status code, its
 * message and the whole error body), or a request still running.
 */
sealed class ResourceResult<out T> {
    data class Success<out T>(val code: Int, val data: T) : ResourceResult<T>()

    data class Error(
        val responseCode: Int,
        val message: String,
        val statusCode: Int,
        val errorMessage: String,
        val exception: String
    ) : ResourceResult<Nothing>()

    object Loading : ResourceResult<Nothing>()
}
