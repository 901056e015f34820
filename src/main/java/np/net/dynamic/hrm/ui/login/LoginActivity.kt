package np.net.dynamic.hrm.ui.login

import android.os.Bundle
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.BaseActivity
import ui.login.LoginFragment

/**
 * Hosts the log-in screen in content_main.
 */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_main, LoginFragment()).commit()
        }
    }
}
