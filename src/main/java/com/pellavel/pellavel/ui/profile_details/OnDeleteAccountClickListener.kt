/*
 * Callback that receives the reason string of a tapped check box row.
 */
package com.pellavel.pellavel.ui.profile_details

interface OnDeleteAccountClickListener {
    fun onCheckBoxClick(reason: String)

}
