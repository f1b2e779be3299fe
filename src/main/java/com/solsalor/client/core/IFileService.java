package com.solsalor.client.core;

import java.io.IOException;

/**
 * The app's private files and its bundled assets.
 */
public interface IFileService {

	boolean doesFileExist(String fileName);

	byte[] readFromFile(String fileName) throws IOException;

	byte[] readFromAssetFile(String fileName) throws IOException;

	void saveToFile(byte[] data, String fileName) throws IOException;
}
