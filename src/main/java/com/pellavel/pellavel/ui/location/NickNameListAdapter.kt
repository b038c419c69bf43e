/*
 * Shows a list of nickname strings in a RecyclerView, giving the entry equal to selectedName the
 * selected background and every other entry the unselected one. Callers replace the data through
 * updateList and move the highlight through updateSelectedName, and each of these redraws every
 * row. Taps are reported to the OnNickNameClickListener as adapter positions, so the caller maps
 * each position back to its own list.
 */
package com.pellavel.pellavel.ui.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.utils.nickname

class NickNameListAdapter(
    private var context: Context,
    private var nickNameList: List<String>,
    private val onNickNameClickListener: OnNickNameClickListener
) : RecyclerView.Adapter<NickNameListAdapter.NickViewHolder>() {

    /**
     * Stays empty until updateSelectedName is called. Matching uses string equality, so duplicate
     * names are all highlighted together.
     */
    private var selectedName: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NickViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_nick_name_list, parent, false)
        return NickViewHolder(view)
    }


    fun updateList(nickNameList: List<String>) {
        this.nickNameList = nickNameList
        notifyDataSetChanged()
    }

    fun updateSelectedName(nickName: String) {
        selectedName = nickName
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return nickNameList.size
    }

    override fun onBindViewHolder(holder: NickViewHolder, position: Int) {
        // Both branches set a background because a recycled holder keeps the drawable from the row
        // it last showed.
        if (nickNameList[position] == selectedName) {
            holder.tvNickName.background = holder.tvNickName.context.getDrawable(R.drawable.bg_location_list_selected)
        } else
            holder.tvNickName.background = holder.tvNickName.context.getDrawable(R.drawable.bg_location_list_unselected)

        holder.tvNickName.setOnClickListener {
            onNickNameClickListener.onNickNameClicked(position)
        }
        // The shown text comes from nickname(context, ...), while the selection check compares the
        // raw entry.
        holder.tvNickName.text = nickname(context, nickNameList[position])

    }

    class NickViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val tvNickName = itemView.findViewById<TextView>(R.id.tvNickName)
    }

}
