/*
 * Declares inserting a category, finding its id by name, removing it by id and listing all
 * categories.
 */
package com.wl.quitphone.database.dao;

import com.wl.quitphone.backend.model.CategoryModel;

import java.util.List;

public interface CategoryDao {

    void insert(CategoryModel categoryModel);

    Long getIdByName(String catName);

    void deleteById(long id);

    List<CategoryModel> getAll();
}
