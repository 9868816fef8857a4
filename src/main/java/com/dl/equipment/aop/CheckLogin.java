/*
 * Runtime-retained marker on methods, whose execution CheckLoginAspect allows only for logged-in
 * users.
 */
package com.dl.equipment.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckLogin {
}
