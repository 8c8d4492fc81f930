/*
 * Declares a class with no fields or methods, so instances carry no state.
 */
package com.dallavan.examplet.doctorlibrary.bean;

public class TagRecipe {
}
