package security.hashing

import java.security.MessageDigest

/**
 * Hashes text to the lower-case hex of its MD5 digest, two digits a byte (0x0a gives "0a").
 */
object StringHasher {

    fun hash(value: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
