package com.pellavel.pellavel

import android.os.Bundle

import androidx.activity.compose.setContent

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turns on automatic Firebase Cloud Messaging token generation before any UI is set.
        Firebase.messaging.isAutoInitEnabled = true

        setContent {
            App(this)
        }
    }
}
