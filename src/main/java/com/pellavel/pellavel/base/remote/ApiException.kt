/*
 * An IOException that carries only a message and no cause.
 */
package com.pellavel.pellavel.base.remote

import java.io.IOException

class ApiException(message: String) : IOException(message)
