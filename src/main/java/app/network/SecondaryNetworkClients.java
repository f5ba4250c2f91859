/*
 * Sets up, at class load, a second OkHttpClient and Retrofit pair built like NetworkClients but
 * with ClientInfoInterceptor.secondary in place of the JSON Accept interceptor, so requests made
 * through this Retrofit pass through that interceptor and not the Accept one.
 */
package app.network;


import app.util.ImageLoader;

import app.http.interceptor.ClientInfoInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class SecondaryNetworkClients {

    public static final OkHttpClient okHttpClient;

    public static final Retrofit retrofit;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Being a separate client, its interceptor list is independent of
        // NetworkClients.okHttpClient.
        clientBuilder.addInterceptor(ClientInfoInterceptor.secondary);
        okHttpClient = new OkHttpClient(clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Uses the same base URL source as NetworkClients.
        retrofitBuilder.baseUrl(ImageLoader.getBaseUrl());
        retrofitBuilder.client(okHttpClient);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofit = retrofitBuilder.build();
    }
}
