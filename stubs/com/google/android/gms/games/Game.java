// Stand-in for Play Games' Game, the game a saved game belongs
// to; nothing reads its members. Own code, written from the callers.
package com.google.android.gms.games;

public interface Game {
}
