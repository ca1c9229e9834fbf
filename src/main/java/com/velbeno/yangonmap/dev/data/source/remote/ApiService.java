/*
 * Retrofit endpoints used by the remote source: a data-version check and a place search, each an
 * RxJava Observable that sends its request on subscription.
 */
package com.velbeno.yangonmap.dev.data.source.remote;

import com.velbeno.yangonmap.dev.data.model.ApiModel;
import com.velbeno.yangonmap.dev.data.model.FBSearchResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("/ygnmap/v1.2/index.php")
    Observable<ApiModel> checkDataVersions();

    /**
     * Each argument is sent as a query parameter under its annotation's name.
     */
    @GET("/v2.9/search?")
    Observable<FBSearchResult> search(@Query("type")          String placeType,
                          @Query("fields")        String columnNames,
                          @Query("distance")      String radius,
                          @Query("center")        String centerCoor,
                          @Query("access_token")  String token,
                          @Query("q")             String q);
}
