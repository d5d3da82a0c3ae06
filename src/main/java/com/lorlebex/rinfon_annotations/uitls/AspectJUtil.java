package com.lorlebex.rinfon_annotations.uitls;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.annotation.Annotation;

public class AspectJUtil {

    /**
     * The annotation of the given type on the method of a method join point, or null.
     */
    public static <T extends Annotation> T getMethodAnnotation(JoinPoint joinPoint, Class<T> clazz) {
        // Only method join points carry a Method. A constructor or field join point gives null.
        if (!(joinPoint.getSignature() instanceof MethodSignature)) {
            return null;
        }
        // Null when the method has no annotation of that type.
        return ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(clazz);
    }
}
