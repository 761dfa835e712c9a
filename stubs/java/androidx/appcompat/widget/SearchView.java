// Stand-in for androidx.appcompat.widget.SearchView: a search icon, a text field and a close button (with the app's
// ids search_mag_icon, search_src_text, search_close_btn) reporting every edit and IME search to its listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final ImageView searchIcon, closeButton;
    private final EditText queryText;
    private OnQueryTextListener listener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        searchIcon = new ImageView(context);
        searchIcon.setId(appId("search_mag_icon"));
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        queryText = new EditText(context);
        queryText.setId(appId("search_src_text"));
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports every change, even one to the same text; the library's SearchView skips
                // a change equal to the last query it reported.
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            // Also submits a blank query, which the library's SearchView ignores; with no listener
            // or a false return, it only hides the keyboard.
            if (listener == null || !listener.onQueryTextSubmit(queryText.getText().toString())) {
                hideKeyboard();
            }
            return true;
        });
        closeButton = new ImageView(context);
        closeButton.setId(appId("search_close_btn"));
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Only clears the field and refocuses it; the library's button also collapses an empty
        // field when the view is iconified by default.
        closeButton.setOnClickListener(v -> {
            queryText.setText("");
            queryText.requestFocus();
        });
        addView(searchIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setIconified(true);
    }

    private int appId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(queryText.getWindowToken(), 0);
        queryText.clearFocus();
    }

    public void setIconified(boolean iconify) {
        queryText.setVisibility(iconify ? GONE : VISIBLE);
        closeButton.setVisibility(iconify ? GONE : VISIBLE);
        if (!iconify) {
            queryText.requestFocus();
        }
    }

    public void setIconifiedByDefault(boolean iconified) {
        if (!iconified) {
            setIconified(false);
        }
    }

    /** No width limit is ever applied, so lifting it (the only call passes Integer.MAX_VALUE) needs nothing. */
    public void setMaxWidth(int maxpixels) {
    }

    public void setQueryHint(CharSequence hint) {
        queryText.setHint(hint);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /** Collapses the field: clears the query, drops focus and the keyboard. */
    public void onActionViewCollapsed() {
        queryText.setText("");
        hideKeyboard();
        setIconified(true);
    }
}
