/*
 * Serializes an lc object into a DataEncoderContext as two fields, clientType first and
 * androidClientInfo second. The encoder keeps no state besides its constant field descriptors, so
 * the single INSTANCE can be shared.
 */
package com.raltevo.simple;

import java.io.IOException;

public final class ClientInfoEncoder implements ResultListener {

  public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
  public static final FieldDescriptor CLIENT_TYPE_KEY =
      FieldDescriptor.of("clientType");
  public static final FieldDescriptor CLIENT_INFO_KEY =
      FieldDescriptor.of("androidClientInfo");

  @Override
  public void encode(Object object, Object dataEncoderContext)
      throws IOException {
    // Both casts throw ClassCastException when the arguments are of any other type.
    lc androidClientInfo = (lc) object;
    DataEncoderContext encoderContext =
            (DataEncoderContext) dataEncoderContext;

    encoderContext.add(CLIENT_TYPE_KEY, androidClientInfo.getClientType());


    encoderContext.add(CLIENT_INFO_KEY, androidClientInfo.getAndroidClientInfo());
  }
}
