// Part of the fused location stand-in (see LocationServices): the last known and the current location, from the
// platform's LocationManager; GPS for high accuracy where it is enabled, else the network provider.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return Tasks.forResult(newest);
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        String provider = priority == Priority.PRIORITY_HIGH_ACCURACY
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // The cancellation token is ignored here, with a null signal passed instead, unlike the
        // Play services client, which cancels the request when its token is cancelled.
        LocationManagerCompat.getCurrentLocation(locationManager, provider, (androidx.core.os.CancellationSignal) null,
                ContextCompat.getMainExecutor(context), source::trySetResult);
        return source.getTask();
    }
}
