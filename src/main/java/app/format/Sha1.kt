package app.format

import java.security.MessageDigest

/**
 * SHA-1 of the UTF-8 text as 40 lower-case hex digits, e.g. the key of a monthly expense day.
 */
fun String.asSHA1(): String =
    MessageDigest.getInstance("SHA-1").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
