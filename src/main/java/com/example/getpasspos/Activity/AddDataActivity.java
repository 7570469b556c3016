/*
 * Runs a ticket-sale keypad: it reads the ticket type, rate, discount rate and user for this
 * device's ANDROID_ID from the local database, and each digit key grows a passenger count whose
 * amount is the count times the current Rate. Unticking the claimable box, once confirmed, swaps
 * Rate to the discount rate; Clear and a successful save swap it back. Save checks the count,
 * shows a summary dialog, and posts a SaveRequest on the event bus; the reply arrives in onSave,
 * which resets the form and reuses the progress dialog made in showConfirmDialog to show the
 * result. A separate Bluetooth chain (findBT, openBT, sendData, disconnectBT, run in that order by
 * printTicket) prints a receipt, sharing the socket and stream fields and a background thread that
 * shows each line the printer sends back.
 */
package com.example.getpasspos.Activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.getpasspos.DataHandler;
import com.example.getpasspos.Fragment.BottomSheetFragment;
import com.example.getpasspos.Infrastructure.AdvanceFormData;
import com.example.getpasspos.Infrastructure.TicketData;
import com.example.getpasspos.MainActivity;
import com.example.getpasspos.PrinterUtility.PrinterCommands;
import com.example.getpasspos.PrinterUtility.Utils;
import com.example.getpasspos.R;
import com.example.getpasspos.services.Account;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The type Add data activity.
 */
public class AddDataActivity extends BaseActivity implements BottomSheetFragment.ItemClickListenerFragment {
    /**
     * Log tag used by the back and clear buttons.
     */
    public static final String TAG = "TAG";
    FloatingActionButton mBtnBack;
    Button mSaveButton, mBtnClear;
    Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    TextView totalPax, totalAmount, typeTicket, advanceForm;
    /**
     * Last amount worked out by a digit key or the checkbox; it is count times Rate at that moment
     * and is not cleared by Clear or a save.
     */
    private float TotalAmount;
    /**
     * Rate applied to every amount; it starts as OriginalRate, becomes DiscountRate when the user
     * confirms unticking the claimable box, and goes back to OriginalRate on Clear, on re-ticking
     * and after a successful save.
     */
    private float Rate;
    private float OriginalRate;
    private float DiscountRate;
    /**
     * Bluetooth state shared along the print chain: findBT sets mmDevice, openBT opens mmSocket
     * and both streams, sendData writes, and disconnectBT closes them.
     */
    BluetoothAdapter mBluetoothAdapter;
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * Line buffer and fill position, used only by the reader thread that beginListenForData
     * starts.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile so the reader thread sees the stop flag that disconnectBT sets on another thread.
     */
    volatile boolean stopWorker;
    CheckBox isClaimable;
    /**
     * Filled by onItemClick from the bottom sheet and sent as they are in the next SaveRequest;
     * they stay null if the sheet was never submitted.
     */
    public String customerName, customerAddress, customerPhoneNo;
    public String UserName;
    /**
     * Created in showConfirmDialog and changed in onSave, so onSave needs showConfirmDialog to
     * have run first.
     */
    private SweetAlertDialog pDialog1;
    ProgressBar progressBar;
    /**
     * Taken from a fresh inflation of the sheet layout when the advance form label is tapped; the
     * customer values themselves come back through onItemClick.
     */
    EditText Name, Address, Phone;
    private String deviceId;
    AdvanceFormData advanceFormData;
    private DataHandler dbHelper;
    /**
     * Made once here and shown again on each tap of the advance form label.
     */
    private BottomSheetFragment bottomSheetFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_data);
        mBtnBack = findViewById(R.id.ExitButton);
        mSaveButton = findViewById(R.id.ConfirmButton);
        mBtnClear = findViewById(R.id.ClearButton);
        button0 = findViewById(R.id.btn_zero);
        button1 = findViewById(R.id.btn_one);
        button2 = findViewById(R.id.btn_two);
        button3 = findViewById(R.id.btn_three);
        button4 = findViewById(R.id.btn_four);
        button5 = findViewById(R.id.btn_five);
        button6 = findViewById(R.id.btn_six);
        button7 = findViewById(R.id.btn_seven);
        button8 = findViewById(R.id.btn_eight);
        button9 = findViewById(R.id.btn_nine);
        totalPax = findViewById(R.id.Total);
        totalAmount = findViewById(R.id.TotalAmount);
        typeTicket = findViewById(R.id.TicketType);
        progressBar = findViewById(R.id.progressBar);
        isClaimable = findViewById(R.id.isClaimable);
        advanceForm = findViewById(R.id.AdvanceForm);
        bottomSheetFragment = new BottomSheetFragment();

        // The device ID picks the ticket details read below and goes in every SaveRequest.
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        dbHelper = new DataHandler(application);
        // Read once; the save listener keeps this same object and passes it on to the confirm
        // dialog.
        TicketData ticketData = dbHelper.readDetailsData(deviceId);

        typeTicket.setText(ticketData.getTicketTypeName());
        // Rate and OriginalRate both start from the ticket rate; OriginalRate is kept so Rate can
        // be restored after a discount.
        Rate = Float.parseFloat(String.valueOf(ticketData.getTicketRate()));
        OriginalRate = Float.parseFloat(String.valueOf(ticketData.getTicketRate()));
        DiscountRate = Float.parseFloat(String.valueOf(ticketData.getDiscountRate()));
        UserName = String.valueOf(ticketData.getUserName());
        // The label shows the one-pax rate while the count is still empty; only the label is set
        // here, and TotalAmount stays 0 until a key is pressed.
        totalAmount.setText("Rs. " + ticketData.getTicketRate());

        // Each digit key adds its digit to the count text and reprices the whole count; with count
        // "1" and Rate 50, pressing 5 gives "15" and "Rs. 750.0", and a leading zero is harmless
        // because "05" parses as 5.
        button5.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "5");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button6.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "6");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button7.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "7");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button8.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "8");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button9.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "9");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button0.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "0");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button1.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "1");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button2.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "2");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button3.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "3");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        button4.setOnClickListener(v -> {
            totalPax.setText(totalPax.getText() + "4");
            TotalAmount = Float.parseFloat((String) totalPax.getText()) * Rate;
            totalAmount.setText("Rs. " + TotalAmount);
        });
        // Back returns to MainActivity and passes the user name as the USERNAME extra.
        mBtnBack.setOnClickListener(view -> {
            Log.e(TAG, "clicked");
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("USERNAME", UserName);
            startActivity(intent);
        });
        // The customer details entered in the sheet come back through onItemClick.
        advanceForm.setOnClickListener(view -> {
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            View sheetView = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
            Name = sheetView.findViewById(R.id.customerNameDialog);
            Address = sheetView.findViewById(R.id.customerAddressDialog);
            Phone = sheetView.findViewById(R.id.customerPhoneDialog);
        });
        // Clear resets the count, ticks the box and restores the full rate, but sets only the
        // amount label, leaving TotalAmount as it was.
        mBtnClear.setOnClickListener(view -> {
            Log.e(TAG, "clicked");
            totalPax.setText("");
            isClaimable.setChecked(true);
            Rate = OriginalRate;
            totalAmount.setText("Rs. 0.00");
            Toast.makeText(this, "Clean Successful.", Toast.LENGTH_SHORT).show();
        });
        // The input is locked first, and each rejection unlocks it again; an empty count, a count
        // that parses to zero such as "00", and one of 100000 or more are refused, so 99999 is the
        // largest count that reaches the confirm dialog.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressBarVisible(true);
                Log.e("Data", (String) totalPax.getText() + "a");
                if (((String) totalPax.getText()).equals("")) {
                    Toast.makeText(AddDataActivity.this, "No data to Save", Toast.LENGTH_SHORT).show();
                    setProgressBarVisible(false);
                } else {
                    if (Float.parseFloat((String) totalPax.getText()) == 0) {
                        Toast.makeText(AddDataActivity.this, "No Data To Save, Try again", Toast.LENGTH_SHORT).show();
                        setProgressBarVisible(false);
                    } else {
                        if (Float.parseFloat((String) totalPax.getText()) >= 100000) {
                            Toast.makeText(AddDataActivity.this, "Exceed Limit, Try again", Toast.LENGTH_SHORT).show();
                            setProgressBarVisible(false);
                        } else {
                            setProgressBarVisible(true);
                            showConfirmDialog(ticketData);
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps the customer details for the next SaveRequest and also copies them into the
     * AdvanceFormData the sheet passed in.
     */
    @Override
    public void onItemClick(AdvanceFormData advanceFormData, String Name, String Address, String PhoneNo) {
        this.customerName = Name;
        this.customerAddress = Address;
        this.customerPhoneNo = PhoneNo;
        advanceFormData.setModalName(Name);
        advanceFormData.setModalAddress(Address);
        advanceFormData.setModalPhone(PhoneNo);
    }

    /**
     * On back press.
     */
    @Override
    public void onBackPressed() {
        // Back always goes to MainActivity with the user name rather than the default back action,
        // as super is not called.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("USERNAME", UserName);
        startActivity(intent);
    }

    /**
     * The progress dialog is built here but shown only when PROCEED is pressed; onSave later turns
     * it into a success or error dialog.
     */
    private void showConfirmDialog(TicketData ticketData) {
        setProgressBarVisible(true);
        pDialog1 = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog1.setTitleText("Loading");
        pDialog1.setCancelable(false);

        boolean checked = isClaimable.isChecked();
        // The amount is worked out again from the count and the current Rate, so the dialog and
        // the request both use the rate in force now.
        float TotalAmountData = Float.parseFloat(String.valueOf(totalPax.getText())) * Rate;
        String alert1 = "Total Pax : " + totalPax.getText();
        String alert2 = "Amount : Rs. " + TotalAmountData;
        String alert0 = "Claimable Status : " + checked;
        Spanned alert4 = Html.fromHtml("<font color='#0000FF'>-------------------------------------</font>");
        String alert3 = "Do you really want to Proceed ?";
        Spanned alert5 = Html.fromHtml("<font color='#0000FF'>-------------------------------------</font>");
        MaterialAlertDialogBuilder pDialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme);
        pDialog.setCancelable(false);
        // String.valueOf turns the parsed HTML into plain text, so the message shows the lines and
        // breaks without the bold or blue styling.
        pDialog.setMessage(String.valueOf(Html.fromHtml("<b>" + alert1 + "<br>" + alert2 + "<br>" + alert0 + "<br>" + alert4 + "<br>" + alert3 + "<br>" + alert5 + "</b>")));
        pDialog.setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A zero rate stops the save and unlocks the keys, leaving the count in place.
                if (Rate == 0) {
                    setProgressBarVisible(false);
                    Toast.makeText(AddDataActivity.this, "No data to Save", Toast.LENGTH_SHORT).show();
                } else {
                    pDialog1.show();
                    // The request goes out on the event bus, and the reply arrives in onSave. The
                    // amount is the one the dialog showed, and the current Rate goes as the rate.
                    bus.post(new Account.SaveRequest(AddDataActivity.this, deviceId, (String) totalPax.getText(), String.valueOf(TotalAmountData), ticketData.getUserId(), String.valueOf(Rate),
                            ticketData.getTicketTypeId(), ticketData.getTicketType(), checked, customerName, customerAddress, customerPhoneNo));
                }
            }
        });
        // Cancel only unlocks the keys; the count, rate and checkbox keep their values.
        pDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setProgressBarVisible(false);
            }
        });
        pDialog.show();
    }

    /**
     * Called by the Otto bus with the reply to a SaveRequest; the string "1" means success, and
     * anything else is treated as failure.
     */
    @Subscribe
    public void onSave(Account.SaveResponse response) {
        Log.e("received", "" + response.success);
        // On success the form is reset the same way as Clear, so the next sale starts at the full
        // rate with the box ticked.
        if (response.success.equals("1")) {
            totalPax.setText("");
            totalAmount.setText("Rs. 0.00");
            Rate = OriginalRate;
            isClaimable.setChecked(true);
            pDialog1.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            pDialog1.setTitleText("Success!");
            pDialog1.setContentText("Data Saved Successfully!");
            pDialog1.show();
            // With the confirm button hidden, the timer is the only thing that closes the dialog.
            pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            // The Timer runs its task on its own thread after 1700 ms, dismisses the dialog, then
            // cancels itself so its thread ends after that one run.
            Timer t1 = new Timer();
            t1.schedule(new TimerTask() {
                @Override
                public void run() {
                    pDialog1.dismiss();
                    t1.cancel();
                }
            }, 1700);
            setProgressBarVisible(false);
        } else {
            // On failure the count, rate and checkbox are kept so the same sale can be tried
            // again.
            setProgressBarVisible(false);
            pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            pDialog1.setTitleText("Oops...");
            pDialog1.setContentText("Something went Wrong, Try Again !!!");
            pDialog1.show();
            pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            Timer t1 = new Timer();
            t1.schedule(new TimerTask() {
                @Override
                public void run() {
                    pDialog1.dismiss();
                    t1.cancel();
                }
            }, 1700);
        }
    }

    /**
     * Print ticket.
     */
    void printTicket() {
        // The order matters: openBT uses the device found by findBT, sendData writes to the stream
        // opened by openBT, and disconnectBT closes them. A failed connection stops the print and
        // is told to the user; the other steps catch their own exceptions.
        try {
            findBT();
            openBT();
            sendData();
            disconnectBT();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Cannot Print Ticket, Try Again !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Disconnect bt.
     *
     * @throws IOException the io exception
     */
    void disconnectBT() throws IOException {
        // The stop flag is set first so the reader thread leaves its loop; if one close throws,
        // the closes after it are skipped and the error is only logged.
        try {
            stopWorker = true;
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Send data.
     *
     * @throws IOException the io exception
     */
    void sendData() throws IOException {
        try {
            // Equal source and target densities mean the logo is decoded at its own pixel size,
            // without scaling.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inTargetDensity = 500;
            opts.inDensity = 500;
            Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                    R.drawable.capture, opts);
            // Centre alignment is sent before the image; a missing image is only logged and the
            // text is still printed.
            if (bmp != null) {
                byte[] command = Utils.decodeBitMap(bmp);
                mmOutputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                mmOutputStream.write(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                Log.e("PrintTools", "the file isn't exists");
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            // The bill is fixed text; each row is formatted as left-aligned 8, then right-aligned
            // 5, 5 and 8 with single spaces, 29 characters in all, so "item-004" fills its column
            // exactly and the row fits inside the 32-dash rule.
            String BILL = "\n";

            BILL = BILL
                    + "          XXXX MART       \n        MMM 590019091     \n";
            BILL = BILL + "--------------------------------\n";
            BILL = BILL + String.format("%1$-8s %2$5s %3$5s %4$8s", "Item", "Qty", "Rate", "Total");
            BILL = BILL + "\n";
            BILL = BILL + "--------------------------------";
            BILL = BILL
                    + "\n "
                    + String.format("%1$-8s %2$5s %3$5s %4$8s", "item-004", "50", "10", "500.00");
            BILL = BILL + "\n ";
            BILL = BILL + "-------------------------------";

            BILL = BILL + "\n ";
            BILL = BILL + " Total Qty:          85\n";
            BILL = BILL + "  Total Value:       700.00\n";
            BILL = BILL + "--------------------------------\n";
            BILL = BILL + "\n\n\n";
            // The bill text is sent as single-byte US-ASCII, as the printer reads it.
            mmOutputStream.write(BILL.getBytes(StandardCharsets.US_ASCII));
            // GS h n: barcode height
            int gs = 29;
            // Each parameter goes through intToByte, and write(int) sends only the low 8 bits, so
            // each value from 0 to 255 becomes one byte.
            mmOutputStream.write(intToByte(gs));
            int h = 104;
            mmOutputStream.write(intToByte(h));
            int n = 162;
            mmOutputStream.write(intToByte(n));

            // GS w n: barcode module width
            int gs_width = 29;
            mmOutputStream.write(intToByte(gs_width));
            int w = 119;
            mmOutputStream.write(intToByte(w));
            int n_width = 2;
            mmOutputStream.write(intToByte(n_width));
            mmOutputStream.write(PrinterCommands.SET_LINE_SPACING_30);
            // Errors in this part are only logged, not thrown, so printTicket still goes on to
            // disconnectBT.
            Toast.makeText(this, "Data Printed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Int to byte.
     *
     * @param value the value
     * @return the byte
     */
    public static byte intToByte(int value) {
        // The int is written big-endian into four bytes, so b[3] is its lowest byte; 162 gives the
        // byte -94, which is sent as 0xA2.
        byte[] b = ByteBuffer.allocate(4).putInt(value).array();

        for (int k = 0; k < b.length; k++) {
            // Prints all four bytes to standard output with UnicodeFormatter.byteToHex each time a
            // value is converted.
            System.out.println(" [" + k + "] = " + "0x" + UnicodeFormatter.byteToHex(b[k]));
        }

        return b[3];
    }

    /**
     * Sel byte [ ].
     *
     * @param val the val
     * @return the byte [ ]
     */
    public byte[] sel(int val) {
        // Returns the four big-endian bytes of the value, as flip moves only the buffer position
        // and leaves the array as written; 258 gives {0, 0, 1, 2}.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(val);
        buffer.flip();
        return buffer.array();
    }

    /**
     * Find bt.
     */
    void findBT() {
        // With no adapter it shows a toast and returns, leaving mmDevice unset, so openBT then
        // fails.
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, "No bluetooth adapter available", Toast.LENGTH_SHORT).show();
                return;
            }

            // The enable request only asks the user and does not wait; the search below runs at
            // once on the adapter's current state.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);
            }

            // The first bonded device with a matching name is kept; if none matches, mmDevice
            // keeps its earlier value, or stays null on the first call.
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {

                    // CloudPrint_0178 is the name of the paired bluetooth printer

                    Log.e("DeviceName: ", "" + device.getName());

                    if (device.getName().equals("CloudPrint_0178")) {
                        mmDevice = device;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open bt.
     *
     * @throws IOException the io exception
     */
    void openBT() throws IOException {
        // When mmDevice is null the first call throws, which ends in the same IOException as a
        // failed connect.
        try {

            // Standard SerialPortService ID
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            // connect blocks the calling thread until the link is made or fails.
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            // The reader is started only after the streams are set, because its thread reads
            // mmInputStream.
            beginListenForData();
            Toast.makeText(this, "Bluetooth Opened", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            // A failed connection closes its socket and stops the print, so nothing is sent to a
            // printer that is not there.
            if (mmSocket != null) {
                mmSocket.close();
            }
            throw new IOException("Printer not connected", e);
        }
    }

    /**
     * Begin listen for data.
     */
    void beginListenForData() {
        // The Handler binds to the calling thread's looper, so this must run on a thread with one,
        // such as the UI thread, where the toasts are then shown.
        try {
            final Handler handler = new Handler();

            // this is the ASCII code for a newline character
            final byte delimiter = 10;

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable() {
                public void run() {

                    // The loop polls the input, collects bytes until a newline and hands each
                    // finished line to the Handler; bytes "OK\n" become one toast reading "OK",
                    // and the newline itself is dropped.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {

                        try {

                            int bytesAvailable = mmInputStream.available();

                            if (bytesAvailable > 0) {

                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; i++) {

                                    byte b = packetBytes[i];
                                    if (b == delimiter) {

                                        // The line is copied out and the position reset before
                                        // posting, so the next bytes can refill the buffer while
                                        // the toast still shows this line.
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {
                                                Toast.makeText(AddDataActivity.this, data, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        } catch (IOException ex) {
                            // A read error sets the stop flag, which ends the loop and the thread.
                            stopWorker = true;
                        }

                    }
                }
            });

            workerThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks or unlocks the save, clear, back and digit keys and the checkbox together; the advance
     * form label is not included, so the sheet can still be opened while they are locked.
     */
    private void setProgressBarVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
            mSaveButton.setEnabled(false);
            isClaimable.setEnabled(false);
            mBtnBack.setEnabled(false);
            mBtnClear.setEnabled(false);
            button0.setEnabled(false);
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            button4.setEnabled(false);
            button5.setEnabled(false);
            button6.setEnabled(false);
            button7.setEnabled(false);
            button8.setEnabled(false);
            button9.setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            mSaveButton.setEnabled(true);
            mBtnBack.setEnabled(true);
            isClaimable.setEnabled(true);
            mBtnClear.setEnabled(true);
            button0.setEnabled(true);
            button1.setEnabled(true);
            button2.setEnabled(true);
            button3.setEnabled(true);
            button4.setEnabled(true);
            button5.setEnabled(true);
            button6.setEnabled(true);
            button7.setEnabled(true);
            button8.setEnabled(true);
            button9.setEnabled(true);
        }
    }

    /**
     * On checkbox clicked.
     *
     * @param view the view
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch (view.getId()) {
            // Only the claimable box is handled; unticking asks first, while ticking restores the
            // full rate at once.
            case R.id.isClaimable:
                if (!checked) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddDataActivity.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("Confirm !!");
                    pDialog.setContentText("Do you really want to change Claimable Status ?");
                    pDialog.setConfirmText("OK");
                    pDialog.setCancelText("CANCEL");
                    // Back and outside taps do not close it, so the box only changes through OK or
                    // CANCEL.
                    pDialog.setCancelable(false);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismiss();
                            // OK keeps the box unticked and switches to the discount rate; an
                            // empty count is priced as one, so with discount 40 the label shows
                            // "Rs. 40.0".
                            Rate = DiscountRate;
                            String paxCal = (String) totalPax.getText();
                            if (paxCal.equals("")) {
                                paxCal = "1";
                            }
                            TotalAmount = Float.parseFloat(paxCal) * Rate;
                            totalAmount.setText("Rs. " + TotalAmount);
                            Toast.makeText(AddDataActivity.this, "Success.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // CANCEL ticks the box again and prices the count at the full rate,
                            // with an empty count again counted as one.
                            isClaimable.setChecked(true);
                            Rate = OriginalRate;
                            String paxCal = (String) totalPax.getText();
                            if (paxCal.equals("")) {
                                paxCal = "1";
                            }
                            TotalAmount = Float.parseFloat(paxCal) * Rate;
                            totalAmount.setText("Rs. " + TotalAmount);
                            pDialog.dismiss();
                            Toast.makeText(AddDataActivity.this, "Operation Cancelled.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    pDialog.show();
                } else {
                    // Ticking prices the count at the full rate, using the same rule that an empty
                    // count is counted as one.
                    isClaimable.setChecked(true);
                    Rate = OriginalRate;
                    String paxCal = (String) totalPax.getText();
                    if (paxCal.equals("")) {
                        paxCal = "1";
                    }
                    TotalAmount = Float.parseFloat(paxCal) * Rate;
                    totalAmount.setText("Rs. " + TotalAmount);
                }
                break;
        }
    }
}
