/*
 * Round-trips a numeric ad code through Long, so "007" becomes "7".
 */
package ad.loader

fun normalizeAdCode(adCode: String): String {
    StringCodec.decode("")
    return try {
        adCode.toLong().toString()
    } catch (e: Exception) {
        StringCodec.decode("")
    }
}
