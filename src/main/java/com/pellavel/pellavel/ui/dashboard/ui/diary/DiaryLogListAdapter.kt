/*
 * Shows diary log entries with a location name, a localized severity label, an icon and a colored
 * status badge, and opens a details screen for the tapped entry. onBindViewHolder reads the entry
 * at its position from diaryLogList. updateList swaps that list and redraws every row, so the
 * adapter always shows whichever list was passed last.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary

import android.content.Context
import android.content.Intent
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
import com.pellavel.pellavel.model.DiaryLogs
import com.pellavel.pellavel.ui.diary_details.DiaryLogDetailsActivity
import com.pellavel.pellavel.utils.severity
import com.bumptech.glide.Glide

class DiaryLogListAdapter(
    private var context: Context,
    private var diaryLogList: List<DiaryLogs>
) : RecyclerView.Adapter<DiaryLogListAdapter.DiaryLogListViewHolder>() {

    /**
     * Looks up the row's views once when the holder is created, so each later bind reuses them.
     */
    class DiaryLogListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDiaryLogName: TextView = itemView.findViewById(R.id.tvDiaryLogName)
        val tvDiaryLogStatus: TextView = itemView.findViewById(R.id.tvDiaryLogStatus)
        val ivLogLevel: ImageView = itemView.findViewById(R.id.ivLogLevel)
        val llDiaryLogParent: LinearLayout = itemView.findViewById(R.id.llDiaryLogParent)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DiaryLogListAdapter.DiaryLogListViewHolder {
        return DiaryLogListAdapter.DiaryLogListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_diary_logs, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DiaryLogListAdapter.DiaryLogListViewHolder, position: Int) {
        val logs = diaryLogList[position]
        holder.tvDiaryLogName.text = logs.locationName
        // severityName must be non-null or the !! throws. The severity helper turns it into
        // display text using context.
        holder.tvDiaryLogStatus.text = severity(context, logs.severityName!!)
        Glide.with(holder.ivLogLevel.context).load(logs.icon).into(holder.ivLogLevel)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // same applies to colorCode below.
        holder.tvDiaryLogStatus.setTextColor(Color.parseColor(logs.textColorCode))
        // mutate gives this row its own drawable state, so setting its color does not change other
        // views that share bg_log_diary. The cast requires the drawable to be a GradientDrawable.
        val background = holder.tvDiaryLogStatus.context.getDrawable(R.drawable.bg_log_diary)?.mutate() as GradientDrawable
        background.setColor(Color.parseColor(logs.colorCode))
        holder.tvDiaryLogStatus.background = background

        // The listener captures this bind's logs, so a recycled holder gets a new listener on each
        // bind and opens the entry it currently shows.
        holder.llDiaryLogParent.setOnClickListener {
            val intent = Intent(holder.llDiaryLogParent.context, DiaryLogDetailsActivity::class.java)
            intent.putExtra("log_id", logs.id)
            holder.llDiaryLogParent.context.startActivity(intent)
        }
    }

    fun updateList(diaryLogList: List<DiaryLogs>) {
        this.diaryLogList = diaryLogList
        // notifyDataSetChanged redraws all rows however little changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return diaryLogList.size
    }
}
