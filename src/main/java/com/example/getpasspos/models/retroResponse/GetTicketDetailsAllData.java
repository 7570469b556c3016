package com.example.getpasspos.models.retroResponse;

/**
 * TicketDetailSummary.aspx: the success code.
 */
public class GetTicketDetailsAllData {
    public String success;
}
