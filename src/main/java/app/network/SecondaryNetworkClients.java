package app.network;

import am.e0_2;

import image.ImageLoader;

import app.http.interceptor.ClientInfoInterceptor;

import kr.z_2;

/**
 * This is the same setup as NetworkClients, but its client carries ClientInfoInterceptor instead
 * of JsonAcceptInterceptor. Both target ImageLoader.getBaseUrl().
 */
public class SecondaryNetworkClients {

    public static final e0_2 okHttpClient;

    public static final z_2 retrofit;

    static {
        e0_2.a_2 clientBuilder = new e0_2.a_2();
        clientBuilder.a(ClientInfoInterceptor.INSTANCE);
        okHttpClient = new e0_2(clientBuilder);
        z_2.b_2 retrofitBuilder = new z_2.b_2();
        retrofitBuilder.a(ImageLoader.getBaseUrl());
        kh.f_2 callAdapterFactory = kh.f_2.b();
        retrofitBuilder.e.add(callAdapterFactory);
        lr.a_2 converterFactory = lr.a_2.c();
        retrofitBuilder.d.add(converterFactory);
        retrofit = retrofitBuilder.b();
    }
}
