/*
 * Builds a maximised dialog whose scrollable body holds the skin's terms text, so text longer than
 * the screen can be scrolled. Texts, colours and the title image come from the PurchaseSkin of the
 * current purchase flow context. The only footer button sends SHOW_PURCHASE_DETAILS to the flow
 * listener.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.sunshine.ui.command.TriggerEventCommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.operator.common.purchase.PurchaseEvent;
import com.solsalor.sdk.billing.operator.common.skin.PurchaseSkin;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class TermsScreen implements FlexionScreen {

    /**
     * Builds a single centred TextView, sized 12 in scaled pixels and drawn in the skin's text
     * colour; its height is contained by the scrollable body.
     */
    private View buildTermsView(Activity activity, ResolutionHandler handler, PurchaseSkin skin) {
        TextView termsTextView = new TextView(activity);
        termsTextView.setText(skin.getTermsText());
        termsTextView.setGravity(Gravity.CENTER);
        termsTextView.setTextSize(12);
        termsTextView.setTextColor(skin.getTextColor());
        return termsTextView;
    }

    @Override
    public ScreenIdentifier getIdentifier() {
        return OperatorScreen.TERMS;
    }

    @Override
    public View getView(Activity activity, ClientModuleConfig clientModuleConfig, EventListener listener,
        ResolutionHandler resolutionHandler,
        Object... params) {

        // As on the details screen, the cast fails with ClassCastException if the context skin is
        // not a PurchaseSkin.
        PurchaseSkin skin = (PurchaseSkin) BillingContext.getInstance().getPurchaseFlowContextManager().getContext().getSkin();
        // The header uses getTermsHeaderRightText instead of the details screen's right text. No
        // left button is added, so the footer has a single button.
        return FlexionDialogBuilder
                .newBuilder(activity, skin, resolutionHandler)
                .maximizeDialog()
                .header()
                    .withBurger(DefaultClientContext.getInstance().getMenuItemProvider())
                    .withTitle(new BitmapDrawable(activity.getResources(), skin.getTitleImage()))
                    .withRightText(skin.getTermsHeaderRightText())
                .body()
                    .scrollable()
                    .withView(buildTermsView(activity, resolutionHandler, skin))
                .footer()
                    .withRightButton(
                            skin.getDetailsButtonText(),
                            new TriggerEventCommand(listener, PurchaseEvent.SHOW_PURCHASE_DETAILS))
                 .build();
    }
}
