/*
 * Component factory that builds the language id object from the container's Context and the first
 * DelegateCreator after sorting every registered creator with PriorityComparator.BY_PRIORITY.
 */
package com.raltevo.simple;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Language id component factory.
 */

public final class LanguageIdRegistrar implements ComponentFactory {
    public static final LanguageIdRegistrar instance = new LanguageIdRegistrar();

    @Override
    public final Object create(ComponentContainer container) {
        // The set is copied into a list because the creators must be sorted and then read by
        // index.
        ArrayList delegateCreators = new ArrayList(container.setOf(DelegateCreator.class));
        com.google.android.gms.common.internal.g.g(!delegateCreators.isEmpty(), "No delegate creator registered.");
        // Sorting before taking index 0 makes the chosen creator depend on BY_PRIORITY order
        // rather than the set's iteration order.
        Collections.sort(delegateCreators, PriorityComparator.BY_PRIORITY);
        return new com.google.mlkit.nl.languageid.internal.b(container.get(Context.class), (DelegateCreator) delegateCreators.get(0));
    }
}
