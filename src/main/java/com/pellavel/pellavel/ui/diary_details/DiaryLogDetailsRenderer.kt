/*
 * Fills the diary log details screen from one details response by writing straight into the
 * activity's view binding and handing list data to its adapters. A null response changes nothing,
 * so the scroll view stays in whatever visibility it had. The severity and logBanner fields are
 * dereferenced with !!, so a response missing either one throws instead of rendering partly. The
 * banner section runs only when the banner has a description. It is the last step, so the scroll
 * back to the top is queued only after every other view has been filled.
 */
package com.pellavel.pellavel.ui.diary_details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.DiaryLogDetailsResponse
import com.pellavel.pellavel.utils.severity
import com.bumptech.glide.Glide
import java.util.Locale

internal class DiaryLogDetailsRenderer(
    private val activity: DiaryLogDetailsActivity
) {

    fun render(response: DiaryLogDetailsResponse?) {
        response?.let { res ->

            activity.binding.nsvDiaryLog.visibility = View.VISIBLE
            activity.binding.tvLocationName.text = res.name
            activity.binding.tvLogAddress.text = res.address
            // Shows time first, then date, joined by a comma and a space.
            activity.binding.tvLogDateTime.text = "${res.time}, ${res.date}"

            // Load status icon
            Glide.with(activity.binding.ivLogStatus.context)
                .load(res.severity!!.icon)
                .into(activity.binding.ivLogStatus)

            // mutate() gives this view its own drawable state, so setColor below does not recolour
            // other views that load bg_log_diary; the cast throws if the resource is not a
            // GradientDrawable.
            val severityBackground = activity.binding
                .tvDiaryLogStatus
                .context
                .getDrawable(R.drawable.bg_log_diary)?.mutate() as GradientDrawable

            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so a bad colourCode or textColorCode stops rendering here.
            severityBackground.setColor(Color.parseColor(res.severity!!.colorCode))

            activity.binding.tvDiaryLogStatus.background = severityBackground
            activity.binding.tvDiaryLogStatus.text =
                severity(activity.applicationContext, res.severity!!.title!!)
            activity.binding.tvDiaryLogStatus.setTextColor(
                Color.parseColor(res.severity!!.textColorCode)
            )

            // Only these exact English season names are swapped for localized strings; any other
            // value, including different casing, is shown as received.
            activity.binding.tvSeasons.text = when (res.season) {
                "Year Round" -> activity.getString(R.string.diary_detail_season_yround)
                "Spring" -> activity.getString(R.string.diary_detail_season_spring)
                "Summer" -> activity.getString(R.string.diary_detail_season_summer)
                "Winter" -> activity.getString(R.string.diary_detail_season_winter)
                "Fall" -> activity.getString(R.string.diary_detail_season_fall)
                else -> res.season
            }

            // Only an exactly empty string counts as no notes; whitespace-only notes take the else
            // branch and show an apparently blank text view.
            if (res.notes == "") {
                activity.binding.tvNoNotes.visibility = View.VISIBLE
                activity.binding.tvNotes.visibility = View.GONE
            } else {
                activity.binding.tvNotes.text = res.notes
                activity.binding.tvNoNotes.visibility = View.GONE
                activity.binding.tvNotes.visibility = View.VISIBLE
            }

            // The allergen adapter is updated only when the list has items; on an empty list just
            // the placeholder is shown.
            if (res.allergens.isEmpty()) {
                activity.binding.tvNoAllergen.visibility = View.VISIBLE
                activity.binding.rvAllergenDetails.visibility = View.GONE
            } else {
                activity.diaryLogSymptomsListAdapter.updateList(res.allergens)
                activity.binding.tvNoAllergen.visibility = View.GONE
                activity.binding.rvAllergenDetails.visibility = View.VISIBLE
            }

            // These three adapters are refreshed unconditionally, with whatever lists the response
            // carries.
            activity.symptomsAdapter.updateList(res.symptoms)
            activity.frequentSymptomsAdapter.updateList(res.frequentSymptoms)
            activity.locationLogListAdapter.updateList(res.logs)

            // The whole banner block is skipped when desc is null, leaving the banner views
            // unchanged.
            res.logBanner!!.desc?.let {
                var desc: String? = it
                // If the description contains numbers and the English sentence, it is replaced
                // with the localized banner string built from the first two numbers; otherwise the
                // server text is kept.
                val numbers = activity.extractNumbers(res.logBanner!!.desc!!)

                if (numbers.isNotEmpty()) {
                    // Both strings are lowercased with Locale.ROOT, so the check ignores case in
                    // the same way on any device locale.
                    val title = res.logBanner!!.desc!!
                        .lowercase(Locale.ROOT)
                    val msg = "You have logged Allergens in this location"
                        .lowercase(Locale.ROOT)

                    if (title.contains(msg)) {
                        desc =
                            activity.getString(
                                R.string.diary_detail_title_banner,
                                numbers[0],
                                numbers[1]
                            )
                    }
                }

                // The description is parsed as HTML, so markup in the server text is rendered
                // rather than shown literally.
                activity.binding.tvBannerContent.text = Html.fromHtml(desc)

                Glide.with(activity.binding.ivBannerImage.context)
                    .load(res.logBanner!!.icon)
                    .into(activity.binding.ivBannerImage)

                val bgColor = Color.parseColor(res.logBanner!!.colorCode)

                // mutate() again keeps the colour change local to this banner's background.
                val gradientDrawable = activity.binding
                    .rlLogBanner
                    .context
                    .getDrawable(R.drawable.bg_diary_log_banner)?.mutate() as GradientDrawable

                gradientDrawable.setColor(bgColor)
                activity.binding.rlLogBanner.background = gradientDrawable

                // post() runs the scroll after pending layout, when the newly filled content has
                // been measured, so the view really lands at the top.
                activity.binding.nsvDiaryLog.post {
                    activity.binding.nsvDiaryLog.fullScroll(View.FOCUS_UP)
                }
            }
        }
    }
}
