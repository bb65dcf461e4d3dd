package com.tencent.mm.plugin.appbrand.app;

import unnamed.LuggageInitRegistry;

/**
 * Joins the app to the mini program runtime's start: it hands the start's info and the
 * component callback to the app's callback. The first argument, when given, runs before it.
 */
public class LuggageInitDelegateCompat implements LuggageInitRegistry.Delegate {
    private final LuggageInitRegistry.Delegate before;
    private final LuggageInitRegistry.InitializeCallback callback;

    public LuggageInitDelegateCompat(LuggageInitRegistry.Delegate before, LuggageInitRegistry.InitializeCallback callback) {
        this.before = before;
        this.callback = callback;
    }

    @Override
    public void initialize(LuggageInitRegistry.InitializeInfo info, LuggageInitRegistry.InitComponentCallback components) {
        if (before != null) {
            before.initialize(info, components);
        }
        callback.onInitialize(info);
        callback.onInitComponent(components);
    }
}
