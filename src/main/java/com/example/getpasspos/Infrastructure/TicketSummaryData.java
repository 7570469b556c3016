/*
 * Holds the device's totals as strings, as Gson fills them from the summary. A field missing from
 * the JSON keeps its "0" initializer, so readers get a number string rather than null.
 */
package com.example.getpasspos.Infrastructure;

/**
 * The device's totals (TicketSummary.aspx's ticketSummary); all "0" until a summary is stored.
 */
public class TicketSummaryData {
    private String totalPax = "0";
    private String totalAmount = "0";
    private String lastTicketNo = "0";

    public String getTotalPax() {
        return totalPax;
    }

    public void setTotalPax(String totalPax) {
        this.totalPax = totalPax;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getLastTicketNo() {
        return lastTicketNo;
    }

    public void setLastTicketNo(String lastTicketNo) {
        this.lastTicketNo = lastTicketNo;
    }
}
