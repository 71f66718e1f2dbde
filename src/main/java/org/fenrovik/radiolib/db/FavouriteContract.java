/*
 * Names the database table and columns for favourite tracks. The nested Favourite class gets _ID
 * and _COUNT from BaseColumns and holds the table name and five column names as constants.
 */
package org.fenrovik.radiolib.db;

import android.provider.BaseColumns;

public final class FavouriteContract {

    /* Inner class that defines the table content */
    public static abstract class Favourite implements BaseColumns {
        public static final String TABLE_NAME = "expres_favourites";
        public static final String COLUMN_FAVOURITE_SONG = "song";
        public static final String COLUMN_FAVOURITE_INTERPRET = "interpret";
        public static final String COLUMN_FAVOURITE_IMAGE = "image";
        public static final String COLUMN_FAVOURITE_YOUTUBE = "youtube";
        public static final String COLUMN_FAVOURITE_DATE = "date";        
    }
}
