/*
 * Wraps every method annotated with CheckLogin. It runs the method only when the stored isLogin
 * preference is true, and otherwise opens LoginActivity without running the method.
 */
package com.dl.equipment.aop;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.login.LoginActivity;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CheckLoginAspect {
    @Pointcut("execution(@com.dl.equipment.aop.CheckLogin * *(..))")
    public void method(){

    }

    @Around("method() && @annotation(checkLogin)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckLogin checkLogin) throws Throwable{

        // The false default means a flag that was never saved counts as logged out.
        if(SPStaticUtils.getBoolean("isLogin",false))
            joinPoint.proceed();
        else{
            // The annotated method is skipped here, so any work it would have done never happens.
            // The caller is simply sent to the login screen.
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }
}
