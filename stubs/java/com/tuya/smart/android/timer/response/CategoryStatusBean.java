package com.tuya.smart.android.timer.response;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class CategoryStatusBean {
    private String category;
    private boolean open;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
