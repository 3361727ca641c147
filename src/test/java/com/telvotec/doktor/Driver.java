/*
 * Runs the app in Robolectric and acts on it only as a user would, keeping its own back stack of
 * ActivityControllers because Robolectric does not run started activities by itself. start
 * launches the backend and publishes its URL in doktor.baseUrl before the lazily created
 * application reads it, then pushes the launcher activity. Every action ends in settle, which
 * alternates runUntilQuiet (drain the main looper and wait for the app's OkHttp dispatcher to be
 * empty) with followApp (answer permission requests, finish WebView loads, push started
 * activities, pop finished ones and deliver results). dump and the lookups walk the same view
 * trees, the open dialog before the activity.
 */
package com.telvotec.doktor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Runs the app inside Robolectric the way a person uses it: the stand-in backend on 127.0.0.1, the
 * app created from its manifest, the launcher activity started with the launcher's intent, and then
 * only user actions (taps, typing, the keyboard's Go key, back, a decoded QR code, time passing).
 * After each action {@link #settle()} runs the main thread until the backend's answers are handled
 * and follows every activity the app starts or finishes, delivering results and permission answers
 * as Android would. Nothing here opens a screen or sets app state directly.
 *
 * <p>The test that uses it must let the app be created lazily
 * ({@code @LazyApplication(LazyLoad.ON)}), so that the base-URL setting is in place before
 * TelvotecApp.onCreate reads it.
 */
public class Driver {

    /** Setting: the device location, "lat,lon" (for the location stand-in). */
    public static final String LOCATION_PROPERTY = "doktor.location";
    /** Setting read by the camera stand-in (CameraKitView): the picture file the camera "takes". */
    public static final String PICTURE_PROPERTY = "doktor.camera.picture";
    /**
     * Same key ServiceGenerator.init reads; start sets it before the application is created.
     */
    public static final String BASE_URL_PROPERTY = "doktor.baseUrl";

    /** One running activity and how it was started. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * -1 for launcher starts. A result is delivered on finish only when this is 0 or more and
         * the caller is still on the stack.
         */
        final int requestCode;
        /**
         * The entry that was on top when this activity was started; closeFinishedActivities
         * delivers the result to it.
         */
        final Entry caller;
        /**
         * True once onStop ran because something covered this entry. It decides whether a restart
         * comes before the next resume, and whether a stop comes before destroy.
         */
        boolean stopped;
        /**
         * The last permission request already answered. It is compared by identity, so each settle
         * round does not answer the same request again.
         */
        ShadowActivity.PermissionsRequest answeredPermissions;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Entry caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * Index 0 is the bottom and top() is the last element. Entries leave only through
     * closeFinishedActivities or stop.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Intents and page loads that went outside the app. dump prints and then clears them, so each
     * is reported once.
     */
    private final List<String> outside = new ArrayList<>();
    /** The page each WebView last finished loading (see finishPageLoads). */
    private final java.util.Map<android.webkit.WebView, String> finishedPages = new java.util.WeakHashMap<>();
    private backend.Backend backend;
    private String baseUrl;
    private Application app;
    /**
     * Found by reflection and then cached; it stays null until the app's service interface exists.
     */
    private okhttp3.Dispatcher dispatcher;
    /**
     * The toast count at the previous dump, which lets dump tell a new toast from the one already
     * shown.
     */
    private int toastsAtLastDump;

    // ------------------------------------------------------------------ start and stop

    /** Starts the backend, the app and its launcher activity; returns when the first screen is settled. */
    public Driver start() {
        // A created application has already run ServiceGenerator.init with whatever base URL was
        // set then, so starting here would aim the app at another server.
        if (RuntimeEnvironment.application != null) {
            throw new IllegalStateException("the app was created before its backend: give the test "
                    + "@LazyApplication(LazyLoad.ON) so the base-URL setting is read at the app's start");
        }
        // The backend must run and its URL be set before getApplication below, because that call
        // creates the app and init reads the property at that moment.
        backend = new backend.Backend(0);
        baseUrl = backend.start();
        System.setProperty(BASE_URL_PROPERTY, baseUrl);

        app = RuntimeEnvironment.getApplication(); // TelvotecApp from the manifest: onCreate runs now
        // Every permission the manifest requests is granted up front, so checkPermission in
        // answerPermissionRequests reports them as granted.
        grantManifestPermissions();
        installViewers();
        // Also clears geocoder addresses a previous Driver left in the static field.
        setDeviceLocation(System.getProperty(LOCATION_PROPERTY));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // The flags a home launcher puts on its launch intent.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code -1 and no caller, so no result is delivered when the launcher activity
        // finishes.
        push(launch, -1, null);
        settle();
        return this;
    }

    /** The launcher icon tapped again once the app's screens are left: the launcher activity starts in the running app, its stored state kept. */
    public void relaunch() {
        // Refuses while any activity is on the stack. The application object, its stored data and
        // the backend stay as they were.
        if (!stack.isEmpty()) throw new IllegalStateException("the app still shows " + activity().getClass().getSimpleName() + ": leave it first");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        push(launch, -1, null);
        settle();
    }

    /** Closes every activity (top first) and stops the backend. */
    public void stop() {
        try {
            // Top first. Destroyed activities are skipped; running ones are paused and stopped
            // before destroy, and stopped ones are only destroyed.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                try {
                    if (e.activity().isDestroyed()) continue;
                    if (!e.stopped) e.controller.pause().stop();
                    e.controller.destroy();
                } catch (RuntimeException ignored) {
                    // the app is going away anyway
                }
            }
            stack.clear();
        } finally {
            // In the finally block, so a failure while destroying activities still stops the
            // backend.
            if (backend != null) backend.stop();
            backend = null;
        }
    }

    public backend.Backend backend() {
        return backend;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The activity in front, or null once the app has closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : top().activity();
    }

    /** The number of activities on the back stack. */
    public int stackSize() {
        return stack.size();
    }

    public boolean isClosed() {
        return stack.isEmpty();
    }

    /** The device's browser and maps app: they take the http(s) and geo: links the app opens, which dump() then shows as outside the app. */
    private void installViewers() {
        // Registers these components so that ACTION_VIEW intents with these schemes resolve to an
        // activity, as on a device with a browser and a maps app. Their package is not the app's,
        // so startRequestedActivities records them as outside the app.
        installViewer(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"), "http", "https");
        installViewer(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"), "geo");
    }

    private void installViewer(ComponentName viewer, String... schemes) {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        // DEFAULT and BROWSABLE let both implicit startActivity calls and browsable links match
        // the filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        for (String scheme : schemes) filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    private void grantManifestPermissions() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests none.
            if (info.requestedPermissions != null && info.requestedPermissions.length > 0) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setDeviceLocation(String latLon) {
        // Reset on every start, because the static field outlives a Driver.
        DeviceGeocoder.addresses = null;
        // With no setting the location manager has no last known location.
        if (latLon == null || latLon.trim().isEmpty()) return;
        // For example "41.0,29.0" gives latitude 41.0 and longitude 29.0. Any other number of
        // comma-separated parts is refused, and a part that is not a number throws
        // NumberFormatException.
        String[] parts = latLon.split(",");
        if (parts.length != 2) throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"lat,lon\", not " + latLon);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS and network get the same fix, so the app finds it whichever provider it asks.
        // Accuracy 10 m and current timestamps go with it.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(Double.parseDouble(parts[0].trim()));
            l.setLongitude(Double.parseDouble(parts[1].trim()));
            l.setAccuracy(10f);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).setLastKnownLocation(provider, l);
        }
    }

    /**
     * The device's geocoder (give it to Robolectric as a shadow: robolectric.properties
     * {@code shadows=com.telvotec.doktor.Driver$DeviceGeocoder}). By default the device has no
     * geocoding service, and Android then answers a lookup with IOException("Service not
     * Available"); a test may give it, after start(), the addresses it finds for the device's location.
     */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, shared by the whole run; null means the device has no geocoding service.
         */
        public static List<android.location.Address> addresses;

        @org.robolectric.annotation.Implementation
        protected static boolean isPresent() {
            return addresses != null;
        }

        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (addresses == null) throw new IOException("Service not Available");
            // Returns at most maxResults: three addresses with maxResults 1 give only the first.
            // The result is a new list, so changes the app makes to it do not reach the field.
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }

    // ------------------------------------------------------------------ user actions

    /** Taps the view with this id: in the open dialog first, else on the screen. */
    public void click(String id) {
        View v = find(id);
        // The tap may start activities or network calls; settle handles them before click returns.
        tap(v);
        settle();
    }

    /** Taps the view with this id inside row {@code row} of a list (the row itself if id names the list). */
    public void click(String id, int row) {
        // If id names a list itself, the whole row is tapped: an item click for AbsListView,
        // performClick on the row view for RecyclerView.
        View named = listNamed(id);
        if (named != null) {
            tapRow(named, rowView(named, row), row);
            settle();
            return;
        }
        // Otherwise id names a view inside rows. The first visible list whose laid-out rows
        // contain it is used, with dialog lists before screen lists.
        for (View root : roots()) {
            for (View list : lists(root)) {
                if (!rowsContain(list, id)) continue;
                // rowView may scroll the list, so the view is looked up in the row returned for
                // that position.
                View rowView = rowView(list, row);
                View v = findIn(rowView, id, true);
                if (v == null) throw new IllegalArgumentException("row " + row + " of " + describe(list) + " has no view " + id);
                if (!v.isEnabled()) throw new IllegalArgumentException(id + " is disabled");
                // A view that is not clickable hands the tap to the nearest clickable ancestor, up
                // to and including the row. With none, the row itself is tapped.
                View target = v.isClickable() ? v : clickableAncestor(v, rowView);
                if (target != null) target.performClick();
                else tapRow(list, rowView, row);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no list on the screen is " + id + " or has " + id + " in its rows");
    }

    /** Brings row {@code row} of the list with this id on screen, as a user's swipe would, without tapping it. */
    public void scroll(String id, int row) {
        View list = listNamed(id);
        if (list == null) throw new IllegalArgumentException("no list " + id + " on the screen");
        // Called only to scroll the list to the row; the returned view is not needed.
        rowView(list, row);
        settle();
    }

    /** Replaces the text of a field with {@code text}, typed one character at a time. */
    public void type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) throw new IllegalArgumentException(id + " is a " + v.getClass().getSimpleName() + ", not a text field");
        if (!v.isEnabled()) throw new IllegalArgumentException(id + " is disabled");
        EditText field = (EditText) v;
        field.requestFocus();
        // Clearing first leaves exactly text in the field. Each character is then inserted at the
        // cursor, as a keyboard does, so text watchers see one change per character and may
        // reformat in between.
        field.getText().clear();
        for (int i = 0; i < text.length(); i++) {
            Editable e = field.getText();
            int at = field.getSelectionEnd();
            // A watcher may move or drop the selection; an out-of-range cursor falls back to the
            // end of the text.
            if (at < 0 || at > e.length()) at = e.length();
            e.insert(at, text.substring(i, i + 1));
        }
        settle();
    }

    /** Presses the keyboard's Go key on a field. */
    public void go(String id) {
        View v = find(id);
        // Any TextView qualifies. onEditorAction with IME_ACTION_GO reaches the field's
        // editor-action listener.
        if (!(v instanceof TextView)) throw new IllegalArgumentException(id + " is not a text field");
        v.requestFocus();
        ((TextView) v).onEditorAction(EditorInfo.IME_ACTION_GO);
        settle();
    }

    /** The back key: closes the open dialog if it can be cancelled, else goes to the activity. */
    public void back() {
        Dialog d = openDialog();
        if (d != null) {
            // Dialog.onBackPressed cancels only a cancelable dialog, so a non-cancelable one stays
            // open.
            d.onBackPressed();
        } else {
            // With no dialog the front activity handles back. If it finishes, settle pops it and
            // resumes the one below.
            requireActivity().onBackPressed();
        }
        settle();
    }

    /** Hands a decoded QR text to the visible scanner's result handler, as its camera does after decoding. */
    public void scan(String text) {
        ZXingScannerView scanner = null;
        for (View root : roots()) {
            scanner = findScanner(root);
            if (scanner != null) break;
        }
        if (scanner == null) throw new IllegalArgumentException("no QR scanner is on the screen");
        // The handler is set while the scanner's camera runs; null means it is not reading.
        Object handler = readField(scanner, "mResultHandler");
        if (handler == null) throw new IllegalArgumentException("the scanner is not reading (its camera was not started)");
        Result result = new Result(text, null, null, BarcodeFormat.QR_CODE);
        // Posted to the main looper like the scanner's own decode callback, then run by settle.
        new Handler(Looper.getMainLooper()).post(decodedRunnable(scanner, result));
        settle();
    }

    /** Lets the app's clock run for {@code ms} milliseconds (the screen is followed while it runs). */
    public void waitMs(long ms) {
        // Measured on Robolectric's uptime clock, which moves only when the looper is told to
        // advance.
        long end = SystemClock.uptimeMillis() + ms;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (SystemClock.uptimeMillis() < end) {
            // Steps of at most 100 ms with a settle after each, so work started by a delayed post
            // is followed in time. For example, 250 ms runs as 100, 100 and 50.
            long step = Math.min(100, end - SystemClock.uptimeMillis());
            looper.idleFor(java.time.Duration.ofMillis(step));
            settle();
        }
    }

    /** Writes a PNG of the screen (and an open dialog over it); needs Robolectric's native graphics. */
    public void shot(String file) throws IOException {
        GraphicsMode.Mode mode = ConfigurationRegistry.get(GraphicsMode.Mode.class);
        if (mode != GraphicsMode.Mode.NATIVE) {
            throw new UnsupportedOperationException("can't draw here: only Robolectric's NATIVE graphics draws the screen "
                    + "(x86-64 Linux, macOS, Windows); this run is " + mode + " on " + System.getProperty("os.name") + " "
                    + System.getProperty("os.arch"));
        }
        View root = requireActivity().getWindow().getDecorView();
        // Before the first layout the decor view has no size, and the display size is used
        // instead.
        int w = root.getWidth() > 0 ? root.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog d = openDialog();
        if (d != null && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            // The screen is dimmed under the dialog. The dialog is drawn centred over it, clamped
            // to the top-left corner when it is larger than the screen.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate(Math.max(0, (w - dv.getWidth()) / 2f), Math.max(0, (h - dv.getHeight()) / 2f));
            dv.draw(canvas);
            canvas.restore();
        }
        File f = new File(file).getAbsoluteFile();
        // Creates missing parent folders of the target file.
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ------------------------------------------------------------------ the screen as text

    /** The current screen: activity, visible views with ids, list rows, an open dialog, the last toast. */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        // Events outside the app are printed once, because the list is cleared right after.
        for (String o : outside) sb.append("outside the app: ").append(o).append('\n');
        outside.clear();
        Activity a = activity();
        if (a == null) {
            sb.append("(no activity: the app has closed)\n");
        } else {
            sb.append("screen: ").append(a.getClass().getSimpleName()).append('\n');
            if (a instanceof FragmentActivity) {
                List<String> names = new ArrayList<>();
                // Only visible fragments are named, so an added but hidden tab fragment does not
                // appear.
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f != null && f.isVisible()) names.add(f.getClass().getSimpleName());
                }
                if (!names.isEmpty()) sb.append("fragments: ").append(String.join(", ", names)).append('\n');
            }
            // The dialog is printed after the screen's views, under its own heading.
            dumpChildren(a.getWindow().getDecorView(), sb);
            Dialog d = openDialog();
            if (d != null) {
                sb.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
                dumpChildren(d.getWindow().getDecorView(), sb);
            }
        }
        int toasts = ShadowToast.shownToastCount();
        String toast = toastText();
        if (toast != null) {
            // "toast:" marks a toast shown since the last dump. "last toast:" repeats an older
            // one, because ShadowToast keeps the latest toast.
            sb.append(toasts > toastsAtLastDump ? "toast: " : "last toast: ").append(quote(toast)).append('\n');
        }
        toastsAtLastDump = toasts;
        return sb.toString();
    }

    /** The views of a window's content (not the window's own frame views). */
    private void dumpChildren(View decor, StringBuilder sb) {
        // Starting at android.R.id.content skips the window's frame views. A decor view without a
        // content group is dumped whole.
        View content = decor.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            dumpTree(decor, sb, "  ");
            return;
        }
        ViewGroup g = (ViewGroup) content;
        for (int i = 0; i < g.getChildCount(); i++) dumpTree(g.getChildAt(i), sb, "  ");
    }

    private void dumpTree(View v, StringBuilder sb, String indent) {
        // Hidden and gone views drop out together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        String name = idName(v);
        // Lists are summarised by dumpList instead of walking their rows as ordinary views.
        if (isList(v)) {
            dumpList(v, name, sb, indent);
            return;
        }
        // A view without an id name prints nothing, but its children are still walked, so named
        // views inside unnamed layouts appear at the same indent.
        if (name != null) {
            sb.append(indent).append(name).append(' ').append(v.getClass().getSimpleName()).append(describeState(v)).append('\n');
        }
        // The children of the scanner view are not listed.
        if (v instanceof ViewGroup && !(v instanceof ZXingScannerView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpTree(g.getChildAt(i), sb, indent);
        }
    }

    private void dumpList(View list, String name, StringBuilder sb, String indent) {
        List<View> rows = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        // count is the adapter's size, while rows holds only laid-out children. For example, 30
        // items with 8 on screen prints "30 rows (8 on screen)".
        int count = laidOutRows(list, rows, positions);
        Set<String> rowIds = new LinkedHashSet<>();
        for (View r : rows) collectIds(r, rowIds);
        sb.append(indent).append(name == null ? "(list)" : name).append(' ').append(list.getClass().getSimpleName())
                .append(", ").append(count).append(count == 1 ? " row" : " rows");
        if (rows.size() < count) sb.append(" (").append(rows.size()).append(" on screen)");
        // The distinct id names of the rows in first-seen order, the ids that click ID ROW
        // accepts.
        if (!rowIds.isEmpty()) sb.append("; ids in rows: ").append(String.join(" ", rowIds));
        sb.append('\n');
        for (int i = 0; i < rows.size(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(rows.get(i), texts);
            sb.append(indent).append("  [").append(positions.get(i)).append("] ").append(String.join(" | ", texts)).append('\n');
        }
    }

    private String describeState(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof CompoundButton) s.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty field shows its hint instead of its text.
            if (t != null && t.length() > 0) {
                s.append(' ').append(quote(t.toString()));
            } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
                s.append(" hint ").append(quote(((EditText) v).getHint().toString()));
            }
        }
        if (v instanceof android.widget.VideoView) {
            String uri = shadowOf((android.widget.VideoView) v).getVideoURIString();
            if (uri != null) s.append(" video ").append(quote(uri));
        }
        String image = imageShown(v);
        if (image != null) s.append(" image ").append(quote(image));
        if (!v.isEnabled()) s.append(" (disabled)");
        return s.toString();
    }

    private void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // A checkable view with no text still adds its [x] or [ ] mark.
            String mark = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") : "";
            if (t != null && t.length() > 0) out.add(mark + quote(t.toString()));
            else if (!mark.isEmpty()) out.add(mark.trim());
        }
        String image = imageShown(v);
        if (image != null) out.add("image " + quote(image));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }

    private void collectIds(View v, Set<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String n = idName(v);
        if (n != null) out.add(n);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectIds(g.getChildAt(i), out);
        }
    }

    private static String quote(String s) {
        // Escaping newlines keeps each view on one line of the dump.
        return '"' + s.replace("\n", "\\n") + '"';
    }

    private String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no text for ShadowToast, so the visible texts of its view
        // are joined with " | " instead.
        if (text == null && t.getView() != null) {
            List<String> texts = new ArrayList<>();
            collectTexts(t.getView(), texts);
            text = String.join(" | ", texts);
        }
        return text;
    }

    // ------------------------------------------------------------------ finding views

    /** The dialog open over the current activity, or null. */
    public Dialog openDialog() {
        Activity a = activity();
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        // Newest shown dialog first, so the one on top is found.
        Collections.reverse(shown);
        for (Dialog d : shown) {
            if (d.isShowing() && d.getWindow() != null) {
                Activity owner = activityOf(d.getContext());
                // A dialog whose context leads to no activity counts for any screen. One owned by
                // another activity, such as one below the front one, is passed over.
                if (owner == null || owner == a) return d;
            }
        }
        return null;
    }

    private static Activity activityOf(Context c) {
        // Unwraps ContextWrappers, such as a themed wrapper around the activity, until an Activity
        // appears; returns null if the chain ends without one.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Where a tap looks: the open dialog first, then the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = openDialog();
        // The dialog's window comes first, so its views win over views with the same name on the
        // screen behind it.
        if (d != null) roots.add(d.getWindow().getDecorView());
        // Throws IllegalStateException once the app has closed.
        roots.add(requireActivity().getWindow().getDecorView());
        return roots;
    }

    /** The visible view with this id outside list rows: in the open dialog first, else on the screen. */
    public View find(String id) {
        // The first pass skips list rows. If the id is found only in rows, the second pass throws
        // with the list's name, because a row index is then needed.
        for (View root : roots()) {
            View v = findIn(root, id, false);
            if (v != null) return v;
        }
        for (View root : roots()) {
            for (View list : lists(root)) {
                if (rowsContain(list, id)) {
                    throw new IllegalArgumentException(id + " is in the rows of " + describe(list) + ": say which row, e.g. click " + id + " 0");
                }
            }
        }
        throw new IllegalArgumentException("no visible view " + id + " on the screen");
    }

    private View findIn(View v, String id, boolean intoLists) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // A match is returned before the list check, so a list is found by its own id even when
        // intoLists is false.
        if (id.equals(idName(v))) return v;
        if (isList(v) && !intoLists) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findIn(g.getChildAt(i), id, intoLists);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible list with this id: in the open dialog first, else on the screen; null if none. */
    private View listNamed(String id) {
        for (View root : roots()) {
            for (View list : lists(root)) {
                if (id.equals(idName(list))) return list;
            }
        }
        return null;
    }

    private List<View> lists(View root) {
        List<View> out = new ArrayList<>();
        collectLists(root, out);
        return out;
    }

    private void collectLists(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (isList(v)) {
            out.add(v);
            // Lists nested inside another list's rows are not collected.
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectLists(g.getChildAt(i), out);
        }
    }

    private static boolean isList(View v) {
        return v instanceof RecyclerView || v instanceof AbsListView;
    }

    private boolean rowsContain(View list, String id) {
        List<View> rows = new ArrayList<>();
        laidOutRows(list, rows, new ArrayList<>());
        for (View r : rows) {
            if (findIn(r, id, true) != null) return true;
        }
        return false;
    }

    /** Fills the rows now laid out with their positions; returns the number of rows of the list. */
    private static int laidOutRows(View list, List<View> rows, List<Integer> positions) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            List<int[]> order = new ArrayList<>();
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Children with NO_POSITION, such as ones being removed, are skipped.
                int p = rv.getChildAdapterPosition(rv.getChildAt(i));
                if (p != RecyclerView.NO_POSITION) order.add(new int[]{p, i});
            }
            // RecyclerView child order need not follow adapter order. Each pair keeps the position
            // and the child index and is sorted by position.
            order.sort((x, y) -> Integer.compare(x[0], y[0]));
            for (int[] o : order) {
                rows.add(rv.getChildAt(o[1]));
                positions.add(o[0]);
            }
            // A list with no adapter counts as having 0 rows.
            return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        }
        AbsListView lv = (AbsListView) list;
        // AbsListView children follow position order from the first visible one: first visible 5
        // and three children give positions 5, 6 and 7.
        int first = lv.getFirstVisiblePosition();
        for (int i = 0; i < lv.getChildCount(); i++) {
            rows.add(lv.getChildAt(i));
            positions.add(first + i);
        }
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    /** The row view at this position, scrolling the list to it as a user would. */
    private View rowView(View list, int row) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            if (row < 0 || row >= count) throw new IllegalArgumentException(describe(list) + " has no row " + row + " (" + count + " rows)");
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(row);
            // scrollToPosition only asks for a layout; runUntilQuiet lets it happen before the
            // holder is looked up again.
            if (h == null) {
                rv.scrollToPosition(row);
                runUntilQuiet();
                h = rv.findViewHolderForAdapterPosition(row);
            }
            if (h == null) throw new IllegalStateException("row " + row + " of " + describe(list) + " could not be brought on screen");
            return h.itemView;
        }
        AbsListView lv = (AbsListView) list;
        int count = lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
        if (row < 0 || row >= count) throw new IllegalArgumentException(describe(list) + " has no row " + row + " (" + count + " rows)");
        // setSelection moves an off-screen row into view. The child index is the row minus the
        // first visible position: row 12 with first visible 10 is child 2.
        if (row < lv.getFirstVisiblePosition() || row > lv.getLastVisiblePosition()) {
            lv.setSelection(row);
            runUntilQuiet();
        }
        View v = lv.getChildAt(row - lv.getFirstVisiblePosition());
        if (v == null) throw new IllegalStateException("row " + row + " of " + describe(list) + " could not be brought on screen");
        return v;
    }

    private void tapRow(View list, View rowView, int row) {
        if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            ListAdapter adapter = (ListAdapter) lv.getAdapter();
            // performItemClick gives the list's item-click listener the position and the adapter's
            // id, as a finger tap on the row does.
            lv.performItemClick(rowView, row, adapter.getItemId(row));
        } else {
            // RecyclerView has no item-click call, so the row view's own click listener has to
            // handle it.
            rowView.performClick();
        }
    }

    /** A tap lands on the view, or on the nearest clickable view around it. */
    private static void tap(View v) {
        // A disabled view refuses the tap. With no clickable ancestor, the view's own performClick
        // still runs.
        if (!v.isEnabled()) throw new IllegalArgumentException(idNameOf(v) + " is disabled");
        View target = v.isClickable() ? v : clickableAncestor(v, null);
        if (target == null) target = v;
        target.performClick();
    }

    private static View clickableAncestor(View v, View stop) {
        View p = v;
        // Walks parents and may go as far as stop, whose clickability is still checked. A list
        // that is not clickable ends the walk with null, so a tap does not pass from a row up
        // through its list.
        while (p != stop && p.getParent() instanceof View) {
            p = (View) p.getParent();
            if (p.isClickable()) return p;
            if (isList(p)) return null;
        }
        return null;
    }

    private ZXingScannerView findScanner(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ZXingScannerView) return (ZXingScannerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ZXingScannerView s = findScanner(g.getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    /** The library's own main-thread runnable for a decoded frame (ZXingScannerView$1), else the same steps. */
    private static Runnable decodedRunnable(ZXingScannerView scanner, Result result) {
        try {
            // Building the library's own runnable by reflection runs its decode path unchanged.
            Class<?> c = Class.forName(ZXingScannerView.class.getName() + "$1", true, ZXingScannerView.class.getClassLoader());
            Constructor<?> k = c.getDeclaredConstructor(ZXingScannerView.class, Result.class);
            k.setAccessible(true);
            return (Runnable) k.newInstance(scanner, result);
        } catch (ReflectiveOperationException | ClassCastException e) {
            // The fallback takes the handler and clears it before handing over the result, so one
            // decode reaches the handler once.
            return () -> {
                ZXingScannerView.ResultHandler h = (ZXingScannerView.ResultHandler) readField(scanner, "mResultHandler");
                writeField(scanner, "mResultHandler", null);
                scanner.stopCameraPreview();
                if (h != null) h.handleResult(result);
            };
        }
    }

    private static Object readField(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class. A field declared in a
            // superclass is not found and ends in IllegalStateException.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + name + " of " + o.getClass().getName(), e);
        }
    }

    private static void writeField(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot write " + name + " of " + o.getClass().getName(), e);
        }
    }

    /** A view's id name; a text field of the open dialog that has no id is named field-1, field-2, ... in order. */
    private String idName(View v) {
        String n = idNameOf(v);
        // Only EditTexts of the open dialog that have no id get generated names; other unnamed
        // views stay null.
        if (n != null || !(v instanceof EditText)) return n;
        Dialog d = openDialog();
        if (d == null) return null;
        List<EditText> fields = new ArrayList<>();
        collectUnnamedFields(d.getWindow().getDecorView(), fields);
        // Numbered from 1 in visit order among the dialog's visible unnamed fields, so the second
        // such field is field-2.
        int i = fields.indexOf(v);
        return i < 0 ? null : "field-" + (i + 1);
    }

    private static void collectUnnamedFields(View v, List<EditText> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText && idNameOf(v) == null) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectUnnamedFields(g.getChildAt(i), out);
        }
    }

    private static String idNameOf(View v) {
        int id = v.getId();
        // Ids whose top byte, the package part, is 0 are not resource ids, for example those from
        // View.generateViewId, and have no entry name.
        if (id == View.NO_ID || (id >>> 24) == 0) return null;
        try {
            return v.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private String describe(View list) {
        String n = idName(list);
        return n != null ? n : "the " + list.getClass().getSimpleName();
    }

    private Activity requireActivity() {
        Activity a = activity();
        if (a == null) throw new IllegalStateException("the app has closed");
        return a;
    }

    // ------------------------------------------------------------------ settling and following the app

    /**
     * Runs the main thread until the backend's answers have been handled and nothing new arrives,
     * then follows the activities the app started or finished; repeats until nothing changes.
     */
    public void settle() {
        // At most 100 rounds, so an app that keeps starting or finishing activities returns
        // control after the last round.
        for (int round = 0; round < 100; round++) {
            runUntilQuiet();
            if (!followApp()) return;
        }
    }

    private void runUntilQuiet() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 30 s of wall-clock time, not looper time. Past it a warning is printed and the caller
        // carries on.
        long deadline = System.currentTimeMillis() + 30_000;
        int quiet = 0;
        // Quiet means three checks in a row with no pending main-thread work and no HTTP call
        // running or queued. Responses come back on OkHttp threads, so the sleep between checks
        // gives them time to post to the main thread.
        while (quiet < 3) {
            looper.idle();
            boolean busy = callsInFlight() > 0 || !looper.isIdle();
            quiet = busy ? 0 : quiet + 1;
            if (System.currentTimeMillis() > deadline) {
                System.err.println("! the app is still busy after 30 s (calls in flight: " + callsInFlight() + ")");
                return;
            }
            try {
                // Short sleeps while busy and longer ones to confirm quiet, so three quiet checks
                // take at least about 45 ms.
                Thread.sleep(busy ? 5 : 15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Calls the app's OkHttp client is running or holding (0 when its client cannot be reached). */
    private int callsInFlight() {
        okhttp3.Dispatcher d = dispatcher();
        // Counts queued calls as well as running ones.
        return d == null ? 0 : d.runningCallsCount() + d.queuedCallsCount();
    }

    private okhttp3.Dispatcher dispatcher() {
        if (dispatcher != null) return dispatcher;
        TelvotecApp telvotec = TelvotecApp.getInstance();
        // Until the app has built its service interface there is nothing to inspect, and the next
        // call tries again.
        if (telvotec == null || telvotec.getServiceInterface() == null) return null;
        try {
            // The service interface is a Retrofit proxy. Its invocation handler holds the Retrofit
            // instance in a field, and that instance's call factory is the OkHttpClient built in
            // ServiceGenerator.init.
            InvocationHandler h = Proxy.getInvocationHandler(telvotec.getServiceInterface());
            for (Field f : h.getClass().getDeclaredFields()) {
                if (Retrofit.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    Object factory = ((Retrofit) f.get(h)).callFactory();
                    if (factory instanceof OkHttpClient) dispatcher = ((OkHttpClient) factory).dispatcher();
                }
            }
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            // On failure the dispatcher stays null and calls count as 0, so settling relies on the
            // looper alone.
            System.err.println("! cannot see the app's HTTP calls: " + e);
        }
        return dispatcher;
    }

    /** One round of following the app; true if anything changed. */
    private boolean followApp() {
        // |= runs every step even after one reports a change. Permission answers and page loads
        // run first, so activities they start or finish are picked up in the same round.
        boolean changed = answerPermissionRequests();
        changed |= finishPageLoads();
        changed |= startRequestedActivities();
        changed |= closeFinishedActivities();
        return changed;
    }

    /**
     * A page a WebView of the front screen was asked to load finishes loading, and its client hears
     * so as from a WebView (Robolectric's WebView loads nothing itself); the page shows in dump() as
     * outside the app.
     */
    private boolean finishPageLoads() {
        if (stack.isEmpty()) return false;
        List<android.webkit.WebView> webViews = new ArrayList<>();
        collectWebViews(top().activity().getWindow().getDecorView(), webViews);
        boolean changed = false;
        for (android.webkit.WebView w : webViews) {
            String url = shadowOf(w).getLastLoadedUrl();
            // Each WebView is reported once per distinct last URL; loading the same URL again is
            // not seen.
            if (url == null || url.equals(finishedPages.get(w))) continue;
            finishedPages.put(w, url);
            outside.add("page loaded " + url);
            android.webkit.WebViewClient client = shadowOf(w).getWebViewClient();
            if (client != null) {
                // onPageStarted and then onPageFinished, with no favicon, in the order a real load
                // reports them.
                client.onPageStarted(w, url, null);
                client.onPageFinished(w, url);
            }
            changed = true;
        }
        return changed;
    }

    private static void collectWebViews(View v, List<android.webkit.WebView> out) {
        if (v instanceof android.webkit.WebView) out.add((android.webkit.WebView) v);
        else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectWebViews(g.getChildAt(i), out);
        }
    }

    /** The user allows: a request for permissions gets the answer Android gives for granted ones. */
    private boolean answerPermissionRequests() {
        if (stack.isEmpty()) return false;
        Entry e = top();
        ShadowActivity.PermissionsRequest req = shadowOf(e.activity()).getLastRequestedPermission();
        // Only the top activity's latest request is checked.
        if (req == null || req == e.answeredPermissions) return false;
        e.answeredPermissions = req;
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each result is whatever checkPermission answers. Manifest permissions were granted
            // at start, so they come back granted and any others come back denied.
            results[i] = app.checkPermission(req.requestedPermissions[i], Process.myPid(), Process.myUid());
        }
        // Delivered directly on the main thread, inside the current settle round.
        e.activity().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        return true;
    }

    private boolean startRequestedActivities() {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult s;
        while ((s = shadowOf(app).getNextStartedActivityForResult()) != null) started.add(s);
        // Clears whatever the loop left, so the same starts are not taken again next round.
        shadowOf(app).clearNextStartedActivities();
        if (started.isEmpty()) return false;
        Collections.reverse(started); // taken newest first
        for (ShadowActivity.IntentForResult r : started) {
            if (isOwnActivity(r.intent)) {
                // Own activities are pushed in start order, each with the current top as caller,
                // so a chain of starts stacks up. Intents for other packages only become outside
                // lines.
                push(r.intent, r.requestCode, stack.isEmpty() ? null : top());
            } else {
                outside.add(describeIntent(r.intent));
            }
        }
        return true;
    }

    private boolean isOwnActivity(Intent intent) {
        ComponentName c = intent.getComponent();
        // Needs an explicit component in the app's package whose class loads as an Activity;
        // implicit intents always count as outside.
        if (c == null || !app.getPackageName().equals(c.getPackageName())) return false;
        try {
            return Activity.class.isAssignableFrom(Class.forName(c.getClassName(), false, app.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String describeIntent(Intent i) {
        StringBuilder sb = new StringBuilder(String.valueOf(i.getAction()));
        if (i.getData() != null) sb.append(' ').append(i.getData());
        if (i.getComponent() != null) sb.append(' ').append(i.getComponent().flattenToShortString());
        else if (i.getPackage() != null) sb.append(' ').append(i.getPackage());
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode, Entry caller) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName(), true, app.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Entry below = stack.isEmpty() ? null : top();
        // As on Android, the lower activity pauses, the new one goes through create, start and
        // resume in setup, and only then is the lower one stopped.
        if (below != null && !below.stopped) below.controller.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        // Added before setup, so the new entry is already on top while its lifecycle runs.
        stack.add(new Entry(c, intent, requestCode, caller));
        c.setup();
        // If the new activity's setup finished and destroyed the lower one, it is not stopped
        // again.
        if (below != null && !below.stopped && !below.activity().isDestroyed()) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private boolean closeFinishedActivities() {
        if (stack.isEmpty()) return false;
        Entry oldTop = top();
        List<Entry> done = new ArrayList<>();
        // Every finishing or destroyed entry is removed, not just the top: an activity below the
        // top that finished goes as well.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).activity();
            if (a.isFinishing() || a.isDestroyed()) done.add(stack.get(i));
        }
        if (done.isEmpty()) return false;
        stack.removeAll(done);
        // The old top pauses before results are delivered, as Android pauses a finishing activity
        // first.
        if (done.contains(oldTop) && !oldTop.stopped && !oldTop.activity().isDestroyed()) oldTop.controller.pause();
        for (Entry e : done) {
            // Results go only to callers still on the stack; a caller that finished in the same
            // round gets none.
            if (e.requestCode >= 0 && e.caller != null && stack.contains(e.caller)) {
                // delivered as ActivityThread does (dispatchActivityResult), before the caller resumes
                ShadowActivity sa = shadowOf(e.activity());
                shadowOf(e.caller.activity()).internalCallDispatchActivityResult(null, e.requestCode, sa.getResultCode(), sa.getResultIntent());
            }
        }
        // The new top is resumed only when the old top left. A stopped one is restarted first, so
        // onRestart, onStart and onResume run in order.
        if (done.contains(oldTop) && !stack.isEmpty()) {
            Entry next = top();
            if (next.stopped) next.controller.restart();
            next.controller.resume();
            next.stopped = false;
        }
        // Finished entries are stopped if needed and destroyed only after the next top has
        // resumed.
        for (Entry e : done) {
            if (e.activity().isDestroyed()) continue;
            if (!e.stopped) e.controller.stop();
            e.controller.destroy();
        }
        return true;
    }

    private Entry top() {
        // Throws IndexOutOfBoundsException on an empty stack, so callers check isEmpty first.
        return stack.get(stack.size() - 1);
    }

    /** The address the image loader was asked to show in this view, or null when it was asked for none. */
    private static String imageShown(View v) {
        // Only an ImageView whose tag is a Glide SingleRequest has an address to report.
        return v instanceof android.widget.ImageView && v.getTag() instanceof com.bumptech.glide.request.SingleRequest
                ? imageRequested((android.widget.ImageView) v) : null;
    }

    /** The address the image loader was asked to show in this view. */
    public static String imageRequested(android.widget.ImageView v) {
        if (v.getTag() == null) throw new AssertionError("no image requested");
        // Reads the request's private field model, the object given to the image loader, as a
        // string.
        return String.valueOf(readField(v.getTag(), "model"));
    }
}
