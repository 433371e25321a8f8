package com.dalneno.ad.nativeads;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's load error.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
