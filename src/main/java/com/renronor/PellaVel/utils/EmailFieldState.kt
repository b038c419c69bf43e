/*
 * Email field state wired to the pattern check and fixed error text.
 */
package com.renronor.PellaVel.utils

open class EmailFieldState : TextFieldState(validator = ::isEmailValid, errorFor = ::inValidEmailError){

}
