/*
 * Stores and reads picked-image records through an ORMLite DAO on the shared AppDatabase. Each
 * method catches SQLException and prints it rather than passing it on, so a failed write is silent
 * and a failed read returns null.
 */
package cn.elnefen.mcbplus.ui.write.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import cn.elnefen.mcbplus.module.database.AppDatabase;

public class SelectImageDao
{
   
    private AppDatabase helper;
    private Dao<SelectImageRecord, Integer> dao;

    public SelectImageDao(){
        try {
            helper = AppDatabase.getInstance();
            dao = helper.getDao(SelectImageRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * create inserts a new row, and the database assigns the id, so the record should not carry an
     * id of an existing row.
     */
    public void addImage(SelectImageRecord selectImageRecord)
    {
        try {
            dao.create(selectImageRecord);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row has this id and when the query fails.
     */
    public SelectImageRecord getImage(int id) {
        SelectImageRecord image = null;
        try {
            image = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return image;
    }



    /**
     * Returns every stored record, or null if the query fails.
     */
    public List<SelectImageRecord> getAllImages()
    {
        List<SelectImageRecord> imageList = null;
        try {
            imageList = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return imageList;
    }
    /**
     * ORMLite deletes by the record's id, so the object must have been stored or read back first.
     */
    public void deleteImage(SelectImageRecord image){
        try {
            dao.delete(image);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes all given records in one call, each matched by its id.
     */
    public void deleteImages(List<SelectImageRecord> imageList)
    {
        try {
            dao.delete(imageList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
