/*
 * Builds one Firebase component runtime per process that wires the language-id pieces together:
 * the set of delegate creators feeds the registrar that makes the model, and the identifier
 * factory requires that model, the event logger and the executor selector. Callers reach any piece
 * through getInstance() and then get(type).
 */
package com.raltevo.simple;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.languageid.internal.b;
import java.util.concurrent.Executor;

/**
 * The process's on-device ML components, each made once on first use (Firebase's component
 * runtime): the language-id delegate creators, the language-id model (made by
 * LanguageIdRegistrar from the highest-priority creator), the event logger, the executor selector
 * and the language identifier factory.
 */
public final class MlComponents {
    /**
     * volatile, so a thread that sees a non-null instance outside the lock also sees the fully
     * built runtime.
     */
    private static volatile MlComponents instance;

    private final ComponentRuntime runtime;

    /**
     * The double cast of LanguageIdRegistrar.instance to ComponentFactory<b> is unchecked; it
     * holds only if that factory really returns a b.
     */
    @SuppressWarnings("unchecked")
    private MlComponents() {
        // The runtime's own work runs on BackgroundExecutor. No Context component is registered
        // here, so the model's Context dependency is optional, which keeps the runtime from
        // failing when it checks dependencies.
        runtime = ComponentRuntime.builder(BackgroundExecutor.INSTANCE)
                .addComponent(Component.intoSetBuilder(DelegateCreator.class)
                        .factory(container -> new ThickLanguageIdentifierFactory())
                        .build())
                .addComponent(Component.builder(b.class)
                        .add(Dependency.optional(Context.class))
                        .add(Dependency.setOf(DelegateCreator.class))
                        .factory((ComponentFactory<b>) (ComponentFactory<?>) LanguageIdRegistrar.instance)
                        .build())
                .addComponent(Component.builder(EventLogger.class)
                        .factory(container -> new EventLogger())
                        .build())
                .addComponent(Component.builder(MlExecutorSelector.class)
                        .factory(container -> new MlExecutorSelector(() -> (Executor) BackgroundExecutor.INSTANCE))
                        .build())
                .addComponent(Component.builder(LanguageIdentifierImpl.a.class)
                        .add(Dependency.required(b.class))
                        .add(Dependency.required(EventLogger.class))
                        .add(Dependency.required(MlExecutorSelector.class))
                        .factory(container -> new LanguageIdentifierImpl.a(container.get(b.class),
                                container.get(EventLogger.class), container.get(MlExecutorSelector.class)))
                        .build())
                .build();
    }

    @NonNull
    public static MlComponents getInstance() {
        // Skips the lock once the instance exists.
        if (instance == null) {
            synchronized (MlComponents.class) {
                // Checked again under the lock so that two threads racing on the first call build
                // only one runtime.
                if (instance == null) {
                    instance = new MlComponents();
                }
            }
        }
        return instance;
    }

    /** The component of the given type, made on first request. */
    public <T> T get(@NonNull Class<T> type) {
        return runtime.get(type);
    }
}
