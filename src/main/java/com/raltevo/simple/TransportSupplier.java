/*
 * Provider that asks a TransportFactory for a transport under a fixed name with proto encoding.
 * Variant 0 selects ProtoTransformer, and any other variant selects ProtoBytesTransformer.
 */
package com.raltevo.simple;

public final class TransportSupplier implements Provider {
	public final int variant;
	public final TransportFactory transportFactory;

	public TransportSupplier(TransportFactory transportFactory, int variant) {
		this.variant = variant;
		// Both branches store the same factory, so the variant matters only in get.
		switch (variant) {
			case 1:
				this.transportFactory = transportFactory;
				break;
			default:
				this.transportFactory = transportFactory;
				break;

		}
	}

	@Override
	public final Object get() {
		// Each call requests a new transport from the factory; nothing is cached here.
		switch (variant) {
			case 0:
				return transportFactory.getTransport(
						"FIREBASE_ML_SDK", new Encoding("proto"), ProtoTransformer.INSTANCE);
			default:
				return transportFactory.getTransport(
						"FIREBASE_ML_SDK", new Encoding("proto"), ProtoBytesTransformer.INSTANCE);
		}
	}

}
