package com.example.getpasspos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.getpasspos.Activity.TicketListActivity;
import com.example.getpasspos.services.Account;
import com.example.getpasspos.utils.retrofit.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TicketListActivityTest {
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();

    /** Saves tickets of 1, 2, ... pax through the app's save request and opens the reprint list. */
    private TicketListActivity listAfterSaving(int tickets) {
        for (int pax = 1; pax <= tickets; pax++) {
            app.getBus().post(new Account.SaveRequest(app, TestApp.DEVICE, String.valueOf(pax), String.valueOf(pax * 50f),
                    "7", "50.0", "3", "Single", true, null, null, null));
            int saved = pax;
            TestApp.waitFor(() -> TestApp.server.tickets.size() == saved);
        }
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    private RecyclerView rows(TicketListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycleView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    @Test
    public void printButtonOfARowAsksTheServerToReprintThatTicket() {
        TicketListActivity list = listAfterSaving(3);
        RecyclerView rows = rows(list);
        assertEquals(3, rows.getAdapter().getItemCount());
        View card = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Ticket No : 2", ((TextView) card.findViewById(R.id.ticketNumberList)).getText().toString());
        assertEquals("Pax : 2", ((TextView) card.findViewById(R.id.totalPaxList)).getText().toString());

        card.findViewById(R.id.PrintButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestApp.waitFor(() -> !TestApp.server.reprints.isEmpty() && TestApp.latestAlertText().contains("Print Request"));
        assertEquals(List.of("2"), TestApp.server.reprints);
        assertEquals("Print Request Success!", TestApp.latestAlertText());
    }

    @Test
    public void reprintRequestOnTheBusIsAnsweredOnTheList() {
        TicketListActivity list = listAfterSaving(1);
        app.getBus().post(new Account.RePrintRequest(list, TestApp.DEVICE, "1"));
        TestApp.waitFor(() -> TestApp.latestAlertText().contains("RePrint"));
        assertEquals("Ticket RePrint Request Success!", TestApp.latestAlertText());
        assertEquals(List.of("1"), TestApp.server.reprints);
    }

    private void filter(TicketListActivity list, int item) {
        list.findViewById(R.id.float_create).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(filter).clickOnItem(item);
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quantityFilterReloadsTheLatestTickets() {
        TicketListActivity list = listAfterSaving(12);
        assertEquals(10, rows(list).getAdapter().getItemCount());
        filter(list, 0);
        TestApp.waitFor(() -> rows(list).getAdapter().getItemCount() == 12);
        filter(list, 1);
        TestApp.waitFor(() -> rows(list).getAdapter().getItemCount() == 10);
        assertEquals("Ticket No : 3", ((TextView) rows(list).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ticketNumberList)).getText().toString());
    }

    @Test
    public void httpErrorRepliesToLoadFilterAndReprintAreShownAsFailures() throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.start();
        ApiClient.BASE_URL = "http://localhost:" + failing.getAddress().getPort() + "/";
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        TestApp.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Something went Wrong, Try Again !!!", ShadowToast.getTextOfLatestToast());

        filter(list, 0);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Something went Wrong, Try Again !!!", TestApp.latestAlertText());

        list.onClick(null, "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestApp.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Something went Wrong, Try Again !!!", ShadowToast.getTextOfLatestToast());
        failing.stop(0);
    }
}
