/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.talnotec.invest.mvp.entity;

public class NoviceFLBean {
}
