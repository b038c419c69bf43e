/*
 * Displays notifications grouped under date headers in one RecyclerView, where datesList[i] heads
 * group notificationsList[i]. Both lists are laid out as one flat sequence in which each group
 * contributes its header row followed by its notifications. getDateHeaderPositions decides view
 * types and which date a header binds, and getNotificationPositionFromFlatList maps every other
 * position back to a (group, index) pair. updateList replaces both lists together because every
 * position calculation reads both.
 */
package com.pellavel.pellavel.ui.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Notification
import com.bumptech.glide.Glide

class NotificationsListAdapter(
    private var datesList: List<String>,
    private var notificationsList: List<List<Notification>>,
    private val onNotificationClickListener: OnNotificationClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_DATE_HEADER = 0
        private const val VIEW_TYPE_NOTIFICATION = 1
    }

    override fun getItemViewType(position: Int): Int {

        // Header positions are recomputed on each call. For example, group sizes [2, 1] put the
        // headers at 0 and 3.
        return if (position in getDateHeaderPositions()) {
            VIEW_TYPE_DATE_HEADER
        } else {
            VIEW_TYPE_NOTIFICATION
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DATE_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_date_header, parent, false)
                DateHeaderViewHolder(view)
            }

            VIEW_TYPE_NOTIFICATION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_notification_list_item, parent, false)
                NotificationsListViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flatList = getFlattenedNotifications()
        val dateHeaderPositions = getDateHeaderPositions()

        if (holder is DateHeaderViewHolder && position in dateHeaderPositions) {
            // Find the index of the date in datesList based on the position
            val dateIndex = dateHeaderPositions.indexOf(position)
            // The n-th header position belongs to the n-th date because headers are generated in
            // datesList order.
            holder.tvDateHeader.text = datesList[dateIndex]
        } else if (holder is NotificationsListViewHolder) {
            val notificationPosition = getNotificationPositionFromFlatList(position)
            if (notificationPosition != null) {
                val (dateIndex, newsIndex) = notificationPosition
                val notification = notificationsList[dateIndex][newsIndex]

                holder.tvNotificationTitle.text = notification.title
                holder.tvNotificationDesc.text = notification.body
                holder.tvNotificationTime.text = notification.humanFormat
                Glide.with(holder.ivNotification).load(notification.icon).into(holder.ivNotification)
                // Only the last notification of a group hides its divider. With group sizes [2,
                // 1], that happens at positions 2 and 4.
                holder.vwDivider.visibility =
                    if (newsIndex == notificationsList[dateIndex].size - 1) View.GONE else View.VISIBLE
                holder.llNotificationParent.setOnClickListener {
                    onNotificationClickListener.OnNotificationClick(notification)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Each date adds one header row, so two dates with group sizes [2, 1] give 5 rows.
        return datesList.size + notificationsList.flatten().size
    }

    private fun getFlattenedNotifications(): List<Notification> {
        return notificationsList.flatten()
    }

    private fun getDateHeaderPositions(): List<Int> {
        val headerPositions = mutableListOf<Int>()
        var currentPosition = 0

        for ((index, date) in datesList.withIndex()) {
            headerPositions.add(currentPosition)
            // Needs at least as many groups as dates, or the index throws. An empty group still
            // advances by one, so the next header follows directly.
            currentPosition += notificationsList[index].size + 1
        }

        return headerPositions
    }

    /**
     * Walks the groups with currentPosition at each group's header row. The position minus that
     * offset is 0 for the header and 1..size for the group's items. With sizes [2, 1], position 4
     * skips group 0 (4 > 2), the offset becomes 3, and 4 - 3 = 1 yields (1, 0).
     */
    private fun getNotificationPositionFromFlatList(position: Int): Pair<Int, Int>? {
        var currentPosition = 0

        for ((dateIndex, dateNews) in notificationsList.withIndex()) {
            val newsIndex = position - currentPosition

            if (newsIndex == 0) {
                // This is the date header position; we don't need to bind this.
                return null
            } else if (newsIndex <= dateNews.size) {
                // Subtracting one skips the header row, which gives the index within the group.
                return Pair(dateIndex, newsIndex - 1)
            }

            currentPosition += dateNews.size + 1
        }

        // Reached only for positions past the last group.
        return null
    }

    class DateHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDateHeader = itemView.findViewById<TextView>(R.id.tvDateHeader)
    }

    class NotificationsListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNotificationTitle = itemView.findViewById<TextView>(R.id.tvNotificationTitle)
        val tvNotificationDesc = itemView.findViewById<TextView>(R.id.tvNotificationDesc)
        val ivNotification: ImageView = itemView.findViewById(R.id.ivNotification)
        val tvNotificationTime = itemView.findViewById<TextView>(R.id.tvNotificationTime)
        val vwDivider: View = itemView.findViewById(R.id.vwDivider)
        val llNotificationParent: LinearLayout = itemView.findViewById(R.id.llNotificationParent)
    }

    /**
     * Both lists are swapped before the full redraw so no position is computed from a mismatched
     * pair.
     */
    fun updateList(datesList: List<String>, notificationsList: List<List<Notification>>) {
        this.datesList = datesList
        this.notificationsList = notificationsList
        notifyDataSetChanged()
    }
}
