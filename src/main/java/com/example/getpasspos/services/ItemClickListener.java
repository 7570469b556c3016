package com.example.getpasspos.services;

import android.view.View;

/**
 * Told which ticket of the reprint list was tapped.
 */
public interface ItemClickListener {
    void onClick(View view, String ticketNumber);
}
