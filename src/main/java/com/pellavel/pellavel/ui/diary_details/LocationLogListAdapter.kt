/*
 * Shows date headers and location log rows from one list of Logs, and picks each entry's row kind
 * by whether its date is empty. Log rows show the location name, the severity text, an icon and
 * optional text and background colors. A tap on a log row sends that entry's id to the
 * LocationLogClickListener. updateList swaps the list and rebinds everything.
 */
package com.pellavel.pellavel.ui.diary_details

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Logs
import com.pellavel.pellavel.utils.severity
import com.bumptech.glide.Glide

class LocationLogListAdapter(
    private val context: Context,
    private var diaryLogList: List<Logs>,
    private val locationLogClickListener: LocationLogClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType picks one of these per position, and onCreateViewHolder inflates the log
     * layout for VIEW_TYPE_LOG and the date layout for any other value.
     */
    companion object {
        private const val VIEW_TYPE_DATE = 1
        private const val VIEW_TYPE_LOG = 2
    }

    // Entries with an empty date are log rows; the others are date headers.
    override fun getItemViewType(position: Int): Int {
        return if (diaryLogList[position].date == "") VIEW_TYPE_LOG else VIEW_TYPE_DATE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_LOG) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_location_logs, parent, false)
            DiaryLogListViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_diary_date, parent, false)
            LogDateViewHolder(itemView)
        }
    }

    /**
     * Saves the status view's original text colors and background when the holder is created. A
     * recycled holder can then be reset when a later entry has empty color codes, so colors from
     * an earlier entry do not carry over.
     */
    inner class DiaryLogListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivLogLevel: ImageView = itemView.findViewById(R.id.ivLogLevel)
        val tvDiaryLogName: TextView = itemView.findViewById(R.id.tvDiaryLogName)
        val tvDiaryLogStatus: TextView = itemView.findViewById(R.id.tvDiaryLogStatus)
        val llDiaryLogParent: LinearLayout = itemView.findViewById(R.id.llDiaryLogParent)
        val defaultStatusTextColors = tvDiaryLogStatus.textColors
        val defaultStatusBackground = tvDiaryLogStatus.background
    }

    inner class LogDateViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvDiaryDate: TextView = itemView.findViewById(R.id.tvDiaryDate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val logs = diaryLogList[position]
        if (holder is DiaryLogListViewHolder) {
            holder.tvDiaryLogName.text = logs.locationName
            // severityName must be non-null, or the !! throws during binding.
            holder.tvDiaryLogStatus.text = severity(context, (logs.severityName!!))
            Glide.with(holder.ivLogLevel.context).load((logs.icon)).into(holder.ivLogLevel)
            // An empty textColorCode restores the saved default. Any other value goes to
            // Color.parseColor, which accepts forms such as "#FF0000" and throws
            // IllegalArgumentException on text it cannot parse.
            if (logs.textColorCode != "")
                holder.tvDiaryLogStatus.setTextColor(Color.parseColor(logs.textColorCode))
            else
                holder.tvDiaryLogStatus.setTextColor(holder.defaultStatusTextColors)
            if (logs.colorCode != "") {
                // mutate() gives this view its own drawable state, so setColor does not recolor
                // other views that share bg_log_diary. The cast throws if getDrawable returns null
                // or a drawable that is not a GradientDrawable.
                val drawable =
                    holder.tvDiaryLogStatus.context.getDrawable(R.drawable.bg_log_diary)?.mutate() as GradientDrawable
                drawable.setColor(Color.parseColor(logs.colorCode))
                holder.tvDiaryLogStatus.background = drawable
            } else {
                holder.tvDiaryLogStatus.background = holder.defaultStatusBackground
            }
            // On click, reads the id at the position captured during binding, from whatever list
            // the adapter holds at that moment.
            holder.llDiaryLogParent.setOnClickListener {
                locationLogClickListener.onLocationLog(diaryLogList[position].id)
            }
        } else if (holder is LogDateViewHolder) {
            // Header rows show only the entry's date text.
            holder.tvDiaryDate.text = logs.date
        }
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    fun updateList(diaryLogList: List<Logs>) {
        this.diaryLogList = diaryLogList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return diaryLogList.size
    }


}
