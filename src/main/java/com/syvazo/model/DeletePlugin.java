package com.syvazo.model;

/**
 * Posted after an accessory is deleted, with its id, so the lists that show it drop it.
 */
public class DeletePlugin {
    private final String id;

    /**
     * The id is final, so one event names exactly one deleted accessory.
     */
    public DeletePlugin(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
