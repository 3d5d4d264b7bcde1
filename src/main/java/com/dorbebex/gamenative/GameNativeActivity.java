/*
 * Subclasses AppContext, and its onCreate only passes the saved state to the superclass.
 */
package com.dorbebex.gamenative;

import android.os.Bundle;

import app.host.AppContext;

public class GameNativeActivity extends AppContext {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); }
}
