package com.pellavel.pellavel.model

/**
 * An entry of the masters list's "severities". Nothing in the app reads its members (the severity
 * sheet counts levels itself), so Gson keeps none of the entry's keys.
 */
class Severities
