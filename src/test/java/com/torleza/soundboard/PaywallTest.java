/*
 * Opens the paywall from the floating button and drives its plan buttons, purchase, restore and
 * close. The billing library's shared Purchases instance answers unpaid until markPaid names a
 * product. open() starts MainActivity, clicks the button and returns the latest dialog, keeping
 * the activity in a field for the later checks.
 */
package com.torleza.soundboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.PaywallDialog;

/** The floating button's paywall, with the billing stand-in answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    MainActivity activity;

    PaywallDialog open() {
        activity = AppStarter.start().get();
        activity.findViewById(R.id.fab).performClick();
        AppStarter.idle(100);
        return (PaywallDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void paywallOffersThreePricedPlansAndPurchaseStaysUnpaid() {
        PaywallDialog dialog = open();
        assertTrue(dialog.isShowing());
        assertSame(activity, dialog.getOwnerActivity());
        int[] buttons = {R.id.monthlyButton, R.id.annualButton, R.id.foreverButton};
        for (int i = 0; i < 3; i++) {
            String text = ((RadioButton) dialog.findViewById(buttons[i])).getText().toString();
            // Each plan button's text ends with column 2 of the matching PRODUCTS row, in monthly,
            // annual, forever order.
            assertTrue(text, text.endsWith(Purchases.PRODUCTS[i][2]));
        }
        assertEquals("premium_forever", dialog.foreverPackage.productId);

        RadioButton monthly = dialog.findViewById(R.id.monthlyButton);
        ((RadioGroup) dialog.findViewById(R.id.planGroup)).check(R.id.monthlyButton);
        // Checking a plan gives its button the button_ok background.
        assertEquals(R.drawable.button_ok, shadowOf(monthly.getBackground()).getCreatedFromResId());

        // With monthly chosen and nothing paid, purchase only shows a toast naming
        // premium_monthly; the dialog stays open and the user stays non-premium.
        dialog.findViewById(R.id.purchaseButton).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("premium_monthly"));
        assertTrue(dialog.isShowing());
        assertFalse(activity.isPremium());

        dialog.findViewById(R.id.dialogClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void restoreRestoresAndShowsItsDialog() {
        PaywallDialog dialog = open();
        // Marked paid before restore, so restore finds the annual subscription, sets and stores
        // premiumSubscription, and shows the success alert.
        Purchases.getSharedInstance().markPaid("premium_annual");
        dialog.findViewById(R.id.dialogTextRestore).performClick();
        assertTrue(activity.isPremiumSubscription());
        assertTrue(activity.getPrefs().getBoolean("premiumSubscription", false));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.restore_purchase_success), shadowOf(shown).getTitle().toString());
    }

    @Test
    public void paidPurchaseMakesThePremiumAndClosesThePaywall() {
        PaywallDialog dialog = open();
        // Marked paid before the click so the purchase succeeds: the activity becomes premium
        // forever, hides the banner, and the paywall closes.
        Purchases.getSharedInstance().markPaid("premium_forever");
        ((RadioGroup) dialog.findViewById(R.id.planGroup)).check(R.id.foreverButton);
        dialog.findViewById(R.id.purchaseButton).performClick();
        assertTrue(activity.isPremiumForever());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(dialog.isShowing());
    }
}
