/*
 * Refreshes the stored account from the account service, using the stored token.
 */
package com.go.away.nothing.interesing.here;

import com.ixvero.powercontrol.internal.webservice.AuthWebService;

import retrofit2.HttpException;
import rx.Completable;

/**
 * Brings the signed-in account up to date with the account service.
 */
public class SyncManager {
    private final AuthWebService webService;
    private final AccountManager accountManager;

    public SyncManager(AuthWebService webService, AccountManager accountManager) {
        this.webService = webService;
        this.accountManager = accountManager;
    }

    /** Does nothing when signed out; a token that the service no longer knows signs out. */
    public Completable sync() {
        if (!accountManager.isSignedIn()) return Completable.complete();
        // On success, signIn replaces name, e-mail and country and keeps the stored token if the
        // reply has none. A 401 reply signs out; doOnError does not swallow the error, so the
        // subscriber still sees it.
        return webService.account(accountManager.token())
                .doOnSuccess(accountManager::signIn)
                .toCompletable()
                .doOnError(e -> {
                    if (e instanceof HttpException && ((HttpException) e).code() == 401) accountManager.signOut();
                });
    }
}
