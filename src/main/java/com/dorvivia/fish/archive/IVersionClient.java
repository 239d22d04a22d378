/*
 * Hooks that ArchiveUtil calls in order: preLoad, at most one of loadCurrent or loadByVersion
 * (chosen by the stored header), then postLoad; and preSave, writeCurrent, postSave.
 */
package com.dorvivia.fish.archive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IVersionClient {
	public void preLoad();
	public void loadCurrent(InputStream input) throws IOException;

	public void loadByVersion(InputStream input, int version) throws IOException;
	
	public void postLoad();
	
	public void preSave();
	public void writeCurrent(OutputStream output) throws IOException;
	public void postSave();
}
