/*
 * Wraps an ORMLite Dao for SelectImage rows, taken from the AppDatabase singleton when the object
 * is built. Each call forwards to the Dao and prints any SQLException instead of throwing it;
 * getById and getAll then return null.
 */
package cn.elnefen.mcbplus.ui.release.database;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import cn.elnefen.mcbplus.module.database.AppDatabase;

public class SelectImageDao {
    private AppDatabase helper;
    private Dao<SelectImage, Integer> dao;

    public SelectImageDao() {
        try {
            helper = AppDatabase.getInstance();
            dao = helper.getDao(SelectImage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success ORMLite writes the generated id back into entity.
     */
    public void insert(SelectImage entity) {
        try {
            dao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null means either no row with this id or a failed query; callers cannot tell which.
     */
    public SelectImage getById(int id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<SelectImage> getAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes every given entity in one Dao call, matching rows by each entity's id.
     */
    public void deleteAll(List<SelectImage> entities) {
        try {
            dao.delete(entities);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(SelectImage entities) {
        try {
            dao.delete(entities);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
