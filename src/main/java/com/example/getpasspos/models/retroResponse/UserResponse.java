package com.example.getpasspos.models.retroResponse;

import com.example.getpasspos.Infrastructure.User;

/**
 * AuthenticateUser.aspx: success "1" with the user, "0" wrong credentials, "2" unknown device.
 */
public class UserResponse {
    public String success;
    public User user;
}
