/*
 * Full-screen upgrade dialog offering monthly, annual and lifetime plans. onCreate fills the
 * feature text, preselects the annual plan, and sets button styling on plan change. It also syncs
 * purchases and requests offerings from RevenueCat, handing the dialog and plan buttons to the
 * ContentHolder callback. The three Package fields start null and are read when the purchase
 * button is pressed. Restore, purchase and close each get their own click listener.
 */
package app.ui;

import app.ads.ContentHolder;
import app.callbacks.SyncPurchasesHandler;
import app.listeners.ActionClickListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;
import com.torleza.soundboard.MainActivity;
import com.torleza.soundboard.R;

public final class PaywallDialog extends Dialog{
    /**
     * Read by PurchaseClickListener for the checked plan. If one is still null when pressed, no
     * purchase starts.
     */
    public com.revenuecat.purchases.Package monthlyPackage;
    public com.revenuecat.purchases.Package annualPackage;

    public com.revenuecat.purchases.Package foreverPackage;

    public PaywallDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, since window features cannot be
        // requested once content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_upgrade_2);
        // MATCH_PARENT for both width and height, so the dialog fills the screen.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RadioGroup planGroup = this.findViewById(R.id.planGroup);
        RadioButton monthlyButton = this.findViewById(R.id.monthlyButton);
        RadioButton annualButton = this.findViewById(R.id.annualButton);
        RadioButton foreverButton = this.findViewById(R.id.foreverButton);
        Button purchaseButton = this.findViewById(R.id.purchaseButton);
        ImageView closeButton = this.findViewById(R.id.dialogClose);
        TextView textUpgradeFeatures = this.findViewById(R.id.dialogTextUpgradeFeatures);
        TextView restoreText = this.findViewById(R.id.dialogTextRestore);


        String linePrefix = this.getContext().getString(R.string.feature_line_prefix);
        String textRemoveAds = this.getContext().getString(R.string.lbl_remove_ads);
        String textNoAds = this.getContext().getString(R.string.lbl_no_ads);
        String textRemoveSubscriptions = this.getContext().getString(R.string.lbl_no_subscriptions);
        String textSubscriptions = this.getContext().getString(R.string.lbl_subscriptions);

        // Builds four lines, each starting with the same prefix and separated by newlines.
        textUpgradeFeatures.setText(
                linePrefix + textRemoveAds + "\n" +
                  linePrefix + textNoAds + "\n" +
                  linePrefix + textRemoveSubscriptions + "\n" +
                  linePrefix + textSubscriptions
        );

        // Annual is checked from the start, so a purchase click has a plan even if the user never
        // touches the group.
        annualButton.setChecked(true);

        planGroup.setOnCheckedChangeListener(new PlanSelectionListener(
                this,
                monthlyButton,
                annualButton,
                foreverButton
        ));

        // getOwnerActivity is null unless an owner was set on the dialog. The purchase and restore
        // listeners skip their store calls in that case.
        MainActivity mainActivity = (MainActivity) getOwnerActivity();

        Purchases.getSharedInstance().syncPurchases(new SyncPurchasesHandler(mainActivity, 1));
        Purchases.getSharedInstance().getOfferings(new ContentHolder(
                this,
                monthlyButton,
                annualButton,
                foreverButton,
                24,
                false
        ));

        RestorePurchaseClickListener restorePurchaseClickListener = new RestorePurchaseClickListener(this, mainActivity);
        restoreText.setOnClickListener(restorePurchaseClickListener);
        purchaseButton.setOnClickListener(new PurchaseClickListener(this, planGroup, mainActivity));
        closeButton.setOnClickListener(new ActionClickListener(4, this));
    }
}
