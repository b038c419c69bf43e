/*
 * Shows a list of profiles in a RecyclerView, using one of two row layouts chosen once by a
 * constructor flag. getItemViewType turns the flag into a view type, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then fills that holder from the
 * profile at its position. Each row shows either a loaded image or a colored circle with the short
 * name, and a tap goes to the listener as a normal or an edit click. updateList swaps the held
 * list and asks for a full redraw.
 */
package com.pellavel.pellavel.ui.profile_details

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
import com.renronor.PellaVel.profileDetail.Profiles
import com.bumptech.glide.Glide

/**
 * profiles changes only through updateList, while useEditProfileLayout is fixed for the adapter's
 * life, so showing the other layout needs a new adapter.
 */
class ProfileAdapter(
    private var profiles: List<Profiles>,
    private val useEditProfileLayout: Boolean,
    private val onProfileClickListener: OnProfileClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position is ignored, so every row gets the same type and one adapter never mixes the two
     * layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (useEditProfileLayout) {
            VIEW_TYPE_EDIT_PROFILE_LIST
        } else {
            VIEW_TYPE_PROFILE_LIST
        }
    }

    companion object {
        /**
         * These values are compared only inside this adapter, so they just need to differ from
         * each other.
         */
        private const val VIEW_TYPE_PROFILE_LIST = 1
        private const val VIEW_TYPE_EDIT_PROFILE_LIST = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROFILE_LIST -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile, parent, false)
                ProfileListViewHolder(view)
            }

            else -> {
                // Any type other than VIEW_TYPE_PROFILE_LIST falls through to the edit layout,
                // including VIEW_TYPE_EDIT_PROFILE_LIST.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_list_profile, parent, false)
                EditProfileListViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes the current list directly, and RecyclerView asks only for positions below
        // getItemCount.
        val profile = profiles[position]

        when (holder) {
            is ProfileListViewHolder -> {
                holder.tvProfileName.text = profile.shortName
                holder.tvProfileFullName.text = profile.profileName
                // Profile Image or Profile details
                if (profile.profileImage.isNotEmpty()) {
                    // Rows are recycled, so each branch sets the visibility of both the image and
                    // the circle; otherwise a row reused from the other case would keep the wrong
                    // view showing.
                    holder.ivProfileImage.visibility = View.VISIBLE
                    holder.rlProfileDetails.visibility = View.GONE
                    // Load profile image with glide
                    Glide.with(holder.ivProfileImage.context).load(profile.profileImage)
                        .into(holder.ivProfileImage)
                } else {
                    // Profile bg and color and font
                    holder.ivProfileImage.visibility = View.GONE
                    // The circle relies on shortName, already written to tvProfileName above, as
                    // its visible content.
                    holder.rlProfileDetails.visibility = View.VISIBLE
                    // Apply color settings based on profile data
                    try {
                        // Parse color and font color
                        val bgColor = Color.parseColor(profile.colorCode)
                        // Apply background color to the profile details circle
                        val bg = holder.rlProfileDetails.context.getDrawable(R.drawable.bg_circle_profile_view)?.mutate() as GradientDrawable
                        bg.setColor(bgColor)
                        holder.rlProfileDetails.background = bg
                        // Apply font color to text view
                        holder.tvProfileName.setTextColor(Color.parseColor(profile.fontCode))
                    } catch (e: IllegalArgumentException) {
                        // If colorCode is bad, nothing in the try block is applied and the circle
                        // keeps its previous background; if fontCode is bad, the background is set
                        // but the text color stays unchanged.
                        e.printStackTrace() // Handle invalid color code
                    }
                }
                // setClickListener
                holder.llProfileParent.setOnClickListener{
                    // The listener is reattached on every bind and captures this bind's profile,
                    // so a recycled row reports the profile it now shows.
                    onProfileClickListener.onProfileClick(profile)
                }
            }

            is EditProfileListViewHolder -> {
                holder.tvEditProfileName.text = profile.shortName
                holder.tvEditProfileFullName.text = profile.profileName
                // Profile Image or Profile details
                if (profile.profileImage.isNotEmpty()) {
                    holder.ivEditProfileImage.visibility = View.VISIBLE
                    holder.rlEditProfileDetails.visibility = View.GONE
                    // Load profile image with glide
                    Glide.with(holder.ivEditProfileImage.context).load(profile.profileImage)
                        .into(holder.ivEditProfileImage)
                } else {
                    // Profile bg and color and font
                    holder.ivEditProfileImage.visibility = View.GONE
                    // Same image-or-circle switch as the list layout, applied to the edit holder's
                    // views.
                    holder.rlEditProfileDetails.visibility = View.VISIBLE
                    // Apply color settings based on profile data
                    try {
                        // Parse color and font color
                        val bgColor = Color.parseColor(profile.colorCode)
                        // Apply background color to the profile details circle
                        val bg = holder.rlEditProfileDetails.context.getDrawable(R.drawable.bg_circle_profile_view)?.mutate() as GradientDrawable
                        bg.setColor(bgColor)
                        holder.rlEditProfileDetails.background = bg
                        // Apply font color to text view
                        holder.tvEditProfileName.setTextColor(Color.parseColor(profile.fontCode))
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace() // Handle invalid color code
                    }
                }
                // setClickListener
                holder.llEditProfile.setOnClickListener{
                    // Edit rows report through onProfileEditClick and listen on llEditProfile
                    // instead of a whole-row container.
                    onProfileClickListener.onProfileEditClick(profile)
                }
            }
        }
    }

    fun updateList(profilesList: List<Profiles>) {
        // The passed list replaces the old one as given, and no diff against the previous contents
        // is made.
        profiles = profilesList
        // Without per-item change information, every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Follows whichever list updateList last stored, and zero rows are shown for an empty
        // list.
        return profiles.size
    }

    inner class ProfileListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivProfileImage: ImageView = itemView.findViewById(R.id.ivProfileImage)
        val tvProfileName: TextView = itemView.findViewById(R.id.tvProfileName)
        val tvProfileFullName: TextView = itemView.findViewById(R.id.tvProfileFullName)
        val rlProfileDetails : RelativeLayout = itemView.findViewById(R.id.rlProfileDetails)
        val llProfileParent : LinearLayout = itemView.findViewById(R.id.llProfileParent)
    }

    inner class EditProfileListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The edit layout reuses the same view ids as item_profile, so only the clickable
         * container id differs between the two holders.
         */
        val ivEditProfileImage: ImageView = itemView.findViewById(R.id.ivProfileImage)
        val tvEditProfileName: TextView = itemView.findViewById(R.id.tvProfileName)
        val tvEditProfileFullName: TextView = itemView.findViewById(R.id.tvProfileFullName)
        val rlEditProfileDetails : RelativeLayout = itemView.findViewById(R.id.rlProfileDetails)
        val llEditProfile : LinearLayout = itemView.findViewById(R.id.llEditProfile)
    }

}
