package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegates that take part in the mini program runtime's start. Each one registered hears
 * onInitialize with what the runtime starts with, then onInitComponent for its components.
 */
public final class LuggageInitRegistry {

    /** What the runtime starts with. */
    public static class InitializeInfo {
        public final String appId;

        public InitializeInfo(String appId) {
            this.appId = appId;
        }
    }

    /** Takes the components a delegate adds. */
    public interface InitComponentCallback {
        void addComponent(Class<?> type, Object component);
    }

    public interface InitializeCallback {
        void onInitialize(InitializeInfo initializeInfo);

        void onInitComponent(InitComponentCallback initComponentCallback);
    }

    /** A delegate of the start. */
    public interface Delegate {
        void initialize(InitializeInfo info, InitComponentCallback components);
    }

    private static final List<Delegate> delegates = new ArrayList<>();

    private LuggageInitRegistry() {
    }

    public static synchronized void register(Delegate delegate) {
        delegates.add(delegate);
    }

    /** Runs every registered delegate for a start of appId. */
    public static void initialize(String appId, InitComponentCallback components) {
        List<Delegate> all;
        synchronized (LuggageInitRegistry.class) {
            all = new ArrayList<>(delegates);
        }
        InitializeInfo info = new InitializeInfo(appId);
        for (Delegate delegate : all) {
            delegate.initialize(info, components);
        }
    }
}
