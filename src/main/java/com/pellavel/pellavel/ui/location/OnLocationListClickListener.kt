/*
 * Callback for edit, delete and select actions on location rows, identified by adapter position.
 */
package com.pellavel.pellavel.ui.location

interface OnLocationListClickListener {
    fun onEditClicked(position: Int)
    fun onDeleteClicked(position: Int)
    fun onLocationClicked(position: Int)
}
