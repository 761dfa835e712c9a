// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): what a view binding undoes.
package butterknife;

public interface Unbinder {
    void unbind();

    /** Returned when a target has no generated binding. */
    Unbinder EMPTY = () -> { };
}
