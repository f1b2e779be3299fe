package testsupport;

import android.app.Activity;

import com.calraren.vending.billing.InAppBillingService;
import com.cp.app.FlexionActivity;
import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.flow.ClientRegistry;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingContext;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.host.AppDriver;
import standin.server.BillingServer;

/**
 * A fresh app for each test, as a new process would have it, run by the host's driver against the
 * billing server stand-in.
 */
public class App extends ExternalResource {

    public BillingServer server;
    public AppDriver driver;

    /**
     * Forgets what an earlier test's app left in the process: its contexts, billing service, the
     * injectors they added to the one registry and the billing replacement service's init signal.
     */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(DefaultClientContext.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(BillingContext.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(Flexion.class, "billingService", null);
        ReflectionHelpers.setStaticField(Flexion.class, "clientContext", null);
        ReflectionHelpers.setStaticField(Flexion.class, "billingContext", null);
        ((List<?>) ReflectionHelpers.getField(ClientRegistry.getInstance(), "injectors")).clear();
        ReflectionHelpers.setStaticField(InAppBillingService.class, "INIT_DONE_SIGNAL", new CountDownLatch(1));
    }

    @Override
    protected void before() throws Exception {
        newProcess();
        server = new BillingServer();
        server.start();
        driver = new AppDriver();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public FlexionActivity launch() {
        return driver.launch(FlexionActivity.class);
    }

    /** Waits until the front screen shows this line (a button as "[label]"). */
    public void awaitScreen(String line) {
        if (!driver.await(() -> driver.screen().contains(line), 30000)) {
            throw new AssertionError("'" + line + "' not shown; the screen of " + front() + ": " + driver.screen());
        }
    }

    /** Waits until this activity class is in front, or the app has finished for null. */
    public void awaitFront(Class<? extends Activity> activityClass) {
        if (!driver.await(() -> activityClass == null ? driver.front() == null : activityClass.isInstance(driver.front()), 30000)) {
            throw new AssertionError(activityClass + " not in front but " + front() + ": " + driver.screen());
        }
    }

    public void press(String label) {
        if (!driver.press(label)) {
            throw new AssertionError("No button '" + label + "' on " + driver.screen());
        }
    }

    private String front() {
        return driver.front() == null ? "nothing" : driver.front().getClass().getSimpleName();
    }
}
