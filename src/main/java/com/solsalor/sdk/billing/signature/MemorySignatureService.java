/*
 * Signs purchase data with a private key kept in the client context's memory and hands the
 * cryptography to a Signer. Whether signing happens at all comes from a stored server-verification
 * boolean read once, at construction. When that flag is off, initialise does nothing and sign
 * returns null. When it is on, sign first calls initialise, which runs a key-fetching action only
 * if no key value is stored yet, and then reads the key back from memory.
 */
package com.solsalor.sdk.billing.signature;

import android.util.Log;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.flow.GetFlexionKeyAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.BooleanValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.util.StringUtil;

public class MemorySignatureService implements SignatureService {

	private final static String TAG = "Flexion-" + MemorySignatureService.class.getSimpleName();
	
	private Signer signer;
	private IClientContext clientContext;
	/**
	 * Fixed at construction, so later changes to the stored flag are not seen by this instance.
	 */
	private final boolean isSwitchedOn;
	
	public MemorySignatureService(IClientContext clientContext, Signer signer) {
		this.signer = signer;
		this.clientContext = clientContext;
		
		this.isSwitchedOn = clientContext.getMemory().getBooleanValue(IId.BOOLEAN_VALUE_REQUIRES_SERVER_VERIFICATION, BooleanValue.FALSE).getValue();
	}
	
	@Override
	public boolean isSwitchedOn() {
		return isSwitchedOn;
	}
	
	@Override
	public void initialise() {
		if(isSwitchedOn()) {
			StringValue pKey = clientContext.getMemory().getStringValue(IId.STRING_VALUE_FLEXION_KEY);
			if(pKey == null) {
				try {
					clientContext.getActionExecutorService().execute(new GetFlexionKeyAction());
				} catch (com.solsalor.shared.Error e) {
					Log.d(TAG, "Error getting private key for partner '" + "'.", e);
				}
			}
		}
	}
	
	@Override
	public String sign(String data) {
		// Stays null when the flag is off, the key is absent or empty, or the signer throws. A
		// signer that catches its own failures, as DefaultSigner does, yields an empty string here
		// instead.
		String signature = null;
		if(isSwitchedOn()) {
			initialise();
			
			Log.d(TAG, "Signing purchase.");

			StringValue privateKeyAsStringValue = clientContext.getMemory().getStringValue(IId.STRING_VALUE_FLEXION_KEY);
			String privateKey = (privateKeyAsStringValue == null) ? null : privateKeyAsStringValue.getValue();
			
			if(StringUtil.isEmpty(privateKey)) {
				Log.d(TAG, "Skip signing purchase. Key is missing or empty!");
			} else {
				try {
					signature = signer.sign(privateKey, data);
					Log.d(TAG, "Done signing purchase. (signature: \"" + signature +  "\")");
				} catch (Exception e) {
		        	Log.d(TAG, "Failed signing purchase.", e);
		        }
			}
		}
		
		return signature;
	}
}
