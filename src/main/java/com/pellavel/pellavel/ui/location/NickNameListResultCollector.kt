/*
 * Decodes each repository result for the nickname list request: error payloads are decrypted and
 * routed to the model's errorList, while successful payloads are decrypted, parsed with Gson into
 * an ArrayList<String> and forwarded downstream. emit wraps this work in a local flow and collects
 * it at once, so lists reach the downstream collector only through that collect block. Any
 * exception thrown while decrypting or parsing escapes emit to whoever collects the repository
 * flow; in fetchNickNameList, that is its generic catch. BaseState(false) is emitted on
 * _errorListMutable for every result, Loading included, and again before each forwarded list.
 */
package com.pellavel.pellavel.ui.location

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Holds the model whose error state it updates and the downstream collector that receives parsed
 * lists; one is built per request and passed to collect on the repository flow.
 */
class NickNameListResultCollector(
	private val model: PellaVelBaseViewModel,
	private val collector: FlowCollector<ArrayList<String>>
) : FlowCollector<ResourceResult<CommonResult>> {
	override suspend fun emit(result: ResourceResult<CommonResult>) {
		flow {
			model._errorListMutable.emit(BaseState(false))
			// Loading does nothing beyond the state emission just above.
			when (result) {
				is ResourceResult.Loading -> {}
				is ResourceResult.Success -> {
					// error is nullable, and only an explicit true takes this path, so null is
					// handled as success. Each status branch decrypts result.data.result before
					// parsing it; a missing message makes the !! throw a NullPointerException,
					// which reaches the caller's generic handler instead of errorList.
					if (result.data.error == true) {
                        val errorResponseList = ArrayList<String>()
                        when (result.data.statusCode) {
                            "400" -> {
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                val jsonData =
                                    Gson().fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                                // A 400 whose message is exactly "Unauthorized" forces logout.
                                // Any other 400 is reported with the default.
                                if (jsonData.message!! == "Unauthorized") {
                                    errorResponseList.add(jsonData.message!!)
                                    // Only 400 and 403 pass isForceLogOut = true; every other status
                                    // leaves the default.
                                    model.errorList(
                                        errorListValues = errorResponseList,
                                        isForceLogOut = true
                                    )
                                } else {
                                    errorResponseList.add(jsonData.message!!)
                                    model.errorList(
                                        errorListValues = errorResponseList
                                    )
                                }
                            }
                            "401" -> {
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                val jsonData =
                                    Gson().fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                                errorResponseList.add(jsonData.message!!)
                                model.errorList(
                                    errorListValues = errorResponseList
                                )
                            }
                            "422" -> {
                                // 422 is the only branch parsed as ErrorResponse; its
                                // errorResponseList goes to errorList as it is, rather than as a
                                // one-item list built from a message.
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                val jsonData =
                                    Gson().fromJson(NativeUtils.getJsonReader(response), ErrorResponse::class.java)
                                model.errorList(
                                    errorListValues = jsonData.errorResponseList
                                )
                            }
                            "404" -> {
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                val jsonData =
                                    Gson().fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                                errorResponseList.add(jsonData.message!!)
                                model.errorList(
                                    errorListValues = errorResponseList
                                )
                            }
                            "406" -> {
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                val jsonData =
                                    Gson().fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                                errorResponseList.add(jsonData.message!!)
                                // Logs the decrypted body and the parsed object's string form
                                // before reporting.
                                Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                                Log.e("response", "" + jsonData)
                                model.errorList(
                                    errorListValues = errorResponseList
                                )
                            }
                            "500" -> {
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                val jsonData =
                                    Gson().fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                                errorResponseList.add(jsonData.message!!)
                                model.errorList(
                                    errorListValues = errorResponseList
                                )
                            }
                            "403" -> {
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                val jsonData =
                                    Gson().fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                                errorResponseList.add(jsonData.message!!)
                                model.errorList(
                                    errorListValues = errorResponseList,
                                    isForceLogOut = true
                                )
                            }
                            else -> {
                                // Any status not listed, for example "409", is handled like 401,
                                // 404 and 500: one message and no forced logout.
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                val jsonData =
                                    Gson().fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                                errorResponseList.add(jsonData.message!!)
                                model.errorList(
                                    errorListValues = errorResponseList
                                )
                            }
                        }
					} else {
						val response = PellaVelCrypto.aesDecrypt(result.data.result)
						// A body that NativeUtils.isJsonArray accepts is parsed straight from the
						// string; any other body is parsed through NativeUtils.getJsonReader.
						if (NativeUtils.isJsonArray(response)) {
							val jsonObject = Gson().fromJson(response, ArrayList<String>()::class.java)
							// Emits into the local flow; the collect block below forwards it
							// downstream.
							emit(jsonObject)
						} else {
							val jsonObject = Gson().fromJson(NativeUtils.getJsonReader(response), ArrayList<String>()::class.java)
							emit(jsonObject)
						}

					}
				}

				is ResourceResult.Error -> {

					// Two fixed messages are shown as plain text; any other errorMessage is
					// handled as an encrypted JSON body.
					when (result.errorMessage) {
						"Timeout" -> {
							MainApplication.applicationContext()
								.showError("${result.responseCode} - ${result.errorMessage} - ${result.exception}")
						}
						"Job was Cancelled" -> {
							MainApplication.applicationContext()
								.showError("Timeout")
						}
						else -> {
							// Decrypts and parses the message as a JSON object. A body without a
							// "message" key shows nothing, and one that is not JSON throws
							// JSONException out of emit.
							val response =
								PellaVelCrypto.aesDecrypt(result.errorMessage)
							val jsonObject =
								JSONObject(response)
							if (jsonObject.has("message")) {
								MainApplication.applicationContext()
									.showError(jsonObject.getString("message"))
							}
						}
					}
				}
			}
		}.collect {
			// Reset again for each forwarded list, so the state is false whenever the downstream
			// collector receives data.
			model._errorListMutable.emit(BaseState(false))
			// collector is the FlowCollector that fetchNickNameList was called on, so the list
			// reaches that flow's subscribers.
			collector.emit(it)
		}
	}

}
