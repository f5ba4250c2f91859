package app.support;

import app.inject.InstanceProvider;
import okhttp3.Request;
import okhttp3.Call;

public final class ProviderDelegate implements Call.Factory {
    public final InstanceProvider provider;

    public ProviderDelegate(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public Call create(Request request) {
        // The provider is asked on every call, so each request uses whatever instance it returns
        // then; that instance must be a Call.Factory.
        return ((Call.Factory) provider.get()).create(request);
    }
}
