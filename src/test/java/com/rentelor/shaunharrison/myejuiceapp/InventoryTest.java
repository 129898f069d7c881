/*
 * Exercises the inventory screen: adding, refusing, viewing, editing and deleting items. The
 * database is opened before each start, and results are checked both on screen and in the
 * Inventory and PermInventory tables. New reveals the entry fields and a successful save hides
 * them again. Edit relabels the amount field as an amount to add until its own save.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InventoryTest extends AppTestBase {
    private static Inventory start() {
        // db() runs first so the tables exist before the inventory screen, which is not the
        // launcher, starts.
        db();
        return Robolectric.buildActivity(Inventory.class).setup().get();
    }

    private static void stock(String name) {
        // Stocks an item with AMOUNT 30, 10 left and weight 1.00. The item view shows these as
        // 10ml and 1.00g.
        db().execSQL("INSERT INTO Inventory (NAME, AMOUNT, PRICE, AMOUNTLEFT, WEIGHT) VALUES (?, '30', '', '10', '1.00')", new Object[]{name});
    }

    private static void typeItem(Inventory inv, String name, String weight) {
        // Name Mint and brand Acme are stored together as the item name Mint Acme.
        type(inv, R.id.text_Name, name);
        type(inv, R.id.text_Brand, "Acme");
        type(inv, R.id.text_Amount, "10");
        type(inv, R.id.text_OriginalAmount, "10");
        type(inv, R.id.text_Price, "4.99");
        type(inv, R.id.text_Weight, weight);
    }

    @Test
    public void addStoresTheItemAndListsIt() {
        Inventory inv = start();
        click(inv, R.id.butt_new);
        assertEquals(View.VISIBLE, inv.findViewById(R.id.text_Name).getVisibility());
        typeItem(inv, "Mint", "1.05");
        click(inv, R.id.Butt_Save);
        assertEquals("1.05", value("SELECT WEIGHT FROM Inventory WHERE NAME=?", "Mint Acme"));
        assertEquals("10", value("SELECT AMOUNTLEFT FROM Inventory WHERE NAME=?", "Mint Acme"));
        // A save also records the name in PermInventory.
        assertEquals("Mint Acme", value("SELECT NAME FROM PermInventory"));
        assertEquals("Mint Acme", selected(inv, R.id.Combo_Inventory));
        assertEquals(View.INVISIBLE, inv.findViewById(R.id.text_Name).getVisibility());
    }

    @Test
    public void addRefusesBlankOrDuplicateItemsAndOffersADefaultWeight() {
        Inventory inv = start();
        click(inv, R.id.butt_new);
        click(inv, R.id.Butt_Save);
        assertEquals("Please Enter A Name For Your Item", dialogMessage());

        typeItem(inv, "Mint", "");
        click(inv, R.id.Butt_Save);
        assertEquals("Warning", dialogTitle());
        // Confirming the empty-weight warning stores the default weight 1.00.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1.00", value("SELECT WEIGHT FROM Inventory WHERE NAME=?", "Mint Acme"));

        click(inv, R.id.butt_new);
        // Lower-case mint still clashes with Mint Acme, so the duplicate check ignores case.
        typeItem(inv, "mint", "1");
        click(inv, R.id.Butt_Save);
        assertEquals("This Item Already Exists, Please Use A Different Name", dialogMessage());
        assertEquals("1", value("SELECT COUNT(*) FROM Inventory"));
    }

    @Test
    public void freeVersionStopsAtThreeConcentrates() {
        stock("Mint Acme");
        stock("Cream Acme");
        stock("Lime Acme");
        Inventory inv = start();
        // Three stocked items are enough for New to refuse at once and keep the entry fields
        // hidden.
        click(inv, R.id.butt_new);
        assertEquals("You Have Reached The Free Version's Concentrate Limit\nPlease Purchase The Full Version Which Has All Features Available", dialogMessage());
        assertEquals(View.INVISIBLE, inv.findViewById(R.id.text_Name).getVisibility());
        assertEquals("3", value("SELECT COUNT(*) FROM Inventory"));
    }

    @Test
    public void choosingAnItemShowsItAndEditAndDeleteChangeIt() {
        stock("Mint Acme");
        Inventory inv = start();
        // The layout pass lets the spinner's first item reach its listener and fill the view
        // labels.
        layout(inv);
        assertEquals("Mint Acme", text(inv, R.id.text_VName));
        assertEquals("10ml", text(inv, R.id.text_VAmountLeft));
        assertEquals("1.00g", text(inv, R.id.text_VWeight));

        click(inv, R.id.butt_edit);
        assertEquals("Amount To Add", text(inv, R.id.label_Amount));
        type(inv, R.id.text_Amount, "5");
        type(inv, R.id.text_Weight, "1.2");
        type(inv, R.id.text_Price, "9");
        type(inv, R.id.text_OriginalAmount, "50");
        click(inv, R.id.Butt_EditSave);
        // The amount entered is added to what is left: 10 + 5 = 15. Price, weight and original
        // amount are replaced. All four are stored with two decimals.
        assertEquals("15.00", value("SELECT AMOUNTLEFT FROM Inventory"));
        assertEquals("1.20", value("SELECT WEIGHT FROM Inventory"));
        assertEquals("9.00", value("SELECT PRICE FROM Inventory"));
        assertEquals("50.00", value("SELECT AMOUNT FROM Inventory"));
        assertEquals("Amount", text(inv, R.id.label_Amount));

        click(inv, R.id.butt_delete);
        assertEquals("Are You Sure You Want To Delete 'Mint Acme' From Your Inventory?", dialogMessage());
        // Cancelling keeps the row. Confirming deletes it, and the list falls back to its empty
        // placeholder.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", value("SELECT COUNT(*) FROM Inventory"));
        click(inv, R.id.butt_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", value("SELECT COUNT(*) FROM Inventory"));
        assertEquals("No Inventory To Show", selected(inv, R.id.Combo_Inventory));
    }
}
