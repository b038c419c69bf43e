/*
 * Calls the app's repository against StubServer with real request bodies and decrypts its answers
 * with PellaVelCrypto. post asserts that each call ends as ResourceResult.Success; the server's
 * own error is carried inside that result as error and statusCode. The first test runs an OTP
 * register, a login with a wrong code, and a login with the right code. Each step needs the
 * send-otp call just before it, because StubServer.lastOtp reads the code that call produced. The
 * second test shows that an exception thrown by the caller's collector reaches the caller as the
 * same object.
 */
package com.pellavel.pellavel.base.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.di.DependencyModule
import com.pellavel.pellavel.support.StubServer
import com.pellavel.pellavel.utils.NativeUtils
import com.pellavel.pellavel.utils.PellaVelCrypto
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BaseRepositoryImplTest {
    /**
     * The repository is built by calling the DependencyModule providers directly, not through Hilt
     * injection.
     */
    private val repository = DependencyModule.provideMainRepository(DependencyModule.provideLanvitiaCommonApi())

    private fun post(path: String, vararg fields: Pair<String, String>): CommonResult = runBlocking {
        StubServer.baseUrl
        // single() demands exactly one emission from the flow: none or more than one throws.
        val result = repository.callPost(NativeUtils.getAppDomainURL(path), JSONObject(mapOf(*fields))).single()
        assertTrue("$path gave $result", result is ResourceResult.Success)
        (result as ResourceResult.Success).data
    }

    @Test
    fun otpSignUpThenLoginGivesATokenAndAWrongOtpTheServersMessage() {
        val email = "repository.test@pellavel.test"
        post("send-otp", "type" to "register", "email" to email)
        val registered = post("register", "type" to "internal", "email" to email, "name" to "Ada",
            "otp" to StubServer.lastOtp(email))
        assertEquals(false, registered.error)
        // The result is encrypted JSON; its "user" field is the value that Session stores as the
        // auth token.
        assertTrue(JSONObject(PellaVelCrypto.aesDecrypt(registered.result)).getString("user").isNotEmpty())

        post("send-otp", "type" to "login", "email" to email)
        val wrong = post("login", "type" to "internal", "email" to email, "otp" to "wrong")
        assertEquals(true, wrong.error)
        // A wrong OTP still yields Success at the repository level: the failure shows only in
        // error = true and the status code "406", held as a string.
        assertEquals("406", wrong.statusCode)
        // The error body is decrypted and read into LoginResponse through
        // NativeUtils.getJsonReader, so the server's message must fit that model.
        val message = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(wrong.result)), LoginResponse::class.java).message
        assertFalse(message.isNullOrEmpty())

        // The earlier wrong attempt does not use up the code: the latest OTP still logs in.
        val login = post("login", "type" to "internal", "email" to email, "otp" to StubServer.lastOtp(email))
        assertEquals(false, login.error)
        assertTrue(JSONObject(PellaVelCrypto.aesDecrypt(login.result)).getString("user").isNotEmpty())
    }

    @Test
    fun whatTheCollectorThrowsReachesTheCallerUnchanged() {
        StubServer.baseUrl
        val failure = IllegalArgumentException("collector")
        val thrown = runCatching { runBlocking {
            repository.callPost(NativeUtils.getAppDomainURL("send-otp"),
                JSONObject(mapOf("type" to "register", "email" to "repository.collector@pellavel.test"))).collect { throw failure }
        } }.exceptionOrNull()
        // assertSame requires the same instance, so wrapping the exception in another one would
        // fail the test.
        assertSame(failure, thrown)
    }
}
