/*
 * Persists JournalBean rows through an ORMLite Dao obtained from the shared AppDatabase instance
 * in the constructor, and offers insert, upsert, lookup, listing and delete calls on it. Every
 * method catches SQLException and prints it instead of throwing, so a failed write is silent to
 * callers, and reads return null on failure.
 */
package cn.elnefen.mcbplus.ui.release.database;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import cn.elnefen.mcbplus.module.database.AppDatabase;

public class JournalDao {
    private AppDatabase helper;
    private Dao<JournalBean, Integer> dao;

    public JournalDao() {
        try {
            helper = AppDatabase.getInstance();
            dao = helper.getDao(JournalBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(JournalBean entity) {
        try {
            dao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * createOrUpdate inserts the entity when its id is not yet in the table and updates the
     * existing row otherwise.
     */
    public void saveOrUpdate(JournalBean entity) {
        try {
            dao.createOrUpdate(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row has this id and when the query fails.
     */
    public JournalBean getById(int id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void delete(JournalBean entity) {
        try {
            dao.delete(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public List<JournalBean> getAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteEntry(JournalBean entity) {
        try {
            dao.delete(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll(List<JournalBean> entities) {
        try {
            dao.delete(entities);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
