/*
 * Paired get and set methods for an update-module response record: ids, status, version and
 * comment text, times, a command, a code with its checksum, and two boolean flags.
 */
package io.realm;

public interface UpdateModuleResponseRealmProxyInterface {
    /**
     * Both id and moduleId are long here, while the other interfaces in this package use int ids.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$version();
    public void realmSet$version(String value);
    public String realmGet$createdTime();
    public void realmSet$createdTime(String value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public long realmGet$moduleId();
    public void realmSet$moduleId(long value);
    public String realmGet$command();
    public void realmSet$command(String value);
    /**
     * checksumCode is a boxed Integer, unlike every other numeric accessor, so it can hold null.
     */
    public Integer realmGet$checksumCode();
    public void realmSet$checksumCode(Integer value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public boolean realmGet$needSync();
    public void realmSet$needSync(boolean value);
    public boolean realmGet$hidden();
    public void realmSet$hidden(boolean value);
    public long realmGet$lastShown();
    public void realmSet$lastShown(long value);
}
