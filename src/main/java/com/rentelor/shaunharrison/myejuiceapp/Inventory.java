/*
 * Keeps a list of concentrate items in the Inventory table and shows them in a spinner, with the
 * stored values of the selected item in detail labels. Adding and editing happen on the same
 * layout: ShowAdd and ShowEdit reveal input fields and lock the spinner, and SaveAdd, SaveEdit,
 * CancelAdd or CancelEdit end with hideAdd, which clears and hides the fields again. onCreate
 * opens the database, fills the spinner through allInventory, and hooks item selection to
 * inventorySelected. The widgets are held in static fields that getData refreshes, so methods that
 * touch them call getData first or run after it. An item's stored NAME is the entered name and
 * brand joined by one space.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Inventory extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in both onDestroy and onClickMenuClose; every query and update
     * in this activity goes through it.
     */
    SQLiteDatabase db;
    /**
     * These static widget fields are null until getData or a direct findViewById assigns them.
     */
    private static Spinner combo_Inv;
    private static EditText text_name, text_amount, text_price, text_weight, text_brand, text_origAmount;
    private static TextView label_name, label_amount, label_price, label_weight, label_brand, label_origAmount, label_VName, label_VAmount, label_VPrice, label_VRemaining, label_VWeight;
    private static Button add, edit, delete, save, cancel, saveEdit, cancelEdit;
    /**
     * SaveEdit resets these to 0 on each call, and 0 means "no new value entered" for that column.
     */
    double oldPriceC, newAmount = 0, newWeight = 0, newPrice = 0, newOrigAmount = 0;
    /**
     * Used only to write edited values, e.g. 17.5 becomes "17.50"; because the integer part is
     * "#", 0.5 becomes ".50".
     */
    DecimalFormat dec = new DecimalFormat("#.00");

    public void allInventory()//populate combo box with names, or if there is no names print No Inventory To Show
    {
        // Column 1 is NAME under the Inventory schema (_id, NAME, AMOUNT, PRICE, AMOUNTLEFT,
        // WEIGHT).
        Cursor cursor = db.rawQuery("SELECT * FROM Inventory", null);
        ArrayList<String> names = new ArrayList<String>();
        if (cursor.moveToFirst())
        {
            int i = 0;
            do {
                names.add(i, cursor.getString(1));
                i++;
            } while (cursor.moveToNext());
            // Natural String order is case-sensitive, so "Zeta Co" sorts before "apple Co".
            Collections.sort(names);
            combo_Inv = (Spinner) findViewById(R.id.Combo_Inventory);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            combo_Inv.setAdapter(dataAdapter);
        }
        else
        {
            // An empty table still gives the spinner one selectable placeholder entry; Edit and
            // Delete are disabled below so they are not used on it.
            combo_Inv = (Spinner) findViewById(R.id.Combo_Inventory);
            List InventoryList = new ArrayList();
            InventoryList.add("No Inventory To Show");
            ArrayAdapter dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,InventoryList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            combo_Inv.setAdapter(dataAdapter);
            // Needed here because on the first call from onCreate the static button fields may not
            // be assigned yet.
            getData();//get ui data
            add.setEnabled(true);
            edit.setEnabled(false);
            delete.setEnabled(false);
        }
        cursor.close();
    }

    public void ShowAdd(View view)//Show all add new items textboxes and labels hide other buttons
    {
        getData();
        //display fields to enter data
        if (combo_Inv.getCount() < 3)//concentrate limit in the free version
        {
            add.setEnabled(false);
            edit.setEnabled(false);
            delete.setEnabled(false);
            text_name.setVisibility(View.VISIBLE);
            text_amount.setVisibility(View.VISIBLE);
            text_price.setVisibility(View.VISIBLE);
            text_weight.setVisibility(View.VISIBLE);
            text_brand.setVisibility(View.VISIBLE);
            text_origAmount.setVisibility(View.VISIBLE);
            label_name.setVisibility(View.VISIBLE);
            label_amount.setVisibility(View.VISIBLE);
            label_price.setVisibility(View.VISIBLE);
            label_weight.setVisibility(View.VISIBLE);
            label_brand.setVisibility(View.VISIBLE);
            label_origAmount.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            combo_Inv.setEnabled(false);
            text_name.requestFocus();
            // The soft keyboard is requested only after focus moves to the name field, so the
            // typing goes into that field.
            InputMethodManager key = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            key.showSoftInput(text_name, InputMethodManager.SHOW_IMPLICIT);
        }
        else
            showBuy("Error", "You Have Reached The Free Version's Concentrate Limit\nPlease Purchase The Full Version Which Has All Features Available");
    }

    /**
     * Only the amount, price, weight and original-amount fields are shown, because the edited row
     * is chosen by the spinner's current name. This method does not call getData, so it relies on
     * the widget fields already being set, for example by inventorySelected.
     */
    public void ShowEdit(View view)//show and hide add new items layout buttons and textboxes/labels
    {
        add.setEnabled(false);
        edit.setEnabled(false);
        delete.setEnabled(false);
        text_amount.setVisibility(View.VISIBLE);
        text_price.setVisibility(View.VISIBLE);
        text_weight.setVisibility(View.VISIBLE);
        text_origAmount.setVisibility(View.VISIBLE);
        label_amount.setVisibility(View.VISIBLE);
        label_price.setVisibility(View.VISIBLE);
        label_weight.setVisibility(View.VISIBLE);
        // The value typed here is added to the remaining amount in SaveEdit rather than replacing
        // it; hideAdd puts the label back to "Amount".
        label_amount.setText("Amount To Add");
        label_origAmount.setVisibility(View.VISIBLE);
        saveEdit.setVisibility(View.VISIBLE);
        cancelEdit.setVisibility(View.VISIBLE);
        combo_Inv.setEnabled(false);
        text_amount.requestFocus();
        InputMethodManager key = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        key.showSoftInput(text_amount, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Only asks for confirmation; the row is removed by the Delete button of the dialog from
     * showDelete.
     */
    public void Delete(View view)//delete selected item
    {
        combo_Inv = (Spinner) findViewById(R.id.Combo_Inventory);
        String txtFromSpinner = combo_Inv.getSelectedItem().toString();
        showDelete("Warning", "Are You Sure You Want To Delete '" + txtFromSpinner + "' From Your Inventory?");
    }

    /**
     * Name, brand, current amount and original amount are required; price may be empty and is
     * stored as empty text. An empty weight does not insert here but hands off to showWeight,
     * whose Default button inserts with weight 1.00.
     */
    public void SaveAdd(View view)//check if fields are full and all data is correct then add to Inventory
    {
        try {
            getData();
            if ("".equals(text_name.getText().toString()))
                showError("Error", "Please Enter A Name For Your Item");
            else if ("".equals(text_brand.getText().toString()))
                showError("Error", "Please Enter A Brand For Your Item");
            else if ("".equals(text_amount.getText().toString()))
                showError("Error", "Please Enter The Current Amount For Your Item");
            else if ("".equals(text_origAmount.getText().toString()))
                showError("Error", "Please Enter The Original Amount For Your Item");
            else {
                try {
                    // NAME is declared NOT NULL, so toLowerCase never meets a null here.
                    Cursor c = db.rawQuery("SELECT NAME FROM Inventory", null);//get list from db
                    List InventoryList = new ArrayList();
                    Integer i = 0;//make list to contain all names
                    if (c.moveToFirst()) {
                        do {
                            InventoryList.add(i, c.getString(0).toLowerCase());
                            i++;
                        } while (c.moveToNext());
                    }
                    c.close();
                    // The check ignores case: typing "Vanilla" and "Acme" is rejected if "vanilla
                    // acme" already exists.
                    if (InventoryList.contains(text_name.getText().toString().toLowerCase() + " " + text_brand.getText().toString().toLowerCase()))
                        showError("Error", "This Item Already Exists, Please Use A Different Name");
                    else {
                        if ("".equals(text_weight.getText().toString()))
                            showWeight("Warning", "You Haven't Entered Anything Into Weight\n\nPress 'Default' To Use A Default Weight\nAlternativly Press 'Cancel' To Enter A Amount");
                        else {
                            // The original-amount field goes to AMOUNT and the current-amount
                            // field to AMOUNTLEFT. Values are stored as the raw typed text, not
                            // formatted with dec.
                            db.execSQL("INSERT INTO Inventory (NAME, AMOUNT, PRICE, AMOUNTLEFT, WEIGHT)VALUES(?,?,?,?,?);", new Object[]{text_name.getText().toString() + " " + text_brand.getText().toString(), text_origAmount.getText().toString(), text_price.getText().toString(), text_amount
                                    .getText().toString(), text_weight.getText().toString()});
                            // Every added item is also recorded by name in PermInventory; Delete
                            // removes rows only from Inventory.
                            db.execSQL("INSERT INTO PermInventory(NAME)VALUES(?);", new Object[]{text_name.getText().toString() + " " + text_brand.getText().toString()});
                            // hideAdd runs first so the form is cleared and the buttons are
                            // enabled again before allInventory rebuilds the spinner, which
                            // re-disables Edit and Delete if the list is empty.
                            hideAdd();
                            allInventory();
                        }
                    }
                } catch (Exception e) {
                    showError("Error", e.getMessage());
                }
            }
        }
        catch(Exception error) {
            showError("Error", "Please Contact The Developer\n\n" + error.getMessage());
        }
    }

    public void CancelAdd(View view)
    {
        hideAdd();
    }

    /**
     * The old values come from the detail labels set by inventorySelected, not from the database.
     * The "ml" and "g" suffixes are stripped before parsing, e.g. "12.50ml" gives 12.5. Each
     * column is updated on its own, so one edit can change several columns.
     */
    public void SaveEdit(View view)//update inventory item with new values
    {
        String txtFromSpinner = combo_Inv.getSelectedItem().toString();
        Double oldAmountC = Double.parseDouble(label_VRemaining.getText().toString().replace("ml", ""));
        Double oldWeightC = Double.parseDouble(label_VWeight.getText().toString().replace("g", ""));
        // Price is shown without a suffix. oldPriceC stays 0 when no price is shown.
        String oldPrice = label_VPrice.getText().toString();
        //fields left empty mean no change for this edit
        oldPriceC = 0;
        // Because 0 stands for "not entered", typing 0 in a field leaves that column unchanged,
        // the same as leaving it blank.
        newAmount = 0;
        newWeight = 0;
        newPrice = 0;
        newOrigAmount = 0;
        if(!"".equals(oldPrice))
            oldPriceC = Double.parseDouble(oldPrice);
        if(!"".equals(text_origAmount.getText().toString()))
            newOrigAmount = Double.parseDouble(text_origAmount.getText().toString());
        if(!"".equals(text_amount.getText().toString()))
            newAmount = Double.parseDouble(text_amount.getText().toString());
        if(!"".equals(text_weight.getText().toString()))
            newWeight = Double.parseDouble(text_weight.getText().toString());
        if(!"".equals(text_price.getText().toString()))
            newPrice = Double.parseDouble(text_price.getText().toString());

        // The amount adds to what remains: 12.5 left plus 5 typed stores "17.50" in AMOUNTLEFT.
        if(newAmount !=  0) {
            Double combinedAmount = oldAmountC + newAmount;
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{dec.format(combinedAmount), txtFromSpinner});
        }
        if(newWeight != 0)//if there's a new value for weight, check if there's actually a change in the value
        {
            // Weight replaces the old value. When it is equal, an error is shown, but the other
            // columns are still updated and the form still closes.
            if (oldWeightC != newWeight)//if there is a change in value then update it in the database
                db.execSQL("UPDATE Inventory SET WEIGHT=? WHERE NAME =?", new Object[]{dec.format(newWeight), txtFromSpinner});
            else//if there's not a change in value then give the user an error
                showError("Error", "The Values Are The Same");
        }
        // The original amount is replaced without comparing it to the old value.
        if(newOrigAmount != 0)
            db.execSQL("UPDATE Inventory SET AMOUNT=? WHERE NAME=?", new Object[]{dec.format(newOrigAmount), txtFromSpinner});
        if(newPrice != 0)
        {
            if (oldPriceC != newPrice)//if there is a change in value then update it in the database
                db.execSQL("UPDATE Inventory SET PRICE=? WHERE NAME =?", new Object[]{dec.format(newPrice), txtFromSpinner});
            else//if there's not a change in value then give the user an error
                showError("Error", "The Values Are The Same");
        }
        // Rebuilds the spinner from the updated table, then closes the edit form.
        allInventory();
        hideAdd();
    }

    public void CancelEdit(View view)
    {
        hideAdd();
    }

    /**
     * Each lookup searches the current content view, so this only finds the widgets after
     * setContentView in onCreate has run.
     */
    public void getData()//get textboxes and buttons from ui
    {
        add = (Button) findViewById(R.id.butt_new);
        edit = (Button) findViewById(R.id.butt_edit);
        delete = (Button) findViewById(R.id.butt_delete);
        save = (Button) findViewById(R.id.Butt_Save);
        cancel = (Button) findViewById(R.id.Butt_Cancel);
        saveEdit = (Button) findViewById(R.id.Butt_EditSave);
        cancelEdit = (Button) findViewById(R.id.Butt_CancelSave);
        text_name = (EditText) findViewById(R.id.text_Name);
        text_amount = (EditText) findViewById(R.id.text_Amount);
        text_price = (EditText) findViewById(R.id.text_Price);
        text_weight = (EditText) findViewById(R.id.text_Weight);
        text_brand = (EditText) findViewById(R.id.text_Brand);
        text_origAmount = (EditText) findViewById(R.id.text_OriginalAmount);
        label_name = (TextView) findViewById(R.id.label_Name);
        label_amount = (TextView) findViewById(R.id.label_Amount);
        label_price = (TextView) findViewById(R.id.label_Price);
        label_weight = (TextView) findViewById(R.id.label_Weight);
        label_brand = (TextView) findViewById(R.id.label_Brand);
        label_origAmount = (TextView) findViewById(R.id.label_OriginalAmount);
        label_VName = (TextView) findViewById(R.id.text_VName);
        label_VAmount = (TextView) findViewById(R.id.text_VAmount);
        label_VPrice = (TextView) findViewById(R.id.text_VPrice);
        label_VRemaining = (TextView) findViewById(R.id.text_VAmountLeft);
        label_VWeight = (TextView) findViewById(R.id.text_VWeight);
        combo_Inv = (Spinner) findViewById(R.id.Combo_Inventory);
    }

    /**
     * Clearing the text keeps values from one add or edit out of the next one, because SaveAdd and
     * SaveEdit read the fields directly.
     */
    public void hideAdd()//hide add new item options by setting values to 4(hidden)
    {
        getData();
        text_name.setVisibility(View.INVISIBLE);
        text_amount.setVisibility(View.INVISIBLE);
        text_price.setVisibility(View.INVISIBLE);
        text_weight.setVisibility(View.INVISIBLE);
        text_brand.setVisibility(View.INVISIBLE);
        text_origAmount.setVisibility(View.INVISIBLE);

        text_name.setText("");
        text_amount.setText("");
        text_price.setText("");
        text_weight.setText("");
        text_brand.setText("");
        text_origAmount.setText("");

        label_name.setVisibility(View.INVISIBLE);
        label_amount.setVisibility(View.INVISIBLE);
        label_price.setVisibility(View.INVISIBLE);
        label_weight.setVisibility(View.INVISIBLE);
        label_brand.setVisibility(View.INVISIBLE);
        label_origAmount.setVisibility(View.INVISIBLE);

        save.setVisibility(View.INVISIBLE);
        cancel.setVisibility(View.INVISIBLE);
        saveEdit.setVisibility(View.INVISIBLE);
        cancelEdit.setVisibility(View.INVISIBLE);
        add.setEnabled(true);
        edit.setEnabled(true);
        delete.setEnabled(true);
        label_amount.setText("Amount");//reset to original label
        combo_Inv.setEnabled(true);
        try
        {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch(Exception error)
        {
            //nothing to hide when no view has focus
        }
    }

    /**
     * Looks up the row whose NAME equals the spinner text. If several rows share that name, only
     * the first is shown. The placeholder matches no row, so the labels keep their previous text.
     */
    public void inventorySelected()//display currently selected item values in the layout
    {
        getData();
        combo_Inv = (Spinner) findViewById(R.id.Combo_Inventory);
        String txtFromSpinner = combo_Inv.getSelectedItem().toString();
        Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromSpinner});
        if(c.getCount() != 0)//if something is returned
        {
            c.moveToFirst();
            label_VName.setText(c.getString(1));
            // Positions 2 to 5 are AMOUNT, PRICE, AMOUNTLEFT and WEIGHT. The ml and g suffixes
            // added here are the ones SaveEdit strips before parsing.
            label_VAmount.setText(c.getString(2) + "ml");
            label_VPrice.setText(c.getString(3));
            label_VRemaining.setText(c.getString(4) + "ml");
            label_VWeight.setText(c.getString(5) + "g");
        }
        c.close();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        // Opens MyDBHelper.DATABASE_NAME directly. This path runs none of
        // MyDBHelper's onCreate or onUpgrade, so the tables are expected to exist already.
        db=openOrCreateDatabase(MyDBHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);//open datatabase
        // The spinner is filled before the listener is attached, so selection changes after that
        // point update the detail labels.
        allInventory();//populate combo box with all names
        combo_Inv = (Spinner) findViewById(R.id.Combo_Inventory);
        combo_Inv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                inventorySelected();//display selected item values in textboxes
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the openOrCreateDatabase call in onCreate.
        db.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar.
        getMenuInflater().inflate(R.menu.menu_inventory, menu);
        // Returning true makes the inflated menu show in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean result = true;
        int id = item.getItemId();
        switch (id)
        {
            // Close is handled here; every other item falls through to the base class.
            case R.id.action_close:
                onClickMenuClose(item);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Hides the soft keyboard, then finishes the activity and closes the database. If no view has
     * focus, the keyboard step fails and is skipped.
     */
    void onClickMenuClose(MenuItem item)
    {
        try
        {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch(Exception error)
        {
            //nothing to hide when no view has focus
        }
        this.finish();
        db.close();
    }

    /**
     * Has no buttons and is cancelable, so the user closes it with back or a tap outside it.
     */
    public void showError(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    /**
     * Shown when the item limit in ShowAdd is reached. Buy sends an ACTION_VIEW intent for the
     * app's store page through a market scheme URI, and No Thanks only closes the dialog.
     */
    public void showBuy(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Buy", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                String url = "market://details?id=com.rentelor.shaunharrison.myejuiceapp";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        }).create();
        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {}
        });
        builder.show();
    }

    /**
     * The dialog stays on top of the still-visible add form, so the name, brand, amount and price
     * fields still hold their values when Default is pressed.
     */
    public void showWeight(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Default", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Same insert as SaveAdd, except that WEIGHT is the literal '1.00' instead of a
                // typed value.
                db.execSQL("INSERT INTO Inventory (NAME, AMOUNT, PRICE, AMOUNTLEFT, WEIGHT)VALUES(?,?,?,?,'1.00');", new Object[]{text_name.getText().toString() + " " + text_brand.getText().toString(), text_origAmount.getText().toString(), text_price.getText().toString(), text_amount.
                        getText().toString()});
                db.execSQL("INSERT INTO PermInventory(NAME)VALUES(?);", new Object[]{text_name.getText().toString() + " " + text_brand.getText().toString()});
                hideAdd();
                allInventory();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                //if cancelled then nothing is added to the db
            }
        });
        builder.show();
    }

    /**
     * Delete reads the spinner selection again when it is pressed and removes every Inventory row
     * with exactly that name. allInventory then rebuilds the list and shows the placeholder if it
     * is now empty.
     */
    public void showDelete(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                combo_Inv = (Spinner) findViewById(R.id.Combo_Inventory);
                String txtFromSpinner = combo_Inv.getSelectedItem().toString();
                db.execSQL("DELETE FROM Inventory WHERE NAME=?", new Object[]{txtFromSpinner});
                allInventory();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    /**
     * Okay starts the Settings activity through the application context; dismissing the dialog
     * without pressing Okay opens nothing.
     */
    public void showSettings(String title, String message)//open up settings
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                Context context = getApplicationContext();
                Intent intent = new Intent(context, Settings.class);
                startActivity(intent);
            }
        });

        builder.show();
    }
}
