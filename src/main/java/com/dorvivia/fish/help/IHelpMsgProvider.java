/*
 * Callback through which a helper asks for its tip to be shown.
 */
package com.dorvivia.fish.help;

public interface IHelpMsgProvider {

	public void showTip(Helper helper);
	
}
