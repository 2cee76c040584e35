package com.talnotec.invest.app.base;

/**
 * Marks the view side of a contract; a presenter is attached to it.
 */
public interface IView {
}
