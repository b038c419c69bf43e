package com.renronor.PellaVel.profileInfo

/** Función identidad sobre el índice de un ítem indoor. */
internal val AllergenIndoorIdentity: (Int) -> Int = { it }
