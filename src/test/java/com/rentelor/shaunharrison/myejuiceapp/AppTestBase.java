/*
 * Static helpers the screen tests share. One group reads and writes the app database through
 * MyDBHelper, and another sets and reads views by id. The click, layout and press steps each end
 * by draining the main looper, so posted work such as dialogs and toasts has run before a test
 * asserts. Every dialog helper looks at the most recently shown alert dialog, so a test must read
 * it before anything opens another.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** Steps the screen tests share: the app's database, typing, clicking and reading dialogs. */
abstract class AppTestBase {
    /** The database as the launcher screen creates it. */
    static SQLiteDatabase db() {
        // Each call builds a fresh helper on the application context, so tests can seed tables
        // before any screen starts.
        return new MyDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static String value(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        // Returns only the first column of the first row, as text. It returns null when the query
        // yields no rows.
        return c.moveToFirst() ? c.getString(0) : null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String selected(Activity activity, int id) {
        return ((Spinner) activity.findViewById(id)).getSelectedItem().toString();
    }

    static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the caller reads the
        // result.
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void clickText(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // This matches views by their shown text, searching from the decor view down, and clicks
        // the first match. When nothing shows the label, found.get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** A layout pass: spinners report a new selection to their listeners only then. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogTitle() {
        return shadowOf(dialog()).getTitle().toString();
    }

    static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    static void press(int button) {
        // The click goes through the shared click step, so the listener's work has finished when
        // this returns.
        click(dialog().getButton(button));
    }
}
