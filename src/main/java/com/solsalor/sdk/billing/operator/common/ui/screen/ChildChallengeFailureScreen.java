/*
 * Builds the dialog shown after a failed child challenge. Its images, texts and button labels come
 * from the skin of the current purchase flow context. Its two footer buttons send events to the
 * flow listener: the left one reports a purchase error, and the right one sends
 * DO_CHILD_CHALLENGE.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.sunshine.ui.command.BasicParamsProvider;
import com.solsalor.client.sunshine.ui.command.TriggerEventCommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.operator.common.purchase.PurchaseEvent;
import com.solsalor.sdk.billing.operator.common.skin.PurchaseSkin;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ChildChallengeFailureScreen implements FlexionScreen {

    @Override
    public ScreenIdentifier getIdentifier() {
        return OperatorScreen.CHILD_CHALLENGE_FAILURE;
    }

    @Override
    public View getView(Activity activity, ClientModuleConfig clientModuleConfig, EventListener listener, ResolutionHandler handler,
        Object... params) {
        // The cast assumes the purchase flow context holds a PurchaseSkin; any other skin type
        // throws ClassCastException here, before any view is built.
        PurchaseSkin skin = (PurchaseSkin) BillingContext.getInstance().getPurchaseFlowContextManager().getContext().getSkin();
        // The left button sends PURCHASE_ERROR with three parameters: the event itself, a billing
        // error from BillingErrorImpl.error() and PurchaseResult.INTERNAL_ERROR, so the handler of
        // that event receives an internal error result. The right button sends DO_CHILD_CHALLENGE
        // with no extra parameters.
        return FlexionDialogBuilder
                .newBuilder(activity, skin, handler)
                .header()
                    .withBurger(DefaultClientContext.getInstance().getMenuItemProvider())
                    .withTitle(new BitmapDrawable(activity.getResources(), skin.getTitleImage()))
                    .withRightText(skin.getHeaderRightText())
                .body()
                    .withText(skin.getBodyText())
                .footer()
                    .withLeftButton(
                        skin.getLeftButtonText(), 
                        new TriggerEventCommand(
                            listener, PurchaseEvent.PURCHASE_ERROR, 
                            new BasicParamsProvider(PurchaseEvent.PURCHASE_ERROR, BillingErrorImpl.error(), PurchaseResult.INTERNAL_ERROR)
                        )
                     )
                     .withRightButton(skin.getRightButtonText(), new TriggerEventCommand(listener, PurchaseEvent.DO_CHILD_CHALLENGE))
                .build();
    }
}
