package com.solsalor.client.sunshine.ui.menu;

import com.solsalor.client.sunshine.ui.command.UICommand;

import java.util.List;

/**
 * The entries of a screen's burger menu.
 */
public interface MenuItemProvider {

	/**
	 * The entries to offer now; empty when there are none.
	 */
	List<Item> getMenuItems();

	/**
	 * A menu entry: its label and what choosing it runs.
	 */
	class Item {

		private final String label;
		private final UICommand command;

		public Item(String label, UICommand command) {
			this.label = label;
			this.command = command;
		}

		public String getLabel() {
			return label;
		}

		public UICommand getCommand() {
			return command;
		}
	}
}
