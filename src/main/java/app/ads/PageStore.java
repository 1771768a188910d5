/*
 * Offers three write paths over one editor: commit, apply, and apply followed by building the
 * config request and sending it through ConfigLoader.
 */
package app.ads;

import app.core.PrefValue;
import app.proto.MessageBuilder;
import stats.Stats;

/**
 * What the offerwall page keeps: values it sets, in the sdk prefs, and the config request it edits.
 */
public final class PageStore {
    public final PrefValue editor;
    public final MessageBuilder config;

    public PageStore(PrefValue editor, MessageBuilder config) {
        this.editor = editor;
        this.config = config;
    }

    /**
     * Writes the values at once, as before the user leaves for a clicked app.
     */
    public final void commit() {
        editor.commit();
    }

    public final void flush() {
        editor.apply();
    }

    /**
     * Writes the values and sends the config request; the settings the server answers are applied.
     */
    public final void save() {
        editor.apply();
        // Each save builds a request from the builder's current fields and starts a new
        // ConfigLoader for it.
        new ConfigLoader((Stats) config.build()).execute();
    }
}
