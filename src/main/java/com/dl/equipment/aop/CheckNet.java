/*
 * Runtime-retained marker on methods, whose execution CheckNetAspect runs only while a network
 * connection is up.
 */
package com.dl.equipment.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckNet {
}
