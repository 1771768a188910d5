/*
 * Starts a RevenueCat purchase for the plan checked in the paywall's radio group, and passes the
 * result to PurchaseResultHandler along with the dialog and activity.
 */
package app.ui;

import app.callbacks.PurchaseResultHandler;

import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.torleza.soundboard.MainActivity;
import com.torleza.soundboard.R;

public final class PurchaseClickListener implements View.OnClickListener {

    public final PaywallDialog dialog;
    public final RadioGroup planGroup;
    public final MainActivity activity;

    public PurchaseClickListener(PaywallDialog dialog, RadioGroup planGroup, MainActivity activity) {
        this.dialog = dialog;
        this.planGroup = planGroup;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        com.revenuecat.purchases.Package selectedPlan = null;

        // Maps the checked button to the dialog's package. No selection, which is -1, or an
        // unknown id leaves selectedPlan null.
        int checkedRadioButtonId = planGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.monthlyButton) {
            selectedPlan = dialog.monthlyPackage;
            Log.d("ZDNPLX_REV", "monthly selected");
        } else if (checkedRadioButtonId == R.id.annualButton) {
            selectedPlan = dialog.annualPackage;
            Log.d("ZDNPLX_REV", "annual selected");
        } else if (checkedRadioButtonId == R.id.foreverButton) {
            selectedPlan = dialog.foreverPackage;
            Log.d("ZDNPLX_REV", "forever selected");
        }
        // Nothing happens when there is no activity or the chosen package has not been filled in
        // yet.
        if(activity != null && selectedPlan != null) Purchases.getSharedInstance().purchase(
                new PurchaseParams.Builder(activity, selectedPlan).build(),
                new PurchaseResultHandler(dialog, activity)
        );
    }
}
