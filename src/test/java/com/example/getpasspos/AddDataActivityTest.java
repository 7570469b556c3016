/*
 * Robolectric tests of the sale screen running under TestApp. Each test logs in, builds
 * AddDataActivity and drives its keypad, customer sheet, claimable box and exit buttons by clicks.
 * It then checks screen text, toasts, dialogs and the ticket rows recorded by TestApp.server. The
 * printer test swaps the private output stream for an in-memory one by reflection.
 */
package com.example.getpasspos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.getpasspos.Activity.AddDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AddDataActivityTest {
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();

    /**
     * Login runs before buildActivity, so the activity that setup creates, starts and resumes sees
     * this user.
     */
    private AddDataActivity open(String userName, String password) {
        app.login(userName, password);
        return Robolectric.buildActivity(AddDataActivity.class).setup().get();
    }

    private String text(AddDataActivity sale, int id) {
        return ((TextView) sale.findViewById(id)).getText().toString();
    }

    /** Opens the customer sheet, types the details and presses the button given. */
    private void customerSheet(AddDataActivity sale, String name, String address, String phone, int button) {
        sale.findViewById(R.id.AdvanceForm).performClick();
        // Running queued main-looper work lets the sheet fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 assumes the sheet is the only fragment on the screen.
        Fragment sheet = sale.getSupportFragmentManager().getFragments().get(0);
        ((EditText) sheet.requireView().findViewById(R.id.customerNameDialog)).setText(name);
        ((EditText) sheet.requireView().findViewById(R.id.customerAddressDialog)).setText(address);
        ((EditText) sheet.requireView().findViewById(R.id.customerPhoneDialog)).setText(phone);
        sheet.requireView().findViewById(button).performClick();
        // Idling again finishes what the pressed button queued before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saleFromTheKeypadIsStoredOnTheServer() {
        AddDataActivity sale = open("gatekeeper", "secret");
        assertEquals("Adult Entry", text(sale, R.id.TicketType));
        sale.findViewById(R.id.btn_one).performClick();
        sale.findViewById(R.id.btn_two).performClick();
        // Keypad digits append, so 1 then 2 give 12 pax.
        assertEquals("12", text(sale, R.id.Total));
        // The amount is 12 pax × rate 50.0 = 600.0.
        assertEquals("Rs. 600.0", text(sale, R.id.TotalAmount));
        // The name is typed with surrounding spaces. The stored row below expects "Ann Lee", so
        // the value is trimmed before it is sent.
        customerSheet(sale, " Ann Lee ", "1 Gate Road", "0771234567", R.id.FormConfirmButton);

        TestApp.sell(sale, "");
        assertEquals("Data Saved Successfully!", TestApp.latestAlertText());
        // After a successful save the amount display is reset.
        assertEquals("Rs. 0.00", text(sale, R.id.TotalAmount));
        Map<String, String> ticket = TestApp.server.tickets.get(0);
        assertEquals("12", ticket.get("totalPax"));
        assertEquals("600.0", ticket.get("totalAmount"));
        assertEquals("50.0", ticket.get("ticketRate"));
        // The checkbox was left checked, so the ticket is sent as claimable.
        assertEquals("true", ticket.get("Claimable"));
        assertEquals("Ann Lee", ticket.get("cusName"));
        assertEquals("1 Gate Road", ticket.get("cusAddress"));
        assertEquals("0771234567", ticket.get("cusMobile"));
    }

    @Test
    public void customerSheetCancelAppliesNothingAndClearEmptiesTheDetails() {
        AddDataActivity sale = open("gatekeeper", "secret");
        customerSheet(sale, "Ann", "Road", "077", R.id.FormConfirmButton);
        // FormClearButton leaves the confirmed Ann details in place. FormResetButton, on the next
        // sheet, empties them.
        customerSheet(sale, "Bob", "Lane", "078", R.id.FormClearButton);
        assertEquals("Ann", sale.customerName);
        assertEquals("077", sale.customerPhoneNo);
        customerSheet(sale, "Bob", "Lane", "078", R.id.FormResetButton);
        assertEquals("", sale.customerName);
    }

    private void refused(AddDataActivity sale, String pax, String toast) {
        sale.findViewById(R.id.ClearButton).performClick();
        // ClearButton first, so each case starts from an empty keypad.
        TestApp.keyInAndSave(sale, pax);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // After a refusal the confirm button and keypad stay enabled, so the user can try again.
        assertTrue(sale.findViewById(R.id.ConfirmButton).isEnabled());
        assertTrue(sale.findViewById(R.id.btn_one).isEnabled());
    }

    @Test
    public void emptyZeroAndTooManyPaxAreRefused() {
        AddDataActivity sale = open("gatekeeper", "secret");
        // Empty and "0" input get different toasts. 100000 pax is past the limit. None of the
        // three reaches the server.
        refused(sale, "", "No data to Save");
        refused(sale, "0", "No Data To Save, Try again");
        refused(sale, "100000", "Exceed Limit, Try again");
        assertTrue(TestApp.server.tickets.isEmpty());
    }

    @Test
    public void zeroRateIsRefusedAtProceed() {
        AddDataActivity sale = open("freegate", "free");
        // With freegate's defaults one pax passes the keypad checks. The refusal comes only after
        // the confirmation dialog's positive button.
        TestApp.keyInAndSave(sale, "1");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No data to Save", ShadowToast.getTextOfLatestToast());
        assertTrue(sale.findViewById(R.id.ConfirmButton).isEnabled());
        assertTrue(TestApp.server.tickets.isEmpty());
    }

    @Test
    public void uncheckingClaimablePricesAtTheDiscountRateUntilCheckedAgain() {
        AddDataActivity sale = open("gatekeeper", "secret");
        CheckBox claimable = sale.findViewById(R.id.isClaimable);
        sale.findViewById(R.id.btn_one).performClick();
        claimable.performClick();
        // Back does not dismiss the claimable dialog; only its buttons close it.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cancel keeps the box checked and the full rate: 1 × 50.0 = 50.0.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(claimable.isChecked());
        assertEquals("Rs. 50.0", text(sale, R.id.TotalAmount));

        claimable.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Confirming the uncheck prices at the discount rate: 1 × 40.0 = 40.0.
        assertEquals("Rs. 40.0", text(sale, R.id.TotalAmount));
        // Checking the box again needs no dialog and restores the full rate.
        claimable.performClick();
        assertEquals("Rs. 50.0", text(sale, R.id.TotalAmount));

        claimable.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // The sale is sent unclaimable at 40.0, and afterwards the box shows checked again.
        TestApp.sell(sale, "");
        Map<String, String> ticket = TestApp.server.tickets.get(0);
        assertEquals("false", ticket.get("Claimable"));
        assertEquals("40.0", ticket.get("totalAmount"));
        assertTrue(claimable.isChecked());
    }

    @Test
    public void ticketIsSentToThePrinterAsSingleByteText() throws Exception {
        AddDataActivity sale = open("gatekeeper", "secret");
        ByteArrayOutputStream printer = new ByteArrayOutputStream();
        // Reflection replaces the printer stream with a buffer, so sendData writes to memory.
        Field stream = AddDataActivity.class.getDeclaredField("mmOutputStream");
        stream.setAccessible(true);
        stream.set(sale, printer);
        Method sendData = AddDataActivity.class.getDeclaredMethod("sendData");
        sendData.setAccessible(true);
        sendData.invoke(sale);
        // Decoding as US-ASCII confirms the text reaches the printer as one byte per character,
        // with the quantity padded to a fixed column.
        assertTrue(printer.toString(StandardCharsets.US_ASCII).contains(" Total Qty:          85\n"));
    }

    @Test
    public void exitAndBackOpenTheHomeScreenWithTheUserName() {
        AddDataActivity sale = open("gatekeeper", "secret");
        sale.findViewById(R.id.ExitButton).performClick();
        // getNextStartedActivity pops one intent per call in start order. The loop reads the
        // intent from the exit button, then the one from back.
        sale.onBackPressed();
        for (int i = 0; i < 2; i++) {
            Intent home = shadowOf(sale).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("gatekeeper", home.getStringExtra("USERNAME"));
        }
    }
}
