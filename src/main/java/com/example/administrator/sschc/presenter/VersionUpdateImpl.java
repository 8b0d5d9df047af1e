/*
 * Declares a one-method contract that receives a single path string.
 */
package com.example.administrator.sschc.presenter;

public interface VersionUpdateImpl {
    void bindService(String path);
}
