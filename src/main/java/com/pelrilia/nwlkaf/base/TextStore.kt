/*
 * Every query goes through rows, which reads all matching rows into a list and closes the cursor.
 * The table is created and filled once, when the database file is first opened.
 */
package com.pelrilia.nwlkaf.base

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import model.TextListItem
import model.TextBean

/**
 * The texts (id, category, text, favorite flag) in SQLite, filled on first run from the data file
 * assets/texts.tsv (one "category<TAB>text" line a text).
 */
class TextStore(private val context: Context) : SQLiteOpenHelper(context, "texts.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE texts (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, text TEXT, favorite INTEGER DEFAULT 0)")
        // Splitting at the first tab only keeps any later tabs inside the text.
        context.assets.open("texts.tsv").bufferedReader().forEachLine { line ->
            db.execSQL("INSERT INTO texts (category, text) VALUES (?, ?)", line.split('\t', limit = 2).toTypedArray())
        }
    }

    /**
     * The version stays 1, so this never runs.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Categories come in order of their first text's id, which is the data file's order.
     */
    fun categories() = rows("SELECT category FROM texts GROUP BY category ORDER BY MIN(id)") { it.getString(0) }

    fun texts(category: String) = rows("SELECT id, text FROM texts WHERE category = ? ORDER BY id", category, row = ::item)

    fun favorites() = rows("SELECT id, text FROM texts WHERE favorite = 1 ORDER BY id", row = ::item)

    /**
     * first() throws NoSuchElementException when no text has that id.
     */
    fun text(id: Int) = rows("SELECT id, text, favorite FROM texts WHERE id = ?", "$id") {
        TextBean(it.getInt(0), it.getString(1), it.getInt(2))
    }.first()

    fun setFavorite(id: Int, favorite: Int) =
        writableDatabase.execSQL("UPDATE texts SET favorite = ? WHERE id = ?", arrayOf(favorite, id))

    private fun item(cursor: Cursor) = TextListItem(id = cursor.getInt(0), text = cursor.getString(1))

    /**
     * List(count) calls moveToNext once per index, so row sees the rows in query order; use closes
     * the cursor even if row throws.
     */
    private fun <T> rows(sql: String, vararg args: String, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args).use { cursor -> List(cursor.count) { cursor.moveToNext(); row(cursor) } }
}
