/*
 * Starts the game once, then either checks the hand-over from loading to cover or replays a script
 * read from the file that the play property names. Each line is trimmed and split on whitespace;
 * the first word picks a GameRun action, and tap and drag take screen pixels. After each known
 * command it prints the line and the state from show; an unknown one prints a notice and nothing
 * more.
 */
package com.dorvivia.fish;

import static org.junit.Assert.assertEquals;

import com.dorvivia.fish.adapter.AdapterConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game and plays the script named by -Dplay (one command a line: frames N, tap X Y,
 * drag X1 Y1 X2 Y2, back, pause, resume, restart, show), printing what the game shows after each.
 * Without a script it checks the start: the loading screen hands over to the cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play extends GameRun {
	@Test
	public void play() throws Exception {
		start();
		String script = System.getProperty("play");
		if (script == null) {
			assertEquals(AdapterConstants.LOADING_ADAPTER, screen()._id);
			frames(200);
			assertEquals(AdapterConstants.COVER_ADAPTER, screen()._id);
			return;
		}
		System.out.println("start -> " + show());
		for (String line : Files.readAllLines(Paths.get(script))) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "frames": frames(Integer.parseInt(w[1])); break;
			case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "drag": drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
			case "back": back(); break;
			case "pause": pause(); break;
			case "resume": resume(); break;
			case "restart": restart(); break;
			case "show": case "": break;
			// continue skips the state line below.
			default: System.out.println("unknown command: " + line); continue;
			}
			System.out.println(line.trim() + " -> " + show());
		}
	}
}
