package app.editor.listeners;

/** Told when a viewer page's file was deleted; refresh asks to drop the current page. */
public interface PageDeleteListener {
    void deletePage(Boolean refresh);
}
