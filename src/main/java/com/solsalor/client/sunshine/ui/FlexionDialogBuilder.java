/*
 * Assembles the dialog from a chain of calls on one builder: section calls switch a shared target
 * list and text colour, content calls append views to whichever list is current, and header extras
 * and buttons are kept in fields. Nothing is laid out until build, which turns each flagged
 * section into a view through buildHeader, buildBody and buildFooter and stacks them vertically.
 * Content added before any section call lands in the body list, but the body is shown only if
 * body() was called. Call build once per builder, because the views it adds can each have only one
 * parent.
 */
package com.solsalor.client.sunshine.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalor.client.sunshine.ui.command.UICommand;
import com.solsalor.client.sunshine.ui.menu.MenuItemProvider;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog of up to three sections in the skin's colours: a header (burger menu, title
 * image, right-hand text), a body and a footer with up to two buttons. header(), body() and
 * footer() add their section and make it the one that withText, withView and withLoadingRoundel
 * fill. The dialog sits in the middle of a full-screen view.
 */
public class FlexionDialogBuilder {

	/**
	 * Size for section texts, the header's right text and the buttons, in sp, since
	 * setTextSize(float) takes scaled pixels.
	 */
	private static final float TEXT_SIZE = 16;
	/**
	 * Labels used when withLeftButton or withRightButton gets a null or empty text.
	 */
	private static final String DEFAULT_LEFT_BUTTON_TEXT = "Back";
	private static final String DEFAULT_RIGHT_BUTTON_TEXT = "OK";

	private final Activity activity;
	private final Skin skin;
	private final ResolutionHandler res;

	/**
	 * Set by the fluent calls and read only while building; a section whose flag is false is left
	 * out even if views were added to its list.
	 */
	private boolean maximized;
	private boolean hasHeader;
	private boolean hasBody;
	private boolean hasFooter;
	private boolean scrollable;

	/**
	 * One list per section, filled in call order; views show in the order they were added.
	 */
	private final List<View> headerViews = new ArrayList<View>();
	private final List<View> bodyViews = new ArrayList<View>();
	private final List<View> footerViews = new ArrayList<View>();
	/**
	 * Starts at the body list, so content added before any section call goes to the body.
	 */
	private List<View> sectionViews = bodyViews;
	/**
	 * Fixed into each text view when withText runs, so changing section afterwards does not
	 * recolour earlier texts.
	 */
	private int sectionTextColor;

	/**
	 * Header extras; each is drawn only when set, and a later call replaces the earlier value.
	 */
	private MenuItemProvider menuItemProvider;
	private Drawable title;
	private String rightText;
	private Button leftButton;
	private Button rightButton;

	private FlexionDialogBuilder(Activity activity, Skin skin, ResolutionHandler res) {
		this.activity = activity;
		this.skin = skin;
		this.res = res;
		// Matches the default body section, so text added before any section call is coloured as
		// body text.
		this.sectionTextColor = skin.getColor("colorBodyText");
	}

	public static FlexionDialogBuilder newBuilder(Activity activity, Skin skin, ResolutionHandler res) {
		return new FlexionDialogBuilder(activity, skin, res);
	}

	/**
	 * The dialog takes the full dialog size; the body fills what the header and footer leave.
	 */
	public FlexionDialogBuilder maximizeDialog() {
		maximized = true;
		return this;
	}

	/**
	 * Calling a section again switches back to it and appends to its earlier views; the text
	 * colour is read from the skin again.
	 */
	public FlexionDialogBuilder header() {
		hasHeader = true;
		sectionViews = headerViews;
		sectionTextColor = skin.getColor("colorHeaderText");
		return this;
	}

	public FlexionDialogBuilder body() {
		hasBody = true;
		sectionViews = bodyViews;
		sectionTextColor = skin.getColor("colorBodyText");
		return this;
	}

	public FlexionDialogBuilder footer() {
		hasFooter = true;
		sectionViews = footerViews;
		sectionTextColor = skin.getColor("colorFooterText");
		return this;
	}

	/**
	 * The body scrolls when its content is taller than the space it has.
	 */
	public FlexionDialogBuilder scrollable() {
		scrollable = true;
		return this;
	}

	/**
	 * A burger button at the left of the header, shown when the provider has entries; it opens
	 * them as a popup menu.
	 */
	public FlexionDialogBuilder withBurger(MenuItemProvider menuItemProvider) {
		this.menuItemProvider = menuItemProvider;
		return this;
	}

	/**
	 * An image in the middle of the header.
	 */
	public FlexionDialogBuilder withTitle(Drawable title) {
		this.title = title;
		return this;
	}

	/**
	 * A text at the right of the header.
	 */
	public FlexionDialogBuilder withRightText(String rightText) {
		this.rightText = rightText;
		return this;
	}

	/**
	 * Full width and centred, with a padding of width(1) above and below, e.g. 11 px on a 1080 px
	 * wide screen (10.8 rounded).
	 */
	public FlexionDialogBuilder withText(String text) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextSize(TEXT_SIZE);
		textView.setTextColor(sectionTextColor);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, res.width(1), 0, res.width(1));
		textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		sectionViews.add(textView);
		return this;
	}

	/**
	 * The view's own layout params are replaced by full width and wrapped height, so any size set
	 * on it before is lost.
	 */
	public FlexionDialogBuilder withView(View view) {
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		sectionViews.add(view);
		return this;
	}

	/**
	 * A spinning progress indicator.
	 */
	public FlexionDialogBuilder withLoadingRoundel() {
		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setIndeterminate(true);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Gravity centres the roundel horizontally inside the section's vertical LinearLayout.
		params.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(params);
		sectionViews.add(progressBar);
		return this;
	}

	/**
	 * A footer button in the secondary button colours; a click runs the command.
	 */
	public FlexionDialogBuilder withLeftButton(String text, UICommand command) {
		// Adding a button turns the footer on by itself, so footer() is needed only for footer
		// text or views; a second call replaces the earlier button.
		hasFooter = true;
		leftButton = createButton(text, DEFAULT_LEFT_BUTTON_TEXT, command, "colorSecondaryButtonBackground",
				"colorSecondaryButtonText");
		return this;
	}

	/**
	 * A footer button in the primary button colours; a click runs the command.
	 */
	public FlexionDialogBuilder withRightButton(String text, UICommand command) {
		hasFooter = true;
		rightButton = createButton(text, DEFAULT_RIGHT_BUTTON_TEXT, command, "colorPrimaryButtonBackground",
				"colorPrimaryButtonText");
		return this;
	}

	public View build() {
		LinearLayout dialog = new LinearLayout(activity);
		dialog.setOrientation(LinearLayout.VERTICAL);

		if (hasHeader) {
			dialog.addView(buildHeader(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
		if (hasBody) {
			// Maximized, the body gets height 0 and weight 1, so it takes all the height the
			// header and footer leave inside the fixed dialog height; otherwise it wraps its
			// content.
			dialog.addView(buildBody(), maximized
					? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1)
					: new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		if (hasFooter) {
			dialog.addView(buildFooter(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}

		RelativeLayout screen = new RelativeLayout(activity);
		screen.setBackgroundColor(skin.getColor("colorProgressDialogScreenBackground"));
		// Width is always 90% of the screen width; the height is fixed only when maximized and
		// otherwise wraps the sections.
		RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(res.getDialogWidth(),
				maximized ? res.getDialogHeight() : LayoutParams.WRAP_CONTENT);
		dialogParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		screen.addView(dialog, dialogParams);
		return screen;
	}

	private View buildHeader() {
		RelativeLayout header = new RelativeLayout(activity);
		header.setBackgroundColor(skin.getColor("colorHeaderBackground"));
		int padding = res.width(1);
		header.setPadding(padding, padding, padding, padding);
		// Icons fill the header height minus its top and bottom padding, e.g. on a 1080x1920
		// screen the header height is max(192, 130) = 192 and the padding 11, giving 170 px icons.
		int iconSize = res.getHeaderHeight() - 2 * padding;
		// Views added to the header count as content; the burger, right text and title set the
		// flag below.
		boolean hasContent = !headerViews.isEmpty();

		if (menuItemProvider != null) {
			// The entries are read once, at build time, and this list is what the burger's popup
			// offers later; with no entries no burger is added.
			List<MenuItemProvider.Item> items = menuItemProvider.getMenuItems();
			if (!items.isEmpty()) {
				RelativeLayout.LayoutParams burgerParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
				burgerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				burgerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				header.addView(createBurgerButton(items), burgerParams);
				hasContent = true;
			}
		}

		if (rightText != null) {
			TextView rightTextView = new TextView(activity);
			rightTextView.setText(rightText);
			rightTextView.setTextSize(TEXT_SIZE);
			rightTextView.setTextColor(skin.getColor("colorHeaderText"));
			RelativeLayout.LayoutParams rightTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			rightTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rightTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			header.addView(rightTextView, rightTextParams);
			hasContent = true;
		}

		// Added last, so it is drawn above the burger and the right text; it is centred in the
		// whole header, independent of them.
		LinearLayout center = new LinearLayout(activity);
		center.setOrientation(LinearLayout.VERTICAL);
		center.setGravity(Gravity.CENTER);
		if (title != null) {
			ImageView titleView = new ImageView(activity);
			titleView.setImageDrawable(title);
			titleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			titleView.setAdjustViewBounds(true);
			// The title is as tall as an icon, and adjustViewBounds lets its width follow the
			// image's aspect ratio.
			center.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, iconSize));
			hasContent = true;
		}
		for (View view : headerViews) {
			center.addView(view);
		}
		RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		centerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		header.addView(center, centerParams);

		// An empty header is a slim coloured strip.
		if (hasContent) {
			// Without content the header is only its padding, e.g. 2 × 11 = 22 px on a 1080 px
			// wide screen.
			header.setMinimumHeight(res.getHeaderHeight());
		}
		return header;
	}

	private View createBurgerButton(final List<MenuItemProvider.Item> items) {
		final ImageButton burger = new ImageButton(activity);
		burger.setBackgroundColor(Color.TRANSPARENT);
		burger.setScaleType(ImageView.ScaleType.FIT_CENTER);
		burger.setPadding(0, 0, 0, 0);
		Image image = skin.getImage("burger");
		// Compared by identity: a skin that returns Image.EMPTY for the burger gets the platform's
		// overflow icon instead.
		if (image == Image.EMPTY) {
			burger.setImageResource(android.R.drawable.ic_menu_more);
		} else {
			burger.setImageDrawable(toDrawable(activity, image));
		}
		burger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is rebuilt on every click from the entries captured at build time.
				PopupMenu popupMenu = new PopupMenu(activity, burger);
				for (int i = 0; i < items.size(); i++) {
					// Each entry's id and order are its index in items, which lets the click
					// listener look its command back up, e.g. the second entry has id 1.
					popupMenu.getMenu().add(Menu.NONE, i, i, items.get(i).getLabel());
				}
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						items.get(item.getItemId()).getCommand().execute();
						// Returning true marks the click as handled.
						return true;
					}
				});
				popupMenu.show();
			}
		});
		return burger;
	}

	private View buildBody() {
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		// Three percent of the screen width on every side, e.g. 32 px at 1080 px (32.4 rounded).
		int padding = res.width(3);
		content.setPadding(padding, padding, padding, padding);
		for (View view : bodyViews) {
			content.addView(view);
		}

		int background = skin.getColor("colorBodyBackground");
		// Without scrolling the content carries the background; with scrolling the ScrollView
		// does, so the colour also fills any space below short content.
		if (!scrollable) {
			content.setBackgroundColor(background);
			return content;
		}
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setBackgroundColor(background);
		// The content wraps its height inside the ScrollView, so it can grow taller than the
		// visible area and be scrolled.
		scrollView.addView(content, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return scrollView;
	}

	private View buildFooter() {
		LinearLayout footer = new LinearLayout(activity);
		footer.setOrientation(LinearLayout.VERTICAL);
		footer.setBackgroundColor(skin.getColor("colorFooterBackground"));
		int padding = res.width(1);
		footer.setPadding(padding, padding, padding, padding);
		for (View view : footerViews) {
			footer.addView(view);
		}

		if (leftButton != null || rightButton != null) {
			LinearLayout buttons = new LinearLayout(activity);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			buttons.setGravity(Gravity.CENTER);
			// Each button takes half the width, also when it is the only one.
			buttons.setWeightSum(2);
			if (leftButton != null) {
				buttons.addView(leftButton, buttonParams());
			}
			if (rightButton != null) {
				buttons.addView(rightButton, buttonParams());
			}
			footer.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		return footer;
	}

	private LinearLayout.LayoutParams buttonParams() {
		// Width 0 with weight 1 against the row's weight sum of 2 gives each button half the row,
		// with a margin of width(1) on every side.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		int margin = res.width(1);
		params.setMargins(margin, margin, margin, margin);
		return params;
	}

	private Button createButton(String text, String defaultText, final UICommand command, String backgroundColor,
			String textColor) {
		Button button = new Button(activity);
		button.setText(text == null || text.length() == 0 ? defaultText : text);
		button.setTextSize(TEXT_SIZE);
		button.setTextColor(skin.getColor(textColor));
		button.setBackgroundColor(skin.getColor(backgroundColor));
		// The command is fixed when the button is made and runs on each click.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				command.execute();
			}
		});
		return button;
	}

	/**
	 * The image decoded into a drawable for the activity's screen.
	 */
	static Drawable toDrawable(Activity activity, Image image) {
		byte[] data = image.getData();
		// Created with the activity's resources, so the bitmap's density is set from the display.
		return new BitmapDrawable(activity.getResources(), BitmapFactory.decodeByteArray(data, 0, data.length));
	}
}
