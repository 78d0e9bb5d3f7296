/*
 * Finds component registrar class names declared as metadata on one service in the app manifest
 * and wraps each in a RegistrarEntry provider. The value must be a Context and the registry a
 * ServiceRegistrar, because getComponents casts both. A metadata entry counts when its key starts
 * with the com.google.firebase.components: prefix and its value equals the ComponentRegistrar
 * class name; the rest of the key is taken as the class name.
 */
package com.raltevo.simple;

import com.google.firebase.inject.Provider;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ComponentDiscovery<T> {
  @VisibleForTesting
  public interface Registry<T> {}

  public static class ServiceRegistrar implements Registry<Context> {
    public final Class<? extends Service> serviceClass;

    private ServiceRegistrar(Class<? extends Service> serviceClass) {
      this.serviceClass = serviceClass;
    }
  }

  public final T value;
  public final Registry<T> registry;

  @VisibleForTesting
  public ComponentDiscovery(T value, Registry<T> registry) {
    this.value = value;
    this.registry = registry;
  }

  /**
   * Returns an empty list when the package manager is null, the service is not found, or it has no
   * metadata. Example: key com.google.firebase.components:a.B with value
   * com.google.firebase.components.ComponentRegistrar yields one provider for a.B.
   */
  public List<Provider<ItemSource2>> getComponents() {
    List<String> componentNames = new ArrayList<>();
    List<String> discoveredNames = null;

    ServiceRegistrar registrar = (ServiceRegistrar) registry;
    Objects.requireNonNull(registrar);
    Context context = (Context) value;

    Bundle bundle = null;
    try {
      PackageManager pm = context.getPackageManager();
      if (pm != null) {
        ServiceInfo serviceInfo =
            pm.getServiceInfo(
                new ComponentName(context, registrar.serviceClass), PackageManager.GET_META_DATA);
        if (serviceInfo == null) {
          Objects.toString(registrar.serviceClass);
        } else {
          bundle = serviceInfo.metaData;
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
    }

    if (bundle == null) {
      discoveredNames = Collections.emptyList();
    } else {
      discoveredNames = new ArrayList<>();

      for (String key : bundle.keySet()) {
        // Values are compared with equals, so a non-String value never matches.
        if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key))
            && key.startsWith("com.google.firebase.components:")) {
          discoveredNames.add(key.substring("com.google.firebase.components:".length()));
        }
      }
    }

    componentNames.addAll(discoveredNames);

    List<Provider<ItemSource2>> providers = new ArrayList<>();
    for (String name : componentNames) {
      providers.add(new RegistrarEntry(name));
    }
    return providers;
  }
}
