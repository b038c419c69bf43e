/*
 * Shows one card per profile, with either an avatar image or a coloured initials circle, plus chip
 * lists of the profile's selected seasons, outdoor allergens and indoor allergens. Each bind
 * filters the profile's three lists down to the selected names and gives each name list to a new
 * SelectedSeasonAdapter inside a wrapping Flexbox layout. If isUpdatedAllergen is true, the card
 * shows the allergen summary. Otherwise it shows an info prompt instead. The info prompt and the
 * edit icon both report the whole profile item to the same callback.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Profiles
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import de.hdodenhof.circleimageview.CircleImageView

class ProfileListAdapter(private val context : Context, private var profilesList: List<Profiles>, private val onInfoClickListener: OnInfoClickListener) : RecyclerView.Adapter<ProfileListAdapter.ProfileListViewHolder>(){

    /**
     * Each bind overwrites this field, so it only ever refers to the season adapter of the most
     * recently bound row.
     */
    private lateinit var selectedSeasons: SelectedSeasonAdapter
    class ProfileListViewHolder(itemView : View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Caches every card view once per inflated row, so binding only sets content and
         * visibility.
         */
        val rlProfileDetails : RelativeLayout = itemView.findViewById(R.id.rlProfileDetails)
        val tvUserName : TextView = itemView.findViewById(R.id.tvUserName)
        val tvProfileName : TextView = itemView.findViewById(R.id.tvProfileName)
        val tvInfo : TextView = itemView.findViewById(R.id.tvInfo)
        val ivProfileImage : CircleImageView = itemView.findViewById(R.id.ivProfileImage)
        val llSelectedAllergen : LinearLayout = itemView.findViewById(R.id.llSelectedAllergen)
        val llOutDoorSelected : LinearLayout = itemView.findViewById(R.id.llOutDoorSelected)
        val rvSelectedSeasonList : RecyclerView = itemView.findViewById(R.id.rvSelectedSeasonList)
        val rvSelectedOutdoorList : RecyclerView = itemView.findViewById(R.id.rvSelectedOutdoorList)
        val rvSelectedIndoorList : RecyclerView = itemView.findViewById(R.id.rvSelectedIndoorList)
        val ivEditSelected : ImageView = itemView.findViewById(R.id.ivEditSelected)
        val tvNoOutdoor : TextView = itemView.findViewById<TextView>(R.id.tvNoOutdoor)
        val tvNoIndoor : TextView = itemView.findViewById<TextView>(R.id.tvNoIndoor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileListViewHolder {
        return ProfileListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_profile_allergen,parent,false))
    }

    fun updateList(profilesList: List<Profiles>){
        this.profilesList = profilesList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return profilesList.size
    }

    override fun onBindViewHolder(holder: ProfileListViewHolder, position: Int) {
        val item : Profiles = profilesList[position]

        // Each bind gives the row fresh Flexbox managers that lay chips left to right and wrap
        // onto new lines, starting at the left edge.
        val flexLayoutManager = FlexboxLayoutManager(holder.rvSelectedSeasonList.context)
        flexLayoutManager.flexDirection = FlexDirection.ROW
        flexLayoutManager.justifyContent = JustifyContent.FLEX_START
        holder.rvSelectedSeasonList.layoutManager = flexLayoutManager

        val flexLayoutManagerIndoor = FlexboxLayoutManager(holder.rvSelectedIndoorList.context)
        flexLayoutManagerIndoor.flexDirection = FlexDirection.ROW
        flexLayoutManagerIndoor.justifyContent = JustifyContent.FLEX_START
        holder.rvSelectedIndoorList.layoutManager = flexLayoutManagerIndoor

        // Keeps entries whose isSelected is exactly 1 and drops any with a null name. For example,
        // seasons [A selected, B unselected, selected with null name] become [A].
        val selectedSeason = profilesList[position].seasons.filter { it.isSelected==1 }.mapNotNull {it.seasonName}
        val selectedOutdoorList = profilesList[position].allergensGeneral.filter { it.isSelected==1 }.mapNotNull { it.allergenName }
        val selectedIndoorList = profilesList[position].allergensIndoor.filter { it.isSelected==1 }.mapNotNull { it.allergenName }

        selectedSeasons = SelectedSeasonAdapter(context,selectedSeason)
        holder.rvSelectedSeasonList.adapter= selectedSeasons

        // The indoor adapter is attached even when its list is empty. The visibility check further
        // down then hides it.
        val selectedIndoors = SelectedSeasonAdapter(context,selectedIndoorList)
        holder.rvSelectedIndoorList.adapter = selectedIndoors

        // selected allergen
        if(selectedOutdoorList.isNotEmpty()){
            // The outdoor list gets its layout manager and adapter only when it has names. An
            // empty list just swaps in the tvNoOutdoor text.
            holder.rvSelectedOutdoorList.visibility= View.VISIBLE
            holder.tvNoOutdoor.visibility = View.GONE
            val outdoorLayoutManager = FlexboxLayoutManager(holder.rvSelectedOutdoorList.context)
            outdoorLayoutManager.flexDirection = FlexDirection.ROW
            outdoorLayoutManager.justifyContent = JustifyContent.FLEX_START

            holder.rvSelectedOutdoorList.layoutManager = outdoorLayoutManager

            val selectedOutdoor = SelectedSeasonAdapter(context, selectedOutdoorList)
            holder.rvSelectedOutdoorList.adapter = selectedOutdoor
        }else{
            holder.rvSelectedOutdoorList.visibility = View.GONE
            holder.tvNoOutdoor.visibility= View.VISIBLE
        }

        if(selectedIndoorList.isNotEmpty()){
            holder.rvSelectedIndoorList.visibility= View.VISIBLE
            holder.tvNoIndoor.visibility = View.GONE
        }else{
            holder.rvSelectedIndoorList.visibility= View.GONE
            holder.tvNoIndoor.visibility = View.VISIBLE
        }

        // Requires a non-null profileImage, because the !! throws otherwise. An empty string falls
        // through to the initials circle.
        if(profilesList[position].profileImage!!.isNotEmpty()){
            holder.ivProfileImage.visibility= View.VISIBLE
            holder.rlProfileDetails.visibility= View.GONE
            Glide.with(holder.ivProfileImage.context).load(profilesList[position].profileImage).into(holder.ivProfileImage)
        }else{
            holder.ivProfileImage.visibility= View.GONE
            holder.rlProfileDetails.visibility= View.VISIBLE
            holder.tvProfileName.text = profilesList[position].shortName
            // A malformed colour leaves the plain circle and the row's own text colour.
            holder.rlProfileDetails.background = holder.rlProfileDetails.context.getDrawable(R.drawable.bg_circle_profile_view)
            // Resets the text colour from tvUserName, so a recycled row does not keep the font
            // colour of the profile it showed before.
            holder.tvProfileName.setTextColor(holder.tvUserName.textColors)
            try {
                // Both colour strings go through Color.parseColor. If colorCode fails, nothing in
                // the try applies. If only fontCode fails, the circle is already coloured, but the
                // text keeps the reset colour.
                val parseColor = Color.parseColor(profilesList[position].colorCode)
                // mutate() gives this view its own copy of the drawable state, so setColor does
                // not tint the same drawable resource wherever else it is used.
                val circleBackground = holder.rlProfileDetails.context.getDrawable(R.drawable.bg_circle_profile_view)?.mutate() as GradientDrawable
                circleBackground.setColor(parseColor)
                holder.rlProfileDetails.background = circleBackground
                holder.tvProfileName.text = profilesList[position].shortName
                holder.tvProfileName.setTextColor(Color.parseColor(profilesList[position].fontCode))
            }catch (imp : IllegalArgumentException){
                imp.printStackTrace()
            }
        }

        holder.tvUserName.text = profilesList[position].profileName
        // The click handlers capture the profile item built at bind time, so the callback receives
        // the object itself rather than a position.
        holder.tvInfo.setOnClickListener {
            onInfoClickListener.onInfoClick(item)
        }

        holder.ivEditSelected.setOnClickListener {
            onInfoClickListener.onInfoClick(item)
        }

        // The check is against true, so a null isUpdatedAllergen is treated as false and shows the
        // info prompt.
        if(profilesList[position].isUpdatedAllergen==true){
            holder.tvInfo.visibility = View.GONE
            holder.llSelectedAllergen.visibility = View.VISIBLE
        }else{
            holder.tvInfo.visibility = View.VISIBLE
            holder.llSelectedAllergen.visibility = View.GONE
        }
    }

}
