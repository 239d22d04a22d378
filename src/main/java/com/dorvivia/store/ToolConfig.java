/*
 * Keeps one tool's count and price for LocalStore, which reads and changes _count directly.
 * getCost and canIncrease scale by quantity: bait at 3 shells with qty 2 costs 6 and fits while
 * the count is 18 or less.
 */
package com.dorvivia.store;

import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.shop.ui.TextConstants;

/**
 * A tool kind (0 bomb, 1 bait, 2 light shock): the count owned, bought in shells up to _max.
 */
public class ToolConfig extends ShopProperty {
	int _id;
	int _count;
	int _cost;
	int _max;

	ToolConfig(int id, int cost, int max, int count) {
		_id = id;
		_cost = cost;
		_max = max;
		_count = count;
	}

	public String getDescription(int qty) {
		return TextConstants.getText(ITextId.DES_BOMB + _id);
	}

	public int getCount() {
		return _count;
	}

	public int getCost(int qty) {
		return _cost * qty;
	}

	public boolean canIncrease(int qty) {
		return _count + qty <= _max;
	}
}
