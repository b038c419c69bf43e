/*
 * Shows a list of CountryCode entries in a RecyclerView, one row each with the country name, its
 * phone value in brackets and a flag image. The list lives in a replaceable field: updateList
 * swaps it and redraws the rows. A tap on a row passes that row's CountryCode to the
 * OnCountryClickListener given at construction.
 */
package com.pellavel.pellavel.ui.profile_details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.renronor.PellaVel.utils.CountryCode
import com.renronor.PellaVel.utils.getFlagMasterResID
import android.view.View

class CountryListAdapter(
    private var countryList: List<CountryCode>,
    private val onCountryClickListener: OnCountryClickListener
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_country, parent, false)
        return CountryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val countryCode = countryList[position]
        holder.tvCountry.text = countryCode.countryName
        // Wraps the phone value in brackets, so a value of +34 shows as (+34).
        holder.tvCountryCode.text = "(" + countryCode.countryPhone + ")"

        holder.ivCountryFlag.setImageResource(getFlagMasterResID(code = countryCode.countryCode))

        // The click listener is set again on each bind, so a recycled row reports the entry it now
        // shows and not the one it showed before.
        holder.llCountryParent.setOnClickListener {
            onCountryClickListener.onCountryClick(countryCode)
        }
    }

    fun updateList(newList: List<CountryCode>) {
        countryList = newList
        // Redraws every row, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = countryList.size

    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCountryFlag: ImageView = itemView.findViewById(R.id.ivCountryFlag)
        val tvCountry: TextView = itemView.findViewById(R.id.tvCountry)
        val tvCountryCode: TextView = itemView.findViewById(R.id.tvCountryCode)
        val llCountryParent: LinearLayout = itemView.findViewById(R.id.llCountryParent)
    }
}
