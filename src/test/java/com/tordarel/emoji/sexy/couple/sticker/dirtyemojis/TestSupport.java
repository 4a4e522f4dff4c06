/*
 * Shared helpers for the screen tests: idleUntil pumps the Robolectric main looper while polling a
 * condition, run drives a Kotlin suspending call to completion on the calling thread, and
 * networkUp makes the active network report Wi-Fi.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Helpers the screen tests share. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper's due tasks every 10 ms until done holds; fails after 10 s. */
    static void idleUntil(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        // A condition that already holds returns at once, without idling the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(getMainLooper()).idle();
            try {
                // The sleep gives background threads, such as the HTTP server's, time to post
                // their results to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs a suspending block (a DAO call) to its end on this thread. */
    static Object run(Function2<CoroutineScope, Continuation<? super Object>, Object> block) {
        try {
            // runBlocking with EmptyCoroutineContext runs the block on the calling thread, and its
            // Java signature declares InterruptedException, hence the catch.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The active network becomes a Wi-Fi one, so the app sees the network up. */
    static void networkUp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Attaching Wi-Fi capabilities to the current active network is what makes the
        // connectivity check pass.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }
}
