/*
 * Builds the calculator screen and forces one layout pass at a fixed 1080 by 1920 size. It then
 * prints the title and walks the content view tree depth first. Spinners print their selected item
 * and text views their text. Other groups are only descended into. Each line is labelled with the
 * view's resource entry name, or left blank when the view has no id.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric from its launcher screen and prints what the calculator shows.
 * Not part of the test suite: run it with mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Calculation screen = Robolectric.buildActivity(Calculation.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // This is the same explicit measure and layout pass as AppTestBase.layout, so what is
        // printed reflects a laid-out screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + screen.getTitle());
        print(screen.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // Spinner is tested before ViewGroup because a Spinner is itself a ViewGroup. This order
        // prints its selection instead of walking its children. Buttons and edit fields are
        // TextViews, so they print their text.
        if (view instanceof Spinner)
            System.out.println(name + " [" + ((Spinner) view).getSelectedItem() + "]");
        else if (view instanceof TextView)
            System.out.println(name + " \"" + ((TextView) view).getText() + "\"");
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
