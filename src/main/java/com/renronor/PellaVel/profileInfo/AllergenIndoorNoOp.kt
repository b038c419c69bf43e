package com.renronor.PellaVel.profileInfo

/** onClick vacío usado en el Bottom Sheet de indoor. */
internal val AllergenIndoorNoOp: () -> Unit = {}
