// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): what a view binding undoes.
package butterknife;

public interface Unbinder {
    void unbind();
}
