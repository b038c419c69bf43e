/*
 * Opens the system content picker limited to images when invoked, and the picked Uri, which may be
 * null, goes to the callback registered with the launcher.
 */
package com.renronor.PellaVel.profileDetail

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the gallery image picker. */
internal class PhotoPickerGalleryAction(
    private val coroutineScope: CoroutineScope,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        // Launches an empty coroutine
        coroutineScope.launch { }
        galleryLauncher.launch("image/*")
    }
}
