/*
 * An event with no data; its type alone is the signal.
 */
package com.syvazo.plugin.widget.model;

public class LanguageDownloadFinishEvent {
}
