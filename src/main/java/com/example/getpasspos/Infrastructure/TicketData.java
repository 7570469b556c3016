package com.example.getpasspos.Infrastructure;

/**
 * The ticket defaults of a user (GetTicketDefaultValue.aspx's ticketDetail; User extends it) and
 * the rows that DataHandler reads back. The rates start at "0", so a screen opened before any
 * login still parses them as numbers.
 */
public class TicketData {
    private String userId;
    private String userName;
    private String deviceCode;
    private String ticketTypeId;
    private String ticketTypeName;
    private String ticketType;
    private String ticketRate = "0";
    private String discountRate = "0";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(String ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getTicketTypeName() {
        return ticketTypeName;
    }

    public void setTicketTypeName(String ticketTypeName) {
        this.ticketTypeName = ticketTypeName;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getTicketRate() {
        return ticketRate;
    }

    public void setTicketRate(String ticketRate) {
        this.ticketRate = ticketRate;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }
}
