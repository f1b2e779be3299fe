package com.solsalor.shared.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keeps a field's value out of an action's log line, or shows only its first characters.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DoNotLog {

	boolean Obfuscate() default false;

	int CharactersToLog() default 0;
}
