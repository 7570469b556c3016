package com.example.getpasspos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.example.getpasspos.services.Account;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.GatePassServer;

/**
 * The app as a phone that has its base URL set to a fresh server stand-in (one per test) and the
 * ANDROID_ID pos-device-1, which the stand-in's data accepts.
 */
public class TestApp extends GetPassPOSApp {
    public static final String DEVICE = "pos-device-1";
    public static GatePassServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        try {
            server = new GatePassServer(0, Path.of("stubs/gatepass-data.txt"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        new DataHandler(this).enterBaseURLtoDb("http://localhost:" + server.port() + "/", DEVICE);
        super.onCreate();
    }

    /** Runs the main Looper, where the server's answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs gatekeeper in through the bus and waits until the ticket defaults are stored. */
    public void login() {
        getBus().post(new Account.LoginRequest(this, "gatekeeper", "secret", DEVICE));
        waitFor(() -> new DataHandler(this).readDetailsData(DEVICE).getUserId() != null);
    }
}
