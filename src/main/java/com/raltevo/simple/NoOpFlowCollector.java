/*
 * A single shared collector that drops every emitted value and returns Unit at once, so an emit
 * call never suspends.
 */
package com.raltevo.simple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector<Object> {

   public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

   @Override
   public Object emit(Object value, Continuation<? super Unit> continuation) {
      return Unit.INSTANCE;
   }
}
