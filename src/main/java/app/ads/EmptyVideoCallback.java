package app.ads;

/**
 * Overrides a() with an empty body, so this callback does nothing.
 */
public final class EmptyVideoCallback extends d.h.b.b.a.r.a_2 {
    @Override
    public void a() {}
}
