/*
 * Edits the stored default mixing values in the Settings table of the app's SQLite database.
 * onCreate opens the database and calls getSettings, which binds the input views through getData
 * and copies the first row's columns into them, or sets firstTimeUse when the table is empty. The
 * checkbox and radio group keep "True"/"False" strings in Screenchecked and radioChoice. onSave
 * writes those strings with the text of every field, inserting on first use and updating
 * afterwards. The db handle is closed in onDestroy and on the close menu item.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

public class Settings extends AppCompatActivity{

    /**
     * Opened in onCreate and used by getSettings and onSave.
     */
    SQLiteDatabase db;

    //Settings
    private static EditText VGWeight;
    /**
     * Static view fields are shared across instances of this activity; getData reassigns them from
     * the current layout before getSettings and onSave use them.
     */
    private static EditText PGWeight;
    private static EditText NicWeight;
    private static EditText NicAmount;
    private static EditText NicBase;
    private static EditText DesNic;
    private static EditText DesAmount;
    private static EditText VGNicPerc;
    private static EditText VGBasePerc;
    private static CheckBox screen;
    private static Spinner combo_MainCategory;
    private static Button butt_saveSett;
    private static RadioButton butt_weight;
    private static RadioButton butt_volume;

    /**
     * "True" or "False" once loaded or clicked, otherwise empty; saved to the SCREENON column.
     */
    String Screenchecked = "";
    /**
     * "True" means the Volume button, "False" means weight; saved to the DEFOUTPUT column.
     */
    String radioChoice = "";

    /**
     * Set to 1 when the Settings table had no rows at load time; onSave then inserts instead of
     * updating, once.
     */
    int firstTimeUse = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        db = openOrCreateDatabase(MyDBHelper.DATABASE_NAME, MODE_PRIVATE, null);

        // Must follow setContentView and the database opening, since it binds views and queries
        // db.
        getSettings();

        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radioGroup1);
        // The listener is registered after getSettings, so the setChecked calls made while loading
        // don't fire it; radioChoice is taken from the column instead.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The choice is decided by the button's label text, so any label other than
                // exactly "Volume" counts as "False".
                RadioButton radioButton = (RadioButton)findViewById(checkedId);
                if("Volume".equals(radioButton.getText().toString())) {
                   radioChoice = "True";
                }
                else {
                    radioChoice = "False";
                }
            }
        });

    }

    /**
     * Any failure is swallowed, leaving the fields at whatever the layout or earlier rows gave
     * them.
     */
    public void getSettings()
    {
        try
        {

            getData();
            Cursor c = db.rawQuery("SELECT * FROM Settings", null);

            // An empty table leaves the layout defaults in place and makes the next onSave insert
            // a row.
            if (c.getCount()==0)
            {
                firstTimeUse = 1;
            }
            else
            {
                //It has a record so continue
                c.moveToFirst();
                // Columns are read by position, 1 to 11 in table order, and only the first row is
                // used.
                VGWeight.setText(c.getString(1));
                PGWeight.setText(c.getString(2));
                NicWeight.setText(c.getString(3));
                NicAmount.setText(c.getString(4));
                NicBase.setText(c.getString(5));
                DesNic.setText(c.getString(6));
                DesAmount.setText(c.getString(7));
                VGNicPerc.setText(c.getString(8));
                VGBasePerc.setText(c.getString(9));
                // A null column value matches neither "" nor "True", so the else branch runs: the
                // checkbox is unchecked and weight is selected.
                Screenchecked = c.getString(10);
                radioChoice = c.getString(11);

                // An empty string leaves the checkbox as the layout set it.
                if (!"".equals(Screenchecked)) {
                    if ("True".equals(Screenchecked)) {
                        screen.setChecked(true);
                    } else {
                        screen.setChecked(false);
                    }
                }
                if (!"".equals(radioChoice)) {
                    if ("True".equals(radioChoice)) {
                        butt_volume.setChecked(true);
                        butt_weight.setChecked(false);
                    } else {
                        butt_weight.setChecked(true);
                        butt_volume.setChecked(false);
                    }
                }
            }
            c.close();
        }
        catch (Exception e) {
            //Do nothing
        }
    }

    /**
     * findViewById only finds these views after setContentView in onCreate.
     */
    public void getData () {
        VGWeight = (EditText) findViewById(R.id.Text_VGWeight);
        PGWeight = (EditText) findViewById(R.id.Text_PGWeight);
        NicWeight = (EditText) findViewById(R.id.Text_NicWeight);
        NicAmount = (EditText) findViewById(R.id.Text_NicAmount);
        NicBase = (EditText) findViewById(R.id.Text_NicBase);
        DesNic = (EditText) findViewById(R.id.Text_DesNic);
        DesAmount = (EditText) findViewById(R.id.Text_DesAmount);
        VGNicPerc = (EditText) findViewById(R.id.Text_NicRatio);
        VGBasePerc = (EditText) findViewById(R.id.Text_BaseRatio);
        screen = (CheckBox) findViewById(R.id.check_ScreenTime);
        butt_saveSett = (Button) findViewById(R.id.Butt_Save);
        butt_weight = (RadioButton) findViewById(R.id.radioButt_weight);
        butt_volume = (RadioButton) findViewById(R.id.radioButt_volume);

    }
    //Save Value
    public void onSave(View view) {
        getData();
        if (firstTimeUse == 0)
        {
            // The UPDATE has no WHERE clause, so every row in Settings gets these values.
            db.execSQL("UPDATE Settings SET VGWEIGHT=?, PGWEIGHT=?, NICWEIGHT=?, NICAMOUNT=?, BASENIC=?, " +
                    "DESNIC=?, DESAMOUNT=?, NICRATIO=?, BASERATIO=?, SCREENON=?, DEFOUTPUT=?",
                    new Object[]{
                    VGWeight.getText().toString(),
                    PGWeight.getText().toString(),
                    NicWeight.getText().toString(),
                    NicAmount.getText().toString(),
                    NicBase.getText().toString(),
                    DesNic.getText().toString(),
                    DesAmount.getText().toString(),
                    VGNicPerc.getText().toString(),
                    VGBasePerc.getText().toString(),
                    Screenchecked,
                    radioChoice});

            Toast.makeText(getApplicationContext(),"Settings Has Been Updated", Toast.LENGTH_LONG).show();
        }
        else
        {
            //Settings table does not have a record
            db.execSQL("INSERT INTO SETTINGS (VGWEIGHT, PGWEIGHT, NICWEIGHT, NICAMOUNT, BASENIC, DESNIC, DESAMOUNT, NICRATIO, " +
                    "BASERATIO, SCREENON, DEFOUTPUT) VALUES (?,?,?,?,?,?,?,?,?,?,?);",
                    new Object[]{
                    VGWeight.getText().toString(),
                    PGWeight.getText().toString(),
                    NicWeight.getText().toString(),
                    NicAmount.getText().toString(),
                    NicBase.getText().toString(),
                    DesNic.getText().toString(),
                    DesAmount.getText().toString(),
                    VGNicPerc.getText().toString(),
                    VGBasePerc.getText().toString(),
                    Screenchecked,
                    radioChoice});
            // Clearing the flag makes later saves in this session update the row just inserted
            // instead of inserting another.
            firstTimeUse = 0;

            Toast.makeText(getApplicationContext(),"Settings Has Been Saved", Toast.LENGTH_LONG).show();
        }
        // getCurrentFocus can be null, so keyboard hiding is wrapped and any failure ignored.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e) {
            //Do nothing
        }

    }
    /**
     * Only check_ScreenTime is handled; its new state is kept as a string until onSave stores it.
     * If it is never clicked, the value loaded by getSettings is kept.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch (view.getId()) {
            case R.id.check_ScreenTime:
                if (checked) {
                    Screenchecked = "True";
                }
                else {
                    Screenchecked = "False";
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the handle opened in onCreate.
        db.close();
    }

    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Only action_close is handled here and returns true; other items go to the superclass.
        switch(id) {
            case R.id.action_close:
                onClickMenuClose(item);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //Close Screen
    void onClickMenuClose(MenuItem item) {
        // Hides the keyboard before finish ends the activity; failures such as a null focus view
        // are ignored.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e) {
            //Do nothing
        }
        finish();
        db.close();
    }

}
