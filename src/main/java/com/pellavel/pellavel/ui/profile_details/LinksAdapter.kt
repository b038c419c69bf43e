/*
 * Lists Links rows, each with a title and an icon that Glide loads from the link's icon value into
 * the row's ImageView. The list field is replaced as a whole by updateLinks, which then redraws
 * all rows. A tap on a row hands that Links object to the OnLinksClickListener.
 */
package com.pellavel.pellavel.ui.profile_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.renronor.PellaVel.profileDetail.Links
import com.bumptech.glide.Glide

class LinksAdapter(
    private var linksList: List<Links>,
    private val onLinksClickListener: OnLinksClickListener
) : RecyclerView.Adapter<LinksAdapter.LinksViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinksViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_links, parent, false)
        return LinksViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LinksViewHolder, position: Int) {
        val links = linksList[position]
        // A title equal to the exact literal "Enter cerca de mi" is shown as "Médicos cerca de
        // mí", and any other title is shown as it is; the comparison is case sensitive.
        holder.tvLinkTitle.text = if (links.title.equals("Enter cerca de mi")) "Médicos cerca de mí" else links.title
        Glide.with(holder.ivLinksIcon.context)
            .load(links.icon)
            .into(holder.ivLinksIcon)

        // Set again on each bind so a recycled row reports the link it shows now.
        holder.llLinksParent.setOnClickListener {
            onLinksClickListener.onLinkClick(links)
        }
    }

    fun updateLinks(newLinks: List<Links>) {
        linksList = newLinks
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = linksList.size

    class LinksViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivLinksIcon: ImageView = itemView.findViewById(R.id.ivLinksIcon)
        val tvLinkTitle: TextView = itemView.findViewById(R.id.tvLinkTitle)
        val llLinksParent: LinearLayout = itemView.findViewById(R.id.llLinksParent)

    }
}
