/*
 * Shows one saved recipe at a time from the Recipe table of the app's SQLite database, picked from
 * a drop-down, and lets the user edit its notes or delete it. onCreate opens the database and
 * fills the spinner through populateRecipe. It then registers a listener so every selection runs
 * onLoad, which rebinds the views through getData and copies the row's columns into them. The db
 * handle is shared by all methods. Deleting goes through a confirmation dialog whose Delete button
 * removes the row, reloads the list and blanks the fields.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Recipe extends AppCompatActivity {

    /**
     * Opened in onCreate and used by every query and update here; closed in onDestroy and also
     * when the close menu item is chosen.
     */
    SQLiteDatabase db;

    /**
     * View fields are static, so they are shared across instances of this activity; getData
     * reassigns them from the current layout, and onLoad and populateRecipe call it before use.
     */
    private static Spinner recipeSpinner;

    private static TextView text_nicBase, text_desNic, text_desAmount, text_nicVG, text_baseVG;
    private static TextView text_flav1, text_flav2, text_flav3, text_flav4, text_flav5, text_flav6, text_flav7, text_flav8, text_flav9, text_flav10;
    private static TextView text_notes;

    private static Button delete;
    private static Button saveNotes;

    /**
     * Each flavour percentage is parsed in onLoad only when its flavour name is non-empty;
     * otherwise the field keeps whatever value an earlier selection left in it.
     */
    private Double flav1Per;
    private Double flav1Inv;

    /**
     * Flavour names as read from the selected row in onLoad, possibly null.
     */
    private String flav1;
    private String flav2;
    private String flav3;
    private String flav4;
    private String flav5;
    private String flav6;
    private String flav7;
    private String flav8;
    private String flav9;
    private String flav10;

    private Double flav2Per;
    private Double flav3Per;
    private Double flav4Per;
    private Double flav5Per;
    private Double flav6Per;
    private Double flav7Per;
    private Double flav8Per;
    private Double flav9Per;
    private Double flav10Per;

    private Double flav2Inv;
    private Double flav3Inv;
    private Double flav4Inv;
    private Double flav5Inv;
    private Double flav6Inv;
    private Double flav7Inv;
    private Double flav8Inv;
    private Double flav9Inv;
    private Double flav10Inv;

    /**
     * findViewById only finds these views after setContentView in onCreate, so this must run after
     * that call.
     */
    public void getData() {
        recipeSpinner = (Spinner) findViewById(R.id.Combo_Recipe);

        delete = (Button) findViewById(R.id.butt_delete);

        text_nicBase = (TextView) findViewById(R.id.Text_NicBase);
        text_desNic = (TextView) findViewById(R.id.Text_DesNic);
        text_desAmount = (TextView) findViewById(R.id.Text_DesAmount);
        text_nicVG = (TextView) findViewById(R.id.Text_NicVG);
        text_baseVG = (TextView) findViewById(R.id.Text_BaseVG);

        text_flav1 = (TextView) findViewById(R.id.Text_Flav1);
        text_flav2 = (TextView) findViewById(R.id.Text_Flav2);
        text_flav3 = (TextView) findViewById(R.id.Text_Flav3);
        text_flav4 = (TextView) findViewById(R.id.Text_Flav4);
        text_flav5 = (TextView) findViewById(R.id.Text_Flav5);
        text_flav6 = (TextView) findViewById(R.id.Text_Flav6);
        text_flav7 = (TextView) findViewById(R.id.Text_Flav7);
        text_flav8 = (TextView) findViewById(R.id.Text_Flav8);
        text_flav9 = (TextView) findViewById(R.id.Text_Flav9);
        text_flav10 = (TextView) findViewById(R.id.Text_Flav10);
        text_notes = (TextView) findViewById(R.id.text_notes);

        saveNotes = (Button) findViewById(R.id.butt_saveNotes);
    }

    //Update Notes
    public void saveNotes(View view) {
        // The spinner text is the recipe name and serves as the row key; onLoad disables this
        // button while a placeholder entry is selected.
        String txtFromSpinner = recipeSpinner.getSelectedItem().toString();

        // The WHERE clause matches by name, so every row sharing that name gets the same notes.
        db.execSQL("UPDATE Recipe SET NOTES=? WHERE NAME =?",
                new Object[]{text_notes.getText().toString(), txtFromSpinner});
        // getCurrentFocus can return null when nothing has focus; the resulting exception is
        // swallowed so the toast below still appears.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e) {
            //Do nothing
        }
        // execSQL returns no row count, so this message shows even if no row matched.
        Toast.makeText(getApplicationContext(),"Notes Has Been Updated", Toast.LENGTH_LONG).show();
    }

    /**
     * Runs once from onCreate and again on every spinner selection.
     */
    public void onLoad () {
        getData();
        String txtFromSpinner = recipeSpinner.getSelectedItem().toString();

        // These strings must match the placeholders populateRecipe adds exactly, or a placeholder
        // would be looked up as a recipe name.
        if ("No Recipes To Show".equals(txtFromSpinner) || "No Selection".equals(txtFromSpinner)) {
            delete.setVisibility(View.INVISIBLE);

            text_nicBase.setText("");
            text_desNic.setText("");
            text_desAmount.setText("");
            text_nicVG.setText("");
            text_baseVG.setText("");

            text_flav1.setText("");
            text_flav2.setText("");
            text_flav3.setText("");
            text_flav4.setText("");
            text_flav5.setText("");
            text_flav6.setText("");
            text_flav7.setText("");
            text_flav8.setText("");
            text_flav9.setText("");
            text_flav10.setText("");
            text_notes.setText("");
            // Disabling notes and the save button keeps saveNotes from running against a
            // placeholder name.
            text_notes.setEnabled(false);
            saveNotes.setEnabled(false);
        }
        else {
            delete.setVisibility(View.VISIBLE);
            try {
                // SELECT * is read by column position, so the Recipe table's column order matters:
                // 2–6 base values, 7–14 flavour names 1–8 with percentages in 15–22, 31 notes,
                // 32–33 flavour names 9–10 with percentages in 34–35.
                Cursor c = db.rawQuery("SELECT * FROM Recipe WHERE NAME =?", new String[]{txtFromSpinner});
                // If no row matches, moveToFirst returns false and the first getString throws; the
                // catch below reports it in a dialog.
                c.moveToFirst();

                text_nicBase.setText(c.getString(2));
                text_desNic.setText(c.getString(3));
                text_desAmount.setText(c.getString(4));
                text_nicVG.setText(c.getString(5));
                text_baseVG.setText(c.getString(6));

                // Name "Vanilla" with percentage "5" gives "Vanilla 5%"; a null name and
                // percentage give "null null%", because Java string concatenation prints null as
                // text.
                String Flavour1 = c.getString(7) + " " + c.getString(15) + "%";
                flav1 = c.getString(7);
                if (flav1 != null) {
                    if (!flav1.isEmpty()) {
                        // A non-numeric percentage makes parseDouble throw, or a null one; the
                        // outer catch then shows the message and the views not yet set keep their
                        // earlier text.
                        flav1Per = Double.parseDouble(c.getString(15));
                    }
                }
                text_flav1.setText(Flavour1);
                String Flavour2 = c.getString(8) + " " + c.getString(16) + "%";

                flav2 = c.getString(8);
                if (flav2 != null) {
                    if (!flav2.isEmpty()) {
                        flav2Per = Double.parseDouble(c.getString(16));
                    }
                }
                text_flav2.setText(Flavour2);
                String Flavour3 = c.getString(9) + " " + c.getString(17) + "%";

                flav3 = c.getString(9);
                if (flav3 != null) {
                    if (!flav3.isEmpty()) {
                        flav3Per = Double.parseDouble(c.getString(17));
                    }
                }
                text_flav3.setText(Flavour3);
                String Flavour4 = c.getString(10) + " " + c.getString(18) + "%";

                flav4 = c.getString(10);
                if (flav4 != null) {
                    if (!flav4.isEmpty()) {
                        flav4Per = Double.parseDouble(c.getString(18));
                    }
                }
                text_flav4.setText(Flavour4);
                String Flavour5 = c.getString(11) + " " + c.getString(19) + "%";

                flav5 = c.getString(11);
                if (flav5 != null) {
                    if (!flav5.isEmpty()) {
                        flav5Per = Double.parseDouble(c.getString(19));
                    }
                }
                text_flav5.setText(Flavour5);
                String Flavour6 = c.getString(12) + " " + c.getString(20) + "%";

                flav6 = c.getString(12);
                if (flav6 != null) {
                    if (!flav6.isEmpty()) {
                        flav6Per = Double.parseDouble(c.getString(20));
                    }
                }
                text_flav6.setText(Flavour6);
                String Flavour7 = c.getString(13) + " " + c.getString(21) + "%";

                flav7 = c.getString(13);
                if (flav7 != null) {
                    if (!flav7.isEmpty()) {
                        flav7Per = Double.parseDouble(c.getString(21));
                    }
                }
                text_flav7.setText(Flavour7);
                String Flavour8 = c.getString(14) + " " + c.getString(22) + "%";

                flav8 = c.getString(14);
                if (flav8 != null) {
                    if (!flav8.isEmpty()) {
                        flav8Per = Double.parseDouble(c.getString(22));
                    }
                }
                text_flav8.setText(Flavour8);

                // Flavours 9 and 10 come from columns 32–35, after the notes column 31, not
                // straight after flavour 8.
                String Flavour9 = c.getString(32) + " " + c.getString(34) + "%";

                flav9 = c.getString(32);
                if (flav9 != null) {
                    if (!flav9.isEmpty()) {
                        flav9Per = Double.parseDouble(c.getString(34));
                    }
                }
                text_flav9.setText(Flavour9);

                String Flavour10 = c.getString(33) + " " + c.getString(35) + "%";

                flav10 = c.getString(33);
                if (flav10 != null) {
                    if (!flav10.isEmpty()) {
                        flav10Per = Double.parseDouble(c.getString(35));
                    }
                }
                text_flav10.setText(Flavour10);

                text_notes.setText(c.getString(31));
                c.close();
                text_notes.setEnabled(true);
                saveNotes.setEnabled(true);

            }
            catch (Exception e) {
                // getMessage can be null, in which case the dialog shows no body text.
                showMessage("Error",e.getMessage());
            }
        }
    }

    //Populate Recipe Drop Down List
    public void populateRecipe() {
        // Binds recipeSpinner before an adapter is set on it.
        getData();
        try {
            Cursor c = db.rawQuery("SELECT NAME FROM Recipe",null);

            // An empty table gets a single "No Recipes To Show" entry, which onLoad treats as
            // nothing selected.
            if (c.getCount() == 0) {
                List<String> recipes = new ArrayList<String>();
                recipes.add("No Recipes To Show");
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, recipes);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                recipeSpinner.setAdapter(dataAdapter);
            }
            else
            {
                List<String> RecipeList = new ArrayList<String>();

                if (c.moveToFirst()) {
                    do {
                        RecipeList.add(c.getString(0));
                    }
                    while (c.moveToNext());
                }

                // Names are sorted first and "No Selection" is inserted at index 0 afterwards, so
                // it stays the first, default entry. Names "Berry", "Apple" become "No Selection",
                // "Apple", "Berry". The natural String order is case-sensitive, so "apple" sorts
                // after "Zebra".
                Collections.sort(RecipeList);

                RecipeList.add(0,"No Selection");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, RecipeList);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                recipeSpinner.setAdapter(dataAdapter);
            }
            c.close();
        }
        catch (Exception e) {
            // A failed query leaves the spinner with whatever adapter it had before.
            showMessage("Error","Cannot Connect To Database \n" + e.getMessage());
        }
    }

    /**
     * Only asks for confirmation; the row is removed in showDelete's Delete button. onLoad hides
     * this button while a placeholder is selected.
     */
    public void Delete(View view) {
        recipeSpinner = (Spinner) findViewById(R.id.Combo_Recipe);

        String txtFromSpinner = recipeSpinner.getSelectedItem().toString();
        showDelete("Warning","Are You Sure You Want To Delete '" + txtFromSpinner + "'" + " From Your Recipe List?");
    }

    /**
     * Blanks the value fields and hides the delete button but leaves the notes text. It relies on
     * the fields having already been bound by getData.
     */
    public void Clear () {
        text_nicBase.setText("");
        text_desNic.setText("");
        text_desAmount.setText("");
        text_nicVG.setText("");
        text_baseVG.setText("");
        text_flav1.setText("");
        text_flav2.setText("");
        text_flav3.setText("");
        text_flav4.setText("");
        text_flav5.setText("");
        text_flav6.setText("");
        text_flav7.setText("");
        text_flav8.setText("");
        text_flav9.setText("");
        text_flav10.setText("");

        delete.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);

        //Open database
        db = openOrCreateDatabase(MyDBHelper.DATABASE_NAME, MODE_PRIVATE, null);
        // Must follow setContentView and the database opening, since it binds views and queries
        // db.
        populateRecipe();

        recipeSpinner= (Spinner) findViewById(R.id.Combo_Recipe);

        // Each selection, including the one made when an adapter is set, reloads the shown values
        // through onLoad.
        recipeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onLoad();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fills the views for the initial selection straight away.
        onLoad();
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
        getMenuInflater().inflate(R.menu.menu_recipe, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // getCurrentFocus may be null, so keyboard hiding is wrapped and any failure ignored.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e) {
            //Do nothing
        }
        // finish ends the activity.
        finish();
        db.close();
    }

    //Create Message Box
    public void showMessage(String title,String message) {
        // The dialog has no buttons; it is dismissed with back or a tap outside.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    // Delete Recipe
    public void showDelete(String title,String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The selection is read again when Delete is tapped, not taken from the Delete
                // method's message.
                recipeSpinner = (Spinner) findViewById(R.id.Combo_Recipe);

                String txtFromSpinner = recipeSpinner.getSelectedItem().toString();

                // The WHERE clause matches by name, so every row sharing the selected name is
                // removed.
                db.execSQL("DELETE FROM Recipe WHERE NAME=?", new Object[]{txtFromSpinner});
                // Rebuilding the adapter drops the deleted name and puts "No Selection" first
                // again; Clear then blanks the old values and hides the delete button.
                populateRecipe();
                Clear();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Cancel needs no action; the dialog closes itself.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
