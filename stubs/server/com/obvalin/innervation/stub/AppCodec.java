/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * AppCodec: the password form the app sends. The app sends PasswordEncoder.encode(password); the
 * store keeps that form, so the seed's plain passwords go through the app's own encoder (found on
 * the test class path) once at load, and generated passwords the same way.
 */
package com.obvalin.innervation.stub;

import java.lang.reflect.Method;

public final class AppCodec {
    private AppCodec() {
    }

    /** The password as the app sends it: PasswordEncoder.encode(plain), or plain when the encoder is absent. */
    public static String encodePassword(String plain) {
        try {
            Class<?> encoder = Class.forName("com.obvalin.innervation.util.PasswordEncoder");
            Method encode = encoder.getMethod("encode", String.class);
            Object sent = encode.invoke(null, plain);
            return sent == null ? plain : sent.toString();
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return plain;
        } catch (Exception e) {
            throw new IllegalStateException("PasswordEncoder.encode failed", e);
        }
    }
}
