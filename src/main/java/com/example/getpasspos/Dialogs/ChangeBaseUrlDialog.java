package com.example.getpasspos.Dialogs;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.example.getpasspos.Activity.LoginActivity;
import com.example.getpasspos.R;
import com.example.getpasspos.utils.retrofit.ApiClient;

/**
 * Changes the server's base URL from the login screen. The URL is stored for the device and the
 * app restarts, so that the next start talks to the new server.
 */
public class ChangeBaseUrlDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_base_url, container, false);
        EditText baseUrl = view.findViewById(R.id.baseUrlText);
        baseUrl.setText(ApiClient.BASE_URL);
        view.findViewById(R.id.baseUrlSave).setOnClickListener(v -> {
            String url = baseUrl.getText().toString().trim();
            if (url.isEmpty()) {
                baseUrl.setError("Base URL cant be empty");
                return;
            }
            LoginActivity activity = (LoginActivity) requireActivity();
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            activity.enterBaseURLtoDb(url, deviceId);
            LoginActivity.triggerRebirth(activity);
        });
        view.findViewById(R.id.baseUrlCancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
