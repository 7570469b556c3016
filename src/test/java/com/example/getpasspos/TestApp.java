package com.example.getpasspos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.getpasspos.Activity.AddDataActivity;
import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.example.getpasspos.services.Account;

import org.robolectric.shadows.ShadowDialog;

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
        try {
            server = new GatePassServer(0, Path.of("stubs/gatepass-data.txt"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        new DataHandler(this).enterBaseURLtoDb("http://localhost:" + server.port() + "/", DEVICE);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // The app's dialogs close themselves from Timer threads 1700 ms after they show. Closing
        // them as the test ends keeps a late close from running on the next test's main Looper.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        server.stop();
        super.onTerminate();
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

    /** Logs a user in through the bus and waits until the user's ticket defaults are stored. */
    public void login(String userName, String password) {
        getBus().post(new Account.LoginRequest(this, userName, password, DEVICE));
        waitFor(() -> new DataHandler(this).readDetailsData(DEVICE).getUserId() != null);
    }

    /** Keys in the pax on the sale screen's keypad and presses Save. */
    public static void keyInAndSave(AddDataActivity sale, String pax) {
        for (char digit : pax.toCharArray()) {
            sale.findViewById(KEYS[digit - '0']).performClick();
        }
        sale.findViewById(R.id.ConfirmButton).performClick();
    }

    /** Keys in the pax, saves, proceeds and waits until the sale screen is reset. */
    public static void sell(AddDataActivity sale, String pax) {
        keyInAndSave(sale, pax);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((TextView) sale.findViewById(R.id.Total)).length() == 0);
    }

    /** The text of the SweetAlertDialog shown last. */
    public static String latestAlertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString();
    }

    private static final int[] KEYS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};
}
