/*
 * Gives all three plan buttons the same button_ok background whenever the checked plan in the
 * group changes.
 */
package app.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.torleza.soundboard.R;

public final class PlanSelectionListener implements RadioGroup.OnCheckedChangeListener {

    public final PaywallDialog dialog;
    public final RadioButton monthlyButton;
    public final RadioButton annualButton;
    public final RadioButton foreverButton;

    public PlanSelectionListener(
            PaywallDialog dialog,
            RadioButton monthlyButton,
            RadioButton annualButton,
            RadioButton foreverButton
    ) {
        this.dialog = dialog;
        this.monthlyButton = monthlyButton;
        this.annualButton = annualButton;
        this.foreverButton = foreverButton;
    }

    /**
     * checkedId is not used, and every button gets the same drawable. A separate drawable is
     * fetched for each button rather than one shared instance.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.monthlyButton.setBackground(ContextCompat.getDrawable(dialog.getContext(), R.drawable.button_ok));
        this.annualButton.setBackground(ContextCompat.getDrawable(dialog.getContext(), R.drawable.button_ok));
        this.foreverButton.setBackground(ContextCompat.getDrawable(dialog.getContext(),R.drawable.button_ok));
    }

}
