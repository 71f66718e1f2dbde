/*
 * Names the database table and four columns for liked tracks, with _ID and _COUNT inherited from
 * BaseColumns in the nested Like class.
 */
package org.fenrovik.radiolib.db;

import android.provider.BaseColumns;

public final class LikeContract {

    /* Inner class that defines the table content */
    public static abstract class Like implements BaseColumns {
        public static final String TABLE_NAME = "expres_likes";
        public static final String COLUMN_LIKE_SONG = "song";
        public static final String COLUMN_LIKE_INTERPRET = "interpret";
        public static final String COLUMN_LIKE = "like";
        public static final String COLUMN_LIKE_TIME = "time";    
    }
}
