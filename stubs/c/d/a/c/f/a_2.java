// Stand-in for Play Games' Game (obfuscated name c.d.a.c.f.a_2), the game a saved game belongs
// to; nothing reads its members. Own code, written from the callers.
package c.d.a.c.f;

public interface a_2 {
}
