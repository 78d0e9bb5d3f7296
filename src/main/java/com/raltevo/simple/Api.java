/*
 * Describes a client API by its name and a builder that makes Client instances for one options
 * type O. A builder subclass of a produces the client from a context, looper, settings, options
 * and two callbacks. The deprecated b overload passes its arguments unchanged to buildClient, so a
 * subclass needs to override only buildClient. ClientKey ties the client type C to both builder
 * and key.
 */
package com.raltevo.simple;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * The options type O is shared by the API and its builder, so a builder accepts exactly the
 * options this API was declared with.
 */
public final class Api<O extends Api.ApiOptions> {
   public final String name;
   public final a<?, O> clientBuilder;

   /**
    * The key only makes the compiler check that builder and key agree on C; the constructor does
    * not keep it.
    */
   public <C extends Client> Api(@NonNull String name, @NonNull a<C, O> builder, @NonNull ClientKey<C> key) {
      this.name = name;
      this.clientBuilder = builder;
   }

   /**
    * Two option shapes a builder may require: one must supply a non-null Account, the other a
    * sign-in account that may be null.
    */
   public interface ApiOptions {
      public interface HasAccountOptions extends ApiOptions {
         @NonNull
         Account getAccount();
      }

      public interface HasGoogleSignInOptions extends ApiOptions {
         @Nullable
         GoogleSignInAccount getGoogleSignInAccount();
      }
   }

   public abstract static class a<T extends Client, O> extends e<T, O> {
      @NonNull
      public T buildClient(@NonNull Context context, @NonNull Looper looper, @NonNull com.google.android.gms.common.internal.c settings, @NonNull O options, @NonNull ClientSettings clientSettings, @NonNull ClientListener listener) {
         // Subclasses must override this, because b calls it too; a builder that overrides neither
         // method throws on its first build.
         throw new UnsupportedOperationException("buildClient must be implemented");
      }

      @Deprecated
      @NonNull
      public T b(@NonNull Context context, @NonNull Looper looper, @NonNull com.google.android.gms.common.internal.c settings, @NonNull O options, @NonNull ServiceCallbacks.ConnectionCallbacks callbacks, @NonNull ServiceCallbacks.ConnectionFailedListener listener) {
         // The connection callbacks fill the clientSettings slot and the failure listener fills
         // the listener slot, in the same order.
         return this.buildClient(context, looper, settings, options, callbacks, listener);
      }
   }

   public abstract static class e<T extends b, O> {
   }

   /**
    * ClientKey is final and accepts only Client types, while AnyClientKey accepts any b.
    */
   public static final class ClientKey<C extends Client> extends AnyClientKey<C> {
   }

   public static class AnyClientKey<C extends b> {
   }

   public interface Client extends b {
      void a(@Nullable com.google.android.gms.common.internal.e accessor, @Nullable Set<Scope> scopes);

      boolean b();

      @NonNull
      Feature[] c();

      int d();

      @NonNull
      Set<Scope> e();

      boolean f();

      boolean g();

      @NonNull
      String h();

      void i(@NonNull String reason);

      boolean j();

      @Nullable
      String k();

      void l(@NonNull com.google.android.gms.common.internal.b.e callbacks);

      void m(@NonNull com.google.android.gms.common.internal.b.c callbacks);
   }

   public interface b {
   }
}
