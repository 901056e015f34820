package core.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.util.zip.CRC32

/**
 * The file system path of a picked file: the path of a file uri, or the DATA column of a content
 * uri. Null when there is none, so the caller can fall back to its own query.
 */
fun getPathFromUri(context: Context?, uri: Uri): String? {
    if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
    if (context == null || ContentResolver.SCHEME_CONTENT != uri.scheme) return null
    return try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * CRC-32 of the UTF-8 text, truncated to Int: the key the monthly expense column widths are kept under.
 */
fun String.getCRC32(): Int = CRC32().apply { update(toByteArray(Charsets.UTF_8)) }.value.toInt()
