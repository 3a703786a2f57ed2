/*
 * Holds one EditorInfo reference in a public field that can be replaced in place.
 */
package editor;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoHolder {
    public EditorInfo editorInfo;

    public EditorInfoHolder(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
    }
}
