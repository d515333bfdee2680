package com.privetix.factory.net;

/**
 * Retrofit service of NetworkKt's hosts. NetworkKt.remote() is never called, so it declares no
 * endpoint.
 */
public interface RemoteServiceKt {
}
