package com.raltevo.simple;

/** A phone maker's OAID client (JsonUtils.createBrandHelper picks one by brand). */
public interface IdProvider {
}
