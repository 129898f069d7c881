/*
 * Exercises the calculator screen end to end in Robolectric. Each test seeds the Inventory,
 * Settings or Recipe tables directly and then starts the screen. It fills the form through the
 * shared helpers and reads results back from dialogs, toasts and the database. The summary
 * dialog's buttons decide whether stock is deducted. Saving a recipe uses the calculated form, so
 * the save tests calculate first.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CalculationTest extends AppTestBase {
    /**
     * Stocks one flavour whose original and remaining amounts are both the given value, with a
     * blank price.
     */
    private static void stock(String name, String left, String weight) {
        db().execSQL("INSERT INTO Inventory (NAME, AMOUNT, PRICE, AMOUNTLEFT, WEIGHT) VALUES (?,?,?,?,?)",
                new Object[]{name, left, "", left, weight});
    }

    /**
     * Writes one Settings row with weights of 1.26 for VG, 1.038 for PG and 1.01 for nicotine. It
     * also sets a 24 mg base, a 3 mg target, 30 ml, and ratios of 50 and 70. Only the screen-on
     * and default-output flags vary.
     */
    private static void settings(String volumeOutput, String screenOn) {
        db().execSQL("INSERT INTO Settings (VGWEIGHT, PGWEIGHT, NICWEIGHT, NICAMOUNT, BASENIC, DESNIC, DESAMOUNT, NICRATIO, BASERATIO, SCREENON, DEFOUTPUT)"
                + " VALUES ('1.26', '1.038', '1.01', '100', 24, 3, 30, 50, 70, ?, ?)", new Object[]{screenOn, volumeOutput});
    }

    private static Calculation start() {
        return Robolectric.buildActivity(Calculation.class).setup().get();
    }

    /** Fills the form with the first inventory flavour, on PG, at the given percentage. */
    private static void fill(Calculation calc, String nicBase, String desNic, String amount, int nicVG, int baseVG, String perc) {
        type(calc, R.id.Text_NicBase, nicBase);
        type(calc, R.id.text_DesNic, desNic);
        type(calc, R.id.text_DesAmount, amount);
        type(calc, R.id.text_RecipeName, "Cool Mint");
        ((SeekBar) calc.findViewById(R.id.seekBar_NicRatio)).setProgress(nicVG);
        ((SeekBar) calc.findViewById(R.id.seekBar_Base)).setProgress(baseVG);
        ((Spinner) calc.findViewById(R.id.Combo_InvChoice1)).setSelection(1);
        type(calc, R.id.Text_Perc1, perc);
    }

    private static double amount(String message, String label, String unit) {
        // Takes the number on the line after the label, up to the unit, so each amount is read
        // from its own block. A missing match fails with the whole message shown.
        Matcher m = Pattern.compile(Pattern.quote(label) + " ?\\n([-0-9.E]+)" + unit).matcher(message);
        assertTrue(message, m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void mixInMlShowsSummaryAndOnlyContinueDeductsStock() {
        stock("Mint Acme", "10", "1.00");
        Calculation calc = start();
        fill(calc, "100", "6", "30", 50, 70, "7.5");
        click(calc, R.id.butt_calc);
        // 30 ml at 6 mg from a 100 mg base needs 30 × 6 / 100 = 1.8 ml of nicotine, half of it VG.
        // The flavour is 7.5% of 30 = 2.25 ml, on PG. The 21 ml of VG at 70% less 0.9 ml leaves
        // 20.1 ml. The 9 ml of PG less 0.9 and 2.25 leaves 5.85 ml.
        assertTrue(dialogMessage().startsWith("Nicotine Amount \n1.8Ml \n\nPG Amount \n5.85Ml \n\n"
                + "VG Amount \n20.1Ml \n\nMint Acme\n2.25Ml \n\n"));
        assertTrue(calc.findViewById(R.id.butt_saveRecipe).isEnabled());

        // Cancelling the summary leaves stock untouched.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("10", value("SELECT AMOUNTLEFT FROM Inventory"));
        click(calc, R.id.butt_calc);
        press(DialogInterface.BUTTON_POSITIVE);
        // Continuing deducts the 2.25 ml used: 10 − 2.25 = 7.75.
        assertEquals("7.75", value("SELECT AMOUNTLEFT FROM Inventory"));
        assertEquals("Inventory Has Been Updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculationRefusesIncompleteOrImpossibleMixes() {
        stock("Mint Acme", "10", "1.00");
        Calculation calc = start();
        click(calc, R.id.butt_calc);
        // With the form still empty, the first check that fails is the missing nic base.
        assertEquals("Please Enter The Mg Of Your Nic Base", dialogMessage());

        fill(calc, "100", "6", "30", 50, 70, "");
        click(calc, R.id.butt_calc);
        assertEquals("Please Enter Percentage For Flavour Mint Acme To Continue", dialogMessage());

        // 50% of 30 ml is 15 ml, more than the 10 ml left.
        type(calc, R.id.Text_Perc1, "50");
        click(calc, R.id.butt_calc);
        assertEquals("You Do Not Have Enough Mint Acme For This Mix", dialogMessage());

        type(calc, R.id.Text_Perc1, "7.5");
        ((SeekBar) calc.findViewById(R.id.seekBar_NicRatio)).setProgress(0);
        ((SeekBar) calc.findViewById(R.id.seekBar_Base)).setProgress(100);
        // Nicotine is now all PG and the base all VG, so 0 ml of PG is allowed. The 1.8 ml of PG
        // nicotine plus the 2.25 ml of PG flavour cannot fit.
        click(calc, R.id.butt_calc);
        assertEquals("This Mix Cannot Be Created With Your Current Ratios", dialogMessage());

        ((Spinner) calc.findViewById(R.id.Combo_InvChoice1)).setSelection(0);
        click(calc, R.id.butt_calc);
        assertEquals("Please Select Some Flavours From Your Inventory", dialogMessage());
        // A refused calculation leaves saving disabled, unlike the successful one in the first
        // test.
        assertFalse(calc.findViewById(R.id.butt_saveRecipe).isEnabled());
    }

    @Test
    public void saveRecipeStoresFormAndUpdateOverwritesTheSameName() {
        stock("Mint Acme", "10", "1.00");
        Calculation calc = start();
        fill(calc, "100", "6", "30", 50, 70, "7.5");
        click(calc, R.id.butt_calc);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Saving follows a calculation whose summary was cancelled, so stock is still 10 ml.
        click(calc, R.id.butt_saveRecipe);
        assertEquals("Recipe Has Been Added To Database", ShadowToast.getTextOfLatestToast());
        assertEquals("Mint Acme", value("SELECT FLAV1 FROM Recipe WHERE NAME=?", "Cool Mint"));
        assertFalse(calc.findViewById(R.id.butt_saveRecipe).isEnabled());

        type(calc, R.id.text_DesAmount, "20");
        click(calc, R.id.butt_calc);
        press(DialogInterface.BUTTON_NEGATIVE);
        click(calc, R.id.butt_saveRecipe);
        // Saving the same name with a new 20 ml amount asks before overwriting, and confirming
        // keeps a single row.
        assertTrue(dialogMessage().startsWith("This Recipe Already Exists"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Recipe Has Been Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("20", value("SELECT DESAMOUNT FROM Recipe WHERE NAME=?", "Cool Mint"));
        assertEquals("1", value("SELECT COUNT(*) FROM Recipe"));

        type(calc, R.id.Text_Perc1, "8");
        // The listener is called directly on the latest dialog. The stored row shows it reads the
        // form as it is now, with the new 8%, along with the saved ratios.
        new UpdateRecipeListener(calc).onClick(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("20/50/70/Mint Acme/8", value("SELECT DESAMOUNT||'/'||NICRATIO||'/'||BASERATIO||'/'||FLAV1||'/'||FLAV1PERC FROM Recipe"));
    }

    @Test
    public void choosingASavedRecipeFillsTheFormOrLocksItWhenAFlavourIsGone() {
        stock("Mint Acme", "10", "1.00");
        db().execSQL("INSERT INTO Recipe (NAME, BASENIC, DESNIC, DESAMOUNT, NICRATIO, BASERATIO, FLAV1, FLAV1PERC, FLAV1CHO)"
                + " VALUES ('Cool Mint', 100, 6, 30, 50, 70, 'Mint Acme', 7.5, 'VG'), ('Old Mix', 100, 6, 30, 50, 70, 'Gone Brand', 5, 'PG')");
        Calculation calc = start();
        Spinner recipes = calc.findViewById(R.id.Combo_Flavour);
        recipes.setSelection(1);
        // Without this layout pass the selection would not reach the screen's listener, and the
        // form would stay as it was.
        layout(calc);
        assertEquals("100", text(calc, R.id.Text_NicBase));
        assertEquals("30", text(calc, R.id.text_DesAmount));
        assertEquals("50", text(calc, R.id.label_baseNicVG));
        assertEquals("Mint Acme", selected(calc, R.id.Combo_InvChoice1));
        assertEquals("7.5", text(calc, R.id.Text_Perc1));
        assertEquals("VG", selected(calc, R.id.Combo_FlavChoice1));

        recipes.setSelection(2);
        layout(calc);
        // A recipe whose flavour is missing locks calculating and recipe choice instead of filling
        // the form.
        assertEquals("Gone Brand Is No Longer In Your Inventory\nOr Is At 0ml\n\nCannot Create Mix", dialogMessage());
        assertFalse(calc.findViewById(R.id.butt_calc).isEnabled());
        assertFalse(recipes.isEnabled());
    }

    @Test
    public void loadDefaultsFillsTheFormFromSettingsAndClearEmptiesIt() {
        Calculation calc = start();
        // With no Settings row, this button asks the user to visit the settings page.
        click(calc, R.id.button);
        assertEquals("No Default Settings Applied, Please Go To Settings Page", dialogMessage());

        settings("True", "");
        click(calc, R.id.button);
        assertEquals("Defaults Loaded", ShadowToast.getTextOfLatestToast());
        assertEquals("24", text(calc, R.id.Text_NicBase));
        assertEquals("30", text(calc, R.id.text_DesAmount));
        assertEquals("50", text(calc, R.id.label_baseNicVG));
        // The base ratio 70 shows as 70 VG and 100 − 70 = 30 PG.
        assertEquals("30", text(calc, R.id.label_BaseRatioPG));

        // Clear empties the inputs and resets the ratio labels to 0 VG and 100 PG.
        clickText(calc, "Clear");
        assertEquals("", text(calc, R.id.Text_NicBase));
        assertEquals("", text(calc, R.id.text_DesAmount));
        assertEquals("0", text(calc, R.id.label_baseNicVG));
        assertEquals("100", text(calc, R.id.label_BaseRatioPG));
    }

    @Test
    public void resumeAppliesOutputModeAndScreenOnFromSettings() {
        // Weight output with screen-on, then the opposite before resuming, shows that both
        // settings are applied again on each resume, not only at creation.
        settings("False", "True");
        ActivityController<Calculation> controller = Robolectric.buildActivity(Calculation.class).setup();
        Calculation calc = controller.get();
        assertTrue(checked(calc, R.id.radio_weight));
        assertFalse(checked(calc, R.id.radio_volume));
        assertTrue((calc.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        db().execSQL("UPDATE Settings SET DEFOUTPUT='True', SCREENON='False'");
        controller.pause().resume();
        assertTrue(checked(calc, R.id.radio_volume));
        assertFalse(checked(calc, R.id.radio_weight));
        assertEquals(0, calc.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void weightModeShowsTheSummaryInGrams() {
        stock("Mint Acme", "20", "1.05");
        settings("True", "");
        Calculation calc = start();
        click(calc, R.id.radio_weight);
        fill(calc, "24", "3", "30", 50, 70, "10");
        // Volumes come first: nicotine is 30 × 3 / 24 = 3.75 ml, half of it VG. VG 21 − 1.875 and
        // PG 9 − 1.875 − 3 give about 19.12 and 4.13 ml. Each is then multiplied by its weight per
        // ml.
        click(calc, R.id.butt_calc);
        String message = dialogMessage();
        // 24 mg reads as 2.4% nicotine: (2.4 * 1.01 + 48.8 * 1.26 + 51.2 * 1.038) / 100 per ml.
        assertEquals(3.75 * 1.170576, amount(message, "Nicotine Amount", "G"), 1e-9);
        assertEquals(4.13 * 1.038, amount(message, "PG Amount", "G"), 1e-9);
        assertEquals(19.12 * 1.26, amount(message, "VG Amount", "G"), 1e-9);
        // The flavour is 10% of 30 = 3 ml at its stocked weight of 1.05.
        assertEquals(3.0 * 1.05, amount(message, "Mint Acme", "G"), 1e-9);

        // A one-digit base is read the same way: 6 mg is 0.6% nicotine.
        press(DialogInterface.BUTTON_NEGATIVE);
        type(calc, R.id.Text_NicBase, "6");
        type(calc, R.id.text_DesNic, "2");
        click(calc, R.id.butt_calc);
        // 30 × 2 / 6 = 10 ml of nicotine, weighed at the mix weight per ml.
        assertEquals(10 * 1.154394, amount(dialogMessage(), "Nicotine Amount", "G"), 1e-9);
    }

    @Test
    public void weightModeIsRefusedWithoutSettings() {
        Calculation calc = start();
        click(calc, R.id.radio_weight);
        assertEquals("You Have Not Entered Any Default Settings", dialogMessage());
        assertFalse(checked(calc, R.id.radio_weight));
        assertTrue(checked(calc, R.id.radio_volume));
        // Because the radio falls back to volume, mixValue stays 0.
        assertEquals(0, calc.mixValue);

        // Weight as the saved default output is not taken while the weights are blank.
        db().execSQL("INSERT INTO Settings (VGWEIGHT, PGWEIGHT, NICWEIGHT, NICAMOUNT, BASENIC, DESNIC, DESAMOUNT, NICRATIO, BASERATIO, SCREENON, DEFOUTPUT)"
                + " VALUES ('', '', '', '', '', '', '', '', '', '', 'False')");
        calc = start();
        assertTrue(checked(calc, R.id.radio_volume));
        assertFalse(checked(calc, R.id.radio_weight));
        assertEquals(0, calc.mixValue);
    }
}
