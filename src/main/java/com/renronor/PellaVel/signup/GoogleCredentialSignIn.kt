/*
 * Requests a credential from the Credential Manager for the given activity. When the credential is
 * a Google ID token, it registers the user through the view model with the token's id and given
 * name. A GetCredentialException or a token parsing error is logged rather than rethrown, so the
 * call returns normally in those cases.
 */
package com.renronor.PellaVel.signup

import android.app.Activity
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.CoroutineScope

internal class GoogleCredentialSignIn(
    private val credentialManager: CredentialManager,
    private val context: Activity,
    private val request: GetCredentialRequest,
    private val createViewModel: CreateViewModel
) {
    /**
     * Suspends while getCredential shows the system account picker; a user cancellation arrives as
     * a GetCredentialException.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val result = credentialManager.getCredential(
                request = request,
                context = context,
            )

            // Handle the successfully returned credential.
            val credential = result.credential

            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    val googleIdTokenCredential = GoogleIdTokenCredential
                        .createFrom(credential.data)
                    // A null given name is passed on as the text "null" by toString.
                    createViewModel.externalRegister(context,googleIdTokenCredential.id.toString(),googleIdTokenCredential.givenName.toString())
                } catch (e: GoogleIdTokenParsingException) {
                    Log.e("invalid google id", "Received an invalid google id token response", e)
                }
            } else {
                // Log any unrecognized credential type.
                Log.e("Unexpected type of credential", "Unexpected type of credential")
            }

            // Runs for any returned credential, including unrecognized types and parse failures,
            // since both are handled above.
            Log.i("auth-google-result", result.toString())
        } catch (e: GetCredentialException) {
            Log.e("MainActivity", "GetCredentialException", e)
        }
    }
}
