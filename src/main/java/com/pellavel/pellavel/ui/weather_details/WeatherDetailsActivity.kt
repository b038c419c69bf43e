/*
 * Shows today's weather and a list of forecasts on one screen. onCreate connects the data-binding
 * layout to WeatherDetailsViewModel and asks it to fetch details. It then collects the view
 * model's weatherDetailsResult flow. Each result fills the header text views and the icon, then
 * passes the forecast list to WeatherForecastListAdapter. The base activity reads errors through
 * setErrorListLiveData, which returns the view model's error flow.
 */
package com.pellavel.pellavel.ui.weather_details

import com.pellavel.pellavel.base.BaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityWeatherDetailsBinding
import com.pellavel.pellavel.model.Forecast
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class WeatherDetailsActivity : Hilt_WeatherDetailsActivity() {

    lateinit var binding: ActivityWeatherDetailsBinding
    private val weatherDetailsViewModel: WeatherDetailsViewModel by viewModels()
    lateinit var weatherDetailAdapter: WeatherForecastListAdapter
    /**
     * Starts empty so the adapter can be built before any result arrives; each result's forecast
     * list replaces it.
     */
    var weatherForecast: List<Forecast> = mutableListOf()

    /**
     * Gives the base activity the view model's error flow; the nullable return type is never used
     * for null here.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState>? {
        return weatherDetailsViewModel.errorListLiveData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeatherDetailsBinding.inflate(layoutInflater)
        // The layout binds to the view model, so it needs a lifecycle owner to refresh observable
        // values while this activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = weatherDetailsViewModel
        setContentView(binding.root)
        binding.ivHome.setOnClickListener {
            finish()
        }
        weatherDetailsViewModel.getWeatherForecastDetails()

        // The adapter starts with the empty list, so the RecyclerView shows no rows until the
        // first result.
        weatherDetailAdapter = WeatherForecastListAdapter(weatherForecast)
        binding.rvForecastList.adapter = weatherDetailAdapter


        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed; null
            // results are skipped.
            weatherDetailsViewModel.weatherDetailsResult.collect { response ->
                response?.let {
                    // The forecast list is refreshed only inside this branch, so a result without
                    // todayWeather leaves both the header and the list unchanged.
                    it.todayWeather?.let { weather ->

                        binding.tvWeather.text = weather.temperature.toString()
                        binding.tvWeatherUnit.text = weather.unit

                        binding.tvWeatherStatus.text = weather.weatherStatus
                        Glide.with(binding.ivWeatherLevel.context)
                            .load(weather.weatherIcon)
                            .into(binding.ivWeatherLevel)

                        binding.tvWeatherWind.text = weather.wind
                        binding.tvWeatherRain.text = weather.rain
                        binding.tvWeatherIndex.text = weather.uvIndex
                        binding.tvWeatherVisibilty.text = weather.visibility
                        binding.tvWeatherHumidity.text = weather.humidity
                        binding.tvWeatherPressure.text = weather.pressure

                        weatherForecast = it.forecast
                        weatherDetailAdapter.updateForecastList(weatherForecast)
                    }
                }
            }
        }
    }
}
