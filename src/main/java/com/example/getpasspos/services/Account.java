/*
 * Holds the plain message objects that screens and LiveAccountService exchange for login, ticket
 * save, reprint, ticket list and summary. Each operation has a request class and a response class.
 * Requests carry the caller's Context and the device code along with their operation fields.
 * Responses extend ServiceResponse, so a handler can attach an operation error before posting. The
 * class itself only groups these nested types and cannot be instantiated.
 */
package com.example.getpasspos.services;

import android.content.Context;

import com.example.getpasspos.Infrastructure.ServiceResponse;
import com.example.getpasspos.Infrastructure.TicketListAllData;

import java.util.ArrayList;
import java.util.List;

public final class Account {
    /**
     * The private constructor blocks instances, since Account is only a namespace for the nested
     * request and response classes.
     */
    private Account(){
    }
    /**
     * Login input. LiveAccountService.login sends userName, password and deviceCode to the server;
     * context is stored but not read there.
     */
    public static class LoginRequest{
        public Context context;
        public String userName;
        public String password;
        public String deviceCode;
        public LoginRequest(Context context, String userName, String password, String deviceCode){
            this.context=context;
            this.userName= userName;
            this.password=password;
            this.deviceCode=deviceCode;
        }
    }
    /**
     * Sent back after a login attempt. successCode holds the server's code ("1", "0" or "2") or
     * "noConnection" followed by the failure text, and userName is empty unless the login
     * succeeded.
     */
    public static class LoginResponse extends ServiceResponse {
        public String successCode;
        public String userName;
        public LoginResponse(String SuccessCode, String UserName){
            this.successCode = SuccessCode;
            this.userName= UserName;
        }
        
    }

    /**
     * Asks the server to reprint the ticket numbered ticketNo for the given device.
     */
    public static class RePrintRequest{
        public Context context;
        public String devicecode;
        public String ticketNo;
        public RePrintRequest(Context context,String devicecode, String ticketNo){
            this.context=context;
            this.devicecode=devicecode;
            this.ticketNo=ticketNo;
        }
    }
    /**
     * success echoes the server's code, or "noConnection" plus the error text when the call
     * failed.
     */
    public static class RePrintResponse extends ServiceResponse{
        public String success;
        public RePrintResponse(String success){
            this.success= success;
        }

    }
    /**
     * Ticket-list request; qty is kept as a String, like every other numeric field in these
     * messages.
     */
    public static class GetList{
        public Context context;
        public String devicecode;
        public String qty;
        public GetList(String devicecode,String qty, Context context){
            this.context=context;
            this.devicecode=devicecode;
            this.qty= qty;
        }
    }
    public static class GetListResponse extends ServiceResponse{
        public String success;
        public ArrayList<TicketListAllData> ticketAllList;

        public GetListResponse(){
        }

        /**
         * The argument is not used; the stored success field is what gets returned.
         */
        public String getSuccessCode(String success) {
            return this.success;
        }

        public void setSuccessCode(String success) {
            this.success = success;
        }
        public List<TicketListAllData> getTicketList(){
            return ticketAllList;
        }
        /**
         * The list passed in must be an ArrayList, because it is cast to the field's type and any
         * other List implementation would throw ClassCastException.
         */
        public void setTicketList( List<TicketListAllData> ticketList){
            this.ticketAllList = (ArrayList<TicketListAllData>) ticketList;
        }
    }
    /**
     * Carries every field of a ticket sale. LiveAccountService.save passes them to the API in this
     * constructor's order, with Claimable as the only boolean.
     */
    public static class SaveRequest{
        public Context context;
        public String deviceCode;
        public String totalPax;
        public String totalAmount;
        public String userCode;
        public String ticketRate;
        public String ticketTypeId;
        public String singleOrgroupTicket;
        public boolean Claimable;
        public String Name;
        public String Address;
        public String Phone;

        public SaveRequest(Context context, String deviceCode, String totalPax, String totalAmount, String userCode, String ticketRate,
                           String ticketTypeId, String singleOrgroupTicket, boolean Claimable, String Name, String Address, String Phone){
            this.context=context;
            this.deviceCode= deviceCode;
            this.totalPax=totalPax;
            this.totalAmount= totalAmount;
            this.userCode= userCode;
            this.ticketRate=ticketRate;
            this.ticketTypeId=ticketTypeId;
            this.singleOrgroupTicket=singleOrgroupTicket;
            this.Claimable=Claimable;
            this.Name= Name;
            this.Address=Address;
            this.Phone= Phone;
        }
    }
    /**
     * success is "1" on a stored sale, "2" with an operation error, or "noConnection" plus the
     * failure text.
     */
    public static class SaveResponse extends ServiceResponse{
        public String success;
        public SaveResponse(String success){
            this.success= success;
        }
    }
    /**
     * Requests the running ticket totals for one device.
     */
    public static class TicketSummaryRequest{
        public Context context;
        public String devicecode;

        public TicketSummaryRequest(Context context,String devicecode){
            this.context=context;
            this.devicecode=devicecode;
        }
    }
    public static class SummaryResponse extends ServiceResponse{
        public String success;
        public String TotalPax;
        public String TotalAmount;
        public String TicketNumber;
        /**
         * ticketNo is stored as TicketNumber; the service fills it from the summary's last ticket
         * number.
         */
        public SummaryResponse(String success, String totalPax, String totalAmount, String ticketNo){
            this.success= success;
            this.TotalPax=totalPax;
            this.TotalAmount=totalAmount;
            this.TicketNumber=ticketNo;
        }

    }
}
