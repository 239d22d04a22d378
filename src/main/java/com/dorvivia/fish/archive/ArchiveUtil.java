/*
 * Saves and restores an IVersionClient's data in an app-private file that starts with an int
 * version header. saveData runs preSave, writes header 0 and the client's current data, then runs
 * postSave. loadData runs preLoad, reads the header to choose loadCurrent or loadByVersion, then
 * runs postLoad. IOExceptions are caught and printed, so the post hook still runs after a failed
 * read or write.
 */
package com.dorvivia.fish.archive;

import android.content.Context;

import com.dorvivia.game.GameSettings;
import com.dorvivia.game.utils.ByteUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ArchiveUtil {

	public static void loadWithVersion(IVersionClient client, InputStream input)
			throws IOException {
		int version = ByteUtil.readInt(input);
		// Header 0 is what saveWithVersion always writes, so files saved by this code take the
		// loadCurrent path.
		if (version == 0) {
			client.loadCurrent(input);
		} else {
			if (GameSettings.isValidVersion(version)) {
				// A nonzero header that GameSettings rejects reads nothing further, leaving the
				// client as preLoad left it.
				client.loadByVersion(input, version);
			}
		}
	}

	public static void saveWithVersion(IVersionClient client,
			OutputStream output) throws IOException {
		ByteUtil.writeInt(0, output);
		client.writeCurrent(output);
	}
	
	public static void loadData(IVersionClient client, Context cxt, String filename) {
		client.preLoad();
		// openFileInput throws FileNotFoundException, an IOException, when the file does not
		// exist, so a first run goes straight from preLoad to postLoad.
		try (FileInputStream fin = cxt.openFileInput(filename)) {
			if (fin != null) {
				loadWithVersion(client, fin);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		client.postLoad();
	}

	public static void saveData(IVersionClient client, Context cxt, String filename) {
		client.preSave();
		try (FileOutputStream fout = cxt.openFileOutput(filename,
					Context.MODE_PRIVATE)) {
			saveWithVersion(client, fout);
			fout.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		client.postSave();
	}

}
