// A stand-in for the Google sign-in credential provider (credentials-play-services-auth, which needs Google Play
// services): androidx.credentials' CredentialManager finds it through the manifest meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY, as that library registers its own provider, and it answers a
// GetGoogleIdOption with a GoogleIdTokenCredential for the account named by the system property
// pellavel.google.account (an email; pellavel.google.name its display name, whose first word is the given name and
// the rest the family name). The ID token is an unsigned JWT whose
// payload holds that email and name, which the stub server (stubs/server) reads.
// On SDK 34+ CredentialManager asks the framework credential service first; under Robolectric that service is a binder
// that never answers, so a test marks it unavailable, as on a device without it, and this provider is used:
// ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false).
package com.google.android.libraries.identity.googleid.standin;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleIdCredentialProvider implements CredentialProvider {
    public GoogleIdCredentialProvider(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String email = System.getProperty("pellavel.google.account", "");
        boolean asked = false;
        for (CredentialOption option : request.getCredentialOptions()) {
            asked |= GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType());
        }
        if (!asked || email.isEmpty()) {
            executor.execute(() -> callback.onError(new NoCredentialException("no Google account (pellavel.google.account)")));
            return;
        }
        String name = System.getProperty("pellavel.google.name", email.substring(0, Math.max(0, email.indexOf('@'))));
        String token;
        try {
            token = part(new JSONObject().put("alg", "none").put("typ", "JWT")) + "."
                    + part(new JSONObject().put("iss", "https://accounts.google.com").put("sub", email)
                            .put("email", email).put("email_verified", true).put("name", name)) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(email).setIdToken(token).setDisplayName(name)
                .setGivenName(name.split(" ", 2)[0]).setFamilyName(name.contains(" ") ? name.split(" ", 2)[1] : null).build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    private static String part(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("not served by the stand-in")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
