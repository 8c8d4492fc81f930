/*
 * Callback set for template list actions; every method has an empty default body, so an
 * implementer overrides only the actions it handles.
 */
package com.fentedex.moudle_me.info.reply_temp;

import com.fentedex.moudle_me.entity.TemplateEntity;

public interface EditAction {
    default void delete(TemplateEntity entity){};

    default void edit(TemplateEntity entity){};

    default void select(TemplateEntity entity){};

    default void select(TemplateEntity preEntity,TemplateEntity nextEntity){};

    default void add(){};

    default void add(TemplateEntity entity){};

    default void showDialog(TemplateEntity entity){};


}
