/*
 * Builds a dependency-injection container. The constructor gathers component holders from
 * built-ins, the initial list and each provider's items, then sorts them. It wraps each holder in
 * a lazy provider, maps provided interfaces to single providers and set providers, and fills
 * placeholders for unmet dependencies. The resulting tasks run after the lock is released. Lookups
 * are synchronized on the runtime, and initializeEagerComponents both instantiates components and
 * drains the event bus's queued events.
 */
package com.raltevo.simple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class ComponentRuntime extends ServiceLocator implements ComponentRegistry {

    public static final int INITIAL = 0;

    public final Map<ComponentHolder<?>, Provider<?>> componentsByKey = new HashMap<>();
    public final Map<Class<?>, Provider<?>> providersByInterface = new HashMap<>();
    public final Map<Class<?>, SetProvider<?>> setProvidersByInterface = new HashMap<>();
    public final List<Provider<ItemSource2>> componentProviders;
    public final EventBus eventBus;
    public final AtomicReference<Boolean> eagerFlag = new AtomicReference<>();

    public ComponentRuntime(Executor executor,
                     Iterable<Provider<ItemSource2>> providers,
                     Collection<ComponentHolder<?>> initialComponents,
                     ComponentRuntimeOptions options) {

        eventBus = new EventBus(executor);
        List<ComponentHolder<?>> component = new ArrayList<>();
        // The event bus and, below, the runtime itself are registered as ordinary components, so
        // other components can depend on EventBus, EventBusSpec, ConfigurationSpec or
        // ComponentRegistry.
        component.add(ComponentHolder.create(eventBus, EventBus.class,
                EventBusSpec.class, ConfigurationSpec.class));
        component.add(ComponentHolder.create(this, ComponentRegistry.class));

        for (ComponentHolder<?> holder : initialComponents) {
            // Null holders in the initial collection are skipped rather than registered.
            if (holder != null) {
                component.add(holder);
            }
        }

        // The providers are copied into a mutable list because the loop below removes entries
        // through its iterator.
        List<Provider<ItemSource2>> list = new ArrayList<>();
        for (Provider<ItemSource2> provider : providers) {
            list.add(provider);
        }

        componentProviders = list;

        List<Runnable> runnables = new ArrayList<>();

        synchronized (this) {
            Iterator<Provider<ItemSource2>> configProviderIterator = componentProviders.iterator();

            while (configProviderIterator.hasNext()) {
                Provider<ItemSource2> provider = configProviderIterator.next();

                try {
                    ItemSource2 itemSource2 = provider.get();

                    // A provider that yields null is kept in componentProviders with nothing taken
                    // from it, while consumed or failing providers are removed.
                    if (itemSource2 == null) {
                        continue;
                    }
                    component.addAll(itemSource2.getItems());
                    configProviderIterator.remove();
                } catch (ProviderException ex) {
                    // A provider that throws ProviderException is dropped and contributes no
                    // components.
                    configProviderIterator.remove();
                }
            }

            if (componentsByKey.isEmpty()) {
                DependencySorter.sort(component);
            } else {
                // When components are already registered, the existing keys are sorted together
                // with the new holders so dependencies across both groups are considered.
                List<ComponentHolder<?>> hold =
                        new ArrayList<>(componentsByKey.keySet());
                hold.addAll(component);
                DependencySorter.sort(hold);
            }

            // Each holder maps to a LazyValue over a LazyProvider, so a component is only created
            // on its first get().
            for (ComponentHolder<?> holder : component) {
                componentsByKey.put(
                        holder, new LazyValue<Object>(new LazyProvider(this, holder)));
            }

            // The tasks are built while the lock is held but run only after it is released at the
            // loop below. Building them before validateDependencies means placeholders are added
            // only for interfaces that still have no provider.
            runnables.addAll(buildDependencyTasks(component));
            runnables.addAll(buildSetTasks());

            validateDependencies();
        }

        for (Runnable runn : runnables) {
            runn.run();
        }

        // When eagerFlag is still null, nothing is instantiated here and every component stays
        // lazy.
        Boolean booleanValue = eagerFlag.get();
        if (booleanValue != null) {
            // eager flag is set already, initialize all the eager components.
            initializeEagerComponents(componentsByKey, booleanValue);
        }
    }

    /**
     * A component is created now when its instantiation is 1, or when it is 2 and eagerFlag is
     * true. For example, a holder with instantiation 2 and eagerFlag false is skipped and stays
     * lazy.
     */
    public final void initializeEagerComponents(
            Map<ComponentHolder<?>, Provider<?>> componentsMap, boolean eagerFlag) {
        for (Map.Entry<ComponentHolder<?>, Provider<?>> entry : componentsMap.entrySet()) {
            ComponentHolder<?> component = entry.getKey();
            Provider<?> provider = entry.getValue();
            int instantiation = component.instantiation;
            if (instantiation == 1 || (instantiation == 2 && eagerFlag)) {
                provider.get();
            }
        }

        // Take the events queued so far and deliver them to their handlers.
        EventBus bus = this.eventBus;
        Queue pending;
        // The queue is taken and the field nulled under the bus lock, so the events captured here
        // are drained once.
        synchronized (bus) {
            pending = bus.pendingEvents;
            if (pending != null) {
                bus.pendingEvents = null;
            }
        }
        if (pending != null) {
            for (PublishedEvent event : (Queue<PublishedEvent>) pending) {
                Objects.requireNonNull(event);
                synchronized (bus) {
                    Queue queue = bus.pendingEvents;
                    // If a queue has been installed again since the drain began, the event goes
                    // back into it instead of being dispatched now.
                    if (queue != null) {
                        queue.add(event);
                        continue;
                    }
                }
                Set handlers;
                synchronized (bus) {
                    // Handlers are looked up under the event's type. Each one runs on the executor
                    // stored with it.
                    Map handlerMap = bus.handlerMap.get(event.getType());
                    // The handler entries are read under the lock, but each is executed outside it
                    // on its own executor, wrapped in an EventDispatchTask.
                    handlers = handlerMap == null ? Collections.emptySet() : handlerMap.entrySet();
                }
                for (Map.Entry handler : (Set<Map.Entry>) handlers) {
                    ((Executor) handler.getValue()).execute(new EventDispatchTask(handler, event));
                }
            }
        }
    }

    /**
     * Validate components' dependencies.
     */
    public final void validateDependencies() {
        // For a set dependency with no set provider yet, an empty SetProvider is added. Otherwise,
        // when no single provider exists for the interface, a type-1 dependency throws
        // DependencyException and a non-set dependency gets a DelegatingProvider over Absent and
        // NullSupplier placeholders.
        for (ComponentHolder<?> componentHolder : componentsByKey.keySet()) {
            for (Dependency dependency : componentHolder.dependencies) {
                if (dependency.isSet() && !setProvidersByInterface.containsKey(dependency.dependencyInterface)) {
                    setProvidersByInterface.put(dependency.dependencyInterface, new SetProvider<>(Collections.emptySet()));
                } else if (!providersByInterface.containsKey(dependency.dependencyInterface)) {
                    if (dependency.type == 1) {
                        throw new DependencyException(String.format(
                                "Unsatisfied dependency for component %s: %s", componentHolder, dependency.dependencyInterface));
                    }
                    if (!dependency.isSet()) {
                        providersByInterface.put(dependency.dependencyInterface,
                                new DelegatingProvider<>(Absent.INSTANCE, NullSupplier.INSTANCE));
                    }
                }
            }
        }
    }

    /**
     * Prepare the {@link Runnable} tasks for dependency injection.
     */
    public final List<Runnable> buildDependencyTasks(List<ComponentHolder<?>> components) {
        List<Runnable> componentTasks = new ArrayList<>();
        for (ComponentHolder<?> componentHolder : components) {
            // Only holders whose isEager() returns true are handled here; buildSetTasks handles
            // the rest.
            if (!componentHolder.isEager()) {
                continue;
            }
            Provider<?> provider = componentsByKey.get(componentHolder);
            for (Class<?> intr : componentHolder.providedInterfaces) {
                // The first provider for an interface is stored directly. A later one produces a
                // task that passes the new provider to the existing DelegatingProvider.
                if (providersByInterface.containsKey(intr)) {
                    @SuppressWarnings("unchecked") DelegatingProvider<Object> delegatingProvider =
                            (DelegatingProvider<Object>) providersByInterface.get(intr);
                    componentTasks.add(new EventDispatchTask(delegatingProvider, provider));
                } else {
                    providersByInterface.put(intr, provider);
                }
            }
        }
        return componentTasks;
    }

    /**
     * Prepare the {@link Set}s for dependency injection.
     */
    public final List<Runnable> buildSetTasks() {
        List<Runnable> setTasks = new ArrayList<>();
        // This local map shadows the field of the same name and only groups providers by interface
        // for the set-provider step.
        Map<Class<?>, Set<Provider<?>>> providersByInterface = new HashMap();
        for (Map.Entry<ComponentHolder<?>, Provider<?>> entry : componentsByKey.entrySet()) {
            ComponentHolder<?> componentHolder = entry.getKey();
            // This is the reverse filter from buildDependencyTasks, so holders whose isEager()
            // returns false feed the set providers.
            if (componentHolder.isEager()) {
                continue;
            }
            Provider<?> componentProvider = entry.getValue();
            for (Class<?> provided : componentHolder.providedInterfaces) {
                if (!providersByInterface.containsKey(provided)) {
                    providersByInterface.put(provided, new HashSet<Provider<?>>());
                }
                providersByInterface.get(provided).add(componentProvider);
            }
        }

        for (Map.Entry<Class<?>, Set<Provider<?>>> entry : providersByInterface.entrySet()) {
            // A new interface gets a SetProvider over the grouped providers. An interface that
            // already has one gets one task per provider to pass each into it.
            if (!setProvidersByInterface.containsKey(entry.getKey())) {
                setProvidersByInterface.put(entry.getKey(), new SetProvider<>((Set) entry.getValue()));
            } else {
                SetProvider<?> setProvider = setProvidersByInterface.get(entry.getKey());
                for (Provider<?> provider : entry.getValue()) {
                    setTasks.add(new EventDispatchTask(setProvider, provider));
                }
            }
        }
        return setTasks;
    }

    @Override
    public synchronized <T> Provider<T> getServiceProvider(Class<T> intr) {
        // A null interface fails at once with that message, and an unregistered interface returns
        // null.
        Objects.requireNonNull(intr, "Null interface requested.");
        return (Provider<T>) providersByInterface.get(intr);
    }

    @Override
    public synchronized <T> Provider<Set<T>> getAllServiceProviders(Class<T> intr) {
        Provider<Set<T>> setProvider = (Provider<Set<T>>) setProvidersByInterface.get(intr);
        if (setProvider != null) {
            return setProvider;
        }
        // A missing interface yields a provider of an empty set rather than null.
        return Collections::emptySet;
    }

}
