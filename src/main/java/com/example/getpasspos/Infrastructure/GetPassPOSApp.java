package com.example.getpasspos.Infrastructure;

import android.app.Application;
import android.provider.Settings;

import com.example.getpasspos.DataHandler;
import com.example.getpasspos.R;
import com.example.getpasspos.services.LiveAccountService;
import com.example.getpasspos.utils.retrofit.ApiClient;
import com.squareup.otto.Bus;

/**
 * The application: holds the event bus and the signed-in user, points ApiClient at the stored
 * base URL (or the default one) and starts the service that answers the screens' requests.
 */
public class GetPassPOSApp extends Application {
    private final Bus bus = new Bus();
    private final Auth auth = new Auth();

    @Override
    public void onCreate() {
        super.onCreate();
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // readBaseUrl returns the stored URL in the ticketTypeName field.
        String baseUrl = new DataHandler(this).readBaseUrl(deviceId).getTicketTypeName();
        ApiClient.BASE_URL = baseUrl == null ? getString(R.string.base_url) : baseUrl;
        new LiveAccountService(this);
    }

    public Bus getBus() {
        return bus;
    }

    public Auth getAuth() {
        return auth;
    }
}
