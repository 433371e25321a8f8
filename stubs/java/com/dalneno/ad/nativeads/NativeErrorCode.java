package com.dalneno.ad.nativeads;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's load error codes.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
