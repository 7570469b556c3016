/*
 * Robolectric tests of the login screen under TestApp. They type credentials and wait for the
 * asynchronous answer as a toast or a started MainActivity, and check the ticket defaults that
 * DataHandler stores for the device. They also cover device refusal, the logo's device id toast,
 * and the base URL dialog that saves the URL and restarts the app.
 */
package com.example.getpasspos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.example.getpasspos.Activity.LoginActivity;
import com.example.getpasspos.Infrastructure.TicketData;
import com.example.getpasspos.utils.retrofit.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoginActivityTest {
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(LoginActivity login, String userName, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(userName);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Logs in and waits for the toast that answers, then checks that the form is usable again. */
    private void failLogIn(LoginActivity login, String password, String toast) {
        // Clearing the toast record keeps an earlier attempt's toast from passing as this
        // attempt's answer.
        ShadowToast.reset();
        logIn(login, "gatekeeper", password);
        // The login answer is asynchronous, so the test polls until a toast is shown.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        assertTrue(login.findViewById(R.id.username).isEnabled());
        // Null means a failed login started no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightUserOpensMainActivityAndStoresTheTicketDefaults() {
        LoginActivity login = open();
        logIn(login, "gatekeeper", "secret");
        // peek leaves the intent in place, so getNextStartedActivity below still finds it.
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("Login Successful.", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gatekeeper", next.getStringExtra("USERNAME"));

        DataHandler data = new DataHandler(app);
        // The defaults may be stored after MainActivity starts, so the test waits until the stored
        // row has a user id.
        TestApp.waitFor(() -> data.readDetailsData(TestApp.DEVICE).getUserId() != null);
        TicketData defaults = data.readDetailsData(TestApp.DEVICE);
        assertEquals("7", defaults.getUserId());
        assertEquals("Adult Entry", defaults.getTicketTypeName());
        // The rates are stored as the strings "50" and "40", not as numbers.
        assertEquals("50", defaults.getTicketRate());
        assertEquals("40", defaults.getDiscountRate());
    }

    @Test
    public void failedLoginsSayWhyAndLeaveTheFormUsable() {
        LoginActivity login = open();
        failLogIn(login, "wrong", "Incorrect Password.");

        // With the server stopped the request fails, which gives the generic error toast rather
        // than a wrong-password one.
        TestApp.server.stop();
        failLogIn(login, "secret", "Error, Try Again");

        ShadowToast.reset();
        // A blank user name is refused on the form with a field error. Even after idling no toast
        // appears, so no answer came back.
        logIn(login, "  ", "secret");
        assertNotNull(((EditText) login.findViewById(R.id.username)).getError());
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceTheServerDoesNotAcceptIsRefused() {
        // A changed ANDROID_ID sends a device the server refuses, answered with "Invalid Device."
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "unknown-phone");
        failLogIn(open(), "secret", "Invalid Device.");
    }

    @Test
    public void longPressOnTheLogoShowsTheDeviceId() {
        open().findViewById(R.id.imgView_logo).performLongClick();
        assertEquals("Device Id = pos-device-1", ShadowToast.getTextOfLatestToast());
    }

    private DialogFragment openBaseUrlDialog(LoginActivity login) {
        login.findViewById(R.id.BaseUrl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) login.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void baseUrlDialogStoresTheNewUrlAndRestartsTheApp() {
        LoginActivity login = open();
        String current = ApiClient.BASE_URL;
        DialogFragment dialog = openBaseUrlDialog(login);
        EditText url = dialog.requireView().findViewById(R.id.baseUrlText);
        // The dialog opens prefilled with the current BASE_URL.
        assertEquals(current, url.getText().toString());

        url.setText(" ");
        dialog.requireView().findViewById(R.id.baseUrlSave).performClick();
        // Blank input trims to empty and is refused with a field error. The check at the end of
        // this block confirms nothing was stored.
        assertNotNull(url.getError());
        dialog.requireView().findViewById(R.id.baseUrlCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel dismisses the dialog, so the fragment is no longer added.
        assertFalse(dialog.isAdded());
        assertEquals(current, new DataHandler(app).readBaseUrl(TestApp.DEVICE).getTicketTypeName());

        dialog = openBaseUrlDialog(login);
        ((EditText) dialog.requireView().findViewById(R.id.baseUrlText)).setText("http://localhost:9090/");
        // triggerRebirth ends the process; the exit is trapped so that the test JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            // Letting every other permission check pass means only the process exit is blocked.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exception from checkExit escapes performClick, which shows that the click went
            // through saving and reached the exit.
            assertThrows(SecurityException.class, dialog.requireView().findViewById(R.id.baseUrlSave)::performClick);
        } finally {
            // Removing the manager in finally keeps it from blocking exits after this test.
            System.setSecurityManager(null);
        }
        // The new URL was stored before the exit was attempted.
        assertEquals("http://localhost:9090/", new DataHandler(app).readBaseUrl(TestApp.DEVICE).getTicketTypeName());
        // triggerRebirth started LoginActivity before it tried to end the process.
        Intent restart = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
    }
}
