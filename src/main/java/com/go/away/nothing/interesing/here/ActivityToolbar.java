/*
 * Names a screen's toolbar class, which is built through its BaseActivity constructor; without
 * this annotation the toolbar is hidden and the content takes its room.
 */
package com.go.away.nothing.interesing.here;

import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithTitle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by BaseActivity when the screen is created.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityToolbar {
    Class<? extends ToolbarWithTitle> value();
}
