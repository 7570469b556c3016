/*
 * Feeds the reprint list's RecyclerView. Each position binds one TicketListAllData to an inflated
 * ActivityItemDataBinding card showing ticket number, time and pax. Both the card and its print
 * button pass that ticket's number to the click listener. setTicketList swaps in a new list and
 * redraws every row.
 */
package com.example.getpasspos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.getpasspos.Infrastructure.TicketListAllData;
import com.example.getpasspos.databinding.ActivityItemDataBinding;
import com.example.getpasspos.services.ItemClickListener;

import java.util.List;

/**
 * One activity_item_data card per ticket of the reprint list. Tapping the card or its print
 * button hands the ticket number to the click listener.
 */
public class ListDataAdapter extends RecyclerView.Adapter<ListDataAdapter.ViewHolder> {
    private final Context context;
    /**
     * Read on every bind and by getItemCount. It must not be null once the RecyclerView lays out,
     * because size() is called on it.
     */
    private List<TicketListAllData> ticketList;
    /**
     * The click lambdas read this field only when a tap happens, so setting it at any point before
     * the first tap is enough. There is no null check, so a tap with no listener set throws.
     */
    private ItemClickListener clickListener;

    public ListDataAdapter(Context context, List<TicketListAllData> ticketList) {
        this.context = context;
        this.ticketList = ticketList;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTicketList(List<TicketListAllData> ticketList) {
        this.ticketList = ticketList;
        // notifyDataSetChanged rebinds every visible row, because the adapter is not told which
        // positions changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The third argument is false because RecyclerView attaches the view itself. The parent
        // only supplies layout params.
        return new ViewHolder(ActivityItemDataBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketListAllData ticket = ticketList.get(position);
        holder.binding.ticketNumberList.setText("Ticket No : " + ticket.getTicketNumber());
        holder.binding.ticketTimeList.setText(ticket.getTicketTime());
        holder.binding.totalPaxList.setText("Pax : " + ticket.getTotalPax());
        // Both listeners are set again on each bind. A recycled holder therefore reports its
        // current ticket, not the one it showed before.
        holder.binding.getRoot().setOnClickListener(v -> clickListener.onClick(v, ticket.getTicketNumber()));
        holder.binding.PrintButton.setOnClickListener(v -> clickListener.onClick(v, ticket.getTicketNumber()));
    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ActivityItemDataBinding binding;

        ViewHolder(ActivityItemDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
