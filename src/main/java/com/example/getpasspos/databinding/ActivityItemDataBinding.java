/*
 * Gives typed access to the activity_item_data layout: a CardView holding PrintButton and the text
 * views ticketNumberList, ticketTimeList and totalPaxList. inflate creates the tree and hands it
 * to bind. bind resolves the four children in turn and returns the binding. If a child is missing,
 * it throws with that id's resource name instead.
 */
package com.example.getpasspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.getpasspos.R;

public final class ActivityItemDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button PrintButton;

  @NonNull
  public final TextView ticketNumberList;

  @NonNull
  public final TextView ticketTimeList;

  @NonNull
  public final TextView totalPaxList;

  /**
   * Private, so a binding exists only after bind has found all four children.
   */
  private ActivityItemDataBinding(@NonNull CardView rootView, @NonNull Button PrintButton,
      @NonNull TextView ticketNumberList, @NonNull TextView ticketTimeList,
      @NonNull TextView totalPaxList) {
    this.rootView = rootView;
    this.PrintButton = PrintButton;
    this.ticketNumberList = ticketNumberList;
    this.ticketTimeList = ticketTimeList;
    this.totalPaxList = totalPaxList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind sees the card root rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemDataBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup. For example, if PrintButton resolves but
    // ticketNumberList does not, the exception names ticketNumberList and the last two lookups
    // never run.
    missingId: {
      id = R.id.PrintButton;
      Button PrintButton = ViewBindings.findChildViewById(rootView, id);
      if (PrintButton == null) {
        break missingId;
      }

      id = R.id.ticketNumberList;
      TextView ticketNumberList = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberList == null) {
        break missingId;
      }

      id = R.id.ticketTimeList;
      TextView ticketTimeList = ViewBindings.findChildViewById(rootView, id);
      if (ticketTimeList == null) {
        break missingId;
      }

      id = R.id.totalPaxList;
      TextView totalPaxList = ViewBindings.findChildViewById(rootView, id);
      if (totalPaxList == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView, or the cast throws.
      return new ActivityItemDataBinding((CardView) rootView, PrintButton, ticketNumberList,
          ticketTimeList, totalPaxList);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
