package app.http.interceptor;

import app.network.NetworkClients;

/**
 * Creates Retrofit services on the app's shared client (app.network.NetworkClients).
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static <S> S create(Class<S> service) {
        return NetworkClients.retrofit.create(service);
    }
}
