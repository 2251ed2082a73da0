/*
 * Stores a module's input channel bit mask and a list of channel codes in Realm; both setters
 * return this, so calls chain, as in inputChannelSettings().channels(0b11).
 */
package com.ixvero.powercontrol.model.settings;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The module's input channel mask and the channel code of each set bit, as read from the module.
 */
public class InputChannelSettings extends RealmObject {
    private int channels;
    /**
     * Starts as an empty list, so translations() is not null on a new object; the setter replaces
     * the list object itself.
     */
    private RealmList<Integer> translations = new RealmList<>();

    public int channels() {
        return channels;
    }

    public InputChannelSettings channels(int channels) {
        this.channels = channels;
        return this;
    }

    public RealmList<Integer> translations() {
        return translations;
    }

    public InputChannelSettings translations(RealmList<Integer> translations) {
        this.translations = translations;
        return this;
    }
}
