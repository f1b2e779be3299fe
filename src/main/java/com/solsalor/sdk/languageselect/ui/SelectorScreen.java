package com.solsalor.sdk.languageselect.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.sunshine.ui.command.TriggerEventCommand;
import com.solsalor.client.sunshine.ui.command.UICommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.languageselect.LanguageSelectEvent;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.ByteArrayInputStream;

/**
 * Builds the language picker: a header with an optional skip button above a scrollable list of one
 * button per supported language.
 */
public class SelectorScreen implements FlexionScreen {

    private static final float ICON_SIZE = 10;

    /**
     * Returns null when the skin holds Image.EMPTY for the name, so the caller gets no image
     * rather than a drawable built from empty data.
     */
    private BitmapDrawable loadImageDrawable(Skin skin, String name) {
        return skin.getImage(name) == Image.EMPTY ? null : new BitmapDrawable(new ByteArrayInputStream(
            skin.getImage(name).getData()));
    }

    private ImageButton createBurgerButton(Activity activity, Skin skin, UICommand cmd) {
        ImageButton ret = new ImageButton(activity);
        ret.setBackgroundColor(Color.TRANSPARENT);
        ret.setImageDrawable(loadImageDrawable(skin, "burger"));
        ret.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ret.setPadding(0, 0, 0, 0);
        ret.setOnClickListener(new CommandClickListener(cmd));
        return ret;
    }

    /**
     * A language counts as saved whenever the "userLang" entry under "common" is non-null,
     * whatever string it holds.
     */
    private boolean hasSavedLanguage() {
        String userLangIso = DefaultClientContext.getInstance().getPersistenceService()
            .find("common", String.class, "userLang");
        return userLangIso != null;
    }

    @Override
    public ScreenIdentifier getIdentifier() {
        return LanguageSelectScreenId.SELECTOR;
    }

    @Override
    public View getView(
            Activity activity,
            ClientModuleConfig moduleConfig,
            EventListener eventListener,
            ResolutionHandler res,
            Object... params) {

        Skin skin = moduleConfig.getSkin();

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        RelativeLayout container = new RelativeLayout(activity);

        container.setBackgroundColor(skin.getColor("colorProgressDialogScreenBackground"));

        RelativeLayout inner = new RelativeLayout(activity);
        inner.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.TRANSPARENT);

        // Header

        RelativeLayout header = new RelativeLayout(activity);
        // Only the top corners are rounded, by res.width(1); the bottom stays square so the header
        // joins the list, whose shape mirrors this one.
        ShapeDrawable headerBgShape = new ShapeDrawable(
            new RoundRectShape(new float[] { res.width(1), res.width(1), res.width(1), res.width(1), 0, 0, 0, 0 }, null,
                null));
        headerBgShape.getPaint().setColor(skin.getColor("colorHeaderBackground"));
        header.setBackgroundDrawable(headerBgShape);
        header.setPadding(res.width(5), res.width(1), res.width(5), res.width(1));

        // The skip button is offered only once a language is stored, so a first-time user has to
        // pick one from the list.
        if (hasSavedLanguage()) {
            ImageButton burgerButton =
                createBurgerButton(
                    activity,
                    skin,
                    new TriggerEventCommand(eventListener, LanguageSelectEvent.SKIP_SELECT));

            LayoutParams burgerButtonLayout =
                new LayoutParams(res.width(ICON_SIZE), res.width(ICON_SIZE));
            burgerButtonLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            header.addView(burgerButton, burgerButtonLayout);
        }

        LayoutParams labelLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        TextView label = new TextView(activity);
        label.setTextSize(20f);
        header.addView(label, labelLayout);

        content.addView(header, new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            res.getHeaderHeight()));

        // language list

        ScrollView listWrap = new ScrollView(activity);
        ShapeDrawable listBackgroundShape = new ShapeDrawable(
            new RoundRectShape(new float[] { 0, 0, 0, 0, res.width(1), res.width(1), res.width(1), res.width(1) },
                null,
                null));
        int bgColor = skin.getColor("colorBodyBackground");
        listBackgroundShape.getPaint().setColor(bgColor);

        listWrap.setBackgroundDrawable(listBackgroundShape);

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(res.width(8), 0, res.width(8), 0);

        // Names and ISO ids are parallel lists matched by index. The loop runs over the names, so
        // the ids need at least as many entries. String.split drops trailing empty entries, so a
        // trailing comma adds no button.
        String[] languageNames = ((String) moduleConfig.getProperty("supportedLanguagesDisplayName")).split(",");
        String[] languageIds = ((String) moduleConfig.getProperty("supportedLanguagesIso")).split(",");

        // Each button takes half of three quarters of the dialog height, less a margin. For
        // example, a dialog height of 400 and res.width(5) of 20 give (300 - 20) / 2 = 140 px.
        int buttonHeight = (int) ((res.getDialogHeight() * 0.75 - res.width(5)) / 2);

        for (int i = 0; i < languageNames.length; i++) {
            Button button = new Button(activity);
            button.setTextSize(20f);

            int textColor = skin.getColor("colorBodyText");
            button.setTextColor(textColor);

            StateListDrawable buttonShape = new StateListDrawable();

            button.setBackgroundColor(bgColor);

            button.setText(languageNames[i]);
            button.setHeight(buttonHeight);

            button.setOnClickListener(new LanguageClickListener(eventListener, languageIds, i));

            list.addView(button);

            // Separators go only between buttons, none after the last. They are one res.height(1)
            // tall and drawn in the text colour.
            if (i < languageNames.length - 1) {
                View separator = new View(activity);
                separator.setBackgroundColor(textColor);
                separator.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    res.height(1)));
                list.addView(separator);
            }
        }

        listWrap.addView(list, new RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));

        // Vertical padding keeps the first and last buttons clear of the rounded bottom corners.
        listWrap.setPadding(0, res.width(1.5F), 0, res.width(1.5F));

        content.addView(listWrap, new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            res.height(80)));

        // container

        RelativeLayout.LayoutParams contentLayout =
            new RelativeLayout.LayoutParams(res.getDialogWidth(), res.getDialogHeight());
        contentLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        inner.addView(content, contentLayout);

        // The outer box is res.width(11) larger than the dialog on each axis, which leaves a
        // margin around the centred content.
        RelativeLayout.LayoutParams containerLayout =
            new RelativeLayout.LayoutParams(res.getDialogWidth() + res.width(11), res.getDialogHeight()
                + res.width(11));
        containerLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(inner, containerLayout);

        return container;
    }
}
