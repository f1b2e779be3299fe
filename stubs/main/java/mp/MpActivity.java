package mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 * Stand-in for the Fortumo payment screen (outside code that no registry serves). It shows the
 * requested product and price and takes no payment: "Pay" answers the request as failed (billing
 * status 3), "Cancel" as cancelled (billing status 0), for the requested product, and closes. It
 * never answers paid.
 */
public class MpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        TextView product = new TextView(this);
        product.setText(request.getStringExtra(PaymentRequest.DISPLAY_STRING) + ": "
                + request.getStringExtra(PaymentRequest.PRICE_AMOUNT) + " "
                + request.getStringExtra(PaymentRequest.PRICE_CURRENCY));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(product);
        layout.addView(button("Pay", PaymentResponse.BILLING_STATUS_FAILED));
        layout.addView(button("Cancel", PaymentResponse.BILLING_STATUS_CANCELLED));
        setContentView(layout);
    }

    private Button button(String label, final int billingStatus) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(view -> {
            Intent result = new Intent();
            result.putExtra(PaymentResponse.PRODUCT_NAME, getIntent().getStringExtra(PaymentRequest.PRODUCT_NAME));
            result.putExtra(PaymentResponse.BILLING_STATUS, billingStatus);
            setResult(RESULT_OK, result);
            finish();
        });
        return button;
    }
}
