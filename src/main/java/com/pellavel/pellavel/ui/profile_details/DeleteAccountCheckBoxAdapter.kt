/*
 * Shows a list of strings as check boxes, and a row is checked when its string equals the stored
 * selection. Tapping a row only reports its string to OnDeleteAccountClickListener; the adapter
 * never changes the selection itself. The caller must pass the chosen string back through
 * updateLinks for the check mark to move.
 */
package com.pellavel.pellavel.ui.profile_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R

class DeleteAccountCheckBoxAdapter(
    private var statusLists: List<String>,
    private var selectedString: String,
    private val onDeleteAccountClickListener: OnDeleteAccountClickListener
) : RecyclerView.Adapter<DeleteAccountCheckBoxAdapter.DeleteAccountCheckBoxViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteAccountCheckBoxViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_delete_account, parent, false)
        return DeleteAccountCheckBoxViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DeleteAccountCheckBoxViewHolder, position: Int) {
        val status = statusLists[position]

        // Set on every bind because a recycled check box keeps its old state; with selection "B",
        // only rows reading "B" come out checked.
        holder.cbStatus.isChecked = selectedString == status
        holder.cbStatus.text = status
        holder.llCheckBoxParent.setOnClickListener {
            onDeleteAccountClickListener.onCheckBoxClick(status)
        }
    }

    fun updateLinks(selectedStatus: String) {
        this.selectedString = selectedStatus
        // Redraws all rows so the old check mark is cleared and the new one is drawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = statusLists.size

    class DeleteAccountCheckBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbStatus: CheckBox = itemView.findViewById(R.id.cbStatus)
        val llCheckBoxParent: LinearLayout = itemView.findViewById(R.id.llCheckBoxParent)

    }
}
