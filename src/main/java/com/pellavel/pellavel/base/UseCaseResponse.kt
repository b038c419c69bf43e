package com.pellavel.pellavel.base

/**
 * The states a screen receives for one use-case call: its data, loading, a retry, or one of the
 * errors, each with the text to show.
 */
object UseCaseResponse {
    sealed class Status<out T> {
        data class Success<out T>(val data: T?) : Status<T>()
        object Loading : Status<Nothing>()
        object Retry : Status<Nothing>()

        sealed class Error(val errorResponse: String) : Status<Nothing>() {
            class UndefinedError(errorResponse: String) : Error(errorResponse)
            class UnauthorizedError(errorResponse: String) : Error(errorResponse)
            class ResponseError(errorResponse: String) : Error(errorResponse)
            class Message(errorResponse: String) : Error(errorResponse)
            class CustomMessage(errorResponse: String) : Error(errorResponse)
        }
    }
}
