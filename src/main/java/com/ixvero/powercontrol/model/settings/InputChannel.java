/*
 * Integer channel identifier constants, plus arrays that group them: every listed channel, and the
 * subset measuring injection.
 */
package com.ixvero.powercontrol.model.settings;

public @interface InputChannel {

    int COMMON_RAIL = 1;
    int TURBO_PRESSURE = 2;
    int INTAKE_PRESSURE = 5;
    int RPM = 200;
    int INJECTION = 102;


    /**
     * Lists the five constants above in declaration order; a new constant appears here only if
     * added by hand.
     */
    Integer[] values = new Integer[]{COMMON_RAIL, TURBO_PRESSURE, INTAKE_PRESSURE, RPM, INJECTION};

    /** The channels that measure injection. */
    Integer[] injection = new Integer[]{INJECTION};
}
