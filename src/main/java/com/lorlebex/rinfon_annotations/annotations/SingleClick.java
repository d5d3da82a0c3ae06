package com.lorlebex.rinfon_annotations.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A click handler taking a View, run through SingleClickAspect: a click on the same view within
 * duration milliseconds of the last one that ran is dropped.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /**
     * 500 ms unless set. Dropped clicks do not restart the window, because it counts from the last
     * click that ran.
     */
    long duration() default 500;
}
