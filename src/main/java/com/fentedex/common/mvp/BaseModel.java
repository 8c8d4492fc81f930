/*
 * Empty abstract base implementing IBaseModel; it adds no members.
 */
package com.fentedex.common.mvp;

public abstract class BaseModel implements IBaseModel {
}
