/*
 * Holds shared integer ids: font ids passed to createText and text ids passed to
 * TextConstants.getText. The two ranges overlap in value, so an id means a font or a text only by
 * the call that receives it.
 */
package com.dorvivia.fish.shop.ui;

public interface ITextId {
	int FONT_NUMBER = 0;
	int FONT_TEXT = 1;
	int FONT_HELP_WHITE = 2;
	int FONT_TASK = 3;	
	int FONT_CHARGE_NUMBER = 4;
	int FONT_CHARGE_TIP = 5;
	int FONT_CHARGE_3 = 6;
	int FONT_LABEL = 7;	
	int FONT_TOOL_DES = 8;
	int FONT_TASK_PROGRESS = 9;
	int FONT_WSAP_COINS = 10; 
	int FONT_HELP_SMALL = 11;

	/**
	 * Text ids run from 0 to 34 without gaps.
	 */
	int YOUR_CURRENT_COINS = 0;
	int YOUR_CURRENT_SHELLS = 1;

	//gun upgrade	
	int GUN_UPGRADE = 2;
	int GUN_POWER = 3;
	int GUN_SPEED = 4;	
	int GUN_MAX_POWER = 5;
	int GUN_MAX_SPEED = 6;
	
	//unlock gun
	int GUN_UNLOCK_COST =7;
	int GUN_UNLOCK = 8;

	//buy tool 
	int TOOLS_BUY = 9;
	
	int DES_BOMB = 10;
	int DES_BAIT = 11;
	int DES_SHOCKWAVE = 12;
	int CURRENT_TOOL_COUNT = 13;
	
	//task
	int TASK_FINISH = 14;
	int TASK_REWARD = 15;
	int TASK_CATCH = 16;
	int TASK_USE = 17;
	int TASK_COINS = 18;
	int TASK_LASER = 19;
	
	//tips
	int HELP_TAP_SCREEN = 20;
	int HELP_CAREFULY = 21;
	int HELP_SWITCH_CANNON =22;
	int HELP_USE_BOMB =23;
	
	//coinlimit
	int COINLIMIT_CURRENT = 24;	
	int COINLIMIT_NEXT = 25;	
	int COINLIMIT_INCREASE = 26;
	int COINLIMIT_MAX = 27;
	
	int TOOLS_MAX = 28;
	
	int CHARGE_COINS = 29;
	int CHARGE_SHELLS = 30;
	
	int COIN_REGEN = 31;

	int TOOL_NAME_BOMB = 32;
	int TOOL_NAME_BAIT = 33;
	int TOOL_NAME_ELEC = 34;
}
