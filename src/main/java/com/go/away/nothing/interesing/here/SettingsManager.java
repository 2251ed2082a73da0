/*
 * Reads and writes the user's Realm settings records, keyed by the e-mail that AccountManager
 * stores, so they follow whoever is signed in. The instruments settings and module settings
 * records are created on first read. The module settings belong to the module of the user's last
 * connection, so saveLastConnection decides which record moduleSettings returns next.
 */
package com.go.away.nothing.interesing.here;

import com.ixvero.powercontrol.model.module.DteModuleHistory;
import com.ixvero.powercontrol.model.module.LastConnectionHistory;
import com.ixvero.powercontrol.model.settings.InstrumentsSettings;
import com.ixvero.powercontrol.model.settings.ModuleSettings;

import io.realm.Realm;
import rx.functions.Action1;

/**
 * The signed-in user's stored settings: the module paired last, the instruments settings, and the
 * settings of that module.
 */
public class SettingsManager {
    private final Realm realm;
    private final AccountManager accountManager;

    public SettingsManager(Realm realm, AccountManager accountManager) {
        this.realm = realm;
        this.accountManager = accountManager;
    }

    /** null when the user has paired no module. */
    public LastConnectionHistory lastConnectionHistory() {
        return realm.where(LastConnectionHistory.class).equalTo("userId", accountManager.userId()).findFirst();
    }

    public void saveLastConnection(DteModuleHistory history) {
        // In one transaction, the history is stored and the user's single last-connection record
        // is either made or pointed at it.
        realm.executeTransaction(r -> {
            r.copyToRealm(history);
            LastConnectionHistory last = lastConnectionHistory();
            if (last == null) {
                r.copyToRealm(new LastConnectionHistory(history.id(), accountManager.userId(), history.name()));
            } else {
                last.realmSet$moduleId(history.id());
                last.realmSet$moduleName(history.name());
            }
        });
    }

    /** The user's e-mail changed: his records stay his under the new one. */
    public void moveUser(String userId) {
        // Both records are looked up before the change, under the e-mail that AccountManager still
        // returns. This must therefore run before the new e-mail is stored there, or it finds the
        // new user's records instead.
        LastConnectionHistory last = lastConnectionHistory();
        InstrumentsSettings settings = appSettings();
        realm.executeTransaction(r -> {
            if (last != null) last.realmSet$userId(userId);
            settings.realmSet$userId(userId);
        });
    }

    public InstrumentsSettings appSettings() {
        InstrumentsSettings settings = realm.where(InstrumentsSettings.class).equalTo("userId", accountManager.userId()).findFirst();
        return settings != null ? settings : realm.copyToRealm(new InstrumentsSettings(accountManager.userId()));
    }

    public void updateAppSettings(Action1<InstrumentsSettings> change) {
        InstrumentsSettings settings = appSettings();
        // Realm objects can be changed only inside a transaction, so change runs in one.
        realm.executeTransaction(r -> change.call(settings));
    }

    /** The settings of the module paired last. */
    public ModuleSettings moduleSettings(DeviceCallManager dcm) {
        LastConnectionHistory last = lastConnectionHistory();
        // With no pairing the id is 0, so every user without a paired module gets the same
        // ModuleSettings record.
        int id = last == null ? 0 : last.moduleId();
        ModuleSettings settings = realm.where(ModuleSettings.class).equalTo("id", id).findFirst();
        return settings != null ? settings : realm.copyToRealm(new ModuleSettings(id));
    }

    public void updateModuleSettings(DeviceCallManager dcm, Action1<ModuleSettings> change) {
        ModuleSettings settings = moduleSettings(dcm);
        realm.executeTransaction(r -> change.call(settings));
    }
}
