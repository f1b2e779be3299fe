package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The host's part of Android (here Robolectric is the host): it keeps the activity stack, starts
 * the activities the app starts, finishes them with their results handed back to the caller, and
 * runs the main looper so that what the app's threads post to the UI thread happens, and reports
 * each SMS the app sends as sent, as the phone's radio would, and fetches each download the app
 * enqueues, as the phone's download manager would; it creates the services the app
 * binds ({@link #serve}) and hands a new device locale to the activities ({@link #locale}). Activities
 * outside the app (e.g. a payment provider's) are not run: an answer given in {@link #answer}
 * stands for what they return.
 */
public class AppDriver {

    /** What an activity outside the app returns to its caller. */
    public interface Answer {
        Intent answer(Intent request, int[] resultCode);
    }

    /** Told each result handed back to the activity that asked for it. */
    public interface ResultListener {
        void onResult(Activity caller, int requestCode, int resultCode, Intent data);
    }

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        /** A configuration change waits for the activity to come back to front. */
        boolean configChanged;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, Answer> answers = new HashMap<>();
    private final List<Intent> outside = new ArrayList<>();
    private final List<ResultListener> resultListeners = new ArrayList<>();
    private ShadowSmsManager.TextSmsParams reportedSms;
    private long nextDownload;

    /** As on a phone, the public folders (Download and the others) are in the external storage. */
    public AppDriver() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** The activity class name prefix that stands for activities outside the app. */
    public void answer(String classNamePrefix, Answer answer) {
        answers.put(classNamePrefix, answer);
    }

    public void listen(ResultListener listener) {
        resultListeners.add(listener);
    }

    /**
     * Android's side of binding: the service this intent resolves to in the manifest is created,
     * and a bindService of an equal intent then connects to its onBind binder.
     */
    public void serve(Intent intent) throws ReflectiveOperationException {
        ServiceInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0).serviceInfo;
        Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(info.packageName, info.name), service.onBind(intent));
    }

    public <A extends Activity> A launch(Class<A> activityClass) {
        return activityClass.cast(start(new Intent(RuntimeEnvironment.getApplication(), activityClass), -1));
    }

    /** The activity in front, or null when the app has finished. */
    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Intents of activities outside the app that were started, e.g. a download's view. */
    public List<Intent> outside() {
        return outside;
    }

    /**
     * Runs the UI thread's queue, then starts and finishes activities as the app asked; repeated
     * while that changes anything.
     */
    public void pump() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = startRequested() | finishFinishing() | reportSentSms() | download();
        }
    }

    /** Pumps until the condition holds or the time is up; true when it holds. */
    public boolean await(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private boolean startRequested() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            int requestCode = -1;
            Activity caller = front();
            if (caller != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(caller).getNextStartedActivityForResult();
                if (forResult != null && forResult.intent == intent) {
                    requestCode = forResult.requestCode;
                }
            }
            start(intent, requestCode);
            changed = true;
        }
        return changed;
    }

    /**
     * The phone's radio: the SMS the app sent last (Robolectric's SmsManager records it) is
     * reported sent, its sent intent with RESULT_OK, once the app listens for that report.
     */
    private boolean reportSentSms() {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        if (sms == null || sms == reportedSms || sms.getSentIntent() == null
                || !shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(shadowOf(sms.getSentIntent()).getSavedIntent())) {
            return false;
        }
        reportedSms = sms;
        try {
            sms.getSentIntent().send(Activity.RESULT_OK);
        } catch (PendingIntent.CanceledException e) {
            // nobody waits for the report
        }
        return true;
    }

    /**
     * The phone's download manager: each newly enqueued request (Robolectric's DownloadManager
     * records it) is fetched from its URI into its destination file, its status set, and its
     * completion broadcast.
     */
    private boolean download() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        boolean changed = false;
        for (; nextDownload < downloads.getRequestCount(); nextDownload++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(nextDownload));
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                File file = new File(request.getDestination().getPath());
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (Exception e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, nextDownload));
            changed = true;
        }
        return changed;
    }

    private Activity start(Intent intent, int requestCode) {
        String className = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (className == null) {
            outside.add(intent);
            return null;
        }
        for (Map.Entry<String, Answer> answer : answers.entrySet()) {
            if (className.startsWith(answer.getKey()) && front() != null) {
                int[] resultCode = {Activity.RESULT_CANCELED};
                Intent data = answer.getValue().answer(intent, resultCode);
                deliver(front(), requestCode, resultCode[0], data);
                return null;
            }
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(className).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            outside.add(intent);
            return null;
        }
        Activity previous = front();
        if (previous != null) {
            stack.get(stack.size() - 1).controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
        stack.add(new Entry(controller, requestCode));
        controller.setup();
        createSurfaces(controller.get().getWindow().getDecorView());
        if (previous != null && !previous.isFinishing()) {
            stack.get(stack.size() - 2).controller.stop();
        }
        return controller.get();
    }

    /**
     * The host has no GL: a GL surface view's renderer is told its surface exists, on a thread of
     * its own as the GL thread would, and draws nothing.
     */
    private static void createSurfaces(View view) {
        if (view instanceof GLSurfaceView) {
            final GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
            if (renderer != null) {
                new Thread(() -> renderer.onSurfaceCreated(null, null), "GLThread").start();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                createSurfaces(group.getChildAt(i));
            }
        }
    }

    private boolean finishFinishing() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasFront = i == stack.size() - 1;
            stack.remove(i);
            if (wasFront) {
                entry.controller.pause();
            }
            Activity caller = i > 0 ? stack.get(i - 1).controller.get() : null;
            if (caller != null && entry.requestCode >= 0) {
                ShadowActivity finished = shadowOf(activity);
                deliver(caller, entry.requestCode, finished.getResultCode(), finished.getResultIntent());
            }
            if (wasFront && caller != null && !caller.isFinishing()) {
                Entry back = stack.get(i - 1);
                back.controller.restart().resume();
                if (back.configChanged) {
                    back.configChanged = false;
                    back.controller.configurationChange();
                }
            }
            entry.controller.stop().destroy();
            changed = true;
        }
        return changed;
    }

    private void deliver(Activity caller, int requestCode, int resultCode, Intent data) {
        shadowOf(caller).callOnActivityResult(requestCode, resultCode, data);
        for (ResultListener listener : resultListeners) {
            listener.onResult(caller, requestCode, resultCode, data);
        }
    }

    /**
     * The device's language changes to this one, as in the phone's settings: the configuration's
     * locale and the default locale. The activity in front gets the change now, those behind it
     * when they come back to front; each handles it itself or is re-created, as its manifest
     * entry's configChanges say.
     */
    public void locale(String language) {
        RuntimeEnvironment.setQualifiers("+" + language);
        for (Entry entry : stack) {
            entry.configChanged = true;
        }
        if (!stack.isEmpty()) {
            Entry front = stack.get(stack.size() - 1);
            front.configChanged = false;
            front.controller.configurationChange();
        }
        pump();
    }

    /**
     * The texts the front activity shows, buttons as "[label]", in layout order; a popup menu
     * open over it follows as "menu: [item] ...".
     */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        Activity front = front();
        if (front != null && front.getWindow() != null) {
            collect(front.getWindow().getDecorView(), lines);
        }
        PopupMenu popup = popup();
        if (popup != null) {
            StringBuilder items = new StringBuilder("menu:");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                items.append(" [").append(popup.getMenu().getItem(i).getTitle()).append("]");
            }
            lines.add(items.toString());
        }
        return lines;
    }

    /** The popup menu open over the front screen (its anchor is on that screen), or null. */
    private PopupMenu popup() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Activity front = front();
        if (popup == null || front == null || !shadowOf(popup).isShowing()) {
            return null;
        }
        View anchor = ReflectionHelpers.getField(popup, "mAnchor");
        return anchor.getRootView() == front.getWindow().getDecorView() ? popup : null;
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            lines.add("{" + ((EditText) view).getText() + "}");
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (view instanceof Button || view.isClickable()) {
                lines.add("[" + text + "]");
            } else if (!text.isEmpty()) {
                lines.add(text);
            }
        } else if (view instanceof ImageButton) {
            CharSequence description = view.getContentDescription();
            lines.add("[" + (description == null ? "menu" : description) + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }

    /**
     * Picks the item of the open popup menu with this label, or else presses the button of the
     * front screen with this label (case and spaces aside).
     */
    public boolean press(String label) {
        PopupMenu popup = popup();
        Menu menu = popup == null ? null : popup.getMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().trim().equalsIgnoreCase(label.trim())) {
                popup.dismiss();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                pump();
                return true;
            }
        }
        View button = find(view -> (view instanceof TextView && !(view instanceof EditText)
                && (view instanceof Button || view.isClickable())
                && ((TextView) view).getText().toString().trim().equalsIgnoreCase(label.trim()))
                || (view instanceof ImageButton && label.trim().equalsIgnoreCase(
                        view.getContentDescription() == null ? "menu" : view.getContentDescription().toString())));
        if (button == null) {
            return false;
        }
        button.performClick();
        pump();
        return true;
    }

    /** Presses the device's Back key on the front activity. */
    public void back() {
        Activity front = front();
        if (front != null) {
            front.onBackPressed();
            pump();
        }
    }

    /** Types the text into the first text box of the front screen, replacing what it held. */
    public boolean type(String text) {
        EditText box = (EditText) find(view -> view instanceof EditText);
        if (box == null) {
            return false;
        }
        box.requestFocus();
        box.setText(text);
        pump();
        return true;
    }

    /** The first visible view of the front screen that matches, in layout order, or null. */
    private View find(Predicate<View> match) {
        Activity front = front();
        return front == null ? null : find(front.getWindow().getDecorView(), match);
    }

    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
