/*
 * Stand-in for Unity's UnityPlayer (the game engine is not rebuilt). It prints each message the
 * native side sends to the game and keeps it for tests and the start to read.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (messages) {
            messages.add(message);
        }
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
