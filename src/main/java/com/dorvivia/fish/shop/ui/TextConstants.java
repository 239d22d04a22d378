/*
 * Holds the shop's fixed text resources: a font-style table looked up by index, a string table
 * picked once from the constant LANG, and price formatters that follow the same language.
 * createPool registers the bundled font under the family name every style refers to, so text built
 * from these styles draws with that font. Panels pass ids such as FONT_TOOL_DES or COIN_REGEN to
 * getStyle and getText, and both simply index an array.
 */
package com.dorvivia.fish.shop.ui;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

import com.dorvivia.game.font.FontStyle;
import com.dorvivia.game.font.TextPool;
import com.dorvivia.game.textures.Texture;

public class TextConstants {

public static final int LANG = 0;
private static final int LANG_EN = 0;
private static final int LANG_CN = 1;

/**
 * Position in this array is the style id passed to getStyle, so entries must stay in this order;
 * only appending keeps existing ids valid.
 */
private static final FontStyle[] STYLES = {
	new FontStyle("arial", 30, Color.argb(255, 62, 29, 6)),//TITLE,
	new FontStyle("arial", 22, Color.argb(255, 62, 29, 6)),//DES,
	new FontStyle("arial", 28, Color.WHITE),//WHITE_TITLE, 
	new FontStyle("arial", 25, Color.argb(255, 62, 29, 6)),//TEXT,
	new FontStyle("arial", 40, Color.argb(255, 62, 29, 6)),//BALANCE,
	new FontStyle("arial", 18, Color.argb(255, 62, 29, 6)),//BUTTON_TEXT,
	new FontStyle("arial", 19, Color.argb(255, 174, 95, 33)),//BUY_TEXT,
	new FontStyle("arial", 19, Color.argb(255, 62, 29, 6)),//RICH_TEXT,
	new FontStyle("arial", 20, Color.argb(255, 62, 29, 6)),//TOOL_DES,
	new FontStyle("arial", 19, 0xff7b421b),//TOOL_CHARGE,
	new FontStyle("arial", 18, Color.argb(255, 62, 29, 6)),//UNLOCK_TEXT,
	new FontStyle("arial", 24, Color.WHITE),//WHITE_TEXT,
};

public static TextPool createPool(Texture texture, AssetManager asset) {
	TextPool tp = new TextPool(texture);
	// The asset font is registered as "arial", the family name every STYLES entry uses, so all
	// styles resolve to this file rather than to a system font.
	Typeface font = Typeface.createFromAsset(asset, "fonts/des_font.otf");
	tp.addFont("arial", font);
	return tp;
}

public static FontStyle getStyle(int style) {
	return STYLES[style];
}

public static String getText(int id) {
	// An id outside the table throws ArrayIndexOutOfBoundsException.
	return _values[id];
}

public static String[] _values;

static {
	// LANG is a constant, so the table is fixed when the class loads; both arrays hold 38 entries
	// in the same order, and a new string must go at the same index in each.
	switch (LANG) {
	case LANG_EN:
		_values = new String[] {
			"Your current coins", "Your current shells", "Upgrade", "Power:", "Speed:",
			"Max Power", "Max Speed", "Cost:", "Unlock", "Buy",
			"Explode the bomb to \ncatch fishes!", "Place the bait to attract \nfishes nearby.", "Freeze and stun fishes.", "Current count:", "You have finished all tasks!\nMore task will come soom!",
			"Reward:", "Catch ", "Use ", " coins", " laser",
			"Tap screen to capture fish", "Carefully! Fishes can escape from the net.\nBut the hard-to-catch ones \ncertainly bring higher profits!", "Click left or right button\nto switch cannon", "Drag and drop a bomb", "Current:",
			"Next:", "Increase", "Max Coin Limit", "Max Storage", "Coins",
			"Shells", "Coin regeneration Limit", "bomb", "bait", "electronic shock",
			"bombs", "baits", "electronic shocks"
		};
		break;
	case LANG_CN:
		_values = new String[] {
			"当前金币", "当前贝壳", "升级", "能量:", "速度:",
			"最大能量", "最大速度", "花费:", "解锁", "购买",
			"引爆炸弹来捕获附近的鱼", "释放诱饵来把附近的鱼\n聚集起来", "使鱼眩晕", "当前数目:", "您已经完成所有任务, 更多任务敬请期待!",
			"奖励:", "捕获 ", "使用 ", " 金币", " 激光",
			"点击屏幕来捕鱼", "请注意! 鱼可能从网中逃离, \n同时越难捕捉的鱼带来的收益也越大!", "请点击左右箭头来切换鱼枪", "拖动并且释放炸弹", "当前:",
			"升级后:", "提升上限", "最大上限", "最大库存", "金币",
			"贝壳", "金币自动生成金币上限", "个炸弹", "个诱饵", "次电击",
			"个炸弹", "个诱饵", "次电击"
		};
		break;
	default:
		break;
	}
}


/**
 * Concatenation uses Float.toString, so 0.99f gives "$ 0.99" and 2f gives "$ 2.0"; the Chinese
 * form puts the amount before its unit.
 */
public static String getChargeCost(float rmb) {
	switch (LANG) {
	case LANG_EN:
		return "$ "+rmb;
	case LANG_CN:
		return rmb+" 积分";
	default:
		return "$ "+rmb;
	}
}

/**
 * Integer variant of getChargeCost, so 6 gives "$ 6" with no decimal part.
 */
public static String getChargeCostI(int rmb) {
	switch (LANG) {
	case LANG_EN:
		return "$ "+rmb;
	case LANG_CN:
		return rmb+" 积分";
	default:
		return "$ "+rmb;
	}
}
}
