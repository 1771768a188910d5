/*
 * A multi-purpose adapter. What each interface method does depends on kind and on the object in
 * target, which each method casts to the type it needs, so calling a method whose expected type
 * does not match target fails with ClassCastException. For ad events, kind 1 checks an
 * InterstitialBuilder's state under its lock before forwarding to its eventListener, kind 13
 * forwards to a custom event adapter's delegate, and any other kind forwards to an
 * InterstitialLoader. The remaining methods use target as a menu presenter, toolbar holder,
 * offerwall screen, scroll container, Messenger, cipher holder, media browser result, Parcelable
 * payload or list of weighted ads.
 */
package app.ads;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.er;
import com.google.android.gms.internal.ads.hb;
import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.app.AppCompatDelegate;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

import actionbar.ToolbarHolder;
import actionbar.WindowCallback;
import adlog.AdLog;
import app.api.AdId;
import api.AdListener;
import builders.RequestBuilder;
import app.model.AdConfig;
import app.model.AdResponse;
import client.CallClient;
import client.CallServiceProxy;
import app.core.AppUtil;
import app.support.DelayTracker;
import app.core.Provider;
import crypto.CipherHolder;
import crypto.CipherSource;
import app.mediation.InterstitialLoader;
import app.mediation.LoadError;
import loaders.WeightedItem;
import mediation.CustomEventAdapter;
import menu.MenuCallback;
import menu.MenuChangeListener;
import menukit.MenuModel;
import menu.SubMenuModel;
import app.proto.FloatArrayList;
import app.proto.ProtoMessage;
import remote.ResultConsumer;
import scroll.LayoutParamsCompat;
import scroll.ScrollChild;
import scroll.ScrollContainer;
import parcel.ParcelableBase;
import services.RemoteClient;
import services.ThreadChecks;
import stats.AppEnvironment;
import model.AdSource;
import stats.Stats;
import stats.StatsBuilder;
import tasks.Completer;
import widget.MenuListener;
import widget.OverflowPresenter;

public final class TaskWrapper implements AdListener, Provider, CipherSource, MenuChangeListener, ResultConsumer, MenuCallback, MenuListener, ScrollChild, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    /**
     * Kind 3 gets an empty ArrayList, which pickWeighted and setItems work on. Every other kind
     * wraps the current environment config in a ConfigHolder.
     */
    public TaskWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                target = new ArrayList();
                break;
            default:
                target = new ConfigHolder(AppEnvironment.current.config());
        }
    }

    /**
     * The caller must give a target of the type that the methods used with this kind cast it to.
     */
    public TaskWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdOpened() {
        switch(kind) {
            case 1: {
                InterstitialBuilder builder = (InterstitialBuilder)target;
                synchronized(builder) {
                    // Only the wrapper currently registered as builder.listener may forward
                    // events. Events from a replaced wrapper are dropped.
                    if (this != builder.listener) {
                        return;
                    }
                    boolean showing = builder.isShowing();
                    // An open event while not showing is reported through checkState and then
                    // ignored, so the listener is not called.
                    AppUtil.checkState("Unexpected state in onInterstitialPresented: ".concat(Names.stateName(builder.state)), showing);
                    if (!showing) {
                        return;
                    }
                }
                // The event listener is called outside the synchronized block, so its code never
                // runs while the builder lock is held.
                AdListener listener = builder.eventListener;
                if(listener != null) {
                    listener.onAdOpened();
                }
                return;
            }
            case 13: {
                CustomEventAdapter adapter = (CustomEventAdapter)target;
                AdLog.debug("Custom event adapter called onAdOpened.");
                ((er)adapter.delegate).n();
                return;
            }
            default: {
                ((InterstitialLoader)target).onOpened();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        switch(kind) {
            case 1: {
                InterstitialBuilder builder = (InterstitialBuilder)target;
                synchronized(builder) {
                    if(this != builder.listener) {
                        return;
                    }
                    int state = builder.state;
                    // A load result is accepted only in state 2. Any other state is reported and
                    // the event is dropped.
                    if (state != 2) {
                        AppUtil.reportMessage("Unexpected state in onInterstitialLoaded: ".concat(Names.stateName(state)));
                        return;
                    }
                    // A load callback through this path is expected only while a preloaded ad
                    // exists. A null preloadedAd is reported, but the load still proceeds.
                    AppUtil.checkState("wrappedListener.onAdLoaded() should only be called when mediating", builder.preloadedAd != null);
                    DelayTracker cache = InterstitialBuilder.showDelayCache;
                    AdId adConfig = builder.currentConfig.adId;
                    // showDelayCache is static and shared by all builders, so its entry for this
                    // ad id is removed under the cache's own lock.
                    synchronized(cache) {
                        cache.entries.remove(adConfig);
                    }
                    // State 3 is set before the listener is called, so the listener already sees
                    // the loaded state.
                    builder.setState(3);
                }
                AdListener listener = builder.eventListener;
                if(listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
            case 13: {
                CustomEventAdapter adapter = (CustomEventAdapter)target;
                AdLog.debug("Custom event adapter called onReceivedAd.");
                ((er)adapter.delegate).m();
                break;
            }
            default: {
                ((InterstitialLoader)target).onLoaded();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch(kind) {
            case 1: {
                InterstitialBuilder builder = (InterstitialBuilder)target;
                boolean notify;
                synchronized(builder) {
                    TaskWrapper current = builder.listener;
                    notify = false;
                    // notify stays false unless this wrapper is the builder's current listener, so
                    // failures from stale wrappers are not passed on.
                    if(this == current) {
                        // A failure while showing is handled as a dismissal, and onDismissed
                        // decides whether the listener hears about it.
                        if(builder.isShowing()) {
                            Log.println(Log.WARN, "AppBrain", "Interstitial loading error while showing");
                            notify = builder.onDismissed(this);
                        }
                        else {
                            int state = builder.state;
                            if (state != 2) {
                                AppUtil.reportMessage("Unexpected state in onInterstitialFailedToLoad: ".concat(Names.stateName(state)));
                            }
                            else {
                                // notify is true here only when a preloaded ad exists, and that
                                // drives the check below. It is then forced to true. For example,
                                // in state 2 with a null preloadedAd, the check reports a problem,
                                // yet the failure is still recorded, the state goes back to 1 and
                                // the listener is still called.
                                if (builder.preloadedAd != null) {
                                    notify = true;
                                }
                                AppUtil.checkState("wrappedListener.onAdFailedToLoad() should only be called when mediating", notify);
                                // The failure for this ad id is recorded in the shared cache
                                // before the state returns to 1.
                                InterstitialBuilder.showDelayCache.recordFailure(builder.currentConfig.adId);
                                builder.setState(1);
                                notify = true;
                            }
                        }
                    }
                }
                if (notify) {
                    AdListener listener = builder.eventListener;
                    if(listener != null) {
                        listener.onAdFailedToLoad(errorCode);
                    }
                }
                return;
            }
            case 13: {
                CustomEventAdapter adapter = (CustomEventAdapter)target;
                AdLog.debug("Custom event adapter called onFailedToReceiveAd.");
                ((er)adapter.delegate).g((errorCode == 1 ? 3 : 0));
                return;
            }
            default: {
                ((InterstitialLoader)target).onLoadFailed((errorCode == 1 ? LoadError.NO_FILL : LoadError.ERROR));
                return;
            }
        }
    }

    @Override
    public void onAdClosed(boolean closed) {
        switch(kind) {
            case 1: {
                InterstitialBuilder builder = (InterstitialBuilder)target;
                // No lock is taken here. onDismissed alone decides whether the close reaches the
                // event listener.
                if(builder.onDismissed(this)) {
                    AdListener listener = builder.eventListener;
                    if(listener != null) {
                        listener.onAdClosed(closed);
                    }
                }
                break;
            }
            case 13: {
                CustomEventAdapter adapter = (CustomEventAdapter)target;
                AdLog.debug("Custom event adapter called onAdClosed.");
                ((er)adapter.delegate).c();
                break;
            }
            default: {
                ((InterstitialLoader)target).onClosed();
            }
        }
    }

    @Override
    public void onAdClicked() {
        switch(kind) {
            case 1: {
                InterstitialBuilder builder = (InterstitialBuilder)target;
                synchronized(builder) {
                    if (this != builder.listener) {
                        return;
                    }
                    boolean showing = builder.isShowing();
                    AppUtil.checkState("Unexpected state in onInterstitialClick: ".concat(Names.stateName(builder.state)), showing);
                    if (!showing) {
                        return;
                    }
                }
                AdListener listener = builder.eventListener;
                if(listener != null) {
                    listener.onAdClicked();
                }
                return;
            }
            case 13: {
                CustomEventAdapter adapter = (CustomEventAdapter)target;
                AdLog.debug("Custom event adapter called onAdClicked.");
                er delegate = (er)adapter.delegate;
                // Fails unless called on the main thread. A RemoteException from the delegate is
                // logged and not passed to the caller.
                ThreadChecks.ensureMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdClicked.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((hb)delegate.k).c();
                }
                catch(RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                }

                return;
            }
            default: {
                ((InterstitialLoader)target).onClicked();
            }
        }
    }

    @Override
    public Object createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Creates the cipher from the CipherHolder target with a null argument.
        return ((CipherHolder)target).createCipher(null);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View layout, WindowInsetsCompat windowInsets) {
        AppBarLayout appBar = (AppBarLayout)target;
        WindowInsetsCompat newInsets = null;
        if(appBar.getFitsSystemWindows()) {
            newInsets = windowInsets;
        }

        // Material 1.1.0's AppBarLayout keeps its last insets private, with no public call that
        // stores them, so the relayout on changed insets is removed. The original insets are
        // returned unconsumed.

        return windowInsets;
    }

    @Override
    public boolean onSubMenuSelected(MenuModel menu) {
        OverflowPresenter presenter = (OverflowPresenter)target;
        // Selecting the root menu itself returns false and records nothing. For a submenu, its
        // item id is stored in openSubMenuId before the presenter's callback decides. With no
        // callback the result is false.
        if (menu == presenter.menu) {
            return false;
        }
        // Any menu other than the presenter's root is assumed to be a SubMenuModel.
        presenter.openSubMenuId = ((SubMenuModel)menu).item.itemId;
        MenuCallback callback = presenter.callback;
        if(callback != null) {
            return callback.onSubMenuSelected(menu);
        }

        return false;
    }

    @Override
    public void onMenuChanged(MenuModel menu, boolean closing) {
        // A change in a submenu closes the whole menu tree from its root with close(false), before
        // the callback is told.
        if(menu instanceof SubMenuModel) {
            ((SubMenuModel)menu).parentMenu.getRootMenu().close(false);
        }

        MenuCallback callback = ((OverflowPresenter)target).callback;
        if(callback != null) {
            callback.onMenuChanged(menu, closing);
        }
    }

    @Override
    public Object get() {
        // Each direct write to builder.instance comes after ensureMutable and sets the matching
        // bitField bit, which marks that field as present.
        StatsBuilder builder = Stats.newBuilder();
        // Builds the offerwall URL. It fills a Stats message from the screen's orientation,
        // placement, optional arguments and ad id, adds a mode string, then encodes the signed
        // request and appends it to screen.url.
        OfferwallScreen screen = (OfferwallScreen)target;
        int orientation = screen.themedContext.getResources().getConfiguration().orientation;
        builder.ensureMutable();
        Stats stats = (Stats)builder.instance;
        stats.bitField |= 0x20;
        stats.orientation = orientation;
        AdSource placement = screen.source;
        builder.ensureMutable();
        stats = (Stats)builder.instance;
        stats.bitField |= 2;
        stats.placement = placement.id;
        // -1 is the default when "bt" is absent, so an explicit -1 is also treated as absent and
        // the field stays unset.
        int bt = screen.arguments.getInt("bt", -1);
        if(bt != -1) {
            builder.ensureMutable();
            stats = (Stats)builder.instance;
            stats.bitField |= 4;
            stats.bt = bt;
        }

        // A boolean has no sentinel value, so presence is tested with containsKey. A stored false
        // is still written and marked present.
        if(screen.arguments.containsKey("bo")) {
            boolean bo = screen.arguments.getBoolean("bo");
            builder.ensureMutable();
            stats = (Stats)builder.instance;
            stats.bitField |= 8;
            stats.bo = bo;
        }

        AdId adConfig = screen.options.adId;
        if(adConfig != null) {
            builder.ensureMutable();
            stats = (Stats)builder.instance;
            stats.bitField |= 0x40;
            stats.adId = adConfig.value;
        }

        // For example, with customAnalytics "x=1" on a full-screen host the mode is "x=1&full".
        // With null or empty analytics it is just "full" or "frag".
        String mode = ((ScreenHost)screen.host).isFullScreen() ? "full" : "frag";
        String extra = screen.options.customAnalytics;
        if(!TextUtils.isEmpty(extra)) {
            mode = extra + "&" + mode;
        }

        builder.setMode(mode);
        String url = screen.url;
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);
        // Picks the separator for the query. A url "base" becomes "base?", while "base?x=1"
        // becomes "base?x=1&".
        urlBuilder.append(!url.contains("?") ? "?" : "&");
        ProtoMessage spec = builder.build();
        RequestBuilder requestBuilder = screen.listener;
        // The request is built with method "ow" and provide(true) parameters, then encoded by
        // OfferwallScreen.encodeData.
        urlBuilder.append(OfferwallScreen.encodeData(requestBuilder.build(spec, "ow", requestBuilder.params.provide(true))));
        return urlBuilder.toString();
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Always returns false, so no menu item is handled here.
        return false;
    }

    @Override
    public void onPanelOpened(MenuModel menu) {
        ToolbarHolder holder = (ToolbarHolder)target;
        // When the overflow menu is showing, the event is reported to the window callback as a
        // panel close for the support action bar. Otherwise onMenuOpened is sent only if
        // onPreparePanel accepts the options panel.
        boolean overflowShowing = holder.decorToolbar.isOverflowMenuShowing();
        WindowCallback callback = holder.windowCallback;
        if(overflowShowing) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        else if(callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }

    @Override
    public void accept(Object client, Object completer) {
        try {
            RemoteClient remoteClient = (CallClient)client;
            Completer resultCompleter = (Completer)completer;
            a6 proxy = (CallServiceProxy) remoteClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.l);
            ParcelableBase result = (ParcelableBase) target;
            // A null target is sent as a single 0 flag with no payload. Otherwise the flag 1 is
            // followed by the written object.
            if(result == null) {
                parcel.writeInt(0);
            }
            else {
                parcel.writeInt(1);
                result.writeToParcel(parcel, 0);
            }

            try {
                // The call is one-way, so no reply parcel is passed. The parcel is
                // recycled even if transact throws, and the task completes only after a successful
                // transact.
                proxy.k.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            }
            finally {
                parcel.recycle();
            }
            resultCompleter.task.complete(null);
        } catch (Throwable thrown) {
            // Any Throwable, including a checked RemoteException from transact, leaves this method
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public int getScrollRange() {
        ScrollContainer container = (ScrollContainer) target;
        // The scroll range is content height minus visible height. For example, 1500 minus 600 is
        // 900. It is negative when the content is shorter than the view.
        return container.contentHeight - container.getVisibleHeight();
    }

    @Override
    public View getChildAt(int index) {
        return ((ScrollContainer) target).getChild(index);
    }

    @Override
    public int getChildOffsetTop(View view) {
        LayoutParamsCompat layoutParams = (LayoutParamsCompat) view.getLayoutParams();

        // The child's top minus its decor inset and top margin. For example, top 100, inset 10 and
        // margin 8 give 82.
        return view.getTop() - layoutParams.decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public int getChildBottomOffset(View view) {
        LayoutParamsCompat layoutParams = (LayoutParamsCompat) view.getLayoutParams();

        // The child's bottom plus its decor inset and bottom margin. For example, bottom 400,
        // inset 4 and margin 6 give 410.
        return view.getBottom() + layoutParams.decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public int getScrollPosition() {
        return ((ScrollContainer)target).getScrollY();
    }

    public static String formatTimeDelta(long time, long delta) {
        // Integer division turns milliseconds into whole seconds. For example, 61500 and 2999 give
        // "time=61&delta=2".
        return "time=" + time / 1000 + "&delta=" + delta / 1000;
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as it is, and the
     * compiler does not require checked exceptions to be declared. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

	/**
	 * Sends message 3 with the media id and options, and with the notify options set explicitly to
	 * null. A null list leaves the item-list key out. Any non-ArrayList list is copied into a new
	 * ArrayList.
	 */
	public void notifyChildrenChanged(Bundle bundle, String mediaId, List list) throws RemoteException {
		Bundle data = new Bundle();
        data.putString("data_media_item_id", mediaId);
        data.putBundle("data_options", bundle);
        data.putBundle("data_notify_children_changed_options", null);
        if (list != null) {
            data.putParcelableArrayList("data_media_item_list",
                    list instanceof ArrayList ? (ArrayList) list : new ArrayList(list));
        }
        sendMessage(3, data);
	}

	public void sendMessage(int what, Bundle bundle) throws RemoteException {
		Message message = Message.obtain();
        message.what = what;
        // Every message carries arg1 = 2 and the Bundle as its data. target must be a Messenger,
        // and a failed send throws RemoteException.
        message.arg1 = 2;
        message.setData(bundle);
        ((Messenger) target).send(message);
	}

	// Removes and returns a random item, chosen with probability proportional to its weight.
	public AdConfig pickWeighted() {
        ArrayList items = (ArrayList)target;
        // An empty list returns null and changes nothing.
        if (items.isEmpty()) {
            return null;
        }
        float total = 0.0F;
        for (int i = 0; i < items.size(); i++) {
            total += ((WeightedItem) items.get(i)).weight;
        }
        // A worked example: weights 1 and 3 give a total of 4. A random value of 2.5 minus 1
        // leaves 1.5, and 1.5 minus 3 gives -1.5, so the second item is removed and returned.
        float remaining = (float) (Math.random() * total);
        int size = items.size();
        for (int i = 0; i < size; i++) {
            WeightedItem weightedItem = (WeightedItem) items.get(i);
            remaining -= weightedItem.weight;
            if (remaining < 0.0F) {
                items.remove(weightedItem);
                return weightedItem.item;
            }
        }
        // Reached only when remaining never drops below zero, as happens when all weights are 0 or
        // through float rounding. The last item is then removed and returned.
        return ((WeightedItem) items.remove(items.size() - 1)).item;
	}

	/**
	 * Replaces the whole list. A null response just clears it. Otherwise ad i is paired with
	 * weight i, and checkIndex is called before that weight is read.
	 */
	public void setItems(AdResponse nativeAd) {
        ArrayList items = (ArrayList)target;
        items.clear();
        if (nativeAd != null) {
            for (int i = 0; i < nativeAd.ads.size(); i++) {
                AdConfig item = (AdConfig) nativeAd.ads.get(i);
                FloatArrayList weights = (FloatArrayList) nativeAd.weights;
                weights.checkIndex(i);
				float weight = weights.array[i];
                items.add(new WeightedItem(item, weight));
            }
        }
    }

	/**
	 * Converts what is passed in into media items for the Result target. A List of Parcels becomes
	 * a list of items, a single Parcel becomes one item, and anything else, null included, sends
	 * null.
	 */
	public void sendResult(Object obj) {
        ArrayList arrayList = null;
		MediaBrowserService.Result result = (MediaBrowserService.Result) target;
        if (obj instanceof List) {
            List<Parcel> list = (List<Parcel>) obj;
            if (list != null) {
                arrayList = new ArrayList(list.size());
                for (Parcel obtain : list) {
                    // Each Parcel is rewound to position 0 before it is read and recycled
                    // afterwards, so the given parcels must not be used again.
                    obtain.setDataPosition(0);
                    arrayList.add(
                            (MediaBrowser.MediaItem) MediaBrowser.MediaItem.CREATOR
                                    .createFromParcel(obtain));
                    obtain.recycle();
                }
            }
            result.sendResult(arrayList);
        } else if (obj instanceof Parcel) {
            Parcel parcel = (Parcel) obj;
            parcel.setDataPosition(0);
			result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        } else {
            result.sendResult(null);
        }
	}
}
