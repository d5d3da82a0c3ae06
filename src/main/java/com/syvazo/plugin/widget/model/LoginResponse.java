package com.syvazo.plugin.widget.model;

public class LoginResponse extends BaseHttpEntry {
}
