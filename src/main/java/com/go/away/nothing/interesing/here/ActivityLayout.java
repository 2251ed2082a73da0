/*
 * Gives the layout resource that BaseActivity inflates into the content container; a screen needs
 * it unless it overrides layout().
 */
package com.go.away.nothing.interesing.here;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by BaseActivity when the screen is created.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityLayout {
    int value();
}
