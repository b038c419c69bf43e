/*
 * Runs Google sign-in by asking the CredentialManager for a credential. If it is a Google ID token
 * credential, the code parses it and passes its id and the activity to loginModel.externalLogin.
 * Request failures, parse failures and other credential types are only logged. The caller gets no
 * error signal in any of these cases, and the function returns normally.
 */
package com.renronor.PellaVel.signin

import android.app.Activity
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

internal suspend fun handleGoogleCredential(
    credentialManager: CredentialManager,
    context: Activity,
    request: GetCredentialRequest,
    loginModel: LoginModel,
) {
    try {
        val result = credentialManager.getCredential(
            context = context,
            request = request
        )
        if (result.credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                val googleIdTokenCredential = GoogleIdTokenCredential
                    .createFrom(result.credential.data)
                val idToken = googleIdTokenCredential.id.toString()
                loginModel.externalLogin(context, idToken)
            } catch (e: GoogleIdTokenParsingException) {
                Log.e("invalid google id", "Received an invalid google id token response", e)
            }
        } else {
            // Catch any unrecognized credential type here.
            Log.e("Unexpected type of credential", "Unexpected type of credential")
        }
        // Runs for every credential that was returned, including unrecognized types and failed
        // parses.
        Log.i("auth-google-result", result.toString())
    } catch (e: GetCredentialException) {
        Log.e("MainActivity", "GetCredentialException", e)
    }

}
