package com.ixvero.powercontrol.internal.webservice;

import com.ixvero.powercontrol.model.module.UpdateModuleResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Completable;
import rx.Single;

/**
 * The module service, at the base URL of R.string.module_service_url.
 */
public interface DteModuleWebService {
    /** The newest update record of a module; 404 when there is none. */
    @GET("modules/{id}/update")
    Single<UpdateModuleResponse> update(@Path("id") long moduleId);

    /** Stores what the app read from a module (status text and settings). */
    @POST("modules/{id}")
    Completable sendModule(@Path("id") long moduleId, @Body Map<String, String> module);
}
