/*
 * Declares stream-based load and save methods, each allowed to throw IOException.
 */
package com.dorvivia.fish.archive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ISerializable {

	public void load(InputStream input) throws IOException;

	public void save(OutputStream output) throws IOException;

}
