/*
 * Single-method callback interface whose implementers supply onDismiss.
 */
package com.velbeno.yangonmap.dev;

public interface Dismiss {
    void onDismiss();
}
