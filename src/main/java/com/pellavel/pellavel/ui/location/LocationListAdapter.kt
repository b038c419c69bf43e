/*
 * Shows saved locations in a RecyclerView, one list_item_location row each, with the name passed
 * through nickname, the address, and a background that marks the default entry. Row, edit and
 * delete taps are passed to the OnLocationListClickListener as the row's position, which the
 * listener must map back to the list it supplied. updateList swaps in a new list and redraws every
 * row.
 */
package com.pellavel.pellavel.ui.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Locations
import com.pellavel.pellavel.utils.nickname

class LocationListAdapter(private val context: Context,private var locationList: List<Locations>, private val onLocationListClickListener: OnLocationListClickListener) : RecyclerView.Adapter<LocationListAdapter.LocationViewHolder>() {
    /**
     * Looks up the row's views once per inflated row so that rebinding does not repeat
     * findViewById.
     */
    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLocationName: TextView = itemView.findViewById(R.id.tvLocationName)
        val tvLocationFullAddress: TextView = itemView.findViewById(R.id.tvLocationFullAddress)
        val llLocationParent: LinearLayout = itemView.findViewById(R.id.llLocationParent)
        val ivEditLocation: ImageView = itemView.findViewById(R.id.ivEditLocation)
        val ivDeleteLocation: ImageView = itemView.findViewById(R.id.ivDeleteLocation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_location, parent, false)
        return LocationViewHolder(view)
    }

    /**
     * Keeps the given list reference, and notifyDataSetChanged rebinds all visible rows without
     * item animations.
     */
    fun updateList(locationList: List<Locations>) {
        this.locationList = locationList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return locationList.size
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // The !! throws a NullPointerException for a location whose name is null.
        holder.tvLocationName.text = nickname(context, locationList[position].name!!)
        holder.tvLocationFullAddress.text = locationList[position].address

        val isDefault = locationList[position].isDefault
        // Only exactly 1 marks the default, and 0 or any other value gets the unselected
        // background; both branches set a background so a recycled row never keeps the previous
        // row's highlight.
        if (isDefault==1){
            holder.llLocationParent.setBackgroundResource(R.drawable.bg_location_list_selected)
        }else{
            holder.llLocationParent.setBackgroundResource(R.drawable.bg_location_list_un_selected)
        }

        // The position is captured when the row is bound, so each callback index refers to
        // locationList as it stood at that bind.
        holder.llLocationParent.setOnClickListener {
            onLocationListClickListener.onLocationClicked(position)
        }
        holder.ivEditLocation.setOnClickListener {
            onLocationListClickListener.onEditClicked(position)
        }
        holder.ivDeleteLocation.setOnClickListener {
            onLocationListClickListener.onDeleteClicked(position)
        }
    }

}
