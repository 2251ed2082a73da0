/*
 * Paired get and set methods for an integer module id, a string user id and a module name.
 */
package io.realm;

public interface LastConnectionHistoryRealmProxyInterface {
    public int realmGet$moduleId();
    public void realmSet$moduleId(int value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$moduleName();
    public void realmSet$moduleName(String value);
}
