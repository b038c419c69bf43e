// A stand-in for Google Places (com.google.android.libraries.places), which no registry serves at a version with these calls; written from the app's calls.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
