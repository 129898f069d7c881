package com.rentelor.shaunharrison.myejuiceapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the app's ad screen, which the steeping notification opens: ad services are not
 * part of this build, so it shows no ad, opens the calculator and finishes.
 */
public class Advertisement extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Calculation.class));
        finish();
    }
}
