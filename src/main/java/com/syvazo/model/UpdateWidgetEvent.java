/*
 * An empty class: instances carry no data, only their type.
 */
package com.syvazo.model;

public class UpdateWidgetEvent {
}
