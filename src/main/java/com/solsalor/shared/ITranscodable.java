package com.solsalor.shared;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes itself to and reads itself from a data stream; decode mirrors encode.
 */
public interface ITranscodable {

	void encode(DataOutputStream output) throws IOException;

	void decode(DataInputStream input) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException;
}
