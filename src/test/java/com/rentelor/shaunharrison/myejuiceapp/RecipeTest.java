/*
 * Exercises the recipe viewer on a seeded recipe. The form fills only after a recipe is chosen and
 * a layout pass lets the spinner report it. Notes are saved into the recipe's row. Delete asks for
 * confirmation and, once confirmed, empties both the list and the form.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest extends AppTestBase {
    /** Opens the recipe screen on its one saved recipe. */
    private static Recipe startOnSavedRecipe() {
        // Only the first and ninth flavour slots are filled, so the view shows both ends of the
        // flavour list.
        db().execSQL("INSERT INTO Recipe (NAME, BASENIC, DESNIC, DESAMOUNT, NICRATIO, BASERATIO, FLAV1, FLAV1PERC, FLAV9, FLAV9PERC)"
                + " VALUES ('Cool Mint', 100, 6, 30, 50, 70, 'Mint Acme', 7.5, 'Cream Acme', 2)");
        Recipe screen = Robolectric.buildActivity(Recipe.class).setup().get();
        // Delete stays hidden until a recipe is chosen.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.butt_delete).getVisibility());
        ((Spinner) screen.findViewById(R.id.Combo_Recipe)).setSelection(1);
        layout(screen);
        return screen;
    }

    @Test
    public void showsTheChosenRecipeAndSavesItsNotes() {
        Recipe screen = startOnSavedRecipe();
        assertEquals("100", text(screen, R.id.Text_NicBase));
        assertEquals("70", text(screen, R.id.Text_BaseVG));
        // Each flavour shows as its name plus its percentage as stored, so 7.5 and 2 keep their
        // form.
        assertEquals("Mint Acme 7.5%", text(screen, R.id.Text_Flav1));
        assertEquals("Cream Acme 2%", text(screen, R.id.Text_Flav9));

        type(screen, R.id.text_notes, "Steep two weeks");
        click(screen, R.id.butt_saveNotes);
        assertEquals("Notes Has Been Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Steep two weeks", value("SELECT NOTES FROM Recipe WHERE NAME='Cool Mint'"));
    }

    @Test
    public void deleteRemovesTheRecipeOnlyAfterConfirming() {
        Recipe screen = startOnSavedRecipe();
        click(screen, R.id.butt_delete);
        assertEquals("Are You Sure You Want To Delete 'Cool Mint' From Your Recipe List?", dialogMessage());
        // Cancelling keeps the recipe row.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", value("SELECT COUNT(*) FROM Recipe"));

        click(screen, R.id.butt_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", value("SELECT COUNT(*) FROM Recipe"));
        assertEquals("No Recipes To Show", selected(screen, R.id.Combo_Recipe));
        assertEquals("", text(screen, R.id.Text_NicBase));
    }
}
