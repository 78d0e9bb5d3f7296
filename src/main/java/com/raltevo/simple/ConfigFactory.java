/*
 * Stateless shared factory: create registers RemoteModel against the MessageLiteFactory provider
 * it looks up in the given locator.
 */
package com.raltevo.simple;

public final class ConfigFactory implements InstanceFactory {

  public static final ConfigFactory INSTANCE = new ConfigFactory();

  @Override
  public final Object create(ServiceLocator locator) {
    return new RemoteServiceRegistry.Registration(RemoteModel.class,
        locator.getServiceProvider(MessageLiteFactory.class));
  }
}
