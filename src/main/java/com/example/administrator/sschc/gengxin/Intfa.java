/*
 * Declares a single no-argument click callback for implementers to supply.
 */
package com.example.administrator.sschc.gengxin;

public interface Intfa {
    void click();
}
