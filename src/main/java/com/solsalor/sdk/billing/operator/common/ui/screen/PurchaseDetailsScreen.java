/*
 * Builds the purchase details dialog. The header holds a menu, the title image and right-hand
 * text. The body stacks product title, subtitle, price and footer text, built by buildDetailsView.
 * The footer has a terms button and a buy button. All texts, colours and images come from the
 * PurchaseSkin of the current purchase flow context. The terms button sends SHOW_TERMS and the buy
 * button sends BUY to the flow listener.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class PurchaseDetailsScreen implements FlexionScreen {
    
    /**
     * Passed to TextView.setTextSize(float), which reads them as scaled pixels, so they follow the
     * user's font scale setting.
     */
    private static final float SMALL_TEXT_SIZE = 12;
    private static final float LARGE_TEXT_SIZE = 15;


    /**
     * Stacks four text views top to bottom in a centred vertical container. The side padding of
     * handler.width(5) and the bottom padding of handler.width(2) come from the resolution handler
     * rather than fixed pixel values.
     */
    private LinearLayout buildDetailsView(Activity activity, EventListener listener, PurchaseSkin skin,
            ResolutionHandler handler) {
        LinearLayout detailsViewContainer = new LinearLayout(activity);
        detailsViewContainer.setBackgroundColor(skin.getBackgroundColor());
        detailsViewContainer.setOrientation(LinearLayout.VERTICAL);
        detailsViewContainer.setGravity(Gravity.CENTER);
        detailsViewContainer.setPadding(handler.width(5), 0, handler.width(5), handler.width(2));

        TextView productNameTextView = new TextView(activity);
        productNameTextView.setPadding(0, handler.width(1), 0, 0);
        // The leading space offsets the left-aligned title and subtitle from the edge; the price
        // and footer text are centred and get no such space.
        productNameTextView.setText(" " + skin.getDetailsTitle());
        productNameTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        productNameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        productNameTextView.setTextSize(LARGE_TEXT_SIZE);
        productNameTextView.setTypeface(null, Typeface.BOLD);
        productNameTextView.setTextColor(skin.getTextColor());
        // Each row spans the container width and takes the height of its text; LinearLayout
        // converts the RelativeLayout params into its own kind.
        detailsViewContainer.addView(productNameTextView, new RelativeLayout.LayoutParams(  
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        
        TextView subscpitionDetailsTextView = new TextView(activity);
        subscpitionDetailsTextView.setPadding(0, 0, 0, 0);
        subscpitionDetailsTextView.setText(" " + skin.getDetailsSubtitle());
        subscpitionDetailsTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        subscpitionDetailsTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        subscpitionDetailsTextView.setTextSize(SMALL_TEXT_SIZE);
        // Only the subtitle uses the small size and bold italic, which sets it apart from the bold
        // title and price.
        subscpitionDetailsTextView.setTypeface(null, Typeface.BOLD_ITALIC);
        subscpitionDetailsTextView.setTextColor(skin.getTextColor());
        detailsViewContainer.addView(subscpitionDetailsTextView, new RelativeLayout.LayoutParams(  
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView priceTextView = new TextView(activity);
        // The price row carries the larger bottom gap, handler.width(5), which separates it from
        // the footer text below.
        priceTextView.setPadding(0, 0, 0, handler.width(5));
        priceTextView.setText(skin.getDetailsPrice());
        priceTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        priceTextView.setGravity(Gravity.CENTER);
        priceTextView.setTextSize(LARGE_TEXT_SIZE);
        priceTextView.setTypeface(null, Typeface.BOLD);
        priceTextView.setTextColor(skin.getTextColor());
        detailsViewContainer.addView(priceTextView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        
        TextView descriptionTextView = new TextView(activity);
        // The footer text has no padding or bold styling, unlike the three rows above it.
        descriptionTextView.setText(skin.getDetailsFooterText());
        descriptionTextView.setGravity(Gravity.CENTER);
        descriptionTextView.setTextSize(LARGE_TEXT_SIZE);
        descriptionTextView.setTextColor(skin.getTextColor());
        detailsViewContainer.addView(descriptionTextView, new RelativeLayout.LayoutParams(  
                ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT));
        
        return detailsViewContainer;
    }

    @Override
    public ScreenIdentifier getIdentifier() {
        return OperatorScreen.PURCHASE_DETAILS;
    }

    @Override
    public View getView(Activity activity, ClientModuleConfig clientModuleConfig, EventListener listener,
        ResolutionHandler handler, Object... params) {
        
        // The cast requires the purchase flow context to hold a PurchaseSkin; otherwise
        // ClassCastException is thrown before any view is built.
        PurchaseSkin skin = (PurchaseSkin) BillingContext.getInstance().getPurchaseFlowContextManager().getContext().getSkin();
        return FlexionDialogBuilder
                .newBuilder(activity, skin, handler)
                .header()
                    .withBurger(DefaultClientContext.getInstance().getMenuItemProvider())
                    .withTitle(new BitmapDrawable(activity.getResources(), skin.getTitleImage()))
                    .withRightText(skin.getHeaderRightText())
                .body()
                    .withView(buildDetailsView(activity, listener, skin, handler))
                .footer()
                    .withLeftButton(skin.getTermsButtonText(), new TriggerEventCommand(listener, PurchaseEvent.SHOW_TERMS))
                    .withRightButton(skin.getBuyButtonText(), new TriggerEventCommand(listener, PurchaseEvent.BUY))
                .build();
    }
}
