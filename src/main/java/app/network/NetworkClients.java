/*
 * Builds, once when the class loads, the shared OkHttpClient with the JSON Accept interceptor and
 * a Retrofit instance on top of it whose calls return RxJava 2 types and whose bodies Gson
 * converts.
 */
package app.network;


import app.util.ImageLoader;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkClients {

    public static final OkHttpClient okHttpClient;

    public static final Retrofit retrofit;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(JsonAcceptInterceptor.INSTANCE);
        okHttpClient = new OkHttpClient(clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL is read once, at class load, and fixed into this Retrofit instance.
        retrofitBuilder.baseUrl(ImageLoader.getBaseUrl());
        retrofitBuilder.client(okHttpClient);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofit = retrofitBuilder.build();
    }

}
