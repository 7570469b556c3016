/*
 * Runs with the real GetPassPOSApp, since there is no @Config application. It checks that the
 * launcher intent opens LoginActivity and that app start set ApiClient.BASE_URL. It also checks
 * that the service the app creates answers a LoginRequest posted on the bus.
 */
package com.example.getpasspos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.example.getpasspos.Activity.LoginActivity;
import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.example.getpasspos.services.Account;
import com.example.getpasspos.utils.retrofit.ApiClient;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Filled by onLogin. waitFor polls it until the service's answer arrives.
     */
    private final List<Account.LoginResponse> answers = new ArrayList<>();

    @Subscribe
    public void onLogin(Account.LoginResponse response) {
        answers.add(response);
    }

    @Test
    public void launcherIntentOpensLoginWithTheAppAndItsServiceOnTheBus() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(login.getApplication() instanceof GetPassPOSApp);
        // GetPassPOSApp.onCreate chose this value from the stored URL or the base_url resource.
        assertEquals("http://localhost:8080/", ApiClient.BASE_URL);

        // LiveAccountService answers a login request posted on the app's bus.
        GetPassPOSApp pos = (GetPassPOSApp) app;
        // Registering the test object lets Otto deliver the LoginResponse to onLogin.
        pos.getBus().register(this);
        pos.getBus().post(new Account.LoginRequest(login, "gatekeeper", "secret", "pos-device-1"));
        // The answer comes asynchronously, so the test waits for it. Only its arrival is checked,
        // not its content.
        TestApp.waitFor(() -> !answers.isEmpty());
    }
}
