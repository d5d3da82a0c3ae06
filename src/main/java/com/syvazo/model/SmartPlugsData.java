/*
 * Adds an isLoading flag to PlugsData; its setter returns this so calls can chain.
 */
package com.syvazo.model;

public class SmartPlugsData extends PlugsData {
    private boolean isLoading;

    public SmartPlugsData setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        return this;
    }

    public boolean isLoading() {
        return isLoading;
    }
}
