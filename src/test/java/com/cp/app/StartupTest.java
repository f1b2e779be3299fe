/*
 * Drives the app's startup through the App rule's launch, awaitScreen, press and awaitFront calls
 * against its test server. The cases are the language pick, a failed language update, mandatory
 * and optional client updates, and an unreachable server. Each test first shapes the server's
 * modules or stops the server. It then walks the screens in order and checks what the client
 * memory, the persistence service or the server's log kept.
 */
package com.cp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.shared.IId;
import com.valvizo.PvZ2.PvZ2GameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.Arrays;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Rule
    public App app = new App();

    @Test
    public void languageSelectStoresThePickAndTheNextScreensSpeakIt() {
        app.launch();
        app.awaitScreen("[English]");
        assertTrue(app.driver.screen().contains("[Deutsch]"));

        app.press("Deutsch");
        app.awaitScreen("Du hast ein Geschenk erhalten!");
        // The pick lands in client memory, and the server's log holds exactly these two actions,
        // in this order.
        assertEquals("de", DefaultClientContext.getInstance().getMemory().getStringValue(IId.STRING_VALUE_LANGUAGE_CODE).getValue());
        assertEquals(Arrays.asList("ClientInitAction", "LocalizationAction"), app.server.received());

        app.press("OK");
        app.awaitFront(PvZ2GameActivity.class);
    }

    @Test
    public void aFailedLanguageUpdateShowsNoConnectionAndGoesOn() {
        app.launch();
        app.awaitScreen("[Deutsch]");
        // The server is stopped only once the language screen is up, so the launch gets that far
        // and only the language update meets the dead server.
        app.server.stop();

        app.press("Deutsch");
        app.awaitScreen("No connection. Please try again later.");
        app.press("OK");
        // After the failed update the next screen stays in English, and nothing is saved under the
        // userLang key.
        app.awaitScreen("You have received a free gift!");
        assertEquals(null, DefaultClientContext.getInstance().getPersistenceService().find("common", String.class, "userLang"));
    }

    @Test
    public void mandatoryUpdateCancelClosesTheApp() throws Exception {
        // Raising the server's minimum version code to 2 makes the update mandatory, so leaving it
        // must close the app rather than reach the game; awaitFront(null) waits until no activity
        // is in front.
        app.server.modules.getJSONObject("client-update").put("minimumVersionCode", 2);
        app.launch();
        app.awaitScreen("[English]");
        app.press("English");
        app.awaitScreen("A new version of the game is available.");

        app.press("Exit");
        app.awaitFront(null);
    }

    @Test
    public void mandatoryUpdateDownloadsTheNewVersionAndClosesTheApp() throws Exception {
        app.server.modules.getJSONObject("client-update").put("minimumVersionCode", 2);
        // Reset so that the single request counted below belongs to this test alone.
        ShadowDownloadManager.reset();
        FlexionActivity launcher = app.launch();
        app.awaitScreen("[English]");
        app.press("English");
        app.awaitScreen("[Update]");

        app.press("Update");
        app.awaitScreen("The update is downloading.");
        DownloadManager downloads = (DownloadManager) launcher.getSystemService(Context.DOWNLOAD_SERVICE);
        assertTrue(app.driver.await(() -> shadowOf(downloads).getRequestCount() == 1, 5000));
        assertEquals(app.server.baseUrl() + "/download/pvz2-update.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // After the download the app hands an intent outside itself. It is a view of the
        // downloaded file with the Android package MIME type, and that file must not be empty.
        assertTrue(app.driver.await(() -> !app.driver.outside().isEmpty(), 5000));
        Intent install = app.driver.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/Download/pvz2-update.apk"));
        assertTrue(new File(install.getData().getPath()).length() > 0);
        app.awaitFront(null);
    }

    @Test
    public void optionalUpdateCancelGoesOnToTheGame() throws Exception {
        // Only the latest version code is raised, so the update is optional. The free gift is
        // switched off so that leaving the update screen leads straight to the game.
        app.server.modules.getJSONObject("client-update").put("latestVersionCode", 2);
        app.server.modules.getJSONObject("inappitem-promotion").put("freeGift", false);
        app.launch();
        app.awaitScreen("[English]");
        app.press("English");
        app.awaitScreen("A new version of the game is available.");

        app.press("Exit");
        app.awaitFront(PvZ2GameActivity.class);
    }

    @Test
    public void withTheServerUnreachableTheGameStillStarts() {
        // Stopped before launch, the server never sees the init action, yet the game activity
        // still comes to the front.
        app.server.stop();
        app.launch();
        app.awaitFront(PvZ2GameActivity.class);
        assertFalse(app.server.received().contains("ClientInitAction"));
    }
}
