package adcontext;

import java.util.HashMap;
import java.util.Map;

import adplayer.AdPlayerCallback;

/**
 * The states of the ad session, one instance per state class, made the first time a state is asked
 * for and kept for the next transitions.
 */
public class AdEventData {
    private final Map<Class<? extends AdPlayerCallback>, AdPlayerCallback> states = new HashMap<>();

    public <T extends AdPlayerCallback> T get(Class<T> stateClass) {
        AdPlayerCallback state = states.get(stateClass);
        if (state == null) {
            try {
                state = stateClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make ad state " + stateClass.getName(), e);
            }
            states.put(stateClass, state);
        }
        return stateClass.cast(state);
    }
}
