/*
 * Builds a TaskInstance from a TaskParams key, using the ComponentContext singleton for the
 * application context and its SharedComponent, plus a TaskConfig made from that context and the
 * params.
 */
package com.raltevo.simple;

import android.content.Context;

public final class TaskFactory extends InstanceCreator {

    @Override
    public final Object create(Object key) {
        TaskParams params = (TaskParams) key;
        Object defaultTask = TaskInstance.DEFAULT;
        ComponentContext componentContext = ComponentContext.getInstance();
        Context context = ComponentContext.getInstance().getApplicationContext();
        TaskConfig config = new TaskConfig(context, params);
        String name = params.getName();
        Context applicationContext = componentContext.getApplicationContext();
        SharedComponent component = componentContext.get(SharedComponent.class);
        return new TaskInstance(applicationContext, component, config, name);
    }

}
