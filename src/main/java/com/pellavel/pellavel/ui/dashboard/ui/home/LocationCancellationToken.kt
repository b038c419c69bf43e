/*
 * Provides a cancellation token that always reports that no cancellation was requested;
 * registering a listener returns a fresh source's token without keeping the listener.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

internal class LocationCancellationToken : CancellationToken() {
    override fun onCanceledRequested(onTokenCanceledListener: OnTokenCanceledListener) =
        CancellationTokenSource().token

    override fun isCancellationRequested() = false
}
