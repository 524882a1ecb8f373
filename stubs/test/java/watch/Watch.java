/*
 * Stand-in for the smart watch (220x176 px) and its host application on the phone (see README).
 * It does their part and no more: under Robolectric it sends the host's broadcasts to the
 * extension's receiver, hands the service the intents that the receiver starts it with, keeps
 * what the extension sends to the watch, asks for list rows as the watch does, and prints the
 * screen.
 */
package watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sonyericsson.extras.liveware.extension.util.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.priletra.filemgr.item.DirLabels;
import net.priletra.sw2.fmgr.AddressType;
import net.priletra.sw2.fmgr.ClipboardState;
import net.priletra.sw2.fmgr.FileOperation;
import net.priletra.sw2.fmgr.PreferenceStore;
import net.priletra.sw2.fmgr.SharedKeyHolder;
import net.priletra.sw2.fmgr.core.PriletraExplorerExtensionService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

public class Watch {
    public static final String HOST = "watch.host";
    public static final int WIDTH = 220;
    public static final int HEIGHT = 176;

    /**
     * The Robolectric application stands for the whole phone: it records the host's broadcasts,
     * the extension's answers and the services and activities it starts, and deliver reads those
     * records.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final File out;
    private ServiceController<PriletraExplorerExtensionService> service;
    private int sent = 0;
    private int shots = 0;
    private int logged = 0;

    // What the watch shows.
    public final Map<String, String> registration = new TreeMap<String, String>();
    String layout = "";
    final Set<String> layoutViews = new HashSet<String>();
    final Map<String, String> views = new LinkedHashMap<String, String>();
    final Map<Integer, Map<String, String>> rows = new TreeMap<Integer, Map<String, String>>();
    final Map<Integer, Integer> rowIds = new TreeMap<Integer, Integer>();
    String list = null;
    int listCount = 0;
    int listPosition = 0;
    final List<String> menu = new ArrayList<String>();
    final List<String> events = new ArrayList<String>();
    PreferenceActivity settings;
    boolean phoneChanged;

    /** Makes storage the phone's storage; with null, a folder with sample files. */
    public Watch(File storage, File out) throws IOException {
        this.out = out;
        newProcess();
        if (storage == null) {
            storage = java.nio.file.Files.createTempDirectory("watch-storage").toFile();
            Samples.make(storage);
        }
        mountStorage(storage.getCanonicalFile());
    }

    /** Makes the folder the phone's mounted primary storage, with the public folders in it. */
    public static void mountStorage(File storage) {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String dir : new String[] {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM,
                Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS}) {
            new File(storage, dir).mkdirs();
        }
        StorageManager storageManager = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storageManager).resetStorageVolumeList();
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("primary", storage, "Internal storage",
                UserHandle.SYSTEM, Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsRemovable(false).build());
        int blocks = (int) (storage.getTotalSpace() / ShadowStatFs.BLOCK_SIZE);
        int free = (int) (storage.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(storage, blocks, free, free);
    }

    /**
     * Each watch is a new phone process: the extension's process-wide state starts empty, as it
     * does when the phone starts the extension again.
     */
    private static void newProcess() {
        try {
            Field preferences = PreferenceStore.class.getDeclaredField("preferences");
            preferences.setAccessible(true);
            Field store = PreferenceStore.class.getDeclaredField("INSTANCE");
            store.setAccessible(true);
            preferences.set(store.get(null), null);
            Field instance = DirLabels.class.getDeclaredField("instance");
            instance.setAccessible(true);
            for (String name : new String[] {"labels", "strings"}) {
                Field field = DirLabels.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(instance.get(null), null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ClipboardState.store(FileOperation.NONE, AddressType.NONE, null);
        SharedKeyHolder.selectedPath = null;
    }

    /** Installs the host application on the phone. */
    public void installHost() {
        PackageInfo info = new PackageInfo();
        info.packageName = HOST;
        // Only a package record is installed, with no receiver or activity, so package lookups
        // find the host but it answers nothing; this class plays the host's part.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Registration request for the display, then start and resume of the control. */
    public void start() {
        Intent request = host(b_2.REGISTER_REQUEST);
        request.putExtra(b_2.EXTRA_WIDTH, WIDTH);
        request.putExtra(b_2.EXTRA_HEIGHT, HEIGHT);
        send(request);
        send(host(b_2.START));
        send(host(b_2.RESUME));
    }

    public void stop() {
        send(host(b_2.PAUSE));
        send(host(b_2.STOP));
        send(host(b_2.DESTROY));
    }

    /** Runs one command as the host would send it. */
    public void run(String command) {
        String[] words = command.trim().split("\\s+", 3);
        String verb = words[0];
        String arg = words.length > 1 ? words[1] : "";
        phoneChanged = verb.equals("settings") || verb.equals("set") || verb.equals("readme");
        if (verb.equals("tap") || verb.equals("long") || verb.equals("select")) {
            int position = Integer.parseInt(arg);
            Intent intent = host(verb.equals("select") ? b_2.LIST_ITEM_SELECTED : b_2.LIST_ITEM_CLICK);
            intent.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, id(list));
            intent.putExtra(b_2.EXTRA_LIST_POSITION, position);
            // The item id is the one the extension sent for that row, or the position when no row
            // was sent there.
            intent.putExtra(b_2.EXTRA_LIST_ITEM_ID, rowIds.containsKey(position) ? rowIds.get(position) : position);
            intent.putExtra(b_2.EXTRA_CLICK_TYPE, verb.equals("long") ? 1 : 0);
            send(intent);
        } else if (verb.equals("click") || verb.equals("hold")) {
            Intent intent = host(b_2.OBJECT_CLICK);
            intent.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, id(arg));
            intent.putExtra(b_2.EXTRA_CLICK_TYPE, verb.equals("hold") ? 1 : 0);
            send(intent);
        } else if (verb.equals("swipe")) {
            send(host(b_2.SWIPE_EVENT).putExtra(b_2.EXTRA_DIRECTION, Integer.parseInt(arg)));
        } else if (verb.equals("back") || verb.equals("menu")) {
            menu.clear();
            send(host(b_2.KEY_EVENT).putExtra(b_2.EXTRA_KEY_ACTION, 1)
                    .putExtra(b_2.EXTRA_KEY_CODE, verb.equals("back") ? 7 : 8));
        } else if (verb.equals("option")) {
            menu.clear();
            send(host(b_2.MENU_ITEM_SELECTED).putExtra(b_2.EXTRA_MENU_ITEM_ID, Integer.parseInt(arg)));
        } else if (verb.equals("wait")) {
            // A wait passes looper time, not real time: the clock moves in 100 ms steps until at
            // least this much has passed and the extension is quiet.
            settle(Long.parseLong(arg));
        } else if (verb.equals("settings")) {
            openSettings();
        } else if (verb.equals("set")) {
            set(arg, words.length > 2 ? words[2] : "");
        } else if (verb.equals("readme")) {
            Preference readMe = settings.findPreference(
                    app.getString(net.priletra.sw2.fmgr.R.string.preference_key_read_me));
            readMe.getOnPreferenceClickListener().onPreferenceClick(readMe);
            shadowOf(Looper.getMainLooper()).idle();
        } else if (verb.equals("stop")) {
            stop();
        } else if (verb.equals("start")) {
            start();
        } else {
            throw new IllegalArgumentException("unknown command: " + command);
        }
    }

    private Intent host(String action) {
        Intent intent = new Intent(action);
        intent.putExtra(b_2.EXTRA_HOST_PACKAGE, HOST);
        return intent;
    }

    /** Broadcasts to the extension's receiver, then lets the extension work until it is quiet. */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        settle(0);
    }

    /**
     * Runs the main looper, waits for the extension's worker threads, and runs delayed posts of
     * up to a few seconds by advancing the clock; at least minMillis of clock pass.
     */
    private void settle(long minMillis) {
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        long clock = 0;
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = deliver();
            // A thread counts as a worker while it is new since settle began, alive, not a daemon
            // and not waiting, and while any is left the clock does not move.
            if (workersAlive(before)) {
                sleep();
                continue;
            }
            if (busy) {
                quiet = 0;
                continue;
            }
            boolean pending = !shadowOf(Looper.getMainLooper()).isIdle()
                    || shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime() != Duration.ZERO;
            // With minMillis 0 and nothing pending, the third quiet pass breaks after two 100 ms
            // steps, so 200 ms of looper time always pass; posts due after 4000 ms stay pending,
            // and 20 s of real time end the loop.
            if (clock >= minMillis && (!pending || clock >= 4000) && ++quiet > 2) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            clock += 100;
        }
    }

    private static boolean workersAlive(Set<Thread> before) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.isAlive() && !thread.isDaemon()
                    && thread.getState() != Thread.State.WAITING && thread.getState() != Thread.State.TIMED_WAITING) {
                return true;
            }
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the service with the intents the receiver started it with, and reads what it sent. */
    private boolean deliver() {
        boolean busy = false;
        Intent started;
        // Under Robolectric a started service is only recorded, so each recorded intent is run
        // here, and one service instance, built from the first intent, takes all later ones.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            busy = true;
            if (service == null) {
                service = Robolectric.buildService(PriletraExplorerExtensionService.class, started).create();
            }
            service.withIntent(started).startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        List<Integer> asked = new ArrayList<Integer>();
        // The recorded list keeps every broadcast, the host's own included; sent marks the first
        // unread one, and only broadcasts with the extension package extra are the extension's
        // messages.
        while (sent < broadcasts.size()) {
            Intent intent = broadcasts.get(sent++);
            if (intent.hasExtra(b_2.EXTRA_EXTENSION_PACKAGE)) {
                busy = true;
                if (receive(intent)) {
                    asked.add(intent.getIntExtra(b_2.EXTRA_LIST_COUNT, 0));
                }
            }
        }
        Intent activity;
        while ((activity = shadowOf(app).getNextStartedActivity()) != null) {
            events.add("phone opens: " + activity.getAction() + " " + activity.getData() + " " + activity.getType());
        }
        // Rows are asked for after all messages of this pass are read, every row of each count at
        // once and always for the current list; the answers are read on the next pass.
        for (int count : asked) {
            for (int position = 0; position < count; position++) {
                Intent request = host(b_2.LIST_REQUEST_ITEM);
                request.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, id(list));
                request.putExtra(b_2.EXTRA_LIST_POSITION, position);
                app.sendBroadcast(request);
            }
        }
        return busy;
    }

    /** Takes one message for the watch; true when it is a list count, whose rows the watch asks for. */
    private boolean receive(Intent intent) {
        String action = intent.getAction();
        String reference = name(intent.getIntExtra(b_2.EXTRA_LAYOUT_REFERENCE, 0));
        if (b_2.REGISTER.equals(action)) {
            for (String key : intent.getExtras().keySet()) {
                registration.put(key, String.valueOf(intent.getExtras().get(key)));
            }
        } else if (b_2.SHOW_LAYOUT.equals(action)) {
            layout = name(intent.getIntExtra(b_2.EXTRA_LAYOUT_ID, 0));
            layoutViews.clear();
            events.add("shown " + layout);
            collect(LayoutInflater.from(app).inflate(intent.getIntExtra(b_2.EXTRA_LAYOUT_ID, 0), null));
            views.clear();
            rows.clear();
            rowIds.clear();
            list = null;
            menu.clear();
            apply(intent.getParcelableArrayExtra(b_2.EXTRA_LAYOUT_DATA), views);
        } else if ((b_2.SEND_TEXT.equals(action) || b_2.SEND_IMAGE.equals(action)) && !layoutViews.contains(reference)) {
            return false; // the watch shows only views of the current layout
        } else if (b_2.SEND_TEXT.equals(action)) {
            views.put(reference, '"' + intent.getStringExtra(b_2.EXTRA_TEXT) + '"');
        } else if (b_2.SEND_IMAGE.equals(action)) {
            views.put(reference, image(intent.getExtras(), reference));
        } else if (b_2.SHOW_MENU.equals(action)) {
            menu.clear();
            for (Parcelable item : intent.getParcelableArrayExtra(b_2.EXTRA_MENU_ITEMS)) {
                Bundle bundle = (Bundle) item;
                menu.add("[" + bundle.getInt("menuItemId") + "] " + bundle.getString("menuItemText"));
            }
        } else if (b_2.LIST_COUNT.equals(action)) {
            list = reference;
            listCount = intent.getIntExtra(b_2.EXTRA_LIST_COUNT, 0);
            rows.clear();
            rowIds.clear();
            return true;
        } else if (b_2.LIST_POSITION.equals(action)) {
            listPosition = intent.getIntExtra(b_2.EXTRA_LIST_POSITION, 0);
        } else if (b_2.LIST_ITEM.equals(action)) {
            int position = intent.getIntExtra(b_2.EXTRA_LIST_POSITION, 0);
            Map<String, String> row = new LinkedHashMap<String, String>();
            apply(intent.getParcelableArrayExtra(b_2.EXTRA_LAYOUT_DATA), row);
            rows.put(position, row);
            rowIds.put(position, intent.getIntExtra(b_2.EXTRA_LIST_ITEM_ID, position));
        } else if (b_2.SCREEN_STATE.equals(action)) {
            events.add("screen state " + intent.getIntExtra(b_2.EXTRA_SCREEN_STATE, 0));
        } else if (b_2.STOP_REQUEST.equals(action)) {
            events.add("stop requested");
        } else if ("com.sonyericsson.extras.aef.control.VIBRATE".equals(action)) {
            events.add("vibrate " + intent.getIntExtra("on_duration", 0) + "/"
                    + intent.getIntExtra("off_duration", 0) + "/" + intent.getIntExtra("repeats", 0));
        }
        return false;
    }

    private void collect(View view) {
        if (view.getId() != View.NO_ID) {
            layoutViews.add(name(view.getId()));
        }
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            collect(((ViewGroup) view).getChildAt(n));
        }
    }

    private void apply(Parcelable[] data, Map<String, String> target) {
        if (data == null) {
            return;
        }
        for (Parcelable item : data) {
            Bundle bundle = (Bundle) item;
            String reference = name(bundle.getInt(b_2.EXTRA_LAYOUT_REFERENCE));
            if (bundle.containsKey(b_2.EXTRA_TEXT)) {
                target.put(reference, '"' + bundle.getString(b_2.EXTRA_TEXT) + '"');
            } else {
                target.put(reference, image(bundle, reference));
            }
        }
    }

    /** A resource image by name; a bitmap is saved as PNG and named by its file and size. */
    private String image(Bundle bundle, String reference) {
        String uri = bundle.getString(b_2.EXTRA_DATA_URI);
        if (uri != null) {
            // The host would load the resource from the URI; here the number after its last slash
            // is shown as the resource's name.
            return name(Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1)));
        }
        byte[] png = bundle.getByteArray(b_2.EXTRA_DATA);
        // A bitmap is saved under out and shown with its width and height, read big-endian from
        // the PNG header at bytes 16 and 20; fewer than 24 bytes, as a null bitmap gives, show as
        // (no image).
        if (png == null || png.length < 24) {
            return "(no image)";
        }
        out.mkdirs();
        File file = new File(out, String.format("%03d-%s.png", ++shots, reference));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getPath() + " (" + int32(png, 16) + "x" + int32(png, 20) + ")";
    }

    private static int int32(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    String name(int id) {
        if (id == 0) {
            return "(none)";
        }
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view " + name);
        }
        return id;
    }

    private void openSettings() {
        // The activity is the class that the extension registered as configurationActivity, so
        // this command needs a registration received first.
        ComponentName component = new ComponentName(app, registration.get("configurationActivity"));
        settings = Robolectric.buildActivity(settingsClass(component), new Intent().setComponent(component))
                .setup().get();
        events.add("phone opens settings: " + component.getClassName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends PreferenceActivity> settingsClass(ComponentName component) {
        try {
            return (Class<? extends PreferenceActivity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Changes a preference as a user would on the settings screen. */
    private void set(String key, String value) {
        Preference preference = settings.findPreference(key);
        Object newValue = preference instanceof CheckBoxPreference ? (Object) Boolean.valueOf(value) : value;
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        // A listener that answers false vetoes the change, as on the phone's settings screen, and
        // the value stays as it was.
        if (listener != null && !listener.onPreferenceChange(preference, newValue)) {
            return;
        }
        if (preference instanceof CheckBoxPreference) {
            ((CheckBoxPreference) preference).setChecked((Boolean) newValue);
        } else {
            ((ListPreference) preference).setValue(value);
        }
    }

    /** The screen as text. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        if (settings != null && phoneChanged) {
            phoneChanged = false;
            text.append("== phone settings\n");
            preferences(settings.getPreferenceScreen(), text);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                text.append("dialog: ").append(shadowOf(dialog).getTitle()).append("\n  ")
                        .append(shadowOf(dialog).getMessage()).append('\n');
            }
        }
        text.append("== watch: ").append(layout).append('\n');
        for (Map.Entry<String, String> view : views.entrySet()) {
            text.append(view.getKey()).append(": ").append(view.getValue()).append('\n');
        }
        if (list != null) {
            text.append(list).append(": ").append(listCount).append(" rows, position ").append(listPosition).append('\n');
            for (Map.Entry<Integer, Map<String, String>> row : rows.entrySet()) {
                text.append("  [").append(row.getKey()).append("]");
                for (Map.Entry<String, String> view : row.getValue().entrySet()) {
                    text.append(' ').append(view.getKey()).append('=').append(view.getValue());
                }
                text.append('\n');
            }
        }
        for (String item : menu) {
            text.append("menu ").append(item).append('\n');
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++) {
            ShadowLog.LogItem item = logs.get(logged);
            if (item.type >= android.util.Log.WARN && (item.tag.equals("ExtensionSdk") || item.tag.equals("FmgrExtension"))) {
                events.add("log " + item.tag + ": " + item.msg);
            }
        }
        for (String event : events) {
            text.append(event).append('\n');
        }
        // Events are cleared once they are printed, so each screen shows only what happened since
        // the last one.
        events.clear();
        return text.toString();
    }

    private static void preferences(PreferenceGroup group, StringBuilder text) {
        for (int n = 0; n < group.getPreferenceCount(); n++) {
            Preference preference = group.getPreference(n);
            text.append("  ").append(preference.getTitle()).append(" [").append(preference.getKey()).append("]");
            if (preference instanceof ListPreference) {
                text.append(" = ").append(((ListPreference) preference).getValue());
            } else if (preference instanceof CheckBoxPreference) {
                text.append(" = ").append(((CheckBoxPreference) preference).isChecked());
            }
            if (preference.getSummary() != null) {
                text.append(" (").append(preference.getSummary()).append(')');
            }
            text.append('\n');
            if (preference instanceof PreferenceGroup) {
                preferences((PreferenceGroup) preference, text);
            }
        }
    }
}
