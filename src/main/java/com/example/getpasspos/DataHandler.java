/*
 * Stores app data in a local SQLite file with three tables: login and ticket details, the base URL
 * with its device code, and a sales summary. Each write method deletes every row in its table and
 * then inserts one, so each table holds at most one row. The matching read method walks all rows
 * into a new object, so an empty table gives an object with its fields left unset. Each method
 * opens the database, does its work and closes it again, so no connection is kept between calls.
 */
package com.example.getpasspos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.example.getpasspos.Infrastructure.TicketData;
import com.example.getpasspos.Infrastructure.TicketSummaryData;

public class DataHandler extends SQLiteOpenHelper {
    public final static String TABLE_URL_DETAILS = "POSURLTable";
    public final static String TABLE_POS_DETAILS = "POSDetailsTable";
    private static final String DATABASE_NAME = "gate_pass_mos.db";

    /**
     * These constants are column names despite the TABLE_ prefix. Only TABLE_URL_DETAILS,
     * TABLE_POS_DETAILS and TABLE_Detail_Data name tables.
     */
    public static final String TABLE_TICKET_TYPE_ID ="ticketType";
    public static final String TABLE_TICKET_TYPE_NAME ="ticketTypeName";
    public static final String TABLE_DISCOUNT_TICKET_RATE ="getDiscountTicketRate";

    public static final String TABLE_USER_CODE ="userid";
    public static final String TABLE_USER_NAME ="userName";
    public static final String TABLE_TICKET_RATE ="ticketRate";
    public static final String TABLE_TICKET_TYPE ="genGroupOrSingleTicket";
    public static final String TABLE_BASE_URL ="baseUrl";
    public static final String TABLE_DEVICE_CODE ="deviceCode";

    //Summary Ticket Details
    public static final String TABLE_Total_Pax="totalPax";
    public static final String TABLE_Total_Amount="totalAmount";
    public static final String TABLE_Ticket_Number="lastTicketNo";
    public final static String TABLE_Detail_Data= "SummaryData";
    private final GetPassPOSApp application;
    private final Context context;

    /**
     * The schema version is 1. Raising it makes SQLiteOpenHelper call onUpgrade the next time the
     * database opens.
     */
    public DataHandler(GetPassPOSApp application) {
        super(application, DATABASE_NAME, null, 1);
        this.application = application;
        this.context = application;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT and no table has a key or constraint, so rates, totals and ticket
        // numbers are stored and read back as strings.
        String details = "CREATE TABLE " + TABLE_POS_DETAILS + "(" + TABLE_USER_CODE + " TEXT," + TABLE_DEVICE_CODE + " TEXT,"
                + TABLE_USER_NAME + " TEXT," + TABLE_TICKET_RATE + " TEXT,"
                + TABLE_TICKET_TYPE_ID + " TEXT," + TABLE_TICKET_TYPE + " TEXT," + TABLE_TICKET_TYPE_NAME + " TEXT,"
                + TABLE_DISCOUNT_TICKET_RATE + " TEXT" + ")";

        String posUrlDetails = "CREATE TABLE " + TABLE_URL_DETAILS + "(" + TABLE_BASE_URL + " TEXT," + TABLE_DEVICE_CODE +" TEXT" +")";
        String summaryDetails = "CREATE TABLE " + TABLE_Detail_Data + "(" + TABLE_Total_Pax + " TEXT," + TABLE_Total_Amount + " TEXT,"
                + TABLE_Ticket_Number + " TEXT" +")" ;

        // SQLiteOpenHelper runs this only when the database file is first created.
        db.execSQL(posUrlDetails);
        db.execSQL(details);
        db.execSQL(summaryDetails);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all three tables and then rebuilds them, so an upgrade loses the stored details,
        // base URL and summary.
        db.execSQL("drop table if exists " + TABLE_POS_DETAILS);
        db.execSQL("drop table if exists " + TABLE_URL_DETAILS);
        db.execSQL("drop table if exists " + TABLE_Detail_Data);
        onCreate(db);
    }

    /**
     * Builds one row from TicketDetail plus the user and device values and returns its row id, or
     * -1 if the insert fails.
     */
    public long insertToDbDataTables(TicketData TicketDetail , String UserId, String UserName, String DeviceCode) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting first keeps the table at one row. Without this, each call would add another row
        // and readDetailsData would return whichever row the cursor visits last.
        db.execSQL("DELETE FROM " + TABLE_POS_DETAILS);
        ContentValues values = new ContentValues();
        values.put(TABLE_USER_CODE, UserId);
        values.put(TABLE_DEVICE_CODE, DeviceCode);
        values.put(TABLE_USER_NAME,UserName );
        values.put(TABLE_TICKET_RATE,TicketDetail.getTicketRate());
        values.put(TABLE_TICKET_TYPE_ID,TicketDetail.getTicketTypeId());
        values.put(TABLE_TICKET_TYPE,TicketDetail.getTicketType());
        values.put(TABLE_TICKET_TYPE_NAME,TicketDetail.getTicketTypeName());
        values.put(TABLE_DISCOUNT_TICKET_RATE,TicketDetail.getDiscountRate());

        long insert = db.insert(TABLE_POS_DETAILS, null, values);
        values.clear();
        Log.e("Success","DataInserted : "+insert);
        // After this the next call reopens the database through getWritableDatabase or
        // getReadableDatabase.
        db.close();
        return insert;
    }

    /**
     * Follows the same delete-then-insert pattern for the summary: total pax, total amount and
     * last ticket number.
     */
    public long enterSummaryToDb(TicketSummaryData response) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_Detail_Data);
        ContentValues values = new ContentValues();
        values.put(TABLE_Total_Pax, response.getTotalPax());
        values.put(TABLE_Total_Amount, response.getTotalAmount());
        values.put(TABLE_Ticket_Number, response.getLastTicketNo());

        long insert = db.insert(TABLE_Detail_Data, null, values);
        values.clear();
        Log.e("Success","SummaryDataInserted : "+insert);
        db.close();
        return insert;
    }


    /**
     * With several rows, each loop pass overwrites the same object, so the last row visited wins.
     * With none, the returned object is new and unfilled.
     */
    public TicketSummaryData readSummaryData(String Success) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_Detail_Data;
        Cursor cursor = db.rawQuery(selectQuery, null);
        TicketSummaryData summaryData = new TicketSummaryData();

        if (cursor.moveToFirst()) {
            do {
                summaryData.setTotalAmount(cursor.getString(cursor.getColumnIndex(TABLE_Total_Amount)));
                summaryData.setLastTicketNo(cursor.getString(cursor.getColumnIndex(TABLE_Ticket_Number)));
                summaryData.setTotalPax(cursor.getString(cursor.getColumnIndex(TABLE_Total_Pax)));
            }
            while (cursor.moveToNext());
        }
        Log.e("DataSummaryList",""+summaryData.getLastTicketNo());
        cursor.close();
        db.close();

        return summaryData;
    }





    /**
     * Replaces the stored base URL and device code. A -1 result from a failed insert makes
     * LoginActivity's id>0 check show its error dialog.
     */
    public long enterBaseURLtoDb(String BaseUrl,String DeviceCode) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_URL_DETAILS);
        ContentValues values = new ContentValues();
        values.put(TABLE_BASE_URL, BaseUrl);
        values.put(TABLE_DEVICE_CODE,DeviceCode);

        long insert = db.insert(TABLE_URL_DETAILS, null, values);
        values.clear();
        Log.e("Success","DataInserted : "+insert);
        db.close();

        return insert;
    }

    /**
     * Copies each ticket and user column of the stored row into a new TicketData, using the same
     * last-row-wins loop as readSummaryData.
     */
    public TicketData readDetailsData(String DeviceId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_POS_DETAILS;
        Cursor cursor = db.rawQuery(selectQuery, null);
        TicketData ticketData = new TicketData();

        if (cursor.moveToFirst()) {
            do {
                ticketData.setTicketType(cursor.getString(cursor.getColumnIndex(TABLE_TICKET_TYPE)));
                ticketData.setTicketTypeName(cursor.getString(cursor.getColumnIndex(TABLE_TICKET_TYPE_NAME)));
                ticketData.setUserId(cursor.getString(cursor.getColumnIndex(TABLE_USER_CODE)));
                ticketData.setTicketRate(cursor.getString(cursor.getColumnIndex(TABLE_TICKET_RATE)));
                ticketData.setTicketTypeId(cursor.getString(cursor.getColumnIndex(TABLE_TICKET_TYPE_ID)));
                ticketData.setDiscountRate(cursor.getString(cursor.getColumnIndex(TABLE_DISCOUNT_TICKET_RATE)));
                ticketData.setUserName(cursor.getString(cursor.getColumnIndex(TABLE_USER_NAME)));
            }
                while (cursor.moveToNext());
        }
        Log.e("DataList",""+ticketData.getTicketType());
        cursor.close();
        db.close();

        return ticketData;
    }

    /**
     * Reuses TicketData for the URL table: the device code goes into deviceCode and the base URL
     * into the ticketTypeName field, so callers must read the URL from that field.
     */
    public TicketData readBaseUrl(String DeviceId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_URL_DETAILS;
        Cursor cursor = db.rawQuery(selectQuery, null);
        TicketData ticketData = new TicketData();

        if (cursor.moveToFirst()) {
            do {
                ticketData.setDeviceCode(cursor.getString(cursor.getColumnIndex(TABLE_DEVICE_CODE)));
                // The base URL is stored into ticketTypeName here.
                ticketData.setTicketTypeName(cursor.getString(cursor.getColumnIndex(TABLE_BASE_URL)));
                }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return ticketData;
    }
}
