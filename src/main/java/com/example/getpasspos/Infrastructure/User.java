package com.example.getpasspos.Infrastructure;

/**
 * The user that the server returns on login (UserResponse.user), and the one that Auth keeps:
 * the user's ticket defaults, with the login state and the server's date.
 */
public class User extends TicketData {
    private boolean loggedIn;
    private String date;

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
