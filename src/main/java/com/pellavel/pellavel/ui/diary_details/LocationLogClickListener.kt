/*
 * Callback through which LocationLogListAdapter reports the id of a tapped log row; the id may be
 * null.
 */
package com.pellavel.pellavel.ui.diary_details

interface LocationLogClickListener {
    fun onLocationLog(logId: Int?)
}
