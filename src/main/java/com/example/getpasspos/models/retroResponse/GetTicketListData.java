package com.example.getpasspos.models.retroResponse;

import com.example.getpasspos.Infrastructure.TicketListAllData;

import java.util.List;

/**
 * TicktListForReprint.aspx (success and ticketList) and SaveTicketReprint.aspx (success only).
 */
public class GetTicketListData {
    public String success;
    public List<TicketListAllData> ticketList;
}
