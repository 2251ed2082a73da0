package com.ixvero.powercontrol.activity.start

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.go.away.nothing.interesing.here.AccountManager
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityDataBinder
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.FragmentComponent
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.internal.webservice.AuthRequest
import com.ixvero.powercontrol.internal.webservice.AuthWebService
import com.ixvero.powercontrol.internal.webservice.ServiceError
import com.ixvero.powercontrol.utils.HeadlessFragment
import com.ixvero.powercontrol.utils.StartupScreenResolver
import dagger.Lazy
import io.realm.Realm
import javax.inject.Provider
import rx.android.schedulers.AndroidSchedulers

@ActivityLayout(R.layout.activity_login)
@ActivityDataBinder(LoginActivity.DataBinder::class)
class LoginActivity : BaseActivity<LoginActivity.DataBinder>() {

    class DataBinder : HeadlessFragment() {
        lateinit var webService: AuthWebService
        lateinit var accountManager: AccountManager
        lateinit var bluetoothManager: BluetoothManager
        lateinit var bluetoothAdapter: BluetoothAdapter
        lateinit var startupScreenResolver: Lazy<StartupScreenResolver>
        lateinit var realm: Provider<Realm>

        override fun inject(component: FragmentComponent) = component.inject(this)
    }

    override fun inject(component: ActivityComponent) {}

    /** Signs in; empty fields are refused before any request. */
    internal fun login(view: View) {
        val email = findViewById<EditText>(R.id.editEmail).text.toString().trim()
        val password = findViewById<EditText>(R.id.editPassword).text.toString()
        val error = findViewById<TextView>(R.id.textError)
        if (email.isEmpty() || password.isEmpty()) {
            error.setText(R.string.error_empty_fields)
            return
        }
        view.isEnabled = false
        disposables.add(dataBinder.webService.login(AuthRequest.login(email, password))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dataBinder.accountManager.signIn(it)
                    disposables.add(dataBinder.startupScreenResolver.get().next(this))
                }, {
                    view.isEnabled = true
                    error.text = ServiceError.text(this, it)
                }))
    }

    fun register() = startActivity(Intent(this, RegisterActivity::class.java))

    fun resetPass() = startActivity(Intent(this, ForgotPasswordActivity::class.java))
}
