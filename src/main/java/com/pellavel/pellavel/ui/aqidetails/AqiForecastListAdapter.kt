/*
 * Turns a list of Forecast items into RecyclerView rows that show the date, the capitalized AQI
 * status and the AQI number, with the status label tinted by each item's own colors.
 * onCreateViewHolder inflates a row and caches its views in the holder, and onBindViewHolder fills
 * them by position. updateForecastList swaps the list that getItemCount and binding both read.
 */
package com.pellavel.pellavel.ui.aqidetails

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Forecast
import com.pellavel.pellavel.utils.capitalizeWords

class AqiForecastListAdapter(
    private var aqiForecastList: List<Forecast>
) : RecyclerView.Adapter<AqiForecastListAdapter.AqiComponentListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AqiComponentListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_aqi_forecast, parent, false)
        return AqiComponentListViewHolder(view)
    }

    override fun onBindViewHolder(holder: AqiComponentListViewHolder, position: Int) {
        val forecastModel = aqiForecastList[position]
        holder.tvDate.text = forecastModel.date
        // aqiStatus must be non-null here or binding throws.
        holder.tvAqiStatus.text = forecastModel.aqiStatus!!.capitalizeWords()
        holder.tvForecastCount.text = forecastModel.aqi.toString()

        // mutate gives this row its own drawable state, so setColor does not recolor other views
        // that share the cached background.
        val background = holder.tvDate.context.getDrawable(R.drawable.bg_home_aqi)?.mutate() as GradientDrawable
        // Both color strings must be in a form Color.parseColor accepts, such as #RRGGBB, or
        // binding throws.
        background.setColor(Color.parseColor(forecastModel.backgroundColor))
        holder.tvAqiStatus.background = background
        holder.tvAqiStatus.setTextColor(Color.parseColor(forecastModel.textColor))
        // With 5 items, only position 4 hides the divider; the else branch restores it on recycled
        // holders.
        if (aqiForecastList.size - 1 == position) {
            holder.vwDivider.visibility = View.GONE

        } else {
            holder.vwDivider.visibility = View.VISIBLE
        }

    }

    fun updateForecastList(aqiForecastList: List<Forecast>) {
        this.aqiForecastList = aqiForecastList
        // Rebinding every row also moves the hidden divider to the new last row.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return aqiForecastList.size
    }

    class AqiComponentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvAqiStatus: TextView = itemView.findViewById(R.id.tvAqiStatus)
        val tvForecastCount: TextView = itemView.findViewById(R.id.tvForecastCount)
        val vwDivider: View = itemView.findViewById(R.id.vwDivider)
    }
}
