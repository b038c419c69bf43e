package com.renronor.PellaVel.bottomBar

/**
 * A simple no-op (do nothing) lambda function of type () -> Unit.
 * This serves as a default callback that takes no parameters and returns nothing.
 */
val BottomBarEmptyAction2: () -> Unit = {}
