package com.pellavel.pellavel.base

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value on to [collector] and keeps the exception its emit throws. A request flow's catch
 * also sees that exception; it rethrows [error] to pass the collector's own failure on instead of
 * reporting a failed request.
 */
class DownstreamErrorCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    var error: Throwable? = null
        private set

    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (e: Throwable) {
            error = e
            throw e
        }
    }
}
