/*
 * Declares an empty type with no members, so it carries no data.
 */
package com.fenvolin.operate.model;

public class ResShareInfoBean {
}
