/*
 * Realm model of a module. Besides its id it keeps the status text, which statusValue parses on
 * demand, and the program state, adjustment and keep-alive values the module reports. The setters
 * return this so updates can chain.
 */
package com.ixvero.powercontrol.model.module;

import java.util.Scanner;

import io.realm.RealmObject;

/**
 * A module that the app has talked to. Its id is the raw id that the module reports; status is the
 * module's status text, lines of "Key: value".
 */
public class DteModule extends RealmObject {
    private int id;
    /**
     * Starts empty, so statusValue finds nothing until status is set.
     */
    private String status = "";
    /** The last program that ran, kept while the program is off. */
    private byte program;
    private boolean active;
    private byte adjustment;
    private byte keepAlive;

    public DteModule() {
    }

    public DteModule(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public String status() {
        return status;
    }

    public DteModule status(String status) {
        this.status = status;
        return this;
    }

    /** A value of the status text, or null. */
    public String statusValue(String key) {
        // Splits each line at its first colon only, so "Firmware: 1.2:3" gives "1.2:3". Keys are
        // trimmed and compared ignoring case, the first matching line wins and lines without a
        // colon are skipped.
        Scanner lines = new Scanner(status);
        while (lines.hasNextLine()) {
            String[] kv = lines.nextLine().split(":", 2);
            if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(key)) return kv[1].trim();
        }
        return null;
    }

    public byte getProgram() {
        return program;
    }

    public boolean hasProgram() {
        return active;
    }

    public byte getAdjustment() {
        return adjustment;
    }

    /** The running program (negative: none) and its adjustment, as the module reported them. */
    public DteModule programState(byte program, byte adjustment) {
        // programState(2, 5) sets program 2 and active. A later programState(-1, 0) clears active,
        // leaves program at 2 and sets adjustment to 0.
        active = program >= 0;
        if (active) this.program = program;
        this.adjustment = adjustment;
        return this;
    }

    public byte keepAlive() {
        return keepAlive;
    }

    public DteModule keepAlive(byte keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public int getProgramCount() {
        String count = statusValue("Programs");
        // Without a Programs line the count is 3. A value that is not a number throws
        // NumberFormatException.
        return count == null ? 3 : Integer.parseInt(count);
    }

    public boolean isPedalBox() {
        // Compares the Type value ignoring case, and a missing Type gives false.
        return "PedalBox".equalsIgnoreCase(statusValue("Type"));
    }

    @Override
    public String toString() {
        // The status text and keepAlive are left out.
        return "DteModule{id=" + id + ", program=" + program + ", active=" + active + ", adjustment=" + adjustment + "}";
    }
}
