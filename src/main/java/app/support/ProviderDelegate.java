package app.support;

import okhttp3.Request;
import okhttp3.Call;
import javax.inject.Provider;

public final class ProviderDelegate implements Call.Factory {
    public final Provider provider;

    public ProviderDelegate(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Call newCall(Request request) {
        // The provider is asked on every call, so each request uses whatever instance it returns
        // then; that instance must be a Call.Factory.
        return ((Call.Factory) provider.get()).newCall(request);
    }
}
