/*
 * Builds a ClientInfo message from the package manager, Build and the default locale on every call
 * to provide; nothing is cached.
 */
package app.ads;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import app.core.AppUtil;
import app.proto.ClientInfo;
import app.proto.MessageBuilder;

/** Describes this app and device for a request; web marks a request loaded in a web page. */
public final class ParamsProvider {
    public ClientInfo provide(boolean web) {
        Context context = AppUtil.getContext();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // An unknown version is sent as 0.
        }
        MessageBuilder info = ClientInfo.DEFAULT_INSTANCE.createBuilder();
        info.set("packageName", context.getPackageName()).set("appVersion", versionCode).set("osVersion", Build.VERSION.SDK_INT);
        // String.valueOf turns a null MODEL into the text "null" rather than passing null on, and
        // getLanguage gives a language code such as "en", not a display name.
        info.set("model", String.valueOf(Build.MODEL)).set("language", Locale.getDefault().getLanguage()).set("web", web);
        return (ClientInfo) info.build();
    }
}
