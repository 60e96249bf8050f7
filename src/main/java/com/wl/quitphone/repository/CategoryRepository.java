/*
 * Category access over CategoryDao: list all, look up an id by name, insert, and delete by id.
 */
package com.wl.quitphone.repository;

import android.app.Application;

import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.CategoryModel;
import com.wl.quitphone.database.dao.CategoryDao;

import java.util.List;

public class CategoryRepository {
    private final CategoryDao categoryDao;

    public CategoryRepository(Application app) {
        AppUsageDatabase db = AppUsageDatabase.getInstance(app);
        categoryDao = db.getCategoryDao();
    }

    public List<CategoryModel> getAllCategories() {
        return categoryDao.getAll();
    }

    public long getCategoryId(String categoryName) {
        Long categoryId=categoryDao.getIdByName(categoryName);
        // A name with no match gives a null id, which is returned as -1.
        return categoryId!=null?categoryId:-1;
    }

    public void saveCategory(CategoryModel model) {
        categoryDao.insert(model);
    }

    public void deleteCategory(long id){
        categoryDao.deleteById(id);
    }
}
