/*
 * Walks the calculator's options menu. For each item it checks the intent started, builds that
 * screen from the intent, and closes it from its own menu. The checks on each screen's empty state
 * show it starts over a fresh database. Exit finishes the calculator itself.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {
    /** Opens a screen from the calculator's menu, then closes it from its own menu. */
    private static <T extends Activity> T open(Calculation calc, int item, Class<T> screen) {
        shadowOf(calc).clickMenuItem(item);
        Intent intent = shadowOf(calc).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the captured intent, so it sees exactly what the menu sent.
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(opened).clickMenuItem(R.id.action_close);
        assertTrue(opened.isFinishing());
        return opened;
    }

    @Test
    public void calculatorMenuOpensEachScreen() {
        Calculation calc = Robolectric.buildActivity(Calculation.class).setup().get();
        // Starting the calculator leaves an empty WishList table.
        assertEquals("0", value("SELECT COUNT(*) FROM WishList"));
        Inventory inventory = open(calc, R.id.action_showInventory, Inventory.class);
        assertEquals("No Inventory To Show", selected(inventory, R.id.Combo_Inventory));
        Recipe recipe = open(calc, R.id.action_showRecipe, Recipe.class);
        assertEquals("No Recipes To Show", selected(recipe, R.id.Combo_Recipe));
        Settings settings = open(calc, R.id.action_Setting, Settings.class);
        // With no Settings row, the VG weight field starts blank.
        assertEquals("", text(settings, R.id.Text_VGWeight));

        shadowOf(calc).clickMenuItem(R.id.action_Exit);
        assertTrue(calc.isFinishing());
    }
}
