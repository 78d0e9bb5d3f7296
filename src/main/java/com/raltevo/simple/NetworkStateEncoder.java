/*
 * Shared stateless encoder that writes a NetworkInfo2 as two named fields, networkType and
 * mobileSubtype, into a DataEncoderContext. The value and context arguments are cast, so only
 * those types may be passed.
 */
package com.raltevo.simple;

import java.io.IOException;

public final class NetworkStateEncoder implements ResultListener {
    public static final NetworkStateEncoder INSTANCE = new NetworkStateEncoder();
    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.of("mobileSubtype");

    @Override
    public void encode(Object value, Object context) throws IOException {
        NetworkInfo2 networkState = (NetworkInfo2) value;
        DataEncoderContext dataEncoderContext = (DataEncoderContext) context;
        dataEncoderContext.add(NETWORK_TYPE_KEY, networkState.getNetworkType());
        dataEncoderContext.add(MOBILE_SUBTYPE_KEY, networkState.getMobileSubtype());
    }
}
