package app.support;

import app.inject.InstanceProvider;
import app.network.NetworkCall;
import app.network.NetworkRequest;

public final class ProviderDelegate implements NetworkCall.Factory {
    public final InstanceProvider provider;

    public ProviderDelegate(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public NetworkCall create(NetworkRequest request) {
        // The provider is asked on every call, so each request uses whatever instance it returns
        // then; that instance must be a NetworkCall.Factory.
        return ((NetworkCall.Factory) provider.get()).create(request);
    }
}
