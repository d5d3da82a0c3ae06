/*
 * Throttles repeated clicks: an around advice wraps every method carrying the SingleClick
 * annotation, finds its first View argument, and lets the method run only if more than the
 * annotation's duration has passed since that view's last accepted click. Times are in
 * milliseconds from Calendar, and each view keeps its own last-click time as a view tag, so
 * separate views never block each other.
 */
package com.lorlebex.rinfon_annotations.runtime;

import android.util.Log;
import android.view.View;

import com.lorlebex.rinfon_annotations.R;
import com.lorlebex.rinfon_annotations.annotations.SingleClick;
import com.lorlebex.rinfon_annotations.uitls.AspectJUtil;

import java.util.Calendar;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

//@Aspect声明表示该类是一个切面
@Aspect
public class SingleClickAspect {

    private String TAG = this.getClass().getSimpleName();

    // 设置点击间隔时间
    private static long MIN_CLICK_DELAY;

    // 在View上保存上次点击时间所用的tag key
    private static final int TAG_TIME = R.id.ll;


    //@Pointcut声明一个pointcut
    @Pointcut("execution(@com.lorlebex.rinfon_annotations.annotations.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    //@Around注解表示的意思是在pointcut中需要做的事
    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.d(TAG, "aroundJoinPoint: ");

        SingleClick singleClick = AspectJUtil.getMethodAnnotation(joinPoint,SingleClick.class);

        if (singleClick!=null){
            // MIN_CLICK_DELAY is static, so it keeps the value from the latest annotated call; if
            // the annotation lookup returns null, the earlier duration (or 0 at first) is used.
            MIN_CLICK_DELAY = singleClick.duration();
        }

        boolean hasView = false;
        //获取请求参数
        Object[] args = joinPoint.getArgs();
        // Only the first non-null View argument is throttled, so the method runs at most once per
        // call.
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                if (arg == null) continue;
                if (arg instanceof View) {
                    View view = (View) arg;
                    Long tag = (Long) view.getTag(TAG_TIME);
                    // A view that has never been clicked has no tag, so lastTime is 0 and its
                    // first click passes.
                    long lastTime = tag == null ? 0L : tag;
                    //获取当前时间
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Example: duration 500, last accepted click at 10000; a click at 10400 gives
                    // 400, which is not over 500, so it is dropped and the tag is left unchanged,
                    // while a click at 10600 gives 600 and runs. A gap of exactly the duration is
                    // dropped.
                    if ((currentTime - lastTime) > MIN_CLICK_DELAY) {
                        // The time is stored before proceeding, so a call that throws still starts
                        // a new interval.
                        view.setTag(TAG_TIME, currentTime);
                        //调用执行方法
                        joinPoint.proceed();
                        Log.d(TAG, "aroundJoinPoint: " + System.currentTimeMillis());

                    }
                    // Set whether or not the call ran, so a throttled click is dropped quietly
                    // rather than raising the error below.
                    hasView = true;
                    break;
                }
            }
        }
        // Reached when there are no arguments or none is a View; the annotated method is then
        // never run.
        if (!hasView) {
            throw new IllegalArgumentException("SingleClickAspect:使用注解(@SingleClick)的方法必须包含一个View类型的参数!");
        }
    }

}
