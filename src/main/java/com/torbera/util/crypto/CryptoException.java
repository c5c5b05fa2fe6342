/*
 * Checked exception for crypto helpers, optionally wrapping the underlying cause.
 */
package com.torbera.util.crypto;

/**
 * Generic exception for crypto operations.
 */
public class CryptoException extends Exception {
    public CryptoException() {
    }

    public CryptoException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
