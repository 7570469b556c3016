/*
 * Shows a bottom-sheet form for a customer's name, address and phone, and reports what was entered
 * to the host activity. onAttach requires the host context to implement ItemClickListenerFragment
 * and keeps it as mListener. onViewCreated finds the three text fields and three buttons and wires
 * their click handlers. Confirming trims the fields into a per-view AdvanceFormData, hands it and
 * the three strings to mListener, then dismisses the sheet. Resetting blanks the fields and
 * reports empty strings while the sheet stays open, so every handler that reports needs mListener
 * to be set.
 */
package com.example.getpasspos.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.getpasspos.Infrastructure.AdvanceFormData;
import com.example.getpasspos.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    EditText Name, Address, Phone;
    Button BtnClear, BtnCancel, BtnOk;
    AdvanceFormData advanceFormData;
    /**
     * Hold the last values read by the reset or confirm handler; a value is the empty string when
     * its field was not found.
     */
    private String CustomerNameModal;
    private String CustomerAddressModal;
    private String CustomerPhoneModal;

    public static BottomSheetFragment newInstance() {
        return new BottomSheetFragment();
    }

    @Override
    public int getTheme() {
        // Supplies a dialog style from the app's resources in place of the default bottom-sheet
        // theme.
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates with the fragment's context and no parent, so the given inflater and container
        // go unused and the root's layout_ attributes get no parent to apply to.
        View view = View.inflate(requireContext(), R.layout.fragment_bottom_sheet_dialog, null);
        view.setBackgroundResource(R.drawable.rounded_background);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Name = view.findViewById(R.id.customerNameDialog);
        Address = view.findViewById(R.id.customerAddressDialog);
        Phone = view.findViewById(R.id.customerPhoneDialog);

        // A fresh holder for each view creation; its fields stay null until Ok is pressed.
        advanceFormData = new AdvanceFormData();
        // BtnClear is bound to the FormResetButton id and BtnCancel to the FormClearButton id, so
        // field names and layout ids do not match one to one.
        BtnClear = view.findViewById(R.id.FormResetButton);
        BtnCancel = view.findViewById(R.id.FormClearButton);
        BtnOk = view.findViewById(R.id.FormConfirmButton);

        BtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Name == null) {
                    CustomerNameModal = "";
                } else {
                    Name.setText("");
                }
                if (Address == null) {
                    CustomerAddressModal = "";
                } else {
                    Address.setText("");
                }
                if (Phone == null) {
                    CustomerPhoneModal = "";
                } else {
                    Phone.setText("");
                }
                // Reports empty strings for all three values without dismissing. The holder passed
                // is not updated here, so it carries null fields unless Ok filled it earlier.
                mListener.onItemClick(advanceFormData, "", "", "");
            }
        });

        // Closes the sheet and applies nothing: the host keeps the details it had.
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        BtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Data", Name.getText().toString() + "a");
                // A field that was not found in the layout gives the empty string rather than
                // null.
                if (Name == null) {
                    CustomerNameModal = "";
                } else {
                    CustomerNameModal = Name.getText().toString().trim();
                }
                if (Address == null) {
                    CustomerAddressModal = "";
                } else {
                    CustomerAddressModal = Address.getText().toString().trim();
                }
                if (Phone == null) {
                    CustomerPhoneModal = "";
                } else {
                    CustomerPhoneModal = Phone.getText().toString().trim();
                }

                advanceFormData.setModalName(CustomerNameModal);
                advanceFormData.setModalAddress(CustomerAddressModal);
                advanceFormData.setModalPhone(CustomerPhoneModal);

                // The listener runs before dismiss, so the host receives the trimmed values: a
                // phone typed as " 0912 " arrives as "0912".
                mListener.onItemClick(advanceFormData, CustomerNameModal, CustomerAddressModal, CustomerPhoneModal);
                dismiss();
            }
        });

    }

    /**
     * Set in onAttach and cleared in onDetach; the click handlers use it without a null check.
     */
    private ItemClickListenerFragment mListener;

    public interface ItemClickListenerFragment {
        void onItemClick(AdvanceFormData advanceFormData, String CustomerName, String CustomerAddress, String CustomerPhone);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive results, rather than at the first
        // button press.
        if (context instanceof ItemClickListenerFragment) {
            mListener = (ItemClickListenerFragment) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment does not keep its former activity.
        mListener = null;
    }

}
