/*
 * Gives tests one way to reach StubServer through the app's own repository. post sends fields as
 * JSON to a path from NativeUtils.getAppDomainURL and returns the decrypted result. signUp uses
 * post for send-otp and then register with the last OTP, and stores the token and profile id in
 * PellaVelPreferenceManager, so later calls from the app and from post run as that user.
 */
package com.pellavel.pellavel.support

import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.di.DependencyModule
import com.pellavel.pellavel.utils.NativeUtils
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/** A signed-in user of the stub server, signed up through the app's repository, with the session stored as the app stores it. */
object Session {
    /**
     * Lazy, so the repository is built on the first post, after Robolectric has set up the
     * application.
     */
    private val repository by lazy { DependencyModule.provideMainRepository(DependencyModule.provideLanvitiaCommonApi()) }

    /**
     * Values may be of any type, so lists and numbers reach the JSON as such, unlike
     * BaseRepositoryImplTest's string-only post.
     */
    fun post(path: String, vararg fields: Pair<String, Any>): JSONObject = runBlocking {
        StubServer.baseUrl
        val result = repository.callPost(NativeUtils.getAppDomainURL(path), JSONObject(mapOf(*fields))).single()
        // Any result other than Success fails here on the cast, and so does a result whose
        // decrypted text is not a JSON object.
        JSONObject(PellaVelCrypto.aesDecrypt((result as ResourceResult.Success).data.result))
    }

    fun signUp(email: String, name: String = "Ada"): JSONObject {
        post("send-otp", "type" to "register", "email" to email)
        // lastOtp reads the code that the send-otp call just above produced for this email, so the
        // two calls must stay in this order.
        val user = post("register", "type" to "internal", "email" to email, "name" to name, "otp" to StubServer.lastOtp(email))
        // The same preference keys that the app reads its session from; the values are strings, as
        // the server returns them.
        PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", user.getString("user"))
        PellaVelPreferenceManager.setString("com_pellavel_alleraiduser_id", user.getString("profile_id"))
        return user
    }
}
