/*
 * Callback that receives the adapter position of a tapped nickname row.
 */
package com.pellavel.pellavel.ui.location

interface OnNickNameClickListener {
    fun onNickNameClicked(position: Int)
}
