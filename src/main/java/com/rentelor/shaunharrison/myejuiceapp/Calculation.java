/*
 * Runs the mixing screen. The user enters a nicotine base strength, a target strength, a batch
 * size, two VG percentages and up to ten inventory flavours with percentages, and
 * Calculation(View) turns these into amounts of nicotine base, PG, VG and each flavour. Results
 * are in ml, or in weight mode are scaled by factors from the Settings table. A run goes through
 * getData, validation, calculateFlavour, calculateFlavRequired, calculateNicotine and
 * calculateBase in that order; each step writes into shared instance fields, and the int field
 * error is a stop flag that later steps check. The confirmation dialog from showCalc then lets
 * updateInventory write the remaining flavour amounts back to the Inventory table. Recipes are
 * saved by SaveRecipe or overwritten through showRecipe, and recipeSelected reloads them; all data
 * goes through the SQLite handle db opened in onCreate.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Views are found with findViewById and kept in fields, many of them static. Methods below rebind
 * those fields again and again, so any method that uses a view field depends on getData,
 * populateInv, populateRecipe, clearData or the seek bar setup having run before it.
 */
public class Calculation extends AppCompatActivity {

    /**
     * Handle used by every query and write in this activity. It is opened by name in onCreate and
     * closed in onDestroy and onClickMenuExit, so every method that touches it must run after
     * onCreate has assigned it.
     */
    SQLiteDatabase db;
    //Setup Class Variables
    static TextView flav1Perc;
    static TextView flav2Perc;
    static TextView flav3Perc;
    static TextView flav4Perc;
    static TextView flav5Perc;
    static TextView flav6Perc;
    static TextView flav7Perc;
    static TextView flav8Perc;
    private static TextView flav9Perc;
    private static TextView flav10Perc;

    /**
     * Inputs for the nicotine base strength, the target nicotine strength and the batch size.
     * getData binds them, and calculateFlavour, calculateNicotine and calculateBase parse them
     * with Double.parseDouble, so they must hold numbers by the time those run.
     */
    static TextView nicBase;
    static TextView desNic;
    static TextView desAmount;

    /**
     * recipeName is the key for saving and for the case-insensitive duplicate check in SaveRecipe.
     * text_VG holds the VG percentage of the nicotine base and text_VGBase that of the whole
     * batch, as text written by the seek bars; the PG labels show 100 minus those values.
     */
    static TextView recipeName;
    static TextView text_VG;
    private static TextView text_PG;
    private static Spinner recipeSpinner;
    static TextView text_VGBase;
    private static TextView text_PGBase;
    /**
     * The two output-mode buttons. mixValue mirrors them, with 0 for volume and 1 for weight, and
     * the click handler unchecks the other button by hand.
     */
    private static RadioButton weight;
    private static RadioButton volume;

    /**
     * Ten inventory pickers. Each holds 'No Selection' at position 0 followed by the sorted
     * inventory names, and slot N here pairs with flavNPerc, flavNSpinner and the flavourN fields
     * below.
     */
    static Spinner flav1InvSpinner;
    static Spinner flav2InvSpinner;
    static Spinner flav3InvSpinner;
    static Spinner flav4InvSpinner;
    static Spinner flav5InvSpinner;
    static Spinner flav6InvSpinner;
    static Spinner flav7InvSpinner;
    static Spinner flav8InvSpinner;
    static Spinner flav9InvSpinner;
    static Spinner flav10InvSpinner;

    /**
     * Ten carrier pickers. calculateBase compares their selected text with 'VG' and 'PG' to decide
     * which liquid a flavour's volume is taken out of, and recipeSelected assumes PG is at
     * position 0 and any other stored value at position 1.
     */
    static Spinner flav1Spinner;
    static Spinner flav2Spinner;
    static Spinner flav3Spinner;
    static Spinner flav4Spinner;
    static Spinner flav5Spinner;
    static Spinner flav6Spinner;
    static Spinner flav7Spinner;
    static Spinner flav8Spinner;
    private static Spinner flav9Spinner;
    private static Spinner flav10Spinner;
    /**
     * spinRecipe and recipeSpinner are both bound to the same Combo_Flavour view. onCreate puts
     * the selection listener on spinRecipe, while populateRecipe, enableView and disableView work
     * through recipeSpinner.
     */
    Spinner spinRecipe;
    /**
     * Bars for the nicotine-base and whole-batch VG percentages. Their listeners, set once in
     * seekbar and seekbarBase, keep the VG and PG labels in step with the bar position.
     */
    private static SeekBar seek_bar;
    private static SeekBar seek_bar_Base;
    private static Button saveButton;
    private static Button defaultButton;
    private static Button calcButton;
    //===== Helper object ====//
    private MyDBHelper dbHelper;
    //SetUSD Class Calculation Variables
    Double NicResult;
    /**
     * These hold one run's boxed results: ml of nicotine base, PG and VG, set by calculateNicotine
     * and calculateBase. In weight mode the branch in Calculation overwrites them with gram values
     * before the message is built.
     */
    Double PGResult;
    Double VGResult;
    /**
     * messageResult collects the text shown by showCalc. flavourResult briefly holds one flavour's
     * amount-left text inside calculateFlavRequired, and each slot overwrites it.
     */
    String messageResult;
    String flavourResult;

    /**
     * Per-slot ml of each flavour for the batch, from calculateFlavour. A value of 0 means the
     * slot is unused or its percentage is 0, and both the result message and updateInventory skip
     * such slots. In weight mode the value is multiplied into grams after the inventory amounts
     * are already worked out.
     */
    double flavour1Result = 0;
    double flavour2Result = 0;
    double flavour3Result = 0;
    double flavour4Result = 0;
    double flavour5Result = 0;
    double flavour6Result = 0;
    double flavour7Result = 0;
    double flavour8Result = 0;
    double flavour9Result = 0;
    double flavour10Result = 0;

    /**
     * Per-slot values from Inventory column 3, set in calculateFlavRequired only when that column
     * is not empty text.
     */
    double flavour1Cost = 0;
    double flavour2Cost = 0;
    double flavour3Cost = 0;
    double flavour4Cost = 0;
    double flavour5Cost = 0;
    double flavour6Cost = 0;
    double flavour7Cost = 0;
    double flavour8Cost = 0;
    double flavour9Cost = 0;
    double flavour10Cost = 0;

    /**
     * Per-slot values from Inventory column 2, set in calculateFlavRequired for every chosen slot
     * that has a row.
     */
    double flavour1Original = 0;
    double flavour2Original = 0;
    double flavour3Original = 0;
    double flavour4Original = 0;
    double flavour5Original = 0;
    double flavour6Original = 0;
    double flavour7Original = 0;
    double flavour8Original = 0;
    double flavour9Original = 0;
    double flavour10Original = 0;

    double nicCost = 0;
    double pgCost = 0;
    double vgCost = 0;
    double nicOriginal = 0;
    double pgOriginal = 0;
    double vgOriginal = 0;
    double FinalCost = 0;

    /**
     * Per-slot amount left after the batch: Inventory column 4 minus flavourNResult, rounded to
     * two places. updateInventory writes these back; for example, 10 left and 1.5 needed gives
     * 8.5.
     */
    double flavour1Calc = 0;
    double flavour2Calc = 0;
    double flavour3Calc = 0;
    double flavour4Calc = 0;
    double flavour5Calc = 0;
    double flavour6Calc = 0;
    double flavour7Calc = 0;
    double flavour8Calc = 0;
    double flavour9Calc = 0;
    double flavour10Calc = 0;

    /**
     * Per-slot factor from Inventory column 5, used only in weight mode to turn a flavour's ml
     * into the grams shown.
     */
    double flavour1Weight = 0;
    double flavour2Weight = 0;
    double flavour3Weight = 0;
    double flavour4Weight = 0;
    double flavour5Weight = 0;
    double flavour6Weight = 0;
    double flavour7Weight = 0;
    double flavour8Weight = 0;
    double flavour9Weight = 0;
    double flavour10Weight = 0;

    /**
     * Output mode for the next run: 0 gives the ml message and 1 the gram message. defaultOutput
     * and onRadioButtonClicked set it, and Calculation reads it once when building the message.
     */
    int mixValue = 0;
    /**
     * Stop flag shared by the whole run. A value of 1 makes Calculation skip its remaining steps
     * and makes recipeSelected skip restoring picker selections. Calculation, getSettings,
     * LoadDefaults, recipeSelected and the percentage field watchers reset it to 0.
     */
    int error = 0;
    /**
     * getSettings sets this to 1 when there is no Settings row or one of weight columns 1 to 4 is
     * empty. It blocks weight mode in defaultOutput, in onRadioButtonClicked and in the weight
     * branch of Calculation.
     */
    int weighterror = 0;

    /**
     * Weight factors and the nicotine divisor from Settings columns 1 to 4. getSettings fills
     * them, and only the weight branch of Calculation uses them.
     */
    double VGWeight = 0;
    double PGWeight = 0;
    double NicWeight = 0;
    double NicAmount = 0;
    /**
     * Defaults from Settings columns 5 to 9. inputDefaults fills the form only when at least one
     * of them is non-zero.
     */
    double SNicBase = 0;
    double SDesNic = 0;
    double SDesAmount = 0;
    double SVGNicPerc = 0;
    double SVGBasePerc = 0;
    /**
     * Raw text of Settings column 10; an empty value leaves the window flags alone in onResume.
     */
    String ScreenOn = "";


    //=============== Lifecycle Methods =============//
    @Override
    protected void onResume() {
        // On the first start this runs straight after onCreate, so the spinners and settings load
        // twice. When the user comes back from the Inventory, Recipe or Settings screens, it
        // reloads both spinner lists and the settings so that changes made there appear here.
        super.onResume();
        Locale.setDefault(Locale.US);

        // Populate spinners
        populateInv();
        populateRecipe();
        //populate text fields from settings
        getSettings();
        // defaultOutput reads the weighterror that getSettings just set, so the order matters.
        // Together they put the radio buttons back to the stored default each time the screen
        // returns, replacing any choice made before leaving.
        defaultOutput();
        // Apply the keep screen on setting
        if(!"".equals(ScreenOn)){

            // 'True' keeps the screen awake while this window shows. Any other value, including a
            // NULL column (which passes the empty-text test above), clears the flag.
            if("True".equals(ScreenOn)){
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }else{
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Builds the screen once. It loads the layout, opens the database, wires the recipe picker and
     * both seek bars, fills the spinners and form, and then picks the output mode. The steps are
     * ordered so that each one finds the fields it needs already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation);
        Locale.setDefault(Locale.US);

        //Connect database
        try {
            // The helper's writable database is requested and the returned object is dropped. All
            // queries in this class go through db, which is opened separately by name further
            // down.
            dbHelper = new MyDBHelper(this);
            dbHelper.getWritableDatabase();
            // Starts the steeping reminder; AlarmReciever books each later run itself.
            Intent steepingCheck = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            steepingCheck.addCategory(Intent.CATEGORY_DEFAULT);
            sendBroadcast(steepingCheck);
        } catch (Exception e1) {
            // A failure here only shows a dialog. onCreate carries on and still opens db below.
            showError("Error", e1.getMessage());
        }
        spinRecipe = (Spinner) findViewById(R.id.Combo_Flavour);
        // Picking a recipe reloads the whole form from the Recipe table through recipeSelected;
        // picking 'No Selection' makes recipeSelected return without loading anything.
        spinRecipe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                recipeSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //Connected the Nicotine Ratio Seek bar
        seekbar();
        //Connect the base ratios Seek bar
        seekbarBase();

        // db must be set before the populate and settings calls that follow, because every one of
        // them queries it.
        db = openOrCreateDatabase(MyDBHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        //Load all database entries, Populate spinners
        populateRecipe();
        // getSettings, called next, also runs getData, which binds nicBase, recipeName, the
        // percentage fields and defaultButton. clearData ends with enableView, which uses those
        // fields, so getSettings has to run before clearData. defaultOutput comes last because it
        // reads weighterror.
        populateInv();
        //populate text fields from settings
        getSettings();
        // Clear individual views
        clearData();
        // Set Default Selection
        defaultOutput();
        // Load Apprater Rating Application
        AppRater.app_launched(this);



    }

    //==================== System Methods ============//
    public void defaultOutput() {
        // Sets the radio buttons and mixValue from the DEFOUTPUT column of Settings. The loop
        // visits every row, so with several rows the last one decides. With no rows nothing
        // changes and mixValue keeps its previous value.
        try {
            weight = (RadioButton) findViewById(R.id.radio_weight);
            volume = (RadioButton) findViewById(R.id.radio_volume);

            // If this query throws, for example because the table is missing, a dialog shows and
            // the buttons stay as they were.
            Cursor c = db.rawQuery("SELECT DEFOUTPUT FROM Settings", null);
            if (c.moveToFirst()) {
                do {
                    String defChoice = c.getString(0);
                    // "True" means volume (mixValue 0); any other value, including empty, means
                    // weight (mixValue 1), unless getSettings found a weight setting blank.
                    if ("True".equals(defChoice) || weighterror == 1) {
                        weight.setChecked(false);
                        volume.setChecked(true);
                        mixValue = 0;

                    } else {
                        volume.setChecked(false);
                        weight.setChecked(true);
                        mixValue = 1;
                    }
                } while (c.moveToNext());
            }
            c.close();

        } catch (Exception e) {
            showError("Error", e.getMessage());
        }
    }

    /**
     * Inserts the form as a new Recipe row, unless a recipe of the same name already exists. In
     * that case it hands over to showRecipe, which offers to overwrite the stored row. It reads
     * the static view fields, so getData must have bound them earlier.
     */
    public void SaveRecipe(View view) {
        try {
            Cursor c = db.rawQuery("SELECT NAME FROM Recipe", null);
            List RecipeList = new ArrayList<String>();

            if (c.moveToFirst()) {
                do {
                    // Names are lowered before the comparison, so 'Mango' and 'mango' count as the
                    // same recipe. This matches the COLLATE NOCASE used by the update in
                    // showRecipe, which will then overwrite that row.
                    RecipeList.add(c.getString(0).toLowerCase());
                }
                while (c.moveToNext());
            }
            c.close();
            //Check To Make Sure Name Does No Already Exist
            // Prompt if Recipe Exists
            if (RecipeList.contains(recipeName.getText().toString().toLowerCase())) {
                // Nothing is written here. The dialog's Update button performs the overwrite, and
                // Cancel leaves the table as it was.
                showRecipe("Warning", "This Recipe Already Exists" + "\n\nPress 'Update' To Replace Existing Recipe" + "\n\nOr 'Cancel' To Return And Change The Name Of The Recipe");

            } else {
                // Inventory picker text is saved as the flavour name. Carrier picker text ('VG',
                // 'PG' or whatever that spinner holds) is saved unchanged, since only inventory
                // pickers have the 'No Selection' entry to blank out.
                String txtFromInvSpinner1 = flav1InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner2 = flav2InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner3 = flav3InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner4 = flav4InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner5 = flav5InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner6 = flav6InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner7 = flav7InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner8 = flav8InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner9 = flav9InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner10 = flav10InvSpinner.getSelectedItem().toString();
                String txtFromSpinner1 = flav1Spinner.getSelectedItem().toString();
                String txtFromSpinner2 = flav2Spinner.getSelectedItem().toString();
                String txtFromSpinner3 = flav3Spinner.getSelectedItem().toString();
                String txtFromSpinner4 = flav4Spinner.getSelectedItem().toString();
                String txtFromSpinner5 = flav5Spinner.getSelectedItem().toString();
                String txtFromSpinner6 = flav6Spinner.getSelectedItem().toString();
                String txtFromSpinner7 = flav7Spinner.getSelectedItem().toString();
                String txtFromSpinner8 = flav8Spinner.getSelectedItem().toString();
                String txtFromSpinner9 = flav9Spinner.getSelectedItem().toString();
                String txtFromSpinner10 = flav10Spinner.getSelectedItem().toString();

               //Replace no selection with blank
                if ("No Selection".equals(txtFromInvSpinner1)) {
                    // 'No Selection' is stored as empty text. recipeSelected treats empty text as
                    // an unused slot and leaves that picker at position 0.
                    txtFromInvSpinner1 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner2)) {
                    txtFromInvSpinner2 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner3)) {
                    txtFromInvSpinner3 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner4)) {
                    txtFromInvSpinner4 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner5)) {
                    txtFromInvSpinner5 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner6)) {
                    txtFromInvSpinner6 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner7)) {
                    txtFromInvSpinner7 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner8)) {
                    txtFromInvSpinner8 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner9)) {
                    txtFromInvSpinner9 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner10)) {
                    txtFromInvSpinner10 = "";
                }
                //Save to Recipe Database
                db.execSQL("INSERT INTO Recipe (NAME, BASENIC, DESNIC, DESAMOUNT, NICRATIO, BASERATIO, FLAV1, FLAV2, FLAV3, FLAV4, FLAV5, FLAV6, FLAV7, FLAV8, FLAV1PERC, FLAV2PERC, FLAV3PERC, FLAV4PERC, FLAV5PERC, FLAV6PERC, FLAV7PERC, FLAV8PERC, FLAV1CHO, FLAV2CHO, FLAV3CHO, FLAV4CHO, FLAV5CHO, FLAV6CHO, FLAV7CHO, FLAV8CHO, FLAV9, FLAV10, FLAV9PERC, FLAV10PERC, FLAV9CHO, FLAV10CHO)" +
                        " VALUES(?,?,?,?,?,?," + "?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?," + "?,?,?,?,?,?);",
                        new Object[]{recipeName.getText().toString(), nicBase.getText().toString(), desNic.getText().toString(), desAmount.getText().toString(),
                        text_VG.getText().toString(), text_VGBase.getText().toString(), txtFromInvSpinner1, txtFromInvSpinner2, txtFromInvSpinner3,
                        txtFromInvSpinner4, txtFromInvSpinner5, txtFromInvSpinner6, txtFromInvSpinner7, txtFromInvSpinner8,
                        flav1Perc.getText().toString(), flav2Perc.getText().toString(), flav3Perc.getText().toString(), flav4Perc.getText().toString(), flav5Perc.getText().toString(),
                        flav6Perc.getText().toString(), flav7Perc.getText().toString(), flav8Perc.getText().toString(), txtFromSpinner1, txtFromSpinner2,
                        txtFromSpinner3, txtFromSpinner4, txtFromSpinner5, txtFromSpinner6, txtFromSpinner7,
                        txtFromSpinner8, txtFromInvSpinner9, txtFromInvSpinner10, flav9Perc.getText().toString(), flav10Perc.getText().toString(),
                        txtFromSpinner9, txtFromSpinner10});

                // The INSERT above binds its values by position. Slots 1 to 8 sit in three groups
                // of eight, and slots 9 and 10 are added at the end. recipeSelected reads the row
                // back by column index, so the column list, the object array and those indices
                // must stay in the same order. After the insert, the save button is turned off
                // until the next successful Calculation run turns it back on.
                saveButton = (Button) findViewById(R.id.butt_saveRecipe);
                saveButton.setEnabled(false);
               //hide soft keyboard if call from UI
                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    // getCurrentFocus returns null when no view has focus. The empty catch
                    // swallows the resulting exception so that the toast and the list refresh
                    // still happen.
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                //Display Toast Notification
                Context context = getApplicationContext();
                Toast.makeText(context, "Recipe Has Been Added To Database", Toast.LENGTH_LONG).show();
                populateRecipe();

            }

        } catch (Exception e) {
            // Any failure, such as a picker with no selected item, shows the exception message and
            // nothing is saved.
            showError("Error", e.getMessage());
        }
    }

    //Clear The Form
    public void ClearForm(View view) {
        // Layout click handler. clearData also reloads the inventory pickers and turns back on
        // every control that recipeSelected may have disabled.
        clearData();
    }

    //Calculate Mix
    public void Calculation(View view) {

        // Every result, weight and cost field is zeroed first. Otherwise slots left empty in this
        // run could carry values from the previous run into the message or into updateInventory.
        messageResult = "";
        flavour1Calc = 0;
        flavour2Calc = 0;
        flavour3Calc = 0;
        flavour4Calc = 0;
        flavour5Calc = 0;
        flavour6Calc = 0;
        flavour7Calc = 0;
        flavour8Calc = 0;
        flavour9Calc = 0;
        flavour10Calc = 0;
        flavour1Weight = 0;
        flavour2Weight = 0;
        flavour3Weight = 0;
        flavour4Weight = 0;
        flavour5Weight = 0;
        flavour6Weight = 0;
        flavour8Weight = 0;
        flavour9Weight = 0;
        flavour10Weight = 0;

        flavour1Result = 0;
        flavour2Result = 0;
        flavour3Result = 0;
        flavour4Result = 0;
        flavour5Result = 0;
        flavour6Result = 0;
        flavour7Result = 0;
        flavour8Result = 0;
        flavour9Result = 0;
        flavour10Result = 0;

        flavour1Cost = 0;
        flavour2Cost = 0;
        flavour3Cost = 0;
        flavour4Cost = 0;
        flavour5Cost = 0;
        flavour6Cost = 0;
        flavour7Cost = 0;
        flavour8Cost = 0;
        flavour9Cost = 0;
        flavour10Cost = 0;

        flavour1Original = 0;
        flavour2Original = 0;
        flavour3Original = 0;
        flavour4Original = 0;
        flavour5Original = 0;
        flavour6Original = 0;
        flavour7Original = 0;
        flavour8Original = 0;
        flavour9Original = 0;
        flavour10Original = 0;

        nicCost = 0;
        pgCost = 0;
        vgCost = 0;
        nicOriginal = 0;
        pgOriginal = 0;
        vgOriginal = 0;
        FinalCost = 0;
        VGWeight = 0;
        PGWeight = 0;
        NicWeight = 0;
        NicAmount = 0;
        SNicBase = 0;
        SDesNic = 0;
        SDesAmount = 0;
        SVGNicPerc = 0;
        SVGBasePerc = 0;
        // error starts each run at 0. Each later stage sets it to 1 when it finds a problem, and
        // the nested checks below stop at the first stage that did.
        error = 0;

        //Connect Our UI
        getData();

        if (error == 1) {
            // Do Nothing
        } else {
            //=============== Text Watchers Area ========================//
            // These will watch any changes to the percentage values and reset the error flag.
            flav1Perc.addTextChangedListener(new GenericTextWatcher(flav1Perc));
            flav2Perc.addTextChangedListener(new GenericTextWatcher(flav2Perc));
            flav3Perc.addTextChangedListener(new GenericTextWatcher(flav3Perc));
            flav4Perc.addTextChangedListener(new GenericTextWatcher(flav4Perc));
            flav5Perc.addTextChangedListener(new GenericTextWatcher(flav5Perc));
            flav6Perc.addTextChangedListener(new GenericTextWatcher(flav6Perc));
            flav7Perc.addTextChangedListener(new GenericTextWatcher(flav7Perc));
            flav8Perc.addTextChangedListener(new GenericTextWatcher(flav8Perc));
            flav9Perc.addTextChangedListener(new GenericTextWatcher(flav9Perc));
            flav10Perc.addTextChangedListener(new GenericTextWatcher(flav10Perc));
            //===========================================================//

            //Convert Data From Spinners
            String txtFromInvSpinner1 = flav1InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner2 = flav2InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner3 = flav3InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner4 = flav4InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner5 = flav5InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner6 = flav6InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner7 = flav7InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner8 = flav8InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner9 = flav9InvSpinner.getSelectedItem().toString();
            String txtFromInvSpinner10 = flav10InvSpinner.getSelectedItem().toString();

            // if data fields are empty, show error
            if (nicBase.getText().toString().trim().length() == 0) {
                // These checks stop at the first empty field, so at most one of these dialogs
                // appears per press. trim() means a field holding only spaces counts as empty.
                showError("Error", "Please Enter The Mg Of Your Nic Base");
            } else if (desNic.getText().toString().trim().length() == 0) {
                showError("Error", "Please Enter Your Desired Amount Of Nicotine");
            } else if (desAmount.getText().toString().trim().length() == 0) {
                showError("Error", "Please Enter Your Desired End Amount");
            } else if (recipeName.getText().toString().trim().length() == 0) {
                showError("Error", "Please Enter The Name Of Your Recipe");
            } else if (txtFromInvSpinner1.equals("No Selection") && txtFromInvSpinner2.equals("No Selection") && txtFromInvSpinner3.equals("No Selection") && txtFromInvSpinner4.equals("No Selection") && txtFromInvSpinner5.equals("No Selection") && txtFromInvSpinner6.equals("No Selection") && txtFromInvSpinner7.equals("No Selection") && txtFromInvSpinner8.equals("No Selection") && txtFromInvSpinner9.equals("No Selection") && txtFromInvSpinner10.equals("No Selection")) {
                // A run needs at least one flavour picked from inventory; all ten pickers at 'No
                // Selection' stops it here.
                showError("Error", "Please Select Some Flavours From Your Inventory");
            }

            //if any of the flavour spinners are selected ensure that a percentage is set
            else {
                // Unlike the checks above, these do not stop at the first problem. Each chosen
                // slot with an empty percentage shows its own dialog and sets error, so several
                // dialogs can stack. A percentage typed into a slot whose picker shows 'No
                // Selection' is ignored.
                if (!"No Selection".equals(txtFromInvSpinner1)) {
                    if (flav1Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner1 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner2)) {
                    if (flav2Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner2 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner3)) {
                    if (flav3Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner3 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner4)) {
                    if (flav4Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner4 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner5)) {
                    if (flav5Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner5 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner6)) {
                    if (flav6Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner6 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner7)) {
                    if (flav7Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner7 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner8)) {
                    if (flav8Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner8 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner9)) {
                    if (flav9Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner9 + " To Continue");
                        error = 1;
                    }
                }
                if (!"No Selection".equals(txtFromInvSpinner10)) {
                    if (flav10Perc.getText().toString().trim().length() == 0) {
                        showError("Error", "Please Enter Percentage For Flavour " + txtFromInvSpinner10 + " To Continue");
                        error = 1;
                    }
                }

                if (error == 1) {
                    //Do Nothing
                } else {
                    //Call Methods to perform the calculations
                    calculateFlavour();
                    // calculateFlavRequired compares each flavourNResult that calculateFlavour
                    // just set with the stock in Inventory, so it must run second. It sets error
                    // when any flavour runs short, which stops the run before the base is worked
                    // out.
                    calculateFlavRequired();

                    if (error == 1) {
                        //Do Nothing
                    } else {
                        // calculateBase subtracts shares of NicResult, so calculateNicotine must
                        // run first. Both parse the form fields again instead of reusing earlier
                        // values.
                        calculateNicotine();
                        calculateBase();

                        //If there is not enough Nic/base to mix values throw error
                        if (error == 1) {
                            // Do Nothing
                        } else {
                            // A negative PG or VG means the nicotine base and flavours need more
                            // of that liquid than the batch ratio leaves. Example: 30 ml at 100 VG
                            // leaves 0 ml PG, and a 0.9 ml nicotine base at 50 VG brings 0.45 ml
                            // PG, so PG is -0.45 and this dialog shows.
                            if (PGResult < 0 || VGResult < 0) {
                                showError("Error", "This Mix Cannot Be Created With Your Current Ratios");
                            } else {
                                //set message for Ml mix
                                if (mixValue == 0) {
                                    // Volume message. Double.toString prints the two-place values,
                                    // so 0.9 appears as '0.9Ml'.
                                    messageResult = ("Nicotine Amount \n" + NicResult.toString() + "Ml \n\n");
                                    messageResult = messageResult + ("PG Amount \n" + PGResult.toString() + "Ml \n\n");
                                    messageResult = messageResult + ("VG Amount \n" + VGResult.toString() + "Ml \n\n");
                                    // Flavour lines appear only for slots with a non-zero amount,
                                    // labelled with the text of the inventory picker.
                                    if (flavour1Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner1 + "\n" + flavour1Result + "Ml \n\n");
                                    }
                                    if (flavour2Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner2 + "\n" + flavour2Result + "Ml \n\n");
                                    }
                                    if (flavour3Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner3 + "\n" + flavour3Result + "Ml \n\n");
                                    }
                                    if (flavour4Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner4 + "\n" + flavour4Result + "Ml \n\n");
                                    }
                                    if (flavour5Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner5 + "\n" + flavour5Result + "Ml \n\n");
                                    }
                                    if (flavour6Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner6 + "\n" + flavour6Result + "Ml \n\n");
                                    }
                                    if (flavour7Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner7 + "\n" + flavour7Result + "Ml \n\n");
                                    }
                                    if (flavour8Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner8 + "\n" + flavour8Result + "Ml \n\n");
                                    }
                                    if (flavour9Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner9 + "\n" + flavour9Result + "Ml \n\n");
                                    }
                                    if (flavour10Result != 0) {
                                        messageResult = messageResult + (txtFromInvSpinner10 + "\n" + flavour10Result + "Ml \n\n");
                                    }
                                    //set message for weight mix
                                } else {
                                    // get settings
                                    getSettings();

                                    // getSettings was just called again to reload the weight
                                    // factors, and it resets error as well. If any weight setting
                                    // is empty, the gram lines are skipped, and the dialog below
                                    // then shows only its closing text.
                                    if (weighterror == 1) {
                                        //Do Nothing
                                    } else {
                                        //Do calculations
                                        //==== nicotine =====//
                                        String NicBase = nicBase.getText().toString();
                                        // mg/ml over ten is the nicotine percentage: 24 gives 2.4.
                                        Double DNewNicBase = Double.parseDouble(NicBase) / 10;

                                        // BaseNicLeft is the rest of 100 after the nicotine
                                        // figure; a 100 mg/ml base gives 10 above, so 90 is left
                                        // here.
                                        Double BaseNicLeft = 100 - DNewNicBase;
                                        // The nicotine figure is multiplied by the fixed factor
                                        // 1.01, so 10 becomes 10.1.
                                        Double nicResultWeight = DNewNicBase * 1.01;

                                        Double nicRatio = Double.parseDouble(text_VG.getText().toString());
                                        // The nicotine base's VG percentage is applied to the
                                        // rest, and PGBASELEFT is 100 minus that result. With 90
                                        // left and 50 VG, VGBASELEFT is 45 and PGBASELEFT is 55.
                                        Double VGBASELEFT = BaseNicLeft * nicRatio / 100;
                                        Double PGBASELEFT = 100 - VGBASELEFT;

                                        // Each part is scaled by its factor from Settings. With
                                        // VGWeight 1.26 and PGWeight 1.04, the parts become 56.7
                                        // and 57.2.
                                        Double VGbaseNicResult = VGBASELEFT * VGWeight;
                                        Double PGbaseNicResult = PGBASELEFT * PGWeight;

                                        // The three parts are summed and divided by NicAmount from
                                        // Settings to give the multiplier for the nicotine ml. For
                                        // example, 10.1 + 56.7 + 57.2 = 124.0, and dividing by 100
                                        // gives 1.24; a NicAmount of 0 makes this Infinity.
                                        Double NicWeightResult = nicResultWeight + VGbaseNicResult + PGbaseNicResult;
                                        NicWeightResult = NicWeightResult / NicAmount;

                                        // With NicResult 0.9 and multiplier 1.24 this gives about
                                        // 1.116. Nothing in this branch is rounded again, so the
                                        // gram values can print with many decimals. PG and VG
                                        // below are simply multiplied by their own factors.
                                        NicResult = NicResult * NicWeightResult;
                                        //=== pg ====//

                                        PGResult = PGResult * PGWeight;
                                        //=== vg ====//
                                        VGResult = VGResult * VGWeight;

                                        // These lines replace the ml message rather than adding to
                                        // it, so weight mode shows grams only.
                                        messageResult = ("Nicotine Amount \n" + NicResult.toString() + "G \n\n");
                                        messageResult = messageResult + ("PG Amount \n" + PGResult.toString() + "G \n\n");
                                        messageResult = messageResult + ("VG Amount \n" + VGResult.toString() + "G \n\n");
                                        // Each flavour's ml is multiplied by column 5 of its
                                        // Inventory row, found by the picker text; if no row is
                                        // found, the value is printed unscaled. flavourNCalc was
                                        // already set from the ml value, so this scaling changes
                                        // only what is shown, not what updateInventory writes.
                                        if (flavour1Result != 0) {
                                            //==== flav1 =====//
                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner1});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour1Weight = Double.parseDouble(c.getString(5));
                                                    flavour1Result = flavour1Result * flavour1Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                // If column 5 cannot be parsed, its own dialog
                                                // shows, and the line below still adds the flavour
                                                // with its unscaled ml value.
                                                showError("Error", e.getMessage());
                                            }

                                            messageResult = messageResult + (txtFromInvSpinner1 + "\n" + flavour1Result + "G \n\n");
                                        }
                                        if (flavour2Result != 0) {
                                            //==== flav2 =====//
                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner2});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour2Weight = Double.parseDouble(c.getString(5));
                                                    flavour2Result = flavour2Result * flavour2Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner2 + "\n" + flavour2Result + "G \n\n");
                                        }
                                        if (flavour3Result != 0) {
                                            //==== flav3 =====//
                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner3});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour3Weight = Double.parseDouble(c.getString(5));
                                                    flavour3Result = flavour3Result * flavour3Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner3 + "\n" + flavour3Result + "G \n\n");
                                        }
                                        if (flavour4Result != 0) {
                                            //==== flav4 =====//
                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner4});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour4Weight = Double.parseDouble(c.getString(5));
                                                    flavour4Result = flavour4Result * flavour4Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner4 + "\n" + flavour4Result + "G \n\n");
                                        }
                                        if (flavour5Result != 0) {
                                            //==== flav5 =====//
                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner5});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour5Weight = Double.parseDouble(c.getString(5));
                                                    flavour5Result = flavour5Result * flavour5Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner5 + "\n" + flavour5Result + "G \n\n");
                                        }
                                        if (flavour6Result != 0) {
                                            //==== flav6 =====//
                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner6});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour6Weight = Double.parseDouble(c.getString(5));
                                                    flavour6Result = flavour6Result * flavour6Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner6 + "\n" + flavour6Result + "G \n\n");
                                        }
                                        if (flavour7Result != 0) {
                                            //==== flav7 =====//
                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner7});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour7Weight = Double.parseDouble(c.getString(5));
                                                    flavour7Result = flavour7Result * flavour7Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner7 + "\n" + flavour7Result + "G \n\n");
                                        }
                                        if (flavour8Result != 0) {
                                            //==== flav8 =====//

                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner8});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour8Weight = Double.parseDouble(c.getString(5));
                                                    flavour8Result = flavour8Result * flavour8Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner8 + "\n" + flavour8Result + "G \n\n");
                                        }
                                        if (flavour9Result != 0) {
                                            //==== flav9 =====//

                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner9});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour9Weight = Double.parseDouble(c.getString(5));
                                                    flavour9Result = flavour9Result * flavour9Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner9 + "\n" + flavour9Result + "G \n\n");
                                        }
                                        if (flavour10Result != 0) {
                                            //==== flav10 =====//

                                            try {
                                                Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME=?", new String[]{txtFromInvSpinner10});
                                                if (c.getCount() == 0) {

                                                } else {
                                                    c.moveToFirst();
                                                    flavour10Weight = Double.parseDouble(c.getString(5));
                                                    flavour10Result = flavour10Result * flavour10Weight;
                                                }
                                                c.close();
                                            } catch (Exception e) {
                                                showError("Error", e.getMessage());
                                            }
                                            messageResult = messageResult + (txtFromInvSpinner10 + "\n" + flavour10Result + "G \n\n");
                                        }
                                    }
                                }
                                //show dialogue to notify user of caution on final operation.
                                messageResult = messageResult + "\n\n\nBy Clicking 'Continue' Values Will Be Removed From Your Inventory" + "\n\nAlternatively Click 'Cancel'";
                                // The recipe name becomes the dialog title, and the closing note
                                // is added even when weighterror blocked the gram lines. Nothing
                                // in Inventory changes until Continue is pressed.
                                showCalc(recipeName.getText().toString(), messageResult);
                                saveButton = (Button) findViewById(R.id.butt_saveRecipe);
                                // This is the only place the save button is turned on, after a run
                                // has passed every check. clearData, SaveRecipe and the overwrite
                                // path in showRecipe turn it off again.
                                saveButton.setEnabled(true);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * getSettings sets error to 1 when there is no Settings row or any of columns 5 to 9 is empty,
     * so defaults load only when all five are present. inputDefaults then also needs at least one
     * of them to be non-zero before it fills anything.
     */
    public void LoadDefaults(View view) {
        error = 0;
        //populate text fields from settings
        getSettings();
        if (error == 1) {

            showError("Error", "No Default Settings Applied, Please Go To Settings Page");
        } else {
            inputDefaults();
            Toast.makeText(getApplicationContext(), "Defaults Loaded", Toast.LENGTH_LONG).show();
        }

    }

    //=========================== Supporting Methods ========//
    //Method To Populate Recipe Spinner
    private void populateRecipe() {
        // Fills the recipe picker from the Recipe table. With no rows it shows the single item 'No
        // Recipes To Show'. Otherwise it shows the names sorted in natural String order, with
        // upper case before lower case, after 'No Selection' at position 0. If the placeholder
        // item is selected, recipeSelected's lookup finds no row, so nothing changes.
        try {
            Cursor c = db.rawQuery("SELECT NAME FROM Recipe", null);
            if (c.getCount() == 0) {

                recipeSpinner = (Spinner) findViewById(R.id.Combo_Flavour);
                List Recipe = new ArrayList<String>();

                Recipe.add("No Recipes To Show");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Recipe);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                recipeSpinner.setAdapter(dataAdapter);
            } else {
                List RecipeList = new ArrayList<String>();
                if (c.moveToFirst()) {
                    do {

                        RecipeList.add(c.getString(0));
                    }
                    while (c.moveToNext());
                }

                Collections.sort(RecipeList);
                RecipeList.add(0, "No Selection");

                recipeSpinner = (Spinner) findViewById(R.id.Combo_Flavour);

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, RecipeList);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                recipeSpinner.setAdapter(dataAdapter);
            }
            c.close();

        } catch (Exception e) {
            // A failed query is reported with showMessage, and the picker keeps whatever adapter
            // it had before.
            showMessage("Error", "Cannot Connect To Database \n" + e.getMessage());
        }
    }
    //MEthod To Populate Inventory Spinners
    public void populateInv() {
        // Lists the inventory names whose amount left (column 4) is not 0, sorts them, puts 'No
        // Selection' at position 0, and gives one adapter to all ten pickers. Setting a new
        // adapter puts each picker back at position 0. recipeSelected rebuilds this list with the
        // same filter and sort so that its index + 1 lands on the same entry.
        try {
            Cursor c = db.rawQuery("SELECT * FROM Inventory", null);
            List InventoryList = new ArrayList<String>();
            if (c.moveToFirst()) {
                do {
                    // A NULL or non-numeric amount left makes parseDouble throw. That abandons the
                    // whole list, so no picker gets an adapter from this call, and the database
                    // error dialog shows.
                    Double amountLeft = Double.parseDouble(c.getString(4));
                    //Only add values where the amount left is not 0 ml
                    if (amountLeft != 0) {
                        InventoryList.add(c.getString(1));
                    }
                }
                while (c.moveToNext());
            }
            c.close();

            Collections.sort(InventoryList);

            // 'No Selection' is added after sorting so it stays first whatever the names are. Many
            // methods below test for this exact text.
            InventoryList.add(0, "No Selection");

            flav1InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice1);
            flav2InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice2);
            flav3InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice3);
            flav4InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice4);
            flav5InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice5);
            flav6InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice6);
            flav7InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice7);
            flav8InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice8);
            flav9InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice9);
            flav10InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice10);

            // One adapter backs all ten pickers. recipeSelected may later swap single pickers to a
            // PermInventory adapter, and the shared list returns only when this method runs again.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, InventoryList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            flav1InvSpinner.setAdapter(dataAdapter);
            flav2InvSpinner.setAdapter(dataAdapter);
            flav3InvSpinner.setAdapter(dataAdapter);
            flav4InvSpinner.setAdapter(dataAdapter);
            flav5InvSpinner.setAdapter(dataAdapter);
            flav6InvSpinner.setAdapter(dataAdapter);
            flav7InvSpinner.setAdapter(dataAdapter);
            flav8InvSpinner.setAdapter(dataAdapter);
            flav9InvSpinner.setAdapter(dataAdapter);
            flav10InvSpinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            showMessage("Error", "Cannot Connect To Database \n" + e.getMessage());
        }
    }

    //Calculate how much of your targeted amount to make of each flavour based on percentages
    public void calculateFlavour() {

        String txtFromInvSpinner1 = flav1InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner2 = flav2InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner3 = flav3InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner4 = flav4InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner5 = flav5InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner6 = flav6InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner7 = flav7InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner8 = flav8InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner9 = flav9InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner10 = flav10InvSpinner.getSelectedItem().toString();

        // Each chosen slot gets batch size times percent over 100, rounded to two places. For
        // example, 50 ml at 3.333 % is 1.6665; Math.round(166.65) is 167, giving 1.67. Slots at
        // 'No Selection' keep the 0 that Calculation set.
        double amountToMake = Double.parseDouble(desAmount.getText().toString());

        if (!"No Selection".equals(txtFromInvSpinner1)) {
            double flav1 = Double.parseDouble(flav1Perc.getText().toString());
            double flav1Result = amountToMake * flav1 / 100;
            flavour1Result = Math.round(flav1Result * 100) / 100.0d;
        }

        if (!"No Selection".equals(txtFromInvSpinner2)) {
            double flav2 = Double.parseDouble(flav2Perc.getText().toString());
            double flav2Result = amountToMake * flav2 / 100;
            flavour2Result = Math.round(flav2Result * 100) / 100.0d;
        }

        if (!"No Selection".equals(txtFromInvSpinner3)) {
            double flav3 = Double.parseDouble(flav3Perc.getText().toString());
            double flav3Result = amountToMake * flav3 / 100;
            flavour3Result = Math.round(flav3Result * 100) / 100.0d;
        }

        if (!"No Selection".equals(txtFromInvSpinner4)) {
            double flav4 = Double.parseDouble(flav4Perc.getText().toString());
            double flav4Result = amountToMake * flav4 / 100;
            flavour4Result = Math.round(flav4Result * 100) / 100.0d;
        }

        if (!"No Selection".equals(txtFromInvSpinner5)) {
            double flav5 = Double.parseDouble(flav5Perc.getText().toString());
            double flav5Result = amountToMake * flav5 / 100;
            flavour5Result = Math.round(flav5Result * 100) / 100.0d;
        }

        if (!"No Selection".equals(txtFromInvSpinner6)) {
            double flav6 = Double.parseDouble(flav6Perc.getText().toString());
            double flav6Result = amountToMake * flav6 / 100;
            flavour6Result = Math.round(flav6Result * 100) / 100.0d;
        }

        if (!"No Selection".equals(txtFromInvSpinner7)) {
            double flav7 = Double.parseDouble(flav7Perc.getText().toString());
            double flav7Result = amountToMake * flav7 / 100;
            flavour7Result = Math.round(flav7Result * 100) / 100.0d;
        }
        if (!"No Selection".equals(txtFromInvSpinner8)) {
            double flav8 = Double.parseDouble(flav8Perc.getText().toString());
            double flav8Result = amountToMake * flav8 / 100;
            flavour8Result = Math.round(flav8Result * 100) / 100.0d;
        }
        if (!"No Selection".equals(txtFromInvSpinner9)) {
            double flav9 = Double.parseDouble(flav9Perc.getText().toString());
            double flav9Result = amountToMake * flav9 / 100;
            flavour9Result = Math.round(flav9Result * 100) / 100.0d;
        }
        if (!"No Selection".equals(txtFromInvSpinner10)) {
            double flav10 = Double.parseDouble(flav10Perc.getText().toString());
            double flav10Result = amountToMake * flav10 / 100;
            flavour10Result = Math.round(flav10Result * 100) / 100.0d;
        }

    }
    //Calculate how much of each flavour will be left after the mix
    public void calculateFlavRequired() {

        // For each chosen slot this loads the Inventory row by name. Column 2 goes into
        // flavourNOriginal, column 3 into flavourNCost when not empty, and column 4 is the amount
        // left, from which flavourNResult is subtracted. Every slot is checked even after one runs
        // short, so several 'not enough' dialogs can appear in one run.
        String txtFromInvSpinner1 = flav1InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner2 = flav2InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner3 = flav3InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner4 = flav4InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner5 = flav5InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner6 = flav6InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner7 = flav7InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner8 = flav8InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner9 = flav9InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner10 = flav10InvSpinner.getSelectedItem().toString();

        if (!"No Selection".equals(txtFromInvSpinner1)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner1});
            // If no row has that name, flavourNCalc stays 0 and no error is raised;
            // updateInventory then matches no row for that name.
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour1Original = Double.parseDouble(c.getString(2));
                // Column 4 is the amount left; it is parsed a few lines below.
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour1Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour1Calc = FlavourResult - flavour1Result;

                // Shortage is tested before rounding. Needing 1.5 with 1.499 left gives -0.001,
                // which is an error even though it would round to -0.0.
                if (flavour1Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner1 + " For This Mix");
                    error = 1;
                }
                // Rounded to two places because this exact value is written back to AMOUNTLEFT by
                // updateInventory.
                flavour1Calc = Math.round(flavour1Calc * 100) / 100.0d;

            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner2)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner2});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour2Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour2Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour2Calc = FlavourResult - flavour2Result;

                if (flavour2Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner2 + " For This Mix");
                    error = 1;
                }
                flavour2Calc = Math.round(flavour2Calc * 100) / 100.0d;
            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner3)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner3});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour3Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour3Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour3Calc = FlavourResult - flavour3Result;

                if (flavour3Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner3 + " For This Mix");
                    error = 1;
                }
                flavour3Calc = Math.round(flavour3Calc * 100) / 100.0d;
            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner4)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner4});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour4Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour4Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour4Calc = FlavourResult - flavour4Result;

                if (flavour4Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner4 + " For This Mix");
                    error = 1;
                }
                flavour4Calc = Math.round(flavour4Calc * 100) / 100.0d;
            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner5)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner5});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour5Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour5Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour5Calc = FlavourResult - flavour5Result;

                if (flavour5Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner5 + " For This Mix");
                    error = 1;
                }
                flavour5Calc = Math.round(flavour5Calc * 100) / 100.0d;
            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner6)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner6});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour6Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour6Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour6Calc = FlavourResult - flavour6Result;

                if (flavour6Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner6 + " For This Mix");
                    error = 1;
                }
                flavour6Calc = Math.round(flavour6Calc * 100) / 100.0d;
            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner7)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner7});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour7Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour7Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour7Calc = FlavourResult - flavour7Result;

                if (flavour7Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner7 + " For This Mix");
                    error = 1;
                }
                flavour7Calc = Math.round(flavour7Calc * 100) / 100.0d;
            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner8)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner8});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour8Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour8Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour8Calc = FlavourResult - flavour8Result;

                if (flavour8Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner8 + " For This Mix");
                    error = 1;
                }
                flavour8Calc = Math.round(flavour8Calc * 100) / 100.0d;
            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner9)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner9});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour9Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour9Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour9Calc = FlavourResult - flavour9Result;

                if (flavour9Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner9 + " For This Mix");
                    error = 1;
                }
                flavour9Calc = Math.round(flavour9Calc * 100) / 100.0d;
            }
            c.close();
        }

        if (!"No Selection".equals(txtFromInvSpinner10)) {
            Cursor c = db.rawQuery("SELECT * FROM Inventory WHERE NAME =?", new String[]{txtFromInvSpinner10});
            if (c.getCount() == 0) {
            } else {
                c.moveToFirst();

                flavour10Original = Double.parseDouble(c.getString(2));
                flavourResult = c.getString(4);
                String cost = c.getString(3);

                if (!"".equals(cost)) {

                    flavour10Cost = Double.parseDouble(c.getString(3));
                }

                double FlavourResult = Double.parseDouble(flavourResult);
                flavour10Calc = FlavourResult - flavour10Result;

                if (flavour10Calc < 0) {
                    showError("Error", "You Do Not Have Enough " + txtFromInvSpinner10 + " For This Mix");
                    error = 1;
                }
                flavour10Calc = Math.round(flavour10Calc * 100) / 100.0d;
            }
            c.close();
        }
    }
    //Calculate Nicotine Amount
    public void calculateNicotine() {
        // The nicotine base volume is the batch size divided by the dilution ratio, base strength
        // over target strength. The result goes into NicResult, rounded to two places, for
        // calculateBase and the message.
        double amountToMake = Double.parseDouble(desAmount.getText().toString());
        double targetNic = Double.parseDouble(desNic.getText().toString());
        double baseNic = Double.parseDouble(nicBase.getText().toString());
        // For example, 30 ml at 3 mg/ml from a 100 mg/ml base gives 30 / (100 / 3) = 0.9 ml. A
        // target of 0 makes the ratio Infinity and the result 0.0, so a nicotine-free batch needs
        // no special case.
        double nicNewResult = amountToMake / (baseNic / targetNic);
        //Set Value
        NicResult = Math.round(nicNewResult * 100) / 100.0d;

    }

    //Calculate VG & PG  Of The Nic Base & Main Base Liquid
    public void calculateBase() {
        //nic base VG %
        double NicRatio = Double.parseDouble(text_VG.getText().toString());

        // VG share of the nicotine base is NicResult times its VG percent over 100; 0.9 ml at 50
        // gives 0.45, and the PG share is the rest, also 0.45.
        double nicNewResult = (NicResult * NicRatio) / 100;
        double nicVGResultRound = Math.round(nicNewResult * 100) / 100.0d;

        //nic base PG %
        double nicPGResultRound = NicResult - nicVGResultRound;

        //base liquid VG%
        double BaseAmount = Double.parseDouble(desAmount.getText().toString());
        // The whole batch is split by the batch VG percent: 30 ml at 70 gives 21 ml VG and 9 ml
        // PG.
        double baseRatio = Double.parseDouble(text_VGBase.getText().toString());
        double baseResult = ((BaseAmount * baseRatio) / 100);
        double baseVGResultRound = Math.round(baseResult * 100) / 100.0d;

        //base liquid PG%
        double basePGResult = BaseAmount - baseVGResultRound;
        double basePGResultRound = Math.round(basePGResult * 100) / 100.0d;
        //remove nic from the totals
        double VGResultNotRound = baseVGResultRound - nicVGResultRound;
        // The nicotine base already brings some of each liquid, so its shares come off the totals:
        // 21 - 0.45 = 20.55 VG and 9 - 0.45 = 8.55 PG.
        double PGResultNotRound = basePGResultRound - nicPGResultRound;
        double VGResultRound = Math.round(VGResultNotRound * 100) / 100.0d;
        double PGResultRound = Math.round(PGResultNotRound * 100) / 100.0d;

        //set the totals before the flavours are removed
        VGResult = VGResultRound;
        // These are the totals before flavours; the per-slot steps below reduce them further.
        PGResult = PGResultRound;

        //get selected spinner values
        String txtFromChoSpinner1 = flav1Spinner.getSelectedItem().toString();
        String txtFromChoSpinner2 = flav2Spinner.getSelectedItem().toString();
        String txtFromChoSpinner3 = flav3Spinner.getSelectedItem().toString();
        String txtFromChoSpinner4 = flav4Spinner.getSelectedItem().toString();
        String txtFromChoSpinner5 = flav5Spinner.getSelectedItem().toString();
        String txtFromChoSpinner6 = flav6Spinner.getSelectedItem().toString();
        String txtFromChoSpinner7 = flav7Spinner.getSelectedItem().toString();
        String txtFromChoSpinner8 = flav8Spinner.getSelectedItem().toString();
        String txtFromChoSpinner9 = flav9Spinner.getSelectedItem().toString();
        String txtFromChoSpinner10 = flav10Spinner.getSelectedItem().toString();

        // Calculate how muh VG/PG is left once the flavour base amounts have been set.
        if ("VG".equals(txtFromChoSpinner1)) {
            // A flavour is taken out of the liquid that its carrier picker names. Picker text that
            // is neither 'VG' nor 'PG' takes it out of neither. For example, a 1.5 ml flavour on
            // PG turns 8.55 into 7.05. Unused slots have a result of 0, so they subtract nothing.
            VGResult = VGResult - flavour1Result;
        }
        if ("PG".equals(txtFromChoSpinner1)) {
            PGResult = PGResult - flavour1Result;
        }
        if ("VG".equals(txtFromChoSpinner2)) {
            VGResult = VGResult - flavour2Result;
        }
        if ("PG".equals(txtFromChoSpinner2)) {
            PGResult = PGResult - flavour2Result;
        }
        if ("VG".equals(txtFromChoSpinner3)) {
            VGResult = VGResult - flavour3Result;
        }
        if ("PG".equals(txtFromChoSpinner3)) {
            PGResult = PGResult - flavour3Result;
        }
        if ("VG".equals(txtFromChoSpinner4)) {
            VGResult = VGResult - flavour4Result;
        }
        if ("PG".equals(txtFromChoSpinner4)) {
            PGResult = PGResult - flavour4Result;
        }
        if ("VG".equals(txtFromChoSpinner5)) {
            VGResult = VGResult - flavour5Result;
        }
        if ("PG".equals(txtFromChoSpinner5)) {
            PGResult = PGResult - flavour5Result;
        }
        if ("VG".equals(txtFromChoSpinner6)) {
            VGResult = VGResult - flavour6Result;
        }
        if ("PG".equals(txtFromChoSpinner6)) {
            PGResult = PGResult - flavour6Result;
        }
        if ("VG".equals(txtFromChoSpinner7)) {
            VGResult = VGResult - flavour7Result;
        }
        if ("PG".equals(txtFromChoSpinner7)) {
            PGResult = PGResult - flavour7Result;
        }
        if ("VG".equals(txtFromChoSpinner8)) {
            VGResult = VGResult - flavour8Result;
        }
        if ("PG".equals(txtFromChoSpinner8)) {
            PGResult = PGResult - flavour8Result;
        }
        if ("VG".equals(txtFromChoSpinner9)) {
            VGResult = VGResult - flavour9Result;
        }
        if ("PG".equals(txtFromChoSpinner9)) {
            PGResult = PGResult - flavour9Result;
        }
        if ("VG".equals(txtFromChoSpinner10)) {
            VGResult = VGResult - flavour10Result;
        }
        if ("PG".equals(txtFromChoSpinner10)) {
            PGResult = PGResult - flavour10Result;
        }
        // Rounded again because repeated subtraction of doubles can leave tails in the last
        // digits. The negative check in Calculation sees these rounded values.
        VGResult = Math.round(VGResult * 100) / 100.0d;
        PGResult = Math.round(PGResult * 100) / 100.0d;
    }

    //Update The Inventory With Left Over Values
    public void updateInventory() {
        // Writes each slot's flavourNCalc, the amount left after the batch, into AMOUNTLEFT of the
        // Inventory row with the picker's name, as text made by String.valueOf. Slots whose
        // flavourNResult is 0 are skipped, so unused or zero-percent slots change nothing. It
        // relies on the fields from the last Calculation run and on the pickers still showing the
        // same names.
        String txtFromInvSpinner1 = flav1InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner2 = flav2InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner3 = flav3InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner4 = flav4InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner5 = flav5InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner6 = flav6InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner7 = flav7InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner8 = flav8InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner9 = flav9InvSpinner.getSelectedItem().toString();
        String txtFromInvSpinner10 = flav10InvSpinner.getSelectedItem().toString();

        if (flavour1Result != 0) {
            // For example, 10 ml left with 1.5 ml used writes '8.5' for the first picker's name.
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour1Calc), txtFromInvSpinner1});
        }

        if (flavour2Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour2Calc), txtFromInvSpinner2});
        }

        if (flavour3Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour3Calc), txtFromInvSpinner3});
        }

        if (flavour4Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour4Calc), txtFromInvSpinner4});
        }

        if (flavour5Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour5Calc), txtFromInvSpinner5});
        }

        if (flavour6Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour6Calc), txtFromInvSpinner6});
        }

        if (flavour7Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour7Calc), txtFromInvSpinner7});
        }

        if (flavour8Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour8Calc), txtFromInvSpinner8});
        }

        if (flavour9Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour9Calc), txtFromInvSpinner9});
        }

        if (flavour10Result != 0) {
            db.execSQL("UPDATE Inventory SET AMOUNTLEFT=? WHERE NAME =?", new Object[]{String.valueOf(flavour10Calc), txtFromInvSpinner10});
        }
    }
    //Get Screen Values
    public void getData() {
        // Rebinds every view field used by the calculation and save paths. It only looks views up
        // and changes no view contents, so repeated calls from getSettings, recipeSelected and
        // Calculation leave the form as it is.
        text_VG = (TextView) findViewById(R.id.label_baseNicVG);
        text_PG = (TextView) findViewById(R.id.label_baseNicPG);
        text_VGBase = (TextView) findViewById(R.id.Label_BaseRatioVG);
        text_PGBase = (TextView) findViewById(R.id.label_BaseRatioPG);
        flav1Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice1);
        flav2Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice2);
        flav3Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice3);
        flav4Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice4);
        flav5Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice5);
        flav6Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice6);
        flav7Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice7);
        flav8Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice8);
        flav9Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice9);
        flav10Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice10);
        flav1InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice1);
        flav2InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice2);
        flav3InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice3);
        flav4InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice4);
        flav5InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice5);
        flav6InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice6);
        flav7InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice7);
        flav8InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice8);
        flav9InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice9);
        flav10InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice10);
        flav1Perc = (TextView) findViewById(R.id.Text_Perc1);
        flav2Perc = (TextView) findViewById(R.id.Text_Perc2);
        flav3Perc = (TextView) findViewById(R.id.Text_Perc3);
        flav4Perc = (TextView) findViewById(R.id.Text_Perc4);
        flav5Perc = (TextView) findViewById(R.id.Text_Perc5);
        flav6Perc = (TextView) findViewById(R.id.Text_Perc6);
        flav7Perc = (TextView) findViewById(R.id.Text_Perc7);
        flav8Perc = (TextView) findViewById(R.id.Text_Perc8);
        flav9Perc = (TextView) findViewById(R.id.Text_Perc9);
        flav10Perc = (TextView) findViewById(R.id.Text_Perc10);
        // The four text inputs are EditTexts kept in TextView fields, so code using these fields
        // reaches them through TextView methods.
        nicBase = (EditText) findViewById(R.id.Text_NicBase);
        desNic = (EditText) findViewById(R.id.text_DesNic);
        desAmount = (EditText) findViewById(R.id.text_DesAmount);
        recipeName = (EditText) findViewById(R.id.text_RecipeName);
        // defaultButton is bound only here, so enableView and disableView need getData to have run
        // first.
        defaultButton = (Button) findViewById(R.id.button);
    }
    // Set Fields To Default
    public void clearData() {
        // Reloads the inventory pickers, then empties every input, sets both ratios to 0 VG / 100
        // PG and moves every picker to position 0. It binds the seek bars itself, but enableView
        // at the end also needs recipeSpinner from populateRecipe and the fields bound by getData.
        populateInv();
        ((EditText) findViewById(R.id.Text_NicBase)).setText("");
        ((EditText) findViewById(R.id.text_DesNic)).setText("");
        ((EditText) findViewById(R.id.text_DesAmount)).setText("");
        text_VG = (TextView) findViewById(R.id.label_baseNicVG);
        text_PG = (TextView) findViewById(R.id.label_baseNicPG);
        seek_bar = (SeekBar) findViewById(R.id.seekBar_NicRatio);
        seek_bar_Base = (SeekBar) findViewById(R.id.seekBar_Base);
        text_VGBase = (TextView) findViewById(R.id.Label_BaseRatioVG);
        text_PGBase = (TextView) findViewById(R.id.label_BaseRatioPG);
        text_VG.setText("0");
        text_PG.setText("100");
        seek_bar.setProgress(0);
        text_VGBase.setText("0");
        text_PGBase.setText("100");
        seek_bar_Base.setProgress(0);
        ((EditText) findViewById(R.id.text_RecipeName)).setText("");

        flav1Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice1);
        flav1Spinner.setSelection(0);
        flav2Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice2);
        flav2Spinner.setSelection(0);
        flav3Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice3);
        flav3Spinner.setSelection(0);
        flav4Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice4);
        flav4Spinner.setSelection(0);
        flav5Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice5);
        flav5Spinner.setSelection(0);
        flav6Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice6);
        flav6Spinner.setSelection(0);
        flav7Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice7);
        flav7Spinner.setSelection(0);
        flav8Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice8);
        flav8Spinner.setSelection(0);
        flav9Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice9);
        flav9Spinner.setSelection(0);
        flav10Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice10);
        flav10Spinner.setSelection(0);

        flav1InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice1);
        flav1InvSpinner.setSelection(0);
        flav2InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice2);
        flav2InvSpinner.setSelection(0);
        flav3InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice3);
        flav3InvSpinner.setSelection(0);
        flav4InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice4);
        flav4InvSpinner.setSelection(0);
        flav5InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice5);
        flav5InvSpinner.setSelection(0);
        flav6InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice6);
        flav6InvSpinner.setSelection(0);
        flav7InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice7);
        flav7InvSpinner.setSelection(0);
        flav8InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice8);
        flav8InvSpinner.setSelection(0);
        flav9InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice9);
        flav9InvSpinner.setSelection(0);
        flav10InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice10);
        flav10InvSpinner.setSelection(0);

        spinRecipe = (Spinner) findViewById(R.id.Combo_Flavour);
        // Position 0 is 'No Selection' or 'No Recipes To Show', and neither of them loads a
        // recipe.
        spinRecipe.setSelection(0);

        ((EditText) findViewById(R.id.Text_Perc1)).setText("");
        ((EditText) findViewById(R.id.Text_Perc2)).setText("");
        ((EditText) findViewById(R.id.Text_Perc3)).setText("");
        ((EditText) findViewById(R.id.Text_Perc4)).setText("");
        ((EditText) findViewById(R.id.Text_Perc5)).setText("");
        ((EditText) findViewById(R.id.Text_Perc6)).setText("");
        ((EditText) findViewById(R.id.Text_Perc7)).setText("");
        ((EditText) findViewById(R.id.Text_Perc8)).setText("");
        ((EditText) findViewById(R.id.Text_Perc9)).setText("");
        ((EditText) findViewById(R.id.Text_Perc10)).setText("");

        saveButton = (Button) findViewById(R.id.butt_saveRecipe);
        // Saving stays off until the next Calculation run passes every check.
        saveButton.setEnabled(false);
        // Undoes disableView, which recipeSelected applies when a recipe names a flavour that is
        // missing from stock.
        enableView();

    }

    /**
     * Turns on every input, picker and seek bar, plus the calculate and defaults buttons; the save
     * and radio buttons are not touched. It needs recipeSpinner from populateRecipe, the seek
     * bars, and the fields bound by getData, or it throws a NullPointerException.
     */
    void enableView() {
        flav1InvSpinner.setEnabled(true);
        flav2InvSpinner.setEnabled(true);
        flav3InvSpinner.setEnabled(true);
        flav4InvSpinner.setEnabled(true);
        flav5InvSpinner.setEnabled(true);
        flav6InvSpinner.setEnabled(true);
        flav7InvSpinner.setEnabled(true);
        flav8InvSpinner.setEnabled(true);
        flav9InvSpinner.setEnabled(true);
        flav10InvSpinner.setEnabled(true);
        recipeSpinner.setEnabled(true);
        nicBase.setEnabled(true);
        desNic.setEnabled(true);
        desAmount.setEnabled(true);
        seek_bar.setEnabled(true);
        seek_bar_Base.setEnabled(true);
        recipeName.setEnabled(true);
        flav1Spinner.setEnabled(true);
        flav2Spinner.setEnabled(true);
        flav3Spinner.setEnabled(true);
        flav4Spinner.setEnabled(true);
        flav5Spinner.setEnabled(true);
        flav6Spinner.setEnabled(true);
        flav7Spinner.setEnabled(true);
        flav8Spinner.setEnabled(true);
        flav9Spinner.setEnabled(true);
        flav10Spinner.setEnabled(true);
        flav1Perc.setEnabled(true);
        flav2Perc.setEnabled(true);
        flav3Perc.setEnabled(true);
        flav4Perc.setEnabled(true);
        flav5Perc.setEnabled(true);
        flav6Perc.setEnabled(true);
        flav7Perc.setEnabled(true);
        flav8Perc.setEnabled(true);
        flav9Perc.setEnabled(true);
        flav10Perc.setEnabled(true);
        calcButton = (Button) findViewById(R.id.butt_calc);
        calcButton.setEnabled(true);
        defaultButton.setEnabled(true);
    }

    /**
     * Reverse of enableView. recipeSelected uses it to freeze the form when a stored flavour is
     * missing from inventory, and only enableView, reached through clearData, turns the form back
     * on.
     */
    private void disableView() {
        calcButton = (Button) findViewById(R.id.butt_calc);
        calcButton.setEnabled(false);
        flav1InvSpinner.setEnabled(false);
        flav2InvSpinner.setEnabled(false);
        flav3InvSpinner.setEnabled(false);
        flav4InvSpinner.setEnabled(false);
        flav5InvSpinner.setEnabled(false);
        flav6InvSpinner.setEnabled(false);
        flav7InvSpinner.setEnabled(false);
        flav8InvSpinner.setEnabled(false);
        flav9InvSpinner.setEnabled(false);
        flav10InvSpinner.setEnabled(false);
        recipeSpinner.setEnabled(false);
        nicBase.setEnabled(false);
        desNic.setEnabled(false);
        desAmount.setEnabled(false);
        seek_bar.setEnabled(false);
        seek_bar_Base.setEnabled(false);
        recipeName.setEnabled(false);
        flav1Spinner.setEnabled(false);
        flav2Spinner.setEnabled(false);
        flav3Spinner.setEnabled(false);
        flav4Spinner.setEnabled(false);
        flav5Spinner.setEnabled(false);
        flav6Spinner.setEnabled(false);
        flav7Spinner.setEnabled(false);
        flav8Spinner.setEnabled(false);
        flav9Spinner.setEnabled(false);
        flav10Spinner.setEnabled(false);
        flav1Perc.setEnabled(false);
        flav2Perc.setEnabled(false);
        flav3Perc.setEnabled(false);
        flav4Perc.setEnabled(false);
        flav5Perc.setEnabled(false);
        flav6Perc.setEnabled(false);
        flav7Perc.setEnabled(false);
        flav8Perc.setEnabled(false);
        flav9Perc.setEnabled(false);
        flav10Perc.setEnabled(false);
        defaultButton.setEnabled(false);
    }

    //=================== Seekbar Methods =====//
    private void seekbar() {
        // Binds the nicotine-base ratio bar and its labels and installs the listener. onCreate
        // calls this once, and the listener reads the static label fields, which later rebinding
        // points at the same views.
        seek_bar = (SeekBar) findViewById(R.id.seekBar_NicRatio);
        text_VG = (TextView) findViewById(R.id.label_baseNicVG);
        text_PG = (TextView) findViewById(R.id.label_baseNicPG);

        //To find the progress bar change run true out put values in the text views
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress_value;
            //method called in progress changed

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress_value = progress;
                // The VG label shows the bar position and the PG label the rest, so progress 70
                // gives '70' and '30'. Labels written here are whole numbers, unlike the '30.0'
                // form written by recipeSelected and inputDefaults.
                text_VG.setText(String.valueOf(progress));
                int VG = Integer.parseInt(text_VG.getText().toString());
                int PG = 100 - VG;
                text_PG.setText(String.valueOf(PG));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Same as seekbar, but for the whole-batch ratio bar. It feeds text_VGBase and text_PGBase,
     * which calculateBase, SaveRecipe and showRecipe read.
     */
    private void seekbarBase() {
        //To find the progress bar change run true out put values in the text views
        seek_bar_Base = (SeekBar) findViewById(R.id.seekBar_Base);
        text_VGBase = (TextView) findViewById(R.id.Label_BaseRatioVG);
        text_PGBase = (TextView) findViewById(R.id.label_BaseRatioPG);

        seek_bar_Base.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress_value;

            //method called in progress changed
            @Override
            public void onProgressChanged(SeekBar seekBarBase, int progressBase, boolean fromUserBase) {
                progress_value = progressBase;
                text_VGBase.setText(String.valueOf(progressBase));
                int VG = Integer.parseInt(text_VGBase.getText().toString());
                int PG = 100 - VG;
                text_PGBase.setText(String.valueOf(PG));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //On recipeSelected
    private void recipeSelected() {
        // Loads the chosen recipe into the form. It clears error and rebinds the views. For
        // anything but 'No Selection', it then reads the Recipe row by name, resets all pickers,
        // copies the stored fields by column index, and checks each stored flavour against current
        // stock.
        error = 0;
        getData();
        recipeSpinner = (Spinner) findViewById(R.id.Combo_Flavour);
        String txtFromSpinner = recipeSpinner.getSelectedItem().toString();
        if (!"No Selection".equals(txtFromSpinner)) {
            // If no row matches, for example for 'No Recipes To Show', the form is left as it was.
            Cursor c = db.rawQuery("SELECT * FROM Recipe WHERE NAME =?", new String[]{txtFromSpinner});
            if (c.getCount() == 0) {
            } else {
                // RESET INVENTORY SPINNER
                flav1Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice1);
                flav1Spinner.setSelection(0);
                flav2Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice2);
                flav2Spinner.setSelection(0);
                flav3Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice3);
                flav3Spinner.setSelection(0);
                flav4Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice4);
                flav4Spinner.setSelection(0);
                flav5Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice5);
                flav5Spinner.setSelection(0);
                flav6Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice6);
                flav6Spinner.setSelection(0);
                flav7Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice7);
                flav7Spinner.setSelection(0);
                flav8Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice8);
                flav8Spinner.setSelection(0);
                flav9Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice9);
                flav9Spinner.setSelection(0);
                flav10Spinner = (Spinner) findViewById(R.id.Combo_FlavChoice10);
                flav10Spinner.setSelection(0);
                flav1InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice1);
                flav1InvSpinner.setSelection(0);
                flav2InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice2);
                flav2InvSpinner.setSelection(0);
                flav3InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice3);
                flav3InvSpinner.setSelection(0);
                flav4InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice4);
                flav4InvSpinner.setSelection(0);
                flav5InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice5);
                flav5InvSpinner.setSelection(0);
                flav6InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice6);
                flav6InvSpinner.setSelection(0);
                flav7InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice7);
                flav7InvSpinner.setSelection(0);
                flav8InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice8);
                flav8InvSpinner.setSelection(0);
                flav9InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice9);
                flav9InvSpinner.setSelection(0);
                flav10InvSpinner = (Spinner) findViewById(R.id.Combo_InvChoice10);
                flav10InvSpinner.setSelection(0);

                try {

                    c.moveToFirst();
                    // Columns are read by index. 1 is the name; 2 to 4 are base strength, target
                    // and batch size; 5 and 6 are the two VG percents; 7 to 14 are flavours 1 to
                    // 8, 15 to 22 their percents and 23 to 30 their carriers. 32 to 37 hold the
                    // same three values for slots 9 and 10, matching the order SaveRecipe inserts
                    // them in.
                    recipeName.setText(c.getString(1));
                    nicBase.setText(c.getString(2));
                    desNic.setText(c.getString(3));
                    desAmount.setText(c.getString(4));
                    //Get ratio values
                    text_VG.setText(c.getString(5));
                    double VG = Double.parseDouble(c.getString(5));
                    double PG = 100 - VG;
                    // PG is written as a double, so a stored 70 shows '30.0' until the seek bar
                    // listener rewrites the label.
                    text_PG.setText(String.valueOf(PG));
                    text_VGBase.setText(c.getString(6));
                    double VGBase = Double.parseDouble(c.getString(6));
                    double PGBase = 100 - VGBase;
                    text_PGBase.setText(String.valueOf(PGBase));
                    // setProgress calls the bar's listener only when the position actually
                    // changes. Integer.parseInt needs whole-number text, so a stored ratio such as
                    // '70.5' throws into the catch below and leaves the form half filled.
                    seek_bar.setProgress(Integer.parseInt(text_VG.getText().toString()));
                    seek_bar_Base.setProgress(Integer.parseInt(text_VGBase.getText().toString()));
                    //get percentages
                    flav1Perc.setText(c.getString(15));
                    flav2Perc.setText(c.getString(16));
                    flav3Perc.setText(c.getString(17));
                    flav4Perc.setText(c.getString(18));
                    flav5Perc.setText(c.getString(19));
                    flav6Perc.setText(c.getString(20));
                    flav7Perc.setText(c.getString(21));
                    flav8Perc.setText(c.getString(22));
                    flav9Perc.setText(c.getString(34));
                    flav10Perc.setText(c.getString(35));
                    //get flavours
                    String Value1 = c.getString(7);
                    String Value2 = c.getString(8);
                    String Value3 = c.getString(9);
                    String Value4 = c.getString(10);
                    String Value5 = c.getString(11);
                    String Value6 = c.getString(12);
                    String Value7 = c.getString(13);
                    String Value8 = c.getString(14);
                    String Value9 = c.getString(32);
                    String Value10 = c.getString(33);

                    //set blank fields if null
                    if(TextUtils.isEmpty(Value1)){ Value1 = "";}
                    // TextUtils.isEmpty turns NULL columns into empty strings, so the equals
                    // checks and comparisons below cannot throw on them.
                    if(TextUtils.isEmpty(Value2)){ Value2 = "";}
                    if(TextUtils.isEmpty(Value3)){ Value3 = "";}
                    if(TextUtils.isEmpty(Value4)){ Value4 = "";}
                    if(TextUtils.isEmpty(Value5)){ Value5 = "";}
                    if(TextUtils.isEmpty(Value6)){ Value6 = "";}
                    if(TextUtils.isEmpty(Value7)){ Value7 = "";}
                    if(TextUtils.isEmpty(Value8)){ Value8 = "";}
                    if(TextUtils.isEmpty(Value9)){ Value9 = "";}
                    if(TextUtils.isEmpty(Value10)){ Value10 = "";}

                    //get flavours cho
                    String Value1Cho = c.getString(23);
                    String Value2Cho = c.getString(24);
                    String Value3Cho = c.getString(25);
                    String Value4Cho = c.getString(26);
                    String Value5Cho = c.getString(27);
                    String Value6Cho = c.getString(28);
                    String Value7Cho = c.getString(29);
                    String Value8Cho = c.getString(30);
                    String Value9Cho = c.getString(36);
                    String Value10Cho = c.getString(37);

                    //set blank fields if null
                    if(TextUtils.isEmpty(Value1Cho)){Value1Cho = "";}
                    if(TextUtils.isEmpty(Value2Cho)){Value2Cho = "";}
                    if(TextUtils.isEmpty(Value3Cho)){Value3Cho = "";}
                    if(TextUtils.isEmpty(Value4Cho)){Value4Cho = "";}
                    if(TextUtils.isEmpty(Value5Cho)){Value5Cho = "";}
                    if(TextUtils.isEmpty(Value6Cho)){Value6Cho = "";}
                    if(TextUtils.isEmpty(Value7Cho)){Value7Cho = "";}
                    if(TextUtils.isEmpty(Value8Cho)){Value8Cho = "";}
                    if(TextUtils.isEmpty(Value9Cho)){Value9Cho = "";}
                    if(TextUtils.isEmpty(Value10Cho)){Value10Cho = "";}
                    // set flavour cho
                    if ("PG".equals(Value1Cho)) {
                        // Carrier text becomes a picker position: 'PG' goes to 0, and anything
                        // else, including empty text, goes to 1.
                        Value1Cho = "0";
                    } else {
                        Value1Cho = "1";
                    }
                    flav1Spinner.setSelection(Integer.parseInt(Value1Cho));

                    if ("PG".equals(Value2Cho)) {
                        Value2Cho = "0";
                    } else {
                        Value2Cho = "1";
                    }
                    flav2Spinner.setSelection(Integer.parseInt(Value2Cho));

                    if ("PG".equals(Value3Cho)) {
                        Value3Cho = "0";
                    } else {
                        Value3Cho = "1";
                    }
                    flav3Spinner.setSelection(Integer.parseInt(Value3Cho));

                    if ("PG".equals(Value4Cho)) {
                        Value4Cho = "0";
                    } else {
                        Value4Cho = "1";
                    }
                    flav4Spinner.setSelection(Integer.parseInt(Value4Cho));

                    if ("PG".equals(Value5Cho)) {
                        Value5Cho = "0";
                    } else {
                        Value5Cho = "1";
                    }
                    flav5Spinner.setSelection(Integer.parseInt(Value5Cho));

                    if ("PG".equals(Value6Cho)) {
                        Value6Cho = "0";
                    } else {
                        Value6Cho = "1";
                    }
                    flav6Spinner.setSelection(Integer.parseInt(Value6Cho));

                    if ("PG".equals(Value7Cho)) {
                        Value7Cho = "0";
                    } else {
                        Value7Cho = "1";
                    }
                    flav7Spinner.setSelection(Integer.parseInt(Value7Cho));

                    if ("PG".equals(Value8Cho)) {
                        Value8Cho = "0";
                    } else {
                        Value8Cho = "1";
                    }
                    flav8Spinner.setSelection(Integer.parseInt(Value8Cho));

                    if ("PG".equals(Value9Cho)) {
                        Value9Cho = "0";
                    } else {
                        Value9Cho = "1";
                    }
                    flav9Spinner.setSelection(Integer.parseInt(Value9Cho));

                    if ("PG".equals(Value10Cho)) {
                        Value10Cho = "0";
                    } else {
                        Value10Cho = "1";
                    }
                    flav10Spinner.setSelection(Integer.parseInt(Value10Cho));

                    //get perm inventory flavours
                    Cursor ca = db.rawQuery("SELECT NAME FROM PermInventory", null);
                    // These PermInventory names are kept in table order with no 'No Selection'
                    // entry. They are used only to refill a picker whose stored flavour is not in
                    // stock.
                    List PermInventoryList = new ArrayList<String>();
                    if (ca.moveToFirst()) {
                        do {
                            PermInventoryList.add(ca.getString(0));
                        }
                        while (ca.moveToNext());

                    }
                    ca.close();
                    //get full inventory with only full flavours with left over
                    Cursor cb = db.rawQuery("SELECT * FROM Inventory", null);
                    // Built with the same non-zero filter and sort as populateInv, so that indexOf
                    // + 1 below points at the right picker position.
                    List InventoryList = new ArrayList<String>();
                    if (cb.moveToFirst()) {
                        do {
                            Double amountLeft = Double.parseDouble(cb.getString(4));
                            if (amountLeft != 0) {
                                InventoryList.add(cb.getString(1));
                            }
                        }
                        while (cb.moveToNext());
                        Collections.sort(InventoryList);
                    }
                    cb.close();
                    // compare flavours
                    if (!InventoryList.contains(Value1) && !"".equals(Value1)) {
                        // A stored flavour that is missing or at 0 ml shows its own dialog, swaps
                        // that picker to the PermInventory list, disables the form and sets error.
                        // With error set, no picker selection is restored below.
                        showMessage("Error", Value1 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav1InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value2) && !"".equals(Value2)) {
                        showMessage("Error", Value2 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav2InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value3) && !"".equals(Value3)) {
                        showMessage("Error", Value3 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav3InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value4) && !"".equals(Value4)) {
                        showMessage("Error", Value4 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav4InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value5) && !"".equals(Value5)) {
                        showMessage("Error", Value5 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav5InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value6) && !"".equals(Value6)) {
                        showMessage("Error", Value6 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav6InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value7) && !"".equals(Value7)) {
                        showMessage("Error", Value7 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav7InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value8) && !"".equals(Value8)) {
                        showMessage("Error", Value8 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav8InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value9) && !"".equals(Value9)) {
                        showMessage("Error", Value9 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav9InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }
                    if (!InventoryList.contains(Value10) && !"".equals(Value10)) {
                        showMessage("Error", Value10 + " Is No Longer In Your Inventory" + "\nOr Is At 0ml" + "\n\nCannot Create Mix");

                        //Repopulate spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PermInventoryList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        flav10InvSpinner.setAdapter(dataAdapter);
                        disableView();
                        error = 1;
                    }

                    if (error == 1) {
                        //dO nOTHING
                    } else {
                        if (!Value1.equals("")) {
                            // indexOf counts from 0, and the pickers have 'No Selection' at 0,
                            // hence the + 1: the third sorted name is at index 2 and picker
                            // position 3.
                            int spinnerPosition = InventoryList.indexOf(Value1) + 1;
                            flav1InvSpinner.setSelection(spinnerPosition);
                        }

                        if (!Value2.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value2) + 1;
                            flav2InvSpinner.setSelection(spinnerPosition);
                        }
                        if (!Value3.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value3) + 1;
                            flav3InvSpinner.setSelection(spinnerPosition);

                        }
                        if (!Value4.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value4) + 1;
                            flav4InvSpinner.setSelection(spinnerPosition);
                        }
                        if (!Value5.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value5) + 1;
                            flav5InvSpinner.setSelection(spinnerPosition);
                        }
                        if (!Value6.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value6) + 1;
                            flav6InvSpinner.setSelection(spinnerPosition);
                        }
                        if (!Value7.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value7) + 1;
                            flav7InvSpinner.setSelection(spinnerPosition);
                        }
                        if (!Value8.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value8) + 1;
                            flav8InvSpinner.setSelection(spinnerPosition);
                        }
                        if (!Value9.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value9) + 1;
                            flav9InvSpinner.setSelection(spinnerPosition);
                        }
                        if (!Value10.equals("")) {
                            int spinnerPosition = InventoryList.indexOf(Value10) + 1;
                            flav10InvSpinner.setSelection(spinnerPosition);
                        }
                    }

                } catch (Exception e) {
                    // Parse errors or missing columns show a dialog; fields filled before the
                    // failure stay filled.
                    showError("Error", e.getMessage());
                }
            }
            c.close();
        }

    }

    /**
     * Copies Settings columns 5 to 9 into the base strength, target, batch size and both ratio
     * labels, then moves the seek bars. The guard uses the numbers getSettings stored, needing at
     * least one to be non-zero, while the text comes straight from the cursor.
     */
    private void inputDefaults() {
        if (SNicBase != 0 || SDesNic != 0 || SDesAmount != 0 || SVGNicPerc != 0 || SVGBasePerc != 0) {
            Cursor c = db.rawQuery("SELECT * FROM Settings", null);
            if (c.getCount() == 0) {
            } else {


                try {

                    c.moveToFirst();

                    nicBase.setText(c.getString(5));
                    desNic.setText(c.getString(6));
                    desAmount.setText(c.getString(7));
                    //Get ratio values
                    text_VG.setText(c.getString(8));
                    // Each PG label is 100 minus the VG value, so '70' gives '30.0'. The seek bar
                    // lines below use Integer.parseInt, so they need whole-number text.
                    if (!("".equals(text_VG.getText()))) {
                        double VG = Double.parseDouble(c.getString(8));
                        double PG = 100 - VG;
                        text_PG.setText(String.valueOf(PG));
                    }

                    text_VGBase.setText(c.getString(9));

                    if (!("".equals(text_VGBase.getText()))) {
                        double VGBase = Double.parseDouble(c.getString(9));
                        double PGBase = 100 - VGBase;
                        text_PGBase.setText(String.valueOf(PGBase));
                    }

                    if (!("".equals(text_VG.getText()))) {
                        seek_bar.setProgress(Integer.parseInt(text_VG.getText().toString()));
                    }

                    if (!("".equals(text_VGBase.getText()))) {
                        seek_bar_Base.setProgress(Integer.parseInt(text_VGBase.getText().toString()));
                    }

                } catch (Exception e) {
                    // A parse failure stops the copying part-way through and shows its message.
                    showError("Error", e.getMessage());
                }


            }
            c.close();

        }
    }

    /**
     * Reads the first Settings row. Columns 1 to 4 are the weight factors, and an empty one sets
     * weighterror. Columns 5 to 9 are the form defaults, and an empty one sets error. Column 10 is
     * the screen setting. With no row, both flags are set. Both flags are cleared on entry so they
     * reflect only this call, and getData runs first so callers find the views bound.
     */
    private void getSettings() {
        weighterror = 0;
        error = 0;
        try {
            getData();
            Cursor c = db.rawQuery("SELECT * FROM Settings", null);
            //No Settings exist
            if (c.getCount() == 0) {
                error = 1;
                weighterror = 1;

            } else {

                c.moveToFirst();

                // Only empty text counts as missing. A NULL column reaches parseDouble and throws,
                // and the catch below shows the message; flags for the columns not yet read stay
                // 0.
                String vgWeight = c.getString(1);
                if (!"".equals(vgWeight)) {
                    VGWeight = Double.parseDouble(vgWeight);
                } else {
                    weighterror = 1;
                }

                String pgWeight = c.getString(2);

                if (!"".equals(pgWeight)) {
                    PGWeight = Double.parseDouble(pgWeight);
                } else {
                    weighterror = 1;
                }

                String nicWeight = c.getString(3);

                if (!"".equals(nicWeight)) {
                    NicWeight = Double.parseDouble(nicWeight);
                } else {
                    weighterror = 1;
                }

                String nicAmount = c.getString(4);

                if (!"".equals(nicAmount)) {
                    NicAmount = Double.parseDouble(nicAmount);
                } else {
                    weighterror = 1;
                }

                String sNicBase = c.getString(5);

                if (!"".equals(sNicBase)) {
                    SNicBase = Double.parseDouble(sNicBase);
                } else {
                    error = 1;
                }

                String sDesNic = c.getString(6);

                if (!"".equals(sDesNic)) {
                    SDesNic = Double.parseDouble(sDesNic);
                } else {
                    error = 1;
                }

                String sDesAmount = c.getString(7);

                if (!"".equals(sDesAmount)) {
                    SDesAmount = Double.parseDouble(sDesAmount);
                } else {
                    error = 1;
                }
                String sVGNic = c.getString(8);

                if (!"".equals(sVGNic)) {
                    SVGNicPerc = Double.parseDouble(sVGNic);
                } else {
                    error = 1;
                }
                String sVGBase = c.getString(9);

                if (!"".equals(sVGBase)) {
                    SVGBasePerc = Double.parseDouble(sVGBase);
                } else {
                    error = 1;
                }

                // Read without a check; onResume decides what to do with empty, 'True' or any
                // other text.
                ScreenOn = c.getString(10);

            }
            c.close();
        } catch
                (Exception e)

        {
            showError("Error", e.getMessage());
        }

    }

    /**
     * Layout click handler for both output-mode buttons, and each branch unchecks the other button
     * itself. Weight mode is refused when getSettings reports a missing weight setting: the weight
     * button is unchecked and mixValue goes back to 0.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_weight:
                if (checked) {
                    // set weight mix
                    getSettings();
                    if (weighterror == 1) {
                        showError("Error", "You Have Not Entered Any Default Settings");
                        weight = (RadioButton) findViewById(R.id.radio_weight);
                        weight.setChecked(false);
                        // mixValue 0 makes the next run produce the ml message.
                        mixValue = 0;
                    } else {

                        volume = (RadioButton) findViewById(R.id.radio_volume);
                        volume.setChecked(false);
                        mixValue = 1;
                    }
                }
                break;
            case R.id.radio_volume:
                if (checked) {
                    // set volume mix
                    weight = (RadioButton) findViewById(R.id.radio_weight);
                    weight.setChecked(false);
                    mixValue = 0;
                }
                break;

        }
    }

    /**
     * Adds the items from menu_calculation; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculation, menu);
        return true;
    }

    /**
     * Sends the four known items to their handlers, and passes any other item to the superclass,
     * whose answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean handled = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_showInventory:
                onClickMenuShowInventory(item);
                break;
            case R.id.action_showRecipe:
                onClickMenuShowRecipe(item);
                break;
            case R.id.action_Setting:
                onClickMenuSettings(item);
                break;
            case R.id.action_Exit:
                onClickMenuExit(item);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    //Menu Methods
    void onClickMenuShowInventory(MenuItem item) {
        //hide soft keyboard if call from UI
        try {
            // Before another screen opens, the keyboard is hidden (a null focus is swallowed by
            // the empty catch) and the form is cleared. The spinners are reloaded from the
            // database when onResume runs on return.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
        clearData();
        Intent intent = new Intent(this, Inventory.class);
        startActivity(intent);
    }

    /**
     * Same steps as onClickMenuShowInventory, opening the Recipe screen instead; recipes changed
     * there appear in the picker after onResume.
     */
    void onClickMenuShowRecipe(MenuItem item) {
        //hide soft keyboard if call from UI
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
        clearData();
        Intent intent = new Intent(this, Recipe.class);
        startActivity(intent);
    }

    /**
     * Closes both db and the helper when the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
        dbHelper.close();
    }

    /**
     * Drops the keep-screen-on flag and closes db before calling finish. finish then leads to
     * onDestroy, which closes db again along with the helper.
     */
    void onClickMenuExit(MenuItem item) {
        //hide soft keyboard if call from UI
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        db.close();
        finish();
    }

    /**
     * Same steps as the other menu handlers, opening the Settings screen. Values saved there are
     * read back by getSettings in onResume.
     */
    void onClickMenuSettings(MenuItem item) {
        //hide soft keyboard if call from UI
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
        clearData();
        Intent intent = new Intent(this, Settings.class);
        startActivity(intent);


    }

    //========= Dialog Methods ======== //
    public void showMessage(String title, String message) {
        // Builds a cancelable dialog with a title and text and no buttons, so Back closes it.
        // showError below builds exactly the same dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    public void showError(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    /**
     * Shows the result text with two buttons. Continue runs updateInventory using the fields from
     * the run that built this dialog, then confirms with a toast. Cancel, or Back (since the
     * dialog is cancelable), leaves the inventory as it was. The inventory pickers keep their old
     * entries until populateInv next runs.
     */
    public void showCalc(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                // Update Inventory
                updateInventory();
                //hide soft keyboard if call from UI
                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                //Display Toast Notification
                Toast.makeText(getApplicationContext(), "Inventory Has Been Updated", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Asks before overwriting a recipe whose name already exists. Update reads all pickers and
     * fields at the moment it is pressed and writes them over the row whose NAME matches, ignoring
     * case. NAME itself is not in the SET list, so the stored spelling stays as it was.
     */
    public void showRecipe(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                String txtFromInvSpinner1 = flav1InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner2 = flav2InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner3 = flav3InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner4 = flav4InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner5 = flav5InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner6 = flav6InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner7 = flav7InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner8 = flav8InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner9 = flav9InvSpinner.getSelectedItem().toString();
                String txtFromInvSpinner10 = flav10InvSpinner.getSelectedItem().toString();

                String txtFromSpinner1 = flav1Spinner.getSelectedItem().toString();
                String txtFromSpinner2 = flav2Spinner.getSelectedItem().toString();
                String txtFromSpinner3 = flav3Spinner.getSelectedItem().toString();
                String txtFromSpinner4 = flav4Spinner.getSelectedItem().toString();
                String txtFromSpinner5 = flav5Spinner.getSelectedItem().toString();
                String txtFromSpinner6 = flav6Spinner.getSelectedItem().toString();
                String txtFromSpinner7 = flav7Spinner.getSelectedItem().toString();
                String txtFromSpinner8 = flav8Spinner.getSelectedItem().toString();
                String txtFromSpinner9 = flav9Spinner.getSelectedItem().toString();
                String txtFromSpinner10 = flav10Spinner.getSelectedItem().toString();

                // Empty text again marks an unused slot, as in SaveRecipe, so recipeSelected
                // restores it as 'No Selection'.
                if ("No Selection".equals(txtFromInvSpinner1)) {
                    txtFromInvSpinner1 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner2)) {
                    txtFromInvSpinner2 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner3)) {
                    txtFromInvSpinner3 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner4)) {
                    txtFromInvSpinner4 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner5)) {
                    txtFromInvSpinner5 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner6)) {
                    txtFromInvSpinner6 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner7)) {
                    txtFromInvSpinner7 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner8)) {
                    txtFromInvSpinner8 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner9)) {
                    txtFromInvSpinner9 = "";
                }
                if ("No Selection".equals(txtFromInvSpinner10)) {
                    txtFromInvSpinner10 = "";
                }
                // Values are bound in the order of the SET list, with slots 9 and 10 after the
                // eight-slot groups and the recipe name last for the WHERE clause.
                try {
                    //Update
                    db.execSQL("UPDATE Recipe SET BASENIC=?, DESNIC=?, DESAMOUNT=?, NICRATIO=?, BASERATIO=?, " +
                            "FLAV1=?, FLAV2=?, FLAV3=?, FLAV4=?, FLAV5=?, FLAV6=?, FLAV7=?, FLAV8=?, " +
                            "FLAV1PERC=?, FLAV2PERC=?, FLAV3PERC=?, FLAV4PERC=?, FLAV5PERC=?, FLAV6PERC=?, FLAV7PERC=?, FLAV8PERC=?, " +
                            "FLAV1CHO=?, FLAV2CHO=?, FLAV3CHO=?, FLAV4CHO=?, FLAV5CHO=?, FLAV6CHO=?, FLAV7CHO=?, FLAV8CHO=?, " +
                            "FLAV9=?, FLAV10=?, FLAV9PERC=?, FLAV10PERC=?, FLAV9CHO=?, FLAV10CHO=? WHERE NAME =? COLLATE NOCASE",
                            new Object[]{nicBase.getText().toString(), desNic.getText().toString(), desAmount.getText().toString(), text_VG.getText().toString(),
                            text_VGBase.getText().toString(), txtFromInvSpinner1, txtFromInvSpinner2, txtFromInvSpinner3,
                            txtFromInvSpinner4, txtFromInvSpinner5, txtFromInvSpinner6, txtFromInvSpinner7, txtFromInvSpinner8,
                            flav1Perc.getText().toString(), flav2Perc.getText().toString(), flav3Perc.getText().toString(), flav4Perc.getText().toString(), flav5Perc.getText().toString(),
                            flav6Perc.getText().toString(), flav7Perc.getText().toString(), flav8Perc.getText().toString(), txtFromSpinner1, txtFromSpinner2,
                            txtFromSpinner3, txtFromSpinner4, txtFromSpinner5, txtFromSpinner6, txtFromSpinner7,
                            txtFromSpinner8, txtFromInvSpinner9, txtFromInvSpinner10, flav9Perc.getText().toString(),
                            flav10Perc.getText().toString(), txtFromSpinner9, txtFromSpinner10,
                            recipeName.getText().toString()});

                    // As after an insert, saving stays off until another Calculation run passes.
                    saveButton = (Button) findViewById(R.id.butt_saveRecipe);
                    saveButton.setEnabled(false);
                    //hide soft keyboard if call from UI
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {

                    }
                    //Display Toast Notification
                    Context context = getApplicationContext();
                    Toast.makeText(context, "Recipe Has Been Updated", Toast.LENGTH_LONG).show();
                    populateRecipe();

                } catch (Exception e) {
                    showError("Error", e.getMessage());
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        builder.show();
    }

    //this text watcher allows us to check for changes to the text fields. Resets the error flag if changes occur.
    private class GenericTextWatcher implements TextWatcher {

        /**
         * The view being watched; its id selects the case in afterTextChanged.
         */
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Sets error to 0 when the watched view's id is one of the slot ids listed, which includes
         * the percentage fields that Calculation attaches watchers to.
         */
        public void afterTextChanged(Editable editable) {

            switch (view.getId()) {
                case R.id.Combo_FlavChoice1:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice1:
                    error = 0;
                    break;
                case R.id.Text_Perc1:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice2:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice2:
                    error = 0;
                    break;
                case R.id.Text_Perc2:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice3:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice3:
                    error = 0;
                    break;
                case R.id.Text_Perc3:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice4:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice4:
                    error = 0;
                    break;
                case R.id.Text_Perc4:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice5:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice5:
                    error = 0;
                    break;
                case R.id.Text_Perc5:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice6:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice6:
                    error = 0;
                    break;
                case R.id.Text_Perc6:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice7:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice7:
                    error = 0;
                    break;
                case R.id.Text_Perc7:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice8:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice8:
                    error = 0;
                    break;
                case R.id.Text_Perc8:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice9:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice9:
                    error = 0;
                    break;
                case R.id.Text_Perc9:
                    error = 0;
                    break;
                case R.id.Combo_FlavChoice10:
                    error = 0;
                    break;
                case R.id.Combo_InvChoice10:
                    error = 0;
                    break;
                case R.id.Text_Perc10:
                    error = 0;
                    break;
            }
        }
    }



}
