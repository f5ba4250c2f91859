package app.media;

import am.e0_2;

import android.util.Base64;

import util.ImageLoader;

import java.nio.charset.StandardCharsets;

import kr.z_2;

/**
 * The client and retrofit are built once, during class initialization.
 */
public class NetworkConfig {
    public static final z_2 retrofit;
    public static final e0_2 client;

    static {
        e0_2.a_2 clientBuilder = new e0_2.a_2();
        // The client installs only AcceptJsonInterceptor.
        clientBuilder.a(AcceptJsonInterceptor.INSTANCE);
        client = new e0_2(clientBuilder);

        z_2.b_2 retrofitBuilder = new z_2.b_2();
        // The base URL is read once here, so later changes to it never reach retrofit.
        retrofitBuilder.a(ImageLoader.getBaseUrl());
        kh.f_2 callAdapterFactory = kh.f_2.b();
        retrofitBuilder.e.add(callAdapterFactory);
        lr.a_2 converterFactory = lr.a_2.c();
        retrofitBuilder.d.add(converterFactory);
        retrofit = retrofitBuilder.b();
    }


    /**
     * Decodes the stored Base64 string on every call, using flag 0 (Base64.DEFAULT).
     */
    public static String getLabel() {
        String encoded = "TEVHSVQ=";
        return new String(Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), 0));
    }


    public static String getCode() {
        String encoded = "MA==";
        return new String(Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), 0));
    }
}
