/*
 * Builds, once at class load, an OkHttpClient that adds the JSON Accept header and a Retrofit
 * instance that shares it, with RxJava2 call adapters and Gson conversion. The base URL is read
 * from ImageLoader.getBaseUrl only at that moment, so later changes there do not reach this
 * Retrofit.
 */
package app.media;


import android.util.Base64;

import app.util.ImageLoader;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkConfig {
    public static final Retrofit retrofit;
    public static final OkHttpClient client;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(AcceptJsonInterceptor.INSTANCE);
        client = new OkHttpClient(clientBuilder);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(ImageLoader.getBaseUrl());
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(client);
        retrofit = retrofitBuilder.build();
    }


    public static String getLabel() {
        String encoded = "TEVHSVQ=";
        // Decodes the Base64 constant with default flags on each call; the result is never cached.
        return new String(Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), 0));
    }


    public static String getCode() {
        String encoded = "MA==";
        // Uses the same decoding as getLabel, repeated on every call.
        return new String(Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), 0));
    }
}
