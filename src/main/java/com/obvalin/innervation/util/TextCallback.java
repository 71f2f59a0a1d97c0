/*
 * Callback for a string result: onResult must be implemented, while onMessage does nothing unless
 * overridden.
 */
package com.obvalin.innervation.util;

public abstract class TextCallback {

    public abstract void onResult(String result);

    public void onMessage(String message) {
    }

}
