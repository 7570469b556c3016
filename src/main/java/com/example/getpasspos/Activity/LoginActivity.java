/*
 * Runs the login screen: it reads the device's ANDROID_ID once, sends the trimmed user name,
 * password and that id as a LoginRequest on the event bus, and handles the LoginResponse that
 * comes back through the Otto @Subscribe method. setProgressBarVisible locks the form between
 * sending a request and getting a reply. A long press on the logo shows the device id. The
 * floating button opens a dialog for changing the base URL, and enterBaseURLtoDb saves the new URL
 * through DataHandler and shows a dialog that closes itself.
 */
package com.example.getpasspos.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.getpasspos.DataHandler;
import com.example.getpasspos.Dialogs.ChangeBaseUrlDialog;
import com.example.getpasspos.MainActivity;
import com.example.getpasspos.R;
import com.example.getpasspos.services.Account;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener {

    private static final String TAG = "Login";
    Button login;
    FloatingActionButton BaseURL;
    EditText mUserName,mPassword;
    /**
     * Read once in onCreate, then sent with every login request and shown on a long press of the
     * logo.
     */
    private String deviceId;
    ImageView logoImage;
    ProgressBar progressBar;
    private DataHandler dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        login = findViewById(R.id.tv_login);
        BaseURL = findViewById(R.id.BaseUrl);
        mUserName = findViewById(R.id.username);
        mPassword = findViewById(R.id.password);
        progressBar = findViewById(R.id.progressBar);

        // Each LoginRequest carries this same value, and a reply code of "2" is reported to the
        // user as an invalid device.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("dvCode",""+deviceId);
        logoImage = findViewById(R.id.imgView_logo);
        progressBar.setVisibility(View.GONE);

        // Starts with the form usable: the inputs and login button are enabled and the base URL
        // button is shown.
        setProgressBarVisible(false);

        login.setOnClickListener(this);
        logoImage.setOnLongClickListener(this);
        BaseURL.setOnClickListener(this);



        // application is inherited from BaseActivity; DataHandler uses the app object as its
        // Context.
        dbHelper = new DataHandler(application);

        Log.e(TAG, "onClick: Create");

    }

    /**
     * Called by the Otto bus with the reply to the request posted in onClick. Code "1" opens
     * MainActivity with the name under the USERNAME extra and leaves the form locked. "2", "0" and
     * any other code unlock the form and show a message so the user can try again.
     */
    @Subscribe
    public void onLogin(Account.LoginResponse result) {
        Log.e("received",""+result.successCode);
        if (result.successCode.equals("1")){
            Toast.makeText(LoginActivity.this, "Login Successful.",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this,MainActivity.class);
            // The "" prefix turns a null userName into the text "null", so the extra is never
            // null.
            intent.putExtra("USERNAME",""+result.userName);
            startActivity(intent);
        }else if (result.successCode.equals("2")){
            setProgressBarVisible(false);
            Toast.makeText(LoginActivity.this, "Invalid Device.",Toast.LENGTH_SHORT).show();
        }else if (result.successCode.equals("0")){
            setProgressBarVisible(false);
            Toast.makeText(LoginActivity.this, "Incorrect Password.",Toast.LENGTH_SHORT).show();
        }else{
            setProgressBarVisible(false);
            Toast.makeText(LoginActivity.this, "Error, Try Again",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * true shows the spinner, disables both fields and the login button, and hides the base URL
     * button; false undoes each of these steps.
     */
    private void setProgressBarVisible(boolean b) {
        if (b) {
            progressBar.setVisibility(View.VISIBLE);
            mUserName.setEnabled(false);
            mPassword.setEnabled(false);
            login.setEnabled(false);
            BaseURL.hide();
        } else {
            progressBar.setVisibility(View.GONE);
            mUserName.setEnabled(true);
            mPassword.setEnabled(true);
            login.setEnabled(true);
            BaseURL.show();
        }
    }


    @Override
    public boolean onLongClick(View v) {
        // Only the logo consumes the long press; any other view gets false, so the system handles
        // it as usual.
        if (v==logoImage){
            Toast.makeText(getApplicationContext(), "Device Id = "+deviceId, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v ==login){
            String userName = mUserName.getText().toString().trim();
            String password = mPassword.getText().toString().trim();

            // Both fields are trimmed first, so a name made only of spaces counts as empty. Only
            // the name is required here.
            if (userName.isEmpty()){
                mUserName.setError("User Name cant be empty");
            }else {
                // The form is locked before the request is posted, so a second tap cannot send it
                // twice; onLogin unlocks it when the login fails.
                setProgressBarVisible(true);
                Log.e("login", "request sent");
                bus.post(new Account.LoginRequest(this, userName, password, deviceId));
            }
        }else if (v==BaseURL){
            // show() commits this transaction, and because it is on the back stack, Back closes
            // the dialog.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(null);
            ChangeBaseUrlDialog fragment = new ChangeBaseUrlDialog();
            fragment.show(transaction,null);
        }
    }


    /**
     * Builds a task-clearing restart intent for the package's launch activity and starts it, then
     * ends the current process with exit(0), so that activity starts again in a new process.
     */
    public static void triggerRebirth(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        ComponentName componentName = intent.getComponent();
        Intent restartIntent = Intent.makeRestartActivityTask(componentName);
        context.startActivity(restartIntent);
        Runtime.getRuntime().exit(0);
    }

    /**
     * DataHandler clears the URL table and then inserts this single row. insert returns the new
     * row id, or -1 on failure, so id>0 chooses the success dialog.
     */
    public void enterBaseURLtoDb(String BaseUrlData,String DeviceId) {
        dbHelper = new DataHandler(application);
        long id = dbHelper.enterBaseURLtoDb(BaseUrlData, DeviceId);

        if (id>0){
            SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.SUCCESS_TYPE);
            pDialog.setTitleText("Success!");
            pDialog.setContentText("Base URL Updated Successfully!");
            pDialog.show();
            // The confirm button only exists after show(), so it is hidden here; the timer closes
            // the dialog instead.
            pDialog.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            // After 1700 ms the task dismisses the dialog and cancels the timer so that its thread
            // ends.
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    pDialog.dismiss(); // close the dialog once the delay has passed
                    t.cancel(); // stop the timer thread
                }
            }, 1700); // how long the dialog stays shown
        }else {
            SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText("Oops...");
            pDialog.setContentText("Something went Wrong, Try Again !!!");
            pDialog.show();
            // This is the same auto-closing pattern as the success branch, using the error dialog.
            pDialog.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    pDialog.dismiss(); // close the dialog once the delay has passed
                    t.cancel(); // stop the timer thread
                }
            }, 1700); // how long the dialog stays shown
        }
    }
}
