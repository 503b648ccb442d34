// Stand-in for the static analyser's annotation marking a method that validates the named input.
package com.fortify.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface FortifyValidate {
    String value();
}
