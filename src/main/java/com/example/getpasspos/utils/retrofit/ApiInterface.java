/*
 * Declares the form-encoded POST endpoints of the ticketing server so that Retrofit can build a
 * client for them. Each method posts its arguments as form fields to a page path, which is
 * resolved against the Retrofit instance's base URL. Each method returns a Call that the caller
 * must execute or enqueue once to get the parsed response.
 */
package com.example.getpasspos.utils.retrofit;

import com.example.getpasspos.models.retroResponse.GetTicketDetailsAllData;
import com.example.getpasspos.models.retroResponse.GetTicketListData;
import com.example.getpasspos.models.retroResponse.TableBarResponse;
import com.example.getpasspos.models.retroResponse.TicketSummary;
import com.example.getpasspos.models.retroResponse.UserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("AuthenticateUser.aspx")
    Call<UserResponse> login(@Field("username") String username, @Field("password") String password, @Field("devicename") String devicename,@Field("devicecode") String devicecode);

    @FormUrlEncoded
    @POST("GetTicketDefaultValue.aspx")
    Call<TableBarResponse> getDataDetailsList(@Field("userid") String userId,@Field("devicecode") String devicecode);

    /**
     * Form field names are case-sensitive, so this call sends deviceCode where the others send
     * devicecode. The boolean claimable goes out as the text true or false.
     */
    @FormUrlEncoded
    @POST("SaveTicket.aspx")
    Call<TableBarResponse> save(@Field("deviceCode") String deviceCode, @Field("totalPax") String totalPax, @Field("totalAmount") String totalAmount,
                                             @Field("userCode") String userCode, @Field("ticketRate") String ticketRate, @Field("ticketTypeId") String ticketTypeId,
                                             @Field("SingleOrgroupTicket") String singleOrGroupTicket, @Field("Claimable") boolean claimable, @Field("cusName") String cusName,
                                             @Field("cusAddress") String cusAddress, @Field("cusMobile") String cusMobile);
    @FormUrlEncoded
    @POST("TicketSummary.aspx")
    Call<TicketSummary> getTicketSummaryData(@Field("devicecode") String devicecode);

    /**
     * qty is sent as a string, not as a number.
     */
    @FormUrlEncoded
    @POST("TicktListForReprint.aspx")
    Call<GetTicketListData> getTicketListData(@Field("devicecode") String devicecode,@Field("qty") String qty);

    @FormUrlEncoded
    @POST("TicketDetailSummary.aspx")
    Call<GetTicketDetailsAllData>getTicketDetailsListData(@Field("devicecode") String devicecode);

    /**
     * The reprint response is parsed into the same GetTicketListData type that the list call uses.
     */
    @FormUrlEncoded
    @POST("SaveTicketReprint.aspx")
    Call<GetTicketListData>RePrintTicket(@Field("devicecode") String devicecode, @Field("ticketNo") String ticketNo);
}
