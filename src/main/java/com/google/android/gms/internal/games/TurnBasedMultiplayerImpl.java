package com.google.android.gms.internal.games;

/**
 * Empty implementation of interface TurnBasedMultiplayer.
 */
public final class TurnBasedMultiplayerImpl implements c.d.a.c.f.m.h.f {
}
