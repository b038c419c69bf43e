/*
 * Wraps a suspending Retrofit call in a cold flow that emits a single ResourceResult. A successful
 * response becomes Success with the HTTP code and body. A failed response becomes Error, built
 * from its JSON error body. A thrown exception also becomes Error, so the request outcome reaches
 * the collector as a value and not as an exception.
 */
package com.pellavel.pellavel.base.remote

import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import retrofit2.Response
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

abstract class PellaVelApiRequest() {
    /**
     * Nothing runs until the flow is collected, and each collection invokes call again, so
     * collecting twice sends the request twice.
     */
    suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>): Flow<ResourceResult<T>> =
            flow {
                // The outcome is emitted after the try, so an exception that the collector throws
                // is passed on to it and not emitted as a failed request.
                val outcome: ResourceResult<T> = try {
                    val responseModel = call.invoke()
                    if (responseModel.isSuccessful) {
                                // A successful response with no body throws on the !! and lands in
                                // the generic catch as an Error with code 0.
                                ResourceResult.Success(
                                        responseModel.code(),
                                        responseModel.body()!!
                                )
                    } else {
                        // The error body must be a JSON object with an integer statusCode and a
                        // string data. A missing body, invalid JSON or a missing key throws here
                        // and falls to the generic catch.
                        val errorDataString: String = responseModel.errorBody()?.string()!!
                        val errorData = JSONObject(errorDataString)
                                // Arguments in order: HTTP code, the raw response's text,
                                // statusCode and data from the error JSON, and the whole error
                                // body string.
                                ResourceResult.Error(
                                        responseModel.code(),
                                        responseModel.raw().toString(),
                                        errorData.getInt("statusCode"),
                                        errorData.getString("data"),
                                        errorDataString
                                )
                    }
                } catch (cancelException: CancellationException) {
                            // Cancellation is reported the same way as a timeout, with 100 in both
                            // code positions and data "Timeout", and the exception is not
                            // rethrown.
                            ResourceResult.Error(
                                    100,
                                    "Api Exception ",
                                    100,
                                    "Timeout",
                                    ""
                            )
                } catch (cancelException: TimeoutException) {
                            ResourceResult.Error(
                                    100,
                                    "Api Exception ",
                                    100,
                                    "Timeout",
                                    ""
                            )
                } catch (e: Exception) {
                            // Any other exception gives code 0, 100 in the third position and the
                            // exception message, or an empty string when it has none.
                            ResourceResult.Error(
                                    0, "Api Exception ",
                                    100,
                                    e.message ?: "",
                                    ""
                            )
                }
                emit(outcome)
            }

}
