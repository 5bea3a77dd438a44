/*
 * Declares an empty bean with no fields or methods, so an instance carries no data.
 */
package com.welvivia.guoshuoapp.model.bean;

public class H5Bean {
}
