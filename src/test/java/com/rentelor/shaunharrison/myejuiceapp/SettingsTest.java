/*
 * Drives the settings screen through a first save, a second save on the same screen and a later
 * visit. It checks that the Settings table keeps one row whose flags are stored as True and False
 * text. The first save inserts and later saves update.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    private static Settings start() {
        // The database is opened before the settings screen, which is not the launcher, starts.
        db();
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void firstSaveInsertsAndALaterVisitShowsAndUpdatesTheSettings() {
        Settings screen = start();
        type(screen, R.id.Text_VGWeight, "1.26");
        type(screen, R.id.Text_NicBase, "24");
        // One click turns screen-on on, and the weight radio makes the default output False.
        click(screen, R.id.check_ScreenTime);
        click(screen, R.id.radioButt_weight);
        click(screen, R.id.Butt_Save);
        assertEquals("Settings Has Been Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("True", value("SELECT SCREENON FROM Settings"));
        assertEquals("False", value("SELECT DEFOUTPUT FROM Settings"));
        // A second save on the same screen updates the row instead of adding another.
        click(screen, R.id.Butt_Save);
        assertEquals("Settings Has Been Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("1", value("SELECT COUNT(*) FROM Settings"));

        Settings later = start();
        // A new screen reads the saved row back into its fields, checkbox and radio.
        assertEquals("1.26", text(later, R.id.Text_VGWeight));
        assertTrue(checked(later, R.id.check_ScreenTime));
        assertTrue(checked(later, R.id.radioButt_weight));
        type(later, R.id.Text_NicBase, "18");
        // Clicking again turns screen-on off, and choosing volume stores True as the default
        // output.
        click(later, R.id.check_ScreenTime);
        click(later, R.id.radioButt_volume);
        click(later, R.id.Butt_Save);
        assertEquals("Settings Has Been Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("1", value("SELECT COUNT(*) FROM Settings"));
        assertEquals("18", value("SELECT BASENIC FROM Settings"));
        assertEquals("False", value("SELECT SCREENON FROM Settings"));
        assertEquals("True", value("SELECT DEFOUTPUT FROM Settings"));
    }
}
