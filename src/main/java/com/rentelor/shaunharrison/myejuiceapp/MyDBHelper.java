package com.rentelor.shaunharrison.myejuiceapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates and upgrades EJuiceData.db with the Inventory, Recipe, PermInventory, Steeping,
 * Settings and WishList tables.
 */
public class MyDBHelper extends SQLiteOpenHelper {
    public final static String DATABASE_NAME = "EJuiceData.db";//if database is changed please change the version to ensure it is installed properly
    /**
     * Raising this number makes existing installs run onUpgrade. Fresh installs run only onCreate.
     */
    public  final static int DATABASE_VERSION = 3;

    public MyDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase _db)//create tables if necessary(first run)
    {
        // Every Inventory value column is TEXT, so amounts, price and weight are stored as
        // strings.
        _db.execSQL("create table if not exists Inventory(_id integer primary key autoincrement, NAME TEXT NOT NULL, AMOUNT TEXT, PRICE TEXT, AMOUNTLEFT TEXT, WEIGHT TEXT);");
        _db.execSQL("create table if not exists Recipe(_id integer primary key autoincrement, NAME TEXT NOT NULL, BASENIC int, DESNIC int, DESAMOUNT int, NICRATIO int, BASERATIO int, FLAV1 int, FLAV2 int, FLAV3 int, FLAV4 int, FLAV5 int, FLAV6 int, FLAV7 int, FLAV8 int, FLAV1PERC int, FLAV2PERC int, FLAV3PERC int," +
                " FLAV4PERC int, FLAV5PERC int, FLAV6PERC int, FLAV7PERC int, FLAV8PERC int, FLAV1CHO int, FLAV2CHO int, FLAV3CHO int, FLAV4CHO int, FLAV5CHO int, FLAV6CHO int, FLAV7CHO int, FLAV8CHO int,NOTES TEXT, FLAV9 int, FLAV10 int, FLAV9PERC int, FLAV10PERC int, FLAV9CHO int, FLAV10CHO int);");
        _db.execSQL("create table if not exists PermInventory(_id integer primary key autoincrement, NAME TEXT);");
        // AlarmReciever reads Steeping by position: 3 is the ready date as dd/MMM/yyyy text and 4
        // the status, 'Steeping' or 'Complete'.
        _db.execSQL("create table if not exists Steeping(_id integer primary key autoincrement, NAME TEXT, MIXDATE TEXT, STEEPDATE TEXT, STATUS TEXT);");
        _db.execSQL("create table if not exists Settings(_id integer primary key autoincrement, VGWEIGHT TEXT, PGWEIGHT TEXT, NICWEIGHT TEXT, NICAMOUNT TEXT, BASENIC int, DESNIC int, DESAMOUNT int, NICRATIO int, BASERATIO int, SCREENON TEXT, DEFOUTPUT TEXT);");
        _db.execSQL("create table if not exists WishList(_id integer primary key autoincrement, NAME TEXT NOT NULL, PRICE int);");
    }
    //if any exceptions are thrown the data already exists or the column has been removed from the table
    @Override
    public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
        if(_newVersion>_oldVersion) {//if database is a higher version than it was before
            // Runs one step per version, where i is the version being upgraded from. Going from 1
            // to 3 runs case 1 and then case 2.
            for (int i = _oldVersion; i < _newVersion; i++) {
                switch (i)
                {
                    case 1:
                        try {//upgrading from version 1: add the DEFOUTPUT column to the settings table
                            // SQLite table names are case-insensitive, so SETTINGS matches
                            // Settings. If the column already exists, the ALTER throws and the
                            // UPDATE in the same try is skipped.
                            _db.execSQL("ALTER TABLE SETTINGS ADD COLUMN DEFOUTPUT TEXT");//add text column to Settings table
                            // Gives all existing Settings rows 'True' in the new column.
                            _db.execSQL("UPDATE Settings SET DEFOUTPUT='True'");//set column for all rows to True
                        }
                        catch(Exception error) {}
                        break;
                    case 2:
                        //add wishlist table
                        _db.execSQL("create table if not exists WishList(_id integer primary key autoincrement, NAME TEXT NOT NULL, PRICE int);");
                        //add flavour 9-10 columns and their options to the recipe table
                        try
                        { _db.execSQL("ALTER TABLE Recipe ADD COLUMN FLAV9 int"); }
                        catch (Exception error)
                        {}

                        // Each ALTER has its own try, so one column that already exists does not
                        // stop the others from being added.
                        try
                        { _db.execSQL("ALTER TABLE Recipe ADD COLUMN FLAV10 int"); }
                        catch (Exception error)
                        {}

                        try
                        { _db.execSQL("ALTER TABLE Recipe ADD COLUMN FLAV9PERC int"); }
                        catch (Exception error)
                        {}

                        try
                        { _db.execSQL("ALTER TABLE Recipe ADD COLUMN FLAV10PERC int"); }
                        catch (Exception error)
                        {}

                        try
                        { _db.execSQL("ALTER TABLE Recipe ADD COLUMN FLAV9CHO int"); }
                        catch (Exception error)
                        {}
                        try
                        { _db.execSQL("ALTER TABLE Recipe ADD COLUMN FLAV10CHO int"); }
                        catch (Exception error)
                        {}
                    break;
                }
            }
        }
    }
}
