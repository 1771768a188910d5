/*
 * A four-slot holder whose kind picks its role. The ad constructor fills the slots for a native
 * ad, and AdViews reads them when it builds a banner row. The paywall constructor fills them with
 * a dialog and its plan buttons, and as the offerings callback it stores the fetched packages in
 * that dialog and shows their prices on the buttons.
 */
package app.ads;

import android.util.Log;
import android.widget.RadioButton;

import app.ui.PaywallDialog;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;

/**
 * Four parts of content; kind selects the role. Kind 22 is a native ad's content: k its
 * title, l its description, m its icon URL, n its click listener. Kind 24 is the paywall's
 * offerings callback: k the PaywallDialog, l, m, n its monthly, annual and forever buttons.
 */
public final class ContentHolder implements Purchases.OfferingsCallback {
  public final int kind;
  public final Object k;
  public final Object l;
  public final Object m;
  public final Object n;

  /**
   * In the ad role the slots do not follow the argument order: m takes the icon URL, k the title,
   * l the description and n the click listener.
   */
  public ContentHolder(Object iconUrl, Object title, Object description, Object clickListener, int kind) {
    this.kind = kind;
    this.m = iconUrl;
    this.k = title;
    this.l = description;
    this.n = clickListener;
  }

  public ContentHolder(PaywallDialog dialog, RadioButton monthlyButton, RadioButton annualButton, RadioButton foreverButton, int kind, boolean unused) {
    this.kind = kind;
    this.k = dialog;
    this.l = monthlyButton;
    this.m = annualButton;
    this.n = foreverButton;
  }

  /**
   * Kind 24: puts the three packages in the dialog and their prices on the plan buttons.
   */
  @Override
  public final void onReceived(Offerings offerings) {
    PaywallDialog dialog = (PaywallDialog) k;
    // Whatever offerings.get returns for "monthly", "annual" and "lifetime" is stored in the
    // dialog. A null package leaves its button's text as it was.
    dialog.monthlyPackage = offerings.get("monthly");
    dialog.annualPackage = offerings.get("annual");
    dialog.foreverPackage = offerings.get("lifetime");
    showPrice((RadioButton) l, dialog.monthlyPackage);
    showPrice((RadioButton) m, dialog.annualPackage);
    showPrice((RadioButton) n, dialog.foreverPackage);
  }

  public static void showPrice(RadioButton button, com.revenuecat.purchases.Package plan) {
    if (plan != null) {
      // The price is added after two spaces to the button's current text, so "Monthly" becomes
      // "Monthly  " plus the price. A second call would add a second price.
      button.setText(button.getText() + "  " + plan.price);
    }
  }

  @Override
  public final void onError(String error) {
    // A failure is only logged, and the dialog's packages and buttons stay unchanged.
    Log.d("ZDNPLX_REV", "offerings failed: " + error);
  }
}
