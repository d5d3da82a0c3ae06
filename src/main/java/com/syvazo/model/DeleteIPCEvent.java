/*
 * Carries a single int index.
 */
package com.syvazo.model;

public class DeleteIPCEvent {
    /**
     * The initial -1 is always replaced, because the only constructor assigns the field.
     */
    private int deleteIndex = -1;


    public DeleteIPCEvent(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    public int getDeleteIndex() {
        return deleteIndex;
    }

    public void setDeleteIndex(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }
}
