/*
 * Chooses and shows interstitial ads in response to app events. loadEvents decodes an event list
 * stored as URL-safe Base64 in remote settings and reshapes it according to a comeback mode read
 * from SDK prefs. showInterstitial walks that list, shows the first event whose type and filter
 * match, and then stamps the time. lastShownTime has two roles: it is the rate-limit clock that
 * showInterstitial and logSampled read and write under the manager's lock, and it is the duration
 * that matches compares with each event's delay.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import admodel.SampleRate;
import app.core.AppUtil;
import app.core.ThreadUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class InterstitialManager implements Filter {
    /**
     * The two shared instances each keep their own lastShownTime, so their rate limits are
     * independent.
     */
    public static final InterstitialManager primary = new InterstitialManager();
    public static final InterstitialManager fallback = new InterstitialManager();
    public long lastShownTime;

    public InterstitialManager() {
        // With Long.MIN_VALUE, the first showInterstitial passes its 2000 ms guard and the first
        // logSampled passes its 30000 ms guard. Used as a filter, this instance never matches.
        lastShownTime = Long.MIN_VALUE;
    }

    public static ArrayList loadEvents() {
        ArrayList arrayList = new ArrayList();
        String encodedEvents = RemoteSettings.getString("actintevts", null);
        if (encodedEvents != null) {
            // Decoding and parsing both finish before addAll, so a failure leaves the list empty
            // and the mode handling below still runs.
            try {
                byte[] bytes = Base64.decode(encodedEvents, Base64.URL_SAFE);
                arrayList.addAll(
                        ((admodel.AdEventList)
                                        app.proto.ProtoMessage.parseFrom(
                                                admodel.AdEventList.DEFAULT_INSTANCE,
                                                bytes))
                                .events);
            } catch (app.proto.ProtoParseException | IllegalArgumentException e) {
                // Malformed stored events are ignored.
            }
        }
        // The stored mode is an index into the array returned by AdapterType.kinds(3), and the
        // entry it selects decides which case below runs.
        int mode = app.core.PrefsLoader.awaitData(app.core.AppPrefs.INSTANCE.sdkPrefs)
                .readInt(0, "usrcmbtr_conf");
        // Type 1 keeps the list as stored, type 2 strips comeback events, and type 3 makes sure at
        // least one comeback event exists.
        int type = app.network.AdapterType.kinds(3)[mode];

        switch (type) {
            case 1:
                break;
            case 2:
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) break;
                    admodel.AdEvent event = (admodel.AdEvent) it.next();
                    // Event types other than 1 and 2 count as 1, so they are removed along with
                    // type 1 and only eventType 2 survives. For example, a list of types [1, 2, 5]
                    // becomes [2].
                    int inputType = (event.eventType == 1) ? 1 : (event.eventType == 2) ? 2 : 0;
                    if (inputType == 0) {
                        inputType = 1;
                    }
                    if (inputType == 1) {
                        it.remove();
                    }
                }
                break;
            case 3:
                // mapType is only a loop index here. The method returns at the first event that
                // counts as type 1, so a default is added only when every event is eventType 2.
                // For example, [2, 2] gets the default event, while [2, 7] is returned unchanged.
                int mapType = 0;
                int size = arrayList.size();

                while (true) {
                    if (mapType < size) {
                        Object obj = arrayList.get(mapType);
                        mapType++;
                        admodel.AdEvent event = (admodel.AdEvent) obj;
                        int inputType = (event.eventType == 1) ? 1 : (event.eventType == 2) ? 2 : 0;
                        if (inputType == 0) {
                            inputType = 1;
                        }
                        if (inputType != 1) {
                            continue;
                        } else {
                            return arrayList;
                        }
                    }
                    // Builds the default event: type 1, id "event_user_comeback", settings case 2
                    // with a 300000 ms delay, and skip probability 1.0. Setting bit 8 makes
                    // showInterstitial use that 1.0 instead of the "iskip" setting.
                    app.proto.MessageBuilder eventBuilder =
                            (admodel.AdEventBuilder)
                                    admodel.AdEvent.DEFAULT_INSTANCE.createBuilder();
                    app.proto.MessageBuilder settingsBuilder =
                            (admodel.AdEventSettingsBuilder) admodel.AdEventSettings
                                    .DEFAULT_INSTANCE
                                    .createBuilder();
                    settingsBuilder.ensureMutable();
                    admodel.AdEventSettings settings = (admodel.AdEventSettings) settingsBuilder.instance;
                    settings.flags |= 1;
                    settings.delayMillis = 300000L;
                    eventBuilder.ensureMutable();
                    admodel.AdEvent withSettings = (admodel.AdEvent) eventBuilder.instance;
                    withSettings.settings = settingsBuilder.build();
                    withSettings.settingsCase = 2;
                    eventBuilder.ensureMutable();
                    admodel.AdEvent withType = (admodel.AdEvent) eventBuilder.instance;
                    withType.flags |= 1;
                    withType.eventType = 1;
                    eventBuilder.ensureMutable();
                    admodel.AdEvent withId = (admodel.AdEvent) eventBuilder.instance;
                    withId.flags |= 0x10;
                    withId.adId = "event_user_comeback";
                    eventBuilder.ensureMutable();
                    admodel.AdEvent withSkip = (admodel.AdEvent) eventBuilder.instance;
                    withSkip.flags |= 8;
                    withSkip.skipProbability = 1.0d;
                    arrayList.add((admodel.AdEvent) eventBuilder.build());
                    return arrayList;
                }
            // Runs only for a type other than 1, 2 or 3, because case 3 always returns from inside
            // its loop. The list goes back as loaded.
            default:
                AppUtil.reportMessage("Unhandled config: " +
                        (type == 1 ? "FROM_DASHBOARD" : type == 2 ? "OFF" : type == 3 ? "ON" : "null"));
                break;
        }
        return arrayList;
    }

    @Override
    public final boolean matches(admodel.AdEvent event) {
        // Events without settings case 2 use the default settings. The required time is the larger
        // of the delay and 5000 ms. For example, a 300000 ms delay matches an away time of 400000
        // ms but not 120000 ms, and a delay of 0 still needs 5000 ms.
        admodel.AdEventSettings settings = event.settingsCase == 2 ? (admodel.AdEventSettings) event.settings : admodel.AdEventSettings.DEFAULT_INSTANCE;
        return lastShownTime >= Math.max(settings.delayMillis, 5000L);
    }

    public final synchronized void showInterstitial(Context context, int eventType, Filter filter) {
        // Skips everything if a show or a sample happened on this instance less than 2000 ms ago,
        // measured on the monotonic elapsedRealtime clock.
        if (lastShownTime > SystemClock.elapsedRealtime() - 2000) {
            return;
        }
        // Events are reloaded on every call, so each call sees the latest remote settings and
        // comeback mode.
        Iterator it = loadEvents().iterator();
        while (it.hasNext()) {
            admodel.AdEvent event = (admodel.AdEvent) it.next();
            // Uses the same mapping as loadEvents, so unrecognised event types count as type 1.
            int inputType = (event.eventType == 1) ? 1 : (event.eventType == 2) ? 2 : 0;
            if (inputType == 0) {
                inputType = 1;
            }
            // An event that matches but fails to show does not stop the loop; the next candidate
            // is tried.
            if (inputType == eventType && filter.matches(event)) {
                app.api.AdOptions options = new app.api.AdOptions();
                options.setAdId(event.adId);
                // Bit 0x80 gates displayMode. Other display modes keep the default screen type of
                // the options.
                if ((event.flags & 0x80) == 128) {
                    int displayMode = event.displayMode;
                    if (displayMode == 1) {
                        options.screenType = app.api.ScreenType.FULLSCREEN;
                    } else if (displayMode == 2) {
                        options.screenType = app.api.ScreenType.DIALOG;
                    }
                }

                // Bits 2 and 4 select the event's own load and show sample rates, with the default
                // instance standing in for a missing message. Without those bits, the rates come
                // from SampleDefaults.
                SampleRate loadSample = (event.flags & 2) == 2 ?
                        event.loadSampleRate != null ? event.loadSampleRate : SampleRate.DEFAULT_INSTANCE :
                        adutil.SampleDefaults.getSample("intldint", 0, "intldsam");

                SampleRate showSample = ((event.flags & 4) == 4) ?
                        (event.showSampleRate != null ? event.showSampleRate : SampleRate.DEFAULT_INSTANCE) :
                        adutil.SampleDefaults.getSample("offerwall", 86400, "intshsam");

                // Bit 8 selects the event's own skip probability; otherwise the "iskip" setting is
                // used, with 0.0 as its default.
                double skipProbability = ((event.flags & 8) == 8) ? event.skipProbability : SettingsHolder.instance.getDouble("iskip", 0.0d);
                // The type is mapped through EventTypeMap to choose the ad source. A null source
                // is logged, but the show still goes ahead with null.
                int mappedType = EventTypeMap.ordinals[enums.EnumIndex.ordinalOf(inputType)];
                model.AdSource source = mappedType == 1 ? model.AdSource.USER_COMEBACK_INTERSTITIAL_EVENT : mappedType == 2 ? model.AdSource.ACTIVITY_STARTED_INTERSTITIAL_EVENT : null;
                if (source == null) {
                    AppUtil.logMessage("Missing OfferWallSource for InterstitialEventType " + (inputType == 1 ? "USER_COMEBACK" : inputType == 2 ? "ACTIVITY_STARTED" : "null"));
                }
                InterstitialBuilder interstitialBuilder = new InterstitialBuilder(new InterstitialOptions(options), loadSample, null, false);
                // Binds the builder to the activity found from the context and starts preloading,
                // all under the builder's lock. checkState rejects a builder that is already tied
                // to another activity.
                synchronized (interstitialBuilder) {
                    Activity activity = ThreadUtil.findActivity(context);
                    Activity previous = interstitialBuilder.activity;
                    AppUtil.checkState("InterstitialBuilder used with multiple activities", previous == null || previous == activity);
                    interstitialBuilder.activity = activity;
                    interstitialBuilder.preload();
                }

                // Only a successful show stamps lastShownTime and ends the call. That stamp is
                // what starts the 2000 ms guard above.
                if (interstitialBuilder.show(context, showSample, skipProbability, source)) {
                    lastShownTime = SystemClock.elapsedRealtime();
                    return;
                }
            }
        }
    }

    /**
     * Sends at most one sampled ping per 30000 ms per instance, with probability 1/2^i, where i
     * comes from RemoteSettings.getInt with str2. For example, i = 3 gives 1/8, and i = 0 always
     * sends.
     */
    public final synchronized void logSampled(String str, String str2) {
        long now = SystemClock.elapsedRealtime();
        if (lastShownTime < now - 30000) {
            // The time is stamped even when the random draw misses. Because it is the same field
            // showInterstitial checks, a sample also blocks shows on this instance for 2000 ms.
            lastShownTime = now;
            int i = RemoteSettings.getInt(3, str2);
            if (Math.random() < 1.0d / (1 << i)) {
                PingManager pingManager = PingManager.getInstance();
                // The ping carries str, i and 5, and is submitted to the ping manager's ads queue.
                PingQueueTask task = new PingQueueTask(pingManager, str, i, 5);
                ((app.exec.TaskQueue) pingManager.ads).submit(task);
            }
        }
    }

    /**
     * A filter for the user-comeback events: lastShownTime holds the time the app was away.
     */
    public InterstitialManager(long awayMillis) {
        lastShownTime = awayMillis;
    }
}
