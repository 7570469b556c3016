/*
 * Shows the device's ticket list from the server, lets the user refetch it limited to a chosen
 * count, and asks the server to reprint a tapped ticket. Each of the three Retrofit requests sends
 * the device's ANDROID_ID, and each reply carries a success code that picks what happens: "0" for
 * a wrong user id, "1" for success and "2" for an unauthenticated device. Every request builds a
 * new SweetAlertDialog into the shared pDialog1 field. When the reply arrives, that dialog is
 * turned into a result dialog that a Timer closes 1700 ms later. The qty field carries the chosen
 * count from the filter dialog to the request, and an Otto subscriber shows reprint results in the
 * same dialog.
 */
package com.example.getpasspos.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.getpasspos.Adapter.ListDataAdapter;
import com.example.getpasspos.Infrastructure.TicketListAllData;
import com.example.getpasspos.R;
import com.example.getpasspos.models.retroResponse.GetTicketListData;
import com.example.getpasspos.services.Account;
import com.example.getpasspos.services.ItemClickListener;
import com.example.getpasspos.utils.retrofit.ApiClient;
import com.example.getpasspos.utils.retrofit.ApiInterface;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Implements ItemClickListener so the adapter can send a row tap here, along with the ticket
 * number of that row, through onClick(View, String).
 */
public class TicketListActivity extends BaseActivity implements ItemClickListener {
    /**
     * Starts empty and is handed to the adapter. Fetched tickets reach the adapter through
     * setTicketList rather than being added to this list.
     */
    private List<TicketListAllData> ticketList;
    RecyclerView recyclerView;
    /**
     * Read once in onCreate and sent as the first argument of every request, so the server can
     * tell which device is asking.
     */
    String devicecode;

    ListDataAdapter listDataAdapter;

    /**
     * Holds the dialog for the request in progress. It is replaced on each new request and is also
     * reused by onRePrint, so it is non-null once onCreate has run.
     */
    private SweetAlertDialog pDialog1;

    /**
     * Number of tickets to ask for, sent as a string. The first load uses 10; the filter dialog
     * sets it to 0 for "All", or to 10, 25, 50 or 100.
     */
    public int qty = 10;

    Button PrintData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);

        ticketList = new ArrayList<>();

        // ANDROID_ID is a per-device string from the secure settings and serves as the device code
        // for all requests.
        devicecode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        recyclerView = findViewById(R.id.recycleView);
        PrintData = findViewById(R.id.PrintButton);

         /* RecyclerView related things */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With reverseLayout, the adapter's first item is drawn at the bottom and later items
        // stack above it. stackFromEnd keeps the content anchored at that end.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the application context and the still empty list, so the view shows no
        // rows until a reply with code "1" arrives.
        listDataAdapter = new ListDataAdapter(this.getApplicationContext(), ticketList);
        recyclerView.setAdapter(listDataAdapter);
        // Registers this activity so row taps reach onClick(View, String) below.
        listDataAdapter.setClickListener(this);

        /* getting ticket list from server */
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // At this point qty still holds its initial 10, so the first load asks for "10" tickets.
        Call<GetTicketListData> call = apiService.getTicketListData(devicecode, String.valueOf(qty));

        // The progress dialog is built here but not shown. It only appears once the reply arrives,
        // after its type and texts have been switched. Because it is not cancelable, the back
        // button cannot close it.
        pDialog1  = new SweetAlertDialog(TicketListActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog1.setTitleText("Loading");
        pDialog1.setCancelable(false);

        call.enqueue(new Callback<GetTicketListData>() {
            @Override
            public void onResponse(Call<GetTicketListData> call, Response<GetTicketListData> response) {
                GetTicketListData rs = response.body();
                // An HTTP error reply has no body and is handled as a failure.
                if (rs == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d("data response code list", "" + rs.success);

              // The code is compared as a string. A code other than "0", "1" or "2" matches no
              // case and shows nothing. A null code makes the string switch throw a
              // NullPointerException.
              switch (rs.success) {

                    case "0":
                        pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        pDialog1.setTitleText("Oops...");
                        pDialog1.setContentText("Wrong User Id !!!");
                        pDialog1.show();
                        // The confirm button is looked up after show(), because the dialog sets up
                        // its views when it is first shown. Hiding the button leaves the timer as
                        // the only way the dialog closes.
                        pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                        // A one-shot Timer closes the dialog after 1700 ms. Calling cancel inside
                        // the task then ends the Timer's background thread.
                        Timer t11 = new Timer();
                        t11.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                pDialog1.dismiss();
                                t11.cancel();
                            }
                        }, 1700);
                        Log.d ("Wrong User Id", ""+rs.success);
                        break;
                    case "1":

                        // On success, the server's list replaces what the adapter shows.
                        listDataAdapter.setTicketList(rs.ticketList);

                        pDialog1.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        pDialog1.setTitleText("Success!");
                        pDialog1.setContentText(" Data Fetched Successfully!");
                        pDialog1.show();
                        pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                        Timer t1 = new Timer();
                        t1.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                pDialog1.dismiss();
                                t1.cancel();
                            }
                        }, 1700);

                        Log.d("TAG", "Response = " + ticketList);


                         listDataAdapter.setTicketList(rs.ticketList);


                        break;
                    // Code "2" means the server did not accept this device code, and the user sees
                    // an error dialog that closes itself.
                    case "2":
                        pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        pDialog1.setTitleText("Oops...");
                        pDialog1.setContentText("Device Not Authenticated !!!");
                        pDialog1.show();
                        pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                        Timer t111 = new Timer();
                        t111 .schedule(new TimerTask() {
                            @Override
                            public void run() {
                                pDialog1.dismiss();
                                t111.cancel();
                            }
                        }, 1700);
                        Log.d ("Device Not Authenticated ", ""+rs.success);
                        break;

                }


            }
            // A failed first load is logged and told to the user in a toast.
            @Override
            public void onFailure(Call<GetTicketListData> call, Throwable t) {
                // Failures include network errors and HTTP error replies, which reach here through
                // the null-body check above.
                Log.d("TAG", "Response = " + t.toString());
                Toast.makeText(TicketListActivity.this, "Something went Wrong, Try Again !!!", Toast.LENGTH_SHORT).show();
            }
        });


        // The floating button opens the quantity filter. Confirming a choice there reloads the
        // list with that count.
        FloatingActionButton create = findViewById(R.id.float_create);
        create.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(TicketListActivity.this);
                alertDialog.setTitle("Filter By Quantity");
                String[] items = { "All", "10", "25", "50", "100" };
                // Index 1 preselects "10" in the item list.
                int checkedItem = 1;
                // Resetting qty every time the dialog opens keeps it in step with the preselected
                // "10". Pressing PROCEED without tapping an item therefore sends "10", whatever
                // was chosen last time.
                qty = 10;
                alertDialog.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener (){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index maps to a count. For example, tapping "50" gives which
                        // = 3, which sets qty = 50, and PROCEED then sends "50". "All" at index 0
                        // sends "0".
                        switch(which){
                            case 0:
                                qty=0;
                                break;
                            case 1:
                                qty=10;
                                break;
                            case 2:
                                qty=25;
                                break;
                            case 3:
                                qty=50;
                                break;
                            case 4:
                                qty=100;

                                break;
                        }

                    }
                });
                alertDialog.setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // A fresh progress dialog replaces pDialog1 for this request. Any result
                        // dialog still waiting on its timer is no longer referenced by the field.
                        pDialog1 = new SweetAlertDialog(TicketListActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog1.setTitleText("Loading");
                        pDialog1.setCancelable(false);


                        ApiInterface apiService =
                                ApiClient.getClient().create(ApiInterface.class);
                        // qty is read when PROCEED is pressed, so the request uses the last item
                        // tapped, or 10 if none was tapped.
                        Call<GetTicketListData> call = apiService.getTicketListData(devicecode, String.valueOf(qty));

                        call.enqueue(new Callback<GetTicketListData>() {
                            @Override
                            public void onResponse(Call<GetTicketListData> call, Response<GetTicketListData> response) {
                                GetTicketListData rs;
                                rs = response.body();
                                if (rs == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                Log.d("data response code list", "" + rs.success);

                                // These are the same three codes as the first load. Only code "1"
                                // changes the list.
                                switch (rs.success) {

                                    case "0":
                                        Log.d ("Wrong User Id", ""+rs.success);
                                        pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                        pDialog1.setTitleText("Oops...");
                                        pDialog1.setContentText("Wrong User Id !!!");
                                        pDialog1.show();
                                        pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                                        Timer t11 = new Timer();
                                        t11.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                pDialog1.dismiss();
                                                t11.cancel();
                                            }
                                        }, 1700);
                                        break;
                                    case "1":

                                        Log.d("TAG", "Response = " + ticketList);

                                        // The filtered reply replaces the adapter's list outright,
                                        // so a smaller count shows fewer rows than before.
                                        listDataAdapter.setTicketList(rs.ticketList);

                                        pDialog1.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        pDialog1.setTitleText("Success!");
                                        pDialog1.setContentText("Data Fetched Successfully!");
                                        pDialog1.show();
                                        pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                                        Timer t1 = new Timer();
                                        t1.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                pDialog1.dismiss();
                                                t1.cancel();
                                            }
                                        }, 1700);



                                        break;
                                    // Code "2" is reported here without changing the list
                                    // currently shown.
                                    case "2":
                                        Log.d ("Device Not Authenticated ", ""+rs.success);
                                        pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                        pDialog1.setTitleText("Oops...");
                                        pDialog1.setContentText("Device Not Authenticated !!!");
                                        pDialog1.show();
                                        pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                                        Timer t111 = new Timer();
                                        t111 .schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                pDialog1.dismiss();
                                                t111.cancel();
                                            }
                                        }, 1700);

                                        break;

                                }


                            }
                            // Unlike the first load, a filtered load that fails reports the error
                            // in the shared dialog, which closes itself after 1700 ms, rather than
                            // in a toast.
                            @Override
                            public void onFailure(Call<GetTicketListData> call, Throwable t) {
                                Log.d("TAG", "Response = " + t.toString());
                                pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                pDialog1.setTitleText("Oops...");
                                pDialog1.setContentText("Something went Wrong, Try Again !!!");
                                pDialog1.show();
                                pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                                Timer t1 = new Timer();
                                t1.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        pDialog1.dismiss();
                                        t1.cancel();
                                    }
                                }, 1700);

                            }

                        });

                    }
                });
                // Cancelling only shows a toast. qty keeps any value tapped before cancelling,
                // though the next opening of the dialog resets it to 10.
                alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        Toast.makeText(TicketListActivity.this, "Filter Cancelled", Toast.LENGTH_SHORT).show();

                     }
                });

                AlertDialog alert = alertDialog.create();
                // Touches outside the dialog do not close it, so the user has to choose PROCEED or
                // CANCEL.
                alert.setCanceledOnTouchOutside(false);
                alert.show();

            }
        });

    }


    /**
     * Called by the adapter when a row is tapped. TicketNumberData is that row's ticket number,
     * and it is sent as is to the reprint request once the user confirms.
     */
    @Override
    public void onClick(View view, final String TicketNumberData) {


        // A warning dialog with OK and CANCEL asks for confirmation. Only OK has a listener, and
        // only OK sends the request.
        SweetAlertDialog pDialog2  = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog2.setTitleText("Confirm !!");
        pDialog2.setContentText("Do you really want to Print ?");
        pDialog2.setConfirmText("OK");
        pDialog2.setCancelText("CANCEL");
        pDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {

               // The confirmation dialog is closed before the request starts, so it does not stay
               // on screen alongside the result dialog.
               pDialog2.dismiss();

                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                // The reprint reply is parsed into the same GetTicketListData type as the list
                // reply, but only its success code is read here.
                Call<GetTicketListData> call = apiService.RePrintTicket(devicecode, TicketNumberData);


                // The progress dialog is built the same way as for the list requests and is shown
                // only once the reply's code is known.
                pDialog1 = new SweetAlertDialog(TicketListActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog1.setTitleText("Loading");
                pDialog1.setCancelable(false);

                call.enqueue(new Callback<GetTicketListData>() {
                    @Override
                    public void onResponse(Call<GetTicketListData> call, Response<GetTicketListData> response) {
                        GetTicketListData rs = response.body();
                        if (rs == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Log.d("data response code list", "" + rs.success);

                        // The codes mean the same here as for the list requests. A code outside
                        // "0", "1" and "2" shows nothing.
                        switch (rs.success) {

                            case "0":
                                pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                pDialog1.setTitleText("Oops...");
                                pDialog1.setContentText("Wrong User Id !!!");
                                pDialog1.show();
                                pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                                Timer t11 = new Timer();
                                t11.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        pDialog1.dismiss();
                                        t11.cancel();
                                    }
                                }, 1700);
                                Log.d ("Wrong User Id", ""+rs.success);
                                break;
                            // A successful reprint leaves the displayed list as it is and only
                            // confirms the request to the user.
                            case "1":

                                pDialog1.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                pDialog1.setTitleText("Success!");
                                pDialog1.setContentText(" Print Request Success!");
                                pDialog1.show();
                                pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                                Timer t1 = new Timer();
                                t1.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        pDialog1.dismiss();
                                        t1.cancel();
                                    }
                                }, 1700);

                                break;
                            // Code "2" means the device code was not accepted for the reprint
                            // request.
                            case "2":
                                pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                pDialog1.setTitleText("Oops...");
                                pDialog1.setContentText("Device Not Authenticated !!!");
                                pDialog1.show();
                                pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
                                Timer t111 = new Timer();
                                t111 .schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        pDialog1.dismiss();
                                        t111.cancel();
                                    }
                                }, 1700);
                                Log.d ("Device Not Authenticated ", ""+rs.success);
                                break;

                        }


                    }
                    @Override
                    public void onFailure(Call<GetTicketListData> call, Throwable t) {
                        // A failed reprint request is logged and told to the user in a toast.
                        Log.d("TAG", "Response = " + t.toString());
                        Toast.makeText(TicketListActivity.this, "Something went Wrong, Try Again !!!", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        })
        .show();

    }



    /**
     * Otto calls this when an Account.RePrintResponse event is posted to a bus this object is
     * registered with. It shows the result in the shared pDialog1 dialog.
     */
    @Subscribe
    public void onRePrint(Account.RePrintResponse response) {
        Log.e("received", "" + response.success);


        // Only the exact string "1" counts as success. Every other value, including "0" and "2",
        // goes to the error branch, and a null success throws a NullPointerException from equals.
        if(response.success.equals("1")) {

            // This reuses whatever dialog pDialog1 holds at the time, which is the one from the
            // latest request or the one built in onCreate. Its type and texts are switched before
            // it is shown.
            pDialog1.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            pDialog1.setTitleText("Success!");
            pDialog1.setContentText(" Ticket RePrint Request Success!");
            pDialog1.show();
            pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            Timer t1 = new Timer();
            t1.schedule(new TimerTask() {
                @Override
                public void run() {
                    pDialog1.dismiss();
                    t1.cancel();
                }
            }, 1700);

        }
        else {
            // Any code other than "1" is shown as the same generic reprint error, and the dialog
            // closes after 1700 ms, just like the success case.
            pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            pDialog1.setTitleText("Oops...");
            pDialog1.setContentText("Cannot RePrint Ticket, Try Again !!!");
            pDialog1.show();
            pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            Timer t11 = new Timer();
            t11.schedule(new TimerTask() {
                @Override
                public void run() {
                    pDialog1.dismiss();
                    t11.cancel();
                }
            }, 1700);

        }
    }

}
