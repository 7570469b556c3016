package com.example.getpasspos;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.example.getpasspos.Activity.AddDataActivity;
import com.example.getpasspos.Activity.BaseActivity;
import com.example.getpasspos.Activity.TicketListActivity;
import com.example.getpasspos.services.Account;
import com.squareup.otto.Subscribe;

/**
 * The home screen after login: the user name it was opened with, the device's summary of the
 * day's tickets as the server computes it, and the way to the sale and reprint screens.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in onCreate before the summary request is posted. onSummary writes into them when the
     * answer arrives.
     */
    TextView totalPax, totalAmount, lastTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate sets bus, which is posted to below, so this call must come first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView userName = findViewById(R.id.userNameText);
        totalPax = findViewById(R.id.totalPaxText);
        totalAmount = findViewById(R.id.totalAmountText);
        lastTicket = findViewById(R.id.lastTicketText);
        userName.setText(getIntent().getStringExtra("USERNAME"));

        findViewById(R.id.sellTicketButton).setOnClickListener(v -> startActivity(new Intent(this, AddDataActivity.class)));
        findViewById(R.id.reprintButton).setOnClickListener(v -> startActivity(new Intent(this, TicketListActivity.class)));

        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // This screen registers on the bus only from onResume until onPause. A SummaryResponse
        // posted while the screen is paused is not delivered to onSummary.
        bus.post(new Account.TicketSummaryRequest(this, deviceId));
    }

    /**
     * Otto calls this for each SummaryResponse posted while the screen is registered. The text
     * views are already found, since onCreate ran first.
     */
    @Subscribe
    public void onSummary(Account.SummaryResponse response) {
        totalPax.setText("Total Pax : " + response.TotalPax);
        totalAmount.setText("Total Amount : Rs. " + response.TotalAmount);
        lastTicket.setText("Last Ticket No : " + response.TicketNumber);
    }
}
