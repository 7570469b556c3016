package com.example.getpasspos.services;

import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.squareup.otto.Bus;

/**
 * Base of the services that answer the screens' requests: registers the service on the app's bus.
 */
public class BaseLiveService {
    private final Bus bus;

    public BaseLiveService(GetPassPOSApp application) {
        bus = application.getBus();
        bus.register(this);
    }

    protected void post(Object event) {
        bus.post(event);
    }
}
