// A stand-in for Google Places (com.google.android.libraries.places), which no registry serves at a version with these calls; written from the app's calls.
package com.google.android.libraries.places.api;

import android.content.Context;
import java.util.Locale;

public final class Places {
    private Places() {
    }

    /** The stand-in's search asks the app's own server, so it needs neither key nor locale. */
    public static void initialize(Context context, String apiKey, Locale locale) {
    }
}
