package com.talnotec.invest.app.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of MainComponent: what it provides under this scope is made once per component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AScope {
}
