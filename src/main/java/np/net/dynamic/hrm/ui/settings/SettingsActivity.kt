package np.net.dynamic.hrm.ui.settings

import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import app.format.LanguageHelper
import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.goodLife.R

/**
 * The settings the app reads: the language, which shows and picks dates in BS (Nepali) or AD
 * (English).
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setTitle(R.string.action_settings)
        val language = findViewById<RadioGroup>(R.id.settings_language)
        language.check(if (LanguageHelper.isNepali()) R.id.settings_language_nepali else R.id.settings_language_english)
        language.setOnCheckedChangeListener { _, checkedId ->
            AppPreferences().putString("language", if (checkedId == R.id.settings_language_nepali) "nepali" else "english")
        }
    }
}
