/*
 * Receives Account request objects through Otto @Subscribe methods and sends each one as an
 * asynchronous Retrofit call through ApiInterface. Each callback turns the server's string code
 * into an Account response and posts it back through BaseLiveService.post. A successful login also
 * updates the application's shared User and then fetches ticket details for that user. Those
 * details are stored through DataHandler. The summary request writes totals to the same
 * DataHandler before posting them.
 */
package com.example.getpasspos.services;

import android.util.Log;

import com.example.getpasspos.DataHandler;
import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.example.getpasspos.Infrastructure.TicketSummaryData;
import com.example.getpasspos.Infrastructure.User;
import com.example.getpasspos.models.retroResponse.GetTicketListData;
import com.example.getpasspos.models.retroResponse.TableBarResponse;
import com.example.getpasspos.models.retroResponse.TicketSummary;
import com.example.getpasspos.models.retroResponse.UserResponse;
import com.example.getpasspos.utils.retrofit.ApiClient;
import com.example.getpasspos.utils.retrofit.ApiInterface;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveAccountService extends BaseLiveService {
    private final GetPassPOSApp application;
    private final ApiInterface apiInterface;
    /**
     * One DataHandler per service, built on the application, is shared by the login ticket-detail
     * fetch and the summary handler.
     */
    private DataHandler dbHelper;
    public LiveAccountService(GetPassPOSApp application) {
        super(application);
        this.application = application;
        dbHelper = new DataHandler(application);
        // The Retrofit service proxy is created once here and reused by every request method.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }
    /**
     * Otto invokes this for each posted LoginRequest. The call is enqueued, so this method returns
     * before any reply arrives. The result is always delivered later as a posted
     * Account.LoginResponse.
     */
    @Subscribe
    public void login(final Account.LoginRequest request){
        Log.e("received","login request");
        Call<UserResponse> call= apiInterface.login(request.userName,request.password,request.deviceCode,request.deviceCode);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // body() is null for non-2xx replies, and then nothing is posted at all.
                UserResponse rs = response.body();
                if (rs != null) {
                    Log.d("successCode", "" + rs.success);
                    // "0" wrong credentials, "1" success, "2" device not authenticated
                    switch (rs.success){
                        // Only the three known codes post a response; any other value falls
                        // through the switch silently.
                        case "1":
                            finishLogin(rs,request.deviceCode);
                            break;
                        case "0":
                            Account.LoginResponse response1= new Account.LoginResponse(rs.success ,"");
                            response1.setOperationError("Wrong userName or Password");
                            post(response1);
                            break;
                        case "2":
                            Account.LoginResponse response2= new Account.LoginResponse(rs.success,"");
                            response2.setOperationError("Device Not Authenticated");
                            post(response2);
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // The success field gets "noConnection" followed by the exception's toString(),
                // for example "noConnectionjava.net.SocketTimeoutException: timeout". Subscribers
                // comparing success to "1" therefore see a failure.
                Account.LoginResponse response2= new Account.LoginResponse("noConnection" + t.toString() ,"");
                response2.setOperationError("Cannot connect " + t.toString());
                post(response2);
            }
        });
    }
    /**
     * Sends every SaveRequest field as one API call and posts an Account.SaveResponse for code
     * "1", code "2" or a network failure.
     */
    @Subscribe
    public void save (final Account.SaveRequest request ){
        Log.e("received","save request");
        Call<TableBarResponse>call= apiInterface.save(request.deviceCode,request.totalPax,request.totalAmount,request.userCode,request.ticketRate,request.ticketTypeId,request.singleOrgroupTicket,request.Claimable,request.Name,request.Address,request.Phone);
        call.enqueue(new Callback<TableBarResponse>() {
            @Override
            public void onResponse(Call<TableBarResponse> call, Response<TableBarResponse> response) {
                TableBarResponse rs1= response.body();
                if (rs1 != null) {
                    Log.d("successCode", "" + rs1.success);
                    // Code "1" posts without an error set. Code "2" posts the same code with the
                    // generic "error" message. Other codes or a null body post nothing.
                    switch (rs1.success){
                        case "1":
                            Account.SaveResponse response1=  new Account.SaveResponse(rs1.success);
                            post(response1);
                            break;
                        case "2":
                            Account.SaveResponse  response2= new Account.SaveResponse(rs1.success);
                            response2.setOperationError("error");
                            post(response2);
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call<TableBarResponse> call, Throwable t) {
                Account.SaveResponse response2= new Account.SaveResponse("noConnection" + t.toString());
                response2.setOperationError("Cannot connect " + t.toString());
                post(response2);
            }
        });

    }
    /**
     * Results come back as Account.RePrintResponse, which TicketListActivity.onRePrint receives.
     */
    @Subscribe
    public void RePrintTicket(final Account.RePrintRequest request ){
        Log.e("received","reprint request");
        // The reply body is parsed as GetTicketListData, but only its success code is used to
        // build the response.
        Call<GetTicketListData>call= apiInterface.RePrintTicket(request.devicecode,request.ticketNo);
        call.enqueue(new Callback<GetTicketListData>() {
            @Override
            public void onResponse(Call<GetTicketListData> call, Response<GetTicketListData> response) {
                GetTicketListData rs1= response.body();
                if (rs1 != null) {
                    Log.d("successCode", "" + rs1.success);
                    // This mirrors save: "1" is a plain success, "2" attaches "error", and
                    // anything else is dropped.
                    switch (rs1.success){
                        case "1":
                            Account.RePrintResponse response1=  new Account.RePrintResponse(rs1.success);
                            post(response1);
                            break;
                        case "2":
                            Account.RePrintResponse  response2= new Account.RePrintResponse(rs1.success);
                            response2.setOperationError("error");
                            post(response2);
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call<GetTicketListData> call, Throwable t) {
                Account.RePrintResponse response2= new Account.RePrintResponse("noConnection" + t.toString());
                response2.setOperationError("Cannot connect " + t.toString());
                post(response2);
            }
        });

    }
    /**
     * Called only from login's "1" branch, with the parsed user. It copies the server's user
     * fields onto the application's single shared User and marks it logged in. Then it starts the
     * ticket-detail fetch and posts the successful LoginResponse.
     */
    public void finishLogin(UserResponse userResponse, String devicecode){
        User user = application.getAuth().getUser();
        user.setLoggedIn(true);
        Log.d("userName",""+userResponse.user.getUserName());
        user.setTicketType(userResponse.user.getTicketType());
        user.setTicketTypeName(userResponse.user.getTicketTypeName());
        user.setTicketTypeId(userResponse.user.getTicketTypeId());
        user.setTicketRate(userResponse.user.getTicketRate());
        user.setUserId(userResponse.user.getUserId());
        user.setDate(userResponse.user.getDate());
        // enterTableToDb only enqueues its call, so the LoginResponse below is posted before the
        // ticket details reach the database.
        enterTableToDb(userResponse.user.getUserId(), devicecode, userResponse.user.getUserName());
        Account.LoginResponse response= new Account.LoginResponse(userResponse.success, userResponse.user.getUserName());
        post(response );
    }

    /**
     * Fetches the ticket details for this user and device and hands them to DataHandler. It
     * reports nothing back on the bus; every non-success outcome is only logged.
     */
    private void enterTableToDb(final String userid, final String devicecode, final String UserName){
        Log.d("userId",userid);
        Log.d("UserName",UserName);
        Call<TableBarResponse> call= apiInterface.getDataDetailsList(userid,devicecode);
        call.enqueue(new Callback<TableBarResponse>() {
            @Override
            public void onResponse(Call<TableBarResponse> call, Response<TableBarResponse> response) {
                TableBarResponse rs= response.body();
                if (rs == null) {
                    return;
                }
                Log.d("data response code list",""+rs.success1);
                // This call reads success1, not success, from TableBarResponse.
                switch (rs.success1){
                    case "0":
                        Log.d("Wrong User Id",""+rs.success1);
                        break;
                    case "1":
                        Log.i("response", String.valueOf(dbHelper));
                        // Only code "1" writes to the database, passing the fetched details along
                        // with the ids used for the request.
                        dbHelper.insertToDbDataTables(rs.ticketDetail, userid, UserName, devicecode);
                        break;
                    case "2":
                        Log.d("Device Not Authenticated ",""+rs.success1);
                        break;
                }
            }

            @Override
            public void onFailure(Call<TableBarResponse> call, Throwable t) {
                Log.d("connection error :",""+t);
            }
        });

    }
    /**
     * Runs for each TicketSummaryRequest. Only a reply with code "1" leads to setSummaryData,
     * which stores and posts the totals. Codes "0" and "2", a null body and network failures are
     * only logged, so no SummaryResponse is posted in those cases.
     */
    @Subscribe
    public void getTicketSummaryData(final Account.TicketSummaryRequest request){

        Log.d("DvCode",request.devicecode);
        Call<TicketSummary> call= apiInterface.getTicketSummaryData(request.devicecode);
        call.enqueue(new Callback<TicketSummary>() {
            @Override
            public void onResponse(Call<TicketSummary> call, Response<TicketSummary> response) {
                TicketSummary rs= response.body();
                if (rs == null) {
                    return;
                }
                Log.d("data response code list",""+rs.success);
                switch (rs.success){
                    case "0":
                        Log.d("Wrong User Id",""+rs.success);
                        break;
                    case "1":
                        setSummaryData(rs);
                        break;
                    case "2":
                        Log.d("Device Not Authenticated ",""+rs.success);
                        break;
                }
            }

            @Override
            public void onFailure(Call<TicketSummary> call, Throwable t) {
                Log.d("connection error :",""+t);
            }
        });
    }
    /**
     * Copies total pax, last ticket number and total amount into a new TicketSummaryData and
     * stores it through DataHandler. It then posts the same three values, so the stored summary
     * and the posted one match.
     */
    public void setSummaryData(TicketSummary ticketSummary){
        TicketSummaryData ticketSummaryData = new TicketSummaryData();
        Log.e("DataSummaryList",""+ticketSummary.ticketSummary.getTotalPax());
        ticketSummaryData.setTotalPax(ticketSummary.ticketSummary.getTotalPax());
        ticketSummaryData.setLastTicketNo(ticketSummary.ticketSummary.getLastTicketNo());
        ticketSummaryData.setTotalAmount(ticketSummary.ticketSummary.getTotalAmount());
        dbHelper.enterSummaryToDb(ticketSummaryData);
        // Argument order is success, pax, amount, then the last ticket number, which becomes
        // SummaryResponse.TicketNumber.
        Account.SummaryResponse response = new Account.SummaryResponse(ticketSummary.success,
                ticketSummary.ticketSummary.getTotalPax(),
                ticketSummary.ticketSummary.getTotalAmount(),
                ticketSummary.ticketSummary.getLastTicketNo());
        post(response);
    }
}
