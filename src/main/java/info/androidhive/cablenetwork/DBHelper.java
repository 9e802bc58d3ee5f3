/*
 * Keeps the signed-in user's set-top box id and operator UID in a local SQLite file, user.db, next
 * to a one-column CUSTOMERKEY table. Every add and get opens the database, runs one insert or
 * query, and closes it again. onUpgrade drops and recreates both tables, and emptyTable reuses it
 * to wipe all stored data.
 */
package info.androidhive.cablenetwork;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "user.db";
    private static final String TABLE_NAME = "user";
    private static final String COLUMN_STB = "stb";
    /**
     * Holds the operator UID. The column keeps its stored name, operatorName.
     */
    private static final String COLUMN_OPERATOR_UID = "operatorName";
    private Context mContext;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        //1 is the database version
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "CREATE TABLE " + TABLE_NAME +
                " ( " + COLUMN_STB + " TEXT PRIMARY KEY NOT NULL, "
                + COLUMN_OPERATOR_UID + " TEXT" +
                ");";

        String customerKeyQuery = "CREATE TABLE CUSTOMERKEY ( KEY1 TEXT PRIMARY KEY);";

        db.execSQL(query);
        db.execSQL(customerKeyQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping loses every stored row; no data is carried across versions.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS CUSTOMERKEY");
        onCreate(db);
    }

    public void addUser(User user){
        ContentValues values = new ContentValues();
        values.put(COLUMN_STB,user.getmStb());
        values.put(COLUMN_OPERATOR_UID,user.getmOperatorUid());

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // stb is the primary key, so a second insert with the same box id fails. insert reports
        // this by returning -1 rather than throwing, and the log line below runs either way.
        sqLiteDatabase.insert(TABLE_NAME,null,values);
        sqLiteDatabase.close();
        Log.d("DBHelper","inserted");
    }

    public void addKey(String key) {
        ContentValues cv = new ContentValues();
        cv.put("KEY1",key);

        SQLiteDatabase database = getWritableDatabase();
        database.insert("CUSTOMERKEY",null,cv);
        database.close();
    }

    public void emptyTable(){
        // Calls onUpgrade with versions 1 and 2 only to drop and recreate both tables; the stored
        // database version does not change.
        onUpgrade(getWritableDatabase(),1,2);
    }

    public User getUser(){
        User mUser = null;
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = sqLiteDatabase.rawQuery(query,null);
        cursor.moveToFirst();

        // The loop body ends in break, so only the first row is read. With no rows this returns
        // null; a first row with a null stb gives a User with neither field set.
        while(!cursor.isAfterLast()){
            mUser = new User();
            if (cursor.getString(cursor.getColumnIndex(COLUMN_STB)) != null) {
                mUser.setmStb(cursor.getString(cursor.getColumnIndex(COLUMN_STB)));
                mUser.setmOperatorUid(cursor.getString(cursor.getColumnIndex(COLUMN_OPERATOR_UID)));
            }
            break;
        }
        cursor.close();
        sqLiteDatabase.close();
        return mUser;
    }

    public String getCustomerKey(){
        String customerKey = null;
        SQLiteDatabase database = getReadableDatabase();
        String query = "SELECT * FROM CUSTOMERKEY";
        Cursor cursor = database.rawQuery(query,null);
        cursor.moveToFirst();

        // Returns the first non-null KEY1 in cursor order, or null when the table is empty or
        // every key is null.
        while(!cursor.isAfterLast()){
            if(cursor.getString(cursor.getColumnIndex("KEY1")) != null) {
                customerKey = cursor.getString(cursor.getColumnIndex("KEY1"));
                break;
            }
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return customerKey;
    }
}
