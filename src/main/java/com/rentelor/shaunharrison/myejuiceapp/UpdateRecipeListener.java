/*
 * Saves the recipe form held by a Calculation screen into the Recipe table when the update dialog
 * is confirmed. The click handler reads two banks of eight flavour spinners, the nicotine, amount
 * and ratio fields and eight flavour percentages. It replaces any "No Selection" inventory choice
 * with an empty string and runs one parameterised UPDATE keyed by the recipe name. On success it
 * shows a message and re-enables the form; on any exception it shows the exception text instead.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import android.content.DialogInterface;
import android.widget.Spinner;

// Saves the current recipe values when the update is confirmed
class UpdateRecipeListener implements DialogInterface.OnClickListener {
  /**
   * Screen whose views and database this listener reads; nicBase, desNic, recipeName and
   * flav10InvSpinner are static and reached through the Calculation class instead.
   */
  final Calculation calculation;

  UpdateRecipeListener(Calculation calculation) {
    this.calculation = calculation;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      // Inventory-spinner values fill FLAV1 to FLAV8, and the plain-spinner values fill FLAV1CHO
      // to FLAV8CHO.
      String txtFromInvSpinner1;
      String txtFromInvSpinner2;
      String txtFromInvSpinner3;
      String txtFromInvSpinner4;
      String txtFromInvSpinner5;
      String txtFromInvSpinner6;
      String txtFromInvSpinner7;
      String txtFromInvSpinner8;
      String txtFromSpinner1;
      String txtFromSpinner2;
      String txtFromSpinner3;
      String txtFromSpinner4;
      String txtFromSpinner5;
      String txtFromSpinner6;
      String txtFromSpinner7;
      String txtFromSpinner8;

      // Inventory spinners flav1 to flav8 fill columns FLAV1 to FLAV8.
      txtFromInvSpinner1 = calculation.flav1InvSpinner.getSelectedItem().toString();
      txtFromInvSpinner2 = calculation.flav2InvSpinner.getSelectedItem().toString();
      txtFromInvSpinner3 = calculation.flav3InvSpinner.getSelectedItem().toString();
      txtFromInvSpinner4 = calculation.flav4InvSpinner.getSelectedItem().toString();
      txtFromInvSpinner5 = calculation.flav5InvSpinner.getSelectedItem().toString();
      txtFromInvSpinner6 = calculation.flav6InvSpinner.getSelectedItem().toString();
      txtFromInvSpinner7 = calculation.flav7InvSpinner.getSelectedItem().toString();
      txtFromInvSpinner8 = calculation.flav8InvSpinner.getSelectedItem().toString();

      // This bank has no "No Selection" check, so that placeholder text is stored as it is in the
      // CHO columns.
      txtFromSpinner1 = calculation.flav1Spinner.getSelectedItem().toString();
      txtFromSpinner2 = calculation.flav2Spinner.getSelectedItem().toString();
      txtFromSpinner3 = calculation.flav3Spinner.getSelectedItem().toString();
      txtFromSpinner4 = calculation.flav4Spinner.getSelectedItem().toString();
      txtFromSpinner5 = calculation.flav5Spinner.getSelectedItem().toString();
      txtFromSpinner6 = calculation.flav6Spinner.getSelectedItem().toString();
      txtFromSpinner7 = calculation.flav7Spinner.getSelectedItem().toString();
      txtFromSpinner8 = calculation.flav8Spinner.getSelectedItem().toString();

      // For example, if the third inventory spinner shows "No Selection", FLAV3 is written as ''
      // instead of the label.
      if ("No Selection".equals(txtFromInvSpinner1))
          txtFromInvSpinner1 = "";
      if ("No Selection".equals(txtFromInvSpinner2))
              txtFromInvSpinner2 = "";
      if ("No Selection".equals(txtFromInvSpinner3))
              txtFromInvSpinner3 = "";
      if ("No Selection".equals(txtFromInvSpinner4))
              txtFromInvSpinner4 = "";
      if ("No Selection".equals(txtFromInvSpinner5))
              txtFromInvSpinner5 = "";
      if ("No Selection".equals(txtFromInvSpinner6))
              txtFromInvSpinner6 = "";
      if ("No Selection".equals(txtFromInvSpinner7))
          txtFromInvSpinner7 = "";
      if ("No Selection".equals(txtFromInvSpinner8))
          txtFromInvSpinner8 = "";
      try {

           // The values bind to the ? marks by position, 30 of each, so the array order must
           // follow the column list: five form fields, then 8 FLAVn, 8 FLAVnPERC, 8 FLAVnCHO and
           // finally the name. NICRATIO takes text_VG and BASERATIO takes text_VGBase. Every row
           // whose NAME equals the recipe name is changed. execSQL reports no row count, so a name
           // that matches no row still reaches the success message.
           calculation.db.execSQL("UPDATE Recipe SET BASENIC=?, DESNIC=?"
                   + ", DESAMOUNT=?, NICRATIO=?"
                   + ", BASERATIO=?, FLAV1=?, FLAV2=?"
                   + ", FLAV3=?, FLAV4=?, FLAV5=?"
                   + ", FLAV6=?, FLAV7=?, FLAV8=?"
                   + ", FLAV1PERC=?, FLAV2PERC=?"
                   + ", FLAV3PERC=?, FLAV4PERC=?"
                   + ", FLAV5PERC=?, FLAV6PERC=?"
                   + ", FLAV7PERC=?, FLAV8PERC=?"
                   + ", FLAV1CHO=?"
                   + ", FLAV2CHO=?, FLAV3CHO=?, FLAV4CHO=?"
                   + ", FLAV5CHO=?, FLAV6CHO=?, FLAV7CHO=?"
                   + ", FLAV8CHO=? WHERE NAME =?",
                   new Object[] {
                   Calculation.nicBase.getText().toString(), Calculation.desNic.getText().toString(),
                   calculation.desAmount.getText().toString(), calculation.text_VG.getText().toString(),
                   calculation.text_VGBase.getText().toString(), txtFromInvSpinner1, txtFromInvSpinner2,
                   txtFromInvSpinner3, txtFromInvSpinner4, txtFromInvSpinner5,
                   txtFromInvSpinner6, txtFromInvSpinner7, txtFromInvSpinner8,
                   calculation.flav1Perc.getText().toString(), calculation.flav2Perc.getText().toString(),
                   calculation.flav3Perc.getText().toString(), calculation.flav4Perc.getText().toString(),
                   calculation.flav5Perc.getText().toString(), calculation.flav6Perc.getText().toString(),
                   calculation.flav7Perc.getText().toString(), calculation.flav8Perc.getText().toString(),
                   txtFromSpinner1,
                   txtFromSpinner2, txtFromSpinner3, txtFromSpinner4,
                   txtFromSpinner5, txtFromSpinner6, txtFromSpinner7,
                   txtFromSpinner8, Calculation.recipeName.getText().toString() });

          // Runs only if the update did not throw. The tenth inventory spinner is disabled before
          // the form is enabled again.
          Calculation.flav10InvSpinner = (Spinner) calculation.findViewById(R.id.Combo_InvChoice10);
          Calculation.flav10InvSpinner.setEnabled(false);
          calculation.showMessage("Success", "Recipe Has Been Updated");
           calculation.enableView();
      } catch (Exception e) {
           // Any exception from the update or the view calls after it ends up here; enableView is
           // not called on this path.
           calculation.showError("Error", e.getMessage());
      }
  }
}
