/*
 * Marker interface with no methods.
 */
package com.jalrotra.fblib.interfaces;

public interface FBStatusAccount {
}
