/*
 * Carries the arguments of one onRequestPermissionsResult call in state. When the aspect runs it,
 * it unpacks them by index into BaseFragment.dispatchPermissionResult and returns null.
 */
package com.syvazo.module;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultClosure extends AroundClosure {
    public PermissionResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseFragment.dispatchPermissionResult((BaseFragment) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
