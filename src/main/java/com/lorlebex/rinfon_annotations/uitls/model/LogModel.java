package com.lorlebex.rinfon_annotations.uitls.model;

/**
 * One row of the log table: its _id and the message.
 */
public class LogModel {

    /**
     * _id and msg are public and have no setters. The getters only read them.
     */
    public int _id;

    public String msg;

    public int get_id() {
        return _id;
    }

    public String getMsg() {
        return msg;
    }
}
