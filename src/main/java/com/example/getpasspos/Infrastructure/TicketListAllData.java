package com.example.getpasspos.Infrastructure;

/**
 * One ticket of TicktListForReprint.aspx's ticketList, as a reprint list row shows it.
 */
public class TicketListAllData {
    private String ticketNumber;
    private String ticketTime;
    private String totalPax;

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTicketTime() {
        return ticketTime;
    }

    public String getTotalPax() {
        return totalPax;
    }
}
