/*
 * Reads the saved "language" preference on every check and stores it in language. Reading language
 * before any check throws.
 */
package app.format

import app.session.prefs.AppPreferences

object LanguageHelper {

    lateinit var language: String

    fun isNepali(): Boolean {
        language = AppPreferences().getString("language")
        return language == "nepali"
    }

    fun isNotNepali(): Boolean = !isNepali()

}
