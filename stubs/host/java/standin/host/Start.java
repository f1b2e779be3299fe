package standin.host;

import android.app.Activity;
import android.content.Intent;

import com.cp.app.FlexionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.BillingServer;

/**
 * The start: runs the launcher FlexionActivity under Robolectric with the billing server
 * stand-in. Prints each screen as it appears; each line read from standard input presses the
 * button of that label (waiting a little for it to appear), or, as "type <text>", enters the text
 * into the screen's text box, or, as "key back", presses the device's Back key, or, as
 * "billing <call> <args>", makes that call of the SDK's billing service (BillingCalls), or, as
 * "iab <call> <args>", that call of the Google Play billing replacement service (IabCalls);
 * "paypal cancel|confirm" sets how the user leaves PayPal's payment screens from then on
 * (PayPalScreen; cancelled at first), or, as "locale <lang>", changes the device's language
 * (AppDriver.locale); an open popup menu's items are listed and pressed as buttons. Prints each
 * activity started outside the app (e.g. the installer of a downloaded update). Ends when
 * the app has finished or the input ends.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final String END = new String("end of input");

    @Test
    public void run() throws Exception {
        // straight to the terminal, past the build tool's buffering
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        BillingServer server = new BillingServer();
        server.start();
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null;) {
                    input.add(line);
                }
            } catch (Exception e) {
                // the input ends
            }
            input.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        try {
            AppDriver app = new AppDriver();
            BillingCalls billing = new BillingCalls(app, out);
            IabCalls iab = new IabCalls(app, out);
            PayPalScreen payPal = new PayPalScreen();
            app.answer(PayPalScreen.PREFIX, payPal);
            app.launch(FlexionActivity.class);
            String shown = "";
            int outside = 0;
            while (true) {
                app.pump();
                for (; outside < app.outside().size(); outside++) {
                    Intent intent = app.outside().get(outside);
                    out.println("== outside: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
                }
                Activity front = app.front();
                if (front == null) {
                    out.println("The app has finished.");
                    return;
                }
                String screen = "== " + front.getClass().getSimpleName() + "\n" + String.join("\n", app.screen());
                if (!screen.equals(shown)) {
                    out.println(screen);
                    shown = screen;
                }
                String line = input.poll(20, TimeUnit.MILLISECONDS);
                if (line == END) {
                    billing.await(60000);
                    iab.await(60000);
                    return;
                } else if (line != null && line.trim().matches("billing(\\s.*)?")) {
                    billing.run(line.trim().substring("billing".length()).trim().split("\\s+"));
                } else if (line != null && line.trim().matches("iab(\\s.*)?")) {
                    iab.run(line.trim().substring("iab".length()).trim().split("\\s+"));
                } else if (line != null && line.trim().matches("paypal (cancel|confirm)")) {
                    payPal.confirm = line.trim().endsWith("confirm");
                } else if (line != null && line.trim().matches("locale\\s+\\S+")) {
                    app.locale(line.trim().substring("locale".length()).trim());
                } else if (line != null && line.trim().equals("key back")) {
                    app.back();
                } else if (line != null && line.trim().matches("type\\s.*")) {
                    String text = line.trim().substring("type".length()).trim();
                    if (!app.await(() -> app.type(text), 5000)) {
                        out.println("No text box on this screen.");
                    }
                } else if (line != null && !line.trim().isEmpty() && !app.await(() -> app.press(line), 5000)) {
                    out.println("No button '" + line.trim() + "' on this screen.");
                }
            }
        } finally {
            server.stop();
        }
    }
}
