/*
 * Callback that receives the Links object of a tapped link row.
 */
package com.pellavel.pellavel.ui.profile_details

import com.renronor.PellaVel.profileDetail.Links

interface OnLinksClickListener {
    fun onLinkClick(links: Links)
}
