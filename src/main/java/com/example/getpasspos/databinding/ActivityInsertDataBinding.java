/*
 * Gives typed, non-null access to the views of the activity_insert_data layout: a RelativeLayout
 * root holding a ten-button numeric keypad, clear, confirm and exit buttons, several text views, a
 * claimable check box and a progress bar. inflate builds the view tree and passes it to bind. bind
 * looks up each of the nineteen required children by id. It either constructs the binding from all
 * of them or throws, naming the first id it could not find. Once built, each field keeps the same
 * view for the binding's lifetime.
 */
package com.example.getpasspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.getpasspos.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityInsertDataBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView AdvanceForm;

  @NonNull
  public final Button ClearButton;

  @NonNull
  public final Button ConfirmButton;

  @NonNull
  public final FloatingActionButton ExitButton;

  @NonNull
  public final TextView TicketType;

  @NonNull
  public final TextView Total;

  @NonNull
  public final TextView TotalAmount;

  @NonNull
  public final Button btnEight;

  @NonNull
  public final Button btnFive;

  @NonNull
  public final Button btnFour;

  @NonNull
  public final Button btnNine;

  @NonNull
  public final Button btnOne;

  @NonNull
  public final Button btnSeven;

  @NonNull
  public final Button btnSix;

  @NonNull
  public final Button btnThree;

  @NonNull
  public final Button btnTwo;

  @NonNull
  public final Button btnZero;

  @NonNull
  public final CheckBox isClaimable;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityInsertDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView AdvanceForm,
      @NonNull Button ClearButton, @NonNull Button ConfirmButton,
      @NonNull FloatingActionButton ExitButton, @NonNull TextView TicketType, @NonNull TextView Total,
      @NonNull TextView TotalAmount, @NonNull Button btnEight, @NonNull Button btnFive,
      @NonNull Button btnFour, @NonNull Button btnNine, @NonNull Button btnOne,
      @NonNull Button btnSeven, @NonNull Button btnSix, @NonNull Button btnThree,
      @NonNull Button btnTwo, @NonNull Button btnZero, @NonNull CheckBox isClaimable,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.AdvanceForm = AdvanceForm;
    this.ClearButton = ClearButton;
    this.ConfirmButton = ConfirmButton;
    this.ExitButton = ExitButton;
    this.TicketType = TicketType;
    this.Total = Total;
    this.TotalAmount = TotalAmount;
    this.btnEight = btnEight;
    this.btnFive = btnFive;
    this.btnFour = btnFour;
    this.btnNine = btnNine;
    this.btnOne = btnOne;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.btnZero = btnZero;
    this.isClaimable = isClaimable;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root is not placed in any container.
   */
  @NonNull
  public static ActivityInsertDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsertDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. A true flag requires a non-null parent, because
    // parent.addView is called on it.
    View root = inflater.inflate(R.layout.activity_insert_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsertDataBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, skipping the remaining
    // lookups and the constructor. For example, if AdvanceForm and ClearButton are found but
    // ConfirmButton is not, id is R.id.ConfirmButton at the break and the message names that
    // resource.
    missingId: {
      id = R.id.AdvanceForm;
      TextView AdvanceForm = ViewBindings.findChildViewById(rootView, id);
      if (AdvanceForm == null) {
        break missingId;
      }

      id = R.id.ClearButton;
      Button ClearButton = ViewBindings.findChildViewById(rootView, id);
      if (ClearButton == null) {
        break missingId;
      }

      id = R.id.ConfirmButton;
      Button ConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ConfirmButton == null) {
        break missingId;
      }

      id = R.id.ExitButton;
      FloatingActionButton ExitButton = ViewBindings.findChildViewById(rootView, id);
      if (ExitButton == null) {
        break missingId;
      }

      id = R.id.TicketType;
      TextView TicketType = ViewBindings.findChildViewById(rootView, id);
      if (TicketType == null) {
        break missingId;
      }

      id = R.id.Total;
      TextView Total = ViewBindings.findChildViewById(rootView, id);
      if (Total == null) {
        break missingId;
      }

      id = R.id.TotalAmount;
      TextView TotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (TotalAmount == null) {
        break missingId;
      }

      // Keypad ids are snake_case, such as btn_eight, while the matching fields are camelCase,
      // such as btnEight.
      id = R.id.btn_eight;
      Button btnEight = ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btn_five;
      Button btnFive = ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btn_four;
      Button btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_nine;
      Button btnNine = ViewBindings.findChildViewById(rootView, id);
      if (btnNine == null) {
        break missingId;
      }

      id = R.id.btn_one;
      Button btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_seven;
      Button btnSeven = ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btn_six;
      Button btnSix = ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btn_three;
      Button btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_two;
      Button btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btn_zero;
      Button btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.isClaimable;
      CheckBox isClaimable = ViewBindings.findChildViewById(rootView, id);
      if (isClaimable == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ActivityInsertDataBinding((RelativeLayout) rootView, AdvanceForm, ClearButton,
          ConfirmButton, ExitButton, TicketType, Total, TotalAmount, btnEight, btnFive, btnFour,
          btnNine, btnOne, btnSeven, btnSix, btnThree, btnTwo, btnZero, isClaimable, progressBar);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, to make the
    // error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
