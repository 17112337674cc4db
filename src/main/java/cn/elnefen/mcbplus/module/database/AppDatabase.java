/*
 * A SQLite helper built on OrmLite that creates one table for each class in TABLES. init must
 * store a context first, and then getInstance builds the helper lazily as a single shared object.
 * Tables are only created in onCreate, and onUpgrade has no steps.
 */
package cn.elnefen.mcbplus.module.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import cn.elnefen.mcbplus.ui.release.database.JournalBean;
import cn.elnefen.mcbplus.ui.release.database.SelectImage;
import cn.elnefen.mcbplus.ui.release.database.TalkBean;
import cn.elnefen.mcbplus.ui.tryout.db.SelectImageReport;
import cn.elnefen.mcbplus.ui.tryout.db.WritingDbBean;
import cn.elnefen.mcbplus.ui.write.db.SelectImageRecord;
import cn.elnefen.mcbplus.ui.write.db.WritingDraft;

/**
 * The app's local database (drafts and their selected pictures); MCBApplication gives it the
 * context at start.
 */
public class AppDatabase extends OrmLiteSqliteOpenHelper {

    /**
     * The database file name. Changing it makes the app open a different, empty file.
     */
    private static final String DATABASE_NAME = "mcbplus.db";
    /**
     * onUpgrade has no steps, so raising this number does not by itself create or alter any table.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * A class added to this list gets its table only when onCreate runs, which happens when the
     * database file is first created.
     */
    private static final Class<?>[] TABLES = {JournalBean.class, TalkBean.class, SelectImage.class,
            WritingDraft.class, SelectImageRecord.class, WritingDbBean.class, SelectImageReport.class};

    /**
     * The application context is stored rather than the caller's context, so a short-lived screen
     * is not kept alive by this static field.
     */
    private static Context appContext;
    private static AppDatabase instance;

    private AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Must run before the first getInstance call. Otherwise the helper is built with appContext
     * still null.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls cannot build two helpers on the same file.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Uses createTableIfNotExists, so running this again over tables that already exist
            // leaves them untouched instead of failing.
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // onCreate cannot throw a checked SQLException, so the error is wrapped and opening
            // the database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
