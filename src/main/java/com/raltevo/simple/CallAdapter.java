/*
 * Turns a Retrofit Call with body type R into a return value of type T; a Factory picks an adapter
 * from a method's return type and annotations, or returns null when it cannot handle them.
 */
package com.raltevo.simple;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;
import retrofit2.Call;
import retrofit2.Retrofit;

public interface CallAdapter<R, T> {
   Type getResponseType();

   T adapt(Call<R> call);

   public abstract static class Factory {
      @Nullable
      public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
   }
}
