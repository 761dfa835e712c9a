/*
 * Keeps a short list of favorite file paths in a SQLite table with an auto-increment id and a
 * filepath column. open() must be called before the other methods, since they use the writeDb and
 * readDb handles it sets. addFavorite scans the existing rows to drop a case-insensitive duplicate
 * and to cap the list, then inserts the path. getFavorites returns the paths with the newest id
 * first.
 */
package app.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavoriteDbHelper extends SQLiteOpenHelper {
    public SQLiteDatabase writeDb;
    public SQLiteDatabase readDb;
    /**
     * Set by addFavorite to the id of the cursor's first row when the list is full, then used to
     * delete that row.
     */
    public String oldestId="0";

    public FavoriteDbHelper(Context c){
        // The database is at version 1 and onUpgrade is empty, so raising the version leaves the
        // stored table unchanged.
        super(c, "FaveriteDB",null,1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql= "CREATE TABLE  IF NOT EXISTS Faverite ( id INTEGER PRIMARY KEY AUTOINCREMENT,  filepath TEXT )";
        db.execSQL(sql);
    }
    public void open(){
        writeDb=this.getWritableDatabase();
        readDb=this.getReadableDatabase();
    }
    @Override
    public void close(){
        writeDb.close();
        readDb.close();
    }
    public  void addFavorite(String path){

        ContentValues values;
        Cursor curs;
        // 0: nothing is saved, 1: save, 2: delete the oldest entry and save, 3: duplicate removed, save again
        int saveMode = 0;

        ArrayList<String> list_values_all = new ArrayList<String>();
        try {
            curs = readDb.query("Faverite",null,
                    null,null, null,null,null);
            curs.moveToFirst();
        } catch (Exception e) {
            // If open() was not called, readDb is null and the query fails, so the path is
            // silently not saved.
            return;
        }
        try {
            // On an empty table the first getString throws inside the inner catch and moveToNext
            // returns false. The list stays empty, and mode 1 inserts the path.
            do {
                try {

                    // Match ignores case. On a match the stored row is deleted and the scan stops,
                    // so only paths before it are counted.
                    if (!path.equalsIgnoreCase(curs.getString(curs.getColumnIndex("filepath")))) {
                        list_values_all.add(curs.getString(curs.getColumnIndex("filepath")));
                    } else {
                        try {
                            removeFavorite(curs.getString(curs.getColumnIndex("filepath")));
                            saveMode = 3;
                            break;

                        } catch (Exception e) {
                            saveMode = 3;
                        }
                    }
                } catch (Exception e) {
                }

            } while (curs.moveToNext());
            // Example: with five non-matching stored paths, mode 2 deletes one row and inserts,
            // keeping five; with three, mode 1 inserts a fourth. After a duplicate break, this
            // test replaces mode 3 with 1 or 2 based on the paths counted before the match.
            if (list_values_all.size()<5){
                saveMode = 1;
            }else{
                try {
                    curs.moveToFirst();
                    oldestId = curs.getString(curs.getColumnIndex("id"));

                }catch (Exception e){

                }
                saveMode = 2;
            }
            curs.close();

        } catch (Exception e) {

        }

        if (saveMode == 1 || saveMode == 3){
            values = new ContentValues();
            values.put("filepath", path);
            writeDb.insert("Faverite", null, values);
        }else if (saveMode == 2){
            try {
                writeDb.delete("Faverite","id = ?", new String[]{oldestId});
            } catch (Exception e) {

            }
            values = new ContentValues();
            values.put("filepath", path);
            writeDb.insert("Faverite", null, values);
        }

    }
    public  void removeFavorite(String path){

        // Deletes by exact, case-sensitive comparison on filepath.
        writeDb.delete("Faverite","filepath = ?", new String[]{path});

    }
    public ArrayList<String> getFavorites(){
        ArrayList<String> Favorite_list=new ArrayList<String>();
        Cursor csr;
        try {
            // Any failure, including readDb being null, returns whatever was collected so far,
            // possibly an empty list.
            csr = readDb.query("Faverite", null, null, null, null, null,"id DESC");
            csr.moveToFirst();
            do {
                try {
                    Favorite_list.add(csr.getString(csr.getColumnIndex("filepath")));
                } catch (Exception e) {

                }
            } while (csr.moveToNext());
            csr.close();
        } catch (Exception e) {

        }

        return Favorite_list;
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
