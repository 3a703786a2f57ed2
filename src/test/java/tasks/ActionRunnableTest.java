/*
 * Runs ActionRunnable directly with each kind number and the payload its caller would pass, then
 * checks the effect on that payload or on static stores such as ViewEventStore,
 * FirebaseMessaging.n and za_2.sent. Because these stores are static, tests compare against a
 * baseline or against their own views, not against absolute contents.
 * UrlInputStreamOpener.INSTANCE.a and FieldDescriptor equality are checked on their own.
 */
package tasks;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.Callback;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.controllers.d_2;
import com.inmobi.media.*;
import com.ironsource.sdk.controller.h_2;
import com.quaneno.wormhunt.Game;
import encoding.FieldDescriptor;
import intents.IntentHandler;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.*;
import net.UrlInputStreamOpener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import viewtracking.ScreenTracker;
import viewtracking.ViewEventStore;

/** ActionRunnable, UrlInputStreamOpener and FieldDescriptor, run as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private static void run(Object payload, int kind) {
        new ActionRunnable(payload, kind).run();
    }

    private static TextView text(LinearLayout layout, String text, int inputType) {
        TextView view = new TextView(layout.getContext());
        // The input type is set before the text; 0x81 below marks a password field, which must not
        // be recorded.
        view.setInputType(inputType);
        view.setText(text);
        layout.addView(view);
        return view;
    }

    /** Kind 2 records each text of 1 to 300 characters once; after a crash nothing is scanned. */
    @Test
    public void screenTrackerRecordsShortTextsOnce() {
        Activity activity = Game.start();
        LinearLayout layout = new LinearLayout(activity);
        activity.addContentView(layout, new LinearLayout.LayoutParams(-1, -1));
        TextView hello = text(layout, "hello", 1);
        // 300 characters is the longest text recorded; the empty text and the 301-character text
        // are skipped.
        TextView longest = text(layout, "x".repeat(300), 1);
        text(layout, "", 1);
        text(layout, "x".repeat(301), 1);
        text(layout, "secret", 0x81); // text password
        ScreenTracker tracker = new ScreenTracker(activity);
        run(tracker, 2);
        // The second run over the same views must add nothing new.
        run(tracker, 2);
        List<View> recorded = new ArrayList<>(ViewEventStore.instance.events.get("GameActivity"));
        // Other views of the activity may also be recorded under GameActivity, so only this
        // layout's views are compared.
        recorded.removeIf(view -> view.getParent() != layout);
        assertEquals(Arrays.asList(hello, longest), recorded);

        run(null, 2); // reported to the crash shield, not thrown: now blocked
        TextView later = text(layout, "later", 1);
        run(tracker, 2);
        // The view added after the crash is never scanned.
        assertFalse(ViewEventStore.seen.contains(later));
    }

    /** Kind 3: the app's explicit auto-init setting wins over its default (on). */
    @Test
    public void messagingSyncsOnlyWhenAutoInitEnabled() {
        Activity activity = Game.start();
        // The counter is static, so the test checks the increase from this baseline.
        int syncs = FirebaseMessaging.n.syncs;
        run(new FirebaseMessaging(m4.e.c()), 3);
        assertEquals(syncs + 1, FirebaseMessaging.n.syncs);
        activity.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("auto_init", false).commit();
        // With auto_init stored as false in the messaging preferences, the sync count stays
        // unchanged.
        run(new FirebaseMessaging(m4.e.c()), 3);
        assertEquals(syncs + 1, FirebaseMessaging.n.syncs);
    }

    @Test
    public void intentTimeoutIsLoggedAndCompletes() {
        IntentHandler.IntentTimeout timeout = new IntentHandler.IntentTimeout(new Intent("SEND"));
        run(timeout, 4);
        // Running the timeout completes its result task successfully and logs the intent's action
        // under FirebaseMessaging.
        assertTrue(timeout.result.getTask().isSuccessful());
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.contains("SEND"));
    }

    /** Kind 1 starts the codec; kinds 0, 5 to 15 and the default hand on their payload. */
    @Test
    public void otherKindsHandTheirPayloadOn() throws Exception {
        MediaCodec codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        codec.configure(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), null, null,
                MediaCodec.CONFIGURE_FLAG_ENCODE);
        run(codec, 1);
        assertTrue(codec.getInputBuffers().length > 0); // throws unless started
        PollingController polling = new PollingController();
        run(polling, 0);
        // Kind 0 leaves the polling controller inactive.
        assertFalse(polling.active);
        // Index i runs as kind 5 + i, so these cover kinds 5 to 14. Index 1 is null because kind 6
        // is tested with a Callback below. Each payload sets its public ran field.
        Object[] tasks = {new d_2(), null, new i4_2(), new k6_2(), new l5_2(), new n9(),
                new p1_2(), new qb_2(), new s7_2(), new x1()};
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i] != null) {
                run(tasks[i], 5 + i);
                assertTrue(tasks[i].getClass().getField("ran").getBoolean(tasks[i]));
            }
        }
        HashMap<String, String> params = new HashMap<>(Map.of("event", "show"));
        // Kind 15 records the map in za_2.sent; the last entry is compared because the list is
        // static.
        run(params, 15);
        assertEquals(params, za_2.sent.get(za_2.sent.size() - 1));
        int[] calls = {0};
        // Kind 6 with a Callback and kind 16 with an h_2 each invoke their lambda once, so the
        // count ends at 2.
        run((Callback) () -> calls[0]++, 6);
        run((h_2) () -> calls[0]++, 16);
        assertEquals(2, calls[0]);
        // A null payload with an unknown kind throws, unlike kind 2, whose failure is reported
        // rather than thrown.
        assertThrows(NullPointerException.class, () -> run(null, -1));
    }

    @Test
    public void urlOpenerOpensTheUrlsStream() throws Exception {
        File file = File.createTempFile("opener", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "payload");
        // A file URI is opened like any URL, and its stream yields the file's bytes.
        try (InputStream in = UrlInputStreamOpener.INSTANCE.a(file.toURI().toString())) {
            assertEquals("payload", new String(in.readAllBytes()));
        }
        assertThrows(NullPointerException.class, () -> UrlInputStreamOpener.INSTANCE.a(null));
    }

    @Test
    public void fieldDescriptorsEqualByNameAndProperties() {
        FieldDescriptor plain = new FieldDescriptor("id", new HashMap<>());
        // Equality and hash depend on the name and properties: an empty property map equals
        // of("id"). toString lists only the property values, here 7.
        assertEquals(plain, FieldDescriptor.of("id"));
        assertEquals(plain.hashCode(), FieldDescriptor.of("id").hashCode());
        assertNotEquals(FieldDescriptor.of("name"), plain);
        FieldDescriptor tagged = new FieldDescriptor("id", Map.of(Integer.class, 7));
        assertNotEquals(tagged, plain);
        assertEquals("FieldDescriptor{name=id, properties=[7]}", tagged.toString());
    }
}
