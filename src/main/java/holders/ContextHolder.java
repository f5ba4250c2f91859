package holders;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model factory every screen is given: it makes a view model from the provider that the
 * dependency graph registered for its class (or for a superclass of it).
 */
public class ContextHolder implements ViewModelProvider.Factory {
    public final Provider<?> viewModels;

    public ContextHolder(Provider<?> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Map<Class<?>, Provider<?>> creators = (Map<Class<?>, Provider<?>>) viewModels.get();
        Provider<?> creator = creators.get(modelClass);
        if (creator == null) {
            for (Map.Entry<Class<?>, Provider<?>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return (T) creator.get();
    }
}
