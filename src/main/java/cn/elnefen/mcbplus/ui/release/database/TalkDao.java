/*
 * Reads and writes TalkBean rows through an ORMLite Dao fetched from the AppDatabase singleton in
 * the constructor. Every method prints a SQLException and carries on, so no error reaches the
 * caller.
 */
package cn.elnefen.mcbplus.ui.release.database;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import cn.elnefen.mcbplus.module.database.AppDatabase;

public class TalkDao {
    private AppDatabase helper;
    private Dao<TalkBean, Integer> dao;

    public TalkDao() {
        try {
            helper = AppDatabase.getInstance();
            dao = helper.getDao(TalkBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(TalkBean entity) {
        try {
            dao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns every row, or null if the query fails, so callers checking for an empty list must
     * also check for null.
     */
    public List<TalkBean> getAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }



    public void delete(TalkBean entity) {
        try {
            dao.delete(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes each listed bean by its id in a single call.
     */
    public void deleteAll(List<TalkBean> entities) {
        try {
            dao.delete(entities);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
