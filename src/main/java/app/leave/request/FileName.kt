package app.leave.request

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * The path of a picked document: a file Uri gives its own path; a content Uri is copied into the
 * cache folder under its display name, so it can be sent later. Null when it cannot be read.
 */
fun getFileName(context: Context?, uri: Uri): String? {
    if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
    val resolver = context?.contentResolver ?: return null
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: return null
    val copy = File(context.cacheDir, File(name).name)
    resolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return null
    return copy.absolutePath
}
