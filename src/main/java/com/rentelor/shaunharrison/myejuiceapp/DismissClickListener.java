/*
 * Dialog button listener that stores a Calculation reference and performs no action of its own
 * when its button is clicked.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import android.content.DialogInterface;

// Dismisses the alert
class DismissClickListener implements DialogInterface.OnClickListener {
  final Calculation calculation;

  DismissClickListener(Calculation calculation) {
    this.calculation = calculation;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    //Dismiss the alert window
  }
}
