/*
 * Produces an RSA signature over a string: the Base64 text is decoded into PKCS#8 private key
 * bytes, the data's bytes are signed with SHA1withRSA, and the raw signature is returned
 * Base64-encoded.
 */
package com.solsalor.sdk.billing.signature;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class DefaultSigner implements Signer {

    @Override
    public String sign(String privateKeyBase64Encoded, String data) {
        // Stays empty if any step throws, so a bad key or algorithm failure gives callers an empty
        // string instead of an exception.
        String base64encodedSingature = "";

        try {
            byte[] privateKeyBytes = Base64.decode(privateKeyBase64Encoded, Base64.DEFAULT);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));

            Signature signer = Signature.getInstance("SHA1WithRSA");
            signer.initSign(privateKey);
            signer.update(data.getBytes());

            // The DEFAULT flag wraps the output with line breaks, so the returned string can
            // contain newlines.
            base64encodedSingature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        } catch (Exception e) {
        	Log.d("FlexionClientBilling-SIG", "Signing purchase failed for '" + data + "'.");
        }

        return base64encodedSingature;
    }
}
