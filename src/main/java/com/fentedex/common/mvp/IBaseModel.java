/*
 * Marker interface with no methods; UpdateModel implements it directly.
 */
package com.fentedex.common.mvp;

public interface IBaseModel {
}
