/*
 * Wraps the app's Context for file access. Reads of private files and of bundled assets both come
 * back whole as byte arrays through readFully. saveToFile writes a private file in MODE_PRIVATE,
 * which replaces any earlier content of that name.
 */
package com.solsalor.client.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Private files of the app (Context.openFileInput/openFileOutput) and its bundled assets.
 */
public class FileService implements IFileService {

	private final Context context;

	public FileService(Context context) {
		this.context = context;
	}

	@Override
	public boolean doesFileExist(String fileName) {
		// getFileStreamPath resolves the name inside the app's files directory, the same place
		// openFileInput reads from.
		return context.getFileStreamPath(fileName).exists();
	}

	@Override
	public byte[] readFromFile(String fileName) throws IOException {
		return readFully(context.openFileInput(fileName));
	}

	@Override
	public byte[] readFromAssetFile(String fileName) throws IOException {
		return readFully(context.getAssets().open(fileName));
	}

	@Override
	public void saveToFile(byte[] data, String fileName) throws IOException {
		OutputStream output = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			output.write(data);
			output.flush();
		} finally {
			output.close();
		}
	}

	/**
	 * Reads in 4096-byte chunks until read returns -1, e.g. a 10000-byte file comes in as 4096,
	 * 4096 and 1808 bytes. It closes the stream it was given in every case.
	 */
	private static byte[] readFully(InputStream input) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = input.read(buffer)) != -1) {
				bytes.write(buffer, 0, length);
			}
			return bytes.toByteArray();
		} finally {
			input.close();
		}
	}
}
