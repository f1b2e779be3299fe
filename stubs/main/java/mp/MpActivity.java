package mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/*
 * Stand-in for the Fortumo payment screen (outside code that no registry serves). It takes no
 * payment: it answers every request as failed (billing status 3) for the requested product and
 * closes. It never answers paid.
 */
public class MpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(PaymentResponse.PRODUCT_NAME, getIntent().getStringExtra(PaymentRequest.PRODUCT_NAME));
        result.putExtra(PaymentResponse.BILLING_STATUS, PaymentResponse.BILLING_STATUS_FAILED);
        setResult(RESULT_OK, result);
        finish();
    }
}
