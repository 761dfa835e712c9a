/*
 * Exercises FavoriteDbHelper on the app's database. Each test opens a new helper before it runs
 * and closes it afterwards. It adds paths built as /f/<n>.gif by add() and compares getFavorites()
 * with the list paths() builds in the expected order.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;

import app.favorite.FavoriteDbHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** FavoriteDbHelper keeps at most five favourites, newest first, each path once. */
public class FavoriteDbHelperTest extends AppTest {
    private FavoriteDbHelper db;

    @Before
    public void openDb() {
        db = new FavoriteDbHelper(app);
        db.open();
    }

    @After
    public void closeDb() {
        db.close();
    }

    private void add(int... names) {
        for (int name : names) {
            db.addFavorite("/f/" + name + ".gif");
        }
    }

    private static java.util.List<String> paths(int... names) {
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = "/f/" + names[i] + ".gif";
        }
        return Arrays.asList(paths);
    }

    @Test
    public void keepsTheFiveNewestNewestFirst() {
        add(1, 2, 3, 4, 5, 6);
        // Six adds leave five: the oldest, 1, is dropped.
        assertEquals(paths(6, 5, 4, 3, 2), db.getFavorites());
    }

    @Test
    public void addingAFavouriteAgainMovesItToTheFrontAndDropsNone() {
        add(1, 2, 3, 4, 5, 3);
        // Re-adding 3 after 1 to 5 moves it to the front; there are still five entries, so none is
        // dropped: 3, 5, 4, 2, 1.
        assertEquals(paths(3, 5, 4, 2, 1), db.getFavorites());
    }

    @Test
    public void removingDropsOnlyThatPath() {
        add(1, 2, 3);
        db.removeFavorite("/f/2.gif");
        assertEquals(paths(3, 1), db.getFavorites());
    }
}
