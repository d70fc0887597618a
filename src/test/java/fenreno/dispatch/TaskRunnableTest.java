/*
 * Checks TaskRunnable kinds used for scanner replies and events, media utilities, dependency
 * providers and executors. Each test builds the target a kind expects, runs the runnable
 * synchronously, and checks the side effect. Kinds that post to a looper need the main looper
 * idled before their effect shows.
 */
package fenreno.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.StrictMode;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import audio.AudioManagerHolder;

import camera.StartResult;

import executors.ExecutorTask;
import executors.ThreadSettings;

import holders.Holder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import mediautil.LooperHandler;
import mediautil.NetworkTypeTracker;
import mediautil.ReadySignal;
import mediautil.WakeLockController;

import messaging.EventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import providers.DeferredProvider;
import providers.SetProvider;

import results.ResultData;

import scanner.AlreadyStartedException;
import scanner.CameraOpenException;
import scanner.NoCameraException;
import scanner.ScanResultStream;
import scanner.ScannerController;

import snapshots.Snapshot;

import state.StateHolder;

import stream.BarcodeEventStream;

import tasks.Task;

import wrappers.TaskWrapper;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps emitted events as they are, and errors as code plus message.
     */
    static final class RecordingSink implements EventEmitter {
        final List<Object> events = new ArrayList<>();

        @Override
        public void emit(Object event) {
            events.add(event);
        }

        @Override
        public void emitError(String code, String message, Object details) {
            events.add(code + " " + message);
        }
    }

    private static void run(int kind, Object target, Object argument) {
        new TaskRunnable(kind, target, argument).run();
    }

    @Test
    public void successReplySwallowsIllegalStateException() {
        ReplyPosterTest.RecordingReply reply = new ReplyPosterTest.RecordingReply();
        run(0, reply, "ok");
        // Kind 0 passes the argument to success. The second call shows an IllegalStateException
        // thrown by success does not escape run.
        assertEquals(List.of("success ok"), reply.calls);
        run(0, new ReplyPosterTest.RecordingReply() {
            @Override
            public void success(Object result) {
                throw new IllegalStateException("already replied");
            }
        }, "ok");
    }

    @Test
    public void barcodeEventsReachTheSinkOrAreDropped() {
        BarcodeEventStream stream = new BarcodeEventStream();
        // With no sink set yet, the event is dropped without error.
        run(1, stream, "dropped");
        stream.sink = new RecordingSink();
        run(1, stream, "event");
        // Kind 2 emits the barcode error code with the argument as its message.
        run(2, stream, "failed");
        ResultData data = new ResultData();
        data.barcodes = List.of("b");
        ScanResultStream results = new ScanResultStream();
        results.sink = stream.sink;
        // Kind 3 wraps the barcodes in a map named barcode.
        run(3, results, data);
        assertEquals(List.of("event", "MOBILE_SCANNER_BARCODE_ERROR failed", Map.of("name", "barcode", "data", List.of("b"))), ((RecordingSink) stream.sink).events);
    }

    @Test
    public void pendingScanRequestIsAnsweredOnceThenCleared() {
        ScannerController controller = new ScannerController();
        // There is no pending result, so these barcodes go nowhere.
        run(4, controller, List.of("x"));
        ReplyPosterTest.RecordingReply reply = new ReplyPosterTest.RecordingReply();
        controller.pendingResult = reply;
        run(4, controller, List.of("a"));
        // The pending result gets the map and is then cleared, so kind 5's "late" has no one to
        // answer.
        assertNull(controller.pendingResult);
        run(5, controller, "late");
        controller.pendingResult = reply;
        run(5, controller, "failed");
        // Kind 5 answers the re-set result once and clears it too, so this late barcode is
        // dropped.
        run(4, controller, List.of("late"));
        assertEquals(List.of("success {name=barcode, data=[a]}", "error MOBILE_SCANNER_BARCODE_ERROR failed null"), reply.calls);
    }

    @Test
    public void startResultIsRepliedAsMapWithNestedSize() {
        StartResult start = new StartResult();
        start.textureId = 7;
        start.width = 640;
        start.height = 480;
        start.numberOfCameras = 2;
        ReplyPosterTest.RecordingReply reply = new ReplyPosterTest.RecordingReply();
        run(6, reply, start);
        // Width and height are nested as doubles under size. Fields left unset appear as 0 or
        // false.
        assertEquals(List.of("success {textureId=7, size={width=640.0, height=480.0}, naturalDeviceOrientation=0, handlesCropAndRotation=false, "
                + "sensorOrientation=0, currentTorchState=0, numberOfCameras=2, cameraDirection=0}"), reply.calls);
    }

    @Test
    public void eachScannerExceptionGetsItsErrorCode() {
        ReplyPosterTest.RecordingReply reply = new ReplyPosterTest.RecordingReply();
        for (Exception exception : List.of(new AlreadyStartedException(), new CameraOpenException(), new NoCameraException(), new RuntimeException())) {
            // The two-argument constructor maps each known scanner exception to its own code and
            // message, and anything else to the generic error.
            new TaskRunnable(exception, reply).run();
        }
        assertEquals(List.of("error MOBILE_SCANNER_ALREADY_STARTED_ERROR The scanner was already started. null",
                "error MOBILE_SCANNER_CAMERA_ERROR An error occurred when opening the camera. null",
                "error MOBILE_SCANNER_NO_CAMERA_ERROR No cameras available. null",
                "error MOBILE_SCANNER_GENERIC_ERROR An unknown error occurred. null"), reply.calls);
    }

    @Test
    public void audioManagerIsHeldBeforeTheSignalOpens() {
        ReadySignal signal = new ReadySignal();
        run(8, context, signal);
        // After kind 8 the signal opens within 1 ms, and the holder keeps the context's audio
        // manager.
        assertTrue(signal.block(1));
        assertSame(context.getSystemService(AudioManager.class), AudioManagerHolder.audioManager);
    }

    @Test
    public void latchCountsDownEvenWhenTheTaskThrows() {
        CountDownLatch latch = new CountDownLatch(2);
        ReplyPosterTest.RecordingReply reply = new ReplyPosterTest.RecordingReply();
        run(9, new Task(22, reply), latch);
        assertEquals(List.of("notImplemented"), reply.calls);
        // Kind 9 counts the latch down after running the task. The throwing run still takes the
        // count from 1 to 0.
        assertThrows(NullPointerException.class, () -> run(9, new Task(22, null), latch));
        assertEquals(0, latch.getCount());
    }

    @Test
    public void stateReachesTheListenerOnlyWhileTheLooperThreadLives() throws InterruptedException {
        List<Object> delivered = new ArrayList<>();
        StateHolder holder = new StateHolder();
        holder.state = 1;
        holder.listener = delivered::add;
        LooperHandler looperHandler = new LooperHandler();
        looperHandler.handler = new android.os.Handler(Looper.getMainLooper());
        holder.handler = looperHandler;
        // Kind 10 turns state 1 into 2 and posts the new state to the listener through the
        // handler's looper.
        run(10, holder, (webview.StateTransform) state -> (Integer) state + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), delivered);

        HandlerThread thread = new HandlerThread("dead");
        thread.start();
        looperHandler.handler = new android.os.Handler(thread.getLooper());
        // The looper has quit, so the state still advances to 3 but the post never reaches the
        // listener.
        thread.quit();
        thread.join();
        run(10, holder, (webview.StateTransform) state -> (Integer) state + 1);
        assertEquals(3, holder.state);
        assertEquals(List.of(2), delivered);
    }

    private int networkTypeAfterBroadcast(NetworkInfo active) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(active);
        NetworkTypeTracker tracker = new NetworkTypeTracker();
        // Kind 11 registers the tracker. Its network type is read after the broadcast is delivered
        // on the main looper.
        run(11, tracker, context);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return tracker.networkType;
    }

    private static NetworkInfo connected(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
    }

    private int lteShownAs(int overrideNetworkType) {
        shadowOf(context.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(
                ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, overrideNetworkType));
        return networkTypeAfterBroadcast(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
    }

    @Test
    public void connectivityBroadcastGivesTheTrackerTheNetworkType() {
        // No active network gives 1, Wi-Fi 2, UMTS 4, plain LTE 5, and LTE with the NR
        // non-standalone override 9.
        assertEquals(1, networkTypeAfterBroadcast(null));
        assertEquals(2, networkTypeAfterBroadcast(connected(ConnectivityManager.TYPE_WIFI, 0)));
        assertEquals(4, networkTypeAfterBroadcast(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS)));
        assertEquals(5, lteShownAs(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE));
        assertEquals(9, lteShownAs(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
    }

    @Test
    public void wakeLockIsReleasedOnlyWhileTheFlagIsSet() throws InterruptedException {
        PowerManager.WakeLock lock = context.getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test");
        lock.acquire();
        WakeLockController controller = new WakeLockController();
        controller.lockHolder = new Holder();
        controller.lockHolder.value = lock;
        run(13, controller, new AtomicBoolean(false));
        assertTrue(lock.isHeld());
        // A false flag leaves the lock held, and a true one releases it. The release may land
        // later, so the loop polls up to 100 times, 20 ms apart.
        run(13, controller, new AtomicBoolean(true));
        for (int i = 0; i < 100 && lock.isHeld(); i++) {
            Thread.sleep(20);
        }
        assertFalse(lock.isHeld());
    }

    @Test
    public void snapshotReachesTheConsumerAndEventTheProcessor() {
        List<Object> received = new ArrayList<>();
        Snapshot snapshot = new Snapshot();
        events.Event event = new events.Event();
        run(21, (consumers.SnapshotConsumer) received::add, snapshot);
        // Kind 21 hands the snapshot to the consumer, and kind 26 hands the event to the
        // processor.
        run(26, (processing.Processor) received::add, event);
        assertEquals(List.of(snapshot, event), received);
    }

    @Test
    public void deferredProviderTakesOneDelegate() {
        DeferredProvider provider = new DeferredProvider();
        List<inject.ValueProvider> handed = new ArrayList<>();
        provider.handler = handed::add;
        inject.ValueProvider delegate = () -> "v";
        run(22, provider, delegate);
        assertSame(delegate, provider.delegate);
        assertEquals(List.of(delegate), handed);
        assertNull(provider.handler);
        // Kind 22 sets the delegate, hands it to the handler once and clears the handler. A second
        // delegate then throws.
        assertThrows(IllegalStateException.class, () -> run(22, provider, delegate));
    }

    @Test
    public void setProviderQueuesUntilTheSetExists() {
        SetProvider provider = new SetProvider();
        inject.ValueProvider first = () -> "first";
        // Before the set exists, providers wait in pending.
        run(23, provider, first);
        assertEquals(List.of(first), provider.pending);
        provider.values = new HashSet<>();
        run(23, provider, (inject.ValueProvider) () -> "second");
        // Once values exists, the next provider's value is added directly.
        assertEquals(Set.of("second"), provider.values);
    }

    @Test
    public void runnableRunsWithThePriorityAndPolicy() {
        ThreadSettings settings = new ThreadSettings();
        settings.priority = Process.THREAD_PRIORITY_BACKGROUND;
        settings.threadPolicy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        List<Object> seen = new ArrayList<>();
        // Reads back the priority and policy from inside the runnable, so they must be applied
        // before it runs.
        run(24, settings, (Runnable) () -> {
            seen.add(Process.getThreadPriority(Process.myTid()));
            seen.add(StrictMode.getThreadPolicy().toString());
        });
        assertEquals(List.of(Process.THREAD_PRIORITY_BACKGROUND, settings.threadPolicy.toString()), seen);
    }

    @Test
    public void callableCompletesOrFailsTheTask() throws Exception {
        TaskWrapper wrapper = new TaskWrapper();
        ExecutorTask done = new ExecutorTask();
        wrapper.task = done;
        run(25, (java.util.concurrent.Callable<Object>) () -> "value", wrapper);
        assertEquals("value", done.get());
        ExecutorTask failed = new ExecutorTask();
        wrapper.task = failed;
        Exception exception = new Exception("boom");
        run(25, (java.util.concurrent.Callable<Object>) () -> {
            throw exception;
        }, wrapper);
        // Kind 25 completes the wrapped task with the callable's value. A thrown exception fails
        // it and surfaces as the cause of get's ExecutionException.
        assertSame(exception, assertThrows(ExecutionException.class, failed::get).getCause());
    }
}
