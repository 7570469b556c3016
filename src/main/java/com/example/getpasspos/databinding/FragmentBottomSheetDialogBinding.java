/*
 * Gives typed access to fragment_bottom_sheet_dialog, the same layout BottomSheetFragment
 * inflates: a LinearLayout with three buttons and EditTexts for name, address and phone. bind
 * resolves the six children in a fixed order and returns a binding only when all are present.
 * Otherwise it throws with the resource name of the first one missing. BottomSheetFragment reaches
 * the same views through findViewById rather than through this class.
 */
package com.example.getpasspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.getpasspos.R;

public final class FragmentBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button FormClearButton;

  @NonNull
  public final Button FormConfirmButton;

  @NonNull
  public final Button FormResetButton;

  @NonNull
  public final EditText customerAddressDialog;

  @NonNull
  public final EditText customerNameDialog;

  @NonNull
  public final EditText customerPhoneDialog;

  /**
   * Reachable only through bind, after all six lookups have succeeded.
   */
  private FragmentBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button FormClearButton, @NonNull Button FormConfirmButton,
      @NonNull Button FormResetButton, @NonNull EditText customerAddressDialog,
      @NonNull EditText customerNameDialog, @NonNull EditText customerPhoneDialog) {
    this.rootView = rootView;
    this.FormClearButton = FormClearButton;
    this.FormConfirmButton = FormConfirmButton;
    this.FormResetButton = FormResetButton;
    this.customerAddressDialog = customerAddressDialog;
    this.customerNameDialog = customerNameDialog;
    this.customerPhoneDialog = customerPhoneDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attaching happens afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, buttons first. With FormClearButton and FormConfirmButton
    // present but FormResetButton missing, id stops at R.id.FormResetButton and none of the
    // EditTexts are searched.
    missingId: {
      id = R.id.FormClearButton;
      Button FormClearButton = ViewBindings.findChildViewById(rootView, id);
      if (FormClearButton == null) {
        break missingId;
      }

      id = R.id.FormConfirmButton;
      Button FormConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (FormConfirmButton == null) {
        break missingId;
      }

      id = R.id.FormResetButton;
      Button FormResetButton = ViewBindings.findChildViewById(rootView, id);
      if (FormResetButton == null) {
        break missingId;
      }

      id = R.id.customerAddressDialog;
      EditText customerAddressDialog = ViewBindings.findChildViewById(rootView, id);
      if (customerAddressDialog == null) {
        break missingId;
      }

      id = R.id.customerNameDialog;
      EditText customerNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (customerNameDialog == null) {
        break missingId;
      }

      id = R.id.customerPhoneDialog;
      EditText customerPhoneDialog = ViewBindings.findChildViewById(rootView, id);
      if (customerPhoneDialog == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentBottomSheetDialogBinding((LinearLayout) rootView, FormClearButton,
          FormConfirmButton, FormResetButton, customerAddressDialog, customerNameDialog,
          customerPhoneDialog);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
