package com.example.getpasspos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.getpasspos.Activity.AddDataActivity;
import com.example.getpasspos.Activity.TicketListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MainActivityTest {

    @Test
    public void homeScreenShowsTheServersSummaryAndOpensSaleAndReprint() {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        app.login("gatekeeper", "secret");
        AddDataActivity sale = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        TestApp.sell(sale, "3");
        TestApp.sell(sale, "12");

        Intent intent = new Intent(app, MainActivity.class).putExtra("USERNAME", "gatekeeper");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView lastTicket = home.findViewById(R.id.lastTicketText);
        TestApp.waitFor(() -> lastTicket.length() > 0);
        assertEquals("gatekeeper", ((TextView) home.findViewById(R.id.userNameText)).getText().toString());
        assertEquals("Total Pax : 15", ((TextView) home.findViewById(R.id.totalPaxText)).getText().toString());
        assertEquals("Total Amount : Rs. 750.0", ((TextView) home.findViewById(R.id.totalAmountText)).getText().toString());
        assertEquals("Last Ticket No : 2", lastTicket.getText().toString());
        assertEquals("2", new DataHandler(app).readSummaryData("1").getLastTicketNo());

        home.findViewById(R.id.sellTicketButton).performClick();
        assertEquals(AddDataActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.reprintButton).performClick();
        assertEquals(TicketListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
