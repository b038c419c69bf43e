/*
 * Binds a list of Forecast items to RecyclerView rows built from the
 * list_item_home_weather_forecast layout, one row per forecast. The activity creates the adapter
 * with an initial list and later swaps in new data through updateForecastList. getItemCount and
 * onBindViewHolder read the same forecastList field, so row count and row contents stay in step
 * after each swap.
 */
package com.pellavel.pellavel.ui.weather_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Forecast
import com.bumptech.glide.Glide

class WeatherForecastListAdapter(private var forecastList: List<Forecast>) :
    RecyclerView.Adapter<WeatherForecastListAdapter.WeatherForecastViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WeatherForecastViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_home_weather_forecast, parent, false)
        return WeatherForecastViewHolder(view)
    }

    override fun onBindViewHolder(holder: WeatherForecastViewHolder, position: Int) {
        val forecast = forecastList[position]
            println(forecast)
        holder.tvWeatherDate.text = forecast.date
        holder.tvForecastStatus.text = forecast.weatherStatus


        // Only the exact string "°F" selects Fahrenheit; any other unit, including null, is
        // labelled Celsius. For example, maxTemperature 72 with unit "°F" gives "H: 72⁰F".
        if (forecast.unit == "°F") {
            holder.tvWeatherHigh.text = "H: "+forecast.maxTemperature + "⁰F"
            holder.tvWeatherLow.text = "L: "+forecast.minTemperature + "⁰F"
        } else {
            holder.tvWeatherHigh.text = "H: "+forecast.maxTemperature + "⁰C"
            holder.tvWeatherLow.text = "L: "+forecast.minTemperature + "⁰C"
        }
        // Glide loads the icon into the recycled ImageView, replacing whatever the row showed for
        // its previous position.
        Glide.with(holder.ivForecastStatus.context)
            .load(forecast.weatherIcon)
            .into(holder.ivForecastStatus)

    }

     /**
      * Keeps the passed list reference rather than a copy; notifyDataSetChanged rebinds every
      * visible row because no per-item difference is computed.
      */
     fun updateForecastList(forecastList: List<Forecast>) {
        this.forecastList = forecastList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return forecastList.size
    }

    /**
     * Looks up each child view once, when the row is inflated, so later binds reuse these
     * references.
     */
    class WeatherForecastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWeatherDate: TextView = itemView.findViewById(R.id.tvWeatherDate)
        val tvForecastStatus: TextView = itemView.findViewById(R.id.tvForecastStatus)
        val tvWeatherHigh: TextView = itemView.findViewById(R.id.tvWeatherHigh)
        val tvWeatherLow: TextView = itemView.findViewById(R.id.tvWeatherLow)
        val ivForecastStatus: ImageView = itemView.findViewById(R.id.ivForecastStatus)
    }
}
