package com.renronor.PellaVel.profileDetail

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the camera when both CAMERA and READ_EXTERNAL_STORAGE (below Android 13) are granted, otherwise requesting them. */
internal class PhotoPickerPermissionAction(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Void?, Bitmap?>,
    private val requestPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) : () -> Unit {
    override fun invoke() {
        // Launches an empty coroutine
        coroutineScope.launch { }
        // Both permissions are checked fresh on every click, because the user may revoke them
        // between clicks.
        val hasCameraPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        // READ_EXTERNAL_STORAGE is never granted on Android 13 and newer, so it is not required there.
        val hasStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        // The camera opens only when both are satisfied. If either is missing, both are requested
        // together.
        if (hasCameraPermission && hasStoragePermission) {
            // The camera contract takes no input, hence null. Its result is a nullable Bitmap.
            cameraLauncher.launch(null)
        } else {
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }
}
