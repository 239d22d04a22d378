/*
 * Runnable whose run() does nothing.
 */
package com.dorvivia.fish;

public class ModelUpdateThread implements Runnable {

	public void run() {

	}

}
