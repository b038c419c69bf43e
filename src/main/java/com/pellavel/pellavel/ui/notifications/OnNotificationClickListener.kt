/*
 * Single-method callback interface that hands a clicked Notification to whatever implements it.
 */
package com.pellavel.pellavel.ui.notifications

import com.pellavel.pellavel.model.Notification

interface OnNotificationClickListener {
    fun OnNotificationClick(notification: Notification)
}
