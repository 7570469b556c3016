package com.example.getpasspos.models.retroResponse;

import com.example.getpasspos.Infrastructure.TicketData;

/**
 * SaveTicket.aspx answers in success; GetTicketDefaultValue.aspx in success1, with ticketDetail.
 */
public class TableBarResponse {
    public String success;
    public String success1;
    public TicketData ticketDetail;
}
