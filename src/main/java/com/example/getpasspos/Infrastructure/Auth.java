package com.example.getpasspos.Infrastructure;

/**
 * The signed-in state of the app: the user that the last successful login filled in.
 */
public class Auth {
    private final User user = new User();

    public User getUser() {
        return user;
    }
}
