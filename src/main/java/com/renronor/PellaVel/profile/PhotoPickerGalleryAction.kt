/*
 * Click handler that starts the caller's gallery launcher with an image MIME filter. The picked
 * Uri goes to that launcher's own result callback.
 */
package com.renronor.PellaVel.profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PhotoPickerGalleryAction(
    private val scope: CoroutineScope,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
        }
        // The wildcard subtype accepts images of any format.
        galleryLauncher.launch("image/*")
    }
}
