/*
 * Shows notification types, each with an on/off switch, and keeps the state in each Notifications
 * object's isSelected field as 1 for on and 0 for off. Flipping a switch writes the new value into
 * the list entry and then calls onNotificationChange, so the caller can read the new state from
 * the objects it passed in. updateNotificationList clears and refills the same mutable list given
 * to the constructor instead of replacing it, then redraws every row.
 */
package com.pellavel.pellavel.ui.profile_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.renronor.PellaVel.profileDetail.Notifications

class NotificationAdapter(
    private var notificationTypeList: MutableList<Notifications>,
    private val onNotificationChange: () -> Unit
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_notification, parent, false)
        return NotificationViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notificationType = notificationTypeList[position]
        // Matches "nasalguard" in any casing, so "NASALGUARD alerts" is shown as "NasalGuard
        // alerts".
        holder.tvNotificationType.text =  notificationType.name.replace("nasalguard", "NasalGuard", ignoreCase = true)

        // A recycled holder still carries the listener bound to its previous position
        holder.scNotificationStatus.setOnCheckedChangeListener(null)
        // Any isSelected value other than 1 shows the switch as off.
        holder.scNotificationStatus.isChecked =
            notificationType.isSelected == 1
        holder.scNotificationStatus.setOnCheckedChangeListener { buttonView, isChecked ->

            notificationTypeList[position].isSelected = if (isChecked) 1 else 0
            onNotificationChange()
        }
    }

    override fun getItemCount(): Int = notificationTypeList.size

    fun updateNotificationList(newList: List<Notifications>) {
        notificationTypeList.clear()
        notificationTypeList.addAll(newList)
        notifyDataSetChanged()
    }


    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scNotificationStatus: SwitchCompat = itemView.findViewById(R.id.scNotificationStatus)
        val tvNotificationType: TextView = itemView.findViewById(R.id.tvNotificationType)

    }
}
