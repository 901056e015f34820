/*
 * Formats a byte as two lowercase hex digits; negative bytes print unsigned.
 */
package app.format

object ByteHexFormatter : (Byte) -> String{
    override fun invoke(value: Byte): String {
        return "%02x".format(value)
    }
}
