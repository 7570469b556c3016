package com.example.getpasspos.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.squareup.otto.Bus;

/**
 * Base of the app's screens: gives them the application and its bus, and keeps each screen
 * registered on the bus while it is resumed, so that only the screen in front gets the answers.
 */
public class BaseActivity extends AppCompatActivity {
    protected GetPassPOSApp application;
    protected Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GetPassPOSApp) getApplication();
        bus = application.getBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }
}
