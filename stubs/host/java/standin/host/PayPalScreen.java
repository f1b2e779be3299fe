package standin.host;

import android.app.Activity;
import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

/**
 * The host's answer for PayPal's payment screens, which are not run here: the user leaves them
 * cancelled or, with {@link #confirm}, having approved the payment. Then the answer is what
 * PayPal's PaymentActivity returns: RESULT_OK and a PaymentConfirmation of the requested payment
 * in the configured environment, with the proof of an approved payment. Register it for
 * {@link #PREFIX} with {@link AppDriver#answer}.
 */
public class PayPalScreen implements AppDriver.Answer {

    /** The class name prefix of PayPal's activities. */
    public static final String PREFIX = "com.paypal.android.sdk.payments.";

    /** Whether the user approves the payment; otherwise they cancel. */
    public volatile boolean confirm;

    @Override
    public Intent answer(Intent request, int[] resultCode) {
        if (!confirm) {
            resultCode[0] = Activity.RESULT_CANCELED;
            return null;
        }
        PayPalConfiguration configuration = request.getParcelableExtra("com.paypal.android.sdk.paypalConfiguration");
        PayPalPayment payment = request.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        try {
            // PayPal builds these inside its package: package-private constructors, and the
            // configuration's environment behind b() (PayPal SDK 2.16.0)
            Method environment = PayPalConfiguration.class.getDeclaredMethod("b");
            Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(
                    String.class, String.class, String.class, String.class, String.class);
            Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(
                    String.class, PayPalPayment.class, ProofOfPayment.class);
            environment.setAccessible(true);
            proof.setAccessible(true);
            confirmation.setAccessible(true);
            // state, payment id, create time, intent, transaction id
            ProofOfPayment approved = proof.newInstance("approved", "PAY-" + UUID.randomUUID(),
                    Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(),
                    payment.toJSONObject().getString("intent"), null);
            Intent result = new Intent();
            result.putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                    confirmation.newInstance(environment.invoke(configuration), payment, approved));
            resultCode[0] = Activity.RESULT_OK;
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot build PayPal's confirmation", e);
        }
    }
}
