// A stand-in for the OTP view (com.otpview), which no registry serves; written from the app's calls.
package com.otpview;

public interface OTPListener {
    /** Called on every change of the typed code. */
    void onInteractionListener();

    /** Called when the code reaches its full length. */
    void onOTPComplete(String otp);
}
