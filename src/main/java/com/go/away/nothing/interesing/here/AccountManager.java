/*
 * Stores the signed-in account as four strings in SharedPreferences; being signed in means only
 * that a token is stored. account() rebuilds an Account from those strings, so after signOut every
 * field of it is null.
 */
package com.go.away.nothing.interesing.here;

import android.content.SharedPreferences;

import com.ixvero.powercontrol.internal.webservice.Account;

/**
 * Keeps the signed-in account in the app's preferences.
 */
public class AccountManager {
    private static final String EMAIL = "account_email";
    private static final String NAME = "account_name";
    private static final String COUNTRY = "account_country";
    private static final String TOKEN = "account_token";

    private final SharedPreferences preferences;

    public AccountManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isSignedIn() {
        return preferences.getString(TOKEN, null) != null;
    }

    /** The e-mail of the signed-in user, or null. */
    public String userId() {
        return preferences.getString(EMAIL, null);
    }

    public String token() {
        return preferences.getString(TOKEN, null);
    }

    public Account account() {
        return new Account(preferences.getString(NAME, null), userId(), preferences.getString(COUNTRY, null), token());
    }

    /** Keeps the account; a record without a token keeps the current one. */
    public void signIn(Account account) {
        // Name, e-mail and country are always replaced, nulls included, but a null token keeps the
        // stored one, so a profile refresh does not sign out. apply updates what the getters
        // return at once and writes to disk later.
        preferences.edit()
                .putString(EMAIL, account.email)
                .putString(NAME, account.name)
                .putString(COUNTRY, account.country)
                .putString(TOKEN, account.token != null ? account.token : token())
                .apply();
    }

    public void signOut() {
        preferences.edit().remove(EMAIL).remove(NAME).remove(COUNTRY).remove(TOKEN).apply();
    }
}
