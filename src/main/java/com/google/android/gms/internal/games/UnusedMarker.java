/*
 * Empty final class declaring no fields, constructors or methods of its own.
 */
package com.google.android.gms.internal.games;

public final class UnusedMarker {
}
