/*
 * Retrofit declaration of the account service. Calls for a signed-in user take the token as the
 * Authorization header.
 */
package com.ixvero.powercontrol.internal.webservice;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Completable;
import rx.Single;

/**
 * The account service, at the base URL of R.string.auth_service_url. A refused request fails with
 * retrofit2.HttpException: 400 missing field, 401 wrong e-mail, password or token, 404 unknown
 * e-mail, 409 e-mail taken.
 */
public interface AuthWebService {
    /**
     * login and register both answer with an Account, including its token.
     */
    @POST("login")
    Single<Account> login(@Body AuthRequest request);

    @POST("register")
    Single<Account> register(@Body AuthRequest request);

    /**
     * Completes without a body. A failure arrives as one of the HTTP errors listed above.
     */
    @POST("password/reset")
    Completable resetPassword(@Body AuthRequest request);

    /**
     * The token is sent unchanged as the header value.
     */
    @GET("account")
    Single<Account> account(@Header("Authorization") String token);

    /** Changes the fields that are set: e-mail, name, country. */
    @POST("account")
    Single<Account> changeAccount(@Header("Authorization") String token, @Body AuthRequest request);

    /** password is the old password, newPassword the new one. */
    @POST("password")
    Completable changePassword(@Header("Authorization") String token, @Body AuthRequest request);
}
