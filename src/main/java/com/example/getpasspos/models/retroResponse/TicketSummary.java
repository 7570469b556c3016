package com.example.getpasspos.models.retroResponse;

import com.example.getpasspos.Infrastructure.TicketSummaryData;

/**
 * TicketSummary.aspx: the success code and the device's totals.
 */
public class TicketSummary {
    public String success;
    public TicketSummaryData ticketSummary;
}
