package com.syvazo.plugin.widget.model;

/**
 * The widget's name for the app's login answer: both come from the same login call.
 */
public class LoginResponse extends com.syvazo.model.LoginResponse {
}
