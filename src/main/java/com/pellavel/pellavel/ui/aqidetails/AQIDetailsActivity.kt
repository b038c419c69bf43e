/*
 * Shows one air-quality reading passed in the launching intent under "aqi_data": its number, a
 * status chip tinted with the reading's own colors, an arc gauge and four pollutant values. It
 * also asks the view model for a forecast and collects the result flow in lifecycleScope, pushing
 * non-empty lists into the forecast RecyclerView adapter. The reading's information components
 * feed a bottom sheet opened from the level icon. Errors reach the base class through the view
 * model's shared flow.
 */
package com.pellavel.pellavel.ui.aqidetails

import com.pellavel.pellavel.base.BaseActivity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityAqidetailsBinding
import com.pellavel.pellavel.model.Aqi
import com.pellavel.pellavel.model.AqiInformation
import com.pellavel.pellavel.model.Forecast
import com.pellavel.pellavel.ui.dashboard.ui.home.AqiComponentsListAdapter
import com.pellavel.pellavel.utils.capitalizeWords
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class AQIDetailsActivity : Hilt_AQIDetailsActivity() {
    private val aqiDetailsViewModel by viewModels<AQIDetailsViewModel>()
    private var aqiData: Aqi? = null
    /**
     * Three gradient stops handed to the arc progress bar in onCreate.
     */
    private val colors = intArrayOf(
        "#20CE7A".toColorInt(),
        "#FFA200".toColorInt(), "#E90005".toColorInt()
    )
    private lateinit var binding: ActivityAqidetailsBinding
    /**
     * Replaced by the reading's aqiInformation in onCreate. The bottom sheet shows this list, so
     * it stays empty when no reading was passed.
     */
    private var aqiComponent = mutableListOf<AqiInformation>()
    /**
     * Replaced, not appended to, each time a non-empty forecast arrives.
     */
    internal var aqiForecast = mutableListOf<Forecast>()
    internal lateinit var aqiForecastListAdapter: AqiForecastListAdapter

    /**
     * The base activity reads errors from this flow.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return aqiDetailsViewModel.errorListLiveData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAqidetailsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = aqiDetailsViewModel
        setContentView(binding.root)
        binding.ivHome.setOnClickListener {
            finish()
        }
        binding.arcProgressbar.setLinearGradientProgress(true, colors)
        if (intent != null) {
            // When the extra is missing, aqiData stays null and the header views keep their layout
            // defaults, but the forecast still loads.
            if (intent.getParcelableExtra<Aqi>("aqi_data") != null) {
                aqiData =
                    intent.getParcelableExtra("aqi_data")
            }
            if (aqiData != null) {
                binding.tvAqi.text = aqiData!!.aqi.toString()
                // aqiStatus is forced non-null, so a reading without a status throws here.
                binding.tvAqiStatus.text = aqiData!!.aqiStatus!!.capitalizeWords()
                binding.tvAqiStatus.setTextColor(aqiData!!.textColor.toColorInt())
                // mutate() lets this tint change only this copy of the drawable, not other users
                // of the same resource. The cast below assumes the resource inflates to a
                // GradientDrawable.
                val backgroundDrawable: Drawable? =
                    getDrawable(R.drawable.bg_home_aqi)?.mutate()
                val gradientDrawable = backgroundDrawable as GradientDrawable
                gradientDrawable.setColor(aqiData!!.backgroundColor.toColorInt());
                binding.tvAqiStatus.background = gradientDrawable

                // Maps the AQI onto a percentage of 500, e.g. AQI 150 gives 150 / 500 * 100 = 30f
                // progress. A null aqi throws.
                val aqiValue = (aqiData!!.aqi!! / 500.toDouble()) * 100;
                binding.arcProgressbar.progress = aqiValue.toFloat();
                aqiComponent = aqiData!!.aqiInformation
                binding.tvPm2.text = aqiData!!.pm25.toString()
                binding.tvPm1.text = aqiData!!.pm10.toString()
                binding.tvCo.text = aqiData!!.co.toString()
                binding.tvSo2.text = aqiData!!.so2.toString()
            }
        }
        binding.ivAQILevel.setOnClickListener {
            showAQILevelsBottomSheet()
        }
        // Starts the fetch. The result comes back through aqiForecastResult, which is collected
        // below.
        aqiDetailsViewModel.getAQIForecastDetails()
        lifecycleScope.launch {
            // collectLatest cancels handling of an older emission when a newer one arrives. Null
            // or empty forecasts are skipped, so the list keeps what it showed before.
            aqiDetailsViewModel.aqiForecastResult.collectLatest { response ->
                if (response != null && response.forecast.isNotEmpty()) {
                    response.forecast.let {
                        aqiForecast = it
                        aqiForecastListAdapter.updateForecastList(aqiForecast)
                    }
                }
            }
        }
        // The adapter starts with the current forecast list, which is empty until a result
        // arrives.
        aqiForecastListAdapter = AqiForecastListAdapter(aqiForecast)
        binding.rvForecastList.adapter = aqiForecastListAdapter
    }

    private fun showAQILevelsBottomSheet() {
        // Inflated without a parent because the dialog supplies the container.
        val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_aqi_levels, null)
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(dialogView)

        // Swaps the background of the Material sheet container. If that view is not found, the
        // default background stays.
        val bottomSheetInternal =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setCanceledOnTouchOutside(true)

        bottomSheetDialog.show()
        val btnCancel = dialogView.findViewById<Button>(R.id.btOkay)
        val btnclose = dialogView.findViewById<ImageView>(R.id.ivCloseDialog)
        val rvAqiComponent: RecyclerView = dialogView.findViewById(R.id.rvAqiComponent)
        // Uses the component list captured in onCreate.
        val aqiComponentsListAdapter = AqiComponentsListAdapter(aqiComponent)
        rvAqiComponent.adapter = aqiComponentsListAdapter
        // The okay button and the close icon both just dismiss the sheet.
        btnCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        btnclose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }
}
