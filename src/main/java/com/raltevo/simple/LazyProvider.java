/*
 * Provider that defers creation: each get call invokes the component's factory anew with a fresh
 * request bundling the component and the runtime.
 */
package com.raltevo.simple;

public final class LazyProvider implements Provider {
    public final ComponentRuntime module;
    public final ComponentHolder component;

    public LazyProvider(ComponentRuntime provider, ComponentHolder component) {
        this.module = provider;
        this.component = component;
    }

    @Override
    public Object get() {
        return component.factory.create(
                new ProviderRequest(component, module));
    }
}
