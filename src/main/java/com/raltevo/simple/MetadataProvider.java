package com.raltevo.simple;

/** A source of metadata, such as ProviderComposite. */
public interface MetadataProvider {
}
