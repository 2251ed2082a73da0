/*
 * Shared save steps for the account screens. saveAccount signs in with the account the service
 * returns and then hands over to saveChange, which reports the result on the main thread.
 */
package com.ixvero.powercontrol.activity.tabs.settings.account

import android.widget.Toast
import com.go.away.nothing.interesing.here.AccountManager
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.internal.webservice.Account
import com.ixvero.powercontrol.internal.webservice.ServiceError
import rx.Completable
import rx.Single
import rx.android.schedulers.AndroidSchedulers

/** Saves a change of the account: on success the screen closes, else it says why. */
internal fun BaseActivity<*>.saveAccount(accountManager: AccountManager, change: Single<Account>) =
        saveChange(change.doOnSuccess { accountManager.signIn(it) }.toCompletable())

/**
 * On success shows saved and finishes the screen. On failure shows the service's error text, and
 * the screen stays open for another try.
 */
internal fun BaseActivity<*>.saveChange(change: Completable) {
    change.observeOn(AndroidSchedulers.mainThread()).subscribe({
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show()
        finish()
    }, { Toast.makeText(this, ServiceError.text(this, it), Toast.LENGTH_SHORT).show() })
}

/**
 * Returns Unit, so a check in onSave can end it with return refuse(...).
 */
internal fun BaseActivity<*>.refuse(message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
