package com.lorlebex.rinfon_annotations.runtime;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Runs @Safer methods and swallows what they throw, logging it. BaseFragment is woven by hand (it
 * calls aspectOf() and weaveJoinPoint itself), so the pointcut leaves it out.
 */
@Aspect
public class SaferAspect {

    private static final String TAG = "SaferAspect";

    /**
     * One shared instance. aspectOf() hands it to code that weaves itself by hand.
     */
    private static final SaferAspect INSTANCE = new SaferAspect();

    public static SaferAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Leaving BaseFragment out keeps its hand-woven methods from being wrapped a second time.
     */
    @Pointcut("execution(@com.lorlebex.rinfon_annotations.annotations.Safer * *(..)) && !within(com.syvazo.module.BaseFragment)")
    public void methodAnnotated() {
    }

    @Around("methodAnnotated()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable t) {
            Log.e(TAG, joinPoint.getSignature().toShortString() + " threw", t);
            // A @Safer method that throws gives null to its caller instead of throwing.
            return null;
        }
    }
}
