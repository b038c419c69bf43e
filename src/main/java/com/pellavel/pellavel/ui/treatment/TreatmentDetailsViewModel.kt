package com.pellavel.pellavel.ui.treatment

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import com.pellavel.pellavel.model.TreatmentDetailsResponse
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

/**
 * Each request launches its own collection in viewModelScope. Overlapping calls therefore run side
 * by side, and all of them are cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class TreatmentDetailsViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    /**
     * Null means no result is pending. Each result flow starts at null and goes back to null after
     * every response.
     */
    private val _treatmentDetailsResult =
        MutableStateFlow<TreatmentDetailsResponse?>(null)
    var treatmentDetailsResult: StateFlow<TreatmentDetailsResponse?> = _treatmentDetailsResult

    private val _monthlyDataResult =
        MutableStateFlow<MonthlyDataViewResponse?>(null)
    var monthlyDataResult: StateFlow<MonthlyDataViewResponse?> = _monthlyDataResult

    private val _medicationDeleteResult =
        MutableStateFlow<ImageUploadResponse?>(null)
    var medicationDeleteResult: StateFlow<ImageUploadResponse?> = _medicationDeleteResult

    private val _medicationUpdateResult =
        MutableStateFlow<ImageUploadResponse?>(null)
    var medicationUpdateResult: StateFlow<ImageUploadResponse?> = _medicationUpdateResult

    fun getMedicationDetails(medicationDetailsJson: JSONObject) {

        // With no connection nothing is sent and the result flow stays null, so the caller gets no
        // response and no error.
        if (NetworkConnectivity.checkInternet()) {

            val response = callPostApi<TreatmentDetailsResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/view"),
                medicationDetailsJson
            )

            // Emit the result, then reset so it isn't delivered again
            response.onEach {
                _treatmentDetailsResult.emit(it)
                // StateFlow keeps only its latest value. A collector whose resumption was queued
                // behind this coroutine would see only null, so yield() lets it run between the
                // two emits (as in the other result flows here). Going back to null
                // also lets an identical later response be delivered, since StateFlow drops a
                // value equal to the current one.
                yield()
                _treatmentDetailsResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    fun deleteMedicationDetails(deleteMedicationJson: JSONObject) {

        if (NetworkConnectivity.checkInternet()) {

            val response = callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/delete"),
                deleteMedicationJson
            )

            // Emit the result, then reset so it isn't delivered again
            response.onEach {
                _medicationDeleteResult.emit(it)
                yield()
                _medicationDeleteResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    fun getMonthlyData(monthlyData: JSONObject) {

        if (NetworkConnectivity.checkInternet()) {

            val response = callPostApi<MonthlyDataViewResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/get-calendar-data"),
                monthlyData
            )

            // Emit the result, then reset so it isn't delivered again
            response.onEach {
                _monthlyDataResult.emit(it)
                yield()
                _monthlyDataResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    fun updateMedication(medicationDetails: JSONObject) {

        if (NetworkConnectivity.checkInternet()) {

            val response = callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/create"),
                medicationDetails
            )

            // Emit the result, then reset so it isn't delivered again
            response.onEach {
                _medicationUpdateResult.emit(it)
                yield()
                _medicationUpdateResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }
}
