/*
 * Runs small deferred actions for a barcode scanner plugin, a media player, a WebView channel
 * bridge and a dependency-provider layer, so they can be posted to a Handler, a Thread or an
 * executor. run() casts target and argument to the types its kind expects and does one action.
 * That action may reply to a pending platform-channel result, emit to an event sink, read the
 * active network type, release a wake lock, update player state and analytics, or complete a
 * provider or future. Instances never change after construction. The only mutable state is in the
 * targets they act on.
 */
package fenreno.dispatch;

import adapters.ReplyAdapter;

import analytics.AnalyticsAction;
import analytics.AnalyticsDispatcher;
import analytics.AnalyticsEventTime;
import analytics.MetricsReporter;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;
import android.telephony.TelephonyManager;

import app.dispatch.ChannelError;
import app.dispatch.MultiCallbackHandler;

import audio.AudioManagerHolder;

import camera.StartResult;

import channels.BasicChannel;

import collections.ListFactory;
import collections.MapFactory;

import common.Conditions;
import common.DataEncoder;

import consumers.SnapshotConsumer;

import events.Event;

import executors.ThreadSettings;

import failures.Failures;

import futures.CompletableTask;

import holders.Holder;

import inject.ValueProvider;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import media.FrameSize;
import media.MediaTimeline;
import media.Period;
import media.TrackFormat;

import mediautil.LooperHandler;
import mediautil.NetworkTypeRefiner;
import mediautil.NetworkTypeTracker;
import mediautil.ReadySignal;
import mediautil.StateRunnable;
import mediautil.WakeLockController;

import messaging.EventEmitter;

import pigeon.ApiRegistrar;
import pigeon.ResultCallback;

import player.ComponentListener;
import player.DecoderTally;
import player.EnableStats;
import player.FormatReuseInfo;
import player.PlaybackState;
import player.PlaybackUpdate;
import player.PlayerImpl;
import player.PlaylistTimeline;
import player.VideoSizeEvent;

import processing.Processor;

import providers.DeferredProvider;
import providers.ProviderHandler;
import providers.SetProvider;

import receivers.TaggedReceiver;

import results.ReplyCallback;
import results.ResultData;

import scanner.AlreadyStartedException;
import scanner.CameraOpenException;
import scanner.NoCameraException;
import scanner.ScanResultStream;
import scanner.ScannerController;

import snapshots.Snapshot;

import source.PeriodId;

import state.StateHolder;

import stream.BarcodeEventStream;

import tasks.Task;

import tuples.KeyValue;

import video.VideoListenerRelay;
import video.VideoOutputState;

import webview.JsChannel;
import webview.JsChannelApi;
import webview.StateTransform;

import wrappers.TaskWrapper;

/** Runs one of several small tasks, selected by {@link #kind}, on a target and an argument. */
public final class TaskRunnable implements Runnable {


    /**
     * Values 0 to 28 select a case in run(). Any other value falls to the default branch, which
     * reports a network event.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or run() throws
     * ClassCastException. The same holds for argument.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 18, which stores the format on the player and sends analytics event 1017.
     */
    public TaskRunnable(VideoListenerRelay relay, TrackFormat format, FormatReuseInfo reuseInfo) {
        this.kind = 18;
        this.target = relay;
        this.argument = format;
    }

    /**
     * Fixes kind 7, which maps the exception's class to a scanner error reply.
     */
    public TaskRunnable(Exception exception, ReplyCallback reply) {
        this.kind = 7;
        this.argument = exception;
        this.target = reply;
    }

    @Override
    public final void run() {
        // Both locals are only read by single cases. positionDiscontinuity starts true for case
        // 27. networkType keeps 0 in case 12 when the network cannot be read.
        boolean positionDiscontinuity = true;
        int networkType = 0;
        switch (this.kind) {
            case 0: {
                ReplyCallback replyCallback = (ReplyCallback) this.target;
                Object result = this.argument;
                // An IllegalStateException from success is caught, so it does not propagate out of
                // run() to the thread executing this runnable.
                try {
                    replyCallback.success(result);
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
            }
            case 1: {
                BarcodeEventStream stream = (BarcodeEventStream) this.target;
                Object event = this.argument;
                EventEmitter sink = stream.sink;
                // With no sink attached the event is dropped rather than queued. Cases 2 and 3 do
                // the same.
                if (sink == null) {
                    return;
                }
                sink.emit(event);
                return;
            }
            case 2: {
                BarcodeEventStream stream = (BarcodeEventStream) this.target;
                String message = (String) this.argument;
                EventEmitter sink = stream.sink;
                if (sink == null) {
                    return;
                }
                sink.emitError("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                return;
            }
            case 3: {
                ScanResultStream resultStream = (ScanResultStream) this.target;
                ResultData data = (ResultData) this.argument;
                EventEmitter sink = resultStream.sink;
                if (sink == null) {
                    return;
                }
                // The result data is encoded through DataEncoder before it is emitted, unlike case
                // 1, which emits its argument as is.
                sink.emit(DataEncoder.encode(data));
                return;
            }
            case 4: {
                ScannerController controller = (ScannerController) this.target;
                List list = (List) this.argument;
                // The pending result is used once and then cleared, so a second barcode or error
                // delivery finds null and is dropped. Case 5 follows the same rule.
                ReplyCallback pendingResult = controller.pendingResult;
                if (pendingResult == null) {
                    return;
                }
                pendingResult.success(MapFactory.of(new KeyValue("name", "barcode"), new KeyValue("data", list)));
                controller.pendingResult = null;
                return;
            }
            case 5: {
                ScannerController controller = (ScannerController) this.target;
                String message = (String) this.argument;
                ReplyCallback pendingResult = controller.pendingResult;
                if (pendingResult == null) {
                    return;
                }
                pendingResult.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                controller.pendingResult = null;
                return;
            }
            case 6: {
                ReplyCallback replyCallback = (ReplyCallback) this.target;
                StartResult startResult = (StartResult) this.argument;
                // Width and height go under "size" as a nested map. Every other StartResult field
                // is a top-level key.
                replyCallback.success(MapFactory.of(new KeyValue("textureId", startResult.textureId), new KeyValue("size", MapFactory.of(new KeyValue("width", startResult.width), new KeyValue("height", startResult.height))), new KeyValue("naturalDeviceOrientation", startResult.naturalDeviceOrientation), new KeyValue("handlesCropAndRotation", startResult.handlesCropAndRotation), new KeyValue("sensorOrientation", startResult.sensorOrientation), new KeyValue("currentTorchState", startResult.currentTorchState), new KeyValue("numberOfCameras", startResult.numberOfCameras), new KeyValue("cameraDirection", startResult.cameraDirection)));
                return;
            }
            case 7: {
                Exception exception = (Exception) this.argument;
                ReplyCallback replyCallback = (ReplyCallback) this.target;
                // Checks run in this order. Any exception that is none of these three types,
                // including null, gets the generic error code.
                if (exception instanceof AlreadyStartedException) {
                    replyCallback.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                } else if (exception instanceof CameraOpenException) {
                    replyCallback.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                } else if (exception instanceof NoCameraException) {
                    replyCallback.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                } else {
                    replyCallback.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    return;
                }
            }
            case 8: {
                Context context = (Context) this.target;
                ReadySignal readySignal = (ReadySignal) this.argument;
                // The static audio manager is set before readySignal.open(), so it is already
                // assigned when the signal opens.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                readySignal.open();
                return;
            }
            case 9: {
                Task task = (Task) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                try {
                    // countDown runs in finally, so the latch is released even if the task throws.
                    // Otherwise a thread awaiting it would never be released.
                    task.run();
                    return;
                } finally {
                    countDownLatch.countDown();
                }
            }
            case 10: {
                StateHolder stateHolder = (StateHolder) this.target;
                // The transformed state is stored on the holder whether or not it is posted. The
                // posted StateRunnable only goes out while the handler's looper thread is alive.
                Object newState = stateHolder.state = ((StateTransform) this.argument).apply(stateHolder.state);
                LooperHandler looperHandler = stateHolder.handler;
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.post(new StateRunnable(stateHolder, newState, 1));
                }
                return;
            }
            case 11: {
                NetworkTypeTracker tracker = (NetworkTypeTracker) this.target;
                // Registers a TaggedReceiver with tag 1, bound to the tracker, for
                // connectivity-change broadcasts.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                ((Context) this.argument).registerReceiver(new TaggedReceiver(1, tracker), intentFilter);
                return;
            }
            case 12: {
                TaggedReceiver receiver = (TaggedReceiver) this.target;
                Context context = (Context) this.argument;
                NetworkTypeTracker tracker = (NetworkTypeTracker) receiver.target;
                // Example: a connected Wi-Fi network gives 2, HSPA mobile gives 4, LTE gives 5, an
                // unlisted mobile subtype gives 6, and no active or connected network gives 1.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Maps the active network to the tracker's network type code; 0 when it cannot be read.
                detect: {
                    if (connectivityManager == null) {
                        break detect;
                    }
                    NetworkInfo networkInfo;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException ignored) {
                        // A SecurityException leaves networkType at its default.
                        break detect;
                    }
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        networkType = 1;
                        break detect;
                    }
                    int type = networkInfo.getType();
                    // The mobile types are resolved by subtype below. Every other type maps
                    // directly, and unknown types give 8.
                    if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            networkType = 2;
                        } else if (type == ConnectivityManager.TYPE_WIMAX) {
                            networkType = 5;
                        } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                            networkType = 7;
                        } else {
                            networkType = 8;
                        }
                        break detect;
                    }
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            networkType = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            networkType = 4;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = 5;
                            break;
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            networkType = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            // NR maps to 9 only on SDK 29 and later; on older devices it stays 0.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                networkType = 9;
                            }
                            break;
                        default:
                            networkType = 6;
                            break;
                    }
                }
                // On SDK 31 and later a result of 5 is handed to NetworkTypeRefiner instead of
                // updating the tracker directly. This covers both LTE and WiMAX, which also maps
                // to 5. Any other result, or any older SDK, updates the tracker with the code as
                // computed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
                    NetworkTypeRefiner.refine(context, tracker);
                    return;
                } else {
                    tracker.update(networkType);
                    return;
                }
            }
            case 13: {
                WakeLockController controller = (WakeLockController) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.argument;
                // Nothing happens while the flag is false. Otherwise a new named thread runs kind
                // 14 on the controller's lock holder with the same flag.
                if (!atomicBoolean.get()) {
                    return;
                }
                new Thread(new TaskRunnable(14, controller.lockHolder, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                return;
            }
            case 14: {
                Holder holder = (Holder) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.argument;
                // The flag is checked again under the holder's lock, because it may have changed
                // between scheduling and running. A null wake lock is skipped.
                synchronized (holder) {
                    if (atomicBoolean.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.value;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            // The target is a Holder whose value must be a VideoOutputState. Its size listener
            // receives the frame size.
            case 15: {
                ((VideoOutputState) ((Holder) this.target).value).sizeListener.onSizeChanged((FrameSize) this.argument);
                return;
            }
            case 16: {
                VideoListenerRelay relay = (VideoListenerRelay) this.target;
                EnableStats stats = (EnableStats) this.argument;
                ComponentListener listener = relay.listener;
                Holder.forward(listener.player.videoCounters, stats);
                return;
            }
            case 17: {
                VideoListenerRelay relay = (VideoListenerRelay) this.target;
                FrameSize frameSize = (FrameSize) this.argument;
                ComponentListener listener = relay.listener;
                PlayerImpl player = listener.player;
                // The size is stored on the player before listeners get event 25, so a listener
                // reading the player sees the new size.
                player.videoSize = frameSize;
                player.listeners.sendEvent(25, new VideoSizeEvent(frameSize));
                return;
            }
            case 18: {
                VideoListenerRelay relay = (VideoListenerRelay) this.target;
                TrackFormat format = (TrackFormat) this.argument;
                ComponentListener listener = relay.listener;
                PlayerImpl player = listener.player;
                player.videoFormat = format;
                player.analytics.sendEvent(player.analytics.readingEventTime(), 1017, new AnalyticsAction(20));
                return;
            }
            case 19: {
                VideoListenerRelay relay = (VideoListenerRelay) this.target;
                DecoderTally tally = (DecoderTally) this.argument;
                // Waits for any writer that currently holds the tally's lock.
                synchronized (tally) {
                }
                ComponentListener listener = relay.listener;
                PlayerImpl player = listener.player;
                AnalyticsDispatcher analytics = player.analytics;
                // The event time is taken for the reading period. Event 1020 is sent before
                // videoFormat is cleared.
                AnalyticsEventTime eventTime = analytics.eventTimeFor(analytics.periodTracker.readingPeriodId);
                analytics.sendEvent(eventTime, 1020, new MultiCallbackHandler(eventTime, tally, 19));
                player.videoFormat = null;
                return;
            }
            case 20: {
                JsChannel channel = (JsChannel) this.target;
                String message = (String) this.argument;
                JsChannelApi api = channel.api;
                ResultCallback pigeonReply = new ResultCallback(12);
                ApiRegistrar pigeonRegistrar = api.registrar;
                // A channel only reaches the Dart side when the registrar's instance manager
                // contains it.
                if (!pigeonRegistrar.instances.contains(channel)) {
                    new ChannelError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    // Sends the list [channel, message] on the pigeon postMessage channel. The
                    // reply is adapted into a ResultCallback built with tag 12.
                    new BasicChannel(pigeonRegistrar.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", pigeonRegistrar.codec(), null, 6).send(ListFactory.of(channel, message), new ReplyAdapter(22, pigeonReply));
                    return;
                }
            }
            // Hands the snapshot straight to the consumer.
            case 21: {
                ((SnapshotConsumer) this.target).accept((Snapshot) this.argument);
                return;
            }
            case 22: {
                DeferredProvider deferredProvider = (DeferredProvider) this.target;
                ValueProvider valueProvider = (ValueProvider) this.argument;
                // provide() may succeed only once. While the delegate is still the NOT_PROVIDED
                // sentinel, the handler is taken and cleared and the delegate set under the lock.
                // The handler is then called outside the lock. A second call reaches the
                // illegal-state failure.
                if (deferredProvider.delegate == DeferredProvider.NOT_PROVIDED) {
                    ProviderHandler handler;
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = valueProvider;
                    }
                    handler.handle(valueProvider);
                    return;
                }
                Failures.illegalState("provide() can be called only once.");
                return;
            }
            case 23: {
                SetProvider setProvider = (SetProvider) this.target;
                ValueProvider valueProvider = (ValueProvider) this.argument;
                synchronized (setProvider) {
                    // A null values set means the provider is not yet resolved, so the provider is
                    // queued in pending. Otherwise its value is fetched at once and added.
                    if (setProvider.values == null) {
                        setProvider.pending.add(valueProvider);
                    } else {
                        setProvider.values.add(valueProvider.get());
                    }
                }
                return;
            }
            case 24: {
                ThreadSettings threadSettings = (ThreadSettings) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped runnable runs, so it runs under them. A null policy leaves the thread's
                // existing policy in place.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 25: {
                Callable callable = (Callable) this.target;
                CompletableTask task = ((TaskWrapper) this.argument).task;
                try {
                    // The callable's result completes the task. Any Exception it throws fails the
                    // task instead of escaping run().
                    task.complete(callable.call());
                    return;
                } catch (Exception exception) {
                    task.fail(exception);
                    return;
                }
            }
            // Passes the event to the processor.
            case 26: {
                ((Processor) this.target).process((Event) this.argument);
                return;
            }
            case 27: {
                PlayerImpl player = (PlayerImpl) this.target;
                PlaybackUpdate update = (PlaybackUpdate) this.argument;
                // Acks are subtracted first, and the state is applied only when the count reaches
                // zero. Example: with 2 pending and an update carrying 1, the count drops to 1 and
                // only the discontinuity fields are recorded. The next update with 1 brings it to
                // 0 and applies.
                int pendingAcks = player.pendingOperationAcks -= update.operationAcks;
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (pendingAcks == 0) {
                    MediaTimeline timeline = update.playbackState.timeline;
                    int windowIndex = -1;
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // The playlist's child timelines must match the source holders one to one.
                        // Each holder gets the child at its index.
                        Conditions.require(timelines.size() == player.sourceHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            player.sourceHolders.get(i).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }
                    // positionUs keeps this sentinel unless a position discontinuity is reported
                    // below.
                    long positionUs = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        boolean bothEmpty = update.playbackState.timeline.isEmpty() && player.playbackState.timeline.isEmpty();
                        boolean samePeriod = update.playbackState.periodId.equals(player.playbackState.periodId);
                        boolean samePosition = update.playbackState.requestedPositionUs == player.playbackState.positionUs;
                        // The discontinuity is dropped when both timelines are empty, or when the
                        // period is unchanged and the requested position equals the current one.
                        // Example: same period, requested 5,000,000 µs and current 5,000,000 µs
                        // gives false.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            windowIndex = player.currentWindowIndex();
                            if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                PlaybackState playbackState = update.playbackState;
                                PeriodId periodId = playbackState.periodId;
                                long requestedPositionUs = playbackState.requestedPositionUs;
                                Object uid = periodId.uid;
                                Period period = player.period;
                                timeline.getPeriod(uid, period);
                                // For a non-ad period in a non-empty timeline, the position adds
                                // the period's offset, so a requested 2,000,000 µs with a 500,000
                                // µs offset gives 2,500,000 µs. Ads or an empty timeline use the
                                // requested position as is.
                                positionUs = requestedPositionUs + period.offsetUs;
                            } else {
                                positionUs = update.playbackState.requestedPositionUs;
                            }
                        }
                    } else {
                        windowIndex = -1;
                        positionUs = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    // The flag is cleared before the update is applied, so the next batch of acks
                    // starts without a stale discontinuity.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackState(update.playbackState, 1, positionDiscontinuity, player.pendingDiscontinuityReason, positionUs, windowIndex);
                }
                return;
            }
            case 28: {
                // Forwards the track change to the metrics reporter. The default branch does the
                // same for network events.
                MetricsReporter.reportTrackChange((MetricsReporter) this.target, (TrackChangeEvent) this.argument);
                return;
            }
            default: {
                MetricsReporter.reportNetworkEvent((MetricsReporter) this.target, (NetworkEvent) this.argument);
                return;
            }
        }
    }
}
