/*
 * Defines one integer constant, archive_main, with the value 0.
 */
package com.dorvivia.fish.archive;

public class AchiveIds {
	
	public static final int archive_main = 0;
	
}
