/*
 * Shows allergen banners in a RecyclerView, one row per Banners item, with an HTML description, a
 * Glide-loaded icon and a background tinted from the item's colour code. A banner that carries a
 * button also gets an action label with its own text and background colours. Taps on that label go
 * to the AllergenBannerClickListener, which receives no banner or position. updateBannerList swaps
 * the whole list and redraws every row.
 */
package com.pellavel.pellavel.ui.allergens

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Banners
import com.bumptech.glide.Glide

class AllergenBannersAdapter(
    private val activity: AllergensDetailsActivity,
    private var bannerList: List<Banners>,
    private val allergenBannerClickListener: AllergenBannerClickListener
) :
    RecyclerView.Adapter<AllergenBannersAdapter.AllergiesSeasonListViewHolder>() {

    class AllergiesSeasonListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions make holder creation throw if the inflated layout lacks any of
         * these ids.
         */
        val tvBannerContent = itemView.findViewById<TextView>(R.id.tvBannerContent)!!
        val tvBannerAction = itemView.findViewById<TextView>(R.id.tvBannerAction)!!
        val ivBannerImage = itemView.findViewById<ImageView>(R.id.ivBannerImage)!!
        val rlAllergenBanner = itemView.findViewById<RelativeLayout>(R.id.rlAllergenBanner)!!
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllergenBannersAdapter.AllergiesSeasonListViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_allergen_banner, parent, false)
        return AllergiesSeasonListViewHolder(v)
    }

    override fun getItemCount(): Int {
        return bannerList.size
    }

    override fun onBindViewHolder(
        holder: AllergenBannersAdapter.AllergiesSeasonListViewHolder,
        position: Int
    ) {
        // Html.fromHtml renders any markup in desc as styled text instead of raw tags.
        holder.tvBannerContent.text =
            Html.fromHtml(bannerList[position].desc)

        Glide.with(holder.ivBannerImage.context)
            .load(bannerList[position].icon)
            .into(holder.ivBannerImage)

        // Color.parseColor throws IllegalArgumentException on a malformed colour string; the catch
        // ends the bind there, so the steps after the failing call in this block are not run for
        // that row.
        try {
            val color = Color.parseColor(bannerList[position].colorCode)
            // mutate() gives this row its own drawable state, so setColor does not tint other
            // views loaded from the same resource; the cast needs a GradientDrawable.
            val backgroundDrawable =
                holder.rlAllergenBanner.context.getDrawable(R.drawable.bg_banner_allergen)?.mutate()
            (backgroundDrawable as GradientDrawable).setColor(color)
            holder.rlAllergenBanner.background = backgroundDrawable

            if (bannerList[position].button != null) {
                holder.tvBannerAction.visibility = View.VISIBLE
                holder.tvBannerAction.text =
                    if (bannerList[position].button!!.text == "Add Log")
                        activity.getString(R.string.allergen_fragment_add_log)
                    else
                        bannerList[position].button!!.text

                holder.tvBannerAction.setTextColor(Color.parseColor(bannerList[position].button!!.textColorCode))
                val buttonColor = Color.parseColor(bannerList[position].button!!.colorCode)
                val backgroundDrawable =
                    holder.rlAllergenBanner.context.getDrawable(R.drawable.bg_common_button_green)?.mutate()
                (backgroundDrawable as GradientDrawable).setColor(buttonColor)
                holder.tvBannerAction.background = backgroundDrawable
            } else {
                // Recycled holders may still show a button from an earlier row, so it must be
                // hidden explicitly.
                holder.tvBannerAction.visibility = View.GONE
            }

            holder.tvBannerAction.setOnClickListener {
                allergenBannerClickListener.allergenBannerClick()
            }
        } catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun updateBannerList(bannerList: List<Banners>) {
        this.bannerList = bannerList
        // The new list may be longer or shorter than the old one, so every row is rebuilt.
        notifyDataSetChanged()
    }

}
