/*
 * Wraps every method annotated with CheckNet and checks the active network through the
 * ConnectivityManager of the top activity's application. The method runs when a connected network
 * is found, or when the state cannot be read at all. Otherwise it shows the common_network_hint
 * toast and skips the method.
 */
package com.dl.equipment.aop;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.hjq.toast.ToastUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CheckNetAspect {

    @Pointcut("execution(@com.dl.equipment.aop.CheckNet * *(..))")
    public void method(){

    }

    @Around("method() && @annotation(checkNet)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckNet checkNet) throws Throwable{

        // 无法获取网络状态时直接放行
        boolean available = true;
        // With no top activity, the application is null and available stays true, so the method
        // runs anyway.
        Activity topActivity = ActivityUtils.getTopActivity();
        Application application = topActivity != null ? topActivity.getApplication() : null;
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            // A missing ConnectivityManager also leaves available true.
            if (manager != null) {
                // 获取当前活跃的网络连接信息
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // 判断网络是否连接
                available = networkInfo != null && networkInfo.isConnected();
            }
        }

        if (available){

            joinPoint.proceed();
        }else{
            // Only the toast appears here; the annotated method is never called.
            ToastUtils.show(R.string.common_network_hint);
        }
    }
}
