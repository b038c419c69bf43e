/*
 * Fetches the notification list and deletes notifications through the server, publishing each
 * reply through a state flow that screens observe. Each public method checks connectivity, posts a
 * JSON body via callPostApi from the base view model, and collects the reply flow in
 * viewModelScope. After a reply is emitted, the flow is set back to null, so observers must skip
 * null. With no connection, nothing is sent and nothing is emitted.
 */
package com.pellavel.pellavel.ui.notifications

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.NotificationsListResponse
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import org.json.JSONObject

@HiltViewModel
class NotificationsViewModel @Inject constructor(private val baseRepositoryInterface: BaseRepositoryInterface) : PellaVelBaseViewModel() {

    /**
     * Null means no pending reply, which is both the starting value and the state after each
     * reset.
     */
    private val _notificationsListResult = MutableStateFlow<NotificationsListResponse?>(null)
    var notificationsListResult: StateFlow<NotificationsListResponse?> = _notificationsListResult

    private val _clearNotificationResult = MutableStateFlow<ImageUploadResponse?>(null)
    var clearNotificationResult: StateFlow<ImageUploadResponse?> = _clearNotificationResult

    private val _deleteNotificationResult = MutableStateFlow<ImageUploadResponse?>(null)
    var deleteNotificationResult: StateFlow<ImageUploadResponse?> = _deleteNotificationResult

    /**
     * The page, search and per_page values go into the body unchanged, with search empty by
     * default, and profile_id is sent as the stored string.
     */
    fun getNotificationsList(page: Int,search: String="",per_page: Int){
        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            jsonObject.put("profile_id", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", ""))
            jsonObject.put("page", page)
            jsonObject.put("search", search)
            jsonObject.put("per_page", per_page)
            // Each call starts its own collection, so overlapping requests can emit into the same
            // flow in either order.
            callPostApi<NotificationsListResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("notifications/list"),jsonObject).onEach {
                _notificationsListResult.emit(it)
                // Reset so the next identical result is delivered again
                // Let a collector whose resumption is queued take the result before the reset
                yield()
                _notificationsListResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    fun clearNotifications(){
        if(NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            // Unlike the list request, profile_id is sent as an integer, so an empty or missing
            // stored id makes parseInt throw.
            jsonObject.put("profile_id", Integer.parseInt(PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id","")!!))
            // Putting null on a JSONObject removes the key, so the body carries no id, only type
            // "all".
            jsonObject.put("id",null)
            jsonObject.put("type", "all")
            callPostApi<ImageUploadResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("notifications/delete"),jsonObject).onEach {
                _clearNotificationResult.emit(it)
                yield()
                _clearNotificationResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The caller supplies the whole body, which goes to the same endpoint as clearNotifications
     * but reports on its own flow.
     */
    fun deleteOneNotification(notificationDetails: JSONObject) {
        if(NetworkConnectivity.checkInternet()) {
            callPostApi<ImageUploadResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("notifications/delete"),notificationDetails).onEach {
                _deleteNotificationResult.emit(it)
                yield()
                _deleteNotificationResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

}
