/*
 * Declares the insert, update and delete operations that each entity DAO inherits. A single insert
 * replaces a conflicting row, while the batch insert and both update calls use the default
 * strategy.
 */
package com.fentedex.doctor.zlg.db.base;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItem(T item);

    @Insert
    void insertItems(List<T> t);

    @Update
    void updateItem(T item);

    @Update
    void updateItems(List<T> t);

    @Delete
    void deleteItem(T item);
}
